// Stand-in for the Facebook SDK (AccessToken): the session of the account entered in FacebookActivity.
package com.facebook;

public class AccessToken {

    private static AccessToken currentAccessToken;

    final String email;
    final String name;

    public AccessToken(String email, String name) {
        this.email = email;
        this.name = name;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
