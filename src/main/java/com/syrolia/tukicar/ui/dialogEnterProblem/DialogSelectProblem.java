/*
 * Shows a dialog with a two-column grid of problems the user can select, then passes the list with
 * its selected flags to a listener on save. onCreateDialog binds the views, reads the saved user,
 * creates the presenter, sets up the grid and asks the presenter for the list using the user's
 * token. The presenter answers through the ProblemContract.View methods, and updateList rebuilds
 * the grid. Taps come back through onClickService. The save button hands itemList to mListener,
 * which the caller must set with setListener.
 */
package com.syrolia.tukicar.ui.dialogEnterProblem;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.ProblemData;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.dialogEnterProblem.Adapters.ProblemAdapters;
import com.syrolia.tukicar.ui.dialogEnterProblem.MVP.ProblemContract;
import com.syrolia.tukicar.ui.dialogEnterProblem.MVP.ProblemPresenter;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;

import java.util.ArrayList;

public class DialogSelectProblem extends DialogFragment implements ProblemAdapters.OnItemClickListener, ProblemContract.View {
    private static final String TAG = DialogSelectProblem.class.getSimpleName();

    // components
    @BindView(R.id.civ_back)
    AppCompatImageView civ_back;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.btn_guardar)
    Button btn_guardar;
    @BindView(R.id.recycler)
    RecyclerView recycler;


    // variables
    private ArrayList<ProblemData> itemList;
    ProblemAdapters problemAdapter;

    // preferences
    private PreferenceManager preferenceManager;
    private UserData userData;

    ProblemPresenter problemPresenter;


    /////////////////////////////////////////////////////////////////// events
    @OnClick(R.id.btn_guardar)
    public void onClickGuardar() {
        // Nothing is sent once the fragment has no activity, and onDetach also clears mListener.
        if (getActivity() != null) {
            if (mListener != null)
                mListener.onDialogPositive(itemList);
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    PickProblemListener mListener;
    public interface PickProblemListener {
        void onDialogPositive(ArrayList<ProblemData> itemList);
    }

    /*
     * hacer parte de la mActivity que lo esta instanciando
     * */
    public void setListener(PickProblemListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach the save button sends nothing, because mListener is now null.
        mListener = null;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Build the dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_enter_problem, null);
        ButterKnife.bind(this, view);
        builder.setView(view);

        // Order matters: initComponents creates userData and the presenter that loadData uses, and
        // initRecyclerView creates itemList before any results arrive.
        initComponents();
        initRecyclerView();
        loadData();

        return builder.create();
    }

    private void loadData() {
        problemPresenter.getList(userData.getToken());
    }


    private void initRecyclerView() {
        // Two cells per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recycler.setLayoutManager(layoutManager);
        recycler.setHasFixedSize(true);

        // The first call creates the adapter over a fresh list. Later calls, such as from
        // updateList, reuse the adapter and copy the current itemList into the adapter's list.
        if (problemAdapter == null) {
            Log.i(TAG, "--->problemAdapter null");
            itemList = new ArrayList<>();
            problemAdapter = new ProblemAdapters(itemList, getContext());
            problemAdapter.setOnItemClickListener(this);
        } else {
            Log.i(TAG, "--->problemAdapter not null");
            problemAdapter.updateAll(itemList);
        }

        recycler.setAdapter(problemAdapter);
    }

    private void initComponents() {
        preferenceManager = new PreferenceManager();
        // Reads the stored user under the key userData; its token goes with the list request in
        // loadData.
        userData = preferenceManager.getUserCata("userData");

        problemPresenter = new ProblemPresenter(this);
        problemPresenter.onAttach(this);

        civ_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /*
     *
     *Recycler
     *
     * */
    @Override
    public void onClickService(ProblemData data) {
        Log.i(TAG, "--->onClickService : " + data);

        if (getContext() != null) {
            for (int i = 0; i < itemList.size(); i++) {
                // Copies the flag to the item with the same id and stops at the first match, so
                // with duplicate ids only the first item changes.
                if (itemList.get(i).getId().equals(data.getId())) {
                    itemList.get(i).setSelected(data.isSelected());
                    break;
                }
            }
        }
    }


    //    --->MVP
    @Override
    public void updateListEmpty() {

    }

    @Override
    public void updateList(ArrayList<ProblemData> itemList) {
        // Replaces the list reference, then initRecyclerView copies the new items into the
        // existing adapter.
        this.itemList = itemList;
        initRecyclerView();
    }

    @Override
    public void showProgress(boolean active) {
        // GONE rather than INVISIBLE, so the bar takes no space while hidden.
        progress.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSnackBarFailed(String msg) {
        Commons.showSnackBarFailed(msg, getContext());
    }

    @Override
    public void showSnackBarSucess(String msg) {

    }

}
