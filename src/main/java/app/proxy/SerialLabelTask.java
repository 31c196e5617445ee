/*
 * Reads the proxy mode off the UI thread. Back on the UI thread, it passes the mode to
 * MainActivity.setActive. When proxy mode is off and the activity is not finishing, it also resets
 * the serial label to its default text.
 */
package app.proxy;

import android.os.AsyncTask;
import android.widget.TextView;

import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.activity.MainActivity;

/**
 * Асинхронная задача, которая проверяет режим прокси и обновляет метку
 * серийного номера в пользовательском интерфейсе.
 *
 * @see MainActivity
 */
public final class SerialLabelTask extends AsyncTask<Void, Void, Void> {
    public final MainActivity activity;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask orders these two calls, so no
     * extra synchronization is used.
     */
    public boolean proxyEnabled;

    public SerialLabelTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public Void doInBackground(Void[] args) {
        proxyEnabled = ProxyMode.isEnabled(activity);
        return null;
    }

    @Override
    public void onPostExecute(Void arg) {
        MainActivity.setActive(activity, proxyEnabled);
        if (!activity.isFinishing() && !proxyEnabled) {
            TextView serialLabel = activity.findViewById(R.id.serial_label);
            if (serialLabel != null) {
                serialLabel.setText(R.string.serial_label);
            }
        }
    }
}
