/*
 * Tests the driving-licence dialog opened from the profile screen: uploading front and back
 * pictures, enlarging them, deleting one, a cancelled crop, and the storage permission prompt.
 * Each test starts a backend, signs in as the customer, grants storage permissions and builds the
 * profile screen. side reads the stored URL of picture 0 (front) or 1 (back) from the user data,
 * and threeByTwo checks which picture a view shows by its shape. openLicence and click idle the
 * looper before acting, so earlier clicks and fragment commits have run.
 */
package com.syrolia.tukicar.ui.profile.dialogLicencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.profile.MyProfileActivity;
import com.syrolia.tukicar.ui.profile.MyProfileActivityEditTest;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import com.syrolia.tukicar.ui.profile.dialogLicencia.mvp.LicenciaModel;

@RunWith(RobolectricTestRunner.class)
public class DialogLicenciaTest {

    private BackendServer server;
    private MyProfileActivity profile;

    @Before
    public void openProfile() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(TestBackend.CUSTOMER);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static String side(int i) {
        UserData u = new PreferenceManager().getUserCata("userData");
        return u.getCarnetDriver().get(i).getUrl();
    }

    private static boolean threeByTwo(android.widget.ImageView image) {
        // Cross-multiplying keeps the check in integers: 300x200 gives 600 == 600, while 800x600
        // gives 1600 against 1800. A view with no drawable fails.
        return image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() * 2 == image.getDrawable().getIntrinsicHeight() * 3;
    }

    private DialogLicencia openLicence() {
        ShadowLooper.idleMainLooper();
        profile.findViewById(R.id.tv_licencia).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment f : profile.getSupportFragmentManager().getFragments())
            if (f instanceof DialogLicencia && f.isAdded()) return (DialogLicencia) f;
        throw new AssertionError("licence dialog not shown");
    }

    private void click(DialogLicencia dialog, int id) {
        ShadowLooper.idleMainLooper();
        dialog.getDialog().findViewById(id).performClick();
    }

    @Test
    public void frontAndBackAreUploadedEnlargedAndDeleted() throws Exception {
        DialogLicencia dialog = openLicence();
        dialog.iv_license_1.performClick();
        // This 800x600 front is 4:3, so only its stored URL is waited for, not its shape.
        TestBackend.pickImage(profile, 800, 600);
        TestBackend.waitFor(() -> !side(0).isEmpty());
        click(dialog, R.id.iv_license_2);
        TestBackend.pickImage(profile, 300, 200);
        TestBackend.waitFor(() -> !side(1).isEmpty() && threeByTwo(dialog.iv_license_2));
        // Uploaded pictures are served by the test backend under its /files/ path.
        assertTrue(side(1).startsWith(server.url() + "/files/"));

        click(dialog, R.id.tv_ver_license_2);
        ShadowLooper.idleMainLooper();
        // The "ver" link enlarges the same drawable the back view shows.
        assertSame(dialog.iv_license_2.getDrawable(), MyProfileActivityEditTest.enlargedImage(profile).getDrawable());

        click(dialog, R.id.iv_eliminar_license1);
        TestBackend.waitFor(() -> side(0).isEmpty());
        // Deleting the front empties only picture 0; the back URL remains.
        assertTrue(!side(1).isEmpty());
    }

    @Test
    public void cancelledCropStillShowsTheFrontUploadedAfterTheDialogOpened() throws Exception {
        DialogLicencia dialog = openLicence();
        dialog.iv_license_1.performClick();
        TestBackend.pickImage(profile, 300, 200);
        TestBackend.waitFor(() -> !side(0).isEmpty() && threeByTwo(dialog.iv_license_1));
        click(dialog, R.id.iv_license_2);
        ShadowLooper.idleMainLooper();
        // The pick for the back is answered with RESULT_CANCELED for the activity it started, so
        // only the earlier front upload should be showing.
        Shadows.shadowOf(profile).receiveResult(Shadows.shadowOf(profile).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        TestBackend.waitFor(() -> threeByTwo(dialog.iv_license_1));
    }

    /** Allows both storage permissions asked for last, as the user does in the system's prompt. */
    private void allowAsked() {
        // Uses the most recent permission request, made by the click just before.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(profile).getLastRequestedPermission();
        // The permissions are granted to the application before the result is delivered, as after
        // a real prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        int croppers = 0; // the system's prompt is listed among the started screens too
        // Every recorded start is drained, and only those aimed at CropImageActivity are counted;
        // exactly one means the grant opened a single cropper.
        for (ShadowActivity.IntentForResult started; (started = Shadows.shadowOf(profile).getNextStartedActivityForResult()) != null; )
            if (started.intent.getComponent() != null && CropImageActivity.class.getName().equals(started.intent.getComponent().getClassName())) croppers++;
        assertEquals(1, croppers);
    }

    @Test
    public void allowingThePermissionOpensOneCropperFromTheDialogAndFromTheAvatar() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permissions are denied so that the click has to ask for them.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        DialogLicencia dialog = openLicence();
        dialog.iv_license_1.performClick();
        allowAsked();

        click(dialog, R.id.ivBack);
        // allowAsked granted the permissions, so they are denied again to make the avatar click
        // ask as well.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        ShadowLooper.idleMainLooper();
        profile.findViewById(R.id.ivEditProfilePicture).performClick();
        allowAsked();
    }

    @Test
    public void avatarCropAfterTheLicenceDialogWasClosedChangesTheAvatar() throws Exception {
        // The licence dialog is closed before the avatar is changed, so the crop result must go to
        // the avatar.
        click(openLicence(), R.id.ivBack);
        ShadowLooper.idleMainLooper();
        profile.findViewById(R.id.ivEditProfilePicture).performClick();
        TestBackend.pickImage(profile, 300, 200);
        TestBackend.waitFor(() -> !new PreferenceManager().getUserCata("userData").getAvatar().isEmpty());
        // Front picture 0 stays empty, so the crop did not reach the licence.
        assertEquals("", side(0));
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        TestBackend.assertEach400Fails(LicenciaModel.class, "Solicitud incorrecta");
    }
}
