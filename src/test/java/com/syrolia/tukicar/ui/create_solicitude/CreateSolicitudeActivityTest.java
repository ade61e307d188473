/*
 * Drives the request-creation wizard under Robolectric against a test backend that is started
 * before and stopped after each test, page by page through its view pager. open clears pending
 * intents, signs the customer in, builds the home from the next started intent, taps its
 * new-request row and builds the wizard from the intent that click leaves, storing it in wizard.
 * view, text, dialog and tapRow find widgets in the pager's page fragments and in the fragment
 * tagged "dialog". passTerms, toAddresses and pickDamages chain these into the earlier pages'
 * steps, so later tests reuse them. A finished request is read back through the same list call the
 * home uses.
 */
package com.syrolia.tukicar.ui.create_solicitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.api.LicenseApi;
import com.syrolia.tukicar.api.SolicitudRealizadasApi;
import com.syrolia.tukicar.model.LicenseDataRequest;
import com.syrolia.tukicar.model.SolicitudesRealizadasResponse;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.home.HomeActivity;
import com.syrolia.tukicar.ui.plansActivity.PlansActivity;
import com.syrolia.tukicar.ui.profile.MyProfileActivity;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicar.utils.RetrofitClient;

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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.syrolia.tukicar.ui.create_solicitude.mvp.CreateSolicitudeModel;

@RunWith(RobolectricTestRunner.class)
public class CreateSolicitudeActivityTest {

    /**
     * Backend for the current test; one test stops it on purpose to make the final send fail.
     */
    private BackendServer server;
    /**
     * Wizard under test, set by open or directly by a test; every page helper reads its fragment
     * manager, so it must be set before any of them runs.
     */
    private CreateSolicitudeActivity wizard;

    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call consumes one, and it
     * returns null when none is pending, which the failing-send test relies on.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Signs the customer in, opens the home and from it the wizard. */
    private ActivityController<CreateSolicitudeActivity> open() {
        // Clearing first means the two nextStarted calls below take the intent left pending after
        // sign-in and then the one the new-request row starts, not stale intents from earlier
        // steps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        TestBackend.signIn(TestBackend.CUSTOMER);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, nextStarted()).setup().get();
        home.findViewById(R.id.ly_nueva_solicitud).performClick();
        ActivityController<CreateSolicitudeActivity> c = Robolectric.buildActivity(CreateSolicitudeActivity.class, nextStarted()).setup();
        wizard = c.get();
        return c;
    }

