/*
 * Shows the signed-in customer's submitted requests in a swipe-to-refresh list and sends item
 * actions to dialogs, to another screen or to the presenter. onCreateView binds the layout, builds
 * the presenter and the list, then asks the presenter for the list using the token and customer id
 * read from preferences. The presenter answers through updateList or updateListEmpty, which
 * refresh the adapter, and through the success callbacks, which reload. Tapping an item stores it
 * in itemGlobal, which the later address-picker callbacks use. A successful delivery-date update
 * also shows an information dialog before reloading.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas;

import android.content.Intent;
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

import com.google.gson.Gson;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.SolicitudesRealizadasResponse;
import com.syrolia.tukicar.model.UpdateDelirivyRequest;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.home.HomeActivity;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.Adapters.SolicitudesRealizadasAdapter;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.MVP.SolicitudesRealizadasContract;
import com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas.MVP.SolicitudesRealizadasPresenter;
import com.syrolia.tukicar.ui.siniestro.Activity_Upload_Siniestro;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.ArrayList;

public class SolicitudesRealizadaFragment extends Fragment implements SolicitudesRealizadasContract.View,
    SolicitudesRealizadasAdapter.OnItemClickListener, Dialog_solicitudes_Description.OnClickDialogDescripcionListener, Dialog_pick_entrega.OnClickDialogDireccionListener {

    private String TAG = SolicitudesRealizadaFragment.class.getSimpleName();
    /**
     * newInstance returns this cached fragment once it exists, so repeated calls on the same
     * object give the same instance.
     */
    private SolicitudesRealizadaFragment fragment;
    private LinearLayoutManager llm;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.layoutcajaytex)
    LinearLayout layoutcajaytex;
    SolicitudesRealizadasAdapter solicitudesRealizadasAdapter;
    /**
     * Current rows; updateList and updateListEmpty replace it as a whole rather than changing it,
     * and initRecyclerView reads it when the adapter already exists.
     */
    private ArrayList<SolicitudesRealizadasResponse> itemList;
    SolicitudesRealizadasPresenter solicitudesRealizadasPresenter;
    private PreferenceManager preferenceManager;
    private UserData userData;

    public SolicitudesRealizadaFragment newInstance() {
        if (fragment == null) {
            fragment = new SolicitudesRealizadaFragment();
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
        // Binding must come before initGUIComponents, which uses swipeRefresh, and before
        // loadData, which hides layoutcajaytex.
        ButterKnife.bind(this, view);
        Log.i(TAG, "--->onCreateView: " + TAG);
        initGUIComponents();
        initRecyclerView();
        // The presenter from initGUIComponents and the adapter from initRecyclerView must exist
        // before loadData starts a request whose answer calls back into them.
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter belongs to this view (onCreateView makes a new one), so an answer that
        // arrives later is dropped.
        solicitudesRealizadasPresenter.onDetach();
    }

    private void initGUIComponents() {
        llm = new LinearLayoutManager(getContext());
        preferenceManager = new PreferenceManager();
        // Holds the token and customer id that every presenter call here needs; loadData needs
        // getCustomer() to be non-null.
        userData = preferenceManager.getUserCata("userData");
        solicitudesRealizadasPresenter = new SolicitudesRealizadasPresenter(this);
        solicitudesRealizadasPresenter.onAttach(this);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe indicator is stopped at once, so only the separate progress bar,
                // driven by showProgress, marks the reload.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                loadData();
            }
        });
    }

    private void loadData() {
        // Hides the empty-state panel before each request; updateListEmpty shows it again when no
        // rows come back.
        layoutcajaytex.setVisibility(View.GONE);
        solicitudesRealizadasPresenter.getList(userData.getToken(), userData.getCustomer().getId());
    }

    private void initRecyclerView() {
        recycler.setLayoutManager(llm);
        recycler.setHasFixedSize(true);

        // The first run builds the adapter over a new empty list and registers this fragment for
        // item clicks. Later runs hand the current itemList to updateAll and attach the same
        // adapter to the RecyclerView. This includes a view recreated while this fragment object
        // survives.
        if (solicitudesRealizadasAdapter == null) {
            Log.i(TAG, "--->DonacionesRealizadasActivity null");
            itemList = new ArrayList<>();
            solicitudesRealizadasAdapter = new SolicitudesRealizadasAdapter(itemList, getContext());
            solicitudesRealizadasAdapter.setOnItemClickListener(this);
        } else {
            Log.i(TAG, "--->DonacionesRealizadasActivity not null");
            solicitudesRealizadasAdapter.updateAll(itemList);
        }
        recycler.setAdapter(solicitudesRealizadasAdapter);
    }

    @Override
    public void updateList(ArrayList<SolicitudesRealizadasResponse> itemList) {
        layoutcajaytex.setVisibility(View.GONE);
        this.itemList = itemList;
        initRecyclerView();
    }

    @Override
    public void updateDelirerySucess(String msgSucess) {
        Commons.showSnackBarSucess(msgSucess, getContext());
        // The notice that the date will be confirmed by phone is shown before the list is
        // reloaded.
        messageNotification();
        loadData();
    }

    @Override
    public void removeSucess(String msgSucess) {
        Commons.showSnackBarSucess(msgSucess, getContext());
        loadData();
    }

    public void messageNotification() {
        new LovelyStandardDialog(getActivity(), LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.colorPrimaryDark)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle("¡Información!")
                .setMessage("La fecha solicitada será confirmada por TUKI mediante una llamada telefónica")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showProgress(boolean showProgress) {
        if (showProgress) {
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSnackBarSucess(String msgSucess) {
        Commons.showSnackBarSucess(msgSucess, getContext());
    }

    @Override
    public void showSnackBarFailed(String msgFailed) {
        Commons.showSnackBarWarning(msgFailed, getContext());
    }

    @Override
    public void updateListEmpty() {
        layoutcajaytex.setVisibility(View.VISIBLE);
        itemList = new ArrayList<>();
        itemList.clear();
        initRecyclerView();
    }

    /**
     * The item last tapped; onClickEvent and onClickAssignOrEditAddress act on it, so they must
     * run only after onClickCategory has set it.
     */
    private SolicitudesRealizadasResponse itemGlobal;

    @Override
    public void onClickCategory(SolicitudesRealizadasResponse itemGlobal, String method) {
        Log.i(method, "--->onClickCategory: " + itemGlobal);
        // Logs the whole status list, which may be missing or empty.
        Log.i(method, "--->onClickCategory: " + itemGlobal.getStatuses());
        this.itemGlobal = itemGlobal;
        // Only three action strings are handled, and any other value just records the item. For
        // example, "SINIESTRO" turns the item into JSON with Gson and passes it under the key
        // "solicitudesRealizadasResponse" to Activity_Upload_Siniestro.
        switch (method) {
            case "SINIESTRO":
                Intent intent = new Intent(getActivity(), Activity_Upload_Siniestro.class);
                intent.putExtra("solicitudesRealizadasResponse", new Gson().toJson(itemGlobal));
                startActivity(intent);

                break;
            case "TODO":
                // The null check skips the dialog while the fragment is detached; the cast
                // requires the host activity to be a HomeActivity.
                if (getActivity() != null) {
                    Dialog_solicitudes_Description dialog_solicitudes_description = new Dialog_solicitudes_Description();
                    dialog_solicitudes_description.setListener(this);
                    dialog_solicitudes_description.setData(itemGlobal);
                    ((HomeActivity) getActivity()).showDialog(dialog_solicitudes_description);
                }
                break;
            case "DIRECCION_ENTREGA":
                if (getActivity() != null) {
                    Dialog_pick_entrega dialog_pick_entrega = new Dialog_pick_entrega();
                    dialog_pick_entrega.setListener(this);
                    dialog_pick_entrega.setData(itemGlobal);
                    ((HomeActivity) getActivity()).showDialog(dialog_pick_entrega);
                }
                break;
        }
    }

    @Override
    public void onClickEvent() {
        if (getActivity() != null) {
            Dialog_pick_entrega dialog_pick_entrega = new Dialog_pick_entrega();
            dialog_pick_entrega.setListener(this);
            dialog_pick_entrega.setData(itemGlobal);
            ((HomeActivity) getActivity()).showDialog(dialog_pick_entrega);
        }
    }

    @Override
    public void removeItem(SolicitudesRealizadasResponse itemGlobal) {
        // Uses the item passed in, not itemGlobal; removeSucess reloads the list once the
        // presenter reports success.
        solicitudesRealizadasPresenter.removeRequest(userData.getToken(), itemGlobal.getId());
    }


    @Override
    public void onClickAssignOrEditAddress(Integer idAddress, String dateTime, String observation) {
        // Sends the chosen address id and date-time for the item stored by onClickCategory; on
        // success, updateDelirerySucess shows the notice and reloads.
        solicitudesRealizadasPresenter.updateDelirevyDate(userData.getToken(), itemGlobal.getId(), new UpdateDelirivyRequest(idAddress, dateTime));
    }
}
