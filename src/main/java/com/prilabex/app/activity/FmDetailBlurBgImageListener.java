/*
 * Volley image callback that fills an ImageView's background: a loaded bitmap is blurred through
 * FmDetail.doBlur and wrapped as a drawable, and a failed load falls back to a fixed default
 * drawable.
 */
package com.prilabex.app.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.prilabex.app.R;

class FmDetailBlurBgImageListener
    implements ImageLoader.ImageListener
{

    FmDetailBlurBgImageListener(FmDetail fmdetail, ImageView imageview)
    {
        outer = fmdetail;
        userImg = imageview;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        userImg.setBackgroundResource(R.drawable.fm_detail_head_bg_default);
    }

    @Override
    @TargetApi(16)
    public void onResponse(ImageLoader.ImageContainer imagecontainer, boolean flag)
    {
        Bitmap bitmap = imagecontainer.getBitmap();
        // Volley can call onResponse with a null bitmap before the real image arrives, so the
        // background is replaced only once pixels exist.
        if(bitmap != null)
        {
            Bitmap bitmap1 = outer.doBlur(bitmap, 80, false);
            BitmapDrawable bitmapdrawable = new BitmapDrawable(outer.getResources(), bitmap1);
            userImg.setBackgroundDrawable(bitmapdrawable);
        }
    }

    final FmDetail outer;
    final ImageView userImg;
}
