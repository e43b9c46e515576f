/*
 * Grid cell view that inflates image_item_grid directly into itself, so the cell's ImageView with
 * id image can be found from this view.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilabex.app.R;

public class ImageItemView extends LinearLayout {

    private Context context;
    private View root;

    private ImageView image;


    public ImageItemView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, inflate returns this view, the parent, rather than the layout's
        // own root.
        root = LayoutInflater.from(this.context).inflate(R.layout.image_item_grid, this, true);
        image = (ImageView) root.findViewById(R.id.image);
    }
}
