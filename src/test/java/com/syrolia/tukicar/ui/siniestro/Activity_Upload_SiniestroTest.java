/*
 * Robolectric tests of the customer's claim-photo screen and of SiniestroModel, each run against a
 * fresh local test backend signed in as the customer. The first test reaches the screen as a user
 * would, from the first row of the open-requests list on the home screen. It then drives the
 * permission answer, image picking, refresh, enlarging and deleting through the UI, checking
 * toasts and list counts. The other tests call SiniestroModel directly with a recording listener
 * and check which failure callback fires, and with what message, for odd success bodies, an empty
 * 204, a 400 and a host that cannot be reached.
 */
package com.syrolia.tukicar.ui.siniestro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.ui.home.HomeActivity;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.SolicitudesRealizadaFragment;
import com.syrolia.tukicar.utils.ImageExpandDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.syrolia.tukicar.model.PhotoSiniestroRequest;
import com.syrolia.tukicar.ui.siniestro.MVP.SiniestroContract;
import com.syrolia.tukicar.ui.siniestro.MVP.SiniestroModel;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class Activity_Upload_SiniestroTest {

    /**
     * These are granted on the application shadow when a test answers yes; answerPermissions sends
     * two results, one for each of these entries.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // A new backend is started for every test and stopped in stopBackend, so a photo added in
        // one test is not seen by another.
        server = TestBackend.start();
        TestBackend.signIn(TestBackend.CUSTOMER);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The open request's row (the first) offers claim photos; its button starts this screen. */
    private Activity_Upload_Siniestro openFromTheActiveList() {
        // setup() takes the activity through create, start and resume, but the list fills
        // asynchronously, so waitFor polls until the SolicitudesRealizadaFragment is attached and
        // its first row is bound.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A one-element holder, because the lambda can only read effectively final locals and must
        // hand back the RecyclerView it finds.
        RecyclerView[] list = new RecyclerView[1];
        TestBackend.waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments())
                if (f instanceof SolicitudesRealizadaFragment) list[0] = f.getView().findViewById(R.id.recycler);
            return list[0] != null && list[0].findViewHolderForAdapterPosition(0) != null;
        });
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // The started-activity queue was drained just above, so the intent read next is the one
        // this click starts and not one left over from sign-in or home setup.
        list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_cargar_sinistro).performClick();
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The screen is built from that same intent, so it receives whatever extras the list row
        // put into it.
        assertEquals(Activity_Upload_Siniestro.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_Upload_Siniestro.class, intent).setup().get();
    }

    /**
     * Posted work such as dialogs, toasts and fragment commits runs only when the main looper
     * idles, so each tap is followed by an idle before the test checks anything.
     */
    private static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Answers the storage request the screen made (EasyPermissions code 1011). */
    private static void answerPermissions(Activity_Upload_Siniestro screen, int result) {
        // The assertion fails if the screen asked with another code; the one answer given is
        // applied to every requested permission.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(screen).getLastRequestedPermission();
        assertEquals(1011, asked.requestCode);
        // The grant is recorded on the application before the callback is invoked, so any later
        // permission check by the screen also sees it; a denial leaves the shadow's permissions
        // unchanged.
        if (result == PackageManager.PERMISSION_GRANTED) Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        screen.onRequestPermissionsResult(1011, asked.requestedPermissions, new int[]{result, result});
    }

    @Test
    public void claimPhotoIsAddedListedEnlargedAndDeleted() throws Exception {
        Activity_Upload_Siniestro screen = openFromTheActiveList();
        // The first load shows the progress bar, and GONE marks that load as finished.
        TestBackend.waitFor(() -> screen.progress.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.layoutcajaytex.getVisibility());   // no photos yet

        // The first tap is denied to check the denial toast; the second tap asks again and is
        // granted.
        tap(screen.findViewById(R.id.btn_agregar));
        answerPermissions(screen, PackageManager.PERMISSION_DENIED);
        assertEquals("Permiso denegado", ShadowToast.getTextOfLatestToast());

        tap(screen.findViewById(R.id.btn_agregar));
        answerPermissions(screen, PackageManager.PERMISSION_GRANTED);
        // pickImage answers the picker with a 40×30 image, and the toast "Añadida" marks the end
        // of the upload.
        TestBackend.pickImage(screen, 40, 30);
        TestBackend.waitFor(() -> "Añadida".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, screen.recycler.getAdapter().getItemCount());

        // Reloading from the backend shows that the photo was stored on the server and not only
        // added to the local adapter.
        TestBackend.refresh(screen.swipeRefresh);
        TestBackend.waitFor(() -> screen.progress.getVisibility() == View.GONE && screen.recycler.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, screen.recycler.getAdapter().getItemCount());          // listed back by the backend

        View photo = screen.recycler.findViewHolderForAdapterPosition(0).itemView;
        // The tap on a row opens ImageExpandDialog as a dialog fragment, so it is looked up among
        // the activity's fragments.
        tap(photo);
        ImageExpandDialog enlarged = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof ImageExpandDialog) enlarged = (ImageExpandDialog) f;
        assertNotNull(enlarged);
        assertTrue(enlarged.getDialog().isShowing());

        // The delete icon sits on the same row; its confirmation is read as the latest
        // AlertDialog.
        tap(photo.findViewById(R.id.iv_deleted));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("¿Seguro desea eliminar esta foto?", Shadows.shadowOf(confirm).getMessage().toString());
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The empty-state layout becoming visible again marks the end of the delete round trip;
        // only then are the toast and count checked.
        TestBackend.waitFor(() -> screen.layoutcajaytex.getVisibility() == View.VISIBLE);
        assertEquals("Foto eliminada", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.recycler.getAdapter().getItemCount());
    }

    @Test
    public void anUploadWithoutATrueStatusAndAListWithoutAnAnswerEndInTheFailureCallback() throws Exception {
        // Each pair holds an HTTP status and a body: a 200 with status false, a 200 without
        // status, and a 204 with nothing. All three must reach onUploadFailed, with the status
        // code at the end of the message.
        String[][] answers = {{"200", "{\"status\":false}"}, {"200", "{}"}, {"204", ""}};
        for (String[] answer : answers) {
            List<String> calls = new ArrayList<>();
            // A separate server gives this one answer to every request, and it is stopped at the
            // end of each round.
            HttpServer answering = TestBackend.answerEvery(Integer.parseInt(answer[0]), answer[1]);
            // The recorder implements the listener and appends one "method: argument" entry to
            // calls for each callback, in the form checked below.
            new SiniestroModel().uploadImage("token", new PhotoSiniestroRequest("foto", 1), TestBackend.recorder(SiniestroContract.ModelResultListener.class, calls));
            TestBackend.waitFor(() -> !calls.isEmpty());
            answering.stop(0);
            assertEquals("[onUploadFailed: Ha ocurrido un error " + answer[0] + "]", calls.toString());
        }
        List<String> calls = new ArrayList<>();
        // A name under .invalid never resolves, so the list call fails before any HTTP exchange.
        System.setProperty("tukicar.api.url", "http://no-network.invalid"); // as offline: the name is not found
        new SiniestroModel().getPrincipalsList("token", 1, TestBackend.recorder(SiniestroContract.ModelResultListener.class, calls));
        TestBackend.waitFor(() -> !calls.isEmpty());
        assertEquals("[onGetListResultFailed: No se pudo conectar con el servidor]", calls.toString());
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        // Covers a 400 answer with an empty body and with a non-JSON body for SiniestroModel; each
        // must end in the failure callback with this message.
        TestBackend.assertEach400Fails(SiniestroModel.class, "Solicitud incorrecta");
    }
}
