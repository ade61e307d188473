package com.syrolia.tukicar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.syrolia.tukicar.ui.Login.LoginActivity;
import com.syrolia.tukicar.utils.PreferenceManager;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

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

    /** Plays the user in the cropper stand-in the host started: picks a width×height image and keeps all of it. */
    public static void pickImage(Activity host, int width, int height) throws Exception {
        ShadowLooper.idleMainLooper();
        ShadowActivity shadowHost = org.robolectric.Shadows.shadowOf(host);
        Intent crop; // screens started earlier for a result are listed before it
        do crop = shadowHost.getNextStartedActivityForResult().intent;
        while (!CropImageActivity.class.getName().equals(crop.getComponent().getClassName()));
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        File image = File.createTempFile("picked", ".png", host.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity picker = org.robolectric.Shadows.shadowOf(cropper);
        picker.receiveResult(picker.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image)));
        shadowHost.receiveResult(crop, picker.getResultCode(), picker.getResultIntent());
    }

    /** A call to the backend replacement as the signed-in user (to set up or read back its state). */
    public static JsonElement call(String url, String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + new PreferenceManager().getUserCata("userData").getToken());
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * The payment service answering paid, for the tests alone (the stand-in in stubs/ answers
     * unpaid): {@code @Config(shadows = TestBackend.PaidStripe.class)}.
     */
    @Implements(Stripe.class)
    public static class PaidStripe {
        @Implementation
        protected void createToken(Card card, TokenCallback callback) {
            // As the payment service knows the card behind a token, the id ends with its last four digits.
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.onSuccess(new Token("tok_" + UUID.randomUUID().toString().replace("-", "") + "_" + card.getLast4())));
        }
    }

    /** The signed-in customer pays for the plan of priceId with a card token, then signs in again to hold it. */
    public static void subscribe(BackendServer server, String priceId) throws Exception {
        call(server.url(), "POST", "/api/plans/pay", "{\"credit_card_token\":\"tok_test_4242\",\"price_id\":\"" + priceId + "\"}");
        signIn(CUSTOMER);
    }

    /** Pulls the list down (SwipeRefreshLayout keeps its listener private). */
    public static void refresh(SwipeRefreshLayout swipe) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Points the app at a server that answers every request with this status and body (stop it after use). */
    public static HttpServer answerEvery(int status, String body) throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        System.setProperty("tukicar.api.url", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** A model's result listener that writes down each call as "method: first argument". */
    public static <T> T recorder(Class<T> listener, List<String> calls) {
        return listener.cast(Proxy.newProxyInstance(listener.getClassLoader(), new Class<?>[]{listener}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(calls, args);
            calls.add(method.getName() + (args == null ? "" : ": " + args[0]));
            return null;
        }));
    }

    /**
     * Runs each request of a new model against a server that answers 400 with an empty body, then
     * with a page that is not JSON (as a proxy sends), and asserts that each time the listener was
     * told of a failure with one of the messages (a regular expression), not crashed.
     */
    public static void assertEach400Fails(Class<?> modelClass, String messages) throws Exception {
        for (String told : answersTo400(modelClass)) {
            assertTrue(told, told.matches(".*Failed: (" + messages + ")\\]"));
        }
    }

    /**
     * What the listener was told for each request, as "request -> [callback: message]".
     * Arguments are "token", 1 and objects with only id 1.
     */
    private static List<String> answersTo400(Class<?> modelClass) throws Exception {
        List<String> told = new ArrayList<>();
        for (String body : new String[]{"", "<html><body>Bad Request</body></html>"}) {
            HttpServer broken = answerEvery(400, body);
            Object model = modelClass.getConstructor().newInstance();
            for (Method request : modelClass.getDeclaredMethods()) {
                if (!Modifier.isPublic(request.getModifiers())) continue;
                List<String> calls = new ArrayList<>();
                Class<?>[] types = request.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    args[i] = types[i] == String.class ? "token" : types[i] == Integer.class ? (Object) 1
                            : types[i].isInterface() ? recorder(types[i], calls) : new Gson().fromJson("{\"id\":1}", types[i]);
                }
                request.invoke(model, args);
                waitFor(() -> !calls.isEmpty());
                told.add(request.getName() + " -> " + calls);
            }
            broken.stop(0);
        }
        return told;
    }

    /** Plays a tap on a link, or a server redirect, in a WebView: its client decides what is loaded. */
    public static void followLink(WebView web, String url) {
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null);
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request);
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
