/*
 * Connects the register View to RegisterModel: loadRegister shows progress and passes itself to
 * the model as listener, and the two callbacks hide progress and forward the result. The view can
 * be swapped or cleared through onAttach and onDetach, and each entry point returns early while no
 * view is attached, so replies arriving after onDetach are dropped.
 */
package com.syrolia.tukicar.ui.register.mvp;

import com.syrolia.tukicar.model.RegisterRequest;
import com.syrolia.tukicar.model.RegisterResponse;

public class RegisterPresenter implements RegisterContract.Presenter, RegisterContract.ModelResultListener {
    RegisterModel model;
    RegisterContract.View view;

    public RegisterPresenter(RegisterContract.View view) {
        this.view = view;
        model = new RegisterModel();
    }

    @Override
    public void onAttach(RegisterContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = null;
    }

    @Override
    public void loadRegister(RegisterRequest request) {
        if (view == null) return;

        view.showProgress(true);
        model.loadRegister(request, this);
    }

    @Override
    public void onRegisterSuccess(RegisterResponse response) {
        if (view == null) return;

        view.showProgress(false);
        // A success response without a message only hides progress; the view is told nothing else.
        if (response.getMessage() != null) {
            view.succesfullRegister(response);
        }
    }

    @Override
    public void onRegisterFailed(String message) {
        if (view == null) return;

        view.showProgress(false);
        view.showSnackBarFailed(message);
    }
}
