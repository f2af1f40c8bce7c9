package com.lansavio.push;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Use this class to Generate and show the Notification passed in the Intent from the server
 * This will create and show the notification in the Statusbar using a custom layout
 */
public class PBGenerateCustomNotification implements PBGenerate {
    private static final String TAG = "PBGenerateCustomNotification";

    /**
     * Builds the notification from the push extras, applies the custom layout fields below and
     * posts it under the next message ID.
     */
    @Override
    public void generateNotification(Context context, Intent intent, Handler handler) {

        // If no data is included, then don't create a notification
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }

        String message;


        //Get Message
        message = (String) bundle.get("message");// This will get the message from the notification

        //Get the notification manager
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        //Get Title from the application label
        CharSequence title = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
        if (title == null)
            title = "";
        PBNotification n = new PBNotification(context, bundle, title.toString(), message);
        n.generateNotification();

        //set default to cancel
        if (bundle.containsKey("cancel")) {
            // The presence of the key alone turns off auto-cancel; its value is never read.
            Log.w(TAG, "notification will NOT be canceled from status bar when it is clicked by the user.");
        } else {
            Log.w(TAG, "notification will be canceled from status bar when it is clicked by the user.");
            n.addCancel();
        }
        //set default sound
        if (bundle.containsKey("sound")) {
            String soundfileName = (String) bundle.get("sound");

            Log.w(TAG, "notification Sound set to " + soundfileName);
            n.addSound(context, soundfileName);
        }
        //set Vibration
        if (bundle.containsKey("vibration")) {
            String vibration = (String) bundle.get("vibration");

            // Only the exact string "true" enables vibration; any other value is ignored.
            if (vibration.equals("true")) {
                Log.w(TAG, "Vibration Enabled.");
                // Vibration is added only when the VIBRATE permission is granted.
                if (checkVibrationPermission(context))
                    n.addVibration();
                else
                    Log.e(TAG, "Vibration PERMISSION not set in Manifest.");
            }
        }


        Notification notification = n.getNotification();


        //Custom Layout
        RemoteViews contentView = new RemoteViews(context.getPackageName(), layout);

        contentView.setTextViewText(titleId, title);
        contentView.setTextViewText(messageId, message);
        contentView.setImageViewResource(iconId, iconDrawableId);

        notification.contentView = contentView;


        // This defaults to 1001 when nothing is stored, so the first posted ID is 1002.
        int notId = Lansavio.getInstance().getSharedPrefs().getMessageId();

        //add basic extras
        HashMap<String, String> extras = new HashMap<String, String>();
        // getStringExtra gives null for values that are not Strings, so those keys map to null.
        for (Iterator<String> iterator = intent.getExtras().keySet().iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            extras.put(key, intent.getStringExtra(key));
        }


        //create OPEN intent
        Intent notificationIntent = new Intent("com.lansavio.MSG_OPEN");
        notificationIntent.putExtra("pushData", bundle);

        // MsgReceiver reads this map under the same action-named key and sends its "PUSHANALYTICS"
        // entry with the open stats.
        notificationIntent.putExtra("com.lansavio.MSG_OPEN", extras);

        // Specifies the class that the BroadcastReceiver intent is sent to.
        notificationIntent.setClass(context, MsgReceiver.class);

        // The request code is the ID posted below, so each notification keeps its own extras.
        notification.contentIntent = PendingIntent.getBroadcast(context, notId + 1, notificationIntent, 0);


        //unique ID
        PBSharedPreferences p = Lansavio.getInstance().getSharedPrefs();
        // The pre-increment makes the stored ID equal the posted ID. It is committed at once, so the
        // next message reads it back and gets the next ID.
        p.setMessageId(++notId);
        p.commit();
        notificationManager.notify(notId, notification);

    }

    /**
     * checks if vibration activated in manifest
     */
    @SuppressWarnings("static-access")
    private static boolean checkVibrationPermission(Context applicationContext) {
        return applicationContext.checkCallingOrSelfPermission(Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * These are the public layout resource and view IDs for the custom content view.
     */
    public int layout;
    public int titleId;
    public int messageId;
    public int iconId;
    public int iconDrawableId;

}
