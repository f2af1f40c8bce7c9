package com.lansavio.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

/**
 * Wraps the android.app.Notification built from a push message.
 * Call generateNotification() first, then the add methods, then getNotification().
 */
public class PBNotification {
    private static final String CHANNEL_ID = "lansavio";

    private final Context context;
    private final String title;
    private final String message;
    private Notification notification;

    /**
     * @param context the app context
     * @param bundle  the push extras (not read here; the caller applies them with the add methods)
     * @param title   the content title
     * @param message the content text
     */
    public PBNotification(Context context, Bundle bundle, String title, String message) {
        this.context = context;
        this.title = title;
        this.message = message;
    }

    /**
     * Builds the notification with the app's icon, the title and the message.
     * On API 26+ the "lansavio" channel is created first if it does not exist.
     */
    @SuppressWarnings("deprecation")
    public void generateNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Lansavio",
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        notification = builder
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(System.currentTimeMillis())
                .build();
    }

    /**
     * Removes the notification from the status bar when the user clicks it.
     */
    public void addCancel() {
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
    }

    /**
     * Plays the sound file res/raw/&lt;name&gt; of the app.
     *
     * @param context the app context
     * @param name    raw resource name, without extension
     */
    @SuppressWarnings("deprecation")
    public void addSound(Context context, String name) {
        notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + name);
    }

    /**
     * Adds the default vibration; needs the VIBRATE permission.
     */
    @SuppressWarnings("deprecation")
    public void addVibration() {
        notification.defaults |= Notification.DEFAULT_VIBRATE;
    }

    /**
     * @return the notification, null before generateNotification()
     */
    public Notification getNotification() {
        return notification;
    }
}
