/*
 * Loads the top-level music menu list into the application. On a non-empty success the whole list
 * is stored, and the first menu's id becomes both the temporary and the last-played menu id; that
 * id is also sent as message 10002. An empty result or a failure stores an empty list instead.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.MyApplication;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.MessageUtils;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class MusicMenuListCallback extends ProgressCallback {
	final MusicServicesImpl service;
	final MyApplication application;
	final Handler resultHandler;

	MusicMenuListCallback(MusicServicesImpl service, Context context, Handler handler, MyApplication application, Handler handler2) {
		super(context, handler);
		this.service = service;
		this.application = application;
		this.resultHandler = handler2;
	}

	@Override
	public void onSuccess(JsonArrayResultBean bean) {
		super.onSuccess(bean);
		List musicMenuList = bean.listfromJson(MusicMenu.class);
		if (musicMenuList.size() > 0) {
			application.setMusicMenuList(musicMenuList);
			MusicMenu menu = (MusicMenu) musicMenuList.get(0);
			application.setTempMusicMenuId(menu.getMusicmenuid());
			application.setLastPlayMenuId(menu.getMusicmenuid());
			// The id is boxed as an Integer here, while onFail sends an empty string under the
			// same code, so the receiver must check the object's type.
			MessageUtils.send(resultHandler, 10002, Integer.valueOf(menu.getMusicmenuid()));
		} else {
			application.setMusicMenuList(new ArrayList());
		}

	}

	@Override
	public void onFail(JsonArrayResultBean bean) {
		super.onFail(bean);
		application.setMusicMenuList(new ArrayList());
		MessageUtils.send(resultHandler, 10002, "");
	}
}
