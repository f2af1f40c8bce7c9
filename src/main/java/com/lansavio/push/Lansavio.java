package com.lansavio.push;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.google.android.gcm.GCMRegistrar;
import com.lansavio.push.Tasks.PBRequestTask;
import com.lansavio.push.Tasks.PBTaskListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the push library. Call init() once from Application.onCreate() (main thread),
 * then set the receiver of opened messages with setMsgReceiver().
 */
public final class Lansavio {
    private static final String TAG = "Lansavio";
    private static Lansavio instance;

    private PBSharedPreferences sharedPrefs;
    private Class<?> msgReceiver;

    /**
     * Both requests only log their outcome.
     */
    private static final PBTaskListener LOG_LISTENER = new PBTaskListener() {
        @Override
        public void PBSuccess() {
            Log.d(TAG, "Request succeeded");
        }

        @Override
        public void PBError(String message) {
            Log.e(TAG, "Request failed: " + message);
        }
    };

    private Lansavio() {
    }

    /**
     * @return the one Lansavio instance
     */
    public static synchronized Lansavio getInstance() {
        if (instance == null) {
            instance = new Lansavio();
        }
        return instance;
    }

    /**
     * Stores the sender and app IDs, registers the device with GCM and posts the registration ID
     * to the deviceToken endpoint.
     *
     * @param context  any context; its application context is kept
     * @param senderId GCM sender ID (project number)
     * @param appId    Lansavio app ID, sent as the x-lansavio-appid header
     */
    public static void init(Context context, String senderId, String appId) {
        Context appContext = context.getApplicationContext();
        PBSharedPreferences prefs = new PBSharedPreferences(appContext);
        getInstance().sharedPrefs = prefs;

        GCMRegistrar.register(appContext, senderId);
        String regId = GCMRegistrar.getRegistrationId(appContext);
        prefs.setSenderId(senderId);
        prefs.setApplicationId(appId);
        prefs.setRegistrationID(regId);
        // Committed before the request: PBRequestTask waits until the sender ID can be read back.
        prefs.commit();

        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair<String, String>("deviceToken", regId));
        new PBRequestTask(appContext, LOG_LISTENER, "deviceToken", "POST", params, prefs).executeAsync();
    }

    /**
     * Sets the BroadcastReceiver class that MsgReceiver forwards opened messages to.
     *
     * @param receiver the receiver class, or null for none
     */
    public void setMsgReceiver(Class<?> receiver) {
        msgReceiver = receiver;
    }

    /**
     * @return the receiver class of opened messages, or null
     */
    public Class<?> getMsgReceiver() {
        return msgReceiver;
    }

    /**
     * @return the preferences created by init(), null before it
     */
    public PBSharedPreferences getSharedPrefs() {
        return sharedPrefs;
    }

    /**
     * Posts an analytics event for the stored registration ID to the stats endpoint.
     *
     * @param context       any context
     * @param type          event type, e.g. "o" for opened
     * @param pushAnalytics the message's PUSHANALYTICS value
     */
    public void sendStatsToServer(Context context, String type, String pushAnalytics) {
        List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
        params.add(new Pair<String, String>("deviceToken", sharedPrefs.getRegistrationID()));
        params.add(new Pair<String, String>("type", type));
        params.add(new Pair<String, String>("pushAnalytics", pushAnalytics));
        new PBRequestTask(context.getApplicationContext(), LOG_LISTENER, "stats", "POST", params, sharedPrefs).executeAsync();
    }
}
