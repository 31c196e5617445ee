/*
 * Static helpers for the service, sharing two pieces of state: a lazily built process log guarded
 * by the class lock, and parseInt, through which every text-to-number step falls back to a default
 * instead of throwing. Package identity is checked by hashing signing certificates, network state
 * is read from the active connection, and version and address text is checked without touching the
 * network.
 */
package app.proxy;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.welbenix.android.taximeterproxyservice.logging.RotatingFileAppender;

import java.io.IOException;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Helpers for the service: the Taximeter package check, the process log, connectivity and
 * parsing.
 */
public final class PackageChecker {
    private static final String tag = "PackageChecker";
    /** One log per process. */
    private static RotatingFileAppender logger;

    /**
     * True when the package is installed and signed with the certificate of the given SHA-1
     * (lower-case hex).
     */
    public static boolean checkPackage(Context context, String packageName, String certificateSha1) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // A package with no signature array counts as unverified.
            if (info.signatures == null) {
                return false;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            for (Signature signature : info.signatures) {
                StringBuilder hex = new StringBuilder();
                // Each certificate is hashed separately and compared as lower-case hex built with
                // Locale.US; a byte 0x0a becomes "0a", so an expected value in upper case or with
                // colons never matches.
                for (byte b : digest.digest(signature.toByteArray())) {
                    hex.append(String.format(Locale.US, "%02x", b));
                }
                if (hex.toString().equals(certificateSha1)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // not installed: client mode
        }
        return false;
    }

    /**
     * Creates the process log on the first call and returns it on every call.
     */
    public static synchronized RotatingFileAppender createLogger(Context context) {
        // Checked and set under the class lock, so concurrent first calls build only one appender;
        // if construction throws, logger stays null and the next call tries again.
        if (logger == null) {
            try {
                logger = new RotatingFileAppender(context.getApplicationContext(),
                        "TaximeterProxyService%g.log", 256 * 1024, 4);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return logger;
    }

    public static RotatingFileAppender getLogger(Context context) {
        return createLogger(context);
    }

    /**
     * True when a network is connected; with wifiOnly, only a Wi-Fi network counts.
     */
    public static boolean hasConnectivity(Context context, boolean wifiOnly) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // With wifiOnly false the network type is ignored; with it true, a connected mobile
        // network still gives false.
        return info != null && info.isConnected() && (!wifiOnly || info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * Compares dotted version numbers part by part: negative when a is older than b, 0 when equal,
     * positive when newer. A missing part counts as 0, and a part that is not a number as -1.
     */
    public static Integer compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        // "1.2" against "1.10" reaches index 1, compares 2 with 10 and returns -1; "1.0" against
        // "1" fills the missing part with 0 and returns 0; "1.x" against "1.0" returns -1 because
        // x parses as -1. Parts are trimmed first, so "1. 2" equals "1.2".
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? parseInt(left[i].trim(), -1) : 0;
            int r = i < right.length ? parseInt(right[i].trim(), -1) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    /**
     * The request timeout preference in milliseconds, 5000 when it is not a number.
     */
    public static int parseRequestTimeout(String value) {
        // A null or blank preference also gives 5000, because Integer.parseInt throws
        // NumberFormatException for both and parseInt returns the fallback.
        return parseInt(value, 5000);
    }

    /**
     * A restart after a failed request helps only when the network is there.
     */
    public static boolean isRestartAllowed(Context context, boolean wifiOnly) {
        return hasConnectivity(context, wifiOnly);
    }

    /**
     * False, with a warning, when the address is missing, the wildcard 0.0.0.0 (no Wi-Fi address
     * came) or not the one the text names.
     */
    public static boolean verifyAddress(InetAddress address, String text) {
        // The null test comes first, so the later checks never dereference null; the text must
        // match getHostAddress exactly.
        if (address == null || address.isAnyLocalAddress() || !address.getHostAddress().equals(text)) {
            Log.w(tag, "Unusable address: " + text);
            return false;
        }
        return true;
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            // Accepts only an optional sign and decimal digits; surrounding spaces, decimals and
            // values outside the int range fall back to defaultValue.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
