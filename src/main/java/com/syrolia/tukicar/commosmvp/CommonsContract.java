/*
 * Contracts for loading the broker list: the presenter takes a token, the model reports back
 * through ModelResultListener, and the presenter hands the list or an error text to the View.
 */
package com.syrolia.tukicar.commosmvp;

import com.syrolia.tukicar.model.BrokerData;
import com.syrolia.tukicar.utils.MVPContract;

import java.util.ArrayList;

public class CommonsContract {



    public interface View {
        void sucessLoadBrokers(ArrayList<BrokerData> listBrokers);
        void showSnackBarFailed(String msg);
    }

    public interface Presenter extends MVPContract.Presenter<View> {
        void loadBroker(String token);
    }

    public interface ModelResultListener {

        void onLoadBrokerSucess(ArrayList<BrokerData> listBrokers);
        void onLoadBrokerFailed(String msg);
    }
}
