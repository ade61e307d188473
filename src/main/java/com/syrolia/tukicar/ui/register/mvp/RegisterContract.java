/*
 * Defines the register screen's three roles: the View the screen implements, the Presenter that
 * starts a registration, and the ModelResultListener through which the model reports back.
 * RegisterPresenter implements both Presenter and ModelResultListener, so it sits between the
 * screen and the model.
 */
package com.syrolia.tukicar.ui.register.mvp;

import com.syrolia.tukicar.model.RegisterRequest;
import com.syrolia.tukicar.model.RegisterResponse;
import com.syrolia.tukicar.utils.MVPContract;

public class RegisterContract {

    public interface View {
        void showProgress(boolean show);

        void showSnackBarFailed(String msg);

        void showSnackBarSuccess(String message);

        void hideMaterialProgressDialog();

        void showMaterialProgressDialog(String view, String message);

        void succesfullRegister(RegisterResponse response);

    }

    public interface ModelResultListener {

        void onRegisterSuccess(RegisterResponse response);

        void onRegisterFailed(String message);

    }

    public interface Presenter extends MVPContract.Presenter<RegisterContract.View> {
        void loadRegister(RegisterRequest request);
    }
}
