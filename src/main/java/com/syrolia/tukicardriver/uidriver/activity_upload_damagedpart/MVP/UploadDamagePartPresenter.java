/*
 * Presenter for the damaged-part photo screen. Each request method (list, upload, state
 * transition, photo removal) turns the view's progress on and hands the call to an
 * UploadDamagePartModel, passing itself as the listener. Each matching result callback turns
 * progress off and tells the view what to show. The view reference is shared state: the
 * constructor or onAttach sets it, and onDetach clears it. Every method returns early while it is
 * null, so results that arrive after detach are dropped.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart.MVP;

import android.util.Log;

import com.syrolia.tukicardriver.model.DamagePartData;
import com.syrolia.tukicardriver.model.DamagePartRequest;
import com.syrolia.tukicardriver.model.PhotoUploadRequest;
import com.syrolia.tukicardriver.model.PhotoUploadResponse;

public class UploadDamagePartPresenter implements UploadDamagePartContract.Presenter, UploadDamagePartContract.ModelResultListener {

    /**
     * Null after onDetach; every method below checks it before using it.
     */
    private UploadDamagePartContract.View view;
    private UploadDamagePartModel model;
    private String TAG = this.getClass().getSimpleName();

    public UploadDamagePartPresenter(UploadDamagePartContract.View view) {
        this.view = view;
        // One model is created per presenter and serves all four request types.
        this.model = new UploadDamagePartModel();
    }

    @Override
    public void onAttach(UploadDamagePartContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = null;
    }

    @Override
    public void onGetListResultSucess(DamagePartData response) {
        if (view == null) {
            return;
        }
        view.showProgress(false);
        // A response counts as a list only when it has at least one photo; a null response, a null
        // photo list or a size of 0 all lead to the empty state.
        if (response != null && response.getPhotos() != null && response.getPhotos().size()>0 ) {
            view.updateList(response);
        } else {
            view.updateListEmpty();
        }
    }

    @Override
    public void onGetListResultFailed(String msg) {
        if (view == null) {
            return;
        }
        view.showProgress(false);
        // A failed load still shows the empty state, so an earlier list is not left on screen
        // beside the error message.
        view.updateListEmpty();
        view.showSnackBarFailed(msg);
    }

    @Override
    public void onGetTransitionSucess(String msg) {
        if (view == null) {
            return;
        }
        view.showProgress(false);
        view.showSnackBarSucess(msg);
        view.updateTransitionSucess();
    }

    @Override
    public void onGetTransitionFailed(String msg) {
        if (view == null) {
            return;
        }
        view.showProgress(false);
        view.showSnackBarFailed(msg);
    }


    @Override
    public void onUploadSucess(PhotoUploadResponse response) {
        if (view == null) {
            return;
        }
        view.showProgress(false);
        view.showSnackBarSucess(response.getMessage());
        view.updateUploadSucess(response.getPhotoUrl());

    }

    @Override
    public void onUploadFailed(String msg) {
        if (view == null) {
            return;
        }
        view.showProgress(false);
        view.showSnackBarFailed(msg);
    }

    @Override
    public void onDeletePhotoSucess(String msg) {
        if (view == null) {
            return;
        }
        view.showProgress(false);
        view.showSnackBarSucess(msg);
        view.updateOnDeletedPhotoSucess();

    }

    @Override
    public void onDeletePhotoFailed(String msg) {
        if (view == null) {
            return;
        }
        view.showProgress(false);
        view.showSnackBarFailed(msg);
    }

    @Override
    public void getList(String token, Integer id) {
        // With no view attached the request is never sent, so no result callback follows.
        if (view == null) {
            return;
        }
        view.showProgress(true);

        // The presenter passes itself, so the model reports back through the ModelResultListener
        // methods above.
        model.getPrincipalsList(token, id, this);
    }

    @Override
    public void uploadPhoto(String token, PhotoUploadRequest body, Integer id) {
        Log.i(TAG,"--->uploadPhoto:");
        if (view == null) {
            return;
        }
        view.showProgress(true);
        model.uploadImage(token, body,id, this);
    }


    @Override
    public void setTransitionToNewState(String token, Integer id, DamagePartRequest body) {
        if (view == null) {
            return;
        }
        view.showProgress(true);
        model.transitionToNewStateWithBody(token, id,body, this);

    }

    @Override
    public void removePhoto(String token, Integer id, PhotoUploadRequest body) {
        if (view == null) {
            return;
        }
        view.showProgress(true);
        model.deletePhotoByUrl(token, id,body, this);
    }
}
