// Stand-in for ShareSDK's WechatHandlerActivity: hands the WeChat client's request (in the starting intent) to the app, then closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
	/** The request: WeChat asks the app for a message, or hands it one to show. */
	public static final String EXTRA_COMMAND = "_wxapi_command_type";
	public static final int COMMAND_GET_MESSAGE = 3;
	public static final int COMMAND_SHOW_MESSAGE = 4;
	/** The app data of a message to show (a WXAppExtendObject). */
	public static final String EXTRA_EXT_INFO = "_wxappextendobject_extInfo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		WXMediaMessage msg = new WXMediaMessage();
		if (intent.hasExtra(EXTRA_EXT_INFO)) {
			WXAppExtendObject obj = new WXAppExtendObject();
			obj.extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
			msg.mediaObject = obj;
		}
		switch (intent.getIntExtra(EXTRA_COMMAND, 0)) {
		case COMMAND_GET_MESSAGE:
			onGetMessageFromWXReq(msg);
			break;
		case COMMAND_SHOW_MESSAGE:
			onShowMessageFromWXReq(msg);
			break;
		}
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage msg) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage msg) {
	}
}
