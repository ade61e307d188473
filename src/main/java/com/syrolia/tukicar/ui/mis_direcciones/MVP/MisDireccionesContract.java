/*
 * Defines the three roles of the address screen: a View that shows progress, messages and the
 * address list; a Presenter that takes list, create, delete and edit requests along with an access
 * token; and a listener through which the model reports each request's outcome.
 */
package com.syrolia.tukicar.ui.mis_direcciones.MVP;

import com.syrolia.tukicar.model.CreateAddressRequest;
import com.syrolia.tukicar.model.DireccionesData;
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.utils.MVPContract;

import java.util.ArrayList;

public class MisDireccionesContract {
    public interface View {
        void showProgress(boolean load);
        void onUpdate(String message);
        void onDelete(String message);
        void onEdit(String message);
        void showSnackBarFailed(String message);
        void showSnackBarSucess(String message);
        void updateListDir(ArrayList<DireccionesData> direcciones);
        void updateListEmptyDir();
    }

    /**
     * The presenter gets onAttach and onDetach from MVPContract.Presenter, and the four request
     * methods here each start one backend call.
     */
    public interface Presenter extends MVPContract.Presenter<View> {
        void getList(String token);
        void create(CreateAddressRequest createAddressRequest, String token);
        void deleted(String token, DireccionesData direccionesData);
        void edit(String token, CreateAddressRequest createAddressRequest, Integer id);
    }

    /**
     * Each of the four requests has a success and a failure method. A list success carries the
     * addresses and the others carry a Generic_Message, while failures carry a text ready to show.
     */
    public interface ModelResultListener {
        void onGetListResultSucess (ArrayList<DireccionesData> direcciones);
        void onGetListResultFailed (String message);
        void onPostCreateAddressSuccess(Generic_Message generic_message);
        void onPostCreateAddressFailed (String message);
        void onDeletedeAddressSuccess(Generic_Message generic_message);
        void onDeletedeAddressFailed (String message);
        void onEditAddressSuccess(Generic_Message generic_message);
        void onEditAddressFailed (String message);
    }
}
