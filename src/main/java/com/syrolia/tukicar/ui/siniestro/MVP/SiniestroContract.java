/*
 * Defines the three roles of the photo screen. View is what the presenter drives, Presenter is
 * what the screen calls with a token and a request, and ModelResultListener is how the network
 * model hands back each success or failure. SiniestroPresenter implements both Presenter and
 * ModelResultListener, so it sits between the screen and the model.
 */
package com.syrolia.tukicar.ui.siniestro.MVP;

import com.syrolia.tukicar.model.PhotoSiniestroRequest;
import com.syrolia.tukicar.model.SiniestroUploadPhotoResponse;
import com.syrolia.tukicar.utils.MVPContract;
import com.syrolia.tukicardriver.model.PhotosResponse;

public class SiniestroContract {

    public interface View {
            void updateList(PhotosResponse response);
        void updateListEmpty();
        void showSnackBarSucess(String message);
        void showSnackBarFailed(String message);
        void showProgress(boolean value);
        void updateUploadSucess(String url);
        void updateOnDeletedPhotoSucess();

    }

    public interface Presenter extends MVPContract.Presenter<View> {
        //Get List
        void getList(String token, Integer idSolicitud);
        //Upload Image
        void uploadPhoto(String token, PhotoSiniestroRequest photo);
        void removePhoto(String token,PhotoSiniestroRequest photo);
    }

    /**
     * For each request the model calls exactly one of the matching Sucess or Failed methods.
     */
    public interface ModelResultListener {
        void onGetListResultSucess(PhotosResponse response);
        void onGetListResultFailed(String message);
        void onUploadSucess(SiniestroUploadPhotoResponse photo);
        void onUploadFailed(String message);
        void onDeletePhotoSucess(String message);
        void onDeletePhotoFailed(String message);

    }
}
