/*
 * Drives the plans screen under Robolectric against a local test backend, signed in as the
 * customer account. Each test builds the screen through open, which waits until the plan spinner
 * holds three plans. Then select, pay and confirm act as the user would: pick a plan by its label,
 * type a card into the payment dialog fragment tagged "dialog", and accept the latest alert.
 * stored reads the subscription back from the saved user data, so each result is checked both on
 * screen and in preferences. The main looper is idled between clicks so that posted work and
 * fragment commits run before the next assertion.
 */
package com.syrolia.tukicar.ui.plansActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.model.Subscriptions;
import com.syrolia.tukicar.utils.PreferenceManager;

import com.syrolia.tukicar.model.PlansResponse;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import com.syrolia.tukicar.ui.plansActivity.MVP.PlansModel;

@RunWith(RobolectricTestRunner.class)
public class PlansActivityTest {

    /**
     * Each test gets a new backend, and tearDown stops it.
     */
    private BackendServer server;
    private PlansActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(TestBackend.CUSTOMER);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open() {
        activity = Robolectric.buildActivity(PlansActivity.class).setup().get();
        // getItems is null until the plans arrive, which is why the null check comes first; the
        // wait ends once all three plans are listed.
        TestBackend.waitFor(() -> activity.spinner_plans.getItems() != null && activity.spinner_plans.getItems().size() == 3);
    }

    private void select(String plan) {
        ListView list = activity.spinner_plans.getListView();
        // No match breaks the loop, so every position whose label equals the plan is clicked; if
        // none matches, the assertion below fails because the spinner text is unchanged.
        for (int i = 0; i < list.getCount(); i++)
            if (plan.equals(String.valueOf(list.getItemAtPosition(i)))) list.performItemClick(null, i, i);
        assertEquals(plan, activity.spinner_plans.getText().toString());
    }

    private static void confirm() {
        // Assumes an alert is showing: getLatestAlertDialog returns null when none has been shown,
        // and the call would then throw.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types a card into the payment dialog and sends it. */
    private DialogPaymentPlans pay(String number) {
        // The dialog fragment shown by the previous click is committed asynchronously, so the
        // looper must run before findFragmentByTag can see it.
        ShadowLooper.idleMainLooper();
        DialogPaymentPlans dialog = (DialogPaymentPlans) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // The card widget's first three children are taken as number, expiry and CVC fields, in
        // that order.
        ViewGroup card = dialog.card_multiline_widget;
        ((EditText) card.getChildAt(0)).setText(number);
        ((EditText) card.getChildAt(1)).setText("12/40");
        ((EditText) card.getChildAt(2)).setText("123");
        dialog.getDialog().findViewById(R.id.btn_continuar).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static Subscriptions stored() {
        return new PreferenceManager().getUserCata("userData").getSubscriptions();
    }

    @Test
    public void withoutPlanAPlanIsNeededBadCardStaysAndThePaymentServiceAnswersUnpaid() {
        open();
        // With no subscription, the current-plan label and the cancel link stay hidden.
        assertEquals(View.GONE, activity.tv_name_plan.getVisibility());
        assertEquals(View.GONE, activity.tv_cancelar.getVisibility());
        activity.findViewById(R.id.btn_contratar).performClick();
        assertEquals("Porfavor, seleccione un plan!", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame

        // Without a subscription the payment dialog opens with no confirmation first.
        select("Plan Básico");
        assertEquals(View.VISIBLE, activity.ly_descripcion.getVisibility());
        assertEquals("Gestión de la reparación en taller; tú llevas y recoges el vehículo.", activity.tv_descripcion.getText().toString());
        activity.findViewById(R.id.btn_contratar).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The first number fails the card check: a toast appears and the dialog is left open for
        // another try.
        DialogPaymentPlans dialog = pay("4242424242424241");
        assertEquals("Datos de tarjeta incorrectos", ShadowToast.getTextOfLatestToast());
        assertNotNull(dialog.getDialog());
        // Without the PaidStripe shadow, the accepted card still ends in the add-payment-method
        // error, so no subscription is stored and the plan label stays hidden.
        pay("4242424242424242");
        assertEquals("Ocurrio un error al agregar el método de pago", ShadowToast.getTextOfLatestToast());
        assertNull(stored());
        assertEquals(View.GONE, activity.tv_name_plan.getVisibility());
    }

    @Test
    @Config(shadows = TestBackend.PaidStripe.class)
    public void paidPlanThenSamePlanIsRefusedChangeIsConfirmedAndPaidThenCancelled() {
        open();
        select("Plan Conductor");
        activity.findViewById(R.id.btn_contratar).performClick();
        // The dialog shows the plan's price before it is paid: 29.0€ for Plan Conductor, and 9.0€
        // for Plan Básico below.
        assertEquals("29.0€", pay("4242424242424242").tv_monto.getText().toString());
        TestBackend.waitFor(() -> "Plan actual: Plan Conductor".equals(activity.tv_name_plan.getText().toString()));
        assertEquals("active", stored().getStatus());
        // After a successful payment the payment dialog is removed.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        activity.findViewById(R.id.btn_contratar).performClick();
        assertEquals("Ya tienes este plan contratado", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();

        select("Plan Básico");
        // The id is kept so that the end of this test can show that a plan change updates the same
        // subscription instead of creating a new one.
        String subscription = stored().getIdStripeSubscription();
        activity.findViewById(R.id.btn_contratar).performClick();
        // With a subscription present, the payment dialog is preceded by this confirmation naming
        // the old plan and the new one.
        assertEquals("Actualmente posees la suscripción Plan Conductor \n¿Estas seguro que deseas actualizar la suscripción por Plan Básico?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        assertEquals("9.0€", pay("4242424242424242").tv_monto.getText().toString());
        TestBackend.waitFor(() -> "Plan actual: Plan Básico".equals(activity.tv_name_plan.getText().toString()));
        assertEquals("Suscrito al Plan Básico", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(subscription, stored().getIdStripeSubscription());

        // Cancelling also asks for confirmation; once it is done the cancel link is hidden and the
        // stored status becomes inactive.
        activity.tv_cancelar.performClick();
        confirm();
        TestBackend.waitFor(() -> activity.tv_cancelar.getVisibility() == View.GONE);
        assertEquals("Suscripción cancelada", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("inactive", stored().getStatus());
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        TestBackend.assertEach400Fails(PlansModel.class, "Solicitud incorrecta");
    }

    @Test
    public void plansThatArriveAfterTheScreenIsClosedAreDropped() {
        System.setProperty("tukicar.api.url", "http://127.0.0.1:1"); // its own request finds no server
        // The screen is set up and then destroyed before any plans can arrive.
        PlansActivity closed = Robolectric.buildActivity(PlansActivity.class).setup().destroy().get();
        // A late answer of the model reaches the presenter the closed screen made.
        closed.plansPresenter.onGetPlansSuccess(new ArrayList<>(Collections.singletonList(new PlansResponse())));
        // The spinner keeps no items, so the presenter does not fill a destroyed screen.
        assertNull(closed.spinner_plans.getItems());
    }
}
