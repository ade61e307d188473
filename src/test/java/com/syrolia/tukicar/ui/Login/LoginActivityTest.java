/*
 * Drives LoginActivity under Robolectric against a new backend replacement that is started before
 * each test and stopped after it. Tests type into the form and click, wait on the main looper
 * until a signed-in user appears in PreferenceManager, and then read which screen was started
 * next. The customer lands on HomeActivity and the driver on HomeActivityDriver. Tests cover the
 * launcher entry, field validation and the invalid-credentials toast, remember-me across a
 * sign-out from the profile screen, Facebook and Google sign-in, the recovery WebView, and how
 * LoginModel reports 400 replies.
 */
package com.syrolia.tukicar.ui.Login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.syrolia.tukicar.R;

import backend.BackendServer;

import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.model.LoginRequest;
import com.syrolia.tukicar.ui.Login.MVP.LoginContract;
import com.syrolia.tukicar.ui.Login.MVP.LoginModel;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import com.syrolia.tukicar.ui.generic_recovery.Generic_Recovery;
import com.syrolia.tukicar.ui.home.HomeActivity;
import com.syrolia.tukicar.ui.profile.MyProfileActivity;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.uidriver.homedriver.HomeActivityDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // TestBackend.start also points the app's API URL at this server, so every request made
        // during the test reaches it.
        server = TestBackend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Takes the next activity the application recorded as started, which also removes it from the
     * queue, and returns its class, or null when none is queued.
     */
    private static Class<?> nextScreen() {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : Shadows.shadowOf(next).getIntentClass();
    }

    @Test
    public void customerAndDriverSignInToTheirHomes() {
        TestBackend.signIn(TestBackend.CUSTOMER);
        // The customer's stored UserTypeID is 1. The default of 0 would mean no type was saved.
        assertEquals(HomeActivity.class, nextScreen());
        assertEquals("1", new PreferenceManager().getInt("UserTypeID", 0) + "");
        assertEquals(TestBackend.CUSTOMER, new PreferenceManager().getUserCata("userData").getEmail());

        // signIn clears the preferences first, so the driver's session replaces the customer's
        // instead of mixing with it.
        TestBackend.signIn(TestBackend.DRIVER);
        assertEquals(HomeActivityDriver.class, nextScreen());
    }

    @Test
    public void manifestLauncherIsTheLoginScreenWithItsViews() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name;
        assertEquals(LoginActivity.class.getName(), launcher);

        // The activity is built from that same launcher intent, and its bound fields and both
        // buttons must exist after setup.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, main).setup().get();
        assertNotNull(activity.mEmailView);
        assertNotNull(activity.mPasswordView);
        assertNotNull(activity.findViewById(R.id.btn_login));
        assertNotNull(activity.findViewById(R.id.btn_registrarte));
    }

    @Test
    public void formRefusesEmptyFieldsAndWrongPasswordShowsInvalidCredentials() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idling after each click runs ButterKnife's posted re-enable. Without it, the next click
        // would be ignored.
        login.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(login.mEmailView.getError());
        login.mEmailView.setText(TestBackend.CUSTOMER);
        login.findViewById(R.id.btn_login).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(login.mPasswordView.getError());
        assertEquals(View.GONE, login.findViewById(R.id.login_progress).getVisibility());

        login.mPasswordView.setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // Only the server can reject a wrong password, so the test waits for the toast instead of
        // idling once.
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Credenciales inválidas", ShadowToast.getTextOfLatestToast());
        assertNull(new PreferenceManager().getUserCata("userData"));
    }

    /**
     * Fills in the customer's credentials, sets the remember box and clicks. It then waits until
     * the user is stored, so the caller can go straight to signing out.
     */
    private static void typeAndSignIn(LoginActivity login, boolean remember) {
        login.mEmailView.setText(TestBackend.CUSTOMER);
        login.mPasswordView.setText("cliente123");
        login.check_recordar_pass.setChecked(remember);
        login.findViewById(R.id.btn_login).performClick();
        TestBackend.waitFor(() -> new PreferenceManager().getUserCata("userData") != null);
    }

    /** Signs out in Mis datos and returns the login screen it opens. */
    private static LoginActivity signOut() {
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        profile.findViewById(R.id.tv_logout).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(new PreferenceManager().getUserCata("userData"));
        Intent login = Shadows.shadowOf(profile).getNextStartedActivity();
        assertEquals(LoginActivity.class, Shadows.shadowOf(login).getIntentClass());
        // The returned login screen is built from the intent the profile screen started, so it
        // shows whatever that screen restores.
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    @Test
    public void rememberedSignInOutlivesTheSignOutInMisDatosAndUntickedForgetsIt() {
        // A ticked remember-me keeps the email and password through a sign-out, so the new login
        // screen comes up prefilled and ticked.
        typeAndSignIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), true);
        LoginActivity login = signOut();
        assertEquals(TestBackend.CUSTOMER, login.mEmailView.getText().toString());
        assertEquals("cliente123", login.mPasswordView.getText().toString());
        assertTrue(login.check_recordar_pass.isChecked());

        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
        // Signing in again with the box unticked forgets the saved values, so the next login
        // screen comes up empty.
        typeAndSignIn(login, false);
        login = signOut();
        assertEquals("", login.mEmailView.getText().toString());
        assertEquals("", login.mPasswordView.getText().toString());
        assertFalse(login.check_recordar_pass.isChecked());
    }

    /** Clicks the button, fills the sign-in stand-in it opens and hands its result back. */
    private static void socialSignIn(LoginActivity login, int button, String email) {
        // The button must start a screen for a result. That screen's class is read from the
        // intent, not named here.
        login.findViewById(button).performClick();
        Intent started = Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        Activity screen = Robolectric.buildActivity(Shadows.shadowOf(started).getIntentClass().asSubclass(Activity.class), started).setup().get();
        // The form is the content view's first child. Its first three children are taken, in
        // order, as the email field, a second text field and the submit view.
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(email);
        ((EditText) form.getChildAt(1)).setText("Nueva Cuenta");
        form.getChildAt(2).performClick();
        // The screen's result code and data are delivered back to LoginActivity as its activity
        // result.
        Shadows.shadowOf(login).receiveResult(started, Shadows.shadowOf(screen).getResultCode(),
                Shadows.shadowOf(screen).getResultIntent());
    }

    @Test
    public void facebookAndGoogleSignInThroughSocialLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        socialSignIn(login, R.id.btn_facebook, "no es un e-mail");
        ShadowLooper.idleMainLooper();
        assertEquals("Facebook: no se pudo iniciar sesión con esa cuenta", ShadowToast.getTextOfLatestToast());
        assertNull(new PreferenceManager().getUserCata("userData"));
        // Idling lets ButterKnife accept the next click on the Facebook button.
        ShadowLooper.idleMainLooper();
        socialSignIn(login, R.id.btn_facebook, TestBackend.DRIVER);
        TestBackend.waitFor(() -> new PreferenceManager().getUserCata("userData") != null);
        assertEquals(HomeActivityDriver.class, nextScreen());

        // Clearing the preferences and building a new login screen starts the Google case signed
        // out.
        new PreferenceManager().clear();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new address signs in to the customer home and becomes the stored user's email.
        socialSignIn(login, R.id.btn_google, "nueva@example.com");
        TestBackend.waitFor(() -> new PreferenceManager().getUserCata("userData") != null);
        assertEquals(HomeActivity.class, nextScreen());
        assertEquals("nueva@example.com", new PreferenceManager().getUserCata("userData").getEmail());
    }

    @Test
    public void forgottenPasswordOpensRecoveryPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgotten-password link starts Generic_Recovery, whose WebView loads the web front
        // end's recovery page.
        login.findViewById(R.id.tv_olvido_pass).performClick();
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(Generic_Recovery.class, Shadows.shadowOf(next).getIntentClass());

        Generic_Recovery recovery = Robolectric.buildActivity(Generic_Recovery.class, next).setup().get();
        assertEquals("https://webfront.example/Login/ForgotPassword",
                Shadows.shadowOf((WebView) recovery.findViewById(R.id.webview)).getLastLoadedUrl());
        // The page's own links and the redirect after the form is sent are followed.
        TestBackend.followLink(recovery.findViewById(R.id.webview), "https://webfront.example/Login/ForgotPasswordConfirmation");
        assertEquals("https://webfront.example/Login/ForgotPasswordConfirmation",
                Shadows.shadowOf((WebView) recovery.findViewById(R.id.webview)).getLastLoadedUrl());
        // The title is read from the custom view in the action bar, not from the activity's own
        // title.
        assertEquals("Recupera tu contraseña", ((TextView) recovery.getSupportActionBar().getCustomView()
                .findViewById(R.id.tittle_toolbar)).getText().toString());
    }

    @Test
    public void a400WithAnEmptyNonJsonOrMessagelessBodyIsABadRequest() throws Exception {
        // Each body gets its own server: an empty one, an HTML page and a JSON object with no
        // message.
        for (String body : new String[]{"", "<html>Bad Request</html>", "{}"}) {
            HttpServer broken = TestBackend.answerEvery(400, body);
            List<String> calls = new ArrayList<>();
            // LoginModel is called directly with a recording listener, so the exact callback and
            // its message are captured.
            new LoginModel().requestLogin(new LoginRequest(TestBackend.CUSTOMER, "cliente123"),
                    TestBackend.recorder(LoginContract.ModelResultListener.loginToken.class, calls));
            TestBackend.waitFor(() -> !calls.isEmpty());
            // The server is stopped before the assertion, so a failing case does not leave it
            // running.
            broken.stop(0);
            // Each case must yield exactly one onLoginFailed call that carries the app's
            // bad_request string.
            assertEquals(List.of("onLoginFailed: " + RuntimeEnvironment.getApplication().getString(R.string.bad_request)), calls);
        }
    }
}
