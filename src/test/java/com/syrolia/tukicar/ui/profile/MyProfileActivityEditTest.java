/*
 * Checks the profile screen: its fields are filled from the stored user, the broker spinner is
 * loaded from the test backend, and saving writes the edited profile back to preferences. The
 * tests also cover form validation, the backend's refusal, avatar upload and enlargement, and the
 * Google client's stop/start lifecycle. Before each test a backend is started, the customer is
 * signed in, and storage permissions are granted so that image picking needs no prompt. stored and
 * enlargedImage are shared with the licence dialog tests.
 */
package com.syrolia.tukicar.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.home.HomeActivity;
import com.syrolia.tukicar.utils.ImageExpandDialog;
import com.syrolia.tukicar.utils.PreferenceManager;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import com.syrolia.tukicar.ui.profile.mvp.MyProfileModel;

@RunWith(RobolectricTestRunner.class)
public class MyProfileActivityEditTest {

    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(TestBackend.CUSTOMER);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * The user data is read anew from preferences on each call, so waitFor conditions see updates
     * written by the screen.
     */
    static UserData stored() {
        return new PreferenceManager().getUserCata("userData");
    }

    /** The image the ImageExpandDialog shown on this screen shows (its AlertDialog's custom view). */
    public static ImageView enlargedImage(AppCompatActivity screen) {
        // The first ImageExpandDialog found is used; its AlertDialog's custom panel holds the
        // picture as child 0, and an AssertionError is thrown when no such dialog is attached.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof ImageExpandDialog)
                return (ImageView) ((ViewGroup) ((ImageExpandDialog) f).getDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        throw new AssertionError("no picture enlarged");
    }

    @Test
    public void showsUserAndBrokersAndSavesTheEditedProfile() {
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        assertEquals("Laura Gómez", profile.et_myname.getText().toString());
        assertEquals("cliente@example.com", profile.et_myemail.getText().toString());
        assertEquals("+34600111222", profile.et_myphone.getText().toString());
        assertEquals("12345678Z", profile.et_cif.getText().toString());
        TestBackend.waitFor(() -> profile.spinner_broker.getItems() != null);
        // Index 0 is the placeholder, so selected index 1 means the stored broker is the first one
        // listed.
        assertEquals(Arrays.asList("Selecciona tu colectivo", "Correduría Central", "Seguros Ibérica Brokers"), profile.spinner_broker.getItems());
        assertEquals(1, profile.spinner_broker.getSelectedIndex());

        profile.spinner_broker.expand();
        // As the existing comment says, the list omits the chosen item, so it reads [placeholder,
        // Seguros Ibérica Brokers] and position 1 is that broker, stored below as broker id 2.
        profile.spinner_broker.getListView().performItemClick(null, 1, 1); // the chosen broker is not listed
        profile.et_myname.setText("Laura Gómez Pérez");
        profile.et_myphone.setText("+34600999888");
        profile.btn_guardar.performClick();
        // Saving is asynchronous, so the test polls preferences until the new name appears.
        TestBackend.waitFor(() -> "Laura Gómez Pérez".equals(stored().getName()));
        assertEquals("Datos actualizados", ShadowToast.getTextOfLatestToast());
        assertEquals("+34600999888", stored().getTelefono());
        assertEquals(2, (int) stored().getCustomer().getBrokerId());
        // The saved user keeps the session token the screen was opened with.
        assertEquals(profile.userData.getToken(), stored().getToken());
    }

    @Test
    public void aUserWithoutACustomerRecordGetsTheBrokerListWithNoneChosen() {
        // The customer object is removed from the stored JSON before the screen opens, giving a
        // user with no customer record.
        JsonObject user = JsonParser.parseString(new PreferenceManager().getString("userData", null)).getAsJsonObject();
        user.remove("customer");
        new PreferenceManager().putString("userData", user.toString());
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        assertEquals("", profile.et_cif.getText().toString());
        TestBackend.waitFor(() -> profile.spinner_broker.getItems() != null);
        // With no customer record, the CIF field is empty and the placeholder stays selected.
        assertEquals(0, profile.spinner_broker.getSelectedIndex());
    }

    @Test
    public void emptyNameOrPhoneIsRefusedAndTheServersRefusalIsShown() {
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        String required = profile.getString(R.string.error_field_required);
        profile.et_myname.setText("");
        profile.btn_guardar.performClick();
        assertEquals(required, profile.et_myname.getError());

        // Idling between clicks lets the next click on the save button register.
        ShadowLooper.idleMainLooper();
        profile.et_myname.setText("Laura");
        profile.et_myphone.setText("");
        profile.btn_guardar.performClick();
        // Each check clears the error on a field that now passes, and only the empty phone is
        // flagged; no toast appears because nothing was sent.
        assertNull(profile.et_myname.getError());
        assertEquals(required, profile.et_myphone.getError());
        assertNull(ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper();
        profile.et_myname.setText("  "); // blank passes the form; the backend answers 400
        profile.et_myphone.setText("600");
        profile.btn_guardar.performClick();
        TestBackend.waitFor(() -> "Falta el campo nombre".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, the stored name is still the original one.
        assertEquals("Laura Gómez", stored().getName());
    }

    @Test
    public void newAvatarIsCroppedUploadedShownAndEnlarged() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup(); // the home stores the frame height the photo is sized from
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        profile.ivEditProfilePicture.performClick();
        // The picked image is 400x200, so a drawable twice as wide as it is tall can only come
        // from the upload.
        TestBackend.pickImage(profile, 400, 200);
        TestBackend.waitFor(() -> !stored().getAvatar().isEmpty() // then the 2:1 picture replaces the square placeholder
                && profile.civProfilePhoto.getDrawable().getIntrinsicWidth() == 2 * profile.civProfilePhoto.getDrawable().getIntrinsicHeight());
        assertEquals("Foto de perfil actualizada", ShadowToast.getTextOfLatestToast());
        // The stored avatar URL serves a body with a non-zero length.
        assertTrue(new URL(stored().getAvatar()).openConnection().getContentLength() > 0);

        ShadowLooper.idleMainLooper();
        profile.civProfilePhoto.performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the photo enlarges the very same drawable instance, not a copy.
        assertSame(profile.civProfilePhoto.getDrawable(), enlargedImage(profile).getDrawable());
    }

    @Test
    public void itsGoogleClientIsDisconnectedOnStopAndANewOneConnectedOnStart() throws Exception {
        ActivityController<MyProfileActivity> screen = Robolectric.buildActivity(MyProfileActivity.class).setup();
        // The client is read by reflection; it is read again after the restart because a new
        // instance is expected, while first keeps the old one.
        Field client = MyProfileActivity.class.getDeclaredField("mGoogleApiClient");
        client.setAccessible(true);
        GoogleApiClient first = (GoogleApiClient) client.get(screen.get());
        screen.pause().stop();
        assertFalse(first.isConnected());
        screen.start().resume();
        assertTrue(((GoogleApiClient) client.get(screen.get())).isConnected());
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        // The same helper checks each screen's model, with the same message for a 400 whose body
        // is empty or not JSON.
        TestBackend.assertEach400Fails(MyProfileModel.class, "Solicitud incorrecta");
    }
}
