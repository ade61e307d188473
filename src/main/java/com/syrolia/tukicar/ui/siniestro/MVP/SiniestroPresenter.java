/*
 * Coordinates the photo screen. Each request method shows the progress indicator and hands the
 * token and data to SiniestroModel with itself as listener, and each result callback hides the
 * indicator and updates the view. The view reference is set by the constructor or by onAttach and
 * cleared by onDetach. Every method returns early while it is null, so no request starts and late
 * results are dropped after a detach.
 */
package com.syrolia.tukicar.ui.siniestro.MVP;

import android.util.Log;

import com.syrolia.tukicar.model.PhotoSiniestroRequest;
import com.syrolia.tukicar.model.SiniestroUploadPhotoResponse;
import com.syrolia.tukicardriver.model.PhotosResponse;

public class SiniestroPresenter implements SiniestroContract.Presenter , SiniestroContract.ModelResultListener {
    private String TAG = this.getClass().getSimpleName();
    private SiniestroContract.View view;
    private SiniestroModel model;


    public SiniestroPresenter(SiniestroContract.View v) {
        this.view = v;
        model = new SiniestroModel();
    }

    @Override
    public void onAttach(SiniestroContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach(){
        this.view = null;
    }

    //**************************** Api Callbacks ***************************************

    @Override
    public void onGetListResultSucess(PhotosResponse response) {
        if (view == null) return;
        view.showProgress(false);
        // A null response, a null photo list and an empty list all lead to updateListEmpty rather
        // than updateList.
        if (response != null && response.getPhotos() != null && response.getPhotos().size()>0){
            view.updateList(response);
        }else{
            view.updateListEmpty();
        }

    }

    @Override
    public void onGetListResultFailed(String message){
        if (view == null) return;
        view.showProgress(false);
        // A failed load shows the list as empty as well as showing the error message.
        view.updateListEmpty();
        view.showSnackBarFailed(message);
    }

    @Override
    public void onUploadSucess(SiniestroUploadPhotoResponse photo) {
        if (view == null) return;
        view.showProgress(false);
        // The upload success text is fixed here, while the delete success text comes from the
        // server's message.
        view.showSnackBarSucess("Añadida");
        view.updateUploadSucess(photo.getPhoto_url());

    }

    @Override
    public void onUploadFailed(String message) {
        if (view == null) return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    @Override
    public void onDeletePhotoSucess(String message) {
        if (view == null) return;
        view.showProgress(false);
        view.showSnackBarSucess(message);
        view.updateOnDeletedPhotoSucess();
    }

    @Override
    public void onDeletePhotoFailed(String message) {
        if (view == null) return;
        view.showProgress(false);
        view.showSnackBarFailed(message);

    }
    //****************************** Presenter Access ***********************************


    @Override
    public void getList(String token, Integer idSolicitud) {
        if (view == null) return;
        view.showProgress(true);
        model.getPrincipalsList(token,idSolicitud,this);
    }

    @Override
    public void uploadPhoto(String token, PhotoSiniestroRequest photo) {
        Log.i(TAG,"--->uploadPhoto:");
        if (view == null) return;
        // The progress indicator stays on until one of the upload callbacks turns it off.
        view.showProgress(true);
        model.uploadImage(token,photo,this);
    }

    @Override
    public void removePhoto(String token, PhotoSiniestroRequest photo) {
        if (view == null) return;
        view.showProgress(true);
        model.deletePhotoByUrl(token,photo,this);
    }




}
