/*
 * Dialog that lists the user's saved addresses through MisDireccionesPresenter and lets the user
 * pick, edit or delete one. onCreateDialog runs initComponents, initRecyclerView and loadData in
 * that order, because the layout manager, presenter and user token they rely on are created in
 * initComponents. The presenter answers through the View callbacks, which swap the adapter's data
 * or show the empty layout. A successful create, edit or delete reloads the list. Picking an
 * address passes it to PickDireccionListener and closes the dialog.
 */
package com.syrolia.tukicar.ui.dialogPickDireccion;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.google.android.libraries.places.api.Places;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.CreateAddressRequest;
import com.syrolia.tukicar.model.DireccionesData;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.mis_direcciones.Adapters.MisDireccionesAdapter;
import com.syrolia.tukicar.ui.mis_direcciones.DialogAgregarDireccion;
import com.syrolia.tukicar.ui.mis_direcciones.MVP.MisDireccionesContract;
import com.syrolia.tukicar.ui.mis_direcciones.MVP.MisDireccionesPresenter;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.ArrayList;

public class DialogPickDireccion extends DialogFragment implements MisDireccionesContract.View, MisDireccionesAdapter.OnItemClickListener, DialogAgregarDireccion.CustomDialogListener {

    private static final String TAG = DialogPickDireccion.class.getSimpleName();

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

    @BindView(R.id.tv_message)
    TextView tv_message;

    @BindView(R.id.btn_agregar)
    Button btn_agregar;

    /**
     * Id of the address being edited. editAddress sets it, and onDialogAddDireccion reads it when
     * esNUevo is false.
     */
    private Integer idAddress;

    private LinearLayoutManager llm;

    private MisDireccionesAdapter misDireccionesAdapter;
    private ArrayList<DireccionesData> itemList;

    private PreferenceManager preferenceManager;
    private UserData userData;

    /**
     * Chooses between create and edit when DialogAgregarDireccion returns a request.
     * clickAgregarDireccion sets it true and editAddress sets it false.
     */
    boolean esNUevo = true;

    /**
     * Cleared in onDetach. While it is null, choosing an address neither reports it nor closes the
     * dialog.
     */
    PickDireccionListener mListener;

