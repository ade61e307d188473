/*
 * Shows the user's saved payment card and lets them add or delete it. Stored user data from
 * PreferenceManager decides whether the card row is shown (rl_metodo, with the customer's last4
 * value) or the empty-state layout. Adding opens DialogPayment, whose token comes back through
 * onAccept and goes to the presenter. Deleting asks for confirmation first. The presenter answers
 * through the PaymentContract.View methods, and both success paths ask it to reload the user,
 * which RefreshUserData saves and redraws. The userData field supplies the token and entity id
 * that the presenter calls are given.
 */
package com.syrolia.tukicar.ui.payment_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PutUserData;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.payment_activity.MVP.PaymentContract;
import com.syrolia.tukicar.ui.payment_activity.MVP.PaymentPresenter;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

public class PaymentActivity extends AppCompatActivity  implements DialogPayment.OnDialogPaymentAccept, PaymentContract.View {

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.rl_metodo)
    RelativeLayout rl_metodo;
    @BindView(R.id.tv_metodo_pago)
    TextView tv_metodo_pago;

    private final String TAG = PaymentActivity.class.getSimpleName();
    @BindView(R.id.layoutcajaytex)
    LinearLayout layoutcajaytex;
    /**
     * Set in InitGUIComponents. onCreate must reach that call before any click or presenter
     * callback uses these fields.
     */
    PreferenceManager preferenceManager;
    UserData userData;
    PaymentPresenter paymentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        InitGUIComponents();
    }

    @OnClick(R.id.civ_back)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.civ_help)
    public void onClickHelp() {
        DialogAcercaGarantia dialogAcercaGarantia = new DialogAcercaGarantia();
        showDialog(dialogAcercaGarantia);
    }

    @OnClick(R.id.iv_trash)
    public void onClickDeleted() {
        LovelyStandardDialog dialog = new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL);
        dialog.setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(android.R.drawable.ic_menu_delete)
                .setTitle(getString(R.string.eliminar))
                .setMessage(getString(R.string.seguro_eliminar_card))
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the token and entity id loaded at start-up or after the last
                        // refresh.
                        paymentPresenter.deletedCard(userData.getToken(), userData.getEntity_id());
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    private void InitGUIComponents() {
        preferenceManager = new PreferenceManager();
        // The key "userData" is the same one RefreshUserData writes, so a refresh replaces what is
        // read here.
        userData = preferenceManager.getUserCata("userData");

        paymentPresenter = new PaymentPresenter(this);
        paymentPresenter.onAttach(this);

        // A null or empty last4 means no card. For example, last4 "1234" shows rl_metodo with that
        // text and hides layoutcajaytex, while "" hides rl_metodo and shows layoutcajaytex.
        if (userData.getCustomer().getLast4() != null && !userData.getCustomer().getLast4().isEmpty()) {
            rl_metodo.setVisibility(View.VISIBLE);
            tv_metodo_pago.setText(userData.getCustomer().getLast4() != null ? userData.getCustomer().getLast4() : "");
            layoutcajaytex.setVisibility(View.GONE);
        } else {
            rl_metodo.setVisibility(View.GONE);
            layoutcajaytex.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.btn_agregar)
    public void onClickAgregar() {
        DialogPayment dialogPayment = new DialogPayment();
        dialogPayment.setListener(this);
        showDialog(dialogPayment);
    }

    @Override
    public void UpdateUserData(Generic_Message generic_message) {
        // The message is shown at once while the reload runs, so the card row changes only when
        // RefreshUserData arrives.
        paymentPresenter.refreshAndGetDataUser(userData.getToken());
        Commons.showSnackBarSucess(generic_message.getMessage(), PaymentActivity.this);
    }

    @Override
    public void RefreshUserData(UserData user) {
        // The reloaded user gets the current token before it is saved, so later presenter calls
        // built from userData keep using the same token.
        user.setToken(this.userData.getToken());

        preferenceManager.setUserData("userData", user);
        // Reading back from preferences makes the field match exactly what was stored.
        userData = preferenceManager.getUserCata("userData");

        // Same visibility rule as at start-up, applied to the reloaded user.
        if (user.getCustomer().getLast4() != null && !user.getCustomer().getLast4().isEmpty()) {
            rl_metodo.setVisibility(View.VISIBLE);
            tv_metodo_pago.setText(user.getCustomer().getLast4() != null ? user.getCustomer().getLast4() : "");
            layoutcajaytex.setVisibility(View.GONE);
        } else {
            rl_metodo.setVisibility(View.GONE);
            layoutcajaytex.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showToast(String message) {
        Commons.makeToast(message, PaymentActivity.this);
    }

    @Override
    public void onDeleteCard(String message) {
        showSnackBarSuccess(message);
        paymentPresenter.refreshAndGetDataUser(userData.getToken());
    }

    @Override
    public void updateListEmpty() {

    }

    @Override
    public void showProgress(boolean show) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSnackBarSuccess(String message) {
        Commons.showSnackBarSucess(message, this);
    }

    @Override
    public void showSnackBarFailed(String message) {
        Commons.showSnackBarFailed(message, this);
    }

    public void showDialog(DialogFragment dialog) {
        // Both dialogs are shown under the same tag, "dialog", in the support fragment manager.
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onAccept(String stripetoken) {
        // The update carries the stored name, telefono, broker id and nif alongside the new token,
        // so those values are sent again unchanged.
        PutUserData putUserData = new PutUserData(userData.getName(),userData.getTelefono(),userData.getCustomer().getBrokerId(),userData.getCustomer().getNif(),stripetoken);
        paymentPresenter.putUserDataCard(userData.getToken(), putUserData,userData.getEntity_id());
    }
}
