/*
 * Connects the vehicle screen to the model. Each request method shows progress and starts a model
 * call with the presenter itself as listener, and each listener method hides progress and forwards
 * the outcome to the view. The view reference is the only state shared by the two halves.
 */
package com.syrolia.tukicar.ui.mis_vehiculos.MVP;

import com.syrolia.tukicar.model.CreateCarRequest;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.VehiculosData;

import java.util.ArrayList;

public class MisVehiculosPresenter implements MisVehiculosContract.Presenter , MisVehiculosContract.ModelResultListener {

    private String TAG = getClass().getSimpleName();
    /**
     * Null while detached. Every method checks it first, so requests asked for while detached are
     * never started and results that arrive after onDetach are dropped.
     */
    private MisVehiculosContract.View view = null;
    private MisVehiculosModel model;

    /**
     * Attaches the given view at once and creates a private model, so each presenter has its own
     * API proxy.
     */
    public MisVehiculosPresenter(MisVehiculosContract.View view) {
        this.view = view;
        this.model = new MisVehiculosModel();
    }

    @Override
    public void onAttach(MisVehiculosContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }

    @Override
    public void onGetListResultSucess(ArrayList<VehiculosData> list) {
        if (view == null)
            return;
        view.showProgress(false);
        // A null list and an empty one both lead to updateListEmpty, so a list of size 0 never
        // reaches updateList.
        if (list != null && list.size()>0){
            view.updateList(list);
        } else {
            view.updateListEmpty();
        }
    }

    @Override
    public void onGetListResultFailed(String message) {
        if (view == null)
            return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    @Override
    public void onPostCreateVehicleSuccess(Generic_Message response) {
        if (view == null)
            return;
        view.showProgress(false);
        // response is non-null because the model calls this only when the body exists.
        view.onUpdateNewCar(response.getMessage());
    }

    @Override
    public void onPostCreateVehicleFailed(String message) {
        if (view == null)
            return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    @Override
    public void onDeletedeVehicleSuccess(Generic_Message response) {
        if (view == null)
            return;
        view.showProgress(false);
        view.onDeleteCar(response.getMessage());
    }

    @Override
    public void onDeletedeVehicleFailed(String message) {
        if (view == null)
            return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    @Override
    public void onEditVehicleSuccess(Generic_Message response) {
        if (view == null)
            return;
        view.showProgress(false);
        view.onEditCar(response.getMessage());
    }

    @Override
    public void onEditVehicleFailed(String message) {
        if (view == null)
            return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    //////////////////////// Model Call

    @Override
    public void getList(String token) {
        // With no view attached, nothing is sent and no progress is shown.
        if (view == null)
            return;
        this.view.showProgress(true);
        model.getListVehicles(token , this);
    }

    @Override
    public void createNewVehicle(CreateCarRequest car ,  String token) {
        if (view == null)
            return;
        // Takes car before token, but the model expects token first, so the arguments are swapped
        // when passed on.
        this.view.showProgress(true);
        model.createNewCar(token , car , this);
    }

    @Override
    public void deletedCar(String token , VehiculosData car) {
        if (view == null)
            return;
        this.view.showProgress(true);
        // car is passed unchanged, and the model reads its id to address the delete.
        model.deletedCar(token , car , this);
    }

    @Override
    public void editVehicle(String token, CreateCarRequest car, Integer id) {
        if (view == null)
            return;
        this.view.showProgress(true);
        model.editCar(token, car, id, this);
    }


}
