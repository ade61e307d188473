/*
 * Collects a card in a dialog, turns it into a Stripe token and hands the token id to a listener.
 * Pressing btn_continuar shows a blocking progress dialog and checks the card locally. It then
 * asks Stripe for a token asynchronously, and the callback hides the progress, reports the token
 * or an error, and dismisses. The listener comes from setListener, or from onAttach when the host
 * activity implements OnDialogPaymentAccept, and onDetach clears it. The click handler and the
 * Stripe callbacks share the usarBoton flag and the single materialDialog reference.
 */
package com.syrolia.tukicar.ui.payment_activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.stripe.android.view.CardMultilineWidget;

public class DialogPayment extends DialogFragment {

    private static final String TAG = "DialogPayment";
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.card_multiline_widget)
    CardMultilineWidget card_multiline_widget;
    private MaterialDialog materialDialog;
    private PreferenceManager preferenceManager;
    private UserData userData;
    private LinearLayoutManager llm;
    /**
     * False while a token request is running, so further presses of btn_continuar start no second
     * request. The failed-check branch sets it back to true, and so does each Stripe callback when
     * the dialog is still added.
     */
    private boolean usarBoton = true;

    OnDialogPaymentAccept mListener;

    public interface OnDialogPaymentAccept {
        void onAccept(String stripetoken);
    }

    public DialogPayment() {
    }

    public void setListener(OnDialogPaymentAccept mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A dialog the system recreates (after a rotation, say) is not given its listener: the host is it.
        if (context instanceof OnDialogPaymentAccept) mListener = (OnDialogPaymentAccept) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_payment, null);
        ButterKnife.bind(this, view);
        builder.setView(view);

        initComponents();

        AlertDialog dialog = builder.create();

        return dialog;
    }

    private void initComponents() {
    }

    @OnClick(R.id.btn_continuar)
    public void onClickGuardar() {
        if (usarBoton) {
            // The progress dialog appears before the card is checked, so a failed check has to
            // hide it again, as the branch below does.
            showMaterialProgressDialog(getString(R.string.app_name), "Validando información de pago...");
            usarBoton = false;
            Card card = card_multiline_widget.getCard();
            if (card==null || !card.validateCard()) {
                Commons.showSnackBarWarning("Datos de tarjeta incorrectos", getContext());
                usarBoton = true;
                hideMaterialProgressDialog();
                return;
            }
            Log.i(TAG, "--->validateCard");
            // The key is read from the public_k_str string resource. createToken answers later
            // through onSuccess or onError, not before it returns.
            Stripe stripe = new Stripe(getContext(), getString(R.string.public_k_str));
            stripe.createToken(card, new TokenCallback() {
                @Override
                public void onSuccess(Token token) {
                    Log.i(TAG, "--->onSuccess STRIPE");
                    // An answer to a dialog that is gone (rotated away) is dropped; its new dialog asks again.
                    if (!isAdded()) return;
                    hideMaterialProgressDialog();
                    // Only the token id string leaves the dialog; PaymentActivity.onAccept builds
                    // its update request from it.
                    mListener.onAccept(token.getId());
                    usarBoton = true;
                    dismiss();
                }

                @Override
                public void onError(Exception error) {
                    Log.i(TAG, "--->onError STRIPE: " + error.getMessage());
                    Log.i(TAG, "--->onError STRIPE: " + error.getCause());
                    Log.i(TAG, "--->onError STRIPE: " + error.getLocalizedMessage());
                    if (!isAdded()) return;
                    // A failed tokenization still closes the dialog, so the user has to open it
                    // again to retry.
                    Commons.showSnackBarFailed("Ocurrio un error al agregar el método de pago", getContext());
                    usarBoton = true;
                    hideMaterialProgressDialog();
                    dismiss();
                }
            });
        }
    }


    public void showProgress(boolean visible) {
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing if a progress dialog already exists, so a second call's title and content are
     * ignored until hideMaterialProgressDialog clears the reference. The user cannot cancel the
     * dialog.
     */
    public void showMaterialProgressDialog(String titulo, String content) {
        if (materialDialog == null)
            materialDialog = new MaterialDialog.Builder(getContext())
                    .title(titulo)
                    .content(content)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
    }

    public void hideMaterialProgressDialog() {
        if (materialDialog != null) {
            materialDialog.dismiss();
            // Clearing the reference lets the next show call build a fresh dialog.
            materialDialog = null;
        }
    }
}
