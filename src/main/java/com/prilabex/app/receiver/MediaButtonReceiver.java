/*
 * Turns media button broadcasts into a start-service intent for the player action in this package,
 * carrying an int flag: 2 for hook, play-pause and play, 1 for pause and stop, 4 for next and 3
 * for previous. Only key-down events count, so each press acts once, and any other key is ignored.
 */
package com.prilabex.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * 耳机/媒体按键：播放暂停、上一首、下一首，交给播放服务处理
 */
public class MediaButtonReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
			return;
		}
		KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		// Each press sends both down and up events; acting on down only stops a press from being
		// handled twice.
		if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
			return;
		}
		// Every key that is handled assigns the flag; the default branch returns before the intent
		// is built.
		int flag;
		switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_HEADSETHOOK:
			case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
			case KeyEvent.KEYCODE_MEDIA_PLAY:
				flag = 2;
				break;
			case KeyEvent.KEYCODE_MEDIA_PAUSE:
			case KeyEvent.KEYCODE_MEDIA_STOP:
				flag = 1;
				break;
			case KeyEvent.KEYCODE_MEDIA_NEXT:
				flag = 4;
				break;
			case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
				flag = 3;
				break;
			default:
				return;
		}
		Intent service = new Intent("com.prilabex.app.service.mediaplayer");
		// Setting the package makes the action intent explicit to this app, which startService
		// needs from Android 5.0 onward.
		service.setPackage(context.getPackageName());
		service.putExtra("flag", flag);
		context.startService(service);
	}
}
