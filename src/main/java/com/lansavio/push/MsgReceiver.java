package com.lansavio.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

/**
 * Receives the com.lansavio.MSG_OPEN action, sends the open analytics and forwards the intent
 * as com.lansavio.MSG_OPENED to the receiver set by the application developer.
 */
public class MsgReceiver extends BroadcastReceiver {
    private static final String TAG = "PBMsgReceiver";

    public MsgReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the open action is handled; any other action is ignored.
        if (intent.getAction().equals("com.lansavio.MSG_OPEN")) {
            // PBGenerateCustomNotification puts this map under the same action-named key, holding
            // the notification's String extras.
            HashMap<String, String> data = (HashMap<String, String>) intent.getExtras().get("com.lansavio.MSG_OPEN");
            Lansavio.getInstance().sendStatsToServer(context, "o", data.get("PUSHANALYTICS"));
            // Here we resend the intent to the msg receiver set by the Application developer
            Class<?> intentReceiverClass = Lansavio.getInstance().getMsgReceiver();
            if (intentReceiverClass != null) {
                Intent notificationStringIntent = new Intent("com.lansavio.MSG_OPENED");
                // Setting the class makes the broadcast explicit, so only the developer's receiver
                // gets it.
                notificationStringIntent.setClass(context, intentReceiverClass);
                if (intent.getExtras() != null) {
                    // All extras are forwarded, including this map and the original "pushData"
                    // bundle.
                    notificationStringIntent.putExtras(intent.getExtras());
                }

                // Send this broadcast explicitly to the developer's receiver class
                context.sendBroadcast(notificationStringIntent);
            } else {
                Log.d(TAG, "No intent receiver set, not sending com.lansavio.MSG_OPENED");
            }
        }
    }
}
