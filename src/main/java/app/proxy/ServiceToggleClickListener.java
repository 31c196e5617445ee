/*
 * Toggles the proxy service from a button. When the service is running, it shows a stopping
 * snackbar and stops the service; otherwise it shows a starting snackbar, resets the service state
 * to 0 and starts the service with an explicit intent.
 */
package app.proxy;

import android.content.Intent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.activity.MainActivity;
import com.welbenix.android.taximeterproxyservice.service.TaximeterProxyService;

public final class ServiceToggleClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ServiceToggleClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (MainActivity.isServiceRunningFor(activity, TaximeterProxyService.class)) {
            // The snackbar is stored on the activity first, and show is called through that stored
            // reference.
            MainActivity.setSnackbar(activity, Snackbar.make(view, R.string.stopping_service, Snackbar.LENGTH_SHORT));
            MainActivity.getSnackbar(activity).show();
            MainActivity.stopProxyServiceFor(activity);
        } else {
            MainActivity.setSnackbar(activity, Snackbar.make(view, R.string.starting_service, Snackbar.LENGTH_SHORT));
            MainActivity.getSnackbar(activity).show();
            TaximeterProxyService.setState(0);
            Intent intent = new Intent(activity, TaximeterProxyService.class);
            activity.startService(intent);
        }
    }
}
