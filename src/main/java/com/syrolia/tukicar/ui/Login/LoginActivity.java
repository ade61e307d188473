/*
 * Runs sign-in for both customers and drivers. Each route (the form, Facebook's Graph "me"
 * callback or Google's activity result) builds a request and passes it to
 * LoginPresenter.requestLogin. When the presenter calls updateLogin, the token, user type and
 * remembered credentials are written to PreferenceManager and the user is requested. updateGetUser
 * then reads the stored user type to pick the home screen. The presenter is attached in onCreate,
 * before any button can be used, and detached in onDestroy before ButterKnife unbinds the views.
 */
package com.syrolia.tukicar.ui.Login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.LoginRequest;
import com.syrolia.tukicar.model.LoginRequestSocial;
import com.syrolia.tukicar.model.LoginResponse;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.Login.MVP.LoginContract;
import com.syrolia.tukicar.ui.Login.MVP.LoginPresenter;
import com.syrolia.tukicar.ui.generic_recovery.Generic_Recovery;
import com.syrolia.tukicar.ui.home.HomeActivity;
import com.syrolia.tukicar.ui.register.RegisterActivity;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.uidriver.homedriver.HomeActivityDriver;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Login screen and the app's entry. Email/password or Facebook/Google sign-in give a token; the
 * user is then fetched and sent to the customer or the driver home.
 */
public class LoginActivity extends AppCompatActivity implements LoginContract.View {

    /**
     * Request code that tells the Google result apart in onActivityResult. Every other result is
     * handed to the Facebook CallbackManager.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * User type of a driver in the login response; customers are 1.
     */
    private static final int USER_TYPE_DRIVER = 2;

    /**
     * The views below are bound by ButterKnife in onCreate and released by unbind in onDestroy, so
     * they are usable only between those two calls.
     */
    @BindView(R.id.login_progress)
    View mProgressView;

    @BindView(R.id.email_login_form)
    View mLoginFormView;

    @BindView(R.id.email)
    EditText mEmailView;

    @BindView(R.id.password)
    EditText mPasswordView;

    @BindView(R.id.btn_login)
    Button btn_login;

    @BindView(R.id.tv_olvido_pass)
    TextView tv_olvido_pass;

    @BindView(R.id.check_recordar_pass)
    AppCompatCheckBox check_recordar_pass;

    /**
     * Created in onCreate with this activity as its view; every sign-in route goes through it.
     */
    private LoginPresenter loginPresenter;

    /**
     * Holds the token, the user type and the remembered sign-in across launches.
     */
    private PreferenceManager preferenceManager;

    /**
     * Used only to build the Google sign-in intent in onClickBtnGoogle.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Facebook results reach the callback registered below only when onActivityResult forwards
     * them to this manager.
     */
    private CallbackManager callbackManager;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before any use of the views, such as filling in the remembered e-mail
        // below.
        unbinder = ButterKnife.bind(this);

        preferenceManager = new PreferenceManager();
        // "Recordar contraseña": the sign-in kept at the last successful sign-in with the box ticked.
        String rememberedEmail = preferenceManager.getString("RememberEmail", null);
        // A null e-mail means the box was unticked at the last successful sign-in, because
        // updateLogin then stores null. The password falls back to an empty string.
        if (rememberedEmail != null) {
            mEmailView.setText(rememberedEmail);
            mPasswordView.setText(preferenceManager.getString("RememberPassword", ""));
            check_recordar_pass.setChecked(true);
        }
        loginPresenter = new LoginPresenter(this);
        loginPresenter.onAttach(this);

