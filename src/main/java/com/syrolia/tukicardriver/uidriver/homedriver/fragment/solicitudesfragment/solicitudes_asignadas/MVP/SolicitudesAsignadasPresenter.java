/*
 * Presenter for the SolicitudesAsignadas screen that also serves as the model's result listener,
 * so the model calls back into this object when each request completes. Each action shows progress
 * before handing off to the model, and each result callback hides it again. onDetach clears the
 * view reference, and every method returns early while it is null, so results that arrive after
 * detach are dropped.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas.MVP;

import com.syrolia.tukicardriver.model.SolicitudesAsignadasResponse;

import java.util.ArrayList;

public class SolicitudesAsignadasPresenter  implements SolicitudesAsignadasContract.Presenter, SolicitudesAsignadasContract.ModelResultListener {
    private String TAG = getClass().getSimpleName();

    private SolicitudesAsignadasContract.View view;
    private SolicitudesAsignadasModel model;

    public SolicitudesAsignadasPresenter(SolicitudesAsignadasContract.View view) {
        this.view = view;
        model = new SolicitudesAsignadasModel();
    }

    @Override
    public void onAttach(SolicitudesAsignadasContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }

    @Override
    public void onGetListResultSucess(ArrayList<SolicitudesAsignadasResponse> list) {
        if (view == null) return;
        view.showProgress(false);
        // A null or empty list is shown through updateListEmpty instead of updateList.
        if (list != null && list.size() > 0) {
            view.updateList(list);
        } else view.updateListEmpty();

    }

    @Override
    public void onGetListResultFailed(String message) {
        if (view == null) return;
        view.showProgress(false);
        // A failed load also clears the list before the failure message appears.
        view.updateListEmpty();
        view.showSnackBarFailed(message);

    }

    @Override
    public void onGetTransitionSucess(String message) {
        if (view == null) return;
        view.showProgress(false);
        view.showSnackBarSucess(message);
        view.updateTransitionSucess();
    }




    @Override
    public void onGetTransitionFailed(String message) {
        if (view == null) return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    @Override
    public void getList(String token) {
        // Without an attached view, no request is sent at all.
        if (view == null) return;
        view.showProgress(true);
        model.getPrincipalsList(token, this);
    }

    @Override
    public void setTransitionToNewState(String token, Integer solicitudeId) {
        if (view == null) return;
        view.showProgress(true);
        model.transitionToNewState(token, solicitudeId, this);
    }


}
