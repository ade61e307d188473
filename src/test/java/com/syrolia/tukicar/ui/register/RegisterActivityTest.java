/*
 * Covers sign-up: the register screen is reached from the login screen's button, a filled and
 * accepted form is sent to a local test backend, and the new account then signs in and reaches the
 * home screen. Other tests check each form rule in turn, the backend's refusal of a known email,
 * the privacy document dialog, and handling of 400 responses. No account is signed in here; only
 * the backend is started. openRegister checks that the login button really starts RegisterActivity
 * and builds it from that same intent.
 */
package com.syrolia.tukicar.ui.register;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.ui.Login.LoginActivity;
import com.syrolia.tukicar.ui.home.HomeActivity;
import com.syrolia.tukicar.utils.PdfViewsDialog;
import com.syrolia.tukicar.utils.PreferenceManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.syrolia.tukicar.ui.register.mvp.RegisterModel;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Opens the register screen from the login screen's button. */
    private static RegisterActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_registrarte).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class, Shadows.shadowOf(next).getIntentClass());
        // The register screen is built from the intent the login screen started, not a fresh one.
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    private static void fill(RegisterActivity r, String name, String email, String password, String repeated) {
        r.et_nombre_completo.setText(name);
        r.et_correo.setText(email);
        // The phone is the same in every fill, so the tests vary only name, email and passwords.
        r.et_telefono.setText("600111222");
        r.et_contrasena.setText(password);
        r.et_contrasena_new.setText(repeated);
    }

    private static void clickContinue(RegisterActivity r) {
        r.btn_continuar.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void registerThenSignInWithTheNewAccount() {
        RegisterActivity register = openRegister();
        fill(register, "nueva cuenta", "Nueva@example.com", "secreto1", "secreto1");
        register.check_acepto_terminos.setChecked(true);
        clickContinue(register);
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Usuario registrado correctamente", Shadows.shadowOf(done).getTitle().toString());
        // The request is logged by its field names alone: the password never reaches the log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("secreto1")));
        // Accepting the success dialog leads back to the login screen.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity.class, Shadows.shadowOf(next).getIntentClass());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("nueva@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("secreto1");
        login.findViewById(R.id.btn_login).performClick();
        // Sign-in is asynchronous; the test waits until a user is stored.
        TestBackend.waitFor(() -> new PreferenceManager().getUserCata("userData") != null);
        assertEquals("Nueva cuenta", new PreferenceManager().getUserCata("userData").getName());
        assertEquals(HomeActivity.class, Shadows.shadowOf(Shadows.shadowOf(login).getNextStartedActivity()).getIntentClass());
    }

    @Test
    public void formChecksStopTheSignupAndServerRefusalIsShown() {
        RegisterActivity register = openRegister();
        // With an empty form, the name field is flagged.
        clickContinue(register);
        assertEquals(register.getString(R.string.error_field_required), register.et_nombre_completo.getError());

        // "ana@" fails the email check.
        fill(register, "Ana", "ana@", "secreto1", "secreto1");
        clickContinue(register);
        assertEquals(register.getString(R.string.validacion_email_valido), register.et_correo.getError());

        // Differing passwords are flagged on the repeat field.
        fill(register, "Ana", "ana@example.com", "secreto1", "secreto2");
        clickContinue(register);
        assertEquals(register.getString(R.string.contraseña_no_coincide), register.et_contrasena_new.getError());

        fill(register, "Ana", "ana@example.com", "secreto1", "secreto1");
        clickContinue(register);
        // With valid fields but terms not accepted, a toast is shown and no success dialog
        // appears.
        assertEquals(register.getString(R.string.validacion_terminos), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The signed-up customer's email is refused by the backend, and its message is shown as a
        // toast.
        fill(register, "Ana", TestBackend.CUSTOMER, "secreto1", "secreto1");
        register.check_acepto_terminos.setChecked(true);
        clickContinue(register);
        TestBackend.waitFor(() -> "El email ya está registrado".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void privacyLinkShowsThePolicyDocument() throws Exception {
        RegisterActivity register = openRegister();
        register.tv_click_politica.performClick();
        ShadowLooper.idleMainLooper();
        // The first fragment is expected to be the policy dialog.
        Fragment shown = register.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof PdfViewsDialog);
        assertTrue(((PdfViewsDialog) shown).getDialog().isShowing());
        // The dialog opens the document shipped in the app's assets (its page is drawn by the
        // platform's PdfRenderer, which has no native part on this host).
        File opened = new File(register.getCacheDir(), "politicas_tuki.pdf");
        // The cached file must match the asset byte for byte.
        assertArrayEquals(register.getAssets().open("politicas_tuki.pdf").readAllBytes(), Files.readAllBytes(opened.toPath()));
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        TestBackend.assertEach400Fails(RegisterModel.class, "Solicitud incorrecta");
    }
}
