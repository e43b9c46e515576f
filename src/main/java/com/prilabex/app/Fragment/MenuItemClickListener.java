/*
 * Opens the radio detail screen for a tapped menu grid item, passing the chosen MusicMenu under
 * the "MusicMenu" extra.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.prilabex.app.activity.FmDetail;
import com.prilabex.app.model.MusicMenu;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final NormalRunFragment fragment;

    MenuItemClickListener(NormalRunFragment normalRunFragment) {
        this.fragment=normalRunFragment;
    }


    /**
     * 进入电台详情界面的监听器
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The position indexes fragment.memuTypeList, the same list NormalRunHandler hands to the
        // grid adapter, so the two must stay in step.
        MusicMenu item=fragment.memuTypeList.get(position);
        Intent it = new Intent(fragment.context, FmDetail.class);
        it.putExtra("MusicMenu", item);
        fragment.getActivity().startActivity(it);

    }
}
