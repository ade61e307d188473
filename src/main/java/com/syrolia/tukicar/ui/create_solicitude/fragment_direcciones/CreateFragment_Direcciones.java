/*
 * Collects the pickup and delivery addresses and the pickup date and time for the wizard, then
 * forwards them to CreateSolicitudeActivity. Each time the page becomes visible it checks the
 * stored user's subscription plan. If the plan lacks a driver, or no plan exists, a non-cancelable
 * dialog offers either the plans screen or a free path. The free path uses the current date and
 * time, moves to page 4 and reports pickup id -1. Otherwise the address dialog, the date picker
 * and the time picker fill the fields idRecojoAddress, idEntregaAddress, FECHA and HORA, and Next
 * validates them before passing them on.
 */
package com.syrolia.tukicar.ui.create_solicitude.fragment_direcciones;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.DireccionesData;
import com.syrolia.tukicar.model.Plan;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.ui.create_solicitude.CreateSolicitudeActivity;
import com.syrolia.tukicar.ui.dialogPickDireccion.DialogPickDireccion;
import com.syrolia.tukicar.ui.plansActivity.PlansActivity;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.yarolegovich.lovelydialog.LovelyStandardDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CreateFragment_Direcciones extends Fragment implements DialogPickDireccion.PickDireccionListener{


    private String TAG = CreateFragment_Direcciones.class.getSimpleName();
    /**
     * Cache used by newInstance. The activity calls newInstance on a fresh object whose cache is
     * null, so each such call yields a new fragment.
     */
    private CreateFragment_Direcciones fragment;
    /**
     * Chooses which field the next onDialogPositive result fills: true for pickup, false for
     * delivery.
     */
    boolean isRecojo = true;


    @BindView(R.id.et_direccion_recojo)
    EditText et_direccion_recojo;
    @BindView(R.id.et_direccion_entrega)
    EditText et_direccion_entrega;
    @BindView(R.id.et_fecha)
    EditText et_fecha;
    @BindView(R.id.et_hora)
    EditText et_hora;


    /**
     * Both ids stay null until an address is picked. validate requires only the pickup id, so the
     * delivery id may reach the activity as null.
     */
    Integer idRecojoAddress = null;
    Integer idEntregaAddress = null;

    private UserData userData;
    PreferenceManager preferenceManager;

    /**
     * Prefix used to zero-pad hours and minutes below 10.
     */
    private static final String CERO = "0";
    private static final String DOS_PUNTOS = ":";


    /**
     * FECHA holds "yyyy-MM-dd" and HORA holds "HH:mm" once chosen. An empty string means not
     * chosen yet, and validate checks for that.
     */
    private String FECHA= "";
    private String HORA= "";

    //Creamos el objeto calendario con la hora y fecha actual
    public  Calendar c = Calendar.getInstance();
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "--->onResume: " + TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "--->onCreate: " + TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_direcciones, container, false);
        ButterKnife.bind(this, view);
        Log.i(TAG, "--->onCreateView: " + TAG);
        initComponents();
        return view;
    }


    /**
     * Under the pager, a true hint means this page became the visible one, so the plan check
     * repeats each time the user arrives here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            validatePlanStatus();
        }
    }

    /**
     * Loads the same stored user as the activity; validatePlanStatus reads its subscription and
     * name.
     */
    private void initComponents() {
        preferenceManager = new PreferenceManager();
        userData  = preferenceManager.getUserCata("userData");
    }

    /**
     * Three outcomes: a plan that includes a driver shows nothing; a plan without a driver shows a
     * dialog naming the plan; no subscription or no plan shows the same dialog with generic text.
     * Both dialogs are non-cancelable, so the user must choose a button.
     */
    public void validatePlanStatus(){
        Log.i(TAG, "--->validatePlanStatus()");
        if (userData.getSubscriptions()!= null && userData.getSubscriptions().getPlan() != null) {
            Plan plan = userData.getSubscriptions().getPlan();
            Log.i(TAG, "--->validatePlanStatus: con plan");
            // An includesDriver value of 0 means no driver; any other value lets the user continue
            // on this page normally.
            if (plan.getIncludesDriver() == 0){
                new LovelyStandardDialog(getActivity(), LovelyStandardDialog.ButtonLayout.VERTICAL)
                        .setTopColorRes(R.color.colorPrimary)
                        .setButtonsColorRes(R.color.colorPrimaryDark)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .setTitle("¡Hola, ".concat(userData.getName().concat("!")))
                        .setMessage("Hemos detectado que posees el plan ".concat(plan.getName() + " que no incluye driver. Nuestro servicio de driver te garantizan la recogida y entrega de tu coche a la direccion y hora indicada, sin necesidad de que te muevas de la comodidad de hogar o trabajo"
                                + "\n\n¿Deseas suscribirte a un plan con más beneficios incluyendo el driver?. De lo contrario puedes continuar de forma gratuita."))
                        .setPositiveButton("Continuar gratuito", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                continuarGratuito();
                            }
                        })
                        .setNegativeButton("Ver planes", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cambiarPlanActivity();
                            }
                        })
                        .show();
            }
        }else {
            // No subscription or plan is treated the same as a plan without a driver.
            Log.i(TAG, "--->validatePlanStatus: sin plan");
            new LovelyStandardDialog(getActivity(), LovelyStandardDialog.ButtonLayout.VERTICAL)
                    .setTopColorRes(R.color.colorPrimary)
                    .setButtonsColorRes(R.color.colorPrimaryDark)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                    .setTitle("¡Hola, ".concat(userData.getName().concat("!")))
                    .setMessage("Hemos detectado que posees un plan que no incluye driver. Nuestro servicio de driver te garantizan la recogida y entrega de tu coche a la direccion y hora indicada, sin necesidad de que te muevas de la comodidad de hogar o trabajo"
                            + "\n\n¿Deseas suscribirte a un plan con más beneficios incluyendo el driver?. De lo contrario puedes continuar de forma gratuita.")
                    .setPositiveButton("Continuar gratuito", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            continuarGratuito();
                        }
                    })
                    .setNegativeButton("Ver planes", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cambiarPlanActivity();
                        }
                    })
                    .show();
        }

    }


    /**
     * Opens the plans screen and finishes the hosting activity, which discards the whole wizard
     * and its collected values.
     */
    private void cambiarPlanActivity() {
        if (getActivity() != null && getContext()!= null) {
            startActivity(new Intent(getActivity(), PlansActivity.class));
            getActivity().finish();
        }
    }

    /**
     * Fills the date and time with no pickers. FECHA is today's date. HORA comes from c, captured
     * when the fragment was created, and is not zero-padded. Example: c at 9:05 gives "9:5", while
     * the time picker would give "09:05".
     */
    private void continuarGratuito() {


        if (getActivity() != null) {
            HORA= c.get(Calendar.HOUR_OF_DAY)+":"+c.get(Calendar.MINUTE);
            Date date  = new Date();
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            Date fecha = calendar.getTime();
            // Uses the device locale for the format, unlike the date picker path below.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            FECHA = dateFormat.format(fecha);
            Log.i(TAG, "--->continuar Gratuito fecha_hora: "+ FECHA.concat(" "+HORA));
            ((CreateSolicitudeActivity) getActivity()).movePager(4);

            ((CreateSolicitudeActivity) getActivity()).setValuesFragmentFragment_Direcciones(-1,idEntregaAddress, FECHA.concat(" "+HORA));
        }

    }

    @OnClick(R.id.civ_back)
    public void onClickBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
    /**
     * Setting isRecojo after showDialog still works because the result only arrives later, through
     * onDialogPositive, when the user confirms.
     */
    @OnClick(R.id.et_direccion_recojo)
    public void onClickDireccionRecojo(){
        if (getActivity() != null) {
            DialogPickDireccion dialogPickDireccion = new DialogPickDireccion();
            dialogPickDireccion.setListener(this);

            ((CreateSolicitudeActivity) getActivity()).showDialog(dialogPickDireccion);
            isRecojo = true;
        }
    }
    @OnClick(R.id.et_direccion_entrega)
    public void onClickDireccionEntrega(){
        if (getActivity() != null) {
            DialogPickDireccion dialogPickDireccion = new DialogPickDireccion();
            dialogPickDireccion.setListener(this);

            ((CreateSolicitudeActivity) getActivity()).showDialog(dialogPickDireccion);
            isRecojo = false;
        }
    }


    @OnClick(R.id.et_fecha)
    public void onClickFecha() {
        if (getActivity() != null) {
            setDate(et_fecha);
        }
    }

    @OnClick(R.id.et_hora)
    public void onClickHora() {
        if (getActivity() != null) {
            setHour(et_hora);
        }
    }
    /**
     * Forwards the picked ids and the "FECHA HORA" string only when validate passes, then jumps
     * straight to page 4.
     */
    @OnClick(R.id.tv_next)
    public void onClickNext() {
        if (getActivity() != null && validate()) {
            Log.i(TAG, "--->hora " + HORA);
            Log.i(TAG, "--->fecha " + FECHA);
            ((CreateSolicitudeActivity) getActivity()).movePager(4);
            ((CreateSolicitudeActivity) getActivity()).setValuesFragmentFragment_Direcciones(idRecojoAddress,idEntregaAddress,FECHA.concat(" "+HORA));
        }
    }

    /**
     * Checks pickup id, then date, then time, and stops at the first failure, so only one error
     * and one snackbar appear. Errors from the previous run are cleared first; the delivery field
     * is not checked.
     */
    private boolean validate() {
        Log.i(TAG, "--->validate()");

        boolean cancel = false;
        View focusView = null;

        et_direccion_recojo.setError(null);
        et_fecha.setError(null);
        et_hora.setError(null);

        // Check direcciones.
        if(idRecojoAddress == null){
            et_direccion_recojo.setError(getString(R.string.error_field_required));
            focusView = et_direccion_recojo;
            cancel = true;
            Commons.showSnackBarFailed(getString(R.string.error_field_required),getContext());
        }
        // Check fecha
        if(!cancel && FECHA.isEmpty()){
            et_fecha.setError("Introduce la fecha de recogida");
            focusView = et_fecha;
            cancel = true;
            Commons.showSnackBarFailed("Introduce la fecha de recogida",getContext());
        }
        // Check hora
        if(!cancel && HORA.isEmpty()){
            et_hora.setError("Introduce la hora de recojida");
            focusView = et_hora;
            cancel = true;
            Commons.showSnackBarFailed("Introduce la hora de recojida",getContext());
        }
        // focusView is set on every path that sets cancel, so requestFocus has a target.
        if(cancel){
            focusView.requestFocus();
            return false;
        }else {
            return true;
        }
    }
    /**
     * Opens the date picker on the previously chosen date if there is one, otherwise on today.
     */
    private void setDate(final TextView view) {
        if (getActivity() != null) {
            int anhoActual;
            int mesActual;
            int diaActual;
            Date date  = new Date();
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(date);
            if (!FECHA.isEmpty()){
                Log.i(TAG, "--->todo no null" +FECHA);
                // FECHA is always produced by a "yyyy-MM-dd" formatter, so splitting on "-" gives
                // year, month and day.
                String[] separated = FECHA.split("-");
                Log.i(TAG, "--->todo no null" + FECHA);
                if(!separated[0].isEmpty() && !separated[1].isEmpty() && !separated[2].isEmpty()){
                    anhoActual  = Integer.parseInt(separated[0]);
                    // Calendar months start at zero, so a stored month of "03" becomes 2 for the
                    // picker.
                    mesActual   = Integer.parseInt(separated[1]) - 1;
                    diaActual   = Integer.parseInt(separated[2]);
                }else {
                    anhoActual = calendar.get(Calendar.YEAR);
                    mesActual = calendar.get(Calendar.MONTH);
                    diaActual = calendar.get(Calendar.DATE);
                }
            }else {
                Log.i(TAG, "--->todo null" );
                anhoActual = calendar.get(Calendar.YEAR);
                mesActual = calendar.get(Calendar.MONTH);
                diaActual = calendar.get(Calendar.DATE);
            }


            DatePickerDialog recogerFecha = new DatePickerDialog(getActivity(), R.style.datepicker, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                    // Builds the date from a cleared Calendar so that no time-of-day or leftover
                    // fields affect the formatted result.
                    final Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(Calendar.YEAR, year);
                    c.set(Calendar.MONTH, monthOfYear);
                    c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    Date formattedDate = c.getTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    FECHA = sdf.format(formattedDate);
                    view.setText(FECHA);
                }
            }, anhoActual, mesActual, diaActual);

            // The earliest selectable date is now plus 86,400,000 ms, that is 24 hours ahead, so
            // today cannot be chosen. The product fits in an int without overflow.
            recogerFecha.getDatePicker().setMinDate(new Date().getTime() + (1000 * 60 * 60 * 24 * 1));

            recogerFecha.show();
        }
    }
    /**
     * The picker opens at the time held in c, in 12-hour mode. The result is stored zero-padded in
     * 24-hour form; for example, hour 7 and minute 5 become "07:05".
     */
    private void setHour(TextView view) {
        //Configuracion de TimePicker
        //Variables para obtener la hora hora
        int Hora= c.get(c.HOUR_OF_DAY);
        int Minuto= c.get(c.MINUTE);
        TimePickerDialog recogerHora = new TimePickerDialog(getActivity(), (timePicker, hourOfDay, minute) -> {
            final String hora_elegida =
                    // Agrega un cero si la hora es menor a 10
                    (hourOfDay < 10? String.valueOf(CERO + hourOfDay) : String.valueOf(hourOfDay))
                            + DOS_PUNTOS +
                            // Agrega un cero si el minuto es menor a 10
                            (minute < 10? String.valueOf(CERO + minute) :String.valueOf(minute));
            HORA =  hora_elegida;
            view.setText(HORA);
        }, Hora, Minuto, false);
        recogerHora.show();
    }

    /**
     * Routes the chosen address into pickup or delivery according to isRecojo, setting both the id
     * and the visible text.
     */
    @Override
    public void onDialogPositive(DireccionesData direcccionData) {
        if(isRecojo){
            idRecojoAddress = direcccionData.getId();
            et_direccion_recojo.setText(direcccionData.getAddress());
        }else {
            idEntregaAddress = direcccionData.getId();
            et_direccion_entrega.setText(direcccionData.getAddress());
        }
    }

    /**
     * Returns the cached instance if this object already made one, otherwise creates and caches a
     * new fragment.
     */
    public CreateFragment_Direcciones newInstance(){
        if(fragment == null){
            fragment = new CreateFragment_Direcciones();
        }
        return fragment;
    }
}
