/*
 * An ImageView whose onDraw catches any Throwable thrown by the standard drawing instead of
 * letting it propagate. It reports the failure as an "imageview_drawerror" event tagged with the
 * current activity's class name.
 */
package com.nornezo.lanbemex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.nornezo.lanbemex.EasyApplication;
import com.nornezo.lib.util.MiscUtil;

public class MyImageView extends ImageView {

   public MyImageView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
   }

   @Override
   public final void onDraw(Canvas canvas) {

      try {
         super.onDraw(canvas);
      }catch (Throwable throwable) {
         // When there is no application instance, the event value is an empty string.
         EasyApplication application = EasyApplication.instance;
         MiscUtil. logEvent ( "imageview_drawerror" ,
               "value",
               application == null ? "" : application.currentActivity.getClass().getName());
      }


   }
}
