/*
 * Shows incoming push messages as system notifications and logs refreshed registration tokens.
 * onMessageReceived pulls the title and body from the message's notification part, and
 * sendNotification posts them under one channel. Tapping the notification opens LoginActivity,
 * marked by an extra.
 */
package com.syrolia.tukicar.firebase;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.syrolia.tukicar.R;
import com.syrolia.tukicar.ui.Login.LoginActivity;

import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    private static final String TAG = "MyFirebaseMsgService";



    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        Log.i(TAG, "--->From: " + remoteMessage.getFrom());
        Log.i(TAG, "--->From 2" + remoteMessage.getData());
        Log.i(TAG, "--->From 3" + remoteMessage.getNotification());
        // A data-only message has no notification part, so there is nothing to show.
        if (remoteMessage.getNotification() == null) return;

        String notificationTitle;
        // A missing title falls back to a fixed text; a null body is passed on unchanged.
        if (remoteMessage.getNotification().getTitle() == null) {
            notificationTitle = "Sin titulo";
        } else {
            notificationTitle = remoteMessage.getNotification().getTitle();
        }
        sendNotification(notificationTitle, remoteMessage.getNotification().getBody(), "");

    }

    private void sendNotification(String notificationTitle, String notificationBody, String idPublicacionNotificacion) {
        Intent intent;

        // The extra lets LoginActivity tell that it was opened from a notification; CLEAR_TOP
        // closes activities above an existing LoginActivity in the task.
        intent = new Intent(this,LoginActivity.class);
        intent.putExtra("NotificationFirebase","NotificationFirebase");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_ONE_SHOT, the pending intent can be sent only once.
        @SuppressLint("WrongConstant") PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The builder and the channel created below must use the same id, or the notification is
        // not shown on Android O and later.
        String channelId = "M_CH_ID";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.logotuki)
                .setContentTitle(notificationTitle)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationBody))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Channels exist only from Android O; creating one that already exists does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Crowdfunding Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // The id is the current time in whole seconds modulo Integer.MAX_VALUE, e.g.
        // 5,000,000,000,000 ms gives 5,000,000,000 s, which wraps to 705,032,706. Two messages in
        // the same second share an id, so the later one replaces the earlier.
        int notificationId =(int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {

        Log.d(TAG, "--->Refreshed token: " + token);

    }



}
