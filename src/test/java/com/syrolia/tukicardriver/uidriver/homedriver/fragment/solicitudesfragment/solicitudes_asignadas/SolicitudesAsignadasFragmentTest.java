/*
 * Robolectric tests for the assigned-requests list in the driver home. Setup starts the backend
 * and signs in the driver. Each test first moves requests forward on the backend with a transition
 * call or DriverTests.advance, then openAssigned builds the home and waits for the expected row
 * count. The tests click a row's status button, answer the confirmation AlertDialog through
 * answer(), and compare button texts with the state the backend reports. Other tests rebind a view
 * holder with stripped data, call the model directly against a server that answers 401, and
 * destroy the home before a transition reply arrives.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas;

import static com.syrolia.tukicardriver.DriverTests.fragment;
import static com.syrolia.tukicardriver.DriverTests.row;
import static com.syrolia.tukicardriver.DriverTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicardriver.DriverTests;
import com.syrolia.tukicardriver.model.SolicitudesAsignadasResponse;
import com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart.Activity_Upload_DamagePart;
import com.syrolia.tukicardriver.uidriver.homedriver.HomeActivityDriver;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas.Adapters.SolicitudesAsignadasViewHolder;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas.MVP.SolicitudesAsignadasContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas.MVP.SolicitudesAsignadasModel;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SolicitudesAsignadasFragmentTest {

    private BackendServer server;
    private ActivityController<HomeActivityDriver> controller;
    private HomeActivityDriver home;
    /**
     * This is set by openAssigned, and tests that never call it leave it null.
     */
    private SolicitudesAsignadasFragment assigned;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(TestBackend.DRIVER);
    }

    @After
    public void stopBackend() {
        if (controller != null) controller.destroy();
        server.stop();
    }

    /** Opens the driver home and waits for that many rows in its assigned list. */
    private void openAssigned(int rows) {
        controller = DriverTests.home();
        home = controller.get();
        assigned = fragment(home.getSupportFragmentManager(), SolicitudesAsignadasFragment.class);
        // rows is effectively final, so the lambda can capture it.
        TestBackend.waitFor(() -> DriverTests.count(assigned.recycler) == rows);
    }

    /**
     * This clicks the given button of the most recent AlertDialog; button is one of the
     * DialogInterface.BUTTON_ constants.
     */
    private void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // Idling runs the click handler's queued work so the next assertion sees its effect.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void confirmationsGuardTheAcceptedAndTheVerificationStates() throws Exception {
        // Request 1 is moved to the accepted state directly on the backend before the home opens.
        TestBackend.call(server.url(), "PUT", "/api/customerRequests/transitionToNewState/1", null); // accepted
        DriverTests.advance(server.url(), 2, 1); // damage report filed: now in its verification
        openAssigned(3); // and the closed request 4
        View accepted = row(assigned.recycler, 0);
        assertEquals("Recoger vehiculo de cliente", text(accepted, R.id.btn_status));
        assertEquals("10 % Solicitud completada", text(accepted, R.id.tv_progress_description));
        accepted.findViewById(R.id.btn_status).performClick();
        // A negative answer leaves request 1 in its accepted state on the backend; only the
        // positive answer below moves it on.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Aceptada por driver", DriverTests.state(server.url(), 1));
        accepted.findViewById(R.id.btn_status).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The row is fetched inside the lambda on every check instead of reusing accepted, so the
        // test reads whatever view now sits at position 0.
        TestBackend.waitFor(() -> text(row(assigned.recycler, 0), R.id.btn_status).equals("Gestión parte de daño"));
        assertEquals("Status: Gestion de parte de dano de vehiculo de cliente", text(row(assigned.recycler, 0), R.id.tv_status));

        View verification = row(assigned.recycler, 1);
        assertEquals("Actualizar parte de daño", text(verification, R.id.btn_status));
        verification.findViewById(R.id.btn_status).performClick();
        // In the verification state, the positive answer starts the damage-part upload screen,
        // while the negative answer below moves the request on to the delivery state.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Activity_Upload_DamagePart.class, shadowOf(shadowOf(home).getNextStartedActivity()).getIntentClass());
        verification.findViewById(R.id.btn_status).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        TestBackend.waitFor(() -> text(row(assigned.recycler, 1), R.id.btn_status).equals("Gestionar vehiculo del cliente"));
        assertEquals("Gestion de entrega de vehiculo de cliente a driver", DriverTests.state(server.url(), 2));
    }

    @Test
    public void transitStateAdvancesDirectlyAndRepairStatesLeaveTheList() throws Exception {
        DriverTests.advance(server.url(), 2, 3); // damage report, verification, hand-over to the driver
        openAssigned(2); // and the closed request 4
        assertEquals("Entregar vehiculo del cliente al taller", text(row(assigned.recycler, 0), R.id.btn_status));
        // This transition is clicked without any dialog answer, and the wait below expects the new
        // button text straight away.
        row(assigned.recycler, 0).findViewById(R.id.btn_status).performClick();
        TestBackend.waitFor(() -> text(row(assigned.recycler, 0), R.id.btn_status).equals("Gestionar entrega vehículo cliente al taller"));
        assertEquals("Gestion de entrega de vehiculo de cliente a taller", DriverTests.state(server.url(), 2));

        // One more step puts request 2 into repair, and after loadData the list drops to one row,
        // so requests in that state are no longer listed.
        DriverTests.advance(server.url(), 2, 1); // handed over to the workshop: "En reparacion"
        assigned.loadData();
        TestBackend.waitFor(() -> DriverTests.count(assigned.recycler) == 1);
        assertEquals("En reparacion", DriverTests.state(server.url(), 2));
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        TestBackend.assertEach400Fails(SolicitudesAsignadasModel.class, "Solicitud incorrecta");
    }

    @Test
    public void aRecycledCardShowsNothingOfTheRequestBefore() throws Exception {
        openAssigned(2); // request 2 and the closed request 4
        // Row 1 has its status button GONE. Rebinding it with request 2's data must make the
        // button visible again and leave the damage text empty.
        SolicitudesAsignadasViewHolder recycled = (SolicitudesAsignadasViewHolder) assigned.recycler.getChildViewHolder(row(assigned.recycler, 1));
        assertEquals(View.GONE, recycled.itemView.findViewById(R.id.btn_status).getVisibility());
        JsonObject request = DriverTests.request(server.url(), 2);
        // A null vehicle and an empty damages array test how the holder handles missing data.
        request.add("customer_vehicle", JsonNull.INSTANCE);
        request.add("vehicle_damages", new JsonArray());
        recycled.setData(new Gson().fromJson(request, SolicitudesAsignadasResponse.class));
        assertEquals(View.VISIBLE, recycled.itemView.findViewById(R.id.btn_status).getVisibility());
        assertEquals("", text(recycled.itemView, R.id.tv_dano));
    }

    @Test
    public void anExpiredSessionOnATransitionEndsInTheTransitionFailure() throws Exception {
        // Every request to this server gets a 401 with an empty body. The model is called outside
        // any activity, with a recorder that captures listener callbacks as strings.
        HttpServer expired = TestBackend.answerEvery(401, "");
        List<String> calls = new ArrayList<>();
        new SolicitudesAsignadasModel().transitionToNewState("token", 1, TestBackend.recorder(SolicitudesAsignadasContract.ModelResultListener.class, calls));
        TestBackend.waitFor(() -> !calls.isEmpty());
        // The server is stopped with zero delay once a callback has arrived, and the list must
        // then hold exactly the transition-failure call.
        expired.stop(0);
        assertEquals("[onGetTransitionFailed: Sesión caducada, vuelve a iniciar sesión]", calls.toString());
    }

    @Test
    public void aTransitionAnsweredAfterTheHomeIsClosedIsDropped() throws Exception {
        DriverTests.advance(server.url(), 2, 3); // to "Vehiculo de cliente en transito"
        openAssigned(2);
        // The in-transit row advances without a confirmation dialog, so destroying the home
        // straight after the click leaves the transition in flight.
        row(assigned.recycler, 0).findViewById(R.id.btn_status).performClick();
        controller.destroy();
        controller = null;
        // The condition is that request 2's state now starts with "Gestion", which shows the
        // backend applied the transition.
        DriverTests.answered(() -> DriverTests.state(server.url(), 2).startsWith("Gestion"));
    }
}
