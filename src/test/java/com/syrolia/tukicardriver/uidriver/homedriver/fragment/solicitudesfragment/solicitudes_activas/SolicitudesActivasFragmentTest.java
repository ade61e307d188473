/*
 * Robolectric tests for the open-requests list inside the driver home. Setup starts the backend,
 * builds the home, finds SolicitudesActivasFragment and waits for one row, so every test begins
 * with a single open request. The tests cover several paths. Accepting through the detail dialog
 * moves the request to the assigned list and turns the pager. A restarted backend that rejects the
 * old session empties the list. The screen works after a recreate. Partial request data still
 * renders. An accept answered after the home is destroyed is dropped.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas;

import static com.syrolia.tukicardriver.DriverTests.fragment;
import static com.syrolia.tukicardriver.DriverTests.list;
import static com.syrolia.tukicardriver.DriverTests.row;
import static com.syrolia.tukicardriver.DriverTests.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicardriver.DriverTests;
import com.syrolia.tukicardriver.model.SolicitudesActivaResponse;
import com.syrolia.tukicardriver.uidriver.homedriver.HomeActivityDriver;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.SolicitudesDriveFragment;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas.Adapters.SolicitudesActivaViewHolder;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas.SolicitudesAsignadasFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas.MVP.SolicitudesActivasModel;

@RunWith(RobolectricTestRunner.class)
public class SolicitudesActivasFragmentTest {

    private BackendServer server;
    private ActivityController<HomeActivityDriver> controller;
    private HomeActivityDriver home;
    private SolicitudesActivasFragment open;

    @Before
    public void openTheDriverHome() throws Exception {
        server = TestBackend.start();
        controller = DriverTests.home();
        home = controller.get();
        open = fragment(home.getSupportFragmentManager(), SolicitudesActivasFragment.class);
        // Later tests read row 0 without checking, so setup waits for exactly one row.
        TestBackend.waitFor(() -> DriverTests.count(open.recycler) == 1);
    }

    @After
    public void stopBackend() {
        if (controller != null) controller.destroy();
        server.stop();
    }

    @Test
    public void openRequestDetailAndAcceptMoveItToTheAssignedList() {
        assertEquals("Vehículo de cortesía: No", text(row(open.recycler, 0), R.id.tv_necesita_vehiculo));
        assertEquals("Seat  Ibiza - 2018", text(row(open.recycler, 0), R.id.tv_vehiculo));
        // btn_ver_mas opens the detail dialog, and its fields are read through the dialog's own
        // content view because the dialog is not part of the activity's hierarchy.
        row(open.recycler, 0).findViewById(R.id.btn_ver_mas).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("Laura Gómez", text(detail.findViewById(android.R.id.content), R.id.tv_name));
        assertEquals("Dirección: Calle de Alcalá 45, 28014 Madrid", text(detail.findViewById(android.R.id.content), R.id.tv_status));

        detail.findViewById(R.id.btn_accept).performClick();
        SolicitudesAsignadasFragment assigned = fragment(home.getSupportFragmentManager(), SolicitudesAsignadasFragment.class);
        // Both conditions are awaited together: the empty-list layout is visible in the open list,
        // and the assigned list has grown to three rows with the accepted request in row 0.
        TestBackend.waitFor(() -> open.layoutcajaytex.getVisibility() == View.VISIBLE && DriverTests.count(list(assigned)) == 3);
        // Accepting also leaves the requests pager on page 1.
        assertEquals(1, ((ViewPager) home.findViewById(com.pd.chocobar.R.id.container)).getCurrentItem());
        assertEquals(0, DriverTests.count(open.recycler));
        assertEquals("Status: Aceptada por driver", text(row(list(assigned), 0), R.id.tv_status));
    }

    @Test
    public void expiredSessionEmptiesTheListWithTokenExpired() throws Exception {
        int port = server.port();
        server.stop();
        // Reusing the port keeps the app's requests going to the restarted server, which then
        // meets a token it never issued.
        server = BackendServer.start(port); // a restarted backend knows no earlier session
        // refresh triggers the swipe-to-refresh reload that runs with the stale session.
        TestBackend.refresh(open.swipeRefresh);
        TestBackend.waitFor(() -> open.layoutcajaytex.getVisibility() == View.VISIBLE);
        assertEquals("Sesión caducada, vuelve a iniciar sesión", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DriverTests.count(open.recycler));
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        TestBackend.assertEach400Fails(SolicitudesActivasModel.class, "Solicitud incorrecta");
    }

    @Test
    public void theRequestsScreenRestoredAfterARotationShowsItsPageAndTakesTheAccept() {
        // recreate rebuilds the activity as a rotation would, so home has to be read again from
        // the controller.
        controller.recreate();
        home = controller.get();
        home.onBackPressed(); // back to the requests screen the activity restored
        ShadowLooper.idleMainLooper();
        View requests = fragment(home.getSupportFragmentManager(), SolicitudesDriveFragment.class).getView();
        assertEquals(1, ((ViewPager) requests.findViewById(com.pd.chocobar.R.id.container)).getCurrentItem());
        // The second tab's background must come from border_item_tabs, which matches the restored
        // page 1.
        assertEquals(R.drawable.border_item_tabs, shadowOf(requests.findViewById(R.id.btn_solicitude_finalizada).getBackground()).getCreatedFromResId());

        // The earlier fragment reference belongs to the destroyed activity, so the fragment is
        // found again in the new manager.
        open = fragment(home.getSupportFragmentManager(), SolicitudesActivasFragment.class);
        TestBackend.waitFor(() -> DriverTests.count(open.recycler) == 1);
        row(open.recycler, 0).findViewById(R.id.btn_ver_mas).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        SolicitudesAsignadasFragment assigned = fragment(home.getSupportFragmentManager(), SolicitudesAsignadasFragment.class);
        TestBackend.waitFor(() -> DriverTests.count(list(assigned)) == 3);
    }

    @Test
    public void aRequestWithoutSomeOfItsDataShowsTheRest() throws Exception {
        JsonObject request = TestBackend.call(server.url(), "GET", "/api/customerRequests/activeOpenCustomerRequests", null).getAsJsonArray().get(0).getAsJsonObject();
        // The holder at position 0 is rebound with edited copies of the backend's first request,
        // and deepCopy keeps each variation independent of the original.
        SolicitudesActivaViewHolder recycled = (SolicitudesActivaViewHolder) open.recycler.findViewHolderForAdapterPosition(0);
        JsonObject changed = request.deepCopy();
        changed.getAsJsonObject("customer_vehicle").remove("customer");
        recycled.setData(new Gson().fromJson(changed, SolicitudesActivaResponse.class));
        // With the customer removed, the phone text must be empty rather than left over from the
        // earlier binding.
        assertEquals("", text(recycled.itemView, R.id.tv_phone));
        changed = request.deepCopy();
        changed.getAsJsonObject("customer_vehicle").getAsJsonObject("customer").getAsJsonObject("user").remove("telephone");
        recycled.setData(new Gson().fromJson(changed, SolicitudesActivaResponse.class));
        assertEquals("", text(recycled.itemView, R.id.tv_phone));

        // This last variation edits the original object directly, and an empty statuses array
        // replaces whatever the backend sent.
        request.getAsJsonObject("customer_vehicle").remove("make");
        request.add("statuses", new JsonArray());
        // Calling onClickCategory directly opens the detail dialog without a row click.
        open.onClickCategory(new Gson().fromJson(request, SolicitudesActivaResponse.class), "TODO");
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // With make removed, the description keeps only its leading spaces before the model and
        // year.
        assertEquals("  Ibiza - 2018", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_car_descripcion));
    }

    @Test
    public void anAcceptAnsweredAfterTheHomeIsClosedIsDropped() throws Exception {
        row(open.recycler, 0).findViewById(R.id.btn_ver_mas).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_accept).performClick();
        // The home is destroyed right after the accept click, and controller is nulled so
        // stopBackend does not destroy it again. The condition given to answered is that request 1
        // can be read from the backend.
        controller.destroy();
        controller = null;
        DriverTests.answered(() -> DriverTests.request(server.url(), 1) != null);
    }
}
