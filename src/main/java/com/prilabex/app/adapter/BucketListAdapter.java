/*
 * List adapter that shows image buckets in a grid, one cell per bucket with its name, its image
 * count and its first image as the thumbnail. Views are recycled through a BucketViewHolder kept
 * in each view's tag. Thumbnails load asynchronously through a BitmapCache owned by the adapter.
 * Results come back through BucketImageLoadListener, which compares each view's tag before setting
 * the image.
 */
package com.prilabex.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.pullview.util.BitmapCache;
import com.prilabex.app.pullview.util.ImageBucket;
import com.prilabex.app.pullview.util.ImageLoadCallback;

import java.util.List;

public class BucketListAdapter extends BaseAdapter {

    final String tag = getClass().getSimpleName();
    List<ImageBucket> buckets;
    BitmapCache bitmapCache;
    Activity activity;

    /**
     * One callback is shared by all cells; it relies on each thumbnail's tag to tell which load is
     * current.
     */
    ImageLoadCallback bitmapListener = new BucketImageLoadListener(this);

    public BucketListAdapter(Activity activity, List<ImageBucket> buckets) {
        this.activity = activity;
        this.buckets = buckets;
        this.bitmapCache = new BitmapCache();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing.
        return buckets != null ? buckets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem returns no data for any position, so bucket data is only reachable through the
        // buckets list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BucketViewHolder bbuViewHolder = null;
        if (convertView == null) {
            bbuViewHolder = new BucketViewHolder(this);

            convertView = View.inflate(activity, R.layout.bucketgridview_item, null);
            bbuViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.bucket_img);
            bbuViewHolder.checkIcon = (ImageView) convertView.findViewById(R.id.bucket_check);
            bbuViewHolder.nameText = (TextView) convertView.findViewById(R.id.bucket_name);
            bbuViewHolder.countText = (TextView) convertView.findViewById(R.id.bucket_count);

            // The holder is stored in the tag so a recycled view skips inflation and the
            // findViewById lookups.
            convertView.setTag(bbuViewHolder);
        } else {
            bbuViewHolder = (BucketViewHolder) convertView.getTag();
        }

        ImageBucket item = buckets.get(position);
        // Concatenating with an empty string turns the int into text; passing the int alone would
        // be read as a string resource id.
        bbuViewHolder.countText.setText("" + item.count);
        bbuViewHolder.nameText.setText(item.bucketName);
        bbuViewHolder.checkIcon.setVisibility(View.GONE);// 隐藏掉图片上的勾选

        if (item.imageList != null && item.imageList.size() > 0) {
            String thumbPath = item.imageList.get(0).thumbnailPath;
            String sourcePath = item.imageList.get(0).imagePath;

            // The tag is set before the load starts so the callback can compare against it and
            // ignore results meant for an earlier binding.
            bbuViewHolder.thumbnail.setTag(sourcePath);
            bitmapCache.displayBmp(bbuViewHolder.thumbnail, thumbPath, sourcePath, bitmapListener);
        } else {
            // A bucket with no images clears the thumbnail, so a recycled view does not keep the
            // previous bucket's picture.
            bbuViewHolder.thumbnail.setImageBitmap(null);
        }
        return convertView;

    }
}
