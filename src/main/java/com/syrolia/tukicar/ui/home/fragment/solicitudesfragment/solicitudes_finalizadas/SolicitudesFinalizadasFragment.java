/*
 * Lists the customer's finished requests in a swipe-to-refresh list and lets the customer rate the
 * ingress driver, egress driver or workshop of each. onCreateView binds the views, creates and
 * attaches a presenter, sets up the list, and asks the presenter for data using the stored user's
 * token and customer id. The presenter answers through the contract methods, which fill the list,
 * show the empty-state box, toggle the progress bar or show snackbars. A list item click opens one
 * of two rating dialogs. Their callbacks come back here and go to the presenter with the same
 * token. The rating-updated callbacks then reload the list.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.DriverRatingRequest;
import com.syrolia.tukicar.model.SolicitudesFinalizadasResponse;
import com.syrolia.tukicar.model.TallerRatingRequest;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.home.HomeActivity;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas.Adapters.SolicitudesFinalizadasAdapter;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas.MVP.SolicitudesFinalizadasContract;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_finalizadas.MVP.SolicitudesFinalizadasPresenter;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;

import java.util.ArrayList;

public class SolicitudesFinalizadasFragment extends Fragment implements SolicitudesFinalizadasContract.View, SolicitudesFinalizadasAdapter.OnItemClickListener, DialogRatingDriver.CustomDialogListener , DialogRatingTaller.CustomTallerDialogListener {
    private String TAG = SolicitudesFinalizadasFragment.class.getSimpleName();

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.progress)
    ProgressBar progress;

    @BindView(R.id.layoutcajaytex)
    LinearLayout layoutcajaytex;

    private PreferenceManager preferenceManager;
    private UserData userData;
    private LinearLayoutManager llm;
    /**
     * Holds the current list contents; updateList and updateListEmpty replace it rather than
     * change it, and initRecyclerView then pushes it to the adapter.
     */
    private ArrayList<SolicitudesFinalizadasResponse> itemList;
    private SolicitudesFinalizadasFragment fragment;
    SolicitudesFinalizadasAdapter solicitudesFinalizadasAdapter;
    SolicitudesFinalizadasPresenter solicitudesFinalizadasPresenter;

    // Constructor de la clase
    public SolicitudesFinalizadasFragment() { }

    // Instacia a la vista
    public SolicitudesFinalizadasFragment newInstance() {
        // Returns the same instance on every call made on one object, creating it on the first
        // call.
        if (fragment == null) {
            fragment = new SolicitudesFinalizadasFragment();
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_solicitudes_realizadas, container, false);
        ButterKnife.bind(this, view);
        Log.i(TAG, "--->onCreateView: "+ TAG);
        initGUIComponents();
        initRecyclerView();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter belongs to this view (onCreateView makes a new one), so an answer that
        // arrives later is dropped.
        solicitudesFinalizadasPresenter.onDetach();
    }

    //Inicia valores de los elementos del servicio
    private void initGUIComponents(){
        preferenceManager = new PreferenceManager();
        // Read once per view creation. loadData and the rating calls need its token and customer,
        // so stored user data must exist before this screen is shown.
        userData = preferenceManager.getUserCata("userData");
        llm = new LinearLayoutManager(getContext());
        // A new presenter is made for each view and attached before loadData, so its answers can
        // reach this view.
        solicitudesFinalizadasPresenter = new SolicitudesFinalizadasPresenter(this);
        solicitudesFinalizadasPresenter.onAttach(this);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped right away rather than kept until data arrives.
                if (swipeRefresh.isRefreshing()){
                    swipeRefresh.setRefreshing(false);
                }
                //Cargar elementos
                loadData();
            }
        });
    }

    //Instanciarr el RecyclerView
    private void initRecyclerView(){
        recycler.setLayoutManager(llm); // Agregar al contendor
        recycler.setHasFixedSize(true);

        // Crear el adaptador si es nulo
        if (solicitudesFinalizadasAdapter == null){
            Log.i(TAG, "--->DonacionesRealizadasActivity null");
            itemList = new ArrayList<>();
            solicitudesFinalizadasAdapter = new SolicitudesFinalizadasAdapter(itemList, getContext());
            solicitudesFinalizadasAdapter.setOnItemClickListener(this);
        }
        else {
            Log.i(TAG, "--->DonacionesRealizadasActivity not null");
            solicitudesFinalizadasAdapter.updateAll(itemList);
        }
        // Set on every call, because a recreated view has a new RecyclerView that needs the kept
        // adapter.
        recycler.setAdapter(solicitudesFinalizadasAdapter);// Establecer Adaptador
    }

    private void loadData(){
        // The empty box stays hidden until updateListEmpty reports that there is nothing to show.
        layoutcajaytex.setVisibility(View.GONE); // Ocultar cuadro hasta saber si esta vacio

        // Cargar Lista de pedidos terminados
        solicitudesFinalizadasPresenter.getList(userData.getToken(),  userData.getCustomer().getId());
    }

    @Override
    public void updateList(ArrayList<SolicitudesFinalizadasResponse> itemList) {
        // A non-empty answer hides the empty box again in case an earlier load showed it.
        layoutcajaytex.setVisibility(View.GONE);
        this.itemList = itemList;
        initRecyclerView();
    }

    @Override
    public void showProgress(boolean show) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUpdateRatingDriver() {
        // A saved rating triggers a full reload from the presenter.
        loadData();
    }

    @Override
    public void onUpdateRatingTaller() {
        loadData();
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
    public void updateListEmpty() {
        layoutcajaytex.setVisibility(View.VISIBLE); // Mostrar cuadro y texto

        // A fresh empty list makes the adapter drop the rows of the previous load.
        itemList = new ArrayList<>();
        itemList.clear();

        initRecyclerView();
    }

    @Override
    public void onClickCategory(SolicitudesFinalizadasResponse item, String actionClicked) {
        // Abre el dialogo de calificacion segun la accion pulsada
        switch (actionClicked) {

            // The two driver cases differ only in the type passed to setParams, which the dialog
            // uses to pick the ingress or egress driver id. An action string that matches no case
            // does nothing.
            case "CALIFICACION_DRIVER_INGRESO":

                // Skipped when the fragment is detached. The host must be a HomeActivity, because
                // the activity is cast to it to show the dialog.
                if (getActivity() != null) {
                    DialogRatingDriver dialog = new DialogRatingDriver();
                    dialog.setData(item);
                    dialog.setParams("INGRESO");
                    dialog.setDialogCallBack(this);
                    ((HomeActivity) getActivity()).showDialog(dialog);
                }

                break;

            case "CALIFICACION_DRIVER_EGRESO":

                if (getActivity() != null) {
                    DialogRatingDriver dialog = new DialogRatingDriver();
                    dialog.setData(item);
                    dialog.setParams("EGRESO");
                    dialog.setDialogCallBack(this);
                    ((HomeActivity) getActivity()).showDialog(dialog);
                }

                break;

            case "CALIFICACION_TALLER":

                if (getActivity() != null) {
                    // The workshop dialog needs no driver type, so setParams is not called.
                    DialogRatingTaller dialog = new DialogRatingTaller();
                    dialog.setData(item);
                    dialog.setDialogCallBack(this);
                    ((HomeActivity) getActivity()).showDialog(dialog);
                }

                break;
        }
    }

    @Override
    public void onDialogAddRating(DriverRatingRequest driverRatingRequest) {
        // Overloads are chosen by request type: driver ratings go to setRatingDriver and workshop
        // ratings go to setRatingTaller, both with the stored token.
        solicitudesFinalizadasPresenter.setRatingDriver(userData.getToken(), driverRatingRequest);
    }

    @Override
    public void onDialogAddRating(TallerRatingRequest tallerRatingRequest) {
        solicitudesFinalizadasPresenter.setRatingTaller(userData.getToken(), tallerRatingRequest);
    }
}
