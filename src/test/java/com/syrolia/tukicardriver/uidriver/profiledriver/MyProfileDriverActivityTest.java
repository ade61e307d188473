/*
 * Robolectric tests for the driver profile, covering the home's profile tab and the
 * MyProfileDriverActivity editing screen. The main test checks the tab's name and its
 * privacy-policy intent, then replays the tab's next started intent into the editing screen. There
 * it checks the prefilled email and phone, rejects an empty name, and saves a new name and phone
 * into the stored user. It then grants storage permissions and uploads a picked image as the
 * avatar, opens the image expand dialog, and expects the tab to show the new name after the home
 * resumes. The second test passes the profile model to the shared 400-response helper.
 */
package com.syrolia.tukicardriver.uidriver.profiledriver;

import static com.syrolia.tukicardriver.DriverTests.fragment;
import static com.syrolia.tukicardriver.DriverTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import backend.BackendServer;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.ImageExpandDialog;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.DriverTests;
import com.syrolia.tukicardriver.uidriver.homedriver.HomeActivityDriver;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.profiledrivefragment.ProfileDriveFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.syrolia.tukicardriver.uidriver.profiledriver.mvp.MyProfileDriverModel;

@RunWith(RobolectricTestRunner.class)
public class MyProfileDriverActivityTest {

    private BackendServer server;
    /**
     * This controller is named home here; stopBackend destroys it only when a test has built it.
     */
    private ActivityController<HomeActivityDriver> home;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stopBackend() {
        if (home != null) home.destroy();
        server.stop();
    }

    @Test
    public void profileShowsTheDriverAndSavesNamePhoneAndAvatar() throws Exception {
        home = DriverTests.home();
        home.get().findViewById(R.id.menu_profile).performClick();
        TestBackend.waitFor(() -> fragment(home.get().getSupportFragmentManager(), ProfileDriveFragment.class) != null);
        ProfileDriveFragment profile = fragment(home.get().getSupportFragmentManager(), ProfileDriveFragment.class);
        assertEquals("Carlos Ruiz", text(profile.getView(), R.id.tv_name));
        profile.getView().findViewById(R.id.ly_terminos).performClick();
        Intent privacy = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        // The privacy row fires an ACTION_VIEW intent for a PDF address instead of opening a
        // screen inside the app.
        assertEquals("http://www.provider.example/rgpd/privacy.pdf", privacy.getDataString());
        // Idling finishes the previous click's work, so the next started activity read below is
        // the one opened by the my-data row.
        ShadowLooper.idleMainLooper();
        profile.getView().findViewById(R.id.ly_misdatos).performClick();
        Intent edit = shadowOf(home.get()).getNextStartedActivity();
        MyProfileDriverActivity screen = Robolectric.buildActivity(MyProfileDriverActivity.class, edit).setup().get();
        assertEquals("conductor@example.com", screen.et_myemail.getText().toString());
        assertEquals("+34600333444", screen.et_myphone.getText().toString());

        screen.et_myname.setText("");
        screen.btn_guardar.performClick();
        // An empty name must set the required-field error on the name field itself.
        assertEquals("Este campo es obligatorio", screen.et_myname.getError().toString());
        screen.et_myname.setText("Carlos Ruiz Soto");
        screen.et_myphone.setText("+34600999888");
        ShadowLooper.idleMainLooper();
        screen.btn_guardar.performClick();
        // Success is read from the stored user in preferences rather than from the screen; the
        // toast and the phone checks follow only once the name is there.
        TestBackend.waitFor(() -> "Carlos Ruiz Soto".equals(new PreferenceManager().getUserCata("userData").getName()));
        assertEquals("Perfil actualizado", ShadowToast.getTextOfLatestToast());
        assertEquals("+34600999888", new PreferenceManager().getUserCata("userData").getTelefono());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.ivEditProfilePicture.performClick();
        // pickImage feeds the screen a 60 by 40 image, and the wait ends once the stored avatar is
        // non-empty.
        TestBackend.pickImage(screen, 60, 40);
        TestBackend.waitFor(() -> !new PreferenceManager().getUserCata("userData").getAvatar().isEmpty());
        UserData stored = new PreferenceManager().getUserCata("userData");
        // The stored token must still be present after the avatar update rewrites the user record.
        assertFalse(stored.getToken().isEmpty());
        screen.civProfilePhoto.performClick();
        TestBackend.waitFor(() -> fragment(screen.getSupportFragmentManager(), ImageExpandDialog.class) != null);

        // After the home's pause and resume, the tab is expected to show the name saved on the
        // editing screen.
        home.pause().resume();
        assertEquals("Carlos Ruiz Soto", text(profile.getView(), R.id.tv_name));
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        TestBackend.assertEach400Fails(MyProfileDriverModel.class, "Solicitud incorrecta");
    }
}
