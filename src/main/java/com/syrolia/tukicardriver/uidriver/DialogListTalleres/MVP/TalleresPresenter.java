/*
 * Sits between the workshop-list view and TalleresModel. getList shows progress and starts the
 * fetch, passing this presenter as the listener. The result callbacks then hide progress and show
 * the list, an empty state or a failure message.
 */
package com.syrolia.tukicardriver.uidriver.DialogListTalleres.MVP;

import com.syrolia.tukicardriver.model.TalleresData;

import java.util.ArrayList;

public class TalleresPresenter implements TalleresContract.Presenter, TalleresContract.ModelResultListener {

    private String TAG = getClass().getSimpleName();
    private TalleresContract.View view;
    private TalleresModel model;

    public TalleresPresenter(TalleresContract.View view) {
        this.view = view;
        this.model = new TalleresModel();
    }

    @Override
    public void onAttach(TalleresContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        // Once detached, the null checks make every later callback do nothing, including callbacks
        // for requests already in flight.
        this.view = null;
    }

    @Override
    public void onGetListResultSucess(ArrayList<TalleresData> list) {
        if (view == null) return;
        view.showProgress(false);
        // A null list and a zero-size list both lead to the empty state.
        if (list != null) {
            if (list.size() > 0) view.updateList(list);
            else view.updateListEmpty();
        } else view.updateListEmpty();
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
        this.view.showProgress(true);
        this.model.getListTalleres(token, this);
    }
}
