/*
 * Tests the active-requests tab of the home: how each row's sections follow its state, refreshing
 * after the driver changes a request, the detail dialog, setting delivery address, date and time,
 * cancelling, rebinding rows with missing statuses, and late presenter answers. Setup waits until
 * the recycler holds the three seeded requests. row scrolls a position into view before waiting
 * for its holder, openDetail taps a row and waits for the detail dialog, and call sends raw JSON
 * to the backend, which driverAcceptsRequestOne uses to act as the seeded driver.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.model.SolicitudesRealizadasResponse;
import com.syrolia.tukicar.ui.home.HomeActivity;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.Adapters.SolicitudesRealizadasViewHolder;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.MVP.SolicitudesRealizadasPresenter;
import com.syrolia.tukicar.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.MVP.SolicitudesRealizadasModel;

@RunWith(RobolectricTestRunner.class)
public class SolicitudesRealizadaFragmentTest {

    private BackendServer server;
    /**
     * Assigned inside the setup wait; tests use its recycler, swipe layout, presenter and click
     * handler directly.
     */
    private SolicitudesRealizadaFragment fragment;
    private ActivityController<HomeActivity> home;

    @Before
    public void openTheActiveList() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(TestBackend.CUSTOMER);
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        TestBackend.waitFor(() -> {
            for (Fragment f : home.get().getSupportFragmentManager().getFragments())
                if (f instanceof SolicitudesRealizadaFragment) fragment = (SolicitudesRealizadaFragment) f;
            return fragment != null && fragment.recycler.getAdapter().getItemCount() == 3;
        });
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private View row(int i) {
        // Scrolling first lets the recycler bind the position, since only laid-out rows have a
        // view holder.
        fragment.recycler.scrollToPosition(i);
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        TestBackend.waitFor(() -> (holder[0] = fragment.recycler.findViewHolderForAdapterPosition(i)) != null);
        return holder[0].itemView;
    }

    /** A click, then the main looper idles (ButterKnife ignores a click that follows another too closely). */
    private static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private Dialog openDetail(int i) {
        row(i).performClick();
        // Requiring a tv_status view means only the detail dialog ends the wait, not some other
        // latest dialog.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_status) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The seeded driver accepts request 1 (moves it on from "Abierta"), as the driver app would. */
    private void driverAcceptsRequestOne() throws Exception {
        String login = call("POST", "/api/auth/login", null, "{\"email\":\"conductor@example.com\",\"password\":\"conductor123\"}");
        // The token is cut from the login JSON with a regex; if the key is missing, replaceAll
        // leaves the whole body as the token.
        String token = login.replaceAll(".*\"access_token\":\"([^\"]+)\".*", "$1");
        // Request 1 is moved to its next state with an empty JSON body.
        call("PUT", "/api/customerRequests/transitionToNewState/1", token, "{}");
    }

    private String call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        // Every call writes a body, so setDoOutput is set and body must not be null.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void listShowsEachRequestWithTheSectionsOfItsStateAndRefreshes() throws Exception {
        assertEquals("Seat  Ibiza - 2018", text(row(0), R.id.tv_vehiculo));
        assertEquals("Fecha de recogida: 2025-07-01 09:30", text(row(0), R.id.tv_time));
        assertTrue(shown(row(0), R.id.ly_siniestro));          // "Abierta": claim photos
        assertFalse(shown(row(0), R.id.ly_direccion_entrega));
        assertFalse(shown(row(1), R.id.ly_siniestro));         // in progress: neither
        assertFalse(shown(row(1), R.id.ly_direccion_entrega));
        assertTrue(shown(row(2), R.id.ly_direccion_entrega));  // repaired: delivery to assign
        assertEquals("Asignar", text(row(2), R.id.btn_direccion_entrega));

        // After the driver accepts request 1, a swipe refresh reloads the list and the first row
        // drops its claim section.
        driverAcceptsRequestOne();
        TestBackend.refresh(fragment.swipeRefresh);
        TestBackend.waitFor(() -> !shown(row(0), R.id.ly_siniestro));
        Dialog detail = openDetail(0);
        assertEquals("Status: Aceptada por driver", text(detail, R.id.tv_status));
        // Accepted by driver shows 10 % progress, against 60 % for the repaired request in the
        // next test.
        assertEquals("10 % Solicitud completada", text(detail, R.id.tv_progress_description));
    }

    /**
     * Overload for dialogs; text(View, int) serves rows.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsCustomerCarDamagesAndStatusAndCloses() {
        Dialog detail = openDetail(2);
        assertEquals("Laura Gómez", text(detail, R.id.tv_name));
        assertEquals("Toyota  Corolla - 2020", text(detail, R.id.tv_car_descripcion));
        assertEquals("Status: Reparacion finalizada. Esperando asignacion de driver entrega", text(detail, R.id.tv_status));
        assertEquals("60 % Solicitud completada", text(detail, R.id.tv_progress_description));
        assertEquals("Solicitud de daño: \n√ Parte delantera\n√ Lunas\n", text(detail, R.id.tv_dano));
        assertEquals("Asignar direccion de entrega", text(detail, R.id.btn_direccion_entrega));

        // The close control dismisses the detail; the next openDetail opens an open request, which
        // has no delivery button.
        detail.findViewById(R.id.civ_close).performClick();
        TestBackend.waitFor(() -> !detail.isShowing());
        assertFalse(shown(openDetail(0).getWindow().getDecorView(), R.id.btn_direccion_entrega)); // offered only when repaired
    }

    @Test
    public void deliveryAddressDateAndTimeAreSetAndTheDetailShowsThem() {
        row(2).findViewById(R.id.btn_direccion_entrega).performClick();
        // The delivery dialog is told apart from other dialogs by its date field.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_fecha) != null);
        Dialog pick = ShadowDialog.getLatestDialog();
        // Saving with no address is refused before anything else is checked.
        tap(pick.findViewById(R.id.btn_direccion_entrega));
        assertEquals("Seleccione una dirección de entrega", ShadowToast.getTextOfLatestToast());

        tap(pick.findViewById(R.id.et_direccion_entrega));
        // The address list opens as a new dialog; the wait also needs both address rows laid out
        // before the second is tapped.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != pick
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler)).getChildCount() == 2);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler)).getChildAt(1).performClick();
        TestBackend.waitFor(() -> text(pick, R.id.et_direccion_entrega).equals("Calle de Fuencarral 80, 28004 Madrid"));

        tap(pick.findViewById(R.id.et_fecha));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // The picker's minimum date is tomorrow, checked within one minute because the two values
        // are taken from the clock at slightly different moments.
        assertEquals(tomorrow.getTimeInMillis(), date.getDatePicker().getMinDate(), 60_000);
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // The date field shows yyyy-MM-dd and the time field HH:mm, so 9 and 5 become "09:05".
        String day = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime());
        assertEquals(day, text(pick, R.id.et_fecha));
        tap(pick.findViewById(R.id.et_hora));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 5);
        tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("09:05", text(pick, R.id.et_hora));

        tap(pick.findViewById(R.id.btn_direccion_entrega));
        // After saving, the row's button reads "Editar" instead of "Asignar", and an alert says
        // the date will be confirmed by phone.
        TestBackend.waitFor(() -> "Editar".equals(text(row(2), R.id.btn_direccion_entrega)));
        assertEquals("La fecha solicitada será confirmada por TUKI mediante una llamada telefónica",
                org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The detail shows the heading, the address, then date and time on separate lines.
        assertEquals("Direccion entrega:\nCalle de Fuencarral 80, 28004 Madrid\n" + day + " 09:05",
                text(openDetail(2), R.id.tv_direccion_entrega));
    }

    @Test
    public void cancellingFromTheDetailMenuRemovesAnOpenRequestOnly() {
        cancel(openDetail(1));   // in progress: the backend refuses, the list stays
        TestBackend.waitFor(() -> "Solo se pueden anular solicitudes abiertas".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, fragment.recycler.getAdapter().getItemCount());

        // Cancelling the open request removes it, so the former second row moves to position 0.
        cancel(openDetail(0));
        TestBackend.waitFor(() -> fragment.recycler.getAdapter().getItemCount() == 2);
        assertEquals("Solicitud anulada", ShadowToast.getTextOfLatestToast());
        assertEquals("Renault  Clio - 2016", text(row(0), R.id.tv_vehiculo));
    }

    private void cancel(Dialog detail) {
        // The dots view opens a popup menu; performIdentifierAction runs the cancel item as a tap
        // would, and the detail is already dismissed before the backend answers.
        detail.findViewById(R.id.iv_dots).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        menu.getMenu().performIdentifierAction(R.id.eliminar, 0);
        assertFalse(detail.isShowing());
    }

    @Test
    public void aRequestWithNoOrAnEmptyStatusListShowsNeitherSectionInARecycledRowAndOpensItsDetail() throws Exception {
        JsonArray list = TestBackend.call(server.url(), "GET", "/api/customerRequests/activeCustomerRequestsByCustomerId/"
                + new PreferenceManager().getUserCata("userData").getCustomer().getId(), null).getAsJsonArray();
        // Two copies of the third request: one without a statuses field and one with an empty
        // array.
        JsonObject none = list.get(2).getAsJsonObject().deepCopy(), empty = none.deepCopy();
        none.remove("statuses");
        empty.add("statuses", new JsonArray());
        for (int i : new int[]{0, 2}) { // rows showing the claim section and the delivery section
            for (JsonObject bare : new JsonObject[]{none, empty}) {
                SolicitudesRealizadasViewHolder holder = (SolicitudesRealizadasViewHolder) fragment.recycler.getChildViewHolder(row(i));
                // The real request is bound first so its section is visible, then the bare copy;
                // the check is that the rebind hides both sections instead of leaving them shown.
                holder.setData(new Gson().fromJson(list.get(i), SolicitudesRealizadasResponse.class));
                holder.setData(new Gson().fromJson(bare, SolicitudesRealizadasResponse.class));
                assertFalse(shown(holder.itemView, R.id.ly_siniestro) || shown(holder.itemView, R.id.ly_direccion_entrega));
            }
        }
        // onClickCategory is called directly with the empty-status copy; the detail still opens
        // and shows the car.
        fragment.onClickCategory(new Gson().fromJson(empty, SolicitudesRealizadasResponse.class), "TODO"); // as a tap on its row
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_status) != null);
        assertEquals("Toyota  Corolla - 2020", text(ShadowDialog.getLatestDialog(), R.id.tv_car_descripcion));
    }

    @Test
    public void anAnswerArrivingAfterTheScreenIsGoneIsDropped() {
        SolicitudesRealizadasPresenter presenter = fragment.solicitudesRealizadasPresenter;
        // The presenter is kept from before destroy; the test passes if its failure callback
        // returns afterwards without throwing.
        home.pause().stop().destroy();
        presenter.onGetListResultFailed("Sin conexión"); // the list call still pending when the user left
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        // Same 400 check as for the finished list's model, with the same accepted message.
        TestBackend.assertEach400Fails(SolicitudesRealizadasModel.class, "Solicitud incorrecta");
    }
}
