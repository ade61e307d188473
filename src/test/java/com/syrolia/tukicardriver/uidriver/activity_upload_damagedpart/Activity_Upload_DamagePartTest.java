/*
 * Robolectric tests of the driver's damage-report screen and of UploadDamagePartModel, each
 * against a fresh backend. The main test opens the screen from the first assigned request (request
 * 2) and checks that "Generar" refuses to file without a photo. It then adds two photos with
 * storage already granted, deletes one, enters a description and files. Afterwards it checks the
 * request's new state and the stored report's text and photo count on the backend. Further tests
 * cover image resizing, a 400 answer and an unreachable host.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart;

import static com.syrolia.tukicardriver.DriverTests.count;
import static com.syrolia.tukicardriver.DriverTests.fragment;
import static com.syrolia.tukicardriver.DriverTests.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicardriver.DriverTests;
import com.syrolia.tukicardriver.uidriver.homedriver.HomeActivityDriver;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas.SolicitudesAsignadasFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart.MVP.UploadDamagePartContract;
import com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart.MVP.UploadDamagePartModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Activity_Upload_DamagePartTest {

    private BackendServer server;
    /**
     * Set only by the test that opens the home screen; stopBackend destroys it when present.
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
    public void damageReportWithPhotosAndDescriptionIsFiled() throws Exception {
        home = DriverTests.home();
        SolicitudesAsignadasFragment assigned = fragment(home.get().getSupportFragmentManager(), SolicitudesAsignadasFragment.class);
        // The backend data gives the driver two assigned requests, and row 0 is request 2.
        TestBackend.waitFor(() -> count(DriverTests.list(assigned)) == 2);
        row(DriverTests.list(assigned), 0).findViewById(R.id.btn_status).performClick(); // request 2: "Gestión parte de daño"
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        Activity_Upload_DamagePart report = Robolectric.buildActivity(Activity_Upload_DamagePart.class, intent).setup().get();
        assertEquals("Generar", report.btn_process.getText().toString());
        // "Generar" with no photo attached shows this toast and goes no further.
        report.btn_process.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Debe adjuntar el parte de daño", ShadowToast.getTextOfLatestToast());

        // Both permissions are granted up front, so each add goes straight to the picker without a
        // request to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each round adds the nth photo and waits until the list holds n.
        for (int n = 1; n <= 2; n++) {
            final int photos = n;
            report.findViewById(R.id.btn_agregar).performClick();
            TestBackend.pickImage(report, 60, 40);
            TestBackend.waitFor(() -> count(report.recycler) == photos);
        }
        assertEquals("Foto añadida al parte de daños", ShadowToast.getTextOfLatestToast());
        // The second photo is deleted through its confirmation dialog, leaving one.
        row(report.recycler, 1).findViewById(R.id.iv_deleted).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> count(report.recycler) == 1);

        report.et_descripcion.setText("Golpe en la puerta trasera");
        // Idling lets the text change be handled before "Generar" reads the description.
        ShadowLooper.idleMainLooper();
        // Each picker launch was queued as a started activity; clearing them makes the next intent
        // the one "Generar" starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the image pickers
        report.btn_process.performClick();
        TestBackend.waitFor(() -> shadowOf(report).peekNextStartedActivity() != null);
        assertEquals(HomeActivityDriver.class, shadowOf(shadowOf(report).getNextStartedActivity()).getIntentClass());
        // Filing moves request 2 on to verification, and the stored report keeps the description
        // and only the one photo left.
        assertEquals("Gestion de verificacion de parte de dano de vehiculo de cliente", DriverTests.state(server.url(), 2));
        JsonObject filed = TestBackend.call(server.url(), "GET",
                "/api/vehicleDamageReports/getVehicleDamageReportByCustomerRequestId/2", null).getAsJsonObject();
        assertEquals("Golpe en la puerta trasera", filed.get("observations").getAsString());
        assertEquals(1, filed.getAsJsonArray("photos").size());
    }

    @Test
    public void aLargePhotoKeepsItsShapeAndIsNeverEnlarged() {
        // Built without extras, because only resizeBase64Image is exercised.
        Activity_Upload_DamagePart report = Robolectric.buildActivity(Activity_Upload_DamagePart.class).setup().get();
        assertEquals("950×713", DriverTests.size(report.resizeBase64Image(DriverTests.photo(1600, 1200))));
        // 1600×1200 becomes 950×713 (1200×950/1600 = 712.5), while 900×700 is within the limit and
        // is returned unchanged.
        assertEquals("900×700", DriverTests.size(report.resizeBase64Image(DriverTests.photo(900, 700))));
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        // Covers a 400 answer with an empty body and with a non-JSON body for
        // UploadDamagePartModel.
        TestBackend.assertEach400Fails(UploadDamagePartModel.class, "Solicitud incorrecta");
    }

    @Test
    public void aPhotoListThatCannotReachTheServerEndsInTheFailureCallback() {
        // A name under .invalid never resolves, so the photo list call ends in
        // onGetListResultFailed.
        System.setProperty("tukicar.api.url", "http://backend.invalid"); // a host that does not resolve
        List<String> calls = new ArrayList<>();
        new UploadDamagePartModel().getPrincipalsList("token", 2, TestBackend.recorder(UploadDamagePartContract.ModelResultListener.class, calls));
        TestBackend.waitFor(() -> !calls.isEmpty());
        assertEquals(Arrays.asList("onGetListResultFailed: No se pudo conectar con el servidor"), calls);
    }
}
