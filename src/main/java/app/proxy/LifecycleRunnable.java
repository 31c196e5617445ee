package app.proxy;

import android.app.Activity;

import androidx.activity.ComponentDialog;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.app.ActivityCompat;

public final class LifecycleRunnable implements Runnable {
   public final int type;
   public final Object target;

   public LifecycleRunnable(Object target, int type) {
      super();
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         ComponentDialog.ॱ((ComponentDialog)this.target);
         return;
      case 1:
         Carousel.ॱ((Carousel)this.target);
         return;
      default:
         ActivityCompat.ॱ((Activity)this.target);
      }
   }
}
