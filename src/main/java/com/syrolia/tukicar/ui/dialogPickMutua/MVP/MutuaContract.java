/*
 * Defines the roles for loading the mutua list: the model reports results through
 * ModelResultListener, the presenter drives a View, and getList takes the user's token to start a
 * fetch.
 */
package com.syrolia.tukicar.ui.dialogPickMutua.MVP;

import com.syrolia.tukicar.model.MutuaResponse;
import com.syrolia.tukicar.utils.MVPContract;

import java.util.ArrayList;

public class MutuaContract {

    public interface ModelResultListener {//listener
        void onGetListResultSucess(ArrayList<MutuaResponse> response);

        void onGetListResultFailed(String message);
    }

    public interface View {//view

        void showProgress(boolean show);

        void showSnackBarFailed(String message);

        void updateListEmpty();

        void updateList(ArrayList<MutuaResponse> list);
    }

    public interface Presenter extends MVPContract.Presenter<MutuaContract.View> {
        void getList(String token);
    }
}
