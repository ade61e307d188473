/*
 * Shows a dialog for entering an address plus an optional second line, either blank or filled from
 * a DireccionesData item for editing. Tapping the address field opens Places autocomplete limited
 * to Spain. The picked place is reverse geocoded and its postal code checked against the zip code
 * list stored in preferences. Only a match writes the place name into the field. Saving requires
 * the address field and passes a CreateAddressRequest to the registered CustomDialogListener.
 */
package com.syrolia.tukicar.ui.mis_direcciones;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.CreateAddressRequest;
import com.syrolia.tukicar.model.DireccionesData;
import com.syrolia.tukicar.model.ZipCodeResponse;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogAgregarDireccion extends DialogFragment {
    private static final String TAG = "DialogAgregarDireccion";
    private static final int AUTOCOMPLETE_REQUEST_CODE = 18;
    /**
     * Read in initComponent, so setEdit and setData must be called before the dialog is created
     * for the fields to be prefilled.
     */
    boolean isEdit=false;
    ProgressBar progress;
    private EditText[] editTextArray;
    @BindView(R.id.btn_guardar)
    Button btn_guardar;
    @BindView(R.id.et_direccion)
    EditText et_direccion;
    @BindView(R.id.et_direccion_dos)
    EditText et_direccion_dos;

    /**
     * Fields requested from autocomplete; LAT_LNG is needed for the postal code check.
     */
    List<Place.Field> placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME,Place.Field.ADDRESS, Place.Field.LAT_LNG);
    private PreferenceManager preferenceManager;
    private DireccionesData item;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_add_direccion, null);
        ButterKnife.bind(this, v);
        builder.setView(v);

        addEditTextToArray();
        initComponent();

        return builder.create();
    }

    private void initComponent() {
        // Created here because searchZipCode reads the stored zip code list through it.
        preferenceManager=new PreferenceManager();
        for(EditText v:editTextArray){
            v.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String string = s.toString();
                    if(!string.equals(string.toUpperCase()) && string.length()==1){
                        String str = string.toUpperCase();
                        v.setText(str);
                        // Keeps the cursor after the character instead of jumping to the start.
                        v.setSelection(v.getText().length());
                    }
                }
            });
        }


        if (isEdit && item!=null){
            et_direccion.setText(item.getAddress());
            // A null or empty description leaves the second field blank.
            et_direccion_dos.setText(item.getDescription()!=null &&!item.getDescription().isEmpty()?item.getDescription():"");

        }
    }

    private void addEditTextToArray() {
        editTextArray= new EditText[] {  et_direccion,et_direccion_dos};
    }


    public void closeDialog() {
        this.dismissAllowingStateLoss();
    }


    public void setDialogCallBack(CustomDialogListener listener) {
        mListener = listener;
    }

    private CustomDialogListener mListener;

    public interface CustomDialogListener {

        public void onDialogAddDireccion(CreateAddressRequest request);


    }

    /**
     * Only the first address field is required; the second may stay empty.
     */
    private void validarCampos() {


        boolean cancel = false;
        View focusView = null;

        // Reset errors.
        for (EditText v : editTextArray) {
            v.setError(null);
        }

        if (et_direccion.getText().toString().isEmpty()) {
            et_direccion.setError(null);
            et_direccion.setError(getString(R.string.error_field_required));
            focusView = et_direccion;
            cancel = true;

        }

        if (cancel) {
            focusView.requestFocus();
        } else {

            // Without a listener the request is not built and the dialog stays open.
            if (this.mListener != null) {

                CreateAddressRequest request=new CreateAddressRequest(et_direccion.getText().toString(),et_direccion_dos.getText().toString());

                this.mListener.onDialogAddDireccion(request);
                dismiss();
            }
        }


    }

    @OnClick(R.id.btn_guardar)
    public void onClickRegisterUser(){
        validarCampos();

    }

    @OnClick(R.id.et_direccion)
    public void onClickDireccion(){
        if (getContext()!=null){

            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, placeFields)
                    .setCountry("ES")
                    .build(getContext());
            // Started from the fragment so the result returns to this fragment's onActivityResult,
            // keyed by AUTOCOMPLETE_REQUEST_CODE.
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        }

    }

    public void setData(DireccionesData direcciones) {
        this.item=direcciones;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.i(TAG, "Place: " + place.getName() + ", " + place.getId() + ", "
                        +place.getAddress()+", "+place.getLatLng());

                // The place is checked and written into the field only while a listener is set.
                if (mListener!=null){
                    // A place with no coordinates is treated like an out-of-area postal code and
                    // gets the warning.
                    if (place.getLatLng()!=null && validateZipCode(place.getLatLng())) {
                        et_direccion.setText(place.getName());

                    }else{
                        Commons.showSnackBarWarning("Este código postal no pertenece a nuestra zona",getContext());

                    }

                }else{
                    Log.i(TAG,"--->mListener null ");
                }



            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(TAG, status.getStatusMessage());
            }
        }
    }

    /**
     * Asks for up to 5 geocoder results, and the first one carrying a postal code decides. No
     * result (null or empty), no postal code or an IOException means the address is rejected.
     */
    private boolean validateZipCode(LatLng latLng) {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(getContext());
        try {
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 5);
            // The geocoder gives null when nothing matches or no geocoding service is available.
            if (addresses == null) return false;
            for (Address ad:addresses) {
                if (ad.getPostalCode()!=null){
                    return searchZipCode(ad.getPostalCode());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Exact string match against each stored entry's zip code: "28001" matches only an entry whose
     * code is exactly "28001". An absent or empty stored list means no code is accepted.
     */
    private boolean searchZipCode(String postalCode) {
        Log.i(TAG,"--->searchZipCode "+postalCode );
        Gson gson = new Gson();
        String json = preferenceManager.getString("ArrayZipTAG", "");
        Type type = new TypeToken<ArrayList<ZipCodeResponse>>() {}.getType();
        // The list is parsed on every check from the JSON saved under "ArrayZipTAG".
        ArrayList<ZipCodeResponse> listZipcode = gson.fromJson(json, type);
        if (listZipcode!=null && listZipcode.size()>0){
            Log.i(TAG,"--->listZipcode size: "+listZipcode.size() );
            for (ZipCodeResponse zipCodeResponse:listZipcode
                 ) {
                if (postalCode.equals(zipCodeResponse.getZip_code())) return true;
            }
            return false;
        }else{
            return false;
        }
    }
}
