/*
 * Applies results posted to the normal run fragment: message 10013 rebuilds the radio buttons from
 * a list of radio types, and message 10014 puts a new adapter on the menu grid for a list of
 * menus.
 */
package com.prilabex.app.Fragment;

import android.os.Handler;
import android.os.Message;

import com.prilabex.app.adapter.MusicMenuGridAdapter;
import com.prilabex.app.basebean.RadioTypeBean;
import com.prilabex.app.model.MusicMenu;

import java.util.ArrayList;

class NormalRunHandler extends Handler {
    final NormalRunFragment fragment;

    NormalRunHandler(NormalRunFragment normalRunFragment) {
        this.fragment=normalRunFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10013:
                ArrayList<RadioTypeBean> menuList = (ArrayList<RadioTypeBean>) msg.obj;
                // An empty or null list keeps the existing buttons; otherwise the old buttons are
                // removed before new ones are added, so they are not duplicated.
                if (menuList != null && menuList.size() > 0) {
                    fragment.radio_group.removeAllViews(); //清空RadioGroup
                    fragment.dynamicAddRadioButton(menuList);		//加载RadioGroup
                }
                break;
            case 10014:
                // The field is updated even for an empty or null list, but a new adapter is built
                // only when the list has entries.
                fragment.memuTypeList =(ArrayList<MusicMenu>) msg.obj;
                if(fragment.memuTypeList!=null && fragment.memuTypeList.size()>0){
                    fragment.adapter = new MusicMenuGridAdapter(fragment.context,
                            fragment.memuTypeList, fragment.isChinese);
                    fragment.radio_gridview.setAdapter(fragment.adapter);
                }
                break;
            default:
                break;
        }
    }
}
