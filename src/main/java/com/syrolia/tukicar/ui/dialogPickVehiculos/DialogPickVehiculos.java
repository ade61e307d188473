package com.syrolia.tukicar.ui.dialogPickVehiculos;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.CreateCarRequest;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.model.VehiculosData;
import com.syrolia.tukicar.ui.create_solicitude.CreateSolicitudeActivity;
import com.syrolia.tukicar.ui.mis_vehiculos.Adapters.MisVehiculosAdapter;
import com.syrolia.tukicar.ui.mis_vehiculos.DialogCrearVehiculo;
import com.syrolia.tukicar.ui.mis_vehiculos.DialogEditarVehiculo;
import com.syrolia.tukicar.ui.mis_vehiculos.MVP.MisVehiculosContract;
import com.syrolia.tukicar.ui.mis_vehiculos.MVP.MisVehiculosPresenter;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.ArrayList;

public class DialogPickVehiculos extends DialogFragment
        implements MisVehiculosContract.View, MisVehiculosAdapter.OnItemClickListener,
        DialogCrearVehiculo.CustomDialogListener, DialogEditarVehiculo.CustomDialogListener {

    private static final String TAG = "DialogPickVehiculos";

    private MisVehiculosAdapter misVehiculosAdapter;
    private PreferenceManager preferenceManager;
    private UserData userData;
    MisVehiculosPresenter misVehiculosPresenter;

    //VIEW
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.layoutcajaytex)
    LinearLayout layoutcajaytex;

    @BindView(R.id.civ_back)
    AppCompatImageView civ_back;

    @BindView(R.id.btn_agregar)
    Button btn_agregar;

    //ATTRIBUTES
    private ArrayList<VehiculosData> itemList;
    private DialogCrearVehiculo dialogCrearVehiculo;
    private DialogEditarVehiculo dialogEditarVehiculo;
    /**
     * Receives the picked vehicle; it is set through setListener and cleared in onDetach, and
     * while it is null, tapping an item neither reports the vehicle nor closes the dialog.
     */
    PickVehiculosListener mListener;
    private LinearLayoutManager llm;
    /**
     * Id of the vehicle being edited, kept between editCar opening the edit dialog and
     * onDialogEditPositive sending the edit.
     */
    private Integer idVehicleEdit;

    public interface PickVehiculosListener{
        void onDialogPositive(VehiculosData data);
    }

    @Override
    public void onAttach(Context context) {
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
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_pick_vehiculos, null);
        // Binding must come before initComponents, which uses bound views such as btn_agregar and
        // civ_back.
        ButterKnife.bind(this, view);
        builder.setView(view);
        initComponents();
        initRecyclerView();
        loadData();
        return builder.create();
    }

    private void initRecyclerView() {
        // llm is created in initComponents, so this method must run after it.
        recycler.setLayoutManager(this.llm);
        recycler.setHasFixedSize(true);

        // The first call creates the adapter around a fresh empty itemList; later calls, from
        // updateList or updateListEmpty, push the current itemList into the existing adapter.
        if (misVehiculosAdapter == null) {
            Log.i(TAG, "--->misVehiculosAdapter null");
            itemList = new ArrayList<>();
            misVehiculosAdapter = new MisVehiculosAdapter(itemList, getContext(), true);
            misVehiculosAdapter.setOnItemClickListener(this);
        } else {
            Log.i(TAG, "--->misVehiculosAdapter not null");
            misVehiculosAdapter.updateAll(itemList);
        }
        recycler.setAdapter(misVehiculosAdapter);
    }

    private void initComponents() {
        btn_agregar.setVisibility(View.GONE);
        preferenceManager = new PreferenceManager();
        // Reads the saved user whose token is passed on each presenter call in this dialog;
        // loadData calls getToken on it.
        userData = preferenceManager.getUserCata("userData");
        misVehiculosPresenter = new MisVehiculosPresenter(this);
        misVehiculosPresenter.onAttach(this);
        llm = new LinearLayoutManager(getActivity());
        civ_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void loadData() {
        // Hides the empty-state layout before each request; updateListEmpty shows it again if
        // nothing comes back.
        layoutcajaytex.setVisibility(View.GONE);
        misVehiculosPresenter.getList(userData.getToken());
    }

    @Override
    public void updateList(ArrayList<VehiculosData> itemList) {
        Log.i(TAG, "--->updateList "+itemList.size());
        layoutcajaytex.setVisibility(View.GONE);
        // Replaces the held list with the presenter's list, and initRecyclerView then hands it to
        // the adapter.
        this.itemList = itemList;
        initRecyclerView();
    }

    @Override
    public void onUpdateNewCar(String message) {
        // Closes the create dialog if one was opened from here, then reloads so the new vehicle
        // appears.
        if (dialogCrearVehiculo != null) {
            dialogCrearVehiculo.showProgress(false);
            dialogCrearVehiculo.closeDialog();
        }
        showSnackBarSucess(message);
        loadData();
    }

    @Override
    public void onDeleteCar(String message) {
        showSnackBarSucess(message);
        loadData();
    }

    @Override
    public void onEditCar(String message) {
        if (dialogEditarVehiculo != null) {
            dialogEditarVehiculo.showProgress(false);
            dialogEditarVehiculo.closeDialog();
        }
        showSnackBarSucess(message);
        loadData();
    }

    @Override
    public void showProgress(boolean show) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSnackBarFailed(String message) {
        // A failed request also stops the create dialog's spinner if that dialog exists.
        if (dialogCrearVehiculo != null) dialogCrearVehiculo.showProgress(false);
        Commons.showSnackBarFailed(message, getContext());
    }

    @Override
    public void showSnackBarSucess(String message) {
    }

    @Override
    public void updateListEmpty() {
        layoutcajaytex.setVisibility(View.VISIBLE);
        // Swaps in a new empty list instead of clearing the old one, so the list passed to the
        // adapter earlier is not changed by this method.
        itemList = new ArrayList<>();
        itemList.clear();
        initRecyclerView();
    }

    public void setListener(PickVehiculosListener listener){
        this.mListener = listener;
    }

    @Override
    public void onClickCategory(VehiculosData data, String category) {
        // Categories come from the adapter's item actions; any other string is ignored.
        switch (category) {
            case "TODO":
                if (mListener != null){
                    mListener.onDialogPositive(data);
                    dismiss();
                }
                break;
            case "MODIFICAR":
                editCar(data);
                break;
            case "ELIMINAR":
                removeCar(data);
                break;
        }
    }

    @OnClick(R.id.btn_agregar)
    public void clickAgregarCarro() {
        // getActivity is null when the fragment is not attached; the cast assumes the host is
        // CreateSolicitudeActivity and throws ClassCastException otherwise.
        if (getActivity() != null) {
            dialogCrearVehiculo = new DialogCrearVehiculo();
            dialogCrearVehiculo.onDialogListener(this);
            ((CreateSolicitudeActivity) getActivity()).showDialog(dialogCrearVehiculo);
        }
    }

    @Override
    public void onDialogPositive(CreateCarRequest requestData) {
        // Called back by DialogCrearVehiculo, which clickAgregarCarro registers through
        // onDialogListener.
        misVehiculosPresenter.createNewVehicle(requestData, userData.getToken());
    }

    private void editCar(VehiculosData data) {
        if (getActivity() != null) {
            idVehicleEdit = data.getId();
            dialogEditarVehiculo = new DialogEditarVehiculo();
            dialogEditarVehiculo.onDialogListener(this);
            dialogEditarVehiculo.setVehiculosData(data);
            ((CreateSolicitudeActivity) getActivity()).showDialog(dialogEditarVehiculo);
        }
    }

    @Override
    public void onDialogEditPositive(CreateCarRequest requestData) {
        // Uses the id stored by editCar; it is null if no edit dialog was opened from here.
        misVehiculosPresenter.editVehicle(userData.getToken(), requestData, idVehicleEdit);
    }

    private void removeCar(VehiculosData item) {
        // The vehicle is deleted only after the user confirms with OK; the negative button has no
        // action of its own.
        new LovelyStandardDialog(getContext(), LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(android.R.drawable.ic_menu_delete)
                .setTitle(getString(R.string.eliminar))
                .setMessage(getString(R.string.seguro_eliminar).concat(" " + item.getModel()))
                .setPositiveButton(android.R.string.ok, view -> misVehiculosPresenter.deletedCar(userData.getToken(), item))
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
