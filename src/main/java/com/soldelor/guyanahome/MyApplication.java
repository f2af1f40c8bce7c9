/*
 * At process start, before any activity, initializes the push library with a sender id and app id.
 * It then registers customHandler to receive incoming messages.
 */
package com.soldelor.guyanahome;

import android.app.Application;

import com.lansavio.push.Lansavio;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Lansavio.init(this, "YOUR_GCM_SENDER_ID", "YOUR_LANSAVIO_APP_ID");
        Lansavio.getInstance().setMsgReceiver(customHandler.class);
    }
}
