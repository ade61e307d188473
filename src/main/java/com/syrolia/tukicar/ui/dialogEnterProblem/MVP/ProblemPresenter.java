/*
 * Mediates between the problem View and ProblemModel: getList shows progress and hands itself to
 * the model as the result listener, and the two result callbacks hide progress and update the
 * view. Each entry point returns early while no view is attached, so results arriving after
 * onDetach are dropped.
 */
package com.syrolia.tukicar.ui.dialogEnterProblem.MVP;

import com.syrolia.tukicar.model.ProblemData;

import java.util.ArrayList;

public class ProblemPresenter implements ProblemContract.Presenter,ProblemContract.ModelResultListener {
    private String TAG = getClass().getSimpleName();

    private ProblemContract.View view;
    private ProblemModel model;

    public ProblemPresenter(ProblemContract.View view) {
        this.view = view;
        this.model = new ProblemModel();
    }

    @Override
    public void onAttach(ProblemContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }

    @Override
    public void onGetListResultSucess(ArrayList<ProblemData> response) {

        if (this.view == null){
            return;
        }
        view.showProgress(false);

        // Both a null list and a zero-size list show the empty state instead of the list.
        if (response != null && response.size() > 0){
            view.updateList(response);
        }else {
            view.updateListEmpty();
        }
    }

    @Override
    public void onGetListResultFailed(String message) {
        if (this.view == null){
            return;
        }
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    @Override
    public void getList(String token) {
        if (this.view == null){
            return;
        }
        view.showProgress(true);
        model.getList(token,this);
    }
}
