/*
 * Sits between the profile screen and MyProfileDriverModel. Each action turns on the progress
 * indicator and starts a request, with this presenter as the result listener. Each result turns
 * the progress indicator off and shows either the data or a failure snackbar. The view can be
 * attached and detached, and a null view stops both new actions and the handling of late results.
 */
package com.syrolia.tukicardriver.uidriver.profiledriver.mvp;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PutUserData;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicardriver.model.PutUserDataDriver;

public class MyProfileDriverPresenter implements  MyProfileDriverContract.Presenter, MyProfileDriverContract.ModelResultListener {


    MyProfileDriverContract.View view;
    MyProfileDriverModel model;

    /**
     * The view is set here already, so actions work before onAttach is called.
     */
    public MyProfileDriverPresenter(MyProfileDriverContract.View view) {

        this.view = view;
        this.model = new MyProfileDriverModel();

    }


    @Override
    public void onAttach(MyProfileDriverContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }

    @Override
    public void onPutSuccess(Generic_Message message) {

        // If a response arrives after onDetach, it is dropped without touching the screen.
        if (view == null) return;

        view.showProgress(false);
        // A null message still turns the progress indicator off, but it does not update the
        // screen.
        if (message != null)
            view.UpdateUserData(message);

    }

    @Override
    public void onPutFailed(String message) {

        if (view == null) return;

        view.showProgress(false);
        view.showSnackBarFailed(message);

    }

    @Override
    public void onGetUserSuccess(UserData userData) {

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

    @Override
    public void putUserData(String token, PutUserDataDriver putUserDataDriver, Integer userID) {

        // With no view, no request is sent, and no progress indicator is shown.
        if (view == null) return;

        view.showProgress(true);
        model.putUser(token,putUserDataDriver,userID,this);

    }

    @Override
    public void putUserPhoto(String token, PutUserData userData, Integer userID) {

        if (view == null) return;

        view.showProgress(true);
        model.putUserPhoto(token,userData,userID,this);

    }

    @Override
    public void refreshAndGetDataUser(String token) {

        if (view == null) return;

        view.showProgress(true);
        model.getUserData(token,this);
    }

}
