/*
 * Robolectric tests of the driver's hand-over screen Activity_Upload and of ActivityUploadModel,
 * each against a fresh backend. A request is first moved into the needed state through backend
 * calls, with DriverTests.advance or direct PUTs. The screen is then opened from the status button
 * of an assigned request, using the intent that button starts. The tests check the labels each
 * state shows, adding, enlarging and deleting photos once permission is granted, and that
 * "Finalizar" needs two photos and a signature. They also check that the chosen workshop and
 * courtesy vehicle reach the backend, how images are resized, and which failure callback each
 * model call ends in.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload;

import static org.junit.Assert.assertFalse;
import static com.syrolia.tukicar.TestBackend.call;
import static com.syrolia.tukicardriver.DriverTests.count;
import static com.syrolia.tukicardriver.DriverTests.fragment;
import static com.syrolia.tukicardriver.DriverTests.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.utils.ImageExpandDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.syrolia.tukicardriver.uidriver.activity_upload.MVP.ActivityUploadContract;
import com.syrolia.tukicardriver.uidriver.activity_upload.MVP.ActivityUploadModel;

@RunWith(RobolectricTestRunner.class)
public class Activity_UploadTest {

    /**
     * Compared with the screen's permission request and then granted on the application shadow.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private BackendServer server;
    /**
     * Null in tests that never open the home screen, hence the check in stopBackend.
     */
    private ActivityController<HomeActivityDriver> home;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(TestBackend.DRIVER);
    }

    @After
    public void stopBackend() {
        if (home != null) home.destroy();
        server.stop();
    }

    /** Opens the hand-over screen the way the driver does: the status button of an assigned request. */
    private Activity_Upload openUpload(int requestRow, int rows) {
        // DriverTests.home signs in as the driver again and builds the home screen from the intent
        // the login starts.
        home = DriverTests.home();
        SolicitudesAsignadasFragment assigned = fragment(home.get().getSupportFragmentManager(), SolicitudesAsignadasFragment.class);
        // rows is how many assigned requests the backend is expected to list; waiting on that
        // count makes sure the list is loaded before a row is looked up.
        TestBackend.waitFor(() -> count(DriverTests.list(assigned)) == rows);
        row(DriverTests.list(assigned), requestRow).findViewById(R.id.btn_status).performClick();
        // The intent the status button started is used unchanged to build the screen, so the
        // screen gets the request that row carries.
        Intent upload = shadowOf(home.get()).getNextStartedActivity();
        return Robolectric.buildActivity(Activity_Upload.class, upload).setup().get();
    }

    /**
     * Presses a button of the latest AlertDialog, then idles so its handler's posted work runs.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps "Finalizar", which ignores taps less than 2 s after the previous one. */
    private static void process(Activity_Upload upload) {
        // Moving the main-looper clock 3 s ahead puts each tap past the 2 s guard, so several
        // process calls in one test all take effect.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        upload.btn_process.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void sign(View pad) {
        // The MotionEvent actions are DOWN = 0, MOVE = 2 and UP = 1, so the stroke runs (20,20),
        // (80,40), (50,30): a drawn line, not a single point.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20 + 30 * action, 20 + 10 * action, 0));
    }

    @Test
    public void photosAreAddedAfterThePermissionEnlargedAndDeleted() throws Exception {
        // Two steps on request 2: the damage report, then its verification.
        DriverTests.advance(server.url(), 2, 2); // damage report and its verification: the car is handed to the driver
        Activity_Upload upload = openUpload(0, 2);
        // These labels belong to the pick-up state reached above; other states show other texts,
        // as the later tests check.
        assertEquals("Finalizar recogida", upload.btn_process.getText().toString());
        assertEquals("Firma del cliente", upload.tv_firma.getText().toString());

        // The first add shows a guidance dialog before asking for storage permission.
        upload.findViewById(R.id.btn_agregar).performClick();
        answer(DialogInterface.BUTTON_POSITIVE); // the photo guidance shown first
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(upload).getLastRequestedPermission().requestedPermissions));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // The permission answer is delivered by hand with the same code 1011 the screen requested
        // with.
        upload.onRequestPermissionsResult(1011, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TestBackend.pickImage(upload, 60, 40);
        TestBackend.waitFor(() -> count(upload.recycler) == 1);
        // The second add goes straight to a pick, with no dialog answered and no permission result
        // sent.
        upload.findViewById(R.id.btn_agregar).performClick();
        TestBackend.pickImage(upload, 60, 40);
        TestBackend.waitFor(() -> count(upload.recycler) == 2);
        assertEquals("Foto agregada con exito!", ShadowToast.getTextOfLatestToast());

        // A tap on a photo row opens ImageExpandDialog.
        row(upload.recycler, 1).performClick();
        TestBackend.waitFor(() -> fragment(upload.getSupportFragmentManager(), ImageExpandDialog.class) != null);
        // Row 0 is deleted twice, and each round waits for the count to drop, first to 1 and then
        // to 0.
        for (int left = 1; left >= 0; left--) {
            final int n = left;
            row(upload.recycler, 0).findViewById(R.id.iv_deleted).performClick();
            answer(DialogInterface.BUTTON_POSITIVE);
            TestBackend.waitFor(() -> count(upload.recycler) == n);
        }
        assertEquals(View.VISIBLE, upload.layoutcajaytex.getVisibility());
        // An empty photo list on the backend shows that both deletes reached the server.
        assertEquals(0, call(server.url(), "GET", "/api/customerRequests/customerRequestStatusPhotosById/2", null)
                .getAsJsonObject().getAsJsonArray("photos").size());
    }

    @Test
    public void handOverNeedsTwoPhotosAndTheSignatureThenMovesTheRequestOn() throws Exception {
        DriverTests.advance(server.url(), 2, 2);
        Activity_Upload upload = openUpload(0, 2);
        // With no photos, "Finalizar" stops at the photo check.
        process(upload);
        assertEquals("Muy pocas fotos del vehiculo", ShadowToast.getTextOfLatestToast());

        String photo = "{\"photo\":\"" + DriverTests.photo() + "\"}";
        // The photos are uploaded straight to the backend, and the refresh loads them, so the next
        // check sees two photos without the picker.
        call(server.url(), "PUT", "/api/customerRequests/uploadCustomerRequestPhoto/2", photo);
        call(server.url(), "PUT", "/api/customerRequests/uploadCustomerRequestPhoto/2", photo);
        TestBackend.refresh(upload.swipeRefresh);
        TestBackend.waitFor(() -> count(upload.recycler) == 2);
        process(upload);
        assertEquals("Se requiere la firma del responsable", ShadowToast.getTextOfLatestToast());

        // Signing and then clearing leaves the pad counting as unsigned, so the signature check
        // fails again.
        sign(upload.signature_pad);
        upload.findViewById(R.id.btn_clear).performClick();
        process(upload);
        assertEquals("Se requiere la firma del responsable", ShadowToast.getTextOfLatestToast());
        sign(upload.signature_pad);
        process(upload);
        // On success the screen returns to HomeActivityDriver, its progress dialog is closed, and
        // the backend shows the request's next state.
        TestBackend.waitFor(() -> shadowOf(upload).peekNextStartedActivity() != null);
        assertEquals(HomeActivityDriver.class, shadowOf(shadowOf(upload).getNextStartedActivity()).getIntentClass());
        assertFalse("the transition's progress dialog is closed", ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Vehiculo de cliente en transito", DriverTests.state(server.url(), 2));
    }

    @Test
    public void workshopHandOverWithoutCourtesyVehicleSendsTheChosenWorkshop() throws Exception {
        DriverTests.advance(server.url(), 2, 4); // on to "Gestion de entrega de vehiculo de cliente a taller"
        String photo = "{\"photo\":\"" + DriverTests.photo() + "\"}";
        call(server.url(), "PUT", "/api/customerRequests/uploadCustomerRequestPhoto/2", photo);
        call(server.url(), "PUT", "/api/customerRequests/uploadCustomerRequestPhoto/2", photo);
        // The screen is opened after the two uploads so that its first load already lists both
        // photos.
        Activity_Upload upload = openUpload(0, 2);
        assertEquals("Firma del taller", upload.tv_firma.getText().toString());
        assertEquals(View.VISIBLE, upload.ly_asignar_taller.getVisibility());
        assertEquals(View.GONE, upload.ly_asignar_vehiculo.getVisibility());
        // The workshop spinner's items arrive after the screen opens, so the test waits for them
        // as well as for the photos.
        TestBackend.waitFor(() -> upload.spinner_taller_sin_cortesia.getItems() != null && count(upload.recycler) == 2);
        assertEquals(Arrays.asList("TLR-001", "TLR-002"), upload.spinner_taller_sin_cortesia.getItems());

        // Item 0 of the drop-down is TLR-002, which the backend then stores as workshop_id 2.
        upload.spinner_taller_sin_cortesia.getListView().performItemClick(null, 0, 0); // TLR-002
        sign(upload.signature_pad);
        process(upload);
        TestBackend.waitFor(() -> shadowOf(upload).peekNextStartedActivity() != null);
        assertEquals(2, DriverTests.request(server.url(), 2).get("workshop_id").getAsInt());
        assertEquals("En reparacion", DriverTests.state(server.url(), 2));
    }

    @Test
    public void courtesyPickUpSendsTheChosenWorkshopAndVehicle() throws Exception {
        // The customer, with a plan with driver, orders a pick-up with a courtesy vehicle; the driver accepts it and sets out.
        TestBackend.signIn(TestBackend.CUSTOMER);
        // The customer needs the plan with driver and both sides of the licence before ordering a
        // pick-up with a courtesy vehicle (necesita_vehiculo 1), which becomes request 5.
        TestBackend.subscribe(server, "price_conductor_mensual");
        String photo = "\"" + DriverTests.photo() + "\"";
        call(server.url(), "PUT", "/api/users/updateLicense/1", "{\"side\":\"front\",\"photo\":" + photo + "}");
        call(server.url(), "PUT", "/api/users/updateLicense/1", "{\"side\":\"back\",\"photo\":" + photo + "}");
        call(server.url(), "POST", "/api/customerRequests", "{\"customer_vehicle_id\":4,\"pick_up_address_id\":1,\"tipo\":1,"
                + "\"necesita_vehiculo\":1,\"danos_de_vehiculo\":[1,2],\"fecha_hora_de_recogida\":\"2025-07-02 10:00\"}");
        TestBackend.signIn(TestBackend.DRIVER);
        // As the driver, two transitions with no body accept request 5 and set out, and two photos
        // meet the hand-over minimum.
        call(server.url(), "PUT", "/api/customerRequests/transitionToNewState/5", null);
        call(server.url(), "PUT", "/api/customerRequests/transitionToNewState/5", null);
        call(server.url(), "PUT", "/api/customerRequests/uploadCustomerRequestPhoto/5", "{\"photo\":" + photo + "}");
        call(server.url(), "PUT", "/api/customerRequests/uploadCustomerRequestPhoto/5", "{\"photo\":" + photo + "}");

        // Request 5 is the third of three assigned rows.
        Activity_Upload upload = openUpload(2, 3); // after request 2 and the closed request 4
        // A pick-up with a courtesy vehicle asks for the driver's signature and shows the vehicle
        // spinner.
        assertEquals("Firma del driver", upload.tv_firma.getText().toString());
        assertEquals(View.VISIBLE, upload.ly_asignar_vehiculo.getVisibility());
        TestBackend.waitFor(() -> upload.spinner_vehiculo.getItems() != null && upload.spinner_vehiculo.getItems().size() == 2);
        // The workshop list shows TLR-001 first, and the vehicle list holds the two vehicles
        // loaded for it.
        assertEquals(Arrays.asList("TLR-001", "TLR-002"), upload.spinner_taller.getItems());
        assertEquals(Arrays.asList("Seat - Arona", "Renault - Captur"), upload.spinner_vehiculo.getItems());

        // Item 0 picks TLR-002, and the vehicle spinner reloads to that workshop's single vehicle.
        upload.spinner_taller.getListView().performItemClick(null, 0, 0); // the list leaves out the shown TLR-001
        TestBackend.waitFor(() -> upload.spinner_vehiculo.getItems().size() == 1);
        assertEquals("Toyota - Yaris", upload.spinner_vehiculo.getItems().get(0));
        TestBackend.waitFor(() -> count(upload.recycler) == 2);
        sign(upload.signature_pad);
        process(upload);
        TestBackend.waitFor(() -> shadowOf(upload).peekNextStartedActivity() != null);
        JsonObject request = DriverTests.request(server.url(), 5);
        // The chosen workshop 2 and vehicle 3 are stored on the request, which moves to the
        // courtesy-vehicle transit state.
        assertEquals(2, request.get("workshop_id").getAsInt());
        assertEquals(3, request.get("workshop_vehicle_id").getAsInt());
        assertEquals("Vehiculo de cortesia en transito", DriverTests.state(server.url(), 5));
    }

    @Test
    public void aLargePhotoKeepsItsShapeAndIsNeverEnlarged() {
        // Only an id extra is given, enough for setup to succeed, because resizeBase64Image is
        // then called directly.
        Intent request = new Intent(RuntimeEnvironment.getApplication(), Activity_Upload.class).putExtra("solicitudesAsignadasResponse", "{\"id\":2}");
        Activity_Upload upload = Robolectric.buildActivity(Activity_Upload.class, request).setup().get();
        // 1600×1200 comes down to 950 wide, and its height 1200×950/1600 = 712.5 shows as 713, so
        // the shape is kept; 900×600 is already within the limit and stays as it is.
        assertEquals("950×713", DriverTests.size(upload.resizeBase64Image(DriverTests.photo(1600, 1200))));
        assertEquals("900×600", DriverTests.size(upload.resizeBase64Image(DriverTests.photo(900, 600))));
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        TestBackend.assertEach400Fails(ActivityUploadModel.class, "Solicitud incorrecta");
    }

    @Test
    public void listsThatCannotReachTheServerEndInTheFailureCallback() {
        // A name under .invalid never resolves, so all four list calls fail to connect.
        System.setProperty("tukicar.api.url", "http://backend.invalid"); // a host that does not resolve
        List<String> calls = new ArrayList<>();
        // One listener records all four calls; the two workshop lists both report through
        // onGetListTalleresFailed.
        ActivityUploadContract.ModelResultListener told = TestBackend.recorder(ActivityUploadContract.ModelResultListener.class, calls);
        ActivityUploadModel model = new ActivityUploadModel();
        model.getPrincipalsList("token", 2, told);
        model.getListTalleres("token", told);
        model.getListTalleresFull("token", told);
        model.getListVehiclesFromTallers("token", 1, told);
        // The four answers come back in any order, so the entries are sorted before they are
        // compared.
        TestBackend.waitFor(() -> calls.size() == 4);
        Collections.sort(calls);
        assertEquals(Arrays.asList("onGetListResultFailed: No se pudo conectar con el servidor", "onGetListTalleresFailed: No se pudo conectar con el servidor",
                "onGetListTalleresFailed: No se pudo conectar con el servidor", "onGetListVehiclesByTallerFailed: No se pudo conectar con el servidor"), calls);
    }
}
