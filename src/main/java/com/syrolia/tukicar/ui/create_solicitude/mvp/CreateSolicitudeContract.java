/*
 * Defines the three roles in creating a request. The presenter takes a token and a request. The
 * view shows progress, snackbars and the success result. The model reports back through
 * ModelResultListener with either the server's message or an error text.
 */
package com.syrolia.tukicar.ui.create_solicitude.mvp;

import com.syrolia.tukicar.model.CreateSolicitudeRequest;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.utils.MVPContract;

public class CreateSolicitudeContract {
    public interface Presenter extends MVPContract.Presenter<CreateSolicitudeContract.View>{
        void createSolicitude(String token, CreateSolicitudeRequest request);
    }

    public interface View{
        void showProgress(boolean active);
        void showSnackBarSuccess(String msg);
        void showSnackBarFailed(String msg);
        void showMaterialProgressDialog(String title, String msg);
        void hideMaterialProgressDialog();
        void succesfullCreateSolicitude(Generic_Message msg);

    }

    public interface ModelResultListener {

        void onCreateSolicitudeSucess(Generic_Message msg);
        void onCreateSolicitudeFailed(String msg);
    }

}
