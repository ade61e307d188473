package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.MVP;

import com.syrolia.tukicar.model.SolicitudesRealizadasResponse;
import com.syrolia.tukicar.model.UpdateDelirivyRequest;
import com.syrolia.tukicar.utils.MVPContract;

import java.util.ArrayList;

/**
 * Declares the three roles of the submitted-requests screen. The view calls Presenter methods, and
 * the presenter passes the work to the model. The model reports each of its three calls back
 * through ModelResultListener, which has one success and one failure method per call. The
 * presenter then drives View, which shows progress, list content or messages.
 */
public class SolicitudesRealizadasContract {

  /**
   * Also inherits onAttach and onDetach from MVPContract.Presenter, typed to this View.
   */
  public interface Presenter extends MVPContract.Presenter<View> {
    void getList(String authorization,
        Integer idCustomer);

    void updateDelirevyDate(String authorization,
        Integer id, UpdateDelirivyRequest updateDelirivyRequest);

    void removeRequest(String authorization,
        Integer id);
  }

  public interface ModelResultListener {
    void onGetListResultSucess(ArrayList<SolicitudesRealizadasResponse> listGroups);

    void onGetListResultFailed(String errorMessage);

    void onUpdateDelirerySucess(String message);

    void onUpdateDelireryFailed(String errorMessage);

    void onRemoveRequestSucess(String message);

    void onRemoveRequestFailed(String errorMessage);
  }

  public interface View {
    void showProgress(boolean isShow);

    void updateList(ArrayList<SolicitudesRealizadasResponse> listGroups);

    void updateListEmpty();

    void updateDelirerySucess(String message);

    void removeSucess(String message);

    void showSnackBarFailed(String errorMessage);

    void showSnackBarSucess(String message);
  }

}
