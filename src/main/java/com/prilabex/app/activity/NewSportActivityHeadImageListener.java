/*
 * Volley image callback that fills the user head ImageView. A loaded bitmap is scaled to the
 * music-name icon dimension on both sides, rounded with radius 120, and set as the image. A failed
 * load uses the bundled default head image, rounded the same way, as the view background instead.
 */
package com.prilabex.app.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.prilabex.app.R;
import com.prilabex.app.utils.AppUtil;

class NewSportActivityHeadImageListener implements ImageLoader.ImageListener {

    final NewSportActivity activity;

    @Override
    @TargetApi(16)
    public void onErrorResponse(VolleyError volleyerror) {
        // The fallback is applied as the background, not the image bitmap, so any bitmap already
        // shown stays on top of it.
        userimg.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.default_head), 120)));
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean flag) {
        Bitmap bitmap = response.getBitmap();
        // Volley can call onResponse first with a null bitmap when the image is not cached, then
        // again once it loads; the null call leaves the view unchanged.
        if (bitmap != null) {
            Bitmap neew_bitmap = NewSportActivity.resizeImage(bitmap, (int) activity.getResources().getDimension(R.dimen.dimen_iv_music_name), (int) activity.getResources().getDimension(R.dimen.dimen_iv_music_name));
            Bitmap yuan_bitmap = AppUtil.getRoundCornerImage(neew_bitmap, 120);
            userimg.setImageBitmap(yuan_bitmap);
        }
    }

    final ImageView userimg;

    NewSportActivityHeadImageListener(NewSportActivity activity, ImageView imageview) {
        this.activity = activity;
        this.userimg = imageview;
    }
}
