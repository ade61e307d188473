package com.syrolia.tukicar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Helpers shared by every screen: messages, navigation, form checks and the stored session.
 */
public class Commons {

    public static void makeToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSnackBarSucess(String message, Context context) {
        makeToast(message, context);
    }

    public static void showSnackBarFailed(String message, Context context) {
        makeToast(message, context);
    }

    public static void showSnackBarWarning(String message, Context context) {
        makeToast(message, context);
    }

    public static void changeActivity(Activity activity, Class<?> clase, Context context) {
        activity.startActivity(new Intent(context, clase));
    }

    /**
     * Opens clase as the only screen of a new task, so back does not return to earlier screens.
     */
    public static void changeActivityNoHistory(Activity activity, Class<?> clase) {
        Intent intent = new Intent(activity, clase);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Clears the signed-in user; the sign-in kept by "Recordar contraseña" stays.
     */
    public static void clearUserData() {
        PreferenceManager preferenceManager = new PreferenceManager();
        String email = preferenceManager.getString("RememberEmail", null);
        String password = preferenceManager.getString("RememberPassword", null);
        preferenceManager.clear();
        preferenceManager.putString("RememberEmail", email);
        preferenceManager.putString("RememberPassword", password);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean validarEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean compararStrings(String uno, String dos) {
        return uno.equals(dos);
    }

    public static String upperCaseFirstLetter(String texto) {
        return texto.substring(0, 1).toUpperCase() + texto.substring(1);
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Status ids follow the request's state order, from 1 (abierta) to 20 (cerrada), so each
     * step is 5 %.
     */
    public static int getPercentStatus(Integer statusId) {
        return Math.min(100, statusId * 5);
    }
}
