/*
 * Fills the profile fragment's views from a GetUserInfoBean carried in message 30001: nickname,
 * age with a year suffix, up to three run-type labels, focus count, kilometres, avatar and a
 * gender-specific title icon. It then saves the bean through mUserServices. Other message codes
 * are ignored.
 */
package com.prilabex.app.Fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.model.GetUserInfoBean;
import com.prilabex.app.utils.DataFormatUtils;

class MeInfoHandler extends Handler {
	final MeFragment fragment;

	MeInfoHandler(MeFragment mefragment) {
		fragment = mefragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 30001:
			GetUserInfoBean userinfo = (GetUserInfoBean) msg.obj;
			String username = userinfo.getNickname();
			fragment.mean_name.setText(username);
			String  age=userinfo.getAge() + fragment.getResources().getString(R.string.year_old);
			fragment.mean_age.setText( age);
			// 按跑步类型的数量显示标题标签
			if (0  != userinfo.getRuntype().size()) {
				if (userinfo.getRuntype().size() == 1) {
				}
				if (userinfo.getRuntype().size() == 2) {
					fragment.mean_title_1.setVisibility(View.VISIBLE);
					fragment.mean_title_1.setText((CharSequence) userinfo
							.getRuntype().get(1));
				}
				if (userinfo.getRuntype().size() == 3) {
					fragment.mean_title_1.setVisibility(View.VISIBLE);
					fragment.mean_title_2.setVisibility(View.VISIBLE);
					fragment.mean_title_1.setText((CharSequence) userinfo
							.getRuntype().get(1));
					fragment.mean_title_2.setText((CharSequence) userinfo
							.getRuntype().get(2));
				}

				if (userinfo.getRuntype().size() >= 4) {
					fragment.mean_title_1.setVisibility(View.VISIBLE);
					fragment.mean_title_2.setVisibility(View.VISIBLE);
					fragment.mean_title_3.setVisibility(View.VISIBLE);
					fragment.mean_title_1.setText((CharSequence) userinfo
							.getRuntype().get(1));
					fragment.mean_title_2.setText((CharSequence) userinfo
							.getRuntype().get(2));
					fragment.mean_title_3.setText((CharSequence) userinfo
							.getRuntype().get(3));
				}
			}
			String tofocuscount = userinfo.getTofocuscount();
			fragment.mean_like_num.setText(tofocuscount);
			// 跑步公里数km
			String kmcount = userinfo.getKmcount();
			// parseDouble throws on a null or non-numeric kmcount, which ends handling before the
			// avatar and save steps.
			double   distanceTwoDot = Double.parseDouble(kmcount);
			String formatDouble2 = DataFormatUtils.formatDouble2(distanceTwoDot);
			fragment.mean_move_num.setText(formatDouble2+ "km");

			// 设置头像
			String headUrl = userinfo.getUserhead();
			// A non-empty head url is loaded through setBg. Otherwise gender "2" picks the female
			// default and any other value the male one; equals is called on getGender(), so it
			// must not be null here.
			if (!TextUtils.isEmpty(headUrl)) {
				fragment.setBg(fragment.iv,headUrl);
			} else {
				// 如果没有头像则显示默认图标
				if (userinfo.getGender().equals("2")) {
					fragment.iv
							.setBackgroundResource(R.drawable.default_header_woman);
				} else {
					fragment.iv
							.setBackgroundResource(R.drawable.default_header_man);
				}
			}
			// 设置标题栏栏目

			if(TextUtils.equals("2", userinfo.getGender())){
				fragment.mean_title_image.setBackgroundResource(R.drawable.icon_mean_title_woman);
			}else{
				fragment.mean_title_image.setBackgroundResource(R.drawable.icon_mean_title_man);
			}
			// 保存用户信息
			fragment.mUserServices.saveUserInfomation(userinfo);

			break;

		default:
			break;
		}
	}
}
