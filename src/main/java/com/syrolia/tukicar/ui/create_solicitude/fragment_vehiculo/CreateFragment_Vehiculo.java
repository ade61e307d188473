/*
 * Lets the user pick the vehicle for a request. Tapping the vehicle field opens a vehicle picker,
 * and the picked vehicle's model name is shown while its id is kept. The next button moves the
 * host CreateSolicitudeActivity's pager to page 3 and hands it that id. If no vehicle has been
 * picked, the button only shows an error snackbar. Every hand-off casts getActivity() to that
 * activity.
 */
package com.syrolia.tukicar.ui.create_solicitude.fragment_vehiculo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.VehiculosData;
import com.syrolia.tukicar.ui.create_solicitude.CreateSolicitudeActivity;
import com.syrolia.tukicar.ui.dialogPickVehiculos.DialogPickVehiculos;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;

public class CreateFragment_Vehiculo extends Fragment
implements DialogPickVehiculos.PickVehiculosListener{

    private String TAG = CreateFragment_Vehiculo.class.getSimpleName();
    @BindView(R.id.edit_vehiculo)
    EditText edit_vehiculo;
    PreferenceManager preferenceManager;
    private CreateFragment_Vehiculo fragment;
    /**
     * -1 means no vehicle has been picked yet; onDialogPositive replaces it with the chosen
     * vehicle's id.
     */
    private Integer idVehicle =-1;


    /**
     * The fragment is cached on whichever instance this is called on, so repeated calls on the
     * same object return the same fragment.
     */
    public CreateFragment_Vehiculo newInstance(){
        if(fragment==null){
            fragment= new CreateFragment_Vehiculo();
        }
        return fragment;
    }




    @OnClick(R.id.tv_next)
    public void onClickNext() {
        // Both failed conditions lead to the same branch. A missing activity therefore also shows
        // the select-vehicle message, which is built from getContext().
        if(getActivity()!=null && idVehicle!=-1){
            ((CreateSolicitudeActivity)getActivity()).movePager(3);
            ((CreateSolicitudeActivity)getActivity()).setValuesFragment_vehicles(idVehicle);
        }else{
            Commons.showSnackBarFailed("Porfavor, seleccione el vehículo",getContext());
        }
    }
    @OnClick(R.id.edit_vehiculo)
    public void onClickSelectVehiculo() {
        if(getActivity()!=null){
            DialogPickVehiculos dialogPickVehiculos =  new DialogPickVehiculos();
            dialogPickVehiculos.setListener(this);
            ((CreateSolicitudeActivity)getActivity()).showDialog(dialogPickVehiculos);
        }

    }

    @OnClick(R.id.civ_back)
    public void onClickBack() {
        if(getActivity()!=null){
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "--->onResume: "+TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "--->onCreate: "+TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_vehiculo, container, false);
        ButterKnife.bind(this, view);
        Log.i(TAG, "--->onCreateView: "+TAG);
        initComponents();

        return view;
    }

    private void initComponents() {
        preferenceManager = new PreferenceManager();
    }

    @Override
    public void onDialogPositive(VehiculosData item) {
        // Each pick overwrites both the shown model and the stored id, so only the last vehicle
        // chosen is passed on.
        edit_vehiculo.setText(item.getModel());
        idVehicle = item.getId();

    }
}
