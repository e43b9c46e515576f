/*
 * Volley listener for the menu cover image. A delivered bitmap is resized to the
 * RoundImageheight_fm dimension for both width and height, rounded with radius 120, and shown. On
 * a network error it falls back to a cached file named after the menu id with a .JPEG suffix under
 * Constants.imageFilePath.
 */
package com.prilabex.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.FileUtils;

/**
 * 加载歌单封面图，失败时使用本地缓存
 */
class FmDetailHeadImageListener implements ImageLoader.ImageListener {
    final FmDetail detail;
    final ImageView userImage;

    FmDetailHeadImageListener(FmDetail fmDetail, ImageView imageView) {
        super();
        this.detail = fmDetail;
        this.userImage = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String uri = detail.musicMenu.getMusicmenuid() + ".JPEG";
        // With no cached file, the view keeps whatever image it already showed.
        if(FileUtils.isCacheExist(uri)){
            Bitmap pngImg = BitmapFactory.decodeFile(Constants.imageFilePath + "/" + detail.musicMenu.getMusicmenuid() + ".JPEG");
            userImage.setImageBitmap(AppUtil.getRoundCornerImage(FmDetail.resizeImage(pngImg, (int)detail.getResources().getDimension(R.dimen.RoundImageheight_fm),
                    (int)detail.getResources().getDimension(R.dimen.RoundImageheight_fm)), 120));
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean paramBoolean) {
        Bitmap bitmap = response.getBitmap();
        // Volley can deliver onResponse with a null bitmap first, on an immediate cache miss,
        // before the real result arrives, so null is skipped rather than clearing the view.
        if(bitmap!=null) {
            Bitmap roundBitmap =  AppUtil.getRoundCornerImage(FmDetail.resizeImage(bitmap, (int) detail.getResources().getDimension(R.dimen.RoundImageheight_fm),
                    (int) detail.getResources().getDimension(R.dimen.RoundImageheight_fm)), 120);
            userImage.setImageBitmap(roundBitmap);
        }
    }
}
