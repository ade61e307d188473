/*
 * Sits between an upload screen's view and an ActivityUploadModel. Each request method first
 * checks that a view is attached, then shows a progress indicator and calls the model, passing
 * itself as the result listener. The model reports back through the matching success or failure
 * callback, which hides the same indicator and passes the data or message on to the view. The view
 * reference is the only shared state: the constructor or onAttach sets it and onDetach clears it.
 * While it is null every method returns at once, so requests are ignored and late model results
 * are dropped.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload.MVP;

import android.util.Log;

import com.pd.chocobar.R;
import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicardriver.model.PhotoUploadRequest;
import com.syrolia.tukicardriver.model.TalleresData;
import com.syrolia.tukicardriver.model.TalleresVehiclesData;
import com.syrolia.tukicardriver.model.TalleresVehiclesRequest;

import java.util.ArrayList;

public class ActivityUploadPresenter implements ActivityUploadContract.Presenter, ActivityUploadContract.ModelResultListener {
    private ActivityUploadContract.View view;
    private ActivityUploadModel model;
    /**
     * Taken from the runtime class, so a subclass would log under its own name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * The view is stored here already, so onAttach is only needed to swap in a different view
     * later.
     */
    public ActivityUploadPresenter(ActivityUploadContract.View view) {
        this.view = view;
        this.model = new ActivityUploadModel();
    }

    @Override
    public void onAttach(ActivityUploadContract.View v) {
        this.view = v;
    }

    @Override
    public void onDetach() {
        // From here on, both new requests and results still in flight are no-ops until onAttach is
        // called again.
        view = null;
    }

    @Override
    public void onGetListResultSucess(ArrayList<String> list) {
        if(view == null){
            return;
        }
        view.showProgress(false);
        // A null list and an empty list both go to updateListEmpty, so the view only receives a
        // list through updateList when it has at least one entry.
        if (list != null && list.size() > 0) {
            view.updateList(list);
        } else {
            view.updateListEmpty();
        }
    }

    @Override
    public void onGetListResultFailed(String msg) {
        if(view == null){
            return;
        }
        view.showProgress(false);
        // A failed load also empties the view's list, so stale entries are not left on screen.
        view.updateListEmpty();
        view.showSnackBarFailed(msg);
    }

    @Override
    public void onGetTransitionSucess(String msg) {
        if(view == null){
            return;
        }
        // Transition and signature calls use the modal dialog rather than the spinner, so their
        // callbacks must hide that dialog and not call showProgress(false).
        view.hideMaterialProgressDialog();
        view.showSnackBarSucess(msg);
        view.updateTransitionSucess();
    }

    @Override
    public void onGetTransitionFailed(String error) {
        if(view == null){
            return;
        }
        view.hideMaterialProgressDialog();
        view.showSnackBarFailed(error);
      
    }

    @Override
    public void onUploadSucess(String url) {
        if(view == null){
            return;
        }
        view.showProgress(false);
        // The success text is fixed here, unlike the other callbacks, which show the model's
        // message; the uploaded url goes to the view.
        view.showSnackBarSucess("Foto agregada con exito!");
        view.updateUploadSucess(url);
    }

    @Override
    public void onUploadFailed(String msg) {
        if(view == null){
            return;
        }
        view.showProgress(false);
        view.showSnackBarFailed(msg);
    }

    @Override
    public void onUploadSignatureSucess(String msg) {
        if(view == null){
            return;
        }
        view.hideMaterialProgressDialog();
        view.showSnackBarSucess(msg);
        view.updateUploadSignatureSucess();
    }

    @Override
    public void onUploadSignatureFailed(String error) {
        if(view == null){
            return;
        }

        view.hideMaterialProgressDialog();
        view.showSnackBarFailed(error);
    }

    @Override
    public void onDeletePhotoSucess(String msg) {
        if(view == null){
            return;
        }
        view.showProgress(false);
        view.showSnackBarSucess(msg);
        view.updateOnDeletedPhotoSucess();
    }

    @Override
    public void onDeletePhotoFailed(String msg) {
        if(view == null){
            return;
        }
        view.showProgress(false);
        view.showSnackBarFailed(msg);
    }

    @Override
    public void onGetListTalleresSuccess(ArrayList<TalleresData> loadedList) {
        if(view == null){
            return;
        }
        view.showProgress(false);
        // Unlike onGetListResultSucess there is no null or empty check, so the view gets whatever
        // list the model loaded.
        view.updateListTalleres(loadedList);
    }

    @Override
    public void onGetListTalleresFailed(String msg) {
        if(view == null){
            return;
        }
        view.showProgress(false);
        view.showSnackBarFailed(msg);
    }

    @Override
    public void onGetListVehiclesByTallerSuccess(ArrayList<TalleresVehiclesData> loadedList) {
        if(view == null){
            return;
        }

        view.showProgress(false);
        view.updateListVehiclesTalleres(loadedList);

    }

    @Override
    public void onGetListVehiclesByTallerFailed(String msg) {
        if(view == null){
            return;
        }
        view.showProgress(false);
        view.showSnackBarFailed(msg);
    }

    @Override
    public void getList(String token, Integer id) {
        if(view == null){
            return;
        }
        // The spinner stays up until onGetListResultSucess or onGetListResultFailed hides it.
        view.showProgress(true);
        model.getPrincipalsList(token,id, this);
    }

    @Override
    public void uploadPhoto(String token, PhotoUploadRequest photo, Integer id) {
        Log.i(TAG, "--->uploadPhoto:");
        if(view == null){
            return;
        }
        view.showProgress(true);
        // onUploadSucess or onUploadFailed clears the spinner shown here.
        model.uploadImage(token, photo, id, this);

    }

    @Override
    public void uploadSignature(String token, PhotoUploadRequest photo, Integer id) {
        Log.i(TAG, "--->uploadSignature:");
        if(view == null){
            return;
        }
        // The dialog title is read from a string resource through the application context, so no
        // Activity context is needed here.
        view.showMaterialProgressDialog(MyApplication.getAppcontext().getString(R.string.app_name), "Cargando firma, espere unos segundos...");
        model.uploadImageSignature(token, photo, id, this);
    }

    @Override
    public void setTransitionToNewState(String token, Integer id) {
        if(view == null){
            return;
        }
        // The two overloads differ only in whether a request body is sent; both report through
        // onGetTransitionSucess or onGetTransitionFailed.
        view.showMaterialProgressDialog(MyApplication.getAppcontext().getString(R.string.app_name), "Realizando transición y generando documentos, espere unos segundos...");
        model.transitionToNewState(token, id,this);
    }

    @Override
    public void setTransitionToNewState(String token, Integer id, TalleresVehiclesRequest talleresVehiclesRequest) {
        if(view == null){
            return;
        }
        view.showMaterialProgressDialog(MyApplication.getAppcontext().getString(R.string.app_name), "Realizando transición y generando documentos, espere unos segundos...");
        model.transitionToNewStateWithBody(token, id, talleresVehiclesRequest,this);
    }

    @Override
    public void removePhoto(String token, Integer id, PhotoUploadRequest photoUploadRequest) {
      if(view == null){
            return;
        }
        view.showProgress(true);
        // The photo to delete is named by the request object; the outcome arrives in
        // onDeletePhotoSucess or onDeletePhotoFailed.
        model.deletePhotoByUrl(token,id, photoUploadRequest ,this);
    }

    @Override
    public void getListTalleres(String token) {
        if(view == null){
            return;
        }
        view.showProgress(true);
        model.getListTalleres(token,this);
    }

    @Override
    public void getListTalleresFull(String token) {
        if(view == null){
            return;
        }
        view.showProgress(true);
        // Same as getListTalleres except for which model method is called.
        model.getListTalleresFull(token,this);
    }

    @Override
    public void getVehiclesByTalleres(String token, Integer id) {
        if(view == null){
            return;
        }
        view.showProgress(true);
        // The id selects whose vehicles are loaded; results arrive in
        // onGetListVehiclesByTallerSuccess or onGetListVehiclesByTallerFailed.
        model.getListVehiclesFromTallers(token,id,this);

    }

}
