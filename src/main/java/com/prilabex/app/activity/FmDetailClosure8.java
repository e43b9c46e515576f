package com.prilabex.app.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.prilabex.app.Constants;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.FileUtils;

class FmDetailClosure8
    implements ImageLoader.ImageListener
{

    FmDetailClosure8(FmDetail fmdetail, ImageView imageview)
    {
        outer = fmdetail;
        userImg = imageview;
    }

    @Override
    @TargetApi(16)
    public void onErrorResponse(VolleyError volleyerror)
    {
        if(FileUtils.isCacheExist((new StringBuilder()).append(outer.musicMenu.getMusicmenuid()).append(".JPEG").toString()))
        {
            Bitmap bitmap = BitmapFactory.decodeFile((new StringBuilder()).append(Constants.imageFilePath).append("/").append(outer.musicMenu.getMusicmenuid()).append(".JPEG").toString());
            BitmapDrawable bitmapdrawable = new BitmapDrawable(bitmap);
            userImg.setBackgroundDrawable(bitmapdrawable);
            userImg.setImageBitmap(AppUtil.getRoundCornerImage(FmDetail.resizeImage(bitmap, (int)outer.getResources().getDimension(0x7f0a001d), (int)outer.getResources().getDimension(0x7f0a001d)), 120));
        } else
        {
            Bitmap bitmap1 = BitmapFactory.decodeResource(outer.getResources(), 0x7f02016f);
            BitmapDrawable bitmapdrawable1 = new BitmapDrawable(AppUtil.getRoundCornerImage(bitmap1, 120));
            userImg.setBackgroundDrawable(bitmapdrawable1);
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer imagecontainer, boolean flag)
    {
        Bitmap bitmap = imagecontainer.getBitmap();
        if(bitmap != null)
        {
            Bitmap bitmap1 = AppUtil.getRoundCornerImage(FmDetail.resizeImage(bitmap, (int)outer.getResources().getDimension(0x7f0a001d), (int)outer.getResources().getDimension(0x7f0a001d)), 120);
            userImg.setImageBitmap(bitmap1);
        }
    }

    final FmDetail outer;
    final ImageView userImg;
}
