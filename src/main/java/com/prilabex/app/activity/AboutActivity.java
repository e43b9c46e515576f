/*
 * Shows the about screen: it injects its views, writes the version label and draws a rounded head
 * icon. Clicks on the back text finish the activity. Each of the two share rows opens the rl_bg
 * overlay and loads its own asset image into iv_erweima. Tapping the overlay hides it again.
 */
package com.prilabex.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.DeviceInfoHelper;

import java.io.IOException;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

public class AboutActivity extends BaseActivity implements OnClickListener{

	@ViewInject(R.id.activity_selectimg_back)
	TextView activity_selectimg_back;
	@ViewInject(R.id.version_code)
	private TextView version_code;
	@ViewInject(R.id.image_1)
	ImageView image_1;
	
	@ViewInject(R.id.ll_wechat)
	LinearLayout ll_wechat;
	@ViewInject(R.id.ll_sina)
	LinearLayout ll_sina;
	@ViewInject(R.id.rl_bg)
	RelativeLayout rl_bg;
	@ViewInject(R.id.iv_erweima)
	ImageView iv_erweima;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Injection must come after setContentView so the annotated fields resolve against the
		// inflated layout; the setOnClickListener calls below would hit null fields otherwise.
		ViewInjector.inject(this);
		
		activity_selectimg_back.setOnClickListener(this);
		ll_wechat.setOnClickListener(this);
		ll_sina.setOnClickListener(this);
		rl_bg.setOnClickListener(this);
		
		// The label is the resource prefix string followed directly by the version name from
		// DeviceInfoHelper, with no separator added here.
		version_code.setText(getResources().getString(R.string.version_code)+DeviceInfoHelper.getVersionName(this));	
		Bitmap bmpWeb = BitmapFactory.decodeResource(getResources(), R.drawable.head_icon);
		// The bitmap decoded from head_icon is rounded by AppUtil.getRoundCornerImage with 120 as
		// its rounding argument, then set as the ImageView background rather than its image.
		Drawable wlevel = new BitmapDrawable(AppUtil.getRoundCornerImage(bmpWeb,120));
		image_1.setBackgroundDrawable(wlevel);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_selectimg_back:
			finish();
			break;
			
		case R.id.ll_wechat://wechat
			// The overlay is made visible before decoding, so if opening the asset throws, the
			// overlay still shows whatever image iv_erweima held before.
			rl_bg.setVisibility(View.VISIBLE);
			try {
				Bitmap imgRt2 = BitmapFactory.decodeStream(getAssets().open("wechat_two_code.jpg")); 
				iv_erweima.setImageBitmap(imgRt2);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_sina://sina
			rl_bg.setVisibility(View.VISIBLE);
			try {
				Bitmap imgRt2 = BitmapFactory.decodeStream(getAssets().open("sina_two_code.jpg")); 
				iv_erweima.setImageBitmap(imgRt2);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case R.id.rl_bg:
			// GONE rather than INVISIBLE, so the closed overlay takes no layout space.
			rl_bg.setVisibility(View.GONE);
			break;
			
		default:
			break;
		}
	}
	
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

		}
	};
}
