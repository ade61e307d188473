/*
 * Dialog that lets the user pick one color from a searchable spinner and hands the chosen string
 * to a listener. The caller supplies the list and the listener through the setters before the
 * dialog is shown. onCreateDialog inflates the layout, binds the views and fills the spinner. The
 * select button then reports the item at the spinner's selected position and closes the dialog.
 */
package com.syrolia.tukicar.ui.dialogPickColores;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrolia.tukicar.R;
import com.syrolia.tukicar.model.UserData;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;

public class DialogPickColores extends DialogFragment {

    private static final String TAG = DialogPickColores.class.getSimpleName();
    @BindView(R.id.searchable_spinner)
    SearchableSpinner searchable_spinner;

    @BindView(R.id.btn_seleccionar)
    Button btn_seleccionar;

    private PreferenceManager preferenceManager;
    private UserData userData;

    /**
     * Set through setDialogPickColoresListener; without it the select button does nothing.
     */
    DialogPickColoresListener dialogPickColoresListener;

    /**
     * Backs the spinner adapter, so a spinner position indexes directly into this list.
     */
    private ArrayList<String> listColores;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    public void setListColores(ArrayList<String> listColores) {
        this.listColores = listColores;
    }

    public void setDialogPickColoresListener(DialogPickColoresListener dialogPickColoresListener) {
        this.dialogPickColoresListener = dialogPickColoresListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_pick_marcas, null);
        // Binding must happen before any use of searchable_spinner below, which stays null until
        // then.
        ButterKnife.bind(this, v);
        builder.setView(v);
        searchable_spinner.setTitle("Colores");
        initComponents();

        return builder.create();
    }

    @OnClick(R.id.btn_seleccionar)
    public void selectSeleccionar() {
        // All three must be present. If any is missing, the click is ignored and the dialog stays
        // open.
        if (getActivity() != null && listColores != null && dialogPickColoresListener != null){
            // The selected position maps to the same index in listColores, e.g. position 2 returns
            // its third entry.
            dialogPickColoresListener.onDialogSetColores(String.valueOf(listColores.get(searchable_spinner.getSelectedItemPosition())));
            dismiss();
        }
    }

    private void initComponents() {
        preferenceManager = new PreferenceManager();
        userData = preferenceManager.getUserCata("userData");
        // A dialog the system rebuilt (after a rotation, say) has no list and shows an empty one.
        ArrayAdapter stateAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listColores != null ? listColores : new ArrayList<>());
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        searchable_spinner.setAdapter(stateAdapter);
        // The spinner's OK button only logs the current position; the choice is delivered by
        // btn_seleccionar instead.
        searchable_spinner.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "onClick: "+searchable_spinner.getSelectedItemPosition());
            }
        });
    }

    public interface DialogPickColoresListener {
        void onDialogSetColores(String item);
    }
}
