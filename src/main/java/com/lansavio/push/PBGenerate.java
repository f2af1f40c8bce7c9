package com.lansavio.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Builds and shows a notification from a push message intent.
 */
public interface PBGenerate {

    /**
     * Shows the notification carried by the intent's extras.
     *
     * @param context the receiving context
     * @param intent  the push message intent
     * @param handler optional handler, may be null
     */
    void generateNotification(Context context, Intent intent, Handler handler);
}
