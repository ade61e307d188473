/*
 * Hands messages straight to MyFirebaseMessagingService.onMessageReceived and inspects what it
 * posts through the shadow NotificationManager. A titled message is posted on channel M_CH_ID with
 * its body as the big text. Tapping it starts LoginActivity with a NotificationFirebase extra. A
 * message without a title is shown as "Sin titulo". A message that carries only a request_id in
 * its data, with no title or body, leaves the notification count unchanged.
 */
package com.syrolia.tukicar.firebase;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.syrolia.tukicar.ui.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void messageShowsNotificationOnItsChannelThatOpensLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Below 31 a PendingIntent needs no mutability flag (FLAG_ONE_SHOT alone), below 33 the storage permissions are granted.
        assertEquals(29, app.getApplicationInfo().targetSdkVersion);
        // Resolving the messaging event inside the app's own package shows that the manifest
        // routes pushes to this service, not to some other receiver.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                app.getPackageManager().resolveService(event, 0).serviceInfo.name);

        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("push", Collections.emptyMap(), "Solicitud aceptada", "Un driver recogerá tu vehículo"));
        ShadowNotificationManager manager = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The first entry is the titled message, because each test starts with an empty
        // notification manager.
        Notification n = manager.getAllNotifications().get(0);
        assertEquals("M_CH_ID", n.getChannelId());
        assertEquals("Solicitud aceptada", n.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Un driver recogerá tu vehículo", n.extras.getString(NotificationCompat.EXTRA_BIG_TEXT));

        // Sending the content intent starts the activity it wraps, and Robolectric records that
        // activity as the application's next started one.
        n.contentIntent.send();
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("NotificationFirebase", opened.getStringExtra("NotificationFirebase"));

        service.onMessageReceived(new RemoteMessage("push", Collections.emptyMap(), null, "Sin asunto"));
        // ids come from the clock's seconds: the second message may stand beside the first
        Notification untitled = manager.getAllNotifications().stream()
                .filter(each -> "Sin asunto".equals(each.extras.getString(NotificationCompat.EXTRA_BIG_TEXT))).findFirst().get();
        assertEquals("Sin titulo", untitled.extras.getString(NotificationCompat.EXTRA_TITLE));

        // Only the count is compared, because the earlier messages stay posted while the data-only
        // message is delivered.
        int shown = manager.size();
        service.onMessageReceived(new RemoteMessage("push", Collections.singletonMap("request_id", "7"), null, null));
        assertEquals(shown, manager.size());
    }
}
