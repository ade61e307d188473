/*
 * Shows a full-screen form for editing a vehicle's make, model, year, colour, licence plate and
 * insurer, prefilled from the VehiculosData given through setVehiculosData before the dialog is
 * created. When the dialog is built it binds the views, fills the fields, and opens database
 * listeners on "marcas" and "colores"; each snapshot comes back through this class's own
 * FirebaseResultListener methods with a tag string that selects which list to rebuild. Once a
 * brand id is known, either by matching the vehicle's make or from the brand picker, a query on
 * "modelos" filtered by id_marca fills the model list. The brand, model, colour and insurer
 * pickers write back through their listener callbacks, and the save button validates the fields
 * and hands a CreateCarRequest to the CustomDialogListener.
 */
package com.syrolia.tukicar.ui.mis_vehiculos;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.CreateCarRequest;
import com.syrolia.tukicar.model.MutuaResponse;
import com.syrolia.tukicar.model.VehiculosData;
import com.syrolia.tukicar.ui.dialogPickColores.DialogPickColores;
import com.syrolia.tukicar.ui.dialogPickModelos.DialogPickModelos;
import com.syrolia.tukicar.ui.dialogPickMutua.DialogPickMutua;
import com.syrolia.tukicar.ui.dialogPickmarcas.DialogPickMarcas;
import com.syrolia.tukicar.utils.Commons;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Every picker result and every database result arrives through one of the interfaces this class
 * implements, so all form state is changed on this one object.
 */
public class DialogEditarVehiculo extends DialogFragment implements DialogPickMutua.PickListener, FirebaseResultListener, DialogPickMarcas.DialogPickMarcasListener, DialogPickModelos.DialogPickModelosListener, DialogPickColores.DialogPickColoresListener{

    /**
     * Receives the request once validation passes; the form does not dismiss itself after the
     * call, so the receiver can call closeDialog when done.
     */
    public interface CustomDialogListener {
        void onDialogEditPositive(CreateCarRequest car);
    }
    /**
     * Set by either setDialogCallBack or onDialogListener and cleared on detach; while it is null,
     * a valid save sends nothing and shows no progress.
     */
    private CustomDialogListener mListener;

    @BindView(R.id.btn_guardar) Button btn_guardar;
    @BindView(R.id.et_marca) EditText et_marca;
    @BindView(R.id.et_modelo) EditText et_modelo;
    @BindView(R.id.et_ano) EditText et_ano;
    @BindView(R.id.et_color) EditText et_color;
    @BindView(R.id.et_matricula) EditText et_matricula;
    @BindView(R.id.progress) ProgressBar progress;
    @BindView(R.id.et_mutua) EditText et_mutua;
    @BindView(R.id.title) TextView title;

    /**
     * Null until an insurer is prefilled from the vehicle or picked; validarCampos refuses to send
     * while it is null.
     */
    private Integer idMutua = null;
    /**
     * Gates validarCampos; when false, the save button does nothing at all.
     */
    private boolean usarBoton = true;
    /**
     * Vehicle being edited; read for the prefill and for matching its make against the loaded
     * brands.
     */
    private VehiculosData item;

    private static final String TAG = "DialogEditarVehiculo";

