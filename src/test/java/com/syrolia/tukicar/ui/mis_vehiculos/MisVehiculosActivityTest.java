/*
 * Exercises the vehicles screen under Robolectric against a local backend started and signed in
 * per test, where the fixture customer owns four vehicles that open() waits for. Tests that must
 * be allowed to add subscribe the customer to a plan before opening the screen. They walk the
 * create and edit dialogs through the brand, model and colour pickers with pick(), and the row
 * menu with rowMenu(). restartWith serves an edited copy of the backend data when a test needs
 * data the fixture lacks, such as no open requests or a brand with no models. shown() idles the
 * main looper before searching, so fragments added by a click are found.
 */
package com.syrolia.tukicar.ui.mis_vehiculos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.ui.dialogPickColores.DialogPickColores;
import com.syrolia.tukicar.ui.dialogPickModelos.DialogPickModelos;
import com.syrolia.tukicar.ui.dialogPickMutua.DialogPickMutua;
import com.syrolia.tukicar.ui.dialogPickmarcas.DialogPickMarcas;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import backend.BackendServer;
import com.syrolia.tukicar.ui.mis_vehiculos.MVP.MisVehiculosContract;
import com.syrolia.tukicar.ui.mis_vehiculos.MVP.MisVehiculosModel;

@RunWith(RobolectricTestRunner.class)
public class MisVehiculosActivityTest {

    private BackendServer server;
    private MisVehiculosActivity activity;
    private RecyclerView recycler;

    @Before
    public void setUp() throws Exception {
        // No plan is set here: one test needs the customer without a plan before subscribing.
        server = TestBackend.start();
        TestBackend.signIn(TestBackend.CUSTOMER);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        // Opened per test instead of in setUp because any plan has to be subscribed before the
        // screen loads.
        activity = Robolectric.buildActivity(MisVehiculosActivity.class).setup().get();
        recycler = activity.findViewById(R.id.recycler);
        // The fixture has four vehicles; waits for the asynchronous load before any row is
        // touched.
        TestBackend.waitFor(() -> recycler.getAdapter().getItemCount() == 4);
    }

