/*
 * Connects a View to CommonsModel. loadBroker forwards the token to the model with the presenter
 * as listener, and the listener callbacks pass results on to whichever view is attached at that
 * moment.
 */
package com.syrolia.tukicar.commosmvp;

import com.syrolia.tukicar.model.BrokerData;

import java.util.ArrayList;

public class CommonsPresenter implements CommonsContract.Presenter, CommonsContract.ModelResultListener {

    CommonsContract.View view;

    CommonsModel model;


    public CommonsPresenter(CommonsContract.View view) {
        this.view = view;
        model = new CommonsModel();
    }

    @Override
    public void onAttach(CommonsContract.View view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = null;
    }

    @Override
    public void onLoadBrokerSucess(ArrayList<BrokerData> listBrokers) {

        // The reply can arrive after onDetach, so a null view drops the result instead of failing.
        if (view == null) return;

        view.sucessLoadBrokers(listBrokers);

    }

    @Override
    public void onLoadBrokerFailed(String msg) {
        if (view == null) return;

        view.showSnackBarFailed(msg);

    }

    @Override
    public void loadBroker(String tokenApi) {
        if (view == null) return;
        model.loadBrokers(tokenApi, this);
    }
}
