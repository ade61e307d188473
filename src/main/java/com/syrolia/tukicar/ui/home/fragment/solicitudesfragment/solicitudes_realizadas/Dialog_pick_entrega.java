/*
 * Collects a delivery address, date and time for one request and hands them to a listener in a
 * single call. The owner must call setData and setListener before the dialog is built, because
 * onCreateDialog binds the views and runs initGuiCOmponents only once. The address comes from the
 * request's stored delivery address or from a nested address picker that calls back
 * onDialogPositive. Date and time come from platform pickers that write into FECHA and HORA. The
 * confirm button runs validate and, if it passes, sends itemID and the joined date-time with an
 * empty observation, then closes the dialog.
 */
package com.syrolia.tukicar.ui.home.fragment.solicitudesfragment.solicitudes_realizadas;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.DireccionesData;
import com.syrolia.tukicar.model.SolicitudesRealizadasResponse;
import com.syrolia.tukicar.ui.dialogPickDireccion.DialogPickDireccion;
import com.syrolia.tukicar.utils.Commons;
import com.syrolia.tukicardriver.model.AddressInfoClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Dialog_pick_entrega extends DialogFragment implements DialogPickDireccion.PickDireccionListener {
    private static final String TAG = Dialog_pick_entrega.class.getSimpleName();
    private static final String DOS_PUNTOS = ":";
    private static final String CERO = "0";

    @BindView(R.id.et_direccion_entrega)
    EditText et_direccion_entrega;
    @BindView(R.id.et_fecha)
    EditText et_fecha;
    @BindView(R.id.et_hora)
    EditText et_hora;
    @BindView(R.id.btn_direccion_entrega)
    Button btn_direccion_entrega;

    /**
     * Receives the confirmed address id and date-time; while it is null the confirm button does
     * nothing.
     */
    private OnClickDialogDireccionListener listener;

    /**
     * Picked date as yyyy-MM-dd and picked time as HH:mm. Both start empty so validate can tell
     * whether the user has picked them, and setDate parses FECHA back to preselect the picker.
     */
    private String FECHA = "";
    private String HORA = "";
    /**
     * Id of the chosen delivery address. It stays null until it is prefilled from the request or
     * picked, and validate rejects null.
     */
    private Integer itemID;
    private SolicitudesRealizadasResponse solicitudesRealizadasResponse;

    // calendario para obtener fecha & hora
    public Calendar c = Calendar.getInstance();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content is set and the views are bound here, so initGuiCOmponents sees only data
        // passed through setData before this point.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setContentView(R.layout.dialog_pick_direccion_entrega);
        ButterKnife.bind(this, dialog);
        initGuiCOmponents();
        return dialog;
    }


    private void initGuiCOmponents() {
        // The last element of the statuses list is taken as the current status; for example, three
        // statuses give positionStatus 2.
        if (getActivity() != null && solicitudesRealizadasResponse != null) {
            int positionStatus = (solicitudesRealizadasResponse.getStatuses().size() - 1);
            // At status id 12 the button reads Editar only when both an address and a delivery
            // date exist; otherwise it reads Asignar and the field is empty. Higher ids show the
            // stored address for editing, and lower ids keep the layout defaults. Only the address
            // id is prefilled, so FECHA and HORA stay empty and must be picked again before
            // confirming.
            if ((solicitudesRealizadasResponse.getStatuses().get(positionStatus).getId()) == 12) {
                AddressInfoClient data = solicitudesRealizadasResponse.getDelivery_address();
                String date_entrega = solicitudesRealizadasResponse.getDateTimeDelivery();
                if (data != null && date_entrega != null) {
                    itemID = data.getId();
                    btn_direccion_entrega.setText("Editar");
                    et_direccion_entrega.setText(data.getAddress());
                } else {
                    btn_direccion_entrega.setText("Asignar");
                    et_direccion_entrega.setText("");
                }
            } else {
                if (solicitudesRealizadasResponse.getStatuses().get(positionStatus).getId() > 12) {
                    AddressInfoClient data = solicitudesRealizadasResponse.getDelivery_address();
                    String date_entrega = solicitudesRealizadasResponse.getDateTimeDelivery();
                    itemID = data.getId();
                    btn_direccion_entrega.setText("Editar");
                    et_direccion_entrega.setText(data.getAddress());
                }
            }
        }
    }


    @OnClick(R.id.ivBack)
    public void closeDialog() {
        dismiss();
    }

    @OnClick(R.id.et_direccion_entrega)
    public void setDireccionEntrega() {
        // Opens the address picker with this dialog as its listener; the selection comes back
        // through onDialogPositive.
        DialogPickDireccion dialogPickDireccion = new DialogPickDireccion();
        dialogPickDireccion.setListener(this);
        showDialogFragment(dialogPickDireccion);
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

    @OnClick(R.id.btn_direccion_entrega)
    public void onClickBtn() {
        if (getActivity() != null && listener != null && validate()) {
            // Date and time are joined with one space into the form yyyy-MM-dd HH:mm, and the
            // observation is always an empty string.
            listener.onClickAssignOrEditAddress(itemID, FECHA.concat(" " + HORA), "");
            dismiss();
        }
    }

    /**
     * Checks the address, then the date, then the time, and shows a snackbar only for the first
     * one that is missing.
     */
    private boolean validate() {
        if (itemID == null) {
            Commons.showSnackBarFailed("Seleccione una dirección de entrega", getContext());
            return false;
        } else if (FECHA.isEmpty()) {
            Commons.showSnackBarFailed("Introduce la fecha", getContext());
            return false;
        } else if (HORA.isEmpty()) {
            Commons.showSnackBarFailed("Introduce la hora", getContext());
            return false;
        }
        return true;
    }


    private void setDate(TextView view) {
        if (getActivity() != null) {
            Date actualDate = new Date();
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(actualDate);

            int anio, mes, dia;
            // Preselects the picker. It uses today when nothing has been picked; otherwise it
            // parses FECHA and shifts the month to Calendar's zero-based month, so a month part of
            // 03 becomes 2.
            if (FECHA.isEmpty()) {
                Log.i(TAG, "--->todo null" + "1 - 2 - 5");
                anio = calendar.get(Calendar.YEAR);
                mes = calendar.get(Calendar.MONTH);
                dia = calendar.get(Calendar.DAY_OF_MONTH);
            } else {
                Log.i(TAG, "--->todo no null" + FECHA);
                String[] fecha = FECHA.split("-");
                Log.i(TAG, "--->todo no null" + FECHA);
                if (fecha[0].isEmpty() || fecha[1].isEmpty() || fecha[2].isEmpty()) {
                    Log.i(TAG, "--->algo empty" + "1 - 2 - 5");
                    anio = calendar.get(Calendar.YEAR);
                    mes = calendar.get(Calendar.MONTH);
                    dia = calendar.get(Calendar.DAY_OF_MONTH);
                } else {
                    anio = Integer.parseInt(fecha[0]);
                    mes = Integer.parseInt(fecha[1]) - 1;
                    dia = Integer.parseInt(fecha[2]);
                }
            }

            DatePickerDialog recogerFecha = new DatePickerDialog(getActivity(), R.style.datepicker, new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // clear() drops the current time fields so only the picked day is kept.
                    // Calendar months are zero-based, while SimpleDateFormat prints them
                    // one-based, so month 2 is formatted as 03.
                    Calendar newDate = Calendar.getInstance();
                    newDate.clear();
                    newDate.set(Calendar.YEAR, year);
                    newDate.set(Calendar.MONTH, month);
                    newDate.set(Calendar.DAY_OF_MONTH, day);
                    Date pickedDate = newDate.getTime();
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");
                    FECHA = dateFormatter.format(pickedDate);
                    view.setText(FECHA);
                }

            }, anio, mes, dia);
            // The minimum selectable date is the current moment plus one day, which disables today
            // and all earlier days.
            Calendar calendar1 = Calendar.getInstance();
            calendar1.add(Calendar.DAY_OF_YEAR, 1);
            recogerFecha.getDatePicker().setMinDate(calendar1.getTimeInMillis());
            recogerFecha.show();
        }
    }

    private void setHour(TextView view) {
        // The time picker starts at the time stored in c, which is read when this fragment
        // instance is created, not when the picker opens; false selects the 12-hour display.
        int hora = c.get(Calendar.HOUR_OF_DAY);
        int minuto = c.get(Calendar.MINUTE);
        TimePickerDialog recogerHora = new TimePickerDialog(getActivity(), (view1, hourOfDay, minute) -> {
            // Pads hour and minute to two digits, so hour 9 and minute 5 give 09:05. hourOfDay
            // runs from 0 to 23, so HORA is always in 24-hour form whatever the picker displays.
            final String selectedHour = (hourOfDay < 10) ? String.valueOf(CERO + hourOfDay) : String.valueOf(hourOfDay);
            final String selectedMinute = (minute < 10) ? String.valueOf(CERO + minute) : String.valueOf(minute);
            HORA = selectedHour + DOS_PUNTOS + selectedMinute;
            view.setText(HORA);
        }, hora, minuto, false);
        recogerHora.show();
    }

    private void showDialogFragment(DialogFragment dialogFragment) {
        // Shows the child dialog on the fragment manager this dialog is attached to; when that
        // manager is null, nothing is shown.
        if (getFragmentManager() != null) {
            dialogFragment.show(getFragmentManager(), dialogFragment.getTag());
        }
    }

    public void setData(SolicitudesRealizadasResponse data) {
        this.solicitudesRealizadasResponse = data;
    }

    @Override
    public void onDialogPositive(DireccionesData direccion) {
        // Replaces any prefilled address id with the picked one and leaves the button text
        // unchanged.
        itemID = direccion.getId();
        et_direccion_entrega.setText(direccion.getAddress());
    }

    /**
     * Callback for the confirmed choice; dateTime is FECHA and HORA joined by a space.
     */
    public interface OnClickDialogDireccionListener {
        void onClickAssignOrEditAddress(Integer itemID, String dateTime, String observation);
    }

    public void setListener(OnClickDialogDireccionListener listener) {
        this.listener = listener;
    }
}
