/*
 * Base for the push tasks, holding a context and preferences built from it. executeAsync runs
 * tasks on AsyncTask's shared pool, so several can run at once.
 */
package com.lansavio.push.Tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.lansavio.push.PBSharedPreferences;

public abstract class PBTask<A, B, C> extends AsyncTask<A, B, C> {
    protected Context context;
    protected PBSharedPreferences prefs;

    public void executeAsync(A... taskParams) {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, taskParams);
    }

    public PBTask(final Context c) {
        context = c;
        prefs = new PBSharedPreferences(c);
    }
}
