package com.soldelor.guyanahome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lansavio.push.PBGenerateCustomNotification;

/**
 * Receives com.google.android.c2dm.intent.RECEIVE push messages and shows each one as a
 * notification with the app's push_notification layout.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PBGenerateCustomNotification n = new PBGenerateCustomNotification();
        n.layout = R.layout.push_notification;
        n.titleId = R.id.push_title;
        n.messageId = R.id.push_message;
        n.iconId = R.id.push_icon;
        n.iconDrawableId = R.drawable.ic_launcher;
        n.generateNotification(context, intent, null);
    }
}
