// Stands in for the yohyow andrIoLib library (bitmap: result of BitmapTools.display; the Drawable form reports a failure).
package yohyow.andrIoLib.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import yohyow.andrIoLib.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {

    public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
            BitmapLoadFrom from);

    public abstract void onLoadCompleted(T container, String uri, Drawable failedDrawable);
}
