/*
 * Moves the radio ViewPager to match the checked button: the normal run button shows page 0 and
 * the rhythm run button page 1, while any other id is ignored.
 */
package com.prilabex.app.Fragment;

import android.widget.RadioGroup;

import com.prilabex.app.R;

// 点击RadioButton 改变ViewPage的界面
class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    final RadioFragment fragment;
    RadioGroupCheckListener(RadioFragment radioFragment) {
        this.fragment=radioFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 通过resId识别
        if (checkedId == R.id.normal_run_rb) {
            fragment.viewPager_radio.setCurrentItem(0);
        } else if (checkedId == R.id.rhythm_run_rb) {
            fragment.viewPager_radio.setCurrentItem(1);
        }
    }
}
