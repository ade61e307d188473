/*
 * Sits between the View and SolicitudesActivasModel. getList and acceptSolicitude show progress
 * and start a model call with this presenter as the listener, and the four callbacks hide progress
 * and update the view. All methods share the view reference set by the constructor or by onAttach,
 * and onDetach clears it so that results arriving later are dropped.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas.MVP;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicardriver.model.SolicitudesActivaResponse;

import java.util.ArrayList;

public class SolicitudesActivasPresenter implements SolicitudesActivasContract.Presenter, SolicitudesActivasContract.ModelResultListener {

    private SolicitudesActivasContract.View view;
    private SolicitudesActivasModel model;
    private String TAG = getClass().getSimpleName();

    public SolicitudesActivasPresenter(SolicitudesActivasContract.View view) {
        this.view = view;
        this.model = new SolicitudesActivasModel();
    }

    @Override
    public void onAttach(SolicitudesActivasContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = null;
    }

    @Override
    public void getList(String token) {
        // After onDetach the request is ignored, so no progress is shown and no network call is
        // made.
        if (view == null) return;
        view.showProgress(true);
        model.getPrincipalsList(token,this);
    }

    @Override
    public void acceptSolicitude(String token, Integer servicio) {
        if (view == null) return;
        view.showProgress(true);
        model.acceptSolicitud(token,servicio,this);
    }

    @Override
    public void onGetListResultSucess(ArrayList<SolicitudesActivaResponse> list) {
        if (view == null) return;
        view.showProgress(false);
        // A null or zero-size list goes to updateListEmpty instead of updateList.
        if (list != null && list.size() > 0) {
            view.updateList(list);
        } else {
            view.updateListEmpty();
        }
    }

    @Override
    public void onGetListResultFailed(String errorMessage) {
        if (view == null) return;
        view.showProgress(false);
        // A failed load also empties the list before showing the error. A failed accept leaves the
        // list as it is.
        view.updateListEmpty();
        view.showSnackBarFailed(errorMessage);
    }

    @Override
    public void onAcceptSolicitudSuccess(Generic_Message generic_message) {
        if (view == null) return;
        view.showProgress(false);
        view.updateAcceptSolicitudSuccess(generic_message);
    }

    @Override
    public void onAcceptSolicitudFailed(String errorMessage) {
        if (view == null) return;
        view.showProgress(false);
        view.showSnackBarFailed(errorMessage);
    }
}
