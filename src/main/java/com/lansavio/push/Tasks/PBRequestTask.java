/*
 * Sends one HTTPS request to the push service API on a background thread and reports the outcome
 * to a PBTaskListener on the UI thread. doInBackground waits for a sender id to be stored and
 * builds a flat JSON body from the string pairs. It then sends that body with the application id
 * header and returns the HTTP status. onPostExecute maps the status to success or error. mResponse
 * carries either the status reason phrase or the exception message between the two threads.
 */
package com.lansavio.push.Tasks;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.google.android.gcm.GCMRegistrar;
import com.lansavio.push.PBSharedPreferences;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.URL;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class PBRequestTask extends PBTask<Void, Void, Integer>{

    private static final  String TAG = "PBRequestTask";
    /**
     * endPoint is appended to the base URL as its path, and method is the HTTP verb passed to
     * setRequestMethod.
     */
    String endPoint, method;
    List<Pair<String, String>> params;
    PBTaskListener mListener;
    PBSharedPreferences mSharedPrefs;
    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
     * background work finishes.
     */
    String mResponse;

    public PBRequestTask(Context context, PBTaskListener listener, String endPoint, String method, List<Pair<String, String>> params, PBSharedPreferences prefs) {
        super(context);
        mListener = listener;
        mSharedPrefs = prefs;
        this.endPoint = endPoint;
        this.params = params;
        this.method = method;
    }

    /**
     * Returns the HTTP status, -1 when no sender id appears in time, or null when any exception is
     * thrown.
     */
    protected Integer doInBackground(Void... unused) {
        HttpsURLConnection urlConnection = null;
        try {
            int attempts = 0;
            // Wait up to 60 seconds for the sender id to become available
            while(attempts < 60 && mSharedPrefs.getSenderId() == null){
                attempts+=1;
                Thread.sleep(1000);
            }
            // After 60 one-second polls, about a minute, the task gives up with -1. That value
            // matches neither 200 nor 201, so onPostExecute reports a request error while
            // mResponse is still unset.
            if (mSharedPrefs.getSenderId() == null){
                return -1;
            }
            // The API base URL can be overridden with the lansavio.api system property.
            String api = System.getProperty("lansavio.api", "https://api.lansavio.com/");
            // The default base ends with '/', so endPoint is joined without adding a separator.
            URL url = new URL(api+endPoint);
            StringBuilder sb = new StringBuilder();
            Log.d(TAG, method + " Request : " + api+endPoint);
            // Builds {"k1":"v1","k2":"v2"}, with every value written as a quoted and escaped JSON
            // string; an empty list gives {}.
            sb.append("{");

            Iterator<Pair<String, String>> iter = params.iterator( );
            while( iter.hasNext( ) ) {
                Pair<String, String> pair = iter.next( );
                sb.append('"');
                sb.append(pair.first);
                sb.append("\":");
                // String.valueOf turns a null value into the text null, so the pair ("b", null) is
                // written as "b":"null".
                sb.append(JSONObject.quote(String.valueOf(pair.second)));
                if( iter.hasNext( )) {
                    sb.append(',');
                }
            }
            sb.append("}");

            String urlParameters = sb.toString();

            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod(method);
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);
            // The length is counted in bytes from the same getBytes() call used for the write, so
            // non-ASCII text still matches the declared length.
            urlConnection.setFixedLengthStreamingMode(urlParameters.getBytes().length);
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            urlConnection.addRequestProperty("x-lansavio-appid", mSharedPrefs.getApplicationId());
            OutputStream wr = urlConnection.getOutputStream();
            wr.write(urlParameters.getBytes());
            wr.flush();
            wr.close();

            // getResponseCode sends the already written body and blocks until the status line
            // arrives or the 10-second read timeout expires.
            int status = urlConnection.getResponseCode();
            // This is the status line's reason phrase, for example Created for 201, not the
            // response body.
            mResponse = urlConnection.getResponseMessage();
            urlConnection.disconnect();
            return status;
        } catch (Exception e) {
            Log.e(TAG, "Failed Request=", e);
            mResponse = e.getMessage();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        // Reached only through the catch block, and the null tells onPostExecute that a network
        // error occurred.
        return null;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (result == null) {
            mListener.PBError("Network error: " + mResponse);
            return;
        }

        else if (result == 200){
            mListener.PBSuccess();
        }else if (result == 201) {
            // Only a 201 from the deviceToken endpoint marks the device as registered and stores
            // the current time in milliseconds.
            if ("deviceToken".equals(endPoint)) {
                GCMRegistrar.setRegisteredOnServer(context, true);
                mSharedPrefs.setLastRegistration((new Date()).getTime());
            }
            mListener.PBSuccess();
        }else {
            Log.e(TAG, "LansaVio Request error=" + mResponse);
            mListener.PBError("LansaVio Request error=" + mResponse);
        }


    }

}
