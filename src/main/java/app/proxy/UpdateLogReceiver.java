/*
 * Prepends each broadcast's message extra to the activity's update log view, so the newest entry
 * appears first.
 */
package app.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.activity.MainActivity;

public final class UpdateLogReceiver extends BroadcastReceiver {
    public final MainActivity activity;

    public UpdateLogReceiver(MainActivity mainActivity) {
        super();
        activity = mainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String msg = intent.getStringExtra("message");
        // Reading and rewriting the text happen under the activity's lock; a missing message extra
        // is formatted as the text null.
        synchronized (activity) {
            TextView tv = activity.findViewById(R.id.update_log);
            if (tv != null) {
                tv.setText(String.format("%s%s", msg, tv.getText()));
            }
        }
    }
}
