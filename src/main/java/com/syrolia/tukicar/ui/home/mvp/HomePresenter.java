/*
 * Connects the home View to HomeModel and relays results in both directions. Each request shows
 * the progress indicator and each result hides it, then passes data or an error message to the
 * view. The view reference is cleared on detach, and every method returns early while it is null,
 * so requests aren't started and late network results are dropped.
 */
package com.syrolia.tukicar.ui.home.mvp;

import android.util.Log;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.NotificationRequest;
import com.syrolia.tukicar.model.ZipCodeResponse;

import java.util.ArrayList;

public class HomePresenter  implements HomeContract.Presenter,HomeContract.ModelResultListener {
    HomeContract.View view;
    HomeModel model;
    /**
     * The view is set at construction as well as in onAttach, so requests work before onAttach is
     * called.
     */
    public HomePresenter(HomeContract.View view) {
        this.view = view;
        model=new HomeModel();
    }

    @Override
    public void onAttach(HomeContract.View view) {
        this.view=view;
    }

    @Override
    public void onDetach() {
        this.view=null;
    }

    @Override
    public void onSentNotificationSucess(Generic_Message grecord) {
        if (view ==null)return;
        view.showProgress(false);
    }

    @Override
    public void onSentNotificationFailed(String message) {
        if (view ==null)return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    @Override
    public void onGetListZipcodeSucess(ArrayList<ZipCodeResponse> list) {
        if (view ==null)return;
        view.showProgress(false);
        view.updateListZipcode(list);
    }

    @Override
    public void onGetListZipcodeFailed(String message) {
        if (view ==null)return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    @Override
    public void setNotificationToken(String mToken, NotificationRequest request) {
        if (view==null)return;
        Log.i("presenter","--->crearEvento()");
        view.showProgress(true);
        // Passing this makes the presenter the listener that receives the model's result.
        model.sentNotification(mToken,request,this);
    }

    @Override
    public void getListZipcode(String mTOKEN) {
        if (view ==null)return;
        view.showProgress(true);
        model.getListZipcode(mTOKEN,this);
    }

}
