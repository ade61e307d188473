/*
 * Loads a list of MutuaResponse items through MutuaPresenter, shows them in a RecyclerView and
 * passes the tapped item to a PickListener. onCreateDialog binds the views and then runs
 * initComponents, initRecyclerView and getList in that order. The presenter reports back through
 * the MutuaContract.View methods: showProgress toggles the spinner, updateList rebuilds the list,
 * and the failure and empty cases show a snackbar. A row tap arrives in onClickCategory, which
 * forwards the item and dismisses the dialog.
 */
package com.syrolia.tukicar.ui.dialogPickMutua;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.MutuaResponse;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.dialogPickMutua.Adapters.MutuaAdapter;
import com.syrolia.tukicar.ui.dialogPickMutua.MVP.MutuaContract;
import com.syrolia.tukicar.ui.dialogPickMutua.MVP.MutuaPresenter;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;

import java.util.ArrayList;

public class DialogPickMutua extends DialogFragment implements MutuaContract.View, MutuaAdapter.OnItemClickListener{
    private static final String TAG = "DialogPickMutua";

    private PreferenceManager preferenceManager;
    private UserData userData;
    private MutuaPresenter mutuaPresenter;
    private LinearLayoutManager llm;
    /**
     * Starts as an empty list for the first adapter and is replaced by each list the presenter
     * delivers.
     */
    private ArrayList<MutuaResponse> itemList;

    MutuaAdapter mutuaAdapter;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.ivBack)
    ImageView ivBack;


    public interface PickListener {
        void onDialogPositive(MutuaResponse mutuaResponse);
    }
    /**
     * Cleared in onDetach, so a listener set before a detach must be set again through
     * setListener.
     */
    private PickListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_pick_mutua, null);
        ButterKnife.bind(this, view);

        builder.setView(view);

        // initComponents must run first, because initRecyclerView uses the layout manager it
        // builds and getList uses the presenter and user data it loads.
        initComponents();
        initRecyclerView();
        getList();

        return builder.create();
    }

    private void initRecyclerView(){
        recycler.setLayoutManager(llm);
        // Tells RecyclerView that changes to the adapter's contents do not change the view's own
        // size.
        recycler.setHasFixedSize(true);
        recycler.addItemDecoration(new DividerItemDecoration(recycler.getContext(), DividerItemDecoration.HORIZONTAL));

        // On the first call this creates the adapter and registers this dialog for row clicks.
        // Later calls come from updateList and push the new itemList into the existing adapter.
        if(mutuaAdapter == null){
            Log.i(TAG, "--->mutuaAdapter null" );
            itemList = new ArrayList<MutuaResponse>();
            mutuaAdapter = new MutuaAdapter(itemList, getContext());

            //listeners
            mutuaAdapter.setOnItemClickListener(this);
        }else {
            Log.i(TAG, "--->mutuaAdapter not null");
            // For example, a response of 3 items assigned in updateList arrives here, and the
            // adapter then reports 3 rows.
            mutuaAdapter.updateAll(itemList);
        }

        recycler.setAdapter(mutuaAdapter);
    }

    private void initComponents(){
        preferenceManager = new PreferenceManager();
        // The stored user data supplies the token that getList sends with the request.
        userData = preferenceManager.getUserCata("userData");
        mutuaPresenter = new MutuaPresenter(this);
        // The presenter is given this view both in its constructor and through onAttach before any
        // request is made.
        mutuaPresenter.onAttach(this);
        llm = new LinearLayoutManager(getActivity());

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void getList() {
        // Starts the request. Results come back through updateList, updateListEmpty or
        // showSnackBarFailed.
        mutuaPresenter.getList(userData.getToken());
    }

    @Override
    public void updateList(ArrayList<MutuaResponse> response) {
        Log.i(TAG, "--->updateList " + response.size());
        // Replaces the reference before initRecyclerView, because that method hands itemList to
        // the adapter.
        itemList = response;
        initRecyclerView();
    }

    @Override
    public void showProgress(boolean value) {
        progress.setVisibility((value) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSnackBarFailed(String text) {
        Commons.showSnackBarFailed(text, getContext());
    }

    @Override
    public void updateListEmpty() {
        // An empty result is reported with the same failure snackbar used for errors, and the
        // current list is left unchanged.
        Commons.showSnackBarFailed("No posees mutuas", getContext());
    }

    @Override
    public void onClickCategory(MutuaResponse mutuaResponse, int pos, String s) {
        // Without a listener, the tap is ignored and the dialog stays open.
        if(mListener != null){
            mListener.onDialogPositive(mutuaResponse);
            dismiss();
        }
    }

    public void setListener(PickListener listener) {
        mListener = listener;
    }
}
