/*
 * Reacts to a menu type radio button being checked. The checked view id serves as the menu id: it
 * is first passed as a string to fragment.getMenuTypeList, then used to read cached menus, which
 * are posted to the fragment's handler as message 10014 for NormalRunHandler to show in the grid.
 */
package com.prilabex.app.Fragment;

import android.widget.RadioGroup;

import com.prilabex.app.db.MusicMenuCacheDao;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.MessageUtils;

import java.util.List;

class MenuTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final NormalRunFragment fragment;

    MenuTypeCheckListener(NormalRunFragment normalRunFragment) {
        this.fragment=normalRunFragment;
    }
    /**
     * RadioGroup选择事件
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 通过条目主键获取详细详细
        fragment.getMenuTypeList(checkedId+"");
        // The cached list may be empty; NormalRunHandler only builds a new grid adapter when it
        // has entries.
        List<MusicMenu> memuTypeList=MusicMenuCacheDao.getInstance(fragment.context).findByMenuId(checkedId);
        MessageUtils.sendMessage(fragment.handler, 10014, memuTypeList);
    }

}
