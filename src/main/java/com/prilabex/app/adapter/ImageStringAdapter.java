/*
 * List adapter that shows one server image per URL, rounded, with an optional parallel names list.
 * For each row, the names entry is handed to the load listener as its gender value. getView reuses
 * ImageItemView cells through ImageStringViewHolder and starts a fresh load each time a row is
 * bound.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;

import java.util.List;

public class ImageStringAdapter extends BaseAdapter{

    private Context context;
    private List<String> urls;
    private List<String> names;

    public ImageStringAdapter(Context context, List<String> urls){
        this.context = context;
        this.urls = urls;
    }

    public ImageStringAdapter(Context context, List<String> urls, List<String> names){
        this.context = context;
        this.urls = urls;
        this.names = names;
    }

    private void loadImage(ImageView image, String url, String gender){
        // Each url is relative and is appended to Constants.IP_ADDRESS before loading.
        MyApplication.bitmapTools.load(Constants.IP_ADDRESS + url, new StringImageLoadListener(this, image, gender));
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object getItem(int i) {
        return urls.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageStringViewHolder holder;
        if(view == null){
            view = new ImageItemView(context);
            holder = new ImageStringViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.image);
            view.setTag(holder);
        }else {
            holder = (ImageStringViewHolder) view.getTag();
        }

        // A names list must be at least as long as urls, since it is read at the same index.
        // Without names, null is passed, so a failed load shows the default head.
        loadImage(holder.image, urls.get(i), names == null ? null : names.get(i));

        return view;
    }
}
