/*
 * Declares the licence dialog's MVP contract: the view calls Presenter.putLicenseData, the
 * presenter passes the request to the model, and the model answers through ModelResultListener,
 * whose outcome the presenter turns into View calls.
 */
package com.syrolia.tukicar.ui.profile.dialogLicencia.mvp;

import com.syrolia.tukicar.model.LicenseDataRequest;
import com.syrolia.tukicar.model.LicenseDataResponse;
import com.syrolia.tukicar.utils.MVPContract;

public class LicenciaContract {
    public interface View {
        void showSnackBarSuccess(String msg);

        void showSnackBarFailed(String msg);

        void showProgress(boolean show);

        void updatePhotoLicense(LicenseDataResponse response);
    }

    public interface Presenter extends MVPContract.Presenter<View> {
        void putLicenseData(String token, LicenseDataRequest licenseDataRequest, Integer id);
    }

    public interface ModelResultListener {
        void onPutLicenseSuccess(LicenseDataResponse response);
        void onPutFailed(String msg);
    }
}
