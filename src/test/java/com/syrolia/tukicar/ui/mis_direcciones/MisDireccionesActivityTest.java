/*
 * Drives the saved-addresses screen end to end under Robolectric against a local backend that each
 * test starts, with the customer signed in and two allowed zip codes stored before the activity
 * opens. Every test starts from the two addresses that setUp waits for. It then works the add/edit
 * dialog found by the tag "dialog", the Places search whose answer pickPlace feeds back, and the
 * row popup menu reached by rowMenu. Whether a picked place is accepted depends on the static
 * HostGeocoder.found, so a test sets it before picking and tearDown empties it again.
 */
package com.syrolia.tukicar.ui.mis_direcciones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import com.syrolia.tukicar.ui.mis_direcciones.MVP.MisDireccionesModel;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MisDireccionesActivityTest.HostGeocoder.class)
public class MisDireccionesActivityTest {

    /**
     * The host's geocoding service: Robolectric's ShadowGeocoder keeps its answer per Geocoder
     * object, and the dialog makes a new one for each place, so the answer is kept for all here.
     */
    @Implements(Geocoder.class)
    public static class HostGeocoder {
        /**
         * Static so every Geocoder the dialog creates returns the same list; tests assign it
         * before picking, and null models no answer at all.
         */
        static List<Address> found = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Returns the shared list whatever the coordinates or maxResults.
            return found;
        }
    }

    private BackendServer server;
    private MisDireccionesActivity activity;
    private RecyclerView recycler;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(TestBackend.CUSTOMER);
        // As HomeActivity.updateListZipcode stores the zip codes of GET /api/zipCodes (Gson of the list).
        new PreferenceManager().putString("ArrayZipTAG", "[{\"zip_code\":\"28004\"},{\"zip_code\":\"28014\"}]");
        // Zip codes 28004 and 28014 are stored before the build; the tests show 28004 accepted and
        // 41004 refused.
        activity = Robolectric.buildActivity(MisDireccionesActivity.class).setup().get();
        recycler = activity.findViewById(R.id.recycler);
        // Loading is asynchronous, so setUp blocks until both fixture addresses are bound; every
        // test counts rows from this baseline of 2.
        TestBackend.waitFor(() -> recycler.getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        server.stop();
        // The static answer outlives the test instance, so it is reset here.
        HostGeocoder.found = Collections.emptyList();
    }

    private static Address postalCode(String zip) {
        Address a = new Address(new Locale("es", "ES"));
        a.setPostalCode(zip);
        return a;
    }

    private DialogAgregarDireccion dialog() {
        // Found by tag, so it returns null once the dialog is dismissed; use it only while a
        // dialog is showing.
        return (DialogAgregarDireccion) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /** Taps the address field and picks the first place the Places search finds for text. */
    private void pickPlace(String text) {
        dialog().et_direccion.performClick();
        // Tapping the field starts the Places search for a result; the captured intent lets its
        // answer be routed back.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        // The search views are reached by position: under the content root's first child, the
        // query field is index 0 and the result list index 1.
        AutocompleteActivity places = Robolectric.buildActivity(AutocompleteActivity.class, search.intent).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        EditText query = (EditText) screen.getChildAt(0);
        ListView found = (ListView) screen.getChildAt(1);
        query.setText(text);
        // Results arrive asynchronously after typing, so it waits for at least one before clicking
        // the first.
        TestBackend.waitFor(() -> found.getAdapter().getCount() > 0);
        found.performItemClick(null, 0, 0);
        // Hands the search screen's result code and data back as the answer to the original
        // request, which is what triggers the dialog's geocoder zone check.
        shadowOf(activity).receiveResult(search.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
    }

    private View row(int position) {
        // Measure and layout make the RecyclerView bind its rows; otherwise findViewByPosition
        // returns null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    private void rowMenu(int position, int item) {
        row(position).findViewById(R.id.iv_dots).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Invokes the popup's item listener directly with the chosen menu item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void addPickedPlaceThenEditAndDeleteIt() {
        HostGeocoder.found = List.of(postalCode("28004"));
        activity.findViewById(R.id.btn_agregar).performClick();
        // Idles so the dialog fragment is attached before dialog() looks it up.
        shadowOf(activity.getMainLooper()).idle();
        pickPlace("Génova");
        assertEquals("Calle de Génova 10", dialog().et_direccion.getText().toString());
        dialog().et_direccion_dos.setText("Oficina");
        dialog().btn_guardar.performClick();
        // The saved address becomes row index 2, after the two fixture rows.
        TestBackend.waitFor(() -> recycler.getAdapter().getItemCount() == 3);
        assertEquals("Dirección creada", ShadowToast.getTextOfLatestToast());
        assertEquals("Calle de Génova 10", ((TextView) row(2).findViewById(R.id.tv_direccion)).getText().toString());

        rowMenu(2, R.id.modificar);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("Oficina", dialog().et_direccion_dos.getText().toString());
        dialog().et_direccion_dos.setText("Oficina, 3º");
        dialog().btn_guardar.performClick();
        // Waiting for the progress bar too means the dialog reopened below reads the reloaded row.
        TestBackend.waitFor(() -> "Dirección actualizada".equals(ShadowToast.getTextOfLatestToast())
                && activity.progress.getVisibility() == View.GONE); // and the list reloaded
        rowMenu(2, R.id.modificar);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("Oficina, 3º", dialog().et_direccion_dos.getText().toString());
        dialog().dismiss();

        rowMenu(2, R.id.eliminar);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitFor(() -> recycler.getAdapter().getItemCount() == 2);
        assertEquals("Dirección eliminada", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void placeOutsideTheZoneOrWithoutPostalCodeIsRefusedAndTheAddressIsRequired() {
        activity.findViewById(R.id.btn_agregar).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // Set after the dialog opens; 41004 is not a stored zip code, so the place is refused and
        // the field stays empty.
        HostGeocoder.found = List.of(postalCode("41004"));
        pickPlace("Sevilla");
        assertEquals("Este código postal no pertenece a nuestra zona", ShadowToast.getTextOfLatestToast());
        assertEquals("", dialog().et_direccion.getText().toString());
        ShadowToast.reset();
        // An address without a postal code gets the same refusal.
        HostGeocoder.found = List.of(new Address(new Locale("es", "ES")));
        pickPlace("Génova");
        assertEquals("Este código postal no pertenece a nuestra zona", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        HostGeocoder.found = null; // no match, or no geocoding service on the device
        pickPlace("Génova");
        assertEquals("Este código postal no pertenece a nuestra zona", ShadowToast.getTextOfLatestToast());

        // After three refusals the field is still empty, so saving shows the required error and
        // keeps the dialog added.
        dialog().btn_guardar.performClick();
        assertEquals(activity.getString(R.string.error_field_required), dialog().et_direccion.getError().toString());
        assertTrue(dialog().isAdded());
    }

    @Test
    public void expiredSessionIsToldOnLoad() {
        PreferenceManager prefs = new PreferenceManager();
        com.syrolia.tukicar.model.UserData user = prefs.getUserCata("userData");
        // A token the backend rejects makes the next list load answer as an expired session.
        user.setToken("caducado");
        prefs.setUserData("userData", user);
        // A second screen opened with the changed token; the one from setUp is used only for
        // getString.
        Robolectric.buildActivity(MisDireccionesActivity.class).setup();
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.token_expired), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        TestBackend.assertEach400Fails(MisDireccionesModel.class, "Solicitud incorrecta");
    }
}
