/*
 * Handles the menus-by-retype array reply. Each MusicMenu is tagged with the retype id, then the
 * list is posted under MSG_WHAT_RADIO_MENU_TYPE_LIST and cached through MusicMenuCacheDao.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.db.MusicMenuCacheDao;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.MessageUtils;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class RadioMenuTypeCallback extends ProgressCallback {
    final MusicServicesImpl service;
    /**
     * The retype id from radio_menu_type_list, copied into every parsed menu.
     */
    final String menuId;
    final Handler handler6;

    RadioMenuTypeCallback(MusicServicesImpl service, Context context, Handler h, String
            menuId, Handler handler6) {
        super(context, h);
        this.service = service;
        this.menuId = menuId;
        this.handler6 = handler6;
    }

    @Override
    public void onArraySuccess(JsonArrayResultBean jsonArrayResultBeanBase2) {
        super.onArraySuccess(jsonArrayResultBeanBase2);
        List<MusicMenu> musicMenuBeanList = jsonArrayResultBeanBase2.listfromJson
                (MusicMenu.class);
        // Null or empty results post and cache nothing.
        if (null != musicMenuBeanList && musicMenuBeanList.size() > 0) {
            int length = musicMenuBeanList.size();
            MusicMenu musicMenu;
            for (int i = 0; i < length; i++) {
                musicMenu = musicMenuBeanList.get(i);
                // Builds a composite id: musicmenuid "7" with menuId "2" becomes "7_2". A menu
                // listed under two retypes therefore gets two different ids in the cache.
                musicMenu.setId(musicMenu.getMusicmenuid() + "_" + menuId);
                musicMenu.setMenuId(menuId);
            }
            MessageUtils.sendMessage(handler6, MusicServicesImpl.MSG_WHAT_RADIO_MENU_TYPE_LIST,
                    musicMenuBeanList);
            MusicMenuCacheDao.getInstance(service.mContext).saveAll(musicMenuBeanList);
        }
    }
}
