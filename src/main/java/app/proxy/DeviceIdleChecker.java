package app.proxy;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Provides a method to detect if the Android device is in some sort of idle mode,
 * based on the device SDK level.
 */
public final class DeviceIdleChecker {
    private final static String tag = "i";

    /**
     * Checks whether the device is in light idle mode.
     *
     * @param context Context used to get the power manager
     * @return <code>true</code> if the device is in light idle mode, and <code>false</code> otherwise
     */
    public static boolean isLightDeviceIdle(final Context context) {
        // A null service leaves the result false.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean result = false;
        if (powerManager != null) {
            // Public API from 33; 24 to 32 use reflection; below 24 always false.
            if (Build.VERSION.SDK_INT >= 33) { // Tiramisu
                result = powerManager.isDeviceLightIdleMode();
            } else if (Build.VERSION.SDK_INT >= 24) { // Nougat to pre-Tiramisu
                // We have to find it by reflection
                try {
                    // Try the method on the power manager first; on failure, log it and
                    // fall back to the internal service
                    result = (Boolean) powerManager.getClass().getDeclaredMethod("isLightDeviceIdleMode").invoke(powerManager);
                } catch (Exception e) {
                    // The hidden method on the manager failed, so try the same method on its
                    // mService object.
                    Log.w(tag, MessageFormatter.start("Exception checking isLightDeviceIdleMode: ").append(e.toString()).toString());

                    try {
                        // mService is not public, so setAccessible is needed before reading it.
                        Field fieldService = powerManager.getClass().getDeclaredField("mService");
                        fieldService.setAccessible(true);
                        Object valueService = fieldService.get(powerManager);
                        Method methodIsLightDeviceIdleMode = valueService.getClass().getDeclaredMethod("isLightDeviceIdleMode");
                        methodIsLightDeviceIdleMode.setAccessible(true);
                        // Unboxing a null result throws, and the generic catch below handles that.
                        result = (Boolean) methodIsLightDeviceIdleMode.invoke(valueService);

                    } catch (NoSuchFieldException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e1) {
                        Log.e(tag, MessageFormatter.start("Reflection failed for mService.isLightDeviceIdleMode: ").append(e1.toString()).toString());
                    } catch (Exception e1) {
                        // Catches everything else, such as a null mService or a failed cast;
                        // result stays false.
                        Log.e(tag, MessageFormatter.start("Exception checking mService.isLightDeviceIdleMode: ").append(e1.toString()).toString());
                    }
                }
            }
        }
        // Any failure along the way returns false, never an exception.
        return result;
    }
}
