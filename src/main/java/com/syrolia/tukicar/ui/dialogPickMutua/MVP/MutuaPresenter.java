/*
 * Mediates between the dialog's View and MutuaModel: getList shows progress and starts the fetch,
 * and the model's callbacks hide progress and then show the list, the empty state or an error
 * message.
 */
package com.syrolia.tukicar.ui.dialogPickMutua.MVP;

import com.syrolia.tukicar.model.MutuaResponse;

import java.util.ArrayList;

public class MutuaPresenter implements MutuaContract.Presenter , MutuaContract.ModelResultListener {

    private String TAG = getClass().getSimpleName();

    private MutuaContract.View view;
    private MutuaModel model;

    public MutuaPresenter(MutuaContract.View view) {
        this.view = view;
        this.model = new MutuaModel();
    }

    @Override
    public void onAttach(MutuaContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        this.view = null;
    }

    @Override
    public void onGetListResultSucess(ArrayList<MutuaResponse> response) {
        // The view may be detached before the async result arrives, and the result is then
        // dropped.
        if (view == null) return;
        view.showProgress(false);
        // A null list and a zero-size list both lead to the empty state.
        if (response != null && response.size()>0){
            view.updateList(response);
        }else {
            view.updateListEmpty();
        }
    }

    @Override
    public void onGetListResultFailed(String message) {
        if (view == null) return;
        view.showProgress(false);
        view.showSnackBarFailed(message);
    }

    @Override
    public void getList(String token) {
        if (view == null) return;
        view.showProgress(true);
        model.getListMutua(token,this);
    }
}
