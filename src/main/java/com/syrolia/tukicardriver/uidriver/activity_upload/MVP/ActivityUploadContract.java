/*
 * Declares the three interfaces that connect the upload screen's layers. A presenter receives user
 * actions as calls that carry an auth token and usually a request id. The model reports each
 * remote outcome back through a listener as a paired success or failed callback, and the view is
 * told what to show. Failure callbacks carry a ready-to-show message string, not a status code.
 */
package com.syrolia.tukicardriver.uidriver.activity_upload.MVP;

import com.syrolia.tukicar.utils.MVPContract;
import com.syrolia.tukicardriver.model.PhotoUploadRequest;
import com.syrolia.tukicardriver.model.TalleresData;
import com.syrolia.tukicardriver.model.TalleresVehiclesData;
import com.syrolia.tukicardriver.model.TalleresVehiclesRequest;

import java.util.ArrayList;

public class ActivityUploadContract {

    /**
     * Each remote operation has one success and one failed method. In ActivityUploadModel, both
     * workshop-list requests share the talleres pair, and both transition variants share the
     * transition pair.
     */
    public interface ModelResultListener {

        void onGetListResultSucess(ArrayList<String> photos);
        void onGetListResultFailed(String message);
        void onGetListTalleresSuccess(ArrayList<TalleresData> talleres);
        void onGetListTalleresFailed(String message);
        void onGetListVehiclesByTallerSuccess(ArrayList<TalleresVehiclesData> lista);
        void onGetListVehiclesByTallerFailed(String message);
        void onGetTransitionSucess(String message);
        void onGetTransitionFailed(String message);
        void onUploadSucess(String message);
        void onUploadFailed(String message);
        void onUploadSignatureSucess(String message);
        void onUploadSignatureFailed(String message);
        void onDeletePhotoSucess(String message);
        void onDeletePhotoFailed(String message);

    }


    /**
     * The presenter is typed with this contract's View through MVPContract.Presenter, which ties
     * each presenter to this screen's view interface.
     */
    public interface Presenter extends MVPContract.Presenter<ActivityUploadContract.View> {

        void getList(String token,Integer id);
        /**
         * Two overloads: the second one also sends a TalleresVehiclesRequest body along with the
         * token and id.
         */
        void setTransitionToNewState(String token,Integer id);
        void setTransitionToNewState(String token, Integer id, TalleresVehiclesRequest body);
        void uploadPhoto(String token, PhotoUploadRequest body,Integer id);
        void uploadSignature(String token, PhotoUploadRequest body,Integer id);
        void removePhoto(String token, Integer idSolicitud, PhotoUploadRequest body);
        void getListTalleres(String token);
        void getListTalleresFull(String token);
        void getVehiclesByTalleres(String token, Integer id);


    }

    public interface View {

        void showProgress(boolean active);
        void updateList(ArrayList<String> photos);
        void updateOnDeletedPhotoSucess();
        void updateListEmpty();
        void updateListTalleres(ArrayList<TalleresData> talleres);
        void updateListVehiclesTalleres(ArrayList<TalleresVehiclesData> lista);
        void updateTransitionSucess();
        void updateUploadSucess(String message);
        void updateUploadSignatureSucess();
        void showSnackBarSucess(String message);
        void showSnackBarFailed(String message);
        void showMaterialProgressDialog(String title, String content);
        void hideMaterialProgressDialog();

    }
}