    MisDireccionesPresenter misDireccionesPresenter;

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
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.activity_mis_direcciones, null);
        ButterKnife.bind(this, v);
        builder.setView(v);
        initComponents();
        initRecyclerView();
        loadData();
        return builder.create();
    }

    private void initRecyclerView() {
        // llm comes from initComponents, so this method must not run before that.
        recycler.setLayoutManager(llm);
        recycler.setHasFixedSize(true);

        // The first call creates the adapter with a fresh empty list. Later calls keep the adapter
        // and push the current itemList into it with updateAll.
        if (misDireccionesAdapter == null) {
            Log.i(TAG, "--->misVehiculosAdapter null");
            itemList = new ArrayList<>();
            misDireccionesAdapter = new MisDireccionesAdapter(itemList, getContext(), true);
            misDireccionesAdapter.setOnItemClickListener(this);
        } else {
            Log.i(TAG, "--->misVehiculosAdapter not null");
            misDireccionesAdapter.updateAll(itemList);
        }
        recycler.setAdapter(misDireccionesAdapter);
    }

    private void initComponents() {

        // The add button and message text are hidden in this picker, leaving only the list,
        // refresh and back controls.
        btn_agregar.setVisibility(View.GONE);
        tv_message.setVisibility(View.GONE);

        llm = new LinearLayoutManager(getActivity());
        preferenceManager = new PreferenceManager();

        // Places is set up only once per process; later dialogs skip the initialization.
        if (!Places.isInitialized()) {
            Places.initialize(FacebookSdk.getApplicationContext(), getString(R.string.google_maps_key));
        }

        misDireccionesPresenter = new MisDireccionesPresenter(this);
        misDireccionesPresenter.onAttach(this);

        // userData must be loaded here because loadData reads its token right after.
        userData = preferenceManager.getUserCata("userData");

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is turned off immediately, and the reload then runs through
                // loadData.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                loadData();
            }
        });

        civ_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void loadData() {
        // Hides the empty-state layout before each request; updateListEmptyDir shows it again if
        // nothing comes back.
        layoutcajaytex.setVisibility(View.GONE);
        misDireccionesPresenter.getList(userData.getToken());
    }

    @Override
    public void updateListDir(ArrayList<DireccionesData> arrayList) {
        Log.i(TAG, "--->updateList " + arrayList.size());
        layoutcajaytex.setVisibility(View.GONE);
        // Replaces the list reference rather than copying into it, and initRecyclerView then hands
        // it to the existing adapter.
        this.itemList = arrayList;
        initRecyclerView();
    }

    @Override
    public void onUpdate(String message) {
        // Each mutation callback shows the message and then reloads, so the list is fetched again
        // after every change.
        showSnackBarSucess(message);
        loadData();
    }

    @Override
    public void onDelete(String message) {
        showSnackBarSucess(message);
        loadData();
    }

    @Override
    public void onEdit(String message) {
        showSnackBarSucess(message);
        loadData();
    }

    @Override
    public void showProgress(boolean show) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSnackBarSucess(String message) {
        Commons.showSnackBarSucess(message, getContext());
    }

    @Override
    public void showSnackBarFailed(String message) {
        Commons.showSnackBarWarning(message, getContext());
    }

    @Override
    public void updateListEmptyDir() {
        layoutcajaytex.setVisibility(View.VISIBLE);
        // An empty list goes through initRecyclerView so the adapter drops any rows from the
        // previous load.
        itemList = new ArrayList<DireccionesData>();
        itemList.clear();
        initRecyclerView();
    }

    public void setListener(PickDireccionListener listener) {
        mListener = listener;
    }

    @Override
    public void onClickCategory(DireccionesData item, String type) {
        // Any type other than these three is ignored.
        switch (type) {
            // Picking an address closes the dialog only when a listener is set.
            case "TODO":
                if (mListener != null) {
                    mListener.onDialogPositive(item);
                    dismiss();
                }
                break;
            case "MODIFICAR":
                editAddress(item);
                break;
            case "ELIMINAR":
                removeAddress(item);
                break;
        }
    }

    @OnClick(R.id.btn_agregar)
    public void clickAgregarDireccion() {
        if (getContext() != null) {
            esNUevo = true;
            DialogAgregarDireccion dialogAgregarDireccion = new DialogAgregarDireccion();
            dialogAgregarDireccion.setDialogCallBack(this);
            showDialogFragment(dialogAgregarDireccion);
        }
    }

    private void removeAddress(final DireccionesData item) {
        // Deletion happens only after the user confirms; the negative button just closes the
        // confirmation.
        new LovelyStandardDialog(getContext(), LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(android.R.drawable.ic_menu_delete)
                .setTitle(getString(R.string.eliminar))
                .setMessage(getString(R.string.seguro_eliminar_direcciones) + " " + item.getAddress())
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        misDireccionesPresenter.deleted(userData.getToken(), item);
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    private void editAddress(DireccionesData item) {
        if (getContext() != null) {
            // Saved before the editor opens because the request DialogAgregarDireccion returns is
            // sent with this id.
            idAddress = item.getId();
            esNUevo = false;
            DialogAgregarDireccion dialogAgregarDireccion = new DialogAgregarDireccion();
            dialogAgregarDireccion.setDialogCallBack(this);
            dialogAgregarDireccion.setEdit(true);
            dialogAgregarDireccion.setData(item);
            showDialogFragment(dialogAgregarDireccion);
        }
    }

    @Override
    public void onDialogAddDireccion(CreateAddressRequest request) {
        // For example, after editAddress on an address with id 7, esNUevo is false and the request
        // is sent as an edit of id 7. After the add button, the request is sent as a create.
        if (esNUevo) {
            misDireccionesPresenter.create(request, userData.getToken());
        } else {
            misDireccionesPresenter.edit(userData.getToken(), request, idAddress);
        }
    }

    private void showDialogFragment(DialogFragment dialogFragment) {
        // getFragmentManager returns null once this dialog is detached, and in that case nothing
        // is shown.
        if (getFragmentManager() != null) {
            dialogFragment.show(getFragmentManager(), dialogFragment.getTag());
        }
    }

    public interface PickDireccionListener {
        void onDialogPositive(DireccionesData data);
    }
}
