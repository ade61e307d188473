/*
 * Lists the subscription plans a user can contract, shows the details of the chosen one, and lets
 * the user contract, change or cancel a plan. On creation it reads the stored user from
 * PreferenceManager, attaches a PlansPresenter and asks it for the plans with the user's token,
 * and the presenter answers through the PlansContract.View callbacks. The spinner's first entry is
 * a prompt, so spinner index i stands for plansItemsList entry i - 1. Contracting may pass through
 * a confirmation dialog and then opens DialogPaymentPlans, whose onAccept sends a new payment or
 * an update request. After each payment or cancellation answer, the activity asks the presenter to
 * refresh the user data, and RefreshUserData stores it and redraws the current-plan label.
 */
package com.syrolia.tukicar.ui.plansActivity;

import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PayPlanRequest;
import com.syrolia.tukicar.model.Plan;
import com.syrolia.tukicar.model.PlansResponse;
import com.syrolia.tukicar.model.Subscriptions;
import com.syrolia.tukicar.model.SuscriptionRequest;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.plansActivity.MVP.PlansContract;
import com.syrolia.tukicar.ui.plansActivity.MVP.PlansPresenter;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.ArrayList;

public class PlansActivity extends AppCompatActivity implements PlansContract.View, DialogPaymentPlans.OnDialogPaymentAccept{
    private final String TAG = PlansActivity.class.getSimpleName();
    /**
     * Appended after every price in the detail text.
     */
    private final String EURO        = "\u20ac";

