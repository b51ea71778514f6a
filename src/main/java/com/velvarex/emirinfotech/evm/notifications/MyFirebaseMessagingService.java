/*
 * Receives Firebase Cloud Messaging data messages and turns each one into a system notification.
 * onMessageReceived reads the body, title and status keys and picks one of two builders by status.
 * Both builders raise a running count in the app's private SharedPreferences, store the status as
 * the last notification type, and post the notification on one shared channel. The status "0" path
 * always opens the notifications screen; the other path opens the new members screen only for one
 * exact body text.
 */
package com.velvarex.emirinfotech.evm.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.velvarex.emirinfotech.evm.Activity.New_members_notification_activity;
import com.velvarex.emirinfotech.evm.Activity.Notifications_activity;
import com.velvarex.emirinfotech.evm.Class.StoreFcmNotificationCount;
import com.velvarex.emirinfotech.evm.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public StoreFcmNotificationCount db;
    /**
     * These fields are overwritten on every incoming message, so they hold only the latest
     * message's values.
     */
    String title,body,status;
    /**
     * The same id is used to create the channel and to build each notification, so the two must
     * stay equal.
     */
    String CHANNEL_ID="1011";
private int count=0;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        // The refreshed token is only logged here; nothing in this class stores it or sends it
        // anywhere.
        Log.d("Token",s);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d("msgcome","From: " + remoteMessage.getFrom());

        // Messages without a data payload post nothing and are only logged.
        if (remoteMessage.getData().size() > 0) {
            Log.e("rmt_msgela",remoteMessage.getData().toString());

            Map<String, String> data = remoteMessage.getData();
            Log.d("sentence","working");
            // Map.get returns null for a missing key, so a message may pass a null title, body or
            // status to the builders.
            body = data.get("body");
            title = data.get("title");
            status = data.get("status");

            Log.d("sentence","working3");

            // The literal goes first, so a null status never throws; it is unequal to "0" and goes
            // to sendMySecondNotification, as does "1".
            if ("0".equals(status)) {
                sendMyNotification(body, title, status);
            } else {
                sendMySecondNotification(body, title, status);
            }
        }
        else {
            Log.e("elsenoti","else case");
        }
    }

    private void sendMyNotification(String body, String title, String status) {
        // Store the notification counter and type in shared preferences

        SharedPreferences codeuser_name = getBaseContext().getSharedPreferences("com.velvarex.emirinfotech.evm", Context.MODE_PRIVATE);
        Editor code_editor = codeuser_name.edit();
        // Reads the stored total and adds one: a stored 4 becomes 5 and is written back, and the
        // first message ever gives 1. apply() saves the change asynchronously.
        count = codeuser_name.getInt("storecount", 0) + 1;
        Log.d("countas", String.valueOf(count));
        code_editor.putInt("storecount", count);
        code_editor.putString("notifyType", status);
        code_editor.apply();

        NotificationManager notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Uri defaultSound=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Channels exist only from API 26; creating one again with the same id on each message
        // does not make a duplicate.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "EVM Members", NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            channel.setDescription("CHANNEL_DISCRIPTION");
            notificationManager.createNotificationChannel(channel);
        }


        // Only this path sets DEFAULT_ALL; setNumber passes the running count for launchers that
        // show a number on the icon.
        NotificationCompat.Builder notificationBuilder=new NotificationCompat.Builder(getApplicationContext(),CHANNEL_ID)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setSound(defaultSound)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body)).setNumber(count);

        //clicking the notification opens the notifications activity
        Intent intent=new Intent(getApplicationContext(), Notifications_activity.class);

        //random id used as both request code and notification id
        Random random=new Random();
        // A fresh id per message gives each notification its own entry rather than replacing the
        // previous one, and as the request code it keeps each PendingIntent distinct.
        // FLAG_ONE_SHOT makes the intent usable only once.
        int notify=random.nextInt();

        PendingIntent pendingIntent=PendingIntent.getActivity(this,notify,intent,PendingIntent.FLAG_ONE_SHOT);

        notificationBuilder.setContentIntent(pendingIntent);

        notificationManager.notify(notify,notificationBuilder.build());
    }

    /**
     * Does the same counting and channel setup as sendMyNotification; it differs only in choosing
     * the target screen from the body text.
     */
    private void sendMySecondNotification(String body, String title, String status) {
        SharedPreferences codeuser_name = getBaseContext().getSharedPreferences("com.velvarex.emirinfotech.evm", Context.MODE_PRIVATE);
        Editor code_editor = codeuser_name.edit();
        count = codeuser_name.getInt("storecount", 0) + 1;
        Log.d("countas", String.valueOf(count));
        code_editor.putInt("storecount", count);
        code_editor.putString("notifyType", status);
        code_editor.apply();

        NotificationManager notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Uri defaultSound= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "EVM Members", NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            channel.setDescription("CHANNEL_DISCRIPTION");
            notificationManager.createNotificationChannel(channel);
        }


        NotificationCompat.Builder notificationBuilder=new NotificationCompat.Builder(getApplicationContext(),CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setSound(defaultSound)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body)).setNumber(count)
                .setAutoCancel(true);
        /*a new joinee notification opens the new members notification activity*/
        if ("Click to place the recent joinee to the tree".equals(body)){
            Intent intent=new Intent(getApplicationContext(), New_members_notification_activity.class);

            Random random=new Random();
            int notify=random.nextInt();
            PendingIntent pendingIntent=PendingIntent.getActivity(this,notify,intent,PendingIntent.FLAG_ONE_SHOT);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationManager.notify(notify,notificationBuilder.build());

        }else{
            //clicking the notification opens the notifications activity
            Intent intent=new Intent(getApplicationContext(), Notifications_activity.class);

            //random id used as both request code and notification id
            Random random=new Random();
            int notify=random.nextInt();

            PendingIntent pendingIntent=PendingIntent.getActivity(this,notify,intent,PendingIntent.FLAG_ONE_SHOT);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationManager.notify(notify,notificationBuilder.build());
        }
    }
}