        // Asking for the e-mail is what makes account.getEmail() available in onActivityResult.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        callbackManager = CallbackManager.Factory.create();
        // Registered once per activity instance; it runs when callbackManager.onActivityResult
        // delivers Facebook's result.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The e-mail and name come from the Graph "me" request, which sends only the fields asked for.
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // optString returns an empty string for a missing field. If the account
                        // shares no e-mail, the request is still sent, with "" as the e-mail.
                        loginPresenter.requestLogin(new LoginRequestSocial(object.optString("email"),
                                object.optString("name"), "facebook", object.optString("id")));
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // Cancelling leaves the screen unchanged and shows no message.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                showSnackBarFailed(error.getMessage());
            }
        });
    }

    @OnClick(R.id.btn_login)
    void onClickLoginButtom() {
        // Clears the error marks of a previous attempt, so only the current empty field is
        // flagged.
        mEmailView.setError(null);
        mPasswordView.setError(null);
        String email = mEmailView.getText().toString();
        String password = mPasswordView.getText().toString();

        // E-mail is checked first, so when both fields are empty only the e-mail field shows the
        // error and takes focus. No format check is made here.
        if (TextUtils.isEmpty(email)) {
            mEmailView.setError(getString(R.string.error_field_required));
            mEmailView.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            mPasswordView.requestFocus();
        } else {
            Commons.hideKeyboard(this);
            loginPresenter.requestLogin(new LoginRequest(email, password));
        }
    }

    @OnClick(R.id.tv_olvido_pass)
    void onClickRecovery() {
        Commons.changeActivity(this, Generic_Recovery.class, this);
    }

    @OnClick(R.id.btn_registrarte)
    void onClickRegistro() {
        Commons.changeActivity(this, RegisterActivity.class, this);
    }

    @OnClick(R.id.btn_facebook)
    void onClickBtnFacebook() {
        // The result comes back through onActivityResult and then the callback registered in
        // onCreate.
        LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("email"));
    }

    @OnClick(R.id.btn_google)
    void onClickBtnGoogle() {
        startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A failed or cancelled Google sign-in is dropped without any message.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                GoogleSignInAccount account = result.getSignInAccount();
                loginPresenter.requestLogin(new LoginRequestSocial(account.getEmail(),
                        account.getDisplayName(), "google", account.getId()));
            }
        } else {
            // Forwarding here is what lets the Facebook callback run at all.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    //    ----------------    LOGIN CONTRACT RESPONSE ---------------------------//

    @Override
    public void showProgress(boolean show) {
        // The presenter calls this around each request; the form is hidden while the progress view
        // shows.
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
        mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSnackBarSuccess(String message) {
        Commons.showSnackBarSucess(message, this);
    }

    @Override
    public void showSnackBarFailed(String message) {
        Commons.showSnackBarFailed(message, this);
    }

    @Override
    public void updateLogin(LoginResponse loginResponse) {
        // LoginPresenter copies these two values into the UserData it stores.
        preferenceManager.putString("Token", loginResponse.getAccess_token());
        preferenceManager.putInt("UserTypeID", loginResponse.getUser_type_id());
        // The remembered values are rewritten on every successful sign-in. With the box ticked
        // they are the current field texts; otherwise they are null, which clears them. After a
        // social sign-in with the box ticked, an empty field stores "", so the next launch shows
        // empty fields with the box ticked.
        boolean remember = check_recordar_pass.isChecked();
        preferenceManager.putString("RememberEmail", remember ? mEmailView.getText().toString() : null);
        preferenceManager.putString("RememberPassword", remember ? mPasswordView.getText().toString() : null);
        // The user request needs the fresh token, so it is made only after the token is stored.
        loginPresenter.requestUser(loginResponse.getAccess_token());
    }

    @Override
    public void updateGetUser(UserData userData) {
        // The type is read from preferences, where updateLogin wrote it. A value of 2 opens the
        // driver home; 1, the default 0 or any other value opens the customer home.
        if (preferenceManager.getInt("UserTypeID", 0) == USER_TYPE_DRIVER) {
            Commons.changeActivityNoHistory(this, HomeActivityDriver.class);
        } else {
            Commons.changeActivityNoHistory(this, HomeActivity.class);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching first means the presenter no longer holds this view when its fields are
        // cleared by unbind.
        loginPresenter.onDetach();
        unbinder.unbind();
        super.onDestroy();
    }
}
