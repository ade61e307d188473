/*
 * Sits between the address screen and MisDireccionesModel. Each request method turns the progress
 * indicator on and starts the matching model call with the presenter as listener. Each listener
 * method turns progress off and shows either the result or a failure snackbar. The view is held in
 * one field that onAttach sets and onDetach clears, and every method returns at once when it is
 * null, so requests made while detached are never sent and results that arrive after detach are
 * dropped.
 */
package com.syrolia.tukicar.ui.mis_direcciones.MVP;

import com.syrolia.tukicar.model.CreateAddressRequest;
import com.syrolia.tukicar.model.DireccionesData;
import com.syrolia.tukicar.model.Generic_Message;

import java.util.ArrayList;

public class MisDireccionesPresenter implements MisDireccionesContract.Presenter,
        MisDireccionesContract.ModelResultListener {

    private String TAG = getClass().getSimpleName();
    private MisDireccionesContract.View view;
    /**
     * Created once in the constructor and reused for every request, so all requests share its
     * single AddressApi.
     */
    private MisDireccionesModel model;

    public MisDireccionesPresenter(MisDireccionesContract.View view) {
        this.view = view;
        this.model = new MisDireccionesModel();
    }

    @Override
    public void onAttach(MisDireccionesContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }

    /**
     * Get List
     */
    @Override
    public void onGetListResultSucess(ArrayList<DireccionesData> direcciones) {
        if (view == null) return;
        view.showProgress(false);
        // A null list and an empty list both lead to the empty-list state; only a list with at
        // least one address is passed on.
        if (direcciones != null && direcciones.size() > 0) {
            view.updateListDir(direcciones);
        } else {
            view.updateListEmptyDir();
        }
    }

    @Override
    public void onGetListResultFailed(String message) {
        if (view == null) return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    /**
     * Add New Address
     */
    @Override
    public void onPostCreateAddressSuccess(Generic_Message generic_message) {
        if (view == null) return;
        view.showProgress(false);
        // The model calls this only with a non-null body, so generic_message is never null here.
        view.onUpdate(generic_message.getMessage());
    }

    @Override
    public void onPostCreateAddressFailed(String message) {
        if (view == null) return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    /**
     * Delete Address
     */
    @Override
    public void onDeletedeAddressSuccess(Generic_Message generic_message) {
        if (view == null) return;
        view.showProgress(false);
        view.onDelete(generic_message.getMessage());

    }

    @Override
    public void onDeletedeAddressFailed(String message) {
        if (view == null) return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    /**
     * Edit Address
     */
    @Override
    public void onEditAddressSuccess(Generic_Message generic_message) {
        if (view == null) return;
        view.showProgress(false);
        view.onEdit(generic_message.getMessage());
    }

    @Override
    public void onEditAddressFailed(String message) {
        if (view == null) return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    /**
     * Get Request
     */
    @Override
    public void getList(String token) {
        if (view == null) return;
        view.showProgress(true);
        // Passing this makes the outcome come back through the presenter's own ModelResultListener
        // methods, which then turn progress off.
        model.getList(token, this);
    }

    /**
     * Add New Request
     */
    @Override
    public void create(CreateAddressRequest createAddressRequest, String token) {
        if (view == null) return;
        view.showProgress(true);
        model.create(token, createAddressRequest, this);
    }

    /**
     * Delete Address
     */
    @Override
    public void deleted(String token, DireccionesData direccionesData) {
        if (view == null) return;
        view.showProgress(true);
        model.deleted(token, direccionesData, this);
    }


    /**
     * Edit Address
     */
    @Override
    public void edit(String token, CreateAddressRequest createAddressRequest, Integer id) {
        if (view == null) return;
        view.showProgress(true);
        // The id and payload are passed straight through; the model adds the Bearer prefix to the
        // token.
        model.edit(token, createAddressRequest, id, this);
    }
}