    private <T extends Fragment> T shown(Class<T> type) {
        ShadowLooper.idleMainLooper();
        // Returns the first attached fragment of the type, or null when none is shown.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        // Forces every row to bind; 4000 pixels leaves room for the fifth row used after an add.
        list.layout(0, 0, 1000, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps field until its picker opens (its list loads from the Firebase database), chooses text in it. */
    private void pick(View field, Class<? extends DialogFragment> picker, String text) {
        // Taps repeatedly until the picker is shown, since it only opens once its list has loaded.
        TestBackend.waitFor(() -> {
            field.performClick();
            return shown(picker) != null;
        });
        View dialog = shown(picker).getDialog().getWindow().getDecorView();
        dialog.findViewById(R.id.searchable_spinner).performClick();
        // The searchable spinner shows its choices in an alert dialog whose view holds the list as
        // its second child.
        ListView list = (ListView) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(1);
        // Clicks every item whose text matches, not only the first.
        for (int i = 0; i < list.getCount(); i++) if (text.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        // The choice reaches the form field only when Seleccionar is tapped.
        dialog.findViewById(R.id.btn_seleccionar).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void rowMenu(int position, int item) {
        row(recycler, position).findViewById(R.id.iv_dots).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    private String text(int position, int id) {
        return ((TextView) row(recycler, position).findViewById(id)).getText().toString();
    }

    @Test
    public void addWithinThePlanThenEditAndDelete() throws Exception {
        // Conductor plan, which allows five, so one add fits on top of the four fixture vehicles.
        TestBackend.subscribe(server, "price_conductor_mensual");
        open();
        activity.findViewById(R.id.btn_agregar).performClick();
        DialogCrearVehiculo form = shown(DialogCrearVehiculo.class);
        pick(form.et_marca, DialogPickMarcas.class, "Seat");
        pick(form.et_modelo, DialogPickModelos.class, "León");
        pick(form.et_color, DialogPickColores.class, "Azul");
        form.et_ano.setText("2021");
        form.et_matricula.setText("4321 XYZ");
        form.et_mutua.performClick();
        RecyclerView insurers = shown(DialogPickMutua.class).getDialog().findViewById(R.id.recycler);
        // The insurer picker lists five insurers; row 2 is Allianz.
        TestBackend.waitFor(() -> insurers.getAdapter().getItemCount() == 5);
        row(insurers, 2).performClick();
        assertEquals("Allianz", form.et_mutua.getText().toString());
        form.btn_guardar.performClick();
        TestBackend.waitFor(() -> recycler.getAdapter().getItemCount() == 5);
        assertEquals("Vehículo creado", ShadowToast.getTextOfLatestToast());
        assertNull(shown(DialogCrearVehiculo.class));
        // The row text is brand, two spaces, model, " - ", year.
        assertEquals("Seat  León - 2021", text(4, R.id.tv_vehiculo_descripcion));

        // Plan Conductor allows 5 vehicles.
        activity.findViewById(R.id.btn_agregar).performClick();
        // With five vehicles the plan is full, so the tap only shows a toast and opens no form.
        assertEquals("Su plan no tiene capacidad para añadir mas coches", ShadowToast.getTextOfLatestToast());
        assertNull(shown(DialogCrearVehiculo.class));

        rowMenu(4, R.id.modificar);
        DialogEditarVehiculo edit = shown(DialogEditarVehiculo.class);
        // The plate typed as "4321 XYZ" is shown without its space, which is why the edited "1111
        // BBB" is later matched as "1111BBB".
        assertEquals("4321XYZ", edit.et_matricula.getText().toString());
        edit.et_matricula.setText("1111 BBB");
        edit.btn_guardar.performClick();
        TestBackend.waitFor(() -> "Vehículo actualizado".equals(ShadowToast.getTextOfLatestToast()));
        // The toast and the reloaded row are awaited separately, as the row can update after the
        // toast.
        TestBackend.waitFor(() -> text(4, R.id.tv_matricula).endsWith("1111BBB"));

        rowMenu(4, R.id.eliminar);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting the added vehicle brings the list back to the four fixture rows.
        TestBackend.waitFor(() -> recycler.getAdapter().getItemCount() == 4);
        assertEquals("Vehículo eliminado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noPlanNoFormAndFormNeedsEveryFieldAndAnInsurerAndVehicleInUseStays() throws Exception {
        // Opened before any subscription, so the customer has no plan and the add button only
        // shows a toast.
        open();
        activity.findViewById(R.id.btn_agregar).performClick();
        assertEquals("No tienes un plan asignado", ShadowToast.getTextOfLatestToast());
        assertNull(shown(DialogCrearVehiculo.class));

        TestBackend.subscribe(server, "price_conductor_mensual");
        // Reopened after subscribing so a new screen loads the plan.
        open();
        activity.findViewById(R.id.btn_agregar).performClick();
        DialogCrearVehiculo form = shown(DialogCrearVehiculo.class);
        // Saving the empty form flags brand, the first required field.
        form.btn_guardar.performClick();
        assertEquals(activity.getString(R.string.error_field_required), form.et_marca.getError().toString());
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame
        // Every text field filled with X clears the required errors, leaving the insurer as the
        // only missing choice.
        for (TextView field : new TextView[]{form.et_marca, form.et_modelo, form.et_ano, form.et_color, form.et_matricula}) field.setText("X");
        form.btn_guardar.performClick();
        assertNull(form.et_marca.getError());
        assertEquals("Porfavor, seleccione la mutua", form.et_mutua.getError().toString());
        form.closeDialog();

        // Seat Ibiza is in an open request: the server's 400 message is shown and the list stays.
        rowMenu(0, R.id.eliminar);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> "El vehículo está en una solicitud en curso".equals(ShadowToast.getTextOfLatestToast()));
        // The refused delete leaves all four rows in place.
        assertEquals(4, recycler.getAdapter().getItemCount());
    }

    /** Restarts the backend replacement on a changed copy of its data file; the customer signs in with the plan of priceId. */
    private void restartWith(Consumer<JsonObject> change, String priceId) throws Exception {
        // Reads the fixture data file relative to the working directory and lets change edit the
        // parsed JSON before it is written to a temporary file.
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/backend-data.json"))).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("backend-data", ".json");
        Files.writeString(file, data.toString());
        server.stop();
        // Set only while the server starts so it loads the copy, then cleared so later starts in
        // the same JVM read the normal file.
        System.setProperty("tukicar.backend.data", file.toString());
        server = TestBackend.start();
        System.clearProperty("tukicar.backend.data");
        // Sign-in and the plan are redone against the restarted server.
        TestBackend.signIn(TestBackend.CUSTOMER);
        TestBackend.subscribe(server, priceId);
    }

    @Test
    public void aReloadWithNoVehiclesFreesThePlanAndAListWithoutABodyIsAFailure() throws Exception {
        // No request holds a vehicle, so all 4 can be deleted; Plan Básico allows 2.
        restartWith(data -> data.add("customer_requests", new JsonArray()), "price_basico_mensual");
        open();
        // Four vehicles exceed Plan Básico's two, so adding is refused.
        activity.findViewById(R.id.btn_agregar).performClick();
        assertEquals("Su plan no tiene capacidad para añadir mas coches", ShadowToast.getTextOfLatestToast());
        // Deletes over HTTP behind the screen's back; the swipe refresh then makes the screen
        // reload an empty list.
        for (int id = 1; id <= 4; id++) TestBackend.call(server.url(), "DELETE", "/api/customerVehicles/" + id, null);
        TestBackend.refresh(activity.swipeRefresh);
        TestBackend.waitFor(() -> recycler.getAdapter().getItemCount() == 0);
        // With no vehicles the plan has room again, so the form opens.
        activity.findViewById(R.id.btn_agregar).performClick();
        assertNotNull(shown(DialogCrearVehiculo.class));

        List<String> calls = new ArrayList<>();
        // answerEvery starts a server that replies 204 with an empty body; the recorder logs each
        // callback the model makes into calls.
        HttpServer bodiless = TestBackend.answerEvery(204, "");
        new MisVehiculosModel().getListVehicles("token", TestBackend.recorder(MisVehiculosContract.ModelResultListener.class, calls));
        TestBackend.waitFor(() -> !calls.isEmpty());
        bodiless.stop(0);
        // Exactly one callback is recorded: the failure, with the 204 status in its message.
        assertEquals("[onGetListResultFailed: Ha ocurrido un error 204]", calls.toString());
    }

    /** Picks a model of the brand loaded, then Dacia, which has none: no model is offered then. */
    private void daciaAfterAModel(EditText marca, EditText modelo, ProgressBar progress) {
        // A model is picked first, so one is already set when the brand changes to Dacia.
        pick(modelo, DialogPickModelos.class, "León");
        pick(marca, DialogPickMarcas.class, "Dacia");
        // Waits for the brand's model load to finish before tapping the model field.
        TestBackend.waitFor(() -> progress.getVisibility() == View.GONE);
        ShadowToast.reset();
        modelo.performClick();
        // The toast was reset above, so this one comes from the model tap.
        assertEquals("No tienes modelos disponibles", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBrandWithoutModelsOffersNoneInBothFormsAndTheEditFormWorksWithoutAVehicle() throws Exception {
        // Adds a sixth brand, Dacia, to the Firebase brand list in the copied data, with no models
        // for it.
        restartWith(data -> data.getAsJsonObject("firebase").getAsJsonArray("marcas")
                .add(JsonParser.parseString("{\"id\":6,\"Nombre\":\"Dacia\",\"Slug\":\"dacia\"}")), "price_conductor_mensual");
        open();
        activity.findViewById(R.id.btn_agregar).performClick();
        DialogCrearVehiculo form = shown(DialogCrearVehiculo.class);
        daciaAfterAModel(form.et_marca, form.et_modelo, form.progress); // the first brand's models load with the form
        form.closeDialog();

        // Made with the no-argument constructor and shown directly, so no vehicle is passed.
        DialogEditarVehiculo edit = new DialogEditarVehiculo(); // no vehicle: nothing prefilled
        activity.showDialog(edit);
        ShadowLooper.idleMainLooper();
        // Seat is picked first so León is offered when the helper picks a model.
        pick(edit.et_marca, DialogPickMarcas.class, "Seat");
        daciaAfterAModel(edit.et_marca, edit.et_modelo, edit.progress);
    }

    @Test
    public void pickersRebuiltByTheSystemOpenWithoutTheirList() throws Exception {
        TestBackend.subscribe(server, "price_conductor_mensual");
        ActivityController<MisVehiculosActivity> screen = Robolectric.buildActivity(MisVehiculosActivity.class).setup();
        activity = screen.get();
        activity.findViewById(R.id.btn_agregar).performClick();
        DialogCrearVehiculo form = shown(DialogCrearVehiculo.class);
        // Opens the three pickers in turn; each wait retaps until its picker is shown.
        TestBackend.waitFor(() -> { form.et_marca.performClick(); return shown(DialogPickMarcas.class) != null; });
        TestBackend.waitFor(() -> { form.et_modelo.performClick(); return shown(DialogPickModelos.class) != null; });
        TestBackend.waitFor(() -> { form.et_color.performClick(); return shown(DialogPickColores.class) != null; });
        screen.recreate(); // as after a rotation: the pickers come back with no list set
        activity = screen.get();
        for (Class<? extends DialogFragment> picker : List.of(DialogPickMarcas.class, DialogPickModelos.class, DialogPickColores.class)) {
            SearchableSpinner spinner = shown(picker).getDialog().findViewById(R.id.searchable_spinner);
            // After recreation each picker's spinner adapter holds no items.
            assertEquals(0, spinner.getAdapter().getCount());
        }
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        TestBackend.assertEach400Fails(MisVehiculosModel.class, "Solicitud incorrecta");
    }
}
