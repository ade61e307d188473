/*
 * Holds a drawable set by the caller and, when the dialog is built, shows it in a plain ImageView
 * inside an AlertDialog.
 */
package com.syrolia.tukicar.utils;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Shows the given drawable scaled to the dialog's width; a tap closes it.
 */
public class ImageExpandDialog extends DialogFragment {
    private Drawable imageToExpand;

    /**
     * Call before the dialog is shown; onCreateDialog reads the field at that point.
     */
    public void setImageToExpand(Drawable imageToExpand) {
        this.imageToExpand = imageToExpand;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        // Lets the view's height follow the drawable's aspect ratio.
        imageView.setAdjustViewBounds(true);
        imageView.setImageDrawable(imageToExpand);
        imageView.setOnClickListener(v -> dismiss());
        return new AlertDialog.Builder(getActivity()).setView(imageView).create();
    }
}