    PreferenceManager preferenceManager;
    /**
     * Stored user, replaced in RefreshUserData; its token goes with every presenter call, and its
     * subscription decides which label, link and dialogs appear.
     */
    UserData userData;

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.spinner_plans)
    MaterialSpinner spinner_plans;
    @BindView(R.id.tv_descripcion)
    TextView       tv_descripcion;
    @BindView(R.id.tv_descripcion_detalle)
    TextView       tv_descripcion_detalle;
    @BindView(R.id.ly_descripcion)
    LinearLayout   ly_descripcion;
    @BindView(R.id.tv_cancelar)
    TextView       tv_cancelar;
    @BindView(R.id.tv_name_plan)
    TextView       tv_name_plan;

    PlansPresenter plansPresenter;
    /**
     * Set in onUpdatePlansMenu in the same order as the spinner items after the prompt, so a
     * spinner selection above 0 means this list is set.
     */
    private ArrayList<PlansResponse> plansItemsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plans);
        // Binding must come before InitGUIComponents, which uses ly_descripcion and tv_name_plan;
        // without it those fields are null.
        ButterKnife.bind(this);

        InitGUIComponents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Answers that arrive after the screen is gone are dropped by the presenter.
        plansPresenter.onDetach();
    }

    @OnClick(R.id.civ_back)
    public void onClickBack(){
        onBackPressed();
    }

    @OnClick(R.id.tv_cancelar)
    public void onClickCancelar(){
        // Cancellation is offered only for a subscription that has a plan; otherwise the click
        // does nothing.
        if(userData.getSubscriptions() != null && userData.getSubscriptions().getPlan() != null){
            // Kept in a local so the dialog's listener sends the subscription id that was current
            // when the dialog opened.
            Subscriptions     subscriptions =  userData.getSubscriptions();
            Plan plan = userData.getSubscriptions().getPlan();
            new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                    .setTopColorRes(R.color.colorPrimary)
                    .setButtonsColorRes(R.color.colorPrimaryDark)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(getString(R.string.app_name))
                    .setMessage("¿Estás seguro que deseas cancelar la suscripción de " + plan.getName()  +  "?")
                    .setPositiveButton(android.R.string.yes, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            plansPresenter.cancelPayPlans(userData.getToken(), new SuscriptionRequest( subscriptions.getIdStripeSubscription()));
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    @OnClick(R.id.btn_contratar)
    public void onClickContratar(){
        // Index 0 is the prompt, so only an index of 1 or more is a real plan.
        if(spinner_plans != null && spinner_plans.getSelectedIndex() > 0){
            if(userData.getSubscriptions() != null && userData.getSubscriptions().getPlan() != null){
                Plan          plan          = userData.getSubscriptions().getPlan();
                Subscriptions subscriptions = userData.getSubscriptions();
                // Example: the second plan in the spinner sits at index 2, giving pos 1, the
                // second entry of plansItemsList.
                int           pos           = spinner_plans.getSelectedIndex() -1;

                // Plans are compared by name. Same plan and inactive offers reactivation, same
                // plan and active only warns, and a different plan asks for confirmation in
                // wording that depends on the status. Every confirmed path ends in dialogPayment.
                if(plan.getName().equals(plansItemsList.get(pos).getName())){
                    if(subscriptions.getStatus().equals("inactive")){
                        dialogValidate("Tu suscripción " + plan.getName()+ " se encuentra inactiva, \n¿Deseas activar nuevamente?");
                    }else {
                        Commons.showSnackBarWarning("Ya tienes este plan contratado", this);
                    }
                }else {
                    if(subscriptions.getStatus().equals("inactive")){
                        dialogValidate("Su suscripción " + plan.getName() + " está inactiva \n¿Deseas suscribirte al plan " + plansItemsList.get(pos).getName() + "?");
                    }else {
                        dialogValidate("Actualmente posees la suscripción " + plan.getName() + " \n¿Estas seguro que deseas actualizar la suscripción por " + plansItemsList.get(pos).getName() + "?");
                    }
                }
            }else {

                // No current plan, so the payment dialog opens without confirmation.
                dialogPayment();
            }
        }else {
            Commons.showSnackBarWarning("Porfavor, seleccione un plan!", this);
        }
    }

    /**
     * OK opens the payment dialog and Cancel just closes. The payment dialog reads the spinner
     * selection at the moment OK is pressed.
     */
    public void dialogValidate(String msg){
        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(getString(R.string.app_name))
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogPayment();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Callers must ensure a real plan is selected, because index 0 gives pos -1.
     */
    public void dialogPayment(){
        DialogPaymentPlans dpp = new DialogPaymentPlans();
        // The dialog reports the accepted payment method back through onAccept.
        dpp.setListener(this);
        int pos = spinner_plans.getSelectedIndex() -1;
        dpp.setData(plansItemsList.get(pos));
        showDialog(dpp);
    }

    private void InitGUIComponents() {
        // The detail panel stays hidden until a plan is chosen.
        ly_descripcion.setVisibility(View.GONE);
        preferenceManager = new PreferenceManager();
        // Same key that RefreshUserData writes and reads back.
        userData = preferenceManager.getUserCata("userData");

        plansPresenter = new PlansPresenter(this);
        // Attached before getPlans so that the answer has a view to reach.
        plansPresenter.onAttach(this);

        plansPresenter.getPlans(userData.getToken());

        // Uses the stored user data right away, without waiting for any presenter answer.
        checkIfHavePlans();
    }

    /**
     * Shows "Plan actual" when the user has a subscription with a plan. The cancel link shows only
     * when the status is not exactly "inactive", and both are hidden without a subscription.
     */
    public void checkIfHavePlans(){
        if( userData.getSubscriptions() != null && userData.getSubscriptions().getPlan() != null){
            tv_name_plan.setVisibility(View.VISIBLE);
            tv_name_plan.setText("Plan actual: " + userData.getSubscriptions().getPlan().getName());

            if(userData.getSubscriptions().getStatus().equals("inactive")){
                tv_cancelar.setVisibility(View.GONE);
            }else {
                tv_cancelar.setVisibility(View.VISIBLE);
            }
        }else{
            tv_name_plan.setVisibility(View.GONE);
            tv_cancelar.setVisibility(View.GONE);
        }
    }

    @Override
    public void RefreshUserData(UserData userData) {
        // The refreshed object takes the token in use before it is stored, so later calls still
        // send it.
        userData.setToken(this.userData.getToken());
        preferenceManager.setUserData("userData", userData);
        // Read back from preferences so the field holds what was stored.
        this.userData = preferenceManager.getUserCata("userData");

        checkIfHavePlans();
    }

    @Override
    public void onUpdatePlansMenu(ArrayList<PlansResponse> choicePassengerItemsList) {
        // The prompt goes first and then each plan name in list order, which produces the
        // one-position shift used wherever the selection is read.
        ArrayList<String> names = new ArrayList<>();
        names.add(getString(R.string.seleccione_plan));
        this.plansItemsList = choicePassengerItemsList;
        for (PlansResponse pagl: choicePassengerItemsList)
            names.add(String.valueOf(pagl.getName()));

        spinner_plans.setItems(names);
        // Items are resolved by name, not position, so the prompt matches no plan, yields -1 and
        // hides the panel.
        spinner_plans.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                Log.i(TAG, "--->onItemSelected spinner_plans: " + item);
                setPlansDescription(getPosFromName(item));
            }
        });
        // A new list hides the panel until the user picks again.
        setPlansDescription(-1);
    }

    /**
     * Linear search in which the first matching name wins for duplicates; no match, as for the
     * prompt, returns -1.
     */
    private int getPosFromName(String name){
        int result = -1;
        for (int i=0; i < plansItemsList.size(); i++)
            if(plansItemsList.get(i).getName().equals(name)){
                result = i;
                break;
            }
        return result;
    }

    @Override
    public void onUpdatePayPlans(Generic_Message message) {
        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(getString(R.string.app_name))
                .setMessage(message.getMessage())
                .setPositiveButton(android.R.string.ok, null)
                .show();


        // After the message, the presenter is asked to refresh the user's data with the current
        // token.
        plansPresenter.refreshAndGetDataUser(userData.getToken());
    }

    @Override
    public void onCancelPlan(Generic_Message message) {
        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(android.R.drawable.ic_delete)
                .setTitle(getString(R.string.app_name))
                .setMessage(message.getMessage())
                .setPositiveButton(android.R.string.ok, null)
                .show();

        // Refreshes the user data so the cancelled plan's label and cancel link can be updated.
        plansPresenter.refreshAndGetDataUser(userData.getToken());
    }

    @Override
    public void onPayPlans(Generic_Message payPlansResponse) {
        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(getString(R.string.app_name))
                .setMessage(payPlansResponse.getMessage())
                .setPositiveButton(android.R.string.ok, null)
                .show();

        // Same refresh as after an update or cancellation.
        plansPresenter.refreshAndGetDataUser(userData.getToken());
    }

    @Override
    public void updateListEmpty() {

    }

    private void setPlansDescription(int position){
        // With no plans loaded nothing changes, and the panel keeps its current visibility.
        if( plansItemsList != null && plansItemsList.size() > 0){
            if(position != -1) {
                ly_descripcion.setVisibility(View.VISIBLE);
                String incluyeDriver = "NO";
                // Only a value equal to 1 shows SI; any other value shows NO.
                if (plansItemsList.get(position).getIncludesDriver().equals(1))
                    incluyeDriver = "SI";

                // Built as HTML and rendered by Html.fromHtml for bold, underline and line breaks.
                // Example: an amount of 30 shows as "Precio del plan: 30€".
                String detalle = "<b><u>Incluye:</u></b> <br/><br/>"
                        .concat("<b>√ Nombre:</b>  " + plansItemsList.get(position).getName() + "<br/>")
                        .concat("<b>√ Driver:</b>  " + incluyeDriver + "<br/>")
                        .concat("<b>√ Días gratis:</b>  " + plansItemsList.get(position).getFreeDays() + "<br/>")
                        .concat("<b>√ KMs/Día:</b>  " + plansItemsList.get(position).getKmsLimit() + "<br/>")
                        .concat("<b>√ Tipo vehículo:</b>  " + plansItemsList.get(position).getVehicle_type().toUpperCase() + "<br/>")
                        .concat("<b>√ Vehículos:</b>  " + plansItemsList.get(position).getNumberVehicleMax()  + "<br/>")
                        .concat("<b>√ Precio Día extra:</b>  " + plansItemsList.get(position).getCostDayExtra() + EURO + "<br/>")
                        .concat("<b>√ Precio KM extra:</b>  " + plansItemsList.get(position).getCostKmExtra() + EURO + "<br/>")
                        .concat("<b>√ Precio del plan:</b>  " + plansItemsList.get(position).getAmount() + EURO + "<br/>");
                tv_descripcion.setText(plansItemsList.get(position).getDescription());
                tv_descripcion_detalle.setText(Html.fromHtml(detalle));
            }else{
                ly_descripcion.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space.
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
        // Shown through the support fragment manager under the tag "dialog".
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onAccept(String pmd_id) {
        // Uses the spinner selection at the moment of acceptance, shifted past the prompt.
        int pos   = spinner_plans.getSelectedIndex() -1;
        // An existing Stripe subscription id sends an update and otherwise a new payment. Both
        // carry the payment method id with the selected plan's product and price id.
        if(userData.getSubscriptions() != null && userData.getSubscriptions().getIdStripeSubscription() != null) {
            plansPresenter.updatePayPlans(userData.getToken(), new PayPlanRequest(pmd_id, plansItemsList.get(pos).getProduct(), plansItemsList.get(pos).getPriceId() ));
        }else {
            plansPresenter.payPlans(userData.getToken(), new PayPlanRequest(pmd_id, plansItemsList.get(pos).getProduct(), plansItemsList.get(pos).getPriceId() ));
        }

    }
}
