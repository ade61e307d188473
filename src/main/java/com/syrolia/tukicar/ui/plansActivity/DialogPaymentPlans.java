/*
 * Shows a dialog with the plan's name and price and a Stripe card entry widget. When the user taps
 * continue, it validates the card and asks Stripe for a token, hands the token id to the
 * registered listener and then closes. setData must be called before the dialog is created,
 * because onCreateDialog reads the plan. setListener must be called before a tap can succeed. A
 * blocking MaterialDialog and the usarBoton flag keep a second tap from starting another token
 * request while one is pending.
 */
package com.syrolia.tukicar.ui.plansActivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.PlansResponse;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardMultilineWidget;

public class DialogPaymentPlans extends DialogFragment {
    private static final String TAG = DialogPaymentPlans.class.getSimpleName();

    @BindView(R.id.card_multiline_widget)
    CardMultilineWidget card_multiline_widget;
    @BindView(R.id.progress)
    ProgressBar progress;
    /**
     * Set only through setListener; onAttach does not take it from the context. It is cleared in
     * onDetach.
     */
    OnDialogPaymentAccept mListener;
    @BindView(R.id.tv_name_plan)
    TextView tv_name_plan;
    @BindView(R.id.tv_monto)
    TextView tv_monto;

    private LinearLayoutManager llm;
    /**
     * True when a new token request may start. It is set false on tap and restored on every exit
     * path: invalid card, Stripe success or Stripe error.
     */
    private boolean usarBoton = true;
    private MaterialDialog materialDialog;
    private PreferenceManager preferenceManager;
    private UserData userData;

    /**
     * Supplied by setData; initComponents reads it when the dialog is built.
     */
    private PlansResponse plansResponse;

    public interface OnDialogPaymentAccept {
        public void onAccept(String token);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because AlertDialog attaches the view itself through setView.
        View vista = inflater.inflate(R.layout.dialog_payment_plans, null);
        // Binding must come before initComponents, which writes into the bound TextViews.
        ButterKnife.bind(this, vista);
        builder.setView(vista);

        // Create the AlertDialog object and return it

        initComponents();

        return builder.create();
    }


    @OnClick(R.id.btn_continuar)
    public void onClickGuardar() {
        if (usarBoton) {
            showMaterialProgressDialog(getString(R.string.app_name), "Validando información de pago...");
            usarBoton = false;
            Card card = card_multiline_widget.getCard();
            // The widget returns null when its fields are incomplete. In that case, and when
            // validateCard fails, the progress dialog is closed and the button re-enabled, so the
            // user can correct the card and try again.
            if (card == null || !card.validateCard()) {
                Commons.showSnackBarWarning("Datos de tarjeta incorrectos", getContext());
                usarBoton = true;
                hideMaterialProgressDialog();
            } else {
                Log.i(TAG, "--->validateCard");
                Stripe stripe = new Stripe(getContext(), getString(R.string.public_k_str));
                // Token creation is asynchronous; one of the two callbacks below ends the flow.
                stripe.createToken(card, new TokenCallback() {
                    @Override
                    public void onSuccess(Token token) {
                        Log.i(TAG, "--->onSuccess STRIPE: " + token.getId());
                        hideMaterialProgressDialog();
                        // The listener receives only the token id, not the card data. The dialog
                        // is then dismissed.
                        mListener.onAccept(token.getId());
                        usarBoton = true;
                        dismiss();
                    }

                    @Override
                    public void onError(Exception error) {
                        Log.i(TAG, "--->onError STRIPE: " + error.getMessage());
                        Log.i(TAG, "--->onError STRIPE: " + error.getCause());
                        Log.i(TAG, "--->onError STRIPE: " + error.getLocalizedMessage());

                        Commons.showSnackBarFailed("Ocurrio un error al agregar el método de pago", getContext());
                        usarBoton = true;
                        hideMaterialProgressDialog();
                        // The dialog also closes on error, so a retry means opening it again.
                        dismiss();

                    }
                });
            }
        }


    }

    private void initComponents() {
        tv_name_plan.setText(plansResponse.getName());
        // Appends a euro sign to the amount's string form; an amount of 10 shows "10€".
        tv_monto.setText(String.valueOf(plansResponse.getAmount()).concat("€"));
    }

    public void showProgress(boolean show) {
        if (show) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    public void setListener(OnDialogPaymentAccept listener) {
        mListener = listener;
    }

    public void setData(PlansResponse plansResponse) {
        this.plansResponse = plansResponse;
    }

    public void showMaterialProgressDialog(String title, String content) {
        // While a progress dialog is showing, further calls are ignored, and its title and content
        // are not updated.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(getContext())
                    .title(title)
                    .content(content)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        }

    }

    public void hideMaterialProgressDialog() {
        if (materialDialog != null) {
            materialDialog.dismiss();
            // Cleared after dismissing so the next show builds a new dialog.
            materialDialog = null;
        }

    }
}
