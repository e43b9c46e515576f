/*
 * Handles message 10012 for the radio fragment by storing the posted carousel list, doubling it
 * and passing it to the image carousel together with the fragment's click listener; other messages
 * are ignored.
 */
package com.prilabex.app.Fragment;

import android.os.Handler;
import android.os.Message;

import com.prilabex.app.basebean.ImageCarouselBean;

import java.util.ArrayList;

class RadioFragmentHandler extends Handler {
    final RadioFragment fragment;

    RadioFragmentHandler(RadioFragment radioFragment) {
        this.fragment=radioFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10012:
                fragment.imageCarouselBeans =  (ArrayList<ImageCarouselBean>) msg.obj;
                if(fragment.imageCarouselBeans!=null && fragment.imageCarouselBeans.size()>0){
                    // 把数据重复一份
                    fragment.imageCarouselBeans.addAll(fragment.imageCarouselBeans);
                    fragment.viewpager_image.setImageCarousel(fragment.imageCarouselBeans, fragment.mAdCycleViewListener);
                }
                break;
        }
    }
}
