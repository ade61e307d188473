package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas;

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
import com.syrolia.tukicar.model.Generic_Message;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.model.SolicitudesActivaResponse;
import com.syrolia.tukicardriver.uidriver.homedriver.HomeActivityDriver;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.SolicitudesDriveFragment;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas.Adapters.SolicitudesActivaAdapter;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas.MVP.SolicitudesActivasContract;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_activas.MVP.SolicitudesActivasPresenter;

import java.util.ArrayList;

public class SolicitudesActivasFragment extends Fragment implements SolicitudesActivasContract.View, SolicitudesActivaAdapter.OnItemClickListener, Dialog_Activas_Description.DialogDescriptionListener {

    private String TAG = SolicitudesActivasFragment.class.getSimpleName();

    /**
     * Cache for newInstance. It belongs to the instance the method is called on, so a different
     * instance builds its own.
     */
    private SolicitudesActivasFragment fragment;
    /**
     * When set, onResume calls its onClickSolicitudesRealizadas each time this fragment resumes.
     */
    private SolicitudesDriveFragment fragmentPadre;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.layoutcajaytex)
    LinearLayout layoutcajaytex;//caja y texto de lista vacía

    private LinearLayoutManager llm;

    /**
     * Backing list, replaced by each updateList or updateListEmpty call and handed to the adapter
     * through updateAll.
     */
    private ArrayList<SolicitudesActivaResponse> itemList;

    private UserData userData;
    private PreferenceManager preferenceManager;

    /**
     * Recreated in each onCreateView and detached in onDestroyView.
     */
    SolicitudesActivasPresenter solicitudesRealizadasPresenter;
    /**
     * Created once and kept when the view is recreated. Later calls only replace its data.
     */
    SolicitudesActivaAdapter solicitudesRealizadasAdapter;


    public SolicitudesActivasFragment() {
        // Required empty public constructor
    }

    /**
     * Returns the same fragment on every call on this object and creates it only the first time.
     */
    public SolicitudesActivasFragment newInstance() {
        if (fragment == null)
            fragment = new SolicitudesActivasFragment();
        return fragment;
    }

    /**
     * fragmentPadre is stored on the cached fragment that is returned.
     */
    public SolicitudesActivasFragment newInstance(SolicitudesDriveFragment fragmentPadre) {
        if (fragment == null)
            fragment = new SolicitudesActivasFragment();
        fragment.fragmentPadre = fragmentPadre;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_solicitudes_realizadas, container, false);
        ButterKnife.bind(this, view);

        Log.i(TAG, "--->onCreateView: " + TAG);

        // initGUIComponents must run first. It creates the layout manager that initRecyclerView
        // uses, and the presenter and userData that loadData uses.
        initGUIComponents();
        initRecyclerView();
        loadData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fragmentPadre != null)
            fragmentPadre.onClickSolicitudesRealizadas();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is made with the view, so answers that come after the view is gone are
        // dropped; onCreateView makes a new one.
        solicitudesRealizadasPresenter.onDetach();
    }

    private void initGUIComponents() {
        llm = new LinearLayoutManager(getContext());

        preferenceManager = new PreferenceManager();
        // userData is read from stored preferences, and loadData and onDialogPositive use its
        // token for each request.
        userData = preferenceManager.getUserCata("userData");

        solicitudesRealizadasPresenter = new SolicitudesActivasPresenter(this);
        solicitudesRealizadasPresenter.onAttach(this);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is turned off right away, before the reload starts.
                if (swipeRefresh.isRefreshing())
                    swipeRefresh.setRefreshing(false);
                loadData();
            }
        });
    }

    private void loadData() {
        // The empty-state box is hidden before each request, and updateListEmpty shows it again
        // when the answer is empty.
        layoutcajaytex.setVisibility(View.GONE);
        solicitudesRealizadasPresenter.getList(userData.getToken());
    }

    private void initRecyclerView() {
        recycler.setLayoutManager(llm);
        recycler.setHasFixedSize(true);
        // The first run creates the adapter on a new empty list and registers this fragment for
        // item clicks. Later runs, after a new view or new data, keep the adapter and push
        // itemList into it through updateAll.
        if (solicitudesRealizadasAdapter == null) {
            Log.i(TAG, "--->solicitudesRealizadasAdapter null");
            itemList = new ArrayList<>();
            solicitudesRealizadasAdapter = new SolicitudesActivaAdapter(itemList, getContext());
            solicitudesRealizadasAdapter.setOnItemClickListener(this);
        } else {
            Log.i(TAG, "--->solicitudesRealizadasAdapter not null");
            solicitudesRealizadasAdapter.updateAll(itemList);
        }
        // The adapter is set on every call because the RecyclerView may be a new one after the
        // view was recreated.
        recycler.setAdapter(solicitudesRealizadasAdapter);
    }

    @Override
    public void updateAcceptSolicitudSuccess(Generic_Message generic_message) {
        Commons.showSnackBarSucess(generic_message.getMessage(), getContext());
        loadData();
        ((HomeActivityDriver) getActivity()).sentEvent("actualiza");
    }

    @Override
    public void updateList(ArrayList<SolicitudesActivaResponse> data) {
        layoutcajaytex.setVisibility(View.GONE);
        // The presenter's list replaces the field first, and then initRecyclerView hands it to the
        // existing adapter.
        itemList = data;
        initRecyclerView();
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
    public void updateListEmpty() {
        // Shows the empty-state box and gives the adapter an empty list so that the old rows
        // disappear.
        layoutcajaytex.setVisibility(View.VISIBLE);
        itemList = new ArrayList<>();
        itemList.clear();
        initRecyclerView();
    }

    @Override
    public void onClickCategory(SolicitudesActivaResponse itemData, String category) {
        Log.i(category, "--->onClickCategory: " + itemData.toString());
        switch (category) {
            case "TODO":

                if (getActivity() != null) {
                    if (itemData.getCustomer_vehicle() != null) {
                        // A missing customer or user shows a warning instead of the dialog, so the
                        // dialog opens only when a user is present.
                        if (itemData.getCustomer_vehicle().getCustomer() != null && itemData.getCustomer_vehicle().getCustomer().getUser() != null) {
                            Dialog_Activas_Description dialog_activas_description = new Dialog_Activas_Description();
                            dialog_activas_description.setData(itemData);
                            // This fragment receives the accept callback in onDialogPositive.
                            dialog_activas_description.setDialogDescriptionListener(this);
                            ((HomeActivityDriver) getActivity()).showDialog(dialog_activas_description);
                        } else
                            Commons.showSnackBarWarning("A esta solicitud se le ha removido el cliente", getContext());
                    } else
                        Commons.showSnackBarWarning("A esta solicitud se le ha removido el vehículo", getContext());
                }
                break;
        }
    }

    @Override
    public void onDialogPositive(SolicitudesActivaResponse solicitudesActivaResponse) {
        Log.i(TAG, "--->onDialogPositive: " + solicitudesActivaResponse.toString());
        // The request is accepted by its id, with the stored token.
        solicitudesRealizadasPresenter.acceptSolicitude(userData.getToken(), solicitudesActivaResponse.getId());
    }

}
