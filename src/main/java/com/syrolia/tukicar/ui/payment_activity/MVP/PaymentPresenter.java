/*
 * Mediates between the payment view and PaymentModel. Each request method shows progress and hands
 * itself to the model as the result listener. Each result callback hides progress and passes the
 * result or error message to the view. Every method first checks the held view and returns if it
 * is null.
 */
package com.syrolia.tukicar.ui.payment_activity.MVP;

import androidx.annotation.NonNull;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PutUserData;
import com.syrolia.tukicar.model.UserData;

public class PaymentPresenter implements PaymentContract.Presenter, PaymentContract.ModelResultListener {
    private String TAG = this.getClass().getSimpleName();

    private PaymentContract.View view;
    private PaymentModel model;

    /**
     * The view is set here and can be replaced through onAttach. The model is created once per
     * presenter.
     */
    public PaymentPresenter(PaymentContract.View view) {
        this.view = view;
        model = new PaymentModel();
    }

    @Override
    public void onAttach(PaymentContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        // After detach, late model callbacks find view null and return without touching the UI.
        view = null;
    }

    @Override
    public void onDeletedeCardSuccess(@NonNull Generic_Message deletedGeneric_MessageResponse) {
        if (view == null) return;
        view.showProgress(false);
        view.onDeleteCard(deletedGeneric_MessageResponse.getMessage());
    }

    @Override
    public void onDeletedeCardFailed(String message) {
        if (view == null) return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    @Override
    public void onPutSuccess(@NonNull Generic_Message putMessageUser) {
        if (view == null) return;

        view.showProgress(false);
        // The success path calls UpdateUserData only for a non-null message; progress is hidden
        // either way.
        if (putMessageUser != null) {
            view.UpdateUserData(putMessageUser);
        }

    }

    @Override
    public void onPutFailed(String message) {
        if (view == null) return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    @Override
    public void onGetUserSuccess(@NonNull UserData userData) {
        if (view == null) return;
        view.showProgress(false);

        view.RefreshUserData(userData);
    }

    @Override
    public void onGetUserFailed(String message) {

        if (view == null) return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }


    //funcionan cuando lo llamas desde la vista, inician todo
    @Override
    public void deletedCard(String userToken, Integer cardId) {
        // No request is sent while detached. When one is sent, progress is shown first, and every
        // success or failure callback hides it again.
        if (view == null) return;
        view.showProgress(true);

        model.deletedCard(userToken, cardId, this);
    }

    @Override
    public void putUserDataCard(String userToken, PutUserData putUserData, Integer cardId) {
        if (view == null) return;
        view.showProgress(true);

        model.putUseCard(userToken, putUserData, cardId, this);

    }

    @Override
    public void refreshAndGetDataUser(String userToken) {
        if (view == null) return;
        view.showProgress(true);

        model.getUserData(userToken, this);

    }
}
