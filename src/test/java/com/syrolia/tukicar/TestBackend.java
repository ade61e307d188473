package com.syrolia.tukicar;

import backend.BackendServer;

import android.widget.EditText;

import com.syrolia.tukicar.ui.Login.LoginActivity;
import com.syrolia.tukicar.utils.PreferenceManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Test helper: a fresh backend replacement (seeded from stubs/backend-data.json) that the app is
 * pointed at, and a wait for results that arrive on the main looper from the network.
 */
public final class TestBackend {

    private TestBackend() {}

    public static BackendServer start() throws java.io.IOException {
        BackendServer server = BackendServer.start(0);
        System.setProperty("tukicar.api.url", server.url());
        // ButterKnife ignores clicks until its static re-enable runs on the main looper; a test that
        // ends right after a click leaves it disabled, as Robolectric drops that pending runnable.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    public static final String CUSTOMER = "cliente@example.com";
    public static final String DRIVER = "conductor@example.com";

    /** Signs in through the login screen (customer: cliente123, driver: conductor123). */
    public static void signIn(String email) {
        new PreferenceManager().clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(email.equals(DRIVER) ? "conductor123" : "cliente123");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> new PreferenceManager().getUserCata("userData") != null);
    }

    public static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
