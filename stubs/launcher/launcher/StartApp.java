// Launcher: plays the device's part only. Starts the backend replacement (stubs/java/backend),
// points the app at it (tukicar.api.url) and launches the manifest's launcher activity under
// Robolectric (LaunchApp), which prints the texts on screen and saves a PNG of the window.
package launcher;

import backend.BackendServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class StartApp {
    public static void main(String[] args) throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("tukicar.api.url", server.url());
        System.out.println("backend: " + server.url());
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.out.println("FAILED: " + f.getTrace());
        }
        server.stop();
        // Robolectric's main thread and Glide's pool threads are not daemon threads
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
