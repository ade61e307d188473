/*
 * Defines the contract for the driver profile screen: what the screen shows, the profile actions
 * it can ask for, and the callbacks through which network results come back. The presenter
 * implements both Presenter and ModelResultListener, so results come back to it and are passed on
 * to View.
 */
package com.syrolia.tukicardriver.uidriver.profiledriver.mvp;

import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.PutUserData;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.MVPContract;
import com.syrolia.tukicardriver.model.PutUserDataDriver;

public class MyProfileDriverContract {


    /**
     * Implemented by the screen, and called only by the presenter.
     */
    public interface View {

        void UpdateUserData(Generic_Message message);

        void RefreshUserData(UserData userData);

        void showSnackBarSuccess(String message);

        void showSnackBarFailed(String message);

        void showToast(String message);

        void showProgress(boolean show);

    }

    /**
     * Each action sends one network request, and its result comes back through
     * ModelResultListener.
     */
    public interface Presenter extends MVPContract.Presenter<View> {

        void putUserData(String token, PutUserDataDriver putUserDataDriver, Integer userID);

        void putUserPhoto(String token, PutUserData userData, Integer userID);

        void refreshAndGetDataUser(String token);
    }

    /**
     * Each request ends in at most one of these callbacks: a put reports to the onPut pair, and a
     * profile read reports to the onGetUser pair.
     */
    public interface ModelResultListener {

        void onPutSuccess(Generic_Message message);

        void onPutFailed(String message);

        void onGetUserSuccess(UserData userData);

        void onGetUserFailed(String message);

    }
}