    public DialogEditarVehiculo() {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The database keeps each listener until it is removed, so a closed form would go on
        // taking lists. Removing one from a reference that does not hold it does nothing.
        for (ValueEventListener listener : listeners) {
            myRefMarcas.removeEventListener(listener);
            myRefModelo.removeEventListener(listener);
            myRefColor.removeEventListener(listener);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen dialog theme; onStart then stretches the window to fill the
        // screen on a black background.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle1);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // onStart runs after onCreateDialog, so the dialog and its window already exist here.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Skips showing the picker when no fragment manager is available, for example after the form
     * has been detached.
     */
    private void showDialogFragment(DialogFragment dialogFragment){
        if (getFragmentManager() != null)
            dialogFragment.show(getFragmentManager(), dialogFragment.getTag());
    }


    @OnClick(R.id.et_mutua) public void onClickSelectMutua(){
        if (getActivity()!=null){
            DialogPickMutua pickMutua =  new DialogPickMutua();
            pickMutua.setListener(this);
            showDialogFragment(pickMutua);
        }
    }

    /**
     * The picker opens only after the brand list has loaded with at least one entry; before the
     * first load, or after an empty one, a warning is shown instead.
     */
    @OnClick(R.id.et_marca) public void selectMarca(){
        if (getActivity()!=null){
            if (listMarcas !=null && listMarcas.size()>0){
                DialogPickMarcas marcas = new DialogPickMarcas();
                marcas.setListMarcas(listMarcas);
                marcas.setDialogPickMarcasListener(this);
                showDialogFragment(marcas);
            }else{
                Commons.showSnackBarWarning("No tienes marcas disponibles",getContext());
            }
        }
    }

    /**
     * listModelos stays null until a brand id is known, and becomes empty when that brand has no
     * models, so either case shows the warning.
     */
    @OnClick(R.id.et_modelo) public void selectModelo(){
        if (getActivity()!=null){
            if (listModelos !=null && listModelos.size()>0){
                DialogPickModelos modelos = new DialogPickModelos();
                modelos.setListModelos(listModelos);
                modelos.setDialogPickModelosListener(this);
                showDialogFragment(modelos);
            }else{
                Commons.showSnackBarWarning("No tienes modelos disponibles",getContext());
            }
        }
    }

    /**
     * Same rule as brands: colours must have loaded with at least one entry before the picker
     * opens.
     */
    @OnClick(R.id.et_color)
    public void selectColor(){
        if (getActivity()!=null){
            if (listColores!=null && listColores.size()>0){
                DialogPickColores colores = new DialogPickColores();
                colores.setListColores(listColores);
                colores.setDialogPickColoresListener(this);
                showDialogFragment(colores);
            }else{
                Commons.showSnackBarWarning("No tienes colores disponibles",getContext());
            }

        }
    }

    /**
     * The order matters: views must be bound before addEditTextToArray reads them, and
     * initCOmponents needs both the array and the bound views.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_crear_vehicle, null);
        ButterKnife.bind(this,view);
        builder.setView(view);
        addEditTextToArray();
        initCOmponents();
        return builder.create();
    }


    /**
     * Created in initCOmponents; onDestroy uses them to remove every listener in the list.
     */
    DatabaseReference myRefMarcas,myRefModelo;
    FirebaseDatabase database;
    /**
     * Points at this form, so every query callback is routed to the onExist, onNoExist and
     * onCancelled methods below.
     */
    FirebaseResultListener firebaseResultListener;
    private void initCOmponents() {
        firebaseResultListener = this;
        database = FirebaseDatabase.getInstance();
        myRefMarcas = database.getReference("marcas");
        myRefModelo = database.getReference("modelos");
        myRefColor = database.getReference("colores");
        title.setText("Modificar Vehículo");
        // The prefill is all-or-nothing: a vehicle without an insurer leaves every field blank,
        // including make and model.
        if (item !=null && item.getInsurance()!=null){
            et_marca.setText(item.getMake());
            et_modelo.setText(item.getModel());
            et_ano.setText(item.getYear());
            et_color.setText(item.getColor());
            et_matricula.setText(item.getLicensePlate());
            et_mutua.setText(item.getInsurance().getName());
            // Carrying over the insurer id lets an unchanged vehicle pass validation without
            // opening the insurer picker.
            idMutua = item.getInsurance().getId();
        }

        // Capitalise the first character typed in each field
        for (EditText edit : editTextArray) {
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    // Worked example: typing "a" into an empty field gives text "a", length 1 and
                    // different from "A", so the field becomes "A"; that setText fires this
                    // watcher again with "A", which already equals its upper case, so it stops.
                    // Deleting "ab" down to "b" is capitalised the same way, while pasting "ab" is
                    // left as typed.
                    if (!text.equals(text.toUpperCase()) && text.length() == 1) {
                        String firstLetter = text.toUpperCase();
                        edit.setText(firstLetter);
                        // setText puts the cursor back at the start, so it is moved to the end to
                        // let typing continue after the capital letter.
                        edit.setSelection(edit.getText().length());
                    }
                }
            });
        }
        // Brands and colours load as soon as the form opens; models wait until the brand result
        // yields an id.
        getAllMarcas();
        getAllColores();
    }

    /**
     * Used by getAllColores and onDestroy; it is assigned in initCOmponents.
     */
    DatabaseReference myRefColor;
    /**
     * Every database listener this form adds; onDestroy removes them.
     */
    private final ArrayList<ValueEventListener> listeners = new ArrayList<>();

    /**
     * Results are passed on with the tag "TAGcolores", which must equal the matching case label in
     * onExist.
     */
    private void getAllColores() {
        showProgress(true);
        // addValueEventListener keeps listening until onDestroy, so every change under "colores"
        // rebuilds listColores. onNoExist only hides the progress and onCancelled does nothing, so
        // the previous list (null before the first load) is kept.
        listeners.add(myRefColor.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()){
                    firebaseResultListener.onExist(dataSnapshot,"TAGcolores");
                }else{
                    firebaseResultListener.onNoExist(); 
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                firebaseResultListener.onCancelled();
            }
        }));
    }

    /**
     * Unlike colours, this query does not show the progress bar; each brand reload re-runs the
     * make matching in onExist and can start a new model query.
     */
    private void getAllMarcas() {
        listeners.add(myRefMarcas.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()){
                    firebaseResultListener.onExist(dataSnapshot,"TAGmarcas");
                }else{
                    firebaseResultListener.onNoExist();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                firebaseResultListener.onCancelled();
            }
        }));
    }



    /**
     * Lists the "modelos" children whose id_marca equals idMarca; each call registers one more
     * listener, kept in the list until onDestroy.
     */
    private void getModelsFromIdMakes() {
        Log.i(TAG, "--->getModelsFromIdMakes: ");
        showProgress(true);
        listeners.add(myRefModelo.orderByChild("id_marca").equalTo(idMarca).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()){
                    firebaseResultListener.onExist(dataSnapshot,"TAGmodelos");
                }else{
                    listModelos = new ArrayList<>(); // This brand has no models
                    firebaseResultListener.onNoExist();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                firebaseResultListener.onCancelled();
            }
        }));
    }

    /**
     * Sets the order in which validarCampos checks fields, so the first empty field in this order
     * gets the error; the insurer field is left out because it is checked through idMutua.
     */
    private void addEditTextToArray(){
        editTextArray = new EditText[]{et_marca,et_modelo,et_ano,et_color,et_matricula};
    }

    private EditText editTextArray[];

    /**
     * Allows the form to close even after the host has saved its state.
     */
    public void closeDialog(){
        dismissAllowingStateLoss();
    }

    public void setDialogCallBack(CustomDialogListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Worked example: with the make "Seat" filled and the model empty, the model field gets the
     * required error and focus, the loop stops there, and nothing is sent. Only when all five
     * fields have text is the insurer checked, and only then is the request built from the current
     * texts and idMutua.
     */
    private void validarCampos() {
        if (usarBoton) {
            for (EditText ed : editTextArray) {
                ed.setError(null);
            }
            EditText focusView = null;
            boolean algulnoTieneError = false;
            for (EditText ed : editTextArray) {
                if (TextUtils.isEmpty(ed.getText().toString())) {
                    ed.setError(getString(R.string.error_field_required));
                    focusView = ed;
                    algulnoTieneError = true;
                    break;
                }
            }

            if (!algulnoTieneError && idMutua==null){
                // Any old error is cleared before the new message is set.
                et_mutua.setError(null);
                et_mutua.setError("Porfavor, seleccione la mutua");
                focusView = et_mutua;
                algulnoTieneError = true;
            }

            if (algulnoTieneError) {
                focusView.requestFocus();
            } else {
                if (mListener != null) {
                    showProgress(true);
                    mListener.onDialogEditPositive(new CreateCarRequest(et_marca.getText().toString(), et_modelo.getText().toString(), et_ano.getText().toString(), et_color.getText().toString(), et_matricula.getText().toString(),idMutua));
                }
            }
        }
    }

    @OnClick(R.id.btn_guardar) public void onClickRegisterUser(){
        validarCampos();
    }

    @OnClick(R.id.ivBack) public void onClickClose(){
        closeDialog();
    }

    public void onDialogListener(CustomDialogListener customDialogListener) {
        mListener = customDialogListener;
    }

    /**
     * Must be called before the dialog is created, because both the prefill and the make matching
     * read it when the dialog is built or loads data.
     */
    public void setVehiculosData(VehiculosData vehiculosData) {
        this.item = vehiculosData;
    }

    /**
     * Insurer picker result: both the id used in the request and the shown name are replaced.
     */
    @Override
    public void onDialogPositive(MutuaResponse mutuaResponse) {
        idMutua = mutuaResponse.getId();
        et_mutua.setText(mutuaResponse.getName());
    }

    /**
     * Kept in step with listMarcas: listMarcas feeds the picker, while this list lets
     * getIDfromMarca map a picked name back to its id.
     */
    private ArrayList<MarcasFirebaseModelView> listFirebaseMarcas;
    private ArrayList<String> listMarcas;
    private ArrayList<String> listModelos;
    private ArrayList<String> listColores;

    @Override
    public void onExist(DataSnapshot dataSnapshot) {
    }

    /**
     * Dispatches on the tag given by each query; an unknown tag matches no case and is ignored.
     */
    @Override
    public void onExist(DataSnapshot dataSnapshot, String TAGnameSnapshot) {
        Log.i(TAGnameSnapshot, "--->TAG onExist: "+TAGnameSnapshot);
        switch (TAGnameSnapshot){
            case "TAGmarcas":
                showProgress(false);
                // Each snapshot replaces both brand lists entirely rather than adding to them.
                listFirebaseMarcas = new ArrayList<>();
                listMarcas = new ArrayList<>();
                Log.i(TAGnameSnapshot, "--->onExist: "+dataSnapshot.toString());
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // The database gives integral numbers as Long, which is why id is cast to
                    // Long.
                    String nombre = (String)ds.child("Nombre").getValue();
                    String slug = (String)ds.child("Slug").getValue();
                    Long id = (Long)ds.child("id").getValue();
                    // Without a vehicle, or with one of no make, no brand is matched.
                    if (item != null && item.getMake() != null && item.getMake().equals(nombre)){
                        // When names repeat, the last matching brand's id wins.
                        idMarca = id;
                    }
                    listMarcas.add(nombre);
                    listFirebaseMarcas.add(new MarcasFirebaseModelView(nombre,slug,id));
                }
                showProgress(false);
                // idMarca is not reset here, so if no brand matches, an id from an earlier match
                // or pick is kept and triggers a new model query on each brand reload.
                if (idMarca != null) {
                    getModelsFromIdMakes();
                }
                break;

            case "TAGmodelos":
                listModelos = new ArrayList<>();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Log.i(TAGnameSnapshot, "--->onExist TAGModelos : "+ds.getValue());
                    // String.valueOf turns a missing Nombre into the text "null", which is then
                    // listed as a model.
                    String modelo = String.valueOf(ds.child("Nombre").getValue());
                    listModelos.add(modelo);
                }
                showProgress(false);

                break;

            case "TAGcolores":
                listColores = new ArrayList<>();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Log.i(TAGnameSnapshot, "--->onExist TAGColores : "+ds.getValue());
                    // Colour children are plain values, so the whole child value becomes the
                    // listed text.
                    String color = String.valueOf(ds.getValue());
                    listColores.add(color);
                }
                showProgress(false);
                break;
        }
    }

    /**
     * Set by the make match or the brand picker; while it is null, no model query runs.
     */
    private Long idMarca = null;

    /**
     * Shared by all three queries; it only hides the progress bar and leaves the current lists as
     * they are.
     */
    @Override
    public void onNoExist() {
        showProgress(false);
    }

    /**
     * Cancelled queries leave the lists and the progress bar as they are.
     */
    @Override
    public void onCancelled() {
    }

    @Override
    public void onDialogSetColores(String item) {
        et_color.setText(item);
    }

    @Override
    public void onDialogSetModel(String item) {
        et_modelo.setText(item);
    }

    /**
     * Brand picker result: the model is cleared because it belonged to the old brand, and
     * listModelos keeps the old brand's list until the new query answers.
     */
    @Override
    public void onDialogPositive(String marca) {
        Log.i(TAG, "--->onDialogPositive: ");
        et_marca.setText(marca);
        et_modelo.setText("");
        idMarca = getIDfromMarca(marca);
        if (idMarca!=null){
            Log.i(TAG, "--->idMarca: "+idMarca);
            getModelsFromIdMakes();
        }else{
            Commons.showSnackBarWarning("ID marca no especificada",getContext());
        }
    }

    /**
     * Linear search by exact name that returns the first match, or null when the name is not in
     * the loaded brands.
     */
    private Long getIDfromMarca(String marca) {
        for (MarcasFirebaseModelView item : listFirebaseMarcas) {
            if (marca.equals(item.nombre)){
                return item.id;
            }
        }
        return null;
    }

    /**
     * Calls arriving after the form has left its activity change nothing.
     */
    public void showProgress(boolean status) {
        if (getActivity() != null) {
            progress.setVisibility(status ? View.VISIBLE : View.GONE);
        }
    }
}
