/*
 * Defines the login screen's MVP contract: the view's display callbacks, the presenter's request
 * methods, and listener interfaces through which the model reports results of the login and
 * user-data requests. LoginPresenter implements the presenter and both listeners.
 */
package com.syrolia.tukicar.ui.Login.MVP;

import com.syrolia.tukicar.model.LoginRequest;
import com.syrolia.tukicar.model.LoginRequestSocial;
import com.syrolia.tukicar.model.LoginResponse;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.MVPContract;

public class LoginContract {

    public interface View {

        void showProgress(boolean show);

        void showSnackBarSuccess(String message);

        void showSnackBarFailed(String message);

        void updateLogin(LoginResponse loginResponse);

        void updateGetUser(UserData userData);

    }

    public interface Presenter extends MVPContract.Presenter<LoginContract.View> {

        void requestLogin(LoginRequest loginRequest);

        /**
         * Overload for social sign-in; it reports through the same loginToken success and failure
         * callbacks as the credential login.
         */
        void requestLogin(LoginRequestSocial loginRequestSocial);

        /**
         * token is the bearer credential used to fetch the profile.
         */
        void requestUser(String token);

    }

    public interface ModelResultListener {

        interface loginToken {
            void onLoginSuccess(LoginResponse loginResponse);

            void onLoginFailed(String mensaje);

        }

        interface getUserData{

            void onGetUserSuccess(UserData userData);

            void onGetUserFailed(String mensaje);

        }

    }
}
