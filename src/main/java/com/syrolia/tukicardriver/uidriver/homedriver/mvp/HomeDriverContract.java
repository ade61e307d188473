/*
 * Declares the contract for sending a NotificationRequest to the server from the driver home
 * screen. The presenter starts the send, the model answers through ModelResultListener, and the
 * View shows progress and then a success or failure message.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.mvp;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.NotificationRequest;
import com.syrolia.tukicar.utils.MVPContract;

public class HomeDriverContract {

    public interface View {
        void showProgress(boolean run);

        void showSnackBarFailed(String message);

        void showSnackBarSuccess(String message);

        void hideMaterialProgressDialog();

        void SuccessNotificationToken(Generic_Message message);
    }

    public interface Presenter extends MVPContract.Presenter<View> {

        void setNotificationToken(String token, NotificationRequest notificationToken);

    }

    public interface ModelResultListener {

        void onSentNotificationSucess(Generic_Message message);

        void onSentNotificationFailed(String message);

    }
}
