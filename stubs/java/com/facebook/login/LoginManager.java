// Stand-in for the Facebook SDK (LoginManager): login opens FacebookActivity, where the user enters the account.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Patterns;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

    public static final int REQUEST_CODE = 64206;

    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // The CallbackManager argument is ignored and only the last callback is kept, while the
        // SDK registers the callback with that manager.
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The requested permissions are ignored here, while the SDK asks Facebook for them.
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), REQUEST_CODE);
    }

    /**
     * A login left with back is cancelled; an account without a valid e-mail is refused with an error.
     */
    public boolean onActivityResult(int resultCode, Intent data) {
        if (callback == null) return true;
        String email = data == null ? null : data.getStringExtra(FacebookActivity.EXTRA_EMAIL);
        if (resultCode != Activity.RESULT_OK) {
            callback.onCancel();
        } else if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            callback.onError(new FacebookException("Facebook: no se pudo iniciar sesión con esa cuenta"));
        } else {
            AccessToken accessToken = new AccessToken(email, data.getStringExtra(FacebookActivity.EXTRA_NAME));
            AccessToken.setCurrentAccessToken(accessToken);
            callback.onSuccess(new LoginResult(accessToken));
        }
        return true;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
