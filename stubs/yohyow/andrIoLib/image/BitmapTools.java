// Stands in for the yohyow andrIoLib library (image: loads images with volley's ImageLoader and a memory cache).
package yohyow.andrIoLib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

import yohyow.andrIoLib.bitmap.BitmapDisplayConfig;
import yohyow.andrIoLib.bitmap.callback.BitmapLoadCallBack;
import yohyow.andrIoLib.bitmap.callback.BitmapLoadFrom;

public class BitmapTools {

    private static Context appContext;
    private static RequestQueue queue;
    private static ImageLoader imageLoader;

    /** The request last made for each view, cancelled when the view is given another image (recycled list rows). */
    private final Map<View, ImageLoader.ImageContainer> requests = new WeakHashMap<View, ImageLoader.ImageContainer>();

    public BitmapTools(Context context) {
        init(context);
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (imageLoader != null && appContext == app) {
            return;
        }
        if (queue != null) {
            queue.stop();
        }
        appContext = app;
        queue = new RequestQueue(new DiskBasedCache(new File(app.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        queue.start();
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
        imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /** Loads url into an ImageView, or as the background of any other view. */
    public void display(View container, String url) {
        get(container, url, new ViewImageListener(container));
    }

    public void display(View container, String url, BitmapDisplayConfig config) {
        display(container, url);
    }

    public <T extends View> void display(final T container, final String url, final BitmapLoadCallBack<T> callBack,
            final BitmapDisplayConfig config) {
        if (callBack == null) {
            display(container, url);
            return;
        }
        get(container, url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    callBack.onLoadCompleted(container, url, response.getBitmap(), config,
                            isImmediate ? BitmapLoadFrom.MEMORY_CACHE : BitmapLoadFrom.URI);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.onLoadCompleted(container, url, new BitmapDrawable(container.getResources(),
                        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
            }
        });
    }

    public void displayWithCallback(View container, String url, ImageLoader.ImageListener listener,
            BitmapDisplayConfig config) {
        get(container, url, listener);
    }

    public void loadImage(View container, String url, ImageLoader.ImageListener listener, BitmapDisplayConfig config) {
        get(container, url, listener);
    }

    public void loadImage(ImageView container, String url) {
        display(container, url);
    }

    public void loadImage(String url, ImageLoader.ImageListener listener) {
        get(null, url, listener);
    }

    public void load(String url, ImageLoader.ImageListener listener) {
        get(null, url, listener);
    }

    public void loadBitmap(String url, ImageLoader.ImageListener listener) {
        get(null, url, listener);
    }

    public void loadBitmap(String url, ImageLoader.ImageListener listener, BitmapDisplayConfig config) {
        get(null, url, listener);
    }

    private void get(View container, String url, ImageLoader.ImageListener listener) {
        if (container != null) {
            ImageLoader.ImageContainer previous = requests.remove(container);
            if (previous != null) {
                previous.cancelRequest();
            }
        }
        if (TextUtils.isEmpty(url)) {
            listener.onErrorResponse(new VolleyError("empty image url"));
            return;
        }
        ImageLoader.ImageContainer request = imageLoader.get(url, listener);
        if (container != null) {
            requests.put(container, request);
        }
    }

    static class ViewImageListener implements ImageLoader.ImageListener {
        final View view;

        ViewImageListener(View view) {
            this.view = view;
        }

        @Override
        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
            Bitmap bitmap = response.getBitmap();
            if (bitmap == null) {
                return;
            }
            if (view instanceof ImageView) {
                ((ImageView) view).setImageBitmap(bitmap);
            } else {
                view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
        }
    }
}
