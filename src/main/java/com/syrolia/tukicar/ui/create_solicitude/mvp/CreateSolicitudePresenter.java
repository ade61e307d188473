/*
 * Sits between the view and CreateSolicitudeModel. createSolicitude shows a progress dialog and
 * starts the model call. The model's callbacks then close that dialog and forward either the
 * success message or the failure text to the view.
 */
package com.syrolia.tukicar.ui.create_solicitude.mvp;

import android.util.Log;

import com.syrolia.tukicar.MyApplication;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.CreateSolicitudeRequest;
import com.syrolia.tukicar.model.Generic_Message;

public class CreateSolicitudePresenter implements CreateSolicitudeContract.Presenter,
        CreateSolicitudeContract.ModelResultListener {

    CreateSolicitudeContract.View view;
    CreateSolicitudeModel model;

    public CreateSolicitudePresenter(CreateSolicitudeContract.View view) {
        this.view= view;
        model = new CreateSolicitudeModel();
    }


    @Override
    public void onAttach(CreateSolicitudeContract.View view) {
        this.view = view;
    }
    @Override
    public void onDetach() {
        view = null;
    }

    @Override
    public void onCreateSolicitudeSucess(Generic_Message msg) {
        // Results that arrive after onDetach are dropped because the view is null by then. The
        // same guard covers the failure path, and in createSolicitude it skips starting a call
        // when there is no view.
        if(view==null) return;
        view.hideMaterialProgressDialog();
        view.succesfullCreateSolicitude(msg);
    }

    @Override
    public void onCreateSolicitudeFailed(String msg) {
        if(view==null) return;
        view.hideMaterialProgressDialog();
        view.showSnackBarFailed(msg);
    }

    @Override
    public void createSolicitude(String token, CreateSolicitudeRequest solicitudeData) {
        if(view==null) return;
        Log.i("presenter","--->crearEvento()");
        view.showMaterialProgressDialog(MyApplication.getAppcontext().getString(R.string.app_name),"Generando documentos, por favor espere mientras procesamos su solicitud");
        model.loadEvento(token,solicitudeData,this);

    }


}
