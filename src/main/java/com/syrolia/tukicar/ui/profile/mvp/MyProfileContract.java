/*
 * Declares the profile screen's MVP contract: the view asks the Presenter to load or update the
 * user, the model reports back through ModelResultListener, and the presenter forwards results to
 * View.
 */
package com.syrolia.tukicar.ui.profile.mvp;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PutUserData;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.MVPContract;

public class MyProfileContract
{
    public interface View
    {
        void RefreshUserData(UserData userData);
        void UpdateUserData(Generic_Message genericMessage);

        void showToast(String msg);
        void showProgress(boolean show);
        void showSnackBarSuccess(String msg);
        void showSnackBarFailed(String msg);

    }

    public interface Presenter extends MVPContract.Presenter<View>
    {
        void refreshAndGetDataUser(String token);

        void putUserData(String bearerToken, PutUserData putUserData, Integer id);
        void putUserPhoto(String bearerToken, PutUserData putPhotoData, Integer id);
    }

    /**
     * The data put and the photo put share onPutSuccess and onPutFailed, so the callback alone
     * cannot tell which of the two finished.
     */
    public interface ModelResultListener
    {
        void onPutSuccess(Generic_Message generic_message);

        void onPutFailed(String msg);

        void onGetUserSuccess(UserData userData);
        void onGetUserFailed(String msg);

    }
}
