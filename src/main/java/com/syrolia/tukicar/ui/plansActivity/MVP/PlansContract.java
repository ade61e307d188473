/*
 * Declares the three interfaces that connect the plans screen, its presenter and PlansModel. The
 * view calls a Presenter request method, and the presenter passes itself to the model as
 * ModelResultListener. The model later answers through one success or failure method for that
 * request, and the presenter turns the answer into View calls. Each of the five request kinds
 * (plans, user data, pay, update, cancel) has its own success and failure pair, and each failure
 * method carries the text to show.
 */
package com.syrolia.tukicar.ui.plansActivity.MVP;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PayPlanRequest;
import com.syrolia.tukicar.model.PlansResponse;
import com.syrolia.tukicar.model.SuscriptionRequest;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.MVPContract;

import java.util.ArrayList;

public class PlansContract {
    /**
     * Calls the presenter makes on the screen: progress toggling, snackbar messages, and one
     * result handler per request kind.
     */
    public interface View{

        void updateListEmpty();

        void showProgress(boolean bool);

        void showSnackBarFailed(String msg);

        void showSnackBarSuccess(String msg);

        void onUpdatePlansMenu(ArrayList<PlansResponse> msg);

        void onPayPlans(Generic_Message msg);

        void onUpdatePayPlans(Generic_Message msg);

        void onCancelPlan(Generic_Message msg);

        void RefreshUserData(UserData userData);



    }

    /**
     * Inherits the attach and detach methods that PlansPresenter overrides to set and clear its
     * view reference.
     */
    public interface Presenter extends MVPContract.Presenter<View>{

        void getPlans(String token);

        void refreshAndGetDataUser(String token);

        void payPlans(String token, PayPlanRequest payPlanRequest);

        void updatePayPlans(String token, PayPlanRequest payPlanRequest);

        void cancelPayPlans(String token, SuscriptionRequest payPlanRequest);

    }
    /**
     * Receives the model's asynchronous outcomes. Failure methods get a message that is ready to
     * display, either parsed from the server's error body or taken from string resources.
     */
    public interface ModelResultListener{

        void onGetPlansSuccess(ArrayList<PlansResponse> plans);

        void onGetPlansFailed(String msgError);

        void onGetUserSuccess(UserData item);

        void onGetUserFailed(String msgError);

        void onPostPayPlansSuccess(Generic_Message item);

        void onPostPayPlansFailed(String msgError);

    void onPostUpdatePayPlansSuccess(Generic_Message item);

    void onPostUpdatePayPlansFailed(String msgError);

    void onPostCancelPlanSuccess(Generic_Message item);

    void onPostCancelPlanFailed(String msgError);
    }
}
