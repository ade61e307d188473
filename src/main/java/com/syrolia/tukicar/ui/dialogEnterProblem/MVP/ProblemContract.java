/*
 * Declares the three-way contract for loading a problem list: the presenter's getList takes a
 * token, the model answers through ModelResultListener, and the presenter drives the View's
 * progress, list, empty-list and failure callbacks.
 */
package com.syrolia.tukicar.ui.dialogEnterProblem.MVP;

import com.syrolia.tukicar.model.ProblemData;
import com.syrolia.tukicar.utils.MVPContract;

import java.util.ArrayList;

public class ProblemContract {
    public interface Presenter extends MVPContract.Presenter<ProblemContract.View>{
        void getList(String token);
    }

    public interface View {
        void showProgress(boolean show);
        void showSnackBarSucess(String message);
        void showSnackBarFailed(String message);
        void updateList(ArrayList<ProblemData> arrayList);
        void updateListEmpty();
    }

    public interface ModelResultListener {
        void onGetListResultSucess(ArrayList<ProblemData> response);
        void onGetListResultFailed(String message);
    }
}
