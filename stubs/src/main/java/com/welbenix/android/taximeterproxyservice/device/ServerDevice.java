/*
 * The README's server start: a device with the Taximeter stand-in installed, on Wi-Fi as
 * 127.0.0.1. It opens MainActivity, taps its toggle as a user starts the service, and prints
 * every state and log line. Server mode begins behind Taximeter's signature check: the stand-in
 * cannot carry the genuine signature, so this start answers that one check itself (the shadow
 * below); the product keeps the check. Commands on standard input send Taximeter's broadcasts:
 * hire N, charge N, message, payment; quit ends the start.
 */
package com.welbenix.android.taximeterproxyservice.device;

import android.content.Context;

import com.welbenix.android.taximeter.stub.FakeTaximeter;
import com.welbenix.android.taximeterproxyservice.R;
import com.welbenix.android.taximeterproxyservice.activity.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.proxy.PackageChecker;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.proxy", shadows = ServerDevice.GenuineTaximeter.class)
public class ServerDevice {

    /** Taximeter's signature check, answered for the stand-in. */
    @Implements(PackageChecker.class)
    public static class GenuineTaximeter {
        @Implementation
        public static boolean checkPackage(Context context, String packageName, String certificateSha1) {
            return "com.welbenix.android.taximeter".equals(packageName);
        }
    }

    @Test
    public void run() throws Exception {
        Device device = new Device();
        device.connectWifi("127.0.0.1");
        FakeTaximeter meter = new FakeTaximeter(System.getProperty("serial", "TX-1001"));
        meter.fare = 12.5;
        device.installTaximeter(meter.remoteBinder());
        device.printBroadcasts(System.out);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.service_toggle).performClick();

        Queue<String> commands = readCommands();
        while (true) {
            device.step();
            String line = commands.poll();
            if (line == null) {
                Device.sleep(20);
                continue;
            }
            String[] words = line.trim().split("\\s+");
            long hire = words.length > 1 ? Long.parseLong(words[1]) : -1L;
            switch (words[0]) {
                case "hire":
                    meter.sendBroadcast(device.app(), FakeTaximeter.ACTION_TAXIMETER, hire);
                    break;
                case "charge":
                    meter.sendBroadcast(device.app(), FakeTaximeter.ACTION_CHARGE, hire);
                    break;
                case "message":
                    meter.sendBroadcast(device.app(), FakeTaximeter.ACTION_MESSAGE, hire);
                    break;
                case "payment":
                    meter.sendBroadcast(device.app(), FakeTaximeter.ACTION_PAYMENT, hire);
                    break;
                case "quit":
                    device.shutdown();
                    return;
                default:
                    System.out.println("commands: hire N, charge N, message, payment, quit");
            }
        }
    }

    /** Lines typed on standard input, read on a thread of their own. */
    static Queue<String> readCommands() {
        Queue<String> commands = new ConcurrentLinkedQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        commands.add(line);
                    }
                }
            } catch (Exception e) {
                // no console: run until stopped
            }
        });
        reader.setDaemon(true);
        reader.start();
        return commands;
    }
}
