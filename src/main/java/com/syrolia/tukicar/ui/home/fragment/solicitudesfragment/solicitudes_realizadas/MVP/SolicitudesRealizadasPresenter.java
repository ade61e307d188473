/*
 * Sits between the submitted-requests screen and SolicitudesRealizadasModel. Each Presenter method
 * shows progress and starts one model call, passing itself as the listener. Each listener method
 * hides progress and forwards the outcome to the view. onAttach swaps the view reference and
 * onDetach clears it. Every method returns early while the view is null, so a response arriving
 * after detach is dropped.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.MVP;

import com.syrolia.tukicar.model.SolicitudesRealizadasResponse;
import com.syrolia.tukicar.model.UpdateDelirivyRequest;

import java.util.ArrayList;

public class SolicitudesRealizadasPresenter implements SolicitudesRealizadasContract.Presenter, SolicitudesRealizadasContract.ModelResultListener {
    private String TAG = getClass().getSimpleName();
    private SolicitudesRealizadasContract.View view;
    private SolicitudesRealizadasModel model;

    public SolicitudesRealizadasPresenter(SolicitudesRealizadasContract.View view) {
        this.view = view;
        // The model lives as long as the presenter, across detach and attach.
        this.model = new SolicitudesRealizadasModel();
    }

    @Override
    public void onAttach(SolicitudesRealizadasContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }

    //---->ModelResultListener
    @Override
    public void onGetListResultSucess(ArrayList<SolicitudesRealizadasResponse> listGroups) {
        if (view == null) return;

        view.showProgress(false);
        // A null list and an empty list both lead to updateListEmpty.
        if (listGroups != null && listGroups.size() > 0) {
            view.updateList(listGroups);
        } else {
            view.updateListEmpty();
        }
    }

    @Override
    public void onGetListResultFailed(String errorMessage) {
        if (view == null) return;

        view.showProgress(false);
        // A failed load calls updateListEmpty as well as showing the error message.
        view.updateListEmpty();
        view.showSnackBarFailed(errorMessage);
    }

    @Override
    public void onUpdateDelirerySucess(String message) {
        if (view == null) return;

        view.showProgress(false);
        view.updateDelirerySucess(message);
    }

    @Override
    public void onUpdateDelireryFailed(String errorMessage) {
        if (view == null) return;

        view.showProgress(false);
        // Update and remove failures only show the message and leave the list untouched.
        view.showSnackBarFailed(errorMessage);
    }

    @Override
    public void onRemoveRequestSucess(String message) {
        if (view == null) return;

        view.showProgress(false);
        view.removeSucess(message);
    }

    @Override
    public void onRemoveRequestFailed(String errorMessage) {
        if (view == null) return;

        view.showProgress(false);
        view.showSnackBarFailed(errorMessage);
    }

    //---->Presenter

    @Override
    public void getList(String authorization,
                        Integer id) {
        // Without an attached view no request is sent at all, and progress is not shown.
        if (view == null) return;

        view.showProgress(true);
        model.getPrincipalsList(authorization, id, this);
    }

    @Override
    public void updateDelirevyDate(String authorization,
                                   Integer id,
                                   UpdateDelirivyRequest updateDelirivyRequest) {
        if (view == null) return;

        view.showProgress(true);
        model.setUpdateDelirevy(authorization, id, updateDelirivyRequest, this);
    }

    @Override
    public void removeRequest(String authorization,
                              Integer id) {
        if (view == null) return;

        view.showProgress(true);
        model.removeRequest(authorization, id, this);
    }

}
