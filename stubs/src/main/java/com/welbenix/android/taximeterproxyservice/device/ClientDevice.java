/*
 * The README's client start: a device on Wi-Fi as 127.0.0.1 without Taximeter. It opens
 * MainActivity, taps its toggle as a user starts the service (client mode, the unlicensed trial),
 * prints every state and log line, and plays the part of another app on the device: it binds the
 * proxy's TaximeterService and makes the ITaximeterService calls typed on standard input, one a
 * line as the Taximeter API names them with their arguments (e.g. "setExtras 2.5", "getExtras",
 * "setCustomerFeedback good,fast"), printing each result or error, and prints the Taximeter
 * broadcasts the proxy re-sends on the device; quit ends the start.
 */
package com.welbenix.android.taximeterproxyservice.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.welbenix.android.taximeter.ITaximeterService;
import com.welbenix.android.taximeter.TaximeterService;
import com.welbenix.android.taximeter.stub.FakeTaximeter;
import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.activity.MainActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.proxy.TaximeterServiceStub;

@RunWith(RobolectricTestRunner.class)
public class ClientDevice {
    @Test
    public void run() throws Exception {
        Device device = new Device();
        device.connectWifi("127.0.0.1");
        device.printBroadcasts(System.out);
        // Taximeter's broadcasts as the proxy re-sends them on this device.
        IntentFilter taximeterActions = new IntentFilter();
        for (String action : new String[] {"TAXIMETER", "TAXIMETER_CHARGE", "TAXIMETER_MESSAGE", "TAXIMETER_PAYMENT"}) {
            taximeterActions.addAction("com.welbenix.intent.action." + action);
        }
        device.app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                System.out.println("broadcast: " + intent.getAction() + " hire_sequence " + intent.getLongExtra("hire_sequence", -1L));
            }
        }, taximeterActions);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.service_toggle).performClick();

        // Another app binds the proxy's TaximeterService; its calls cross a Binder.
        TaximeterService bound = Robolectric.buildService(TaximeterService.class).create().get();
        // The service receives an empty Intent in onBind, unlike Android, which passes it the
        // Intent given to bindService. It is also built outside Device, so Device never lists,
        // stops or destroys it.
        IBinder binder = FakeTaximeter.remoteBinder(bound.onBind(new Intent()));
        ITaximeterService taximeter = TaximeterServiceStub.asInterface(binder);

        // Calls block until the answer comes, so they run beside the device's main thread.
        ExecutorService app = Executors.newSingleThreadExecutor();
        Queue<String> commands = ServerDevice.readCommands();
        while (true) {
            device.step();
            String line = commands.poll();
            if (line == null) {
                Device.sleep(20);
            } else if (line.trim().equals("quit")) {
                app.shutdownNow();
                device.shutdown();
                return;
            } else {
                app.execute(() -> System.out.println(call(taximeter, line.trim())));
            }
        }
    }

    /** Makes one call, e.g. "setExtras 2.5", and tells its result or error. */
    static String call(ITaximeterService taximeter, String line) {
        String[] words = line.split("\\s+", 2);
        String[] args = words.length > 1 ? words[1].trim().split("\\s+") : new String[0];
        for (Method method : ITaximeterService.class.getMethods()) {
            if (method.getName().equals(words[0]) && method.getParameterCount() == args.length) {
                try {
                    Object[] values = new Object[args.length];
                    for (int i = 0; i < args.length; i++) {
                        values[i] = parse(method.getParameterTypes()[i], args[i]);
                    }
                    return words[0] + " -> " + method.invoke(taximeter, values);
                } catch (InvocationTargetException e) {
                    String error;
                    try {
                        error = taximeter.getLastError();
                    } catch (Exception again) {
                        error = String.valueOf(e.getCause().getMessage());
                    }
                    return words[0] + " failed: " + error;
                } catch (Exception e) {
                    return words[0] + ": " + e;
                }
            }
        }
        return words[0] + ": no such call with " + args.length + " argument(s)";
    }

    private static Object parse(Class<?> type, String text) {
        if (type == double.class) {
            return Double.parseDouble(text);
        } else if (type == int.class) {
            return Integer.parseInt(text);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        } else if (type == List.class) {
            return Arrays.asList(text.split(","));
        }
        return text;
    }
}
