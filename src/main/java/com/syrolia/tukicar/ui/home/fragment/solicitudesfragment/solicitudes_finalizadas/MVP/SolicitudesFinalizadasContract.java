/*
 * Declares the three roles for the screen of finished requests: the Presenter takes list loads and
 * driver or taller ratings, ModelResultListener carries back a success or failure result for each
 * operation, and View shows them.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas.MVP;

import com.syrolia.tukicar.model.DriverRatingRequest;
import com.syrolia.tukicar.model.SolicitudesFinalizadasResponse;
import com.syrolia.tukicar.model.TallerRatingRequest;
import com.syrolia.tukicar.utils.MVPContract;

import java.util.ArrayList;

public class SolicitudesFinalizadasContract {

    public interface View {
        void updateList(ArrayList<SolicitudesFinalizadasResponse> lis);
        void updateListEmpty();
        void showProgress(boolean state);
        void showSnackBarFailed(String s);
        void showSnackBarSucess(String s);
        void onUpdateRatingDriver();
        void onUpdateRatingTaller();
    }

    /**
     * Adds onAttach and onDetach from MVPContract.Presenter, so an implementation can drop its
     * View between calls.
     */
    public interface Presenter extends MVPContract.Presenter<View>{
        void getList(String token, Integer id_client);
        void setRatingDriver(String token, DriverRatingRequest driver_rating_request);
        void setRatingTaller(String token, TallerRatingRequest taller_rating_request);

    }

    /**
     * Each failure callback receives a message string meant for display rather than an error code.
     */
    public interface ModelResultListener {
        void onGetListResultSucess(ArrayList<SolicitudesFinalizadasResponse> object);
        void onGetListResultFailed(String s);
        void onSetRatingDriverSucess(String s);
        void onSetRatingDriverFailed(String s);
        void onSetRatingTallerSucess(String s);
        void onSetRatingTallerFailed(String s);

    }
}
