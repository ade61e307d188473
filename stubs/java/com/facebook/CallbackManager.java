// Stand-in for the Facebook SDK (CallbackManager): passes FacebookActivity's result to LoginManager.
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> requestCode == LoginManager.REQUEST_CODE
                    && LoginManager.getInstance().onActivityResult(resultCode, data);
        }
    }
}
