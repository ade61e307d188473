// Stand-in for Firebase Instance ID (not available here): the instance's messaging token.
package com.google.firebase.iid;

public interface InstanceIdResult {

    String getToken();
}
