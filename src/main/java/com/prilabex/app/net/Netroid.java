/*
 * Owns one shared Netroid request queue, image loader and file downloader as statics. init builds
 * them once, with a disk cache at Constants.cacheFilePath, and starts the queue. download then
 * queues a file transfer and returns its controller. init must run before download, because
 * fileDownloader is null until then.
 */
package com.prilabex.app.net;

import android.content.Context;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.RequestQueue;
import com.duowan.mobile.netroid.cache.BitmapImageCache;
import com.duowan.mobile.netroid.cache.DiskCache;
import com.duowan.mobile.netroid.stack.HurlStack;
import com.duowan.mobile.netroid.toolbox.BasicNetwork;
import com.duowan.mobile.netroid.toolbox.FileDownloader;
import com.duowan.mobile.netroid.toolbox.ImageLoader;
import com.prilabex.app.Constants;

import java.io.File;

/**
 * The Netroid Manager.
 */
public class Netroid {

    private static FileDownloader fileDownloader;

    private static ImageLoader imageLoader;

    private static RequestQueue requestQueue;

    /**
     * Netroid configuration constants.
     */
    public class Const {
        /** In-memory bitmap cache size in bytes. */
        public static final int HTTP_MEMORY_CACHE_SIZE = 2 * 1024 * 1024;

        /** Sets the amount of disk cache space in bytes to use. */
        public static final int HTTP_DISK_CACHE_SIZE = 50 * 1024 * 1024;

        /** User-Agent for HTTP requests. */
        public static final String USER_AGENT = "netroid.cn";
    }

    /**
     * Returns the controller used to pause, resume or discard the queued transfer;
     * downloadListener receives the transfer callbacks.
     */
    public static FileDownloader.DownloadController download(String storeFilePath,
                                                             String downloadUrl, Listener<Void> downloadListener) {
        return fileDownloader.add(storeFilePath, downloadUrl, downloadListener);
    }

    public static void init(Context context) {
        // A second call throws IllegalStateException instead of building a second queue.
        if (requestQueue != null)
            throw new IllegalStateException("initialized");

        HurlStack stack = new HurlStack(Const.USER_AGENT, null);
        BasicNetwork network = new BasicNetwork(stack,
                "UTF-8");
        // Disk cache capped at HTTP_DISK_CACHE_SIZE, 50 * 1024 * 1024 = 52,428,800 bytes, with a
        // pool size of 4.
        requestQueue = new RequestQueue(network, 4, new DiskCache(
        			new File(Constants.cacheFilePath), Const.HTTP_DISK_CACHE_SIZE));

        // Bitmaps are kept in memory up to 2 * 1024 * 1024 = 2,097,152 bytes.
        imageLoader = new ImageLoader(requestQueue, new BitmapImageCache(
                Const.HTTP_MEMORY_CACHE_SIZE));

        // The 1 limits how many file downloads run in parallel.
        fileDownloader = new FileDownloader(requestQueue, 1);

        // Started last, after every consumer of the queue has been built.
        requestQueue.start();
    }
}
