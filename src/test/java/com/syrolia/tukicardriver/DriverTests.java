package com.syrolia.tukicardriver;

import static com.syrolia.tukicar.TestBackend.call;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syrolia.tukicar.TestBackend;
import com.syrolia.tukicardriver.uidriver.homedriver.HomeActivityDriver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** Test helpers of the driver side: its home after signing in, its lists, and the image picker. */
public final class DriverTests {

    private DriverTests() {}

    /** Signs in as the data file's driver and opens the screen the login routes to. */
    public static ActivityController<HomeActivityDriver> home() {
        TestBackend.signIn(TestBackend.DRIVER);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // of earlier sign-ins
        return Robolectric.buildActivity(HomeActivityDriver.class, next).setup();
    }

    /** The added fragment of that type, searched through the child fragments too. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The list (R.id.recycler) of a fragment. */
    public static RecyclerView list(Fragment f) {
        return f.getView().findViewById(com.syrolia.tukicar.R.id.recycler);
    }

    /** The number of items in a list. */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Row i of a list, scrolled into view. */
    public static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        // The row found is kept: a reload answered on the wait's last idle may take it off again.
        RecyclerView.ViewHolder[] found = new RecyclerView.ViewHolder[1];
        TestBackend.waitFor(() -> (found[0] = list.findViewHolderForAdapterPosition(i)) != null);
        return found[0].itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A small image as the app uploads it (base64). */
    public static String photo() {
        return photo(30, 20);
    }

    /** A width×height image as the app uploads it (base64). */
    public static String photo(int width, int height) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }

    /** The size of a base64 image, as "width×height". */
    public static String size(String base64) {
        byte[] bytes = android.util.Base64.decode(base64, android.util.Base64.DEFAULT);
        Bitmap image = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return image.getWidth() + "×" + image.getHeight();
    }

    /** Moves a request of the driver on by that many states through the backend, with the photos,
     *  signature or damage report each state asks for (to set up a later state). */
    public static void advance(String url, int requestId, int steps) throws Exception {
        String photo = "{\"photo\":\"" + photo() + "\"}";
        for (int i = 0; i < steps; i++) {
            String state = state(url, requestId).toLowerCase();
            if (state.startsWith("gestion de parte"))
                call(url, "PUT", "/api/vehicleDamageReports/uploadVehicleDamageReportPhoto/" + requestId, photo);
            else if (state.startsWith("gestion") && !state.contains("verificacion")) {
                call(url, "PUT", "/api/customerRequests/uploadCustomerRequestPhoto/" + requestId, photo);
                call(url, "PUT", "/api/customerRequests/uploadCustomerRequestPhoto/" + requestId, photo);
                call(url, "PUT", "/api/customerRequests/uploadCustomerRequestSignature/" + requestId, photo);
            }
            call(url, "PUT", "/api/customerRequests/transitionToNewState/" + requestId, "{\"workshop_id\":1,\"workshop_vehicle_id\":1}");
        }
    }

    /** One of the driver's assigned requests as the backend lists it. */
    public static JsonObject request(String url, int requestId) throws Exception {
        for (JsonElement r : call(url, "GET", "/api/customerRequests/getAssignedCustomerRequests", null).getAsJsonArray())
            if (r.getAsJsonObject().get("id").getAsInt() == requestId) return r.getAsJsonObject();
        return null;
    }

    /** The name of the current state of one of the driver's assigned requests. */
    public static String state(String url, int requestId) throws Exception {
        JsonArray s = request(url, requestId).getAsJsonArray("statuses");
        return s.get(s.size() - 1).getAsJsonObject().get("name").getAsString();
    }

    /** Waits until the backend shows the change a request of the app asked for, then lets the
     *  answer to it reach the main looper. */
    public static void answered(java.util.concurrent.Callable<Boolean> changed) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!changed.call()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
    }
}
