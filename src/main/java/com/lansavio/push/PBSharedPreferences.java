package com.lansavio.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A wrapper class to Android SharedPreferences.
 * This class is used to store the application settings and variables in a persistent key/value pair
 */
public final class PBSharedPreferences {


    // Default backoff time for retries
    private static final int DEFAULT_BACKOFF_MS = 3000;

    /**
     * Every key below lives in this preferences file, so any other code that opens the same file
     * sees them.
     */
    private static final String PREFERENCE = "com.google.android.c2dm";

    private static final String BACKOFF_MS = "backoff_ms";
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private static final String PROPERTY_REG_ID = "regId";

    public PBSharedPreferences(Context context) {
        prefs = context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
        // One editor is shared by every setter, so puts and removes are only staged. The getters
        // read stored values and see none of these edits until commit().
        prefsEditor = prefs.edit();
    }


    /**
     * Set the Value of the lastReg variable:<br>
     * This variable is used to store the time of the last registration.
     *
     * @param time long
     */
    public void setLastRegistration(long time) {
        prefsEditor.putLong("lastReg", time);
    }

    /**
     * Get the Last Registration Long Value. "Default: 0".
     *
     * @return id long
     */
    public long getLastRegistration() {
        // 0 means that no registration time is stored.
        return prefs.getLong("lastReg", 0);

    }

    /**
     * Set the Value of the Registration Status
     *
     * @param status Boolean
     */
    public void setRegStatus(Boolean status) {
        prefsEditor.putBoolean("RegStatus", status);
    }

    /**
     * Get the Registration Status Boolean Value. "Default: true".
     *
     * @return status Boolean
     */
    public Boolean getRegStatus() {
        // An unset value reads as true.
        return prefs.getBoolean("RegStatus", true);
    }

    /**
     * Set the Value of the Notification Status
     *
     * @param status Boolean
     */
    public void setNotifyStatus(Boolean status) {
        prefsEditor.putBoolean("NotifyStatus", status);
    }

    /**
     * Get the Notification Status Boolean Value. "Default: true".
     *
     * @return status Boolean
     */
    public Boolean getNotifyStatus() {
        // An unset value reads as true.
        return prefs.getBoolean("NotifyStatus", true);
    }


    /**
     * Reset the Last Registration value
     */
    public void resetLastRegistration() {
        prefsEditor.remove("lastReg");
    }

    /**
     * Set the Value of the sender variable:<br>
     * This variable is used to store the sender ID of the application.
     *
     * @param id String sender ID.
     */
    public void setSenderId(String id) {
        prefsEditor.putString("sender", id);
    }

    /**
     * Get the shared sender variable. if returns null you must set a proper value to this variable,
     * Sender ID or Project ID
     *
     * @return String sender ID value.
     */
    public String getSenderId() {
        // This stays null until setSenderId() has been committed.
        return prefs.getString("sender", null);
    }


    /**
     * Set the Value of the regId variable:<br>
     * This variable is used to store the registration ID of the device.
     *
     * @param id String registration ID.
     */
    public void setRegistrationID(String id) {
        prefsEditor.putString(PROPERTY_REG_ID, id);
    }

    /**
     * Get the shared regId variable. Returns null if no registration ID is stored.
     *
     * @return String registration ID value.
     */
    public String getRegistrationID() {
        return prefs.getString(PROPERTY_REG_ID, null);
    }

    /**
     * Reset RegistrationID and let the user register again
     *
     * @param context unused
     */
    public void resetRegistrationID(Context context) {
        // The context argument is not used.
        prefsEditor.remove(PROPERTY_REG_ID);

    }

    /**
     * Set the Value of the applicationId variable:<br>
     * This variable is used to store the app ID of the application.
     *
     * @param id String application ID.
     */
    public void setApplicationId(String id) {
        prefsEditor.putString("AppID", id);
    }

    /**
     * Get the shared applicationId variable. if returns null you must set a proper value to this variable.
     *
     * @return String application ID value.
     */
    public String getApplicationId() {
        return prefs.getString("AppID", null);
    }


    /**
     * Set the Value of the MsgID variable:<br>
     * This variable is used to create unique notification message ID.<br>
     *
     * @param id int value.
     */
    public void setMessageId(int id) {
        // This is only staged; PBGenerateCustomNotification stores the ID it has just posted here.
        prefsEditor.putInt("MsgID", id);
    }

    /**
     * Set the current retry Backoff
     *
     * @param backoffMs int
     */

    public void setBackoff(int backoffMs) {
        prefsEditor.putInt(BACKOFF_MS, backoffMs);
    }

    /**
     * Get current retry Backoff
     *
     * @return int
     */

    public int getBackoff() {
        // This is 3000 ms when nothing is stored.
        return prefs.getInt(BACKOFF_MS, DEFAULT_BACKOFF_MS);
    }

    /**
     * Reset the retry Backoff to its default
     */

    public void resetBackoff() {
        // The default is written explicitly rather than removing the key; once committed,
        // getBackoff() returns 3000 either way.
        setBackoff(DEFAULT_BACKOFF_MS);
    }


    /**
     * Get the shared MsgID variable.
     *
     * @return Integer Value.
     */
    public int getMessageId() {
        // The default is 1001 when unset, and callers increment it before use.
        return prefs.getInt("MsgID",1001);
    }

    public void commit() {
        // All staged edits are written at once, synchronously on the calling thread.
        prefsEditor.commit();
    }

}
