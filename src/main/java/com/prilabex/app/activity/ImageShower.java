/*
 * Shows the image named by the "imageurl" intent extra full screen, with a dialog over it for the
 * first two seconds; any touch closes the screen.
 */
package com.prilabex.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prilabex.app.R;
import com.prilabex.app.view.CustomDialog;

public class ImageShower extends BaseActivity {
    private ImageView img;

    /**
     * Loads the image at the given address into the target view through bitmapTools.
     */
    private void displayImage(String imageUrl, View target) {
        bitmapTools.display(target, imageUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.img_shower);

        String imageurl = getIntent().getStringExtra("imageurl");
        ImageView v = (ImageView) findViewById(R.id.img);
        img = new ImageView(this);
        img.setBackgroundColor(Color.BLACK);
        img.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        displayImage(imageurl, v);

        final CustomDialog dialog = new CustomDialog(ImageShower.this);
        // Touches outside cannot close the dialog; it dismisses itself after 2000 ms.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);
    }

    /**
     * Any touch that reaches the activity finishes it and is reported as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

}
