/*
 * Screen that lists the user's saved addresses and lets the user add, edit or delete one. Each
 * action is passed to MisDireccionesPresenter together with the token of the stored user. The
 * presenter answers through the View contract: updateListDir or updateListEmptyDir after getList,
 * and onUpdate, onDelete or onEdit after a change, each of which reloads the list. Adding and
 * editing share DialogAgregarDireccion, and esNUevo together with idAddress, set before the dialog
 * opens, later decide whether its result creates or edits.
 */
package com.syrolia.tukicar.ui.mis_direcciones;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.libraries.places.api.Places;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.CreateAddressRequest;
import com.syrolia.tukicar.model.DireccionesData;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.mis_direcciones.Adapters.MisDireccionesAdapter;
import com.syrolia.tukicar.ui.mis_direcciones.MVP.MisDireccionesContract;
import com.syrolia.tukicar.ui.mis_direcciones.MVP.MisDireccionesPresenter;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.ArrayList;

public class MisDireccionesActivity extends AppCompatActivity implements MisDireccionesContract.View,MisDireccionesAdapter.OnItemClickListener,DialogAgregarDireccion.CustomDialogListener {
    private static final String TAG = MisDireccionesActivity.class.getSimpleName();

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * The first list created in initRecyclerView is the one the adapter holds. Later lists from
     * the presenter replace this field, but their items are copied into the adapter's own list by
     * updateAll.
     */
    private ArrayList<DireccionesData> itemList;
    private MisDireccionesAdapter misDireccionesAdapter;
    private LinearLayoutManager llm;
    MisDireccionesPresenter misDireccionesPresenter;
    private UserData userData;
    @BindView(R.id.progress)
    ProgressBar progress;
    private PreferenceManager preferenceManager;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.layoutcajaytex)
    LinearLayout layoutcajaytex;
    /**
     * Id of the address being edited. editAddress sets it, and onDialogAddDireccion reads it only
     * when esNUevo is false.
     */
    private Integer idAddress;
    boolean esNUevo = true;
    @BindView(R.id.civ_back)
    AppCompatImageView civ_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mis_direcciones);
        // Binding must come before InitGUIComponents, which attaches listeners to swipeRefresh and
        // civ_back. InitGUIComponents must come before loadData, which needs the presenter and
        // userData.
        ButterKnife.bind(this);
        InitGUIComponents();
        initRecyclerView();
        loadData();


    }

    private void InitGUIComponents() {
        llm = new LinearLayoutManager(this);
        preferenceManager = new PreferenceManager();
        // The guard keeps the Places SDK from being initialized again when the screen is
        // recreated.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), getString(R.string.google_maps_key));
        }

        misDireccionesPresenter = new MisDireccionesPresenter(this);
        misDireccionesPresenter.onAttach(this);
        // userData is read from preferences under "userData". loadData and every presenter call
        // read its token, so a missing entry makes them throw.
        userData = preferenceManager.getUserCata("userData");

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and the reload then goes through loadData.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                loadData();
            }
        });

        civ_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_agregar)
    public void clickAgregarDireccion() {
        esNUevo = true;
        DialogAgregarDireccion direccion = new DialogAgregarDireccion();
        direccion.setDialogCallBack(this);
        showDialog(direccion);
    }

    /**
     * Runs once at start-up and again after each list result. The first call builds the adapter
     * over a new empty list. Later calls copy this.itemList into the adapter's list and set the
     * same adapter on the recycler again.
     */
    private void initRecyclerView() {
        recycler.setLayoutManager(llm);
        recycler.setHasFixedSize(true);

        if (misDireccionesAdapter == null) {
            Log.i(TAG, "--->misVehiculosAdapter null");
            itemList = new ArrayList<DireccionesData>();
            misDireccionesAdapter = new MisDireccionesAdapter(itemList, this);
            misDireccionesAdapter.setOnItemClickListener(this);
        } else {
            Log.i(TAG, "--->misVehiculosAdapter not null");
            misDireccionesAdapter.updateAll(itemList);

        }
        recycler.setAdapter(misDireccionesAdapter);
    }

    private void loadData() {
        // Hides the empty-state layout while loading. updateListEmptyDir shows it again if no
        // addresses come back.
        layoutcajaytex.setVisibility(View.GONE);
        misDireccionesPresenter.getList(userData.getToken());
    }

    @Override
    public void updateListDir(ArrayList<DireccionesData> itemList) {
        Log.i(TAG, "--->updateList " + itemList.size());
        layoutcajaytex.setVisibility(View.GONE);
        this.itemList = itemList;
        initRecyclerView();
    }

    @Override
    public void onUpdate(String message) {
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
        Commons.showSnackBarSucess(message, this);
    }

    @Override
    public void showSnackBarFailed(String message) {
        Commons.showSnackBarFailed(message, this);
    }

    /**
     * The zero-size list makes initRecyclerView clear the adapter's rows through updateAll, so the
     * old addresses disappear under the empty-state layout.
     */
    @Override
    public void updateListEmptyDir() {
        layoutcajaytex.setVisibility(View.VISIBLE);
        itemList = new ArrayList<DireccionesData>();
        itemList.clear();
        initRecyclerView();

    }

    @Override
    public void onClickCategory(DireccionesData data, String option) {
        switch (option) {
            case "ELIMINAR":
                removeAddress(data);
                break;
            case "MODIFICAR":
                editAddress(data);
                break;
        }
    }

    private void editAddress(DireccionesData data) {
        this.idAddress = data.getId();
        // Clearing esNUevo before the dialog opens makes its result go to presenter.edit with the
        // idAddress stored above.
        esNUevo = false;
        DialogAgregarDireccion direccion = new DialogAgregarDireccion();
        direccion.setDialogCallBack(this);
        direccion.setEdit(true);
        direccion.setData(data);
        showDialog(direccion);
    }

    /**
     * Asks for confirmation, with the address appended to the prompt. Only the OK button calls
     * presenter.deleted. The negative button passes no listener, so nothing is sent.
     */
    private void removeAddress(DireccionesData item) {
        new LovelyStandardDialog(this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(android.R.drawable.ic_menu_delete)
                .setTitle(getString(R.string.eliminar))
                .setMessage(getString(R.string.seguro_eliminar_direcciones)
                        .concat(" " + item.getAddress()))
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        misDireccionesPresenter.deleted(userData.getToken(), item);
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    public void showDialog(DialogFragment dialogFragment) {
        // Every dialog is shown under the same tag "dialog".
        dialogFragment.show(getSupportFragmentManager(), "dialog");
    }


    @Override
    public void onDialogAddDireccion(CreateAddressRequest createAddressRequest) {
        // This branch follows whichever of clickAgregarDireccion or editAddress opened the dialog
        // last.
        if (esNUevo) {
            Log.i(TAG, "--->create ");
            // Creating needs only the request and token. Editing also passes idAddress, which
            // editAddress stored.
            misDireccionesPresenter.create(createAddressRequest, userData.getToken());
        } else {
            Log.i(TAG, "--->edit ");
            misDireccionesPresenter.edit(userData.getToken(), createAddressRequest, idAddress);
        }
    }
}
