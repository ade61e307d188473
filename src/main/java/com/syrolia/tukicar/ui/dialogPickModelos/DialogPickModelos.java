/*
 * Shows a list of model names, supplied by the caller, in a searchable spinner and hands the
 * chosen name to a listener. The caller must call setListModelos and setDialogPickModelosListener
 * before the dialog is created, because neither value is saved in the fragment's arguments.
 * onCreateDialog inflates the layout, binds the views, titles the spinner and fills it in
 * initComponents. Pressing the select button looks up the spinner's position in the same list,
 * passes that string to the listener and closes the dialog.
 */
package com.syrolia.tukicar.ui.dialogPickModelos;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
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

public class DialogPickModelos extends DialogFragment{
    private static final String TAG = "DialogPickModelos";

    /**
     * Backs the spinner adapter and is indexed by the spinner's selected position, so the two
     * always share one order.
     */
    private ArrayList<String> listModelos;
    private PreferenceManager preferenceManager;
    private UserData userData;

    @BindView(R.id.searchable_spinner)
    SearchableSpinner searchable_spinner;
    @BindView(R.id.btn_seleccionar)
    Button btn_seleccionar;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void setListModelos(ArrayList<String> listModelos) {
        this.listModelos = listModelos;
    }

    public interface DialogPickModelosListener {
        void onDialogSetModel(String nameModel);
    }
    /**
     * When this is unset, pressing select neither reports a model nor dismisses, so the dialog
     * stays open.
     */
    DialogPickModelosListener dialogPickModelosListener;

    public void setDialogPickModelosListener(DialogPickModelosListener listener) {
        this.dialogPickModelosListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_pick_marcas, null);
        // Binding assigns searchable_spinner and btn_seleccionar, so it has to come before the
        // setTitle call and initComponents, which both use the spinner.
        ButterKnife.bind(this, view);

        builder.setView(view);

        searchable_spinner.setTitle("Modelos");

        initComponents();

        return builder.create();
    }

    @OnClick(R.id.btn_seleccionar)
    public void selectSeleccionar(){
        // Covers a fragment that is no longer attached and a dialog that was never given a list.
        if (getActivity() == null || listModelos == null){
            return;
        }

        if(dialogPickModelosListener != null){
            // The selected position is used directly as the list index. For example, position 2
            // returns listModelos.get(2).
            dialogPickModelosListener.onDialogSetModel(String.valueOf(listModelos.get(searchable_spinner.getSelectedItemPosition())));
            dismiss();
        }

    }

    private void initComponents(){
        preferenceManager = new PreferenceManager();
        userData = preferenceManager.getUserCata("userData");

        //--LLENADO DEL SPINNER (a dialog the system rebuilt has no list and shows an empty one)
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, listModelos != null ? listModelos : new ArrayList<>());
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        searchable_spinner.setAdapter(adapter);
        // This positive button inside the spinner's own search popup only logs the position. The
        // chosen model reaches the caller only through btn_seleccionar.
        searchable_spinner.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "onClick: " + searchable_spinner.getSelectedItemPosition());
            }
        });
        //----FIN LLENADO DEL SPINNER
    }
}
