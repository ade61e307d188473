// Stand-in for LovelyDialog (not available here): an AlertDialog with icon (tinted with the top colour), title, message and buttons.
package com.yarolegovich.lovelydialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class LovelyStandardDialog {

    public enum ButtonLayout {HORIZONTAL, VERTICAL}

    private final Context context;
    private final AlertDialog.Builder builder;
    private int topColorRes, buttonsColorRes, iconRes;

    /**
     * The button layout is ignored in this stub, so buttons always sit in AlertDialog's row, while
     * the library stacks them for VERTICAL.
     */
    public LovelyStandardDialog(Context context, ButtonLayout buttonLayout) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public LovelyStandardDialog setTopColorRes(int colorRes) {
        topColorRes = colorRes;
        return this;
    }

    public LovelyStandardDialog setButtonsColorRes(int colorRes) {
        buttonsColorRes = colorRes;
        return this;
    }

    public LovelyStandardDialog setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public LovelyStandardDialog setTitle(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    public LovelyStandardDialog setMessage(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public LovelyStandardDialog setPositiveButton(int text, View.OnClickListener listener) {
        return setPositiveButton(context.getString(text), listener);
    }

    public LovelyStandardDialog setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, click(listener));
        return this;
    }

    public LovelyStandardDialog setNegativeButton(int text, View.OnClickListener listener) {
        return setNegativeButton(context.getString(text), listener);
    }

    public LovelyStandardDialog setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, click(listener));
        return this;
    }

    public LovelyStandardDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    // AlertDialog dismisses itself after the click.
    private static DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        return (dialog, which) -> {
            if (listener != null) {
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }

    public Dialog show() {
        // The top colour only tints the icon in this stub and has no effect without an icon, while
        // the library fills a coloured top area with it.
        if (iconRes != 0) {
            Drawable icon = context.getDrawable(iconRes).mutate();
            if (topColorRes != 0) {
                icon.setTint(context.getColor(topColorRes));
            }
            builder.setIcon(icon);
        }
        AlertDialog dialog = builder.show();
        if (buttonsColorRes != 0) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getColor(buttonsColorRes));
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getColor(buttonsColorRes));
        }
        return dialog;
    }
}
