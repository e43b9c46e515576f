/*
 * LinearLayout that inflates one of three share-gallery layouts into itself, chosen by how many
 * image paths it is given. It then looks up the view with id imagethree.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prilabex.app.R;

import java.util.ArrayList;

public class PhotoGridView_backup extends LinearLayout {

    private View contentView;
    private ImageView image;
    private ArrayList<String> imagePaths;
    private Context context;
    public PhotoGridView_backup(ArrayList<String> imagePaths,Context context) {
        super(context);
        this.imagePaths=imagePaths;
        this.context=context;
        inflateLayout(context);

    }

    private void inflateLayout(Context context) {
        // Exactly two paths select mime_share_3gallery_layout, more than two select
        // mime_share_2gallery_layout, and zero or one use mime_share_1gallery_layout. A null list
        // throws here because size() is called directly.
        if(imagePaths.size()==2){
            contentView = LayoutInflater.from(this.context).inflate(R.layout.mime_share_3gallery_layout, this, true);
        }else if(imagePaths.size()>2){
            contentView = LayoutInflater.from(this.context).inflate(R.layout.mime_share_2gallery_layout, this, true);
        }else{
            contentView = LayoutInflater.from(this.context).inflate(R.layout.mime_share_1gallery_layout, this, true);
        }
         image = (ImageView) contentView.findViewById(R.id.imagethree);
    }
}
