/*
 * Groups the three interfaces of this screen. View displays results and progress, and Presenter
 * receives the list and accept requests. ModelResultListener is how the model reports each call's
 * success or failure back to the presenter.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas.MVP;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.utils.MVPContract;
import com.syrolia.tukicardriver.model.SolicitudesActivaResponse;

import java.util.ArrayList;

public class SolicitudesActivasContract {

    /**
     * The attach and detach methods come from MVPContract.Presenter. The two methods here each
     * take the raw token, without the "Bearer " prefix.
     */
    public interface Presenter extends MVPContract.Presenter<View>{

        void getList(String token);

        void acceptSolicitude(String token, Integer servicio);
    }

    public interface View{
        void updateList(ArrayList<SolicitudesActivaResponse> list);

        void showProgress(boolean active);

        void showSnackBarFailed(String message);

        void showSnackBarSucess(String message);

        void updateListEmpty();

        void updateAcceptSolicitudSuccess(Generic_Message generic_message);
    }

    /**
     * The model calls these from its Retrofit callbacks, and each error has already been turned
     * into a display string.
     */
    public interface ModelResultListener{
        void onGetListResultSucess(ArrayList<SolicitudesActivaResponse> list);

        void onGetListResultFailed(String errorMessage);

        void onAcceptSolicitudSuccess(Generic_Message generic_message);

        void onAcceptSolicitudFailed(String errorMessage);
    }
}
