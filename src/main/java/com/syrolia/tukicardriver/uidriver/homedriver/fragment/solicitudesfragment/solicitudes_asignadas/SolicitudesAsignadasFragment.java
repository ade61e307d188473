/*
 * Shows a driver's assigned requests in a pull-to-refresh list and moves each one through its
 * workflow. Loading runs from loadData to the presenter's getList with the stored user token, and
 * the presenter answers through updateList, updateListEmpty, showProgress and the snackbar
 * methods. A tap on a row comes back through onClickCategory with the item's state name. Depending
 * on that name, the fragment opens an upload screen with the item as JSON, asks for confirmation,
 * or asks the presenter to advance the state, and a successful advance reloads the list. The
 * presenter is rebuilt with each view, while the adapter and list outlive the view because the
 * fragment object itself is kept in a static field.
 */
package com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas;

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
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.syrolia.tukicardriver.model.SolicitudesAsignadasResponse;
import com.syrolia.tukicardriver.uidriver.activity_upload.Activity_Upload;
import com.syrolia.tukicardriver.uidriver.activity_upload_damagedpart.Activity_Upload_DamagePart;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.SolicitudesDriveFragment;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas.Adapters.SolicitudesAsignadasAdapter;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas.MVP.SolicitudesAsignadasContract;
import com.syrolia.tukicardriver.uidriver.homedriver.fragment.solicitudesfragment.solicitudes_asignadas.MVP.SolicitudesAsignadasPresenter;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.util.ArrayList;

/**
 * Acts both as the presenter's view, receiving list and transition results, and as the adapter's
 * row click listener.
 */
