/*
 * Fetches the sub-menus of one music menu. Each parsed MusicMenu is tagged with the parent menuId,
 * the list is posted to the result handler as message 10015, and then it is saved in the local
 * menu cache. A null or empty result sends and saves nothing.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.MessageUtils;
import com.prilabex.app.db.MusicMenuCacheDao;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class MusicMenuCallback extends ProgressCallback {
	final Handler resultHandler;
	final MusicServicesImpl service;
	final String menuId;

	MusicMenuCallback(MusicServicesImpl service, Context context, Handler handler, String menuId, Handler handler2) {
		super(context, handler);
		this.service = service;
		this.menuId = menuId;
		this.resultHandler = handler2;
	}

	@Override
	public void onSuccess(JsonArrayResultBean bean) {
		super.onSuccess(bean);
		List musicMenuList = null;
		musicMenuList = bean.listfromJson(MusicMenu.class);
		if (musicMenuList != null && musicMenuList.size() > 0) {

			// Each menu's id is made unique per parent menu
			for (Object musicMenu : musicMenuList) {
				MusicMenu menu = (MusicMenu) musicMenu;
				// For example, musicmenuid 7 under menuId "3" becomes id "7_3", so the same menu
				// listed under two parents gets two distinct ids.
				menu.setId(menu.getMusicmenuid() + "_" + menuId);
				menu.setMenuId(menuId);
			}

			MessageUtils.send(resultHandler, 10015, musicMenuList);
			MusicMenuCacheDao.getInstance(service.mContext).saveAll(musicMenuList);
		}

	}
}
