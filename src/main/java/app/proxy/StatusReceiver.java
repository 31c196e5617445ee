/*
 * Broadcast receiver that mirrors proxy status into the main activity's views and stops the proxy
 * service once the activity is no longer active.
 */
package app.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.activity.MainActivity;

import java.util.Locale;

public final class StatusReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public StatusReceiver(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing what extra defaults to -1, so only broadcasts with what equal to 1 touch the
        // views.
        if (intent.getIntExtra("what", -1) == 1) {
            TextView tv = activity.findViewById(R.id.status_text);
            if (tv != null) {
                String status = intent.getStringExtra("string");
                int payment = intent.getIntExtra("int", 0);
                // A missing int extra reads as 0 and adds nothing; with status "Ready" and int 5
                // the text becomes "Ready [5]".
                if (payment > 0) {
                    status = MessageFormatter.start(status).append(
                            String.format(Locale.US, " [%1$d]", payment)).toString();
                }
                tv.setText(status);
            }
            tv = activity.findViewById(R.id.serial_number);
            if (tv != null) {
                String serial = intent.getStringExtra("string_2");
                tv.setText(serial);
            }
        }
        // Checked on every broadcast, whatever its what value.
        if (!MainActivity.isActive(activity)) {
            MainActivity.stopProxyServiceFor(activity);
        }
    }
}
