/*
 * Builds toasts with CustomToastView's factory methods under Robolectric and reads back the
 * message text, the background colour, the type icon's visibility and the duration. The typed
 * forms take their colour, fallback text and icon from the type and an optional icon flag. The
 * layout forms inflate the layout they are given and put the message in it.
 */
package com.ib.custom.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomToastViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static String text(Toast toast) {
        return ((TextView) toast.getView().findViewById(R.id.toastMessage)).getText().toString();
    }

    /**
     * The colour is the default of the GradientDrawable's colour list, so a background of any
     * other drawable type throws ClassCastException here.
     */
    private int background(Toast toast) {
        return ((GradientDrawable) toast.getView().findViewById(R.id.llToastBackground).getBackground())
                .getColor().getDefaultColor();
    }

    @Test
    public void typedToastShowsTheMessageInTheTypeColourWithItsIcon() {
        Toast toast = CustomToastView.makeText(context, Toast.LENGTH_LONG, CustomToastView.ERROR, "Sin conexión");
        assertEquals("Sin conexión", text(toast));
        assertEquals(context.getColor(R.color.error), background(toast));
        assertEquals(View.VISIBLE, toast.getView().findViewById(R.id.imgType).getVisibility());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void emptyMessageFallsBackToTheTypeText() {
        // An empty string counts as no message, so the warning type's own text is shown instead.
        assertEquals(context.getString(R.string.warning_message),
                text(CustomToastView.makeText(context, Toast.LENGTH_SHORT, CustomToastView.WARNING, "")));
        // The DEFAULT type with a null message falls back to its default text on black, and hides
        // the icon even though the flag passed is true.
        Toast plain = CustomToastView.makeText(context, Toast.LENGTH_SHORT, CustomToastView.DEFAULT, null, true);
        assertEquals(context.getString(R.string.default_message), text(plain));
        assertEquals(context.getColor(R.color.black), background(plain));
        assertEquals(View.GONE, plain.getView().findViewById(R.id.imgType).getVisibility());
    }

    @Test
    public void iconFollowsTheFlag() {
        // With the flag false, a typed toast hides its icon but still takes its type's colour.
        Toast toast = CustomToastView.makeText(context, Toast.LENGTH_SHORT, CustomToastView.SUCCESS, "Hecho", false);
        assertEquals(View.GONE, toast.getView().findViewById(R.id.imgType).getVisibility());
        assertEquals(context.getColor(R.color.success), background(toast));
    }

    @Test
    public void layoutFormsShowTheGivenLayout() {
        Toast withMessage = CustomToastView.makeText(context, Toast.LENGTH_SHORT, "Hola", R.layout.custom_toast);
        assertEquals("Hola", text(withMessage));
        // With no message given, the layout's text view keeps an empty text.
        Toast plain = CustomToastView.showCustomToast(context, Toast.LENGTH_SHORT, R.layout.custom_toast);
        assertEquals("", text(plain));
        // a bad layout id leaves the toast without a view
        assertNull(CustomToastView.makeText(context, Toast.LENGTH_SHORT, "Hola", 0).getView());
    }
}
