package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas.MVP;

import com.syrolia.tukicar.model.DriverRatingRequest;
import com.syrolia.tukicar.model.SolicitudesFinalizadasResponse;
import com.syrolia.tukicar.model.TallerRatingRequest;

import java.util.ArrayList;

/**
 * Sits between the View and SolicitudesFinalizadasModel: each request method shows progress and
 * passes itself to the model as the listener, and each listener callback hides progress and
 * updates the View. The View reference is the only state that changes; onDetach clears it, and
 * every method returns early while it is null, so replies that arrive after detaching are dropped.
 */
public class SolicitudesFinalizadasPresenter implements SolicitudesFinalizadasContract.Presenter, SolicitudesFinalizadasContract.ModelResultListener{

    private String TAG = getClass().getSimpleName();
    private SolicitudesFinalizadasContract.View view;
    private SolicitudesFinalizadasModel model;

    public SolicitudesFinalizadasPresenter(SolicitudesFinalizadasContract.View view) {
        this.view = view;
        // The model is created here and kept for the presenter's lifetime; onAttach replaces only
        // the view.
        this.model = new SolicitudesFinalizadasModel();
    }

    @Override
    public void onAttach(SolicitudesFinalizadasContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = null;
    }


    @Override
    public void onGetListResultSucess(ArrayList<SolicitudesFinalizadasResponse> list) {
        if(view==null){
            return;
        }
        view.showProgress(false);
        // A null list and an empty list both go to updateListEmpty; a list of three items goes to
        // updateList.
        if(list!=null && list.size()>0){
            view.updateList(list);
        }else{
            view.updateListEmpty();
        }
    }

    @Override
    public void onGetListResultFailed(String s) {
        if(view==null){
            return;
        }
        view.showProgress(false);
        // A failed load is shown as an empty list plus the failure text, the same empty state as a
        // reply with no rows.
        view.updateListEmpty();
        view.showSnackBarFailed(s);
    }

    @Override
    public void onSetRatingDriverSucess(String s) {
        if(view==null){
            return;
        }
        view.showProgress(false);
        view.showSnackBarSucess(s);
        // The view is told to refresh only after success; a failed rating just shows the message.
        view.onUpdateRatingDriver();
    }

    @Override
    public void onSetRatingDriverFailed(String s) {
        if(view==null){
            return;
        }
        view.showProgress(false);
        view.showSnackBarFailed(s);
    }

    @Override
    public void onSetRatingTallerSucess(String s) {
        if(view==null){
            return;
        }
        view.showProgress(false);
        view.showSnackBarSucess(s);
        view.onUpdateRatingTaller();
    }

    @Override
    public void onSetRatingTallerFailed(String s) {
        if(view==null){
            return;
        }
        view.showProgress(false);
        view.showSnackBarFailed(s);
    }


    @Override
    public void getList(String token, Integer id_client) {
        if(view==null){
            return;
        }
        // Progress is shown before the request and is turned off by whichever result callback
        // runs, provided the view is still attached then.
        view.showProgress(true);
        model.getPrincipalsList(token, id_client,this);
    }

    @Override
    public void setRatingDriver(String token, DriverRatingRequest driver_rating_request) {
        if(view==null){
            return;
        }
        view.showProgress(true);
        model.setRatingDriver(token, driver_rating_request,this);
    }

    @Override
    public void setRatingTaller(String token, TallerRatingRequest taller_rating_request) {
        if(view==null){
            return;
        }
        view.showProgress(true);
        model.setRatingTaller(token, taller_rating_request,this);
    }
}
