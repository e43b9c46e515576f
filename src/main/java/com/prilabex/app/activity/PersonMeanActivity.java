/*
 * Profile screen that fetches the user's information again on every onResume, so edits made in
 * EditMySeftActivity show on return. The views are filled when message 30001 brings a
 * GetUserInfoBean. The three upload slots show the user's small images; clicking one publishes the
 * collected URLs through Constants.paths and opens AlbumItemAty with the slot index as count.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.model.GetUserInfoBean;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的主页：签名、关注数、总里程、最近一次跑步、最近发布的图片
 */
public class PersonMeanActivity extends BaseActivity implements View.OnClickListener {

	TextView mean_title, mean_sign_content, mean_like, mean_move, mean_zuijin_jl, mean_zuijin_time;
	ImageView head;
	ImageView[] upImages = new ImageView[3];
	List<String> imageUrls = new ArrayList<String>();

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 30001:
				showUserInfo((GetUserInfoBean) msg.obj);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_mean);
		findViewById(R.id.activity_selectimg_back).setOnClickListener(this);
		findViewById(R.id.mean_bianji).setOnClickListener(this);
		mean_title = (TextView) findViewById(R.id.mean_title);
		mean_sign_content = (TextView) findViewById(R.id.mean_sign_content);
		mean_like = (TextView) findViewById(R.id.mean_like);
		mean_like.setOnClickListener(this);
		mean_move = (TextView) findViewById(R.id.mean_move);
		mean_zuijin_jl = (TextView) findViewById(R.id.mean_zuijin_jl);
		mean_zuijin_time = (TextView) findViewById(R.id.mean_zuijin_time);
		head = (ImageView) findViewById(R.id.iv_touxiang);
		int[] ids = { R.id.up_image_1, R.id.up_image_2, R.id.up_image_3 };
		for (int i = 0; i < ids.length; i++) {
			upImages[i] = (ImageView) findViewById(ids[i]);
			upImages[i].setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mUserServices.user_information(mHandler);
	}

	void showUserInfo(GetUserInfoBean info) {
		mean_title.setText(info.getNickname());
		mean_sign_content.setText(info.getSign());
		mean_like.setText(info.getTofocuscount());
		// kmcount must be a numeric string, since parseDouble throws otherwise; the parsed value
		// goes through DataFormatUtils.formatDouble2 before km is appended.
		mean_move.setText(DataFormatUtils.formatDouble2(Double.parseDouble(info.getKmcount())) + "km");
		// No recent run time means no recent run, so both texts are cleared rather than left over
		// from an earlier response.
		if (TextUtils.isEmpty(info.getRecentruntime())) {
			mean_zuijin_jl.setText("");
			mean_zuijin_time.setText("");
		} else {
			mean_zuijin_jl.setText(info.getRecentrunkm() + "km");
			mean_zuijin_time.setText(TimeUtil.formatTimeAgo(info.getRecentruntime()));
		}
		// An empty head path leaves whatever image the view already shows.
		if (!TextUtils.isEmpty(info.getUserhead())) {
			bitmapTools.display(head, Constants.IP_ADDRESS + info.getUserhead());
		}
		String[] smalls = { info.getSmall1(), info.getSmall2(), info.getSmall3() };
		// Cleared first because this runs on every resume; only non-empty image paths are added,
		// in slot order.
		imageUrls.clear();
		for (int i = 0; i < smalls.length; i++) {
			if (TextUtils.isEmpty(smalls[i])) {
				// INVISIBLE rather than GONE keeps the empty slot's space, so the other slots stay
				// in place.
				upImages[i].setVisibility(View.INVISIBLE);
			} else {
				upImages[i].setVisibility(View.VISIBLE);
				imageUrls.add(Constants.IP_ADDRESS + smalls[i]);
				bitmapTools.display(upImages[i], Constants.IP_ADDRESS + smalls[i]);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_selectimg_back:
			finish();
			break;
		case R.id.mean_bianji:
			startActivity(new Intent(this, EditMySeftActivity.class));
			break;
		case R.id.mean_like:// 我关注的人
			startActivity(new Intent(this, MyfoucsListActivity.class).putExtra("type", "1"));
			break;
		case R.id.up_image_1:
		case R.id.up_image_2:
		case R.id.up_image_3:
			// This is the same list object, not a copy, so a later showUserInfo call clears and
			// refills the list that Constants.paths points to.
			Constants.paths = imageUrls;
			Intent intent = new Intent(this, AlbumItemAty.class);
			intent.putExtra("count", v.getId() == R.id.up_image_1 ? 0 : v.getId() == R.id.up_image_2 ? 1 : 2);
			startActivity(intent);
			break;
		}
	}
}
