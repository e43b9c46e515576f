/*
 * Opens the detail screen for a tapped activity item by wrapping the clicked bean in an intent and
 * starting it from the owning fragment's activity.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;

import com.prilabex.app.activity.ActivityDetail;
import com.prilabex.app.adapter.ActSelectCallback;
import com.prilabex.app.model.RpActInfoBean;

// Item点击事件
class ActivityItemClickListener implements ActSelectCallback {
    final ActFragment fragment;

    ActivityItemClickListener(ActFragment actFragment) {
        this.fragment=actFragment;
    }



    @Override
    public void onActClick(RpActInfoBean rpActInfoBean) {
        Intent intent = new Intent(fragment.getActivity(), ActivityDetail.class);
        // The bean travels under the key "rpact", so any screen that reads it must use that exact
        // key.
        intent.putExtra("rpact", rpActInfoBean);
        fragment.getActivity().startActivity(intent);

    }
}
