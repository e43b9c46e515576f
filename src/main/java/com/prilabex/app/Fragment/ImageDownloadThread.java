/*
 * Background thread that fetches every thumbnail in the fragment's list and saves each bitmap
 * under the folder value held in Constants.IS_FIND_OR_CARE. It then clears isRefresh, so later
 * 20003 messages do not start another download.
 */
package com.prilabex.app.Fragment;

import android.graphics.Bitmap;

import com.prilabex.app.Constants;
import com.prilabex.app.imageload.util.ImageLoader;
import com.prilabex.app.utils.FileUtils;

class ImageDownloadThread extends Thread {
    final FindoutHandler handler;

    ImageDownloadThread(FindoutHandler findouthandler) {
        handler = findouthandler;
    }

    @Override
    public void run() {
        FileUtils.mkFile();
        for (int i = 0; i < handler.fragment.list.size(); i++) {
            for (int j = 0; j < handler.fragment.list.get(i).getImagelist().size(); j++) {//获取到所有的缩略图
                String url = handler.fragment.list.get(i).getImagelist().get(j).getSmallurl();
                String[] splits = url.split("/");
                // The file name is the last path segment of the url: "img/2/a.jpg" gives "a.jpg".
                String imageName = splits[splits.length - 1];
                ImageLoader imageloader = new ImageLoader(handler.fragment.mActivity);
                Bitmap b = imageloader.loadBitmap(Constants.IP_ADDRESS + url);
                FileUtils.saveFmBitmap_find(b,
                        Constants.IS_FIND_OR_CARE, String.valueOf(imageName));
            }
        }
        handler.fragment.isRefresh = false;
    }
}
