/*
 * Connects the licence dialog view to LicenciaModel. putLicenseData shows progress and starts the
 * upload, and the model's listener callbacks hide progress and then either pass the response to
 * the view or show the failure message.
 */
package com.syrolia.tukicar.ui.profile.dialogLicencia.mvp;

import com.syrolia.tukicar.model.LicenseDataRequest;
import com.syrolia.tukicar.model.LicenseDataResponse;

public class LicenciaPresenter implements
        LicenciaContract.Presenter, LicenciaContract.ModelResultListener
{

    LicenciaModel model;
    LicenciaContract.View view;

    public LicenciaPresenter(LicenciaContract.View view)
    {
        this.view = view;
        model = new LicenciaModel();
    }


    @Override
    public void onAttach(LicenciaContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        // Clearing the view makes late model callbacks return early instead of touching a detached
        // screen.
        this.view = null;
    }

    //updatePhotoLicense
    @Override
    public void onPutLicenseSuccess(LicenseDataResponse response) {
        if (view == null)
            return;
        view.showProgress(false);
        view.updatePhotoLicense(response);
    }

    @Override
    public void onPutFailed(String msg) {
        if (view == null)
            return;
        view.showProgress(false);
        view.showSnackBarFailed(msg);
    }

    @Override
    public void putLicenseData(String token, LicenseDataRequest licenseDataRequest, Integer id) {
        // With no attached view the request is skipped entirely.
        if (view == null)
            return;
        view.showProgress(true);
        model.putPhotoLicense(token, licenseDataRequest, id,this);
    }
}
