// Stand-in for Google's GCM client library (GCM is not served); it makes registration IDs locally.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Keeps a locally made registration ID and the registered-on-server flag in its own preferences.
 */
public final class GCMRegistrar {
    private static final String PREFERENCE = "com.google.android.gcm.stub";
    private static final String PROPERTY_REG_ID = "regId";
    private static final String PROPERTY_ON_SERVER = "onServer";

    private GCMRegistrar() {
    }

    /**
     * Makes a registration ID ("APA91-" + random UUID) unless one is already stored.
     *
     * @param context   any context
     * @param senderIds ignored
     */
    public static void register(Context context, String... senderIds) {
        SharedPreferences prefs = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        if (prefs.getString(PROPERTY_REG_ID, "").isEmpty()) {
            prefs.edit().putString(PROPERTY_REG_ID, "APA91-" + UUID.randomUUID()).commit();
        }
    }

    /**
     * @return the stored registration ID, "" when none
     */
    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE).getString(PROPERTY_REG_ID, "");
    }

    /**
     * Stores whether the registration ID was accepted by the server.
     */
    public static void setRegisteredOnServer(Context context, boolean flag) {
        context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE).edit()
                .putBoolean(PROPERTY_ON_SERVER, flag).commit();
    }

    /**
     * @return the stored flag, false when none
     */
    public static boolean isRegisteredOnServer(Context context) {
        return context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE).getBoolean(PROPERTY_ON_SERVER, false);
    }
}
