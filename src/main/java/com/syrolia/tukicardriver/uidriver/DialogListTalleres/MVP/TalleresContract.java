/*
 * Declares the three roles of the workshop list screen: a View that the presenter drives, a
 * listener through which the model reports a fetch result, and a Presenter that starts the fetch
 * with a token.
 */
package com.syrolia.tukicardriver.uidriver.DialogListTalleres.MVP;

import com.syrolia.tukicar.utils.MVPContract;
import com.syrolia.tukicardriver.model.TalleresData;

import java.util.ArrayList;

public class TalleresContract {
    public interface View {
        void showProgress(boolean show);
        void updateList(ArrayList<TalleresData> list);
        void showSnackBarSucess(String message);
        void showSnackBarFailed(String message);
        void updateListEmpty();
    }

    /**
     * At most one of these is called for each request.
     */
    public interface ModelResultListener {
        void onGetListResultSucess(ArrayList<TalleresData> list);
        void onGetListResultFailed(String message);
    }

    public interface Presenter extends MVPContract.Presenter<View> {
        void getList(String token);
    }
}
