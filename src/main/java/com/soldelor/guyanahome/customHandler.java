package com.soldelor.guyanahome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives com.lansavio.MSG_OPENED from MsgReceiver when the user opens a push notification,
 * and opens the app's launcher activity with the message extras.
 */
public class customHandler extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.lansavio.MSG_OPENED".equals(intent.getAction())) {
            return;
        }
        Intent open = new Intent(context, MainActivity.class);
        // A receiver has no task of its own, so the activity needs a new one.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.getExtras() != null) {
            open.putExtras(intent.getExtras());
        }
        context.startActivity(open);
    }
}
