/*
 * Presenter for the driver home screen's notification upload that also acts as the model's result
 * listener. setNotificationToken shows progress and starts the request, and either result callback
 * hides progress and shows a snackbar. After onDetach the view is null and every method returns
 * early, so late results are ignored.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.mvp;

import android.util.Log;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.NotificationRequest;

public class HomeDriverPresenter implements HomeDriverContract.Presenter, HomeDriverContract.ModelResultListener {

    HomeDriverContract.View view;
    HomeDriverModel model;

    public HomeDriverPresenter(HomeDriverContract.View view) {
        this.view = view;
        model = new HomeDriverModel();
    }

    @Override
    public void onAttach(HomeDriverContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        this.view = null;

    }

    @Override
    public void onSentNotificationSucess(Generic_Message message) {
        if (view == null) return;
        view.showProgress(false);
        // The success snackbar shows the message field of the server's reply, not a local string.
        view.showSnackBarSuccess(message.getMessage());
    }

    @Override
    public void onSentNotificationFailed(String message) {
        if (view == null) return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    @Override
    public void setNotificationToken(String token, NotificationRequest notificationToken) {
        if (view == null) return;
        Log.i("presenter", "--->crearEvento()");
        view.showProgress(true);
        model.sentNotification(token, notificationToken, this);
    }
}
