/*
 * Mediates between the profile view and MyProfileModel. Each presenter request checks for an
 * attached view, shows progress and starts the matching model call with itself as the listener.
 * The listener callbacks hide progress and route results to the view: data loads go to
 * RefreshUserData, put successes to UpdateUserData, and both failure callbacks to
 * showSnackBarFailed. The view field is the only shared state; onAttach sets it and onDetach
 * clears it.
 */
package com.syrolia.tukicar.ui.profile.mvp;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PutUserData;
import com.syrolia.tukicar.model.UserData;

public class MyProfilePresenter implements
        MyProfileContract.Presenter, MyProfileContract.ModelResultListener
{

    MyProfileModel model;
    MyProfileContract.View view;

    public MyProfilePresenter(MyProfileContract.View view)
    {
        // The constructor already binds the view, so a request can be made before onAttach is
        // called.
        this.view = view;
        model = new MyProfileModel();
    }


    @Override
    public void onAttach(MyProfileContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }


    // Put user data
    @Override
    public void onPutSuccess(Generic_Message generic_message)
    {
        if (view == null)
            return;
        view.showProgress(false);
        // A null message is ignored here, while progress has already been hidden above.
        if (generic_message != null)
            view.UpdateUserData(generic_message);
    }

    @Override
    public void onPutFailed(String msg) {
        if (view == null)
            return;
        view.showProgress(false);
        view.showSnackBarFailed(msg);
    }

    //get usuario
    @Override
    public void onGetUserSuccess(UserData userData) {
        if (view == null)
            return;
        view.showProgress(false);
        view.RefreshUserData(userData);
    }

    @Override
    public void onGetUserFailed(String msg) {
        if (view == null)
            return;
        view.showProgress(false);
        view.showSnackBarFailed(msg);
    }


    @Override
    public void putUserData(String bearerToken, PutUserData putUserData, Integer id) {

        // With no view the request is skipped, so no callback is left pending.
        if (view == null)
            return;
        view.showProgress(true);
        model.putUser(bearerToken, putUserData, id, this);
    }

    @Override
    public void putUserPhoto(String bearerToken, PutUserData putPhotoData, Integer id) {

        if (view == null)
            return;
        view.showProgress(true);
        model.putUserPhoto(bearerToken, putPhotoData, id, this);
    }


    @Override
    public void refreshAndGetDataUser(String token) {
        if (view == null)
            return;
        view.showProgress(true);
        model.getUserData(token,this);
    }
}
