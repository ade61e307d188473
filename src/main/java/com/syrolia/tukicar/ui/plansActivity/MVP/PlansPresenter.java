/*
 * Connects the plans screen to PlansModel. Each request method shows the progress indicator and
 * starts a model call with this presenter as the listener. Each listener method hides the
 * indicator and forwards the result or error text to the view. The view reference is the only
 * changing state: the constructor and onAttach set it, and onDetach clears it. Every request and
 * listener method returns early while it is null, so results that arrive after detach are dropped
 * and no request starts without a view.
 */
package com.syrolia.tukicar.ui.plansActivity.MVP;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PayPlanRequest;
import com.syrolia.tukicar.model.PlansResponse;
import com.syrolia.tukicar.model.SuscriptionRequest;
import com.syrolia.tukicar.model.UserData;

import java.util.ArrayList;

public class PlansPresenter implements PlansContract.Presenter, PlansContract.ModelResultListener {

    /**
     * Null after onDetach; the null check in each method guards against late asynchronous
     * callbacks.
     */
    private PlansContract.View view;
    /**
     * Created in the constructor, which also builds that model's Retrofit service.
     */
    private PlansModel model;
    private String TAG = getClass().getSimpleName();

    public PlansPresenter (PlansContract.View view){

        this.view = view;
        this.model=new PlansModel();
    }


    @Override
    public void onAttach(PlansContract.View view) {
        this.view=view;
    }

    @Override
    public void onDetach() {
        this.view=null;

    }

    @Override
    public void onGetPlansSuccess(ArrayList<PlansResponse> plans) {

        if(view==null){return;}

        view.showProgress(false);

        // A null or empty list only hides the progress indicator; the view gets no plans call in
        // that case.
        if(plans!=null && plans.size()>0){

            view.onUpdatePlansMenu(plans);

        }

    }

    @Override
    public void onGetPlansFailed(String msgError) {

        if(view==null){return;}

        view.showProgress(false);

        view.showSnackBarFailed(msgError);
    }

    @Override
    public void onGetUserSuccess(UserData item) {

        if(view==null){return;}

        view.showProgress(false);

        view.RefreshUserData(item);

    }

    @Override
    public void onGetUserFailed(String msgError) {

        if(view==null){return;}

        view.showProgress(false);

        view.showSnackBarFailed(msgError);
    }

    @Override
    public void onPostPayPlansSuccess(Generic_Message item) {

        if(view==null){return;}

        view.showProgress(false);

        view.onPayPlans(item);

    }

    @Override
    public void onPostPayPlansFailed(String msgError) {

        if(view==null){return;}

        view.showProgress(false);

        view.showSnackBarFailed(msgError);
    }

    @Override
    public void onPostUpdatePayPlansSuccess(Generic_Message item) {

        if(view==null){return;}

        view.showProgress(false);

        view.onUpdatePayPlans(item);

    }

    @Override
    public void onPostUpdatePayPlansFailed(String msgError) {

        if(view==null){return;}

        view.showProgress(false);

        view.showSnackBarFailed(msgError);
    }

    @Override
    public void onPostCancelPlanSuccess(Generic_Message item) {

        if(view==null){return;}

        view.showProgress(false);

        view.onCancelPlan(item);

    }

    @Override
    public void onPostCancelPlanFailed(String msgError) {

        if(view==null){return;}

        view.showProgress(false);

        view.showSnackBarFailed(msgError);
    }

    @Override
    public void getPlans(String token) {

        if(view==null){return;}

        view.showProgress(true);

        // The presenter passes itself as the listener, so the model's callbacks return to the
        // methods above.
        model.getAllsPlans(token, this);

    }

    @Override
    public void refreshAndGetDataUser(String token) {

        if(view==null){return;}

        view.showProgress(true);

        model.getUserData(token, this);

    }

    @Override
    public void payPlans(String token, PayPlanRequest payPlanRequest) {


        if (view == null) {return;}

        view.showProgress(true);

        // Progress is shown before the call starts; either pay callback hides it again.
        model.payPlans(token, payPlanRequest, this);

    }

    @Override
    public void updatePayPlans(String token, PayPlanRequest payPlanRequest) {

        if(view==null){return;}

        view.showProgress(true);

        model.updatePayPlans(token, payPlanRequest, this);

    }

    @Override
    public void cancelPayPlans(String token, SuscriptionRequest payPlanRequest) {
        if(view==null){return;}

        view.showProgress(true);

        // The SuscriptionRequest is passed to the model unchanged.
        model.cancelPlan(token, payPlanRequest, this);
    }
}
