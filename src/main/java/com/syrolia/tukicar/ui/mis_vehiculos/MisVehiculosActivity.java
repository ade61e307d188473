/*
 * Screen listing the signed-in user's vehicles, with add, edit and delete carried out through
 * MisVehiculosPresenter. onCreate binds views, reads the stored user and plan, attaches the
 * presenter and requests the list with the user's token. The presenter answers through the View
 * callbacks, and each successful create, edit or delete reloads the list. Row actions arrive
 * through onClickCategory, and the create and edit dialogs hand back their form through
 * onDialogPositive and onDialogEditPositive. nVehicles, taken from each loaded list, is compared
 * with the plan's maximum before the add dialog opens.
 */
package com.syrolia.tukicar.ui.mis_vehiculos;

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

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.CreateCarRequest;
import com.syrolia.tukicar.model.Plan;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.model.VehiculosData;
import com.syrolia.tukicar.ui.mis_vehiculos.Adapters.MisVehiculosAdapter;
import com.syrolia.tukicar.ui.mis_vehiculos.MVP.MisVehiculosContract;
import com.syrolia.tukicar.ui.mis_vehiculos.MVP.MisVehiculosPresenter;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.ArrayList;

public class MisVehiculosActivity extends AppCompatActivity implements
        MisVehiculosContract.View,
        MisVehiculosAdapter.OnItemClickListener,
        DialogCrearVehiculo.CustomDialogListener,
        DialogEditarVehiculo.CustomDialogListener {

    private static final String TAG = MisVehiculosActivity.class.getSimpleName();

    private LinearLayoutManager llm;

    MisVehiculosPresenter misVehiculosPresenter;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    private ArrayList<VehiculosData> itemList;

    private MisVehiculosAdapter misVehiculosAdapter;

    @BindView(R.id.layoutcajaytex)
    LinearLayout layoutcajaytex;

    private PreferenceManager preferenceManager;
    private UserData userData;

    private DialogCrearVehiculo dialogCrearVehiculo;

    private DialogEditarVehiculo dialogEditarVehiculo;

    /**
     * Stored when the edit dialog opens and sent with the edit request once that dialog confirms.
     */
    private Integer idVehicleEdit;

    Plan plan;

    @BindView(R.id.civ_back)
    AppCompatImageView civ_back;

    /**
     * Vehicle count from the last load; it starts at 0, so the plan check passes before the first
     * result arrives.
     */
    int nVehicles=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mis_vehiculos);
        ButterKnife.bind(this);

        // Must run before loadData, which needs the presenter and the user token set up here.
        InitGUIComponents();

        initRecyclerView();

        loadData();
    }

    private void InitGUIComponents() {
        llm = new LinearLayoutManager(this);

        preferenceManager = new PreferenceManager();
        // plan stays null unless the user has both a subscription and a plan on it.
        userData = preferenceManager.getUserCata("userData");

        if (userData.getSubscriptions()!=null)
            if (userData.getSubscriptions().getPlan()!=null)
                plan = userData.getSubscriptions().getPlan();

        misVehiculosPresenter = new MisVehiculosPresenter(this);

        misVehiculosPresenter.onAttach(this);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped straight away rather than after the reload
                // finishes.
                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
                loadData();//Update RecyclerView
            }
        });

        civ_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_agregar})
    public void clickAgregarCarro() {

        // Example: a plan allowing 3 vehicles with nVehicles at 3 shows a warning, while at 2 it
        // opens the create dialog; having no plan also blocks adding.
        if (plan!=null){
            if (plan.getNumberVehicleMax()>nVehicles){
                dialogCrearVehiculo = new DialogCrearVehiculo();
                dialogCrearVehiculo.onDialogListener(MisVehiculosActivity.this);
                showDialog(dialogCrearVehiculo);
            }
            else
                Commons.showSnackBarWarning("Su plan no tiene capacidad para añadir mas coches", MisVehiculosActivity.this);
        }
        else
            Commons.showSnackBarWarning("No tienes un plan asignado", MisVehiculosActivity.this);

    }

    private void initRecyclerView(){

        recycler.setLayoutManager(llm);
        recycler.setHasFixedSize(true);

        // The adapter is created once, around the first itemList; later calls copy the current
        // itemList into that same adapter list via updateAll, so the field may point to a
        // different list from the one the adapter holds.
        if (misVehiculosAdapter==null) {

            Log.i(TAG,"--->misVehiculosAdapter null");
            itemList = new ArrayList<>();
            misVehiculosAdapter = new MisVehiculosAdapter(itemList,this);
            misVehiculosAdapter.setOnItemClickListener(this);
            }
        else{
            Log.i(TAG,"--->misVehiculosAdapter not null");
            misVehiculosAdapter.updateAll(itemList);
        }

        recycler.setAdapter(misVehiculosAdapter);

    }

    private void loadData() {

        // The empty-state layout is hidden at the start of every load and shown again only by
        // updateListEmpty.
        layoutcajaytex.setVisibility(View.GONE);
        misVehiculosPresenter.getList(userData.getToken());
    }

    @Override
    public void updateList(ArrayList<VehiculosData> itemList) {
        Log.i(TAG,"--->updateList "+itemList.size());
        layoutcajaytex.setVisibility(View.GONE);
        // Assigned before initRecyclerView so that updateAll receives the new items, and the count
        // feeds the plan check in clickAgregarCarro.
        this.itemList = itemList;
        nVehicles=this.itemList.size();
        initRecyclerView();
    }

    @Override
    public void onUpdateNewCar(String res) {
        // Guarded because the field is set only once the add dialog has been opened.
        if(dialogCrearVehiculo!=null) {
            dialogCrearVehiculo.showProgress(false);
            dialogCrearVehiculo.closeDialog();
        }
        showSnackBarSucess(res);
        loadData();
    }

    @Override
    public void onDeleteCar(String res) {
        showSnackBarSucess(res);
        loadData();
    }

    @Override
    public void onEditCar(String res) {
        if(dialogEditarVehiculo!=null) {
            dialogEditarVehiculo.showProgress(false);
            dialogEditarVehiculo.closeDialog();
        }
        showSnackBarSucess(res);
        loadData();
    }

    @Override
    public void showProgress(boolean show) {
        progress.setVisibility(show?View.VISIBLE:View.GONE);
    }

    @Override
    public void showSnackBarSucess(String message) {
        Commons.showSnackBarSucess(message, MisVehiculosActivity.this);
    }

    @Override
    public void showSnackBarFailed(String message) {
        Commons.showSnackBarFailed(message, MisVehiculosActivity.this);
    }


    /**
     * Passing a fresh empty list through initRecyclerView empties the adapter's list, and zeroing
     * the count lets a later add be checked against zero.
     */
    @Override
    public void updateListEmpty() {
        layoutcajaytex.setVisibility(View.VISIBLE);
        nVehicles = 0;
        itemList = new ArrayList<>();
        itemList.clear();
        initRecyclerView();
    }


    @Override
    public void onClickCategory(VehiculosData item, String op) {
        switch (op){
            case "MODIFICAR":
                editCar(item);
                break;
            case "ELIMINAR":
                removeCar(item);
                break;
        }
    }

    private void editCar(VehiculosData item) {

        idVehicleEdit = item.getId();
        dialogEditarVehiculo = new DialogEditarVehiculo();
        dialogEditarVehiculo.onDialogListener(MisVehiculosActivity.this);
        dialogEditarVehiculo.setVehiculosData(item);
        showDialog(dialogEditarVehiculo);

    }

    private void removeCar(VehiculosData item) {

        // The presenter is asked to delete only after the user confirms; the negative button has
        // no action attached.
        new LovelyStandardDialog(MisVehiculosActivity.this, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(android.R.drawable.ic_menu_delete)
                .setTitle(getString(R.string.eliminar))
                .setMessage(getString(R.string.seguro_eliminar ).concat(" " + item.getModel()))
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        misVehiculosPresenter.deletedCar(userData.getToken(), item);
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    @Override
    public void onDialogPositive(CreateCarRequest createCarRequest) {
        misVehiculosPresenter.createNewVehicle(createCarRequest, userData.getToken());
    }

    public void showDialog(DialogFragment newFragment) {
        // Every dialog is shown under the same fragment tag.
        newFragment.show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onDialogEditPositive(CreateCarRequest createCarRequest) {
        misVehiculosPresenter.editVehicle(userData.getToken(), createCarRequest, idVehicleEdit);
    }
}
