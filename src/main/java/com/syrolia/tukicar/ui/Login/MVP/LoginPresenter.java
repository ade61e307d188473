/*
 * Mediates between the login view and LoginModel. Each request method shows the progress indicator
 * and starts a model call with the presenter itself as listener. The result callbacks hide the
 * indicator and forward either the data or a message. Every method returns early when no view is
 * attached, so results that arrive after onDetach are dropped.
 */
package com.syrolia.tukicar.ui.Login.MVP;

import com.syrolia.tukicar.model.LoginRequest;
import com.syrolia.tukicar.model.LoginRequestSocial;
import com.syrolia.tukicar.model.LoginResponse;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.PreferenceManager;

public class LoginPresenter implements LoginContract.Presenter,
        LoginContract.ModelResultListener.loginToken, LoginContract.ModelResultListener.getUserData {

    private LoginContract.View view;
    private LoginModel model;
    private String TAG = getClass().getSimpleName();

    PreferenceManager preferenceManager = new PreferenceManager();

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
        model = new LoginModel();
    }


    /**
     * Lets a view be reattached, for example after recreation, so later callbacks reach the new
     * instance.
     */
    @Override
    public void onAttach(LoginContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        // Model callbacks can arrive after onDetach; this check keeps them from touching a
        // detached view.
        if (view == null) return;

        view.showProgress(false);
        view.updateLogin(loginResponse);
    }

    @Override
    public void onLoginFailed(String mensaje) {
        if (view == null) return;

        view.showProgress(false);
        view.showSnackBarFailed(mensaje);
    }

    @Override
    public void requestLogin(LoginRequest loginRequest) {
        if (view == null) return;
        view.showProgress(true);
        model.requestLogin(loginRequest, this);
    }

    @Override
    public void requestLogin(LoginRequestSocial loginRequestSocial) {
        if (view == null) return;
        view.showProgress(true);
        model.requestLoginSocial(loginRequestSocial, this);
    }


    @Override
    public void requestUser(String token) {
        if (view == null) return;
        view.showProgress(true);
        model.getUserData(token, this);
    }

    @Override
    public void onGetUserSuccess(UserData userData) {
        if (view == null) return;

        // The fetched profile is filled with the token and user type already stored under Token
        // and UserTypeID (defaults an empty string and 0), then saved whole under userData.
        // Because of the check above, nothing is saved when the view is detached.
        userData.setToken(preferenceManager.getString("Token", ""));
        userData.setUser_type_id(preferenceManager.getInt("UserTypeID",0));

        preferenceManager.setUserData("userData", userData);

        view.showProgress(false);
        view.updateGetUser(userData);
    }

    @Override
    public void onGetUserFailed(String mensaje) {
        if (view == null) return;

        view.showProgress(false);
        view.showSnackBarFailed(mensaje);
    }
}
