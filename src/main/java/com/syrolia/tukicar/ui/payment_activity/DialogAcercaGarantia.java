/*
 * Builds the guarantee help dialog from dialog_acerca_garantia inside an AlertDialog and lets
 * ivBack dismiss it.
 */
package com.syrolia.tukicar.ui.payment_activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syrolia.tukicar.R;

/**
 * Help text of the payment screen about the card kept as guarantee; ivBack closes it.
 */
public class DialogAcercaGarantia extends DialogFragment {

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getActivity() is used for both inflating and building, so the fragment must be attached
        // when the dialog is created.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_acerca_garantia, null);
        // Binding must come before the listener below, since ivBack stays null until bound to the
        // inflated view.
        ButterKnife.bind(this, view);
        ivBack.setOnClickListener(v -> dismiss());
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }
}
