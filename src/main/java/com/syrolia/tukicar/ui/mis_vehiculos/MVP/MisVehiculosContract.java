/*
 * Defines the three roles of the vehicle screen: a view that shows lists, progress and messages, a
 * presenter that starts the list, create, delete and edit requests, and a listener that receives
 * each request's outcome. The presenter implements both the presenter and listener roles, so every
 * outcome comes back to it before reaching the view.
 */
package com.syrolia.tukicar.ui.mis_vehiculos.MVP;

import com.syrolia.tukicar.model.CreateCarRequest;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.VehiculosData;
import com.syrolia.tukicar.utils.MVPContract;

import java.util.ArrayList;

public class MisVehiculosContract {

    /**
     * Each request ends in exactly one call here: success with the parsed body, or failure with a
     * ready-to-show message.
     */
    public interface ModelResultListener {
       void onGetListResultSucess(ArrayList<VehiculosData> list);
       void onGetListResultFailed(String message);
       void onPostCreateVehicleSuccess(Generic_Message response);
       void onPostCreateVehicleFailed(String message);
       void onDeletedeVehicleSuccess(Generic_Message response);
       void onDeletedeVehicleFailed(String message);
       void onEditVehicleSuccess(Generic_Message response);
       void onEditVehicleFailed(String message);

    }

    /**
     * Calls made on the view only by the presenter, which hides the progress indicator before
     * showing any outcome.
     */
    public interface View {
       void updateList(ArrayList<VehiculosData> list);
       void showSnackBarFailed(String message);
       void showSnackBarSucess(String message);
       void showProgress(boolean show);
       void onUpdateNewCar(String message);
       void onDeleteCar(String message);
       void onEditCar(String message);
       void updateListEmpty();
    }

    /**
     * Attach and detach come from the inherited presenter contract, and each request takes the raw
     * token without the "Bearer " prefix.
     */
    public interface Presenter extends MVPContract.Presenter<MisVehiculosContract.View> {
       void getList(String token);
       void createNewVehicle(CreateCarRequest car, String token);
       void deletedCar(String token,VehiculosData car);
       void editVehicle(String token, CreateCarRequest car, Integer id);
    }// Presenter

}// class
