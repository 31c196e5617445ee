/*
 * Sets the system bar colors and icon appearance for edge-to-edge drawing. The status bar and
 * navigation bar become fully transparent from SDK 23 and 27 respectively, and half-transparent
 * theme colors below those levels. Icon appearance follows each bar's color, or, when a bar is
 * transparent, the content or background color behind it. For example, on SDK 30 with a null
 * contentColor and a light background, both bars are transparent and both get light-appearance,
 * meaning dark, icons.
 */
package app.proxy;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class WindowColorHelper {

   public static void applyBarColors(@NonNull Window window, @ColorInt @Nullable Integer contentColor) {
      int sdkInt = Build.VERSION.SDK_INT;
      // Below SDK 21 the window is left unchanged.
      if (sdkInt < 21) {
         return;
      }
      boolean lightNavigationBar = true;
      // A null or zero contentColor falls back to the theme's colorBackground, which defaults to
      // black.
      boolean useBackground = contentColor == null || contentColor.intValue() == 0;
      int background = ColorHelper.resolveColor(window.getContext(), android.R.attr.colorBackground, Color.BLACK);
      if (useBackground) {
         contentColor = background;
      }

      // Lets content draw behind the system bars.
      WindowCompat.setDecorFitsSystemWindows(window, false);
      Context context = window.getContext();
      int statusBarColor;
      // Older levels keep the theme status bar color at alpha 128 instead of full transparency.
      if (sdkInt < 23) {
         statusBarColor = ColorUtils.setAlphaComponent(ColorHelper.resolveColor(context, android.R.attr.statusBarColor, Color.BLACK), 128);
      } else {
         statusBarColor = 0;
      }

      int navigationBarColor;
      if (sdkInt < 27) {
         navigationBarColor = ColorUtils.setAlphaComponent(ColorHelper.resolveColor(context, android.R.attr.navigationBarColor, Color.BLACK), 128);
      } else {
         navigationBarColor = 0;
      }

      window.setStatusBarColor(statusBarColor);
      window.setNavigationBarColor(navigationBarColor);
      boolean contentLight = ColorHelper.isLightColor(contentColor);
      // A transparent status bar takes its appearance from the content color behind it.
      boolean lightStatusBar = ColorHelper.isLightColor(statusBarColor) || statusBarColor == 0 && contentLight;
      boolean backgroundLight = ColorHelper.isLightColor(background);
      // The navigation bar stays light only if its color is light, or if it is transparent over a
      // light background.
      if (!ColorHelper.isLightColor(navigationBarColor) && (navigationBarColor != 0 || !backgroundLight)) {
         lightNavigationBar = false;
      }

      WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
      if (insetsController != null) {
         insetsController.setAppearanceLightStatusBars(lightStatusBar);
         insetsController.setAppearanceLightNavigationBars(lightNavigationBar);
      }
   }
}
