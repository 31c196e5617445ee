/*
 * Saves a picture of the main screen and of the settings screens, as Robolectric's native graphics
 * draw them on the device stand-in, so that a person can look at them:
 * start.main=org.junit.runner.JUnitCore, start.args=...device.ScreenPictures, and -Dpictures=DIR
 * in start.jvmArgs (default target/pictures).
 */
package com.welbenix.android.taximeterproxyservice.device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceActivity;
import android.view.View;

import com.welbenix.android.taximeterproxyservice.activity.MainActivity;
import com.welbenix.android.taximeterproxyservice.settings.UserPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenPictures {
    @Test
    public void save() throws Exception {
        File dir = new File(System.getProperty("pictures", "target/pictures"));
        dir.mkdirs();
        save(Robolectric.buildActivity(MainActivity.class).setup().get(), new File(dir, "main.png"));
        save(Robolectric.buildActivity(UserPreferences.class).setup().get(), new File(dir, "settings.png"));
        Intent security = new Intent(Intent.ACTION_MAIN).setClassName("com.welbenix.android.taximeterproxyservice",
                UserPreferences.class.getName()).putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,
                UserPreferences.SecurityPreferenceFragment.class.getName());
        save(Robolectric.buildActivity(UserPreferences.class, security).setup().get(), new File(dir, "settings_security.png"));
        Intent comms = new Intent(security).putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,
                UserPreferences.CommsPreferenceFragment.class.getName());
        save(Robolectric.buildActivity(UserPreferences.class, comms).setup().get(), new File(dir, "settings_comms.png"));
        System.out.println("pictures saved in " + dir.getAbsolutePath());
    }

    private static void save(Activity activity, File file) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