public class SolicitudesAsignadasFragment extends Fragment
        implements SolicitudesAsignadasContract.View, SolicitudesAsignadasAdapter.OnItemClickListener{

    /**
     * ButterKnife fills these four views during onCreateView through the generated binding class.
     * They are package-private so that class can assign them, and they are null before binding.
     */
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.layoutcajaytex)
    LinearLayout layoutcajaytex;

    //Globals
    private LinearLayoutManager llm;
    /**
     * The adapter is created once and kept when the view is rebuilt, since newInstance returns the
     * same fragment object; initRecyclerView attaches it to each new RecyclerView.
     */
    SolicitudesAsignadasAdapter solicitudesAsignadasAdapter;
    SolicitudesAsignadasPresenter solicitudesAsignadasPresenter;

    private PreferenceManager preferenceManager;
    private UserData userData;

    /**
     * Both fields are static, so one fragment and one parent are shared by the whole process.
     * fragmentPadre stays null unless the overload that takes a parent has been called.
     */
    private static SolicitudesDriveFragment fragmentPadre;
    private static SolicitudesAsignadasFragment fragment;
    /**
     * updateList and updateListEmpty replace this list rather than change it. The adapter only
     * sees the new list through updateAll in initRecyclerView.
     */
    private ArrayList<SolicitudesAsignadasResponse> itemList;

    private String TAG = SolicitudesAsignadasFragment.class.getSimpleName();

    /**
     * Returns the cached fragment and creates it only on the first call, so repeated calls give
     * the same object and keep any parent set earlier.
     */
    public static SolicitudesAsignadasFragment newInstance() {
        if (fragment == null) {
            fragment = new SolicitudesAsignadasFragment();
        }
        return fragment;
    }

    /**
     * Records the parent on every call, even when the cached fragment already exists, so the last
     * parent passed wins.
     */
    public static SolicitudesAsignadasFragment newInstance(SolicitudesDriveFragment fragmentP) {
        fragmentPadre = fragmentP;

        if (fragment == null) {
            fragment = new SolicitudesAsignadasFragment();
        }
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // On each resume, the parent's onClickSolicitudesFinalizadas handler runs if a parent was
        // given.
        if (fragmentPadre != null ) {
            fragmentPadre.onClickSolicitudesFinalizadas();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_solicitudes_asignadas, container, false);
        // Binding has to happen before initGUIComponents and initRecyclerView, which use the bound
        // views. loadData comes last because it needs the presenter and userData set up there.
        ButterKnife.bind(this, view);

        Log.i(TAG, "--->onCreateView: " +TAG);

        initGUIComponents();
        initRecyclerView();

        loadData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is made with the view, so answers that come after the view is gone are
        // dropped; onCreateView makes a new one.
        solicitudesAsignadasPresenter.onDetach();
    }

    private void initGUIComponents() {
        llm = new LinearLayoutManager(getContext());

        preferenceManager = new PreferenceManager();

        // Every presenter call takes its token from this stored user, and loadData reads
        // userData.getToken() with no null check.
        userData = preferenceManager.getUserCata("userData");

        //Inizialize presenter
        solicitudesAsignadasPresenter = new SolicitudesAsignadasPresenter(this);
        solicitudesAsignadasPresenter.onAttach(this);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The swipe spinner stops at once, and the separate progress bar shows loading
                // through showProgress.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }

                loadData();
            }
        });
    }

    private void initRecyclerView(){
        recycler.setLayoutManager(llm);
        recycler.setHasFixedSize(true);

        // The first call builds the list and the adapter. Later calls, from updateList or after
        // the view is rebuilt, keep the adapter and hand it the current itemList. For example, if
        // updateList keeps 3 of 5 items, itemList holds those 3 and updateAll shows them.
        if (solicitudesAsignadasAdapter == null) {
            Log.i(TAG, "--->solicitudesAsignadasAdapter null");

            itemList = new ArrayList<>();

            solicitudesAsignadasAdapter = new SolicitudesAsignadasAdapter(itemList, getContext());
            solicitudesAsignadasAdapter.setOnItemClickListener(this);
        }else {
            Log.i(TAG, "--->solicitudesAsignadasAdapter not null");
            solicitudesAsignadasAdapter.updateAll(itemList);
        }

        recycler.setAdapter(solicitudesAsignadasAdapter);
    }

    public void loadData(){
        // The empty-state box is hidden before each request, and updateListEmpty shows it again
        // when nothing comes back.
        layoutcajaytex.setVisibility(View.GONE);
        solicitudesAsignadasPresenter.getList(userData.getToken());
    }

    /**
     * The tag is the tapped item's state name and must match a case exactly; any other value does
     * nothing. Most management cases open Activity_Upload or the damage-part screen, with the item
     * serialized by Gson under the key solicitudesAsignadasResponse. The transit and
     * repaired-assigned cases advance the state directly. "aceptada por driver" and the damage
     * verification case ask first through a dialog.
     */
    @Override
    public void onClickCategory(SolicitudesAsignadasResponse item, String tag) {
        Log.i(tag, "--->onClickCategory TAG" +tag);

        switch (tag){
            case "aceptada por driver":
                confirmTransitionDialog("", item);
                break;
            case "gestion de recogida de vehiculo de cortesia en el taller":
                if (getActivity() != null ) {
                    Intent intent = new Intent(getActivity(), Activity_Upload.class);
                    Gson gson = new Gson();
                    intent.putExtra("solicitudesAsignadasResponse", gson.toJson(item));
                    startActivity(intent);
                }
                break;
            case "vehiculo de cortesia en transito":
                if (getActivity() != null ) {
                    // The outcome comes back through updateTransitionSucess, which reloads the
                    // list, or through updateTransitionFailed.
                    solicitudesAsignadasPresenter.setTransitionToNewState(userData.getToken(), item.getId());
                }
                break;
            case "gestion de entrega de vehiculo de cortesia a cliente":
                if (getActivity() != null ) {
                    Intent intent = new Intent(getActivity(), Activity_Upload.class);
                    Gson gson = new Gson();
                    intent.putExtra("solicitudesAsignadasResponse", gson.toJson(item));
                    startActivity(intent);
                }
                break;
            case "gestion de entrega de vehiculo de cliente a driver":
                if (getActivity() != null ) {
                    Intent intent = new Intent(getActivity(), Activity_Upload.class);
                    Gson gson = new Gson();
                    intent.putExtra("solicitudesAsignadasResponse", gson.toJson(item));
                    startActivity(intent);
                }
                break;
            case "vehiculo de cliente en transito":
                if (getActivity() != null ) {
                    solicitudesAsignadasPresenter.setTransitionToNewState(userData.getToken(), item.getId());
                }
                break;
            case "gestion de entrega de vehiculo de cliente a taller":
                if (getActivity() != null ) {
                    Intent intent = new Intent(getActivity(), Activity_Upload.class);
                    Gson gson = new Gson();
                    intent.putExtra("solicitudesAsignadasResponse", gson.toJson(item));
                    startActivity(intent);
                }
                break;
            case "vehiculo reparado asignado a driver":
                if (getActivity() != null ) {
                    solicitudesAsignadasPresenter.setTransitionToNewState(userData.getToken(), item.getId());
                }
                break;
            case "gestion de vehiculo de cliente reparado":
                if (getActivity() != null ) {
                    Intent intent = new Intent(getActivity(), Activity_Upload.class);
                    Gson gson = new Gson();
                    intent.putExtra("solicitudesAsignadasResponse", gson.toJson(item));
                    startActivity(intent);
                }
                break;
            case "vehiculo de cliente reparado en transito":
                if (getActivity() != null ) {
                    solicitudesAsignadasPresenter.setTransitionToNewState(userData.getToken(), item.getId());
                }
                break;
            case "gestion de entrega de vehiculo de cliente reparado":
                if (getActivity() != null ) {
                    Intent intent = new Intent(getActivity(), Activity_Upload.class);
                    Gson gson = new Gson();
                    intent.putExtra("solicitudesAsignadasResponse", gson.toJson(item));
                    startActivity(intent);
                }
                break;
            case "gestion de retorno de vehiculo de cortesia":
                if (getActivity() != null ) {
                    Intent intent = new Intent(getActivity(), Activity_Upload.class);
                    Gson gson = new Gson();
                    intent.putExtra("solicitudesAsignadasResponse", gson.toJson(item));
                    startActivity(intent);
                }
                break;
            case "vehiculo de cortesia en transito a taller":
                if (getActivity() != null ) {
                    solicitudesAsignadasPresenter.setTransitionToNewState(userData.getToken(), item.getId());
                }
                break;
            case "gestion de entrega de vehiculo de cortesia a taller":
                if (getActivity() != null ) {
                    Intent intent = new Intent(getActivity(), Activity_Upload.class);
                    Gson gson = new Gson();
                    intent.putExtra("solicitudesAsignadasResponse", gson.toJson(item));
                    startActivity(intent);
                }
                break;

            case "gestion de parte de dano de vehiculo de cliente":
                if (getActivity() != null ) {
                    Intent intent = new Intent(getActivity(), Activity_Upload_DamagePart.class);
                    Gson gson = new Gson();
                    intent.putExtra("solicitudesAsignadasResponse", gson.toJson(item));
                    startActivity(intent);
                }
                break;
            case "gestion de verificacion de parte de dano de vehiculo de cliente":
                if (getActivity() != null ) {
                    confirmUpdateDamagedPart("", item);
                }
                break;
        }
    }

    /**
     * OK opens the damage-part screen so the report can be edited. The negative button skips the
     * edit and advances the request to its next state instead.
     */
    private void confirmUpdateDamagedPart(String tag, SolicitudesAsignadasResponse item) {
        new LovelyStandardDialog(getContext(), LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.mostaza)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("¡Atención!")
                .setMessage("¿Estas seguro de actualizar el parte de daño? Comunicate con el cliente, recibira una notificacion de la actualización realizada")
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),
                                Activity_Upload_DamagePart.class);
                        Gson gson = new Gson();
                        intent.putExtra("solicitudesAsignadasResponse", gson.toJson(item));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.no, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        solicitudesAsignadasPresenter.setTransitionToNewState(userData.getToken(), item.getId());
                    }
                })
                .show();
    }

    /**
     * Only OK advances the state; the negative button closes the dialog and leaves the item
     * unchanged.
     */
    private void confirmTransitionDialog(String tag, SolicitudesAsignadasResponse item) {
        new LovelyStandardDialog(getContext(), LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.colorPrimary)
                .setButtonsColorRes(R.color.mostaza)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Atención")
                .setMessage("Asegurate de que ya vas en camino a recojer el vehículo, una vez aceptado se dara inicio a tu timeline")
                .setPositiveButton(android.R.string.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        solicitudesAsignadasPresenter.setTransitionToNewState(userData.getToken(), item.getId());
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    @Override
    public void updateList(ArrayList<SolicitudesAsignadasResponse> items) {
        layoutcajaytex.setVisibility(View.GONE);

        // Keeps only items whose latest status is neither of the two repair-phase names. The
        // latest status is the last entry of getStatuses(), compared in lower case. For example,
        // five items, two of them ending in "en reparacion", leave three rows. An item with an
        // empty status list makes get(size-1) throw.
        itemList = new ArrayList<>();

        for (SolicitudesAsignadasResponse it: items) {
            int size =  it.getStatuses().size();

            if(!(it.getStatuses().get(size-1).getName().toLowerCase().equals("en reparacion")) &&
                    !(it.getStatuses().get(size-1).getName().toLowerCase().equals("reparacion finalizada. esperando asignacion de driver entrega"))){

                itemList.add(it);
            }
        }

        // The adapter already exists at this point, so this takes the updateAll path.
        initRecyclerView();
    }

    @Override
    public void updateListEmpty() {
        layoutcajaytex.setVisibility(View.VISIBLE);

        // The fresh empty list is passed to the existing adapter so that old rows disappear.
        itemList = new ArrayList<>();
        itemList.clear();
        initRecyclerView();
    }

    @Override
    public void updateTransitionSucess() {
        loadData();
    }

    /**
     * A failed transition leaves the list and screen as they are.
     */
    @Override
    public void updateTransitionFailed() {
    }

    @Override
    public void showProgress(boolean isActive) {
        // The presenter drives this bar around its requests, since the swipe spinner is always
        // switched off.
        progress.setVisibility(isActive ? View.VISIBLE: View.GONE);
    }

    @Override
    public void showSnackBarSucess(String message) {
        // Success messages use the success style from Commons, and failures use its warning style.
        Commons.showSnackBarSucess(message, getContext());
    }

    @Override
    public void showSnackBarFailed(String message) {
        Commons.showSnackBarWarning(message, getContext());
    }
}
