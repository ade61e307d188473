package com.syrolia.tukicar;

import backend.BackendServer;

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
        return server;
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
