/*
 * Runs a full-screen form for registering a vehicle: brand, model, year, colour, plate and
 * insurer. On creation it binds the views, then opens live database listeners on the brand and
 * colour lists. When brands arrive it also loads models, and picking a brand reloads the models
 * for that brand's id. Each listener reports back through this object's own FirebaseResultListener
 * methods, which switch on a tag to fill the list each picker dialog shows. Save checks the fields
 * and hands a CreateCarRequest to the listener given through setDialogCallBack or
 * onDialogListener, and onDestroy detaches the database listeners.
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
import android.view.View;
import android.view.ViewGroup;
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

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.CreateCarRequest;
import com.syrolia.tukicar.model.MutuaResponse;
import com.syrolia.tukicar.ui.dialogPickColores.DialogPickColores;
import com.syrolia.tukicar.ui.dialogPickModelos.DialogPickModelos;
import com.syrolia.tukicar.ui.dialogPickMutua.DialogPickMutua;
import com.syrolia.tukicar.ui.dialogPickmarcas.DialogPickMarcas;
import com.syrolia.tukicar.utils.Commons;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class DialogCrearVehiculo extends DialogFragment implements DialogPickMutua.PickListener, FirebaseResultListener, DialogPickMarcas.DialogPickMarcasListener, DialogPickModelos.DialogPickModelosListener, DialogPickColores.DialogPickColoresListener {

    private static final String TAG = "DialogCrearVehiculo";
    /**
     * Receives the finished request. It stays null until set and is cleared in onDetach; while it
     * is null, Save validates but sends nothing.
     */
    private CustomDialogListener mListener;

    @BindView(R.id.btn_guardar)
    Button btn_guardar;

    @BindView(R.id.et_marca)
    EditText et_marca;

    @BindView(R.id.et_modelo)
    EditText et_modelo;

    @BindView(R.id.et_color)
    EditText et_color;

    @BindView(R.id.et_mutua)
    EditText et_mutua;

    @BindView(R.id.et_ano)
    EditText et_ano;

    @BindView(R.id.et_matricula)
    EditText et_matricula;

    @BindView(R.id.progress)
    ProgressBar progress;


    /**
     * The five fields that must be non-empty and that get first-letter uppercasing. The insurer
     * field is left out because its value is checked through idMutua instead.
     */
    private EditText[] editTextArray;
    /**
     * Id of the chosen insurer, null until the insurer picker calls back; validation refuses to
     * save while it is null.
     */
    private Integer idMutua = null;
    /**
     * Gate read at the start of validarCampos; while it is false, Save does nothing.
     */
    private boolean usarBoton = true;
    /**
     * Id of the brand last picked, found by name in listFirebaseMarcas and used to filter the
     * models query.
     */
    private Long idMarca = null;

    public DialogCrearVehiculo() { }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Without this, a later Save could call back into a host that is no longer attached.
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
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle1);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window exists only once the dialog is built, so the background and full-screen
            // size are set here rather than in onCreate.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @OnClick(R.id.et_mutua)
    public void onClickSelectMutua() {
        if (getActivity() != null) {
            DialogPickMutua dialogFragment = new DialogPickMutua();
            dialogFragment.setListener(this);
            showDialogFragment(dialogFragment);
        }
    }

    private void showDialogFragment(DialogFragment dialogFragment) {
        if (getFragmentManager() != null) {
            dialogFragment.show(getFragmentManager(), dialogFragment.getTag());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_crear_vehicle, null);

        // Binding must come first: it fills the EditText fields that addEditTextToArray copies and
        // initComponent decorates, and before it they are null.
        ButterKnife.bind(this, view);
        builder.setView(view);

        // Agregando los component seleccionado al array
        addEditTextToArray();
        initComponent();

        return builder.create();
    }

    private void initComponent() {
        // Database callbacks go through this field, so it must be set before the first listener is
        // added. The references likewise must exist before getAllMarcas and getAllColores use
        // them.
        firebaseResultListener = this;
        database = FirebaseDatabase.getInstance();
        myRefMarcas = database.getReference("marcas");
        myRefModelo = database.getReference("modelos");
        myRefColor = database.getReference("colores");

        getAllMarcas();
        getAllColores();

        for (final EditText editText : editTextArray) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only a lone first character is uppercased. Typing "a" into an empty field
                    // gives "A" with the cursor moved to the end, while "ab" is left as typed. The
                    // setText call fires this watcher again, but "A" already equals its uppercase,
                    // so it stops there.
                    String value = s.toString();
                    if (!value.equals(value.toUpperCase())) {
                        if (value.length() == 1) {
                            String PerfectString = value.toUpperCase();
                            editText.setText(PerfectString);
                            editText.setSelection(editText.getText().length());
                        }
                    }
                }
            });
        }
    }




    private void getAllColores() {
        showProgress(true);
        // The listener stays attached until onDestroy. Each change under "colores" rebuilds
        // listColores. The progress shown here is hidden in onExist, or in onNoExist when there
        // are none.
        listeners.add(myRefColor.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    firebaseResultListener.onExist(dataSnapshot, "TAGcolores"); // Existen datos...
                } else {
                    firebaseResultListener.onNoExist(); // No hay datos...
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                firebaseResultListener.onCancelled();
            }
        }));

    }

    /**
     * Loads brands the same way as colours. The progress is hidden in onExist under TAGmarcas,
     * which also starts the first model query.
     */
    public void getAllMarcas() {
        showProgress(true);
        listeners.add(myRefMarcas.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    firebaseResultListener.onExist(dataSnapshot, "TAGmarcas"); // Existen datos...
                } else {
                    firebaseResultListener.onNoExist(); // No hay datos...
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                firebaseResultListener.onCancelled();
            }
        }));

    }




    private void addEditTextToArray() {
        editTextArray = new EditText[]{
                et_marca, et_modelo, et_ano, et_color, et_matricula};
    }

    /**
     * Opens the brand picker only once brands have loaded; before that, or when there are none, a
     * warning is shown instead.
     */
    @OnClick(R.id.et_marca)
    public void selectMarca() {
        if (getActivity() != null) {
            if (listMarcas != null && listMarcas.size() > 0) {
                DialogPickMarcas dialogFragment = new DialogPickMarcas();
                dialogFragment.setListMarcas(listMarcas);
                dialogFragment.setDialogPickMarcasListener(this);
                showDialogFragment(dialogFragment);
            } else {
                Commons.showSnackBarWarning("No tienes marcas disponibles", getContext());
            }
        }
    }


    /**
     * Models load after brands or after a brand is picked. An empty list, set when a brand has no
     * models, gives the warning instead of the picker.
     */
    @OnClick(R.id.et_modelo)
    public void selectModelo() {
        if (getActivity() != null) {
            if (listModelos != null && listModelos.size() > 0) {
                DialogPickModelos dialogFragment = new DialogPickModelos();
                dialogFragment.setListModelos(listModelos);
                dialogFragment.setDialogPickModelosListener(this);
                showDialogFragment(dialogFragment);
            } else {
                Commons.showSnackBarWarning("No tienes modelos disponibles", getContext());
            }
        }
    }

    @OnClick(R.id.et_color)
    public void selectColor() {
        if (getActivity() != null) {
            if (listColores != null && listColores.size() > 0) {
                DialogPickColores dialogFragment = new DialogPickColores();
                dialogFragment.setListColores(listColores);
                dialogFragment.setDialogPickColoresListener(this);
                showDialogFragment(dialogFragment);
            } else {
                Commons.showSnackBarWarning("No tienes colores disponibles", getContext());
            }
        }
    }

    FirebaseDatabase database;
    DatabaseReference myRefMarcas;
    DatabaseReference myRefModelo;
    DatabaseReference myRefColor;
    /**
     * Every database listener this form adds; onDestroy removes them.
     */
    private final ArrayList<ValueEventListener> listeners = new ArrayList<>();

    /**
     * Implemented by the host to receive the request; only the brand name goes into it, not
     * idMarca.
     */
    public interface CustomDialogListener {
        void onDialogPositive(CreateCarRequest carRequest);
    }

    /**
     * Allowing state loss lets the dialog close even after the host's state has been saved.
     */
    public void closeDialog() {
        dismissAllowingStateLoss();
    }

    // Firebase
    FirebaseResultListener firebaseResultListener;
    /**
     * Parallel to listMarcas: it is built in the same loop and in the same order, and it holds the
     * id that getIDfromMarca needs.
     */
    private ArrayList<MarcasFirebaseModelView> listFirebaseMarcas;

    /**
     * Brand names handed to the brand picker.
     */
    private ArrayList<String> listMarcas;

    /**
     * setDialogCallBack and onDialogListener have the same effect: either one sets the target of a
     * successful Save.
     */
    public void setDialogCallBack(CustomDialogListener dialogListener) {
        this.mListener = dialogListener;
    }

    /**
     * Validates in a fixed order and stops at the first problem, so at most one field shows an
     * error: first the five text fields in array order, then the insurer. On success it shows
     * progress and passes the texts and idMutua to mListener. It does not close the dialog itself,
     * and with no listener set nothing happens.
     */
    private void validarCampos() {
        if (!usarBoton) return;
        View focus = null;
        boolean cancel = false;

        // Reset errors.
        for (EditText currentField : this.editTextArray) {
            currentField.setError(null);
        }

        // Iterar y validar que todo los campos han sido rellenando
        for (EditText currentField : this.editTextArray) {
            // Stops at the first empty field. For example, with brand filled and model and year
            // empty, only model gets the error and focus.
            if (TextUtils.isEmpty(currentField.getText().toString())) {
                currentField.setError(getString(R.string.error_field_required));
                focus = currentField;
                cancel = true;
                break;
            }
        }

        // The insurer is checked only when all five text fields are filled.
        if (!cancel) {
            // Validar mutua seleccionada
            if (idMutua == null) {
                focus = et_mutua;
                et_mutua.setError(null);
                et_mutua.setError("Porfavor, seleccione la mutua");
                cancel = true;
            }
        }

        if (cancel) {
            // focus is non-null here, because every branch that sets cancel also sets it.
            focus.requestFocus();
        } else {
            if (mListener != null) {
                showProgress(true);
                mListener.onDialogPositive(new CreateCarRequest(
                        et_marca.getText().toString(),
                        et_modelo.getText().toString(),
                        et_ano.getText().toString(),
                        et_color.getText().toString(),
                        et_matricula.getText().toString(),
                        idMutua
                ));
            }
        }
    }

    @OnClick(R.id.btn_guardar)
    public void onClickRegisterUser() {
        validarCampos();
    }

    @OnClick(R.id.ivBack)
    public void onClickClose() {
        closeDialog();
    }

    public void onDialogListener(CustomDialogListener customDialogListener) {
        this.mListener = customDialogListener;
    }


    @Override
    public void onDialogPositive(MutuaResponse mutuaResponse) {
        // Keeps the id for the request and shows the name; the field text itself is never read at
        // save time.
        this.idMutua = mutuaResponse.getId();
        this.et_mutua.setText(mutuaResponse.getName());
    }

    /**
     * The queries here all call the tagged overload, so this one has no work.
     */
    @Override
    public void onExist(DataSnapshot dataSnapshot) {

    }


    private ArrayList<String> listModelos;
    private ArrayList<String> listColores;

    @Override
    public void onExist(DataSnapshot dataSnapshot, String tag) {
        Log.i(tag, "--->TAG onExist: " + tag);
        switch (tag) {
            case "TAGmarcas":
                showProgress(false);
                listFirebaseMarcas = new ArrayList<>();
                listMarcas = new ArrayList<>();

                Log.i(tag, "--->onExist: " + dataSnapshot.toString());

                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // Name, slug and id are read by these child keys, and a missing key gives
                    // null, which is still added. Whole-number database values arrive as Long,
                    // hence the cast.
                    String nombre = (String) ds.child("Nombre").getValue();
                    String slug = (String) ds.child("Slug").getValue();
                    Long id = (Long) ds.child("id").getValue();

                    listMarcas.add(nombre);
                    listFirebaseMarcas.add(new MarcasFirebaseModelView(nombre, slug, id));
                }

                showProgress(false);
                getAllModelosInit(); // Para inizializar los modelos asociados a la primera marca..

                break;
            case "TAGmodelos":
                listModelos = new ArrayList<>();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Log.i(tag, "--->onExist TAGModelos : " + ds.getValue());
                    // String.valueOf turns a missing name into the text "null" rather than
                    // failing.
                    String modelo = String.valueOf(ds.child("Nombre").getValue());
                    listModelos.add(modelo);
                }

                showProgress(false);
                break;
            case "TAGcolores":
                listColores = new ArrayList<>();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Log.i(tag, "--->onExist TAGColores : " + ds.getValue());
                    // Colours are read as each child's whole value, not as a named field.
                    String color = String.valueOf(ds.getValue());
                    listColores.add(color);
                }

                showProgress(false);
                break;
        }

    }

    private void getAllModelosInit() {
        // Matches models whose id_marca child equals 1 and reports them under TAGmodelos, the same
        // path getModelsFromIdMakes uses.
        listeners.add(myRefModelo.orderByChild("id_marca").equalTo(1).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    firebaseResultListener.onExist(dataSnapshot, "TAGmodelos"); // Existen datos...
                } else {
                    firebaseResultListener.onNoExist(); // No hay datos...
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                firebaseResultListener.onCancelled();
            }
        }));
    }

    @Override
    public void onNoExist() {
        // Used for every empty result, so the spinner does not stay up when a list has no entries.
        showProgress(false);
    }

    @Override
    public void onCancelled() {

    }


    @Override
    public void onDialogPositive(String marca) {
        Log.i(TAG, "--->onDialogPositive: ");
        et_marca.setText(marca);
        et_modelo.setText("");

        this.idMarca = getIDfromMarca(marca);
        if (this.idMarca != null) {
            Log.i(TAG, "--->idMarca: " + this.idMarca);
            getModelsFromIdMakes();
        } else {
            Commons.showSnackBarWarning("ID marca no especificada", getContext());
        }
    }

    private void getModelsFromIdMakes() {
        Log.i(TAG, "--->getModelsFromIdMakes: ");
        showProgress(true);
        // Filters on the numeric id_marca child: picking a brand with id 7 fills listModelos only
        // with models whose id_marca is 7.
        listeners.add(myRefModelo.orderByChild("id_marca").equalTo(idMarca).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    firebaseResultListener.onExist(dataSnapshot, "TAGmodelos"); // Existen datos...
                } else {
                    // Resetting here, rather than in onNoExist, makes selectModelo warn instead of
                    // offering the previous brand's models.
                    listModelos = new ArrayList<>(); // La marca no tiene modelos
                    firebaseResultListener.onNoExist(); // No hay datos...
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                firebaseResultListener.onCancelled();
            }
        }));
    }

    /**
     * Linear search by name: with two brands of the same name the first one's id wins, and null
     * means no match. listFirebaseMarcas is set whenever listMarcas is, and the picker only opens
     * with a non-empty listMarcas, so this loop does not see null.
     */
    private Long getIDfromMarca(String marca_seleccionada) {
        for (MarcasFirebaseModelView marcasFirebaseModelView : listFirebaseMarcas) {
            if (marca_seleccionada.equals(marcasFirebaseModelView.nombre)) {
                return marcasFirebaseModelView.id;
            }
        }
        return null;
    }

    @Override
    public void onDialogSetModel(String modelo) {
        et_modelo.setText(modelo);
    }

    @Override
    public void onDialogSetColores(String color) {
        et_color.setText(color);
    }


    public void showProgress(boolean show) {
        // Skips the view change when the form is no longer attached, since database callbacks can
        // arrive after that.
        if (getActivity() != null) {
            progress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

}
