/*
 * Shows an alert dialog holding a searchable spinner of brand names and reports the chosen one to
 * a listener. The caller passes in the list and the listener through the setters before the dialog
 * is shown. onCreateDialog inflates the layout, binds the views, then initComponents fills the
 * spinner. Pressing the select button reads the spinner position, takes the string at the same
 * index in the list, passes it to the listener and dismisses the dialog.
 */
package com.syrolia.tukicar.ui.dialogPickmarcas;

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

public class DialogPickMarcas extends DialogFragment {
    private static final String TAG = DialogPickMarcas.class.getSimpleName();

    private PreferenceManager preferenceManager;
    private UserData userData;

    /**
     * The adapter shows this list directly, so a spinner position is also an index into it.
     */
    private ArrayList<String> listMarcas;
    DialogPickMarcasListener dialogPickMarcasListener;

    @BindView(R.id.searchable_spinner)
    SearchableSpinner searchable_spinner;
    @BindView(R.id.btn_seleccionar)
    Button btn_seleccionar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Must be set before onCreateDialog runs, because initComponents builds the adapter from it
     * then; setting it later leaves the spinner with the list it already has.
     */
    public void setListMarcas(ArrayList<String> listMarcas) {
        this.listMarcas = listMarcas;
    }

    /**
     * Without a listener the select button does nothing and the dialog stays open.
     */
    public void setDialogPickMarcasListener(DialogPickMarcasListener dialogPickMarcasListener) {
        this.dialogPickMarcasListener = dialogPickMarcasListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_pick_marcas, null);
        // Binding assigns searchable_spinner and wires the button, so it has to happen before
        // setTitle and initComponents use the spinner.
        ButterKnife.bind(this, view);
        builder.setView(view);
        searchable_spinner.setTitle("Marcas");
        initComponents();
        return builder.create();
    }

    @OnClick(R.id.btn_seleccionar)
    public void selectSeleccionar() {
        // If the list or the listener is missing, or the fragment has no activity, the tap is
        // ignored and the dialog stays open.
        if (getActivity() != null && listMarcas != null && dialogPickMarcasListener != null) {
            // Example: with the list [A, B, C] and the second row selected, position 1 gives B.
            dialogPickMarcasListener.onDialogPositive(String.valueOf(listMarcas.get(searchable_spinner.getSelectedItemPosition())));
            dismiss();
        }
    }

    private void initComponents() {
        preferenceManager = new PreferenceManager();
        userData = preferenceManager.getUserCata("userData");

        // The adapter shows listMarcas itself, so spinner positions match list indexes. A dialog
        // the system rebuilt (after a rotation, say) has no list and shows an empty one.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listMarcas != null ? listMarcas : new ArrayList<>());
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        searchable_spinner.setAdapter(arrayAdapter);
        // This button belongs to the spinner's own search popup; it only logs the position and
        // sends nothing to the listener.
        searchable_spinner.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Log.i(TAG, "onClick: " + searchable_spinner.getSelectedItemPosition());
            }
        });

    }

    public interface DialogPickMarcasListener {
        void onDialogPositive(String marcas);
    }
}