    private View view(int page, int id) {
        // Page fragments are found by the pager adapter's "android:switcher:<container
        // id>:<position>" tag, so page is the zero-based pager position; a page whose fragment is
        // not yet created gives null here and a NullPointerException on getView.
        return wizard.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + page).getView().findViewById(id);
    }

    private String text(int page, int id) {
        return ((TextView) view(page, id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        // Idling the main looper runs what the click posted, such as shown dialogs and page
        // changes, before the test reads the result.
        ShadowLooper.idleMainLooper();
    }

    private Dialog dialog() {
        // Picker lists open as a DialogFragment under the tag "dialog"; getDialog gives its window
        // so that the recycler and buttons inside can be found.
        return ((DialogFragment) wizard.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
    }

    /** Waits for the open dialog's list to load and taps one of its rows. */
    private void tapRow(int row) {
        RecyclerView list = dialog().findViewById(R.id.recycler);
        // row is an adapter position; the holder is looked up again after the wait because it only
        // exists once the list has loaded and laid that row out.
        TestBackend.waitFor(() -> list.findViewHolderForAdapterPosition(row) != null);
        click(list.findViewHolderForAdapterPosition(row).itemView);
    }

    private static void sign(View pad) {
        // All three events share one timestamp; a down, a move and an up at different points make
        // a stroke, which page 0 requires before it accepts next.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 20, 0));
    }

    /** Page 0: signature and insurer (row 1, "Mutua Madrileña"), then on. */
    private void passTerms() {
        sign(view(0, R.id.signature_pad));
        click(view(0, R.id.et_mutua));
        tapRow(1);
        click(view(0, R.id.tv_next));
    }

    /** Pages 0 to 2: no courtesy car, the free vehicle (row 3), then on to the addresses page. */
    private void toAddresses() {
        passTerms();
        click(view(1, R.id.r_no_coche));
        click(view(1, R.id.tv_next));
        click(view(2, R.id.edit_vehiculo));
        tapRow(3);
        click(view(2, R.id.tv_next));
    }

    /** Page 4: ticks the given damage rows in the dialog and saves them. */
    private void pickDamages(int... rows) {
        click(view(4, R.id.et_problema));
        // Every row is tapped on the same open dialog before the save button closes it and writes
        // the chosen labels, one per line, into the damage field.
        for (int row : rows) tapRow(row);
        click(dialog().findViewById(R.id.btn_guardar));
    }

    /** The newest request of the customer's active list, as the home reads it. */
    private static SolicitudesRealizadasResponse lastActive(UserData user) throws java.io.IOException {
        // Uses the same client and list endpoint as the home, with the stored token; the last
        // element is taken as the newest, so an empty list throws IndexOutOfBoundsException and a
        // null body a NullPointerException.
        List<SolicitudesRealizadasResponse> active = RetrofitClient.getClient("https://api.example").create(SolicitudRealizadasApi.class)
                .getListSolicitudesRealizadas("Bearer " + user.getToken(), user.getId()).execute().body();
        return active.get(active.size() - 1);
    }

    private static void answer(int button) {
        // button is a DialogInterface constant such as BUTTON_POSITIVE, tapped on the most
        // recently shown AlertDialog.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
    }

    @Test
    public void customerWalksTheFivePagesAndTheNewRequestIsListed() throws Exception {
        // Signs in first so the stored user has a token for the uploads; both licence sides are
        // put so that page 1's default, which needs a courtesy car, finds a licence on file.
        TestBackend.signIn(TestBackend.CUSTOMER);
        UserData user = new PreferenceManager().getUserCata("userData");
        LicenseApi licence = RetrofitClient.getClient("https://api.example").create(LicenseApi.class);
        for (String side : new String[]{"front", "back"}) {
            licence.putPhotoLicense("Bearer " + user.getToken(), new LicenseDataRequest("iVBORw0KGgo=", side), user.getId()).execute();
        }
        // Subscribed before the wizard opens so the plan is in place when the wizard reaches the
        // addresses page.
        TestBackend.subscribe(server, "price_conductor_mensual");
        open();

        // Waits for the terms text to load so page 0 is complete before the signature is drawn.
        TestBackend.waitFor(() -> text(0, R.id.tv_terminos).startsWith("Condiciones del servicio"));
        passTerms();
        assertEquals(1, wizard.mViewPager.getCurrentItem());
        // Row 1 of the insurer list is stored as insurance id 2.
        assertEquals(2, (int) wizard.createSolicitudeRequest.getInsurance_id());
        assertTrue(wizard.createSolicitudeRequest.getFirma().startsWith("iVBOR")); // the signature as a Base64 PNG

        click(view(1, R.id.tv_next)); // default: case 1 with courtesy car, licence on file
        assertEquals(2, wizard.mViewPager.getCurrentItem());

        click(view(2, R.id.edit_vehiculo));
        tapRow(3); // Volkswagen Golf, the one in no active request
        assertEquals("Golf", text(2, R.id.edit_vehiculo));
        click(view(2, R.id.tv_next));
        assertEquals(3, wizard.mViewPager.getCurrentItem());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog()); // plan with driver: no offer

        click(view(3, R.id.et_direccion_recojo));
        tapRow(0);
        click(view(3, R.id.et_direccion_entrega));
        tapRow(1);
        assertEquals("Calle de Fuencarral 80, 28004 Madrid", text(3, R.id.et_direccion_entrega));
        click(view(3, R.id.et_fecha));
        // The day is set two days ahead, and the expected pick-up string below is formatted from
        // the same Calendar, so the check holds on any day the test runs.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(view(3, R.id.et_hora));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 9 and minute 5 are expected back as "09:05" in the stored pick-up time.
        time.updateTime(9, 5);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        click(view(3, R.id.tv_next));
        assertEquals(4, wizard.mViewPager.getCurrentItem());

        pickDamages(0, 4);
        assertEquals("Parte delantera\nLunas", text(4, R.id.et_problema));
        click(view(4, R.id.btn_guardar));
        // peekNextStartedActivity does not consume the intent, so waiting on it leaves the home
        // intent for nextStarted to check.
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class, shadowOf(nextStarted()).getIntentClass());
        assertEquals("Solicitud creada con éxito", ShadowToast.getTextOfLatestToast());

        SolicitudesRealizadasResponse made = lastActive(user);
        // Row 3 of the vehicle list is stored as customer vehicle id 4, and the first pick-up
        // address row as address id 1.
        assertEquals(4, (int) made.getCustomerVehicleId());
        assertEquals(1, (int) made.getPickUpAddressId());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 09:05", made.getDateTimePickUp());
        // needsVehicle is 1 because page 1 was left on its default courtesy-car option.
        assertEquals(1, (int) made.getNeedsVehicle());
    }

    @Test
    public void termsAndCaseRulesAndBackLeavePageByPage() {
        ActivityController<CreateSolicitudeActivity> first = open();
        // Page 0 checks the signature before the insurer: a press with neither gives the signature
        // toast, and only after signing does the insurer toast show, with the pager still on page
        // 0.
        click(view(0, R.id.tv_next));
        assertEquals("Se requiere su firma", ShadowToast.getTextOfLatestToast());
        sign(view(0, R.id.signature_pad));
        click(view(0, R.id.tv_next));
        assertEquals("Seleccione su mutua", ShadowToast.getTextOfLatestToast());
        assertEquals(0, wizard.mViewPager.getCurrentItem());
        click(view(0, R.id.et_mutua));
        tapRow(1);
        click(view(0, R.id.tv_next));

        click(view(1, R.id.r_inmovilizante)); // offers a call to the admin
        answer(DialogInterface.BUTTON_POSITIVE);
        // The positive answer starts an intent whose data is the tel: URI.
        assertEquals("tel:900000000", nextStarted().getDataString());
        click(view(1, R.id.r_no_coche)); // no courtesy car: no licence needed
        click(view(1, R.id.tv_next));
        assertEquals(2, wizard.mViewPager.getCurrentItem());
        // Each page's back control moves the pager back one page; on page 0 it finishes the
        // activity.
        click(view(2, R.id.civ_back));
        assertEquals(1, wizard.mViewPager.getCurrentItem());
        click(view(1, R.id.civ_back));
        assertEquals(0, wizard.mViewPager.getCurrentItem());
        click(view(0, R.id.civ_back));
        assertTrue(wizard.isFinishing());
        // The first controller is destroyed before the second wizard is built so only one runs.
        first.destroy();

        // A new wizard starts again from the defaults (courtesy car), and this customer has no licence photos.
        wizard = Robolectric.buildActivity(CreateSolicitudeActivity.class).setup().get();
        // The second wizard is built without the home's intent and still opens on page 0, so
        // passTerms works on it.
        passTerms();
        // Next on the default courtesy-car option keeps the pager on page 1 and shows an alert
        // instead, because this customer has stored no licence photos in this backend.
        click(view(1, R.id.tv_next));
        assertEquals(1, wizard.mViewPager.getCurrentItem());
        answer(DialogInterface.BUTTON_POSITIVE); // "Ir a perfil"
        Intent profile = nextStarted();
        assertEquals(MyProfileActivity.class, shadowOf(profile).getIntentClass());
        // The profile intent carries licenseExtra set to 1, and the wizard finishes after starting
        // it.
        assertEquals(1, profile.getIntExtra("licenseExtra", 0));
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void vehicleAddressAndDamagePagesAskForWhatIsMissing() throws Exception {
        TestBackend.signIn(TestBackend.CUSTOMER);
        TestBackend.subscribe(server, "price_conductor_mensual");
        open();
        passTerms();
        // Choosing no courtesy car needs no licence, so this test reaches page 2 without uploads.
        click(view(1, R.id.r_no_coche));
        click(view(1, R.id.tv_next));
        click(view(2, R.id.tv_next));
        assertEquals("Porfavor, seleccione el vehículo", ShadowToast.getTextOfLatestToast());
        click(view(2, R.id.edit_vehiculo));
        // A vehicle already in an open request is refused with a toast while the list dialog stays
        // open, so the next tapRow picks from the same list.
        tapRow(0); // Seat Ibiza, in an open request
        assertEquals("Este vehículo ya se encuentra asignado a una solicitud", ShadowToast.getTextOfLatestToast());
        tapRow(3);
        click(view(2, R.id.tv_next));

        // Page 3 reports the first missing field on each press: pick-up address, then date, then
        // time; the delivery address is not required, as page 4 is reached without one.
        click(view(3, R.id.tv_next));
        assertEquals(wizard.getString(R.string.error_field_required), ShadowToast.getTextOfLatestToast());
        click(view(3, R.id.et_direccion_recojo));
        tapRow(0);
        click(view(3, R.id.tv_next));
        assertEquals("Introduce la fecha de recogida", ShadowToast.getTextOfLatestToast());
        click(view(3, R.id.et_fecha));
        // Confirming the pickers without changing them accepts their initial values, which is
        // enough to fill the fields.
        click(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(view(3, R.id.tv_next));
        assertEquals("Introduce la hora de recojida", ShadowToast.getTextOfLatestToast());
        click(view(3, R.id.et_hora));
        click(((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(view(3, R.id.tv_next));
        assertEquals(4, wizard.mViewPager.getCurrentItem());

        // Damage rules: none selected gives one toast, a single zone another, and two zones pass.
        click(view(4, R.id.btn_guardar));
        assertEquals("No tiene daños seleccionados", ShadowToast.getTextOfLatestToast());
        pickDamages(2);
        click(view(4, R.id.btn_guardar));
        assertEquals("Debe seleccionar al menos dos zonas (partes)", ShadowToast.getTextOfLatestToast());
        pickDamages(2, 5);
        // With the backend stopped the send fails: the internal-server-error toast shows, the
        // pager stays on page 4 and no activity is started.
        server.stop(); // the send cannot reach the server
        click(view(4, R.id.btn_guardar));
        TestBackend.waitFor(() -> wizard.getString(R.string.internal_server_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, wizard.mViewPager.getCurrentItem());
        assertEquals(null, nextStarted());
    }

    @Test
    public void withoutPlanTheFreePathSendsTheRequest() throws Exception {
        // No plan is subscribed here, so reaching the addresses page shows an alert offering a
        // free path.
        open();
        UserData user = new PreferenceManager().getUserCata("userData");
        toAddresses();
        assertEquals("¡Hola, Laura Gómez!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Hemos detectado que posees un plan que no incluye driver"));
        // Continuing free goes straight from page 2 to page 4, skipping the addresses page.
        answer(DialogInterface.BUTTON_POSITIVE); // "Continuar gratuito"
        assertEquals(4, wizard.mViewPager.getCurrentItem());
        pickDamages(0, 1);
        click(view(4, R.id.btn_guardar));
        TestBackend.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class, shadowOf(nextStarted()).getIntentClass());
        assertEquals("Solicitud creada con éxito", ShadowToast.getTextOfLatestToast());
        SolicitudesRealizadasResponse made = lastActive(user);
        assertEquals(4, (int) made.getCustomerVehicleId());
        // On the free path no pick-up address is sent, and the pick-up date starts with today's
        // date.
        assertEquals(null, made.getPickUpAddressId());
        assertTrue(made.getDateTimePickUp().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void planWithoutDriverOffersThePlans() throws Exception {
        TestBackend.signIn(TestBackend.CUSTOMER);
        // A basic plan without driver: the alert names the plan, and its negative button opens the
        // plans screen and finishes the wizard.
        TestBackend.subscribe(server, "price_basico_mensual");
        open();
        toAddresses();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("plan Plan Básico que no incluye driver"));
        answer(DialogInterface.BUTTON_NEGATIVE); // "Ver planes"
        assertEquals(PlansActivity.class, shadowOf(nextStarted()).getIntentClass());
        assertTrue(wizard.isFinishing());
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        // The same check is made for each screen's model in these tests; only the accepted message
        // text differs by model.
        TestBackend.assertEach400Fails(CreateSolicitudeModel.class, "Solicitud incorrecta|Error no capturado");
    }
}
