/*
 * Volley callback for the cover image. A loaded bitmap is scaled to the RoundImageheight_fm
 * dimension in both directions, given rounded corners with radius argument 120, and set as the
 * image. On failure, a cached file named by the menu id plus .JPEG under Constants.imageFilePath
 * becomes both the background and the rounded image. Without that file, a rounded default head
 * bitmap becomes the background only.
 */
package com.prilabex.app.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.FileUtils;

class FmDetailHeadAndBgImageListener
    implements ImageLoader.ImageListener
{

    FmDetailHeadAndBgImageListener(FmDetail fmdetail, ImageView imageview)
    {
        outer = fmdetail;
        userImg = imageview;
    }

    @Override
    @TargetApi(16)
    public void onErrorResponse(VolleyError volleyerror)
    {
        // The cache check passes only the file name, while decoding builds the full path from
        // Constants.imageFilePath, so both must refer to the same file; a menu id of 42 gives
        // 42.JPEG.
        if(FileUtils.isCacheExist((new StringBuilder()).append(outer.musicMenu.getMusicmenuid()).append(".JPEG").toString()))
        {
            Bitmap bitmap = BitmapFactory.decodeFile((new StringBuilder()).append(Constants.imageFilePath).append("/").append(outer.musicMenu.getMusicmenuid()).append(".JPEG").toString());
            BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
            userImg.setBackgroundDrawable(bitmapdrawable);
            userImg.setImageBitmap(AppUtil.getRoundCornerImage(FmDetail.resizeImage(bitmap, (int)outer.getResources().getDimension(R.dimen.RoundImageheight_fm), (int)outer.getResources().getDimension(R.dimen.RoundImageheight_fm)), 120));
        } else
        {
            Bitmap bitmap1 = BitmapFactory.decodeResource(outer.getResources(), R.drawable.default_head);
            BitmapDrawable bitmapdrawable1 = new BitmapDrawable(AppUtil.getRoundCornerImage(bitmap1, 120));
            userImg.setBackgroundDrawable(bitmapdrawable1);
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imagecontainer, boolean flag)
    {
        Bitmap bitmap = imagecontainer.getBitmap();
        // A null bitmap from Volley's interim callback leaves the current image untouched.
        if(bitmap != null)
        {
            Bitmap bitmap1 = AppUtil.getRoundCornerImage(FmDetail.resizeImage(bitmap, (int)outer.getResources().getDimension(R.dimen.RoundImageheight_fm), (int)outer.getResources().getDimension(R.dimen.RoundImageheight_fm)), 120);
            userImg.setImageBitmap(bitmap1);
        }
    }

    final FmDetail outer;
    final ImageView userImg;
}
