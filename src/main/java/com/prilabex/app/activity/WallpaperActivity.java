/*
 * Full-screen live sport panel that can appear over the lock screen and wake and keep the display
 * on. It registers its own Handler with the application object; each message must carry a
 * SportDataBean in obj, whose values fill the distance, peisu, time and heart rate text views.
 * Tapping the layout closes the screen.
 */
package com.prilabex.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.basebean.SportDataBean;

public class WallpaperActivity extends Activity {

	private ImageView close;
	WallpaperActivity context;

	private RelativeLayout layout;

	TextView distance;
	TextView peisu;
	TextView time;
	TextView heartRate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// These flags let the window show over the keyguard, dismiss it, turn the screen on and
		// keep it on while the window is shown.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

		setContentView(R.layout.wallpaper_activity);

		layout = (RelativeLayout) findViewById(R.id.layout);
		distance = (TextView) findViewById(R.id.distance);
		peisu = (TextView) findViewById(R.id.peisu);
		time = (TextView) findViewById(R.id.time);
		heartRate = (TextView) findViewById(R.id.heartRate);
		close = (ImageView) findViewById(R.id.close);

		// A tap anywhere on the root layout closes the panel.
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				context.finish();
				
			}
		});
		
		((MyApplication) getApplication()).setHandler(handler);

	}

	/**
	 * Casts obj without checking msg.what, so any message whose obj is not a SportDataBean throws
	 * a ClassCastException.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			SportDataBean sportDataBean = (SportDataBean) msg.obj;
			// The distance is turned into text by concatenation; the other three fields go to
			// setText directly.
			distance.setText(sportDataBean.getCurrentDistance() + "");
			peisu.setText(sportDataBean.getPeisu());
			time.setText(sportDataBean.getSportTime());
			heartRate.setText(sportDataBean.getHeartRate());
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the keep-screen-on flag set in onCreate.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
