/*
 * Runs the stop work on an AsyncTask background thread, keeping it off the main thread;
 * doInBackground calls StopTask.run directly rather than starting another thread, and it returns
 * no result.
 */
package app.proxy;

import android.os.AsyncTask;

import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

/**
 * After every destroy, a restart included: closes the listeners, connections and their threads,
 * and stops discovery.
 */
public final class CleanupTask extends AsyncTask<Void, Void, Void> {
    public final TaximeterProxyService service;

    public CleanupTask(TaximeterProxyService service) {
        this.service = service;
    }

    @Override
    public Void doInBackground(Void... args) {
        new StopTask(service).run();
        return null;
    }
}
