/*
 * Declares the three interfaces that link the payment screen, its presenter and its model. The
 * view calls Presenter methods; the presenter shows progress and forwards the request to the
 * model, passing itself as the ModelResultListener. The model answers asynchronously with one
 * success or failure callback per request. The presenter then turns that callback into View calls.
 */
package com.syrolia.tukicar.ui.payment_activity.MVP;

import androidx.annotation.NonNull;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PutUserData;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.MVPContract;

public class PaymentContract {

    /**
     * Besides the three requests, it gets onAttach and onDetach from MVPContract.Presenter. Those
     * decide whether any View calls happen.
     */
    public interface Presenter extends MVPContract.Presenter<PaymentContract.View> {

        void deletedCard(String tokenUser, Integer cardId);

        void putUserDataCard(String tokenUser, PutUserData putUserData, Integer cardId);

        void refreshAndGetDataUser(String tokenUser);

    }

    public interface View {

        void showProgress(boolean show);

        void updateListEmpty();

        void showSnackBarFailed(String message);

        void showSnackBarSuccess(String message);

        void showToast(String message);

        void onDeleteCard(String message);

        void UpdateUserData(@NonNull Generic_Message putMessage);

        void RefreshUserData(UserData user);

    }

    /**
     * The model calls exactly one method of a pair per request it answers. Failure methods receive
     * a message string that is ready for display.
     */
    public interface ModelResultListener {
        void onDeletedeCardSuccess(@NonNull Generic_Message deletedGeneric_MessageResponse);

        void onDeletedeCardFailed(String message);

        void onPutSuccess(@NonNull Generic_Message putMessageUser);

        void onPutFailed(String message);

        void onGetUserSuccess(@NonNull UserData userData);

        void onGetUserFailed(String message);

    }
}
