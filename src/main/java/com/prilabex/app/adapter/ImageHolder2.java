package com.prilabex.app.adapter;

import android.widget.ImageView;

class ImageHolder2 {

    ImageView image;
}
