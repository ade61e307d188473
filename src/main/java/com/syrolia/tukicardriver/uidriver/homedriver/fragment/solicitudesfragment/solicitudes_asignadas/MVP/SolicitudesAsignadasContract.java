/*
 * Declares the interfaces that tie the SolicitudesAsignadas view, presenter and model together.
 * The presenter starts a list load or a state transition for a request id, the model answers
 * asynchronously through ModelResultListener, and the presenter turns each answer into View calls.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas.MVP;

import com.syrolia.tukicar.utils.MVPContract;
import com.syrolia.tukicardriver.model.SolicitudesAsignadasResponse;

import java.util.ArrayList;

public class SolicitudesAsignadasContract {

    public interface View {
        void showProgress(boolean running);

        void showSnackBarFailed(String message);

        void updateList(ArrayList<SolicitudesAsignadasResponse> list);

        void updateListEmpty();

        void updateTransitionSucess();

        void showSnackBarSucess(String message);

        void updateTransitionFailed();
    }

    /**
     * getList and setTransitionToNewState both take the raw token, and the model adds the "Bearer
     * " prefix itself.
     */
    public interface Presenter extends MVPContract.Presenter<SolicitudesAsignadasContract.View> {

        void getList(String token);


        void setTransitionToNewState(String token, Integer solicitudeId);
    }

    public interface ModelResultListener {
        void onGetListResultSucess(ArrayList<SolicitudesAsignadasResponse> list);

        void onGetListResultFailed(String message);

         void onGetTransitionSucess(String message);

        void onGetTransitionFailed(String message);
    }
}
