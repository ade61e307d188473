/*
 * Covers the payment-method screen under Robolectric with a local backend and a signed-in
 * customer, building the activity in setUp. Cards are entered through DialogPayment, found by the
 * tag "dialog", whose card widget fields continueWith fills by position. Under the
 * TestBackend.PaidStripe shadow the payment service accepts the card; without it the card is
 * answered unpaid. The customer's stored last4 in preferences shows which outcome was kept. Two
 * tests recreate the activity mid-flow to check that the dialog survives and that a late answer is
 * handled.
 */
package com.syrolia.tukicar.ui.payment_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicar.utils.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import com.syrolia.tukicar.ui.payment_activity.MVP.PaymentModel;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {

    private BackendServer server;
    private PaymentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.signIn(TestBackend.CUSTOMER);
        activity = Robolectric.buildActivity(PaymentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void addCard(String number) {
        activity.findViewById(R.id.btn_agregar).performClick();
        // Idles before the lookup so the dialog fragment is attached, and again after Continuar so
        // an answer posted to the main looper is delivered.
        ShadowLooper.idleMainLooper();
        continueWith(number);
        ShadowLooper.idleMainLooper();
    }

    /** Fills the shown card dialog and taps Continuar; the payment service answers on the main looper. */
    private void continueWith(String number) {
        DialogPayment dialog = (DialogPayment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // The widget's first three children are number, expiry and CVC, in that order.
        ViewGroup card = dialog.card_multiline_widget;
        ((EditText) card.getChildAt(0)).setText(number);
        ((EditText) card.getChildAt(1)).setText("12/40");
        ((EditText) card.getChildAt(2)).setText("123");
        dialog.getDialog().findViewById(R.id.btn_continuar).performClick();
    }

    @Test
    public void guaranteeHelpOpensAndClosesAndTheCardIsAnsweredUnpaid() {
        // With no card saved the empty-state layout shows and the method row is hidden.
        assertEquals(View.VISIBLE, activity.layoutcajaytex.getVisibility());
        assertEquals(View.GONE, activity.rl_metodo.getVisibility());

        activity.findViewById(R.id.civ_help).performClick();
        ShadowLooper.idleMainLooper();
        DialogAcercaGarantia help = (DialogAcercaGarantia) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue(help.getDialog().isShowing());
        help.ivBack.performClick();
        ShadowLooper.idleMainLooper();
        // Back closes the help dialog and removes its fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));

        addCard("4000056655665556");
        assertEquals("Ocurrio un error al agregar el método de pago", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.layoutcajaytex.getVisibility());
        // The unpaid answer saves no card, so last4 stays null.
        assertNull(new PreferenceManager().getUserCata("userData").getCustomer().getLast4());
    }

    @Test
    @Config(shadows = TestBackend.PaidStripe.class)
    public void cardIsSavedThroughThePaymentServiceThenDeleted() {
        addCard("4000056655665556");
        TestBackend.waitFor(() -> activity.rl_metodo.getVisibility() == View.VISIBLE);
        // Both the shown and stored last four digits come from 4000056655665556.
        assertEquals("5556", activity.tv_metodo_pago.getText().toString());
        assertEquals("Datos actualizados", ShadowToast.getTextOfLatestToast());
        assertEquals("5556", new PreferenceManager().getUserCata("userData").getCustomer().getLast4());

        activity.findViewById(R.id.iv_trash).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the deletion is confirmed the empty layout returns and last4 is cleared.
        TestBackend.waitFor(() -> activity.layoutcajaytex.getVisibility() == View.VISIBLE);
        assertEquals("Tarjeta eliminada", ShadowToast.getTextOfLatestToast());
        assertNull(new PreferenceManager().getUserCata("userData").getCustomer().getLast4());
    }

    @Test
    public void a400WithAnEmptyOrNonJsonBodyEndsInTheFailureCallback() throws Exception {
        TestBackend.assertEach400Fails(PaymentModel.class, "Solicitud incorrecta");
    }

    @Test
    @Config(shadows = TestBackend.PaidStripe.class)
    public void theCardDialogOutlivesARotation() {
        ActivityController<PaymentActivity> screen = Robolectric.buildActivity(PaymentActivity.class).setup();
        screen.get().findViewById(R.id.btn_agregar).performClick();
        ShadowLooper.idleMainLooper();
        screen.recreate(); // the system recreates the dialog, without the listener it was given
        activity = screen.get();
        // The card is entered in the dialog the system recreated.
        continueWith("4000056655665556");
        screen.recreate(); // the payment service answers after the dialog that asked is gone
        activity = screen.get();
        ShadowLooper.idleMainLooper();
        // The card is entered again in the dialog present after the second recreation; the wait
        // requires the method row to show and last4 to be stored.
        continueWith("4000056655665556");
        TestBackend.waitFor(() -> activity.rl_metodo.getVisibility() == View.VISIBLE);
        assertEquals("5556", new PreferenceManager().getUserCata("userData").getCustomer().getLast4());
    }

    @Test
    public void theUnpaidAnswerToADialogRotatedAwayIsDropped() {
        ActivityController<PaymentActivity> screen = Robolectric.buildActivity(PaymentActivity.class).setup();
        activity = screen.get();
        activity.findViewById(R.id.btn_agregar).performClick();
        ShadowLooper.idleMainLooper();
        continueWith("4000056655665556");
        screen.recreate();
        ShadowLooper.idleMainLooper();
        // The unpaid answer comes after recreation, yet the card dialog is still attached.
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
