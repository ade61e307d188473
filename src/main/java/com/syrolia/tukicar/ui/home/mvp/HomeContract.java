/*
 * Declares the home screen's three contracts. The screen calls Presenter, the presenter hands work
 * to HomeModel with itself as ModelResultListener, and HomeModel answers through that listener so
 * the presenter can update the View.
 */
package com.syrolia.tukicar.ui.home.mvp;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.NotificationRequest;
import com.syrolia.tukicar.model.ZipCodeResponse;
import com.syrolia.tukicar.utils.MVPContract;

import java.util.ArrayList;

public class HomeContract {
    public interface View {
        public void showProgress(boolean show);


        public void hideMaterialProgressDialog();

        public void showSnackBarFailed(String message);

        public void updateListZipcode(ArrayList<ZipCodeResponse> list);

        public void SuccessNotificationToken(Generic_Message generic_message);

        public void showSnackBarSuccess(String s);
    }

    /**
     * Attach and detach come from MVPContract.Presenter; the token arguments are sent as bearer
     * tokens by HomeModel.
     */
    public interface Presenter extends MVPContract.Presenter<HomeContract.View> {
        public void getListZipcode(String mTOKEN);

        void setNotificationToken(String mToken_notification, NotificationRequest request);

    }

    /**
     * HomeModel invokes these callbacks once a request ends.
     */
    public interface ModelResultListener {
        public void onGetListZipcodeSucess(ArrayList<ZipCodeResponse> list);
        public void onGetListZipcodeFailed(String message);

        public void onSentNotificationSucess(Generic_Message grecord);

        public void onSentNotificationFailed(String s);
    }
}
