/*
 * Runs the settings screen: three switches mirror boolean preferences, rows open feedback, about,
 * the store page, cache clearing and an update check, and a button logs out. onCreate posts two
 * messages to mHandler, so the cache size readout and the update check run on the main thread
 * after onCreate returns. Clearing goes from a confirm dialog to permissionCheck to
 * getSDCardOperatonPermissionSuccess, which deletes six cache folders and the downloaded-song
 * records. Logout removes three ShareSDK accounts, clears the in-memory user, finishes every
 * activity in MyApplication.activeActivityList and opens LoginActivity.
 */
package com.prilabex.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.db.DownloadedSongDao;
import com.prilabex.app.db.UserInfoDao;
import com.prilabex.app.servicesImpl.BaseServicesImpl;
import com.prilabex.app.utils.CustomDialogBuilder;
import com.prilabex.app.utils.FileUtils;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.view.SlipButton;
import com.prilabex.app.view.SwitchChangeListener;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;

import java.io.File;
import java.math.BigDecimal;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;
import yohyow.andrIoLib.db.DbException;

/**
 * my_set 我的设置
 */
@SuppressLint("NewApi")
public class MySetActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.activity_selectimg_back)
	TextView activity_selectimg_back; //返回

	@ViewInject(R.id.save_pic_1)
	private SlipButton save_pic_1;//运动中保持屏幕常亮
	@ViewInject(R.id.save_pic_2)
	private SlipButton save_pic_2;//是否在移动网络下听音乐
	@ViewInject(R.id.save_pic_3)
	private SlipButton save_pic_3;//是否在移动网络下下载音乐
	SharedPreferencesHelper sharedPreferencesHelper;
	
	@ViewInject(R.id.group_layout_06)
	private RelativeLayout group_layout_06;
	
	@ViewInject(R.id.group_layout_07)
	private RelativeLayout group_layout_07;
	
	@ViewInject(R.id.group_layout_08)
	private RelativeLayout group_layout_08;
	
	@ViewInject(R.id.group_layout_09)
	private RelativeLayout group_layout_09;

	@ViewInject(R.id.zx_button)
	private Button zx_button;

	@ViewInject(R.id.group_layout_checkUpdate)
	private RelativeLayout group_layout_checkUpdate;

	@ViewInject(R.id.new_version_tips)
	ImageView mNewVersionTips;

	@ViewInject(R.id.new_version)
	TextView mNewVersion;
	
	@ViewInject(R.id.cache_Size)
	TextView activity_cache_size;//缓存大小
	
	
	/**
	 * Message codes for mHandler; any other what value is ignored.
	 */
	private final int READ_CACHE_SIZE=30000;
	private final int READ_VERSION_INFO=30001;
	@SuppressLint("HandlerLeak")
	Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case READ_CACHE_SIZE:
				//统计各缓存目录的大小
				double cache_size=FileUtils.getFormatFileSize(new File(Constants.imageFmFilePath_care))+
						FileUtils.getFormatFileSize(new File(Constants.imageFilePath))+
						FileUtils.getFormatFileSize(new File(Constants.musicFilePath))+
						FileUtils.getFormatFileSize(new File(Constants.imageFilePath_child))+
						FileUtils.getFormatFileSize(new File(Constants.imageFilePath_care))+
						FileUtils.getFormatFileSize(new File(Constants.sportFilePath));

				BigDecimal b=new BigDecimal(cache_size);
				// Rounds half up to two places, e.g. 12.346 becomes 12.35; since the result is a
				// double, a value like 3.5 still prints as "3.5MB".
				double f1=b.setScale( 2,BigDecimal.ROUND_HALF_UP).doubleValue();
				activity_cache_size.setText(f1+"MB");
				break;
			case READ_VERSION_INFO:
				checkVersionUpdate(false);
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_set);
		ViewInjector.inject(this);
		sharedPreferencesHelper=new SharedPreferencesHelper(this);
		activity_selectimg_back.setOnClickListener(this);
		// Posted rather than called directly, so both steps run after onCreate completes, cache
		// size first.
		mHandler.sendEmptyMessage(READ_CACHE_SIZE);
		mHandler.sendEmptyMessage(READ_VERSION_INFO);
		zx_button.setOnClickListener(this);
		
		// Each switch is set from its stored flag before its listener is attached, and every
		// toggle afterwards writes straight back under the same key.
		boolean isSporitng=sharedPreferencesHelper.getBoolean("sportingKeepScreenOn");
		if(isSporitng){
			save_pic_1.setCheck(true);
		}else{
			save_pic_1.setCheck(false);
		}
		
		save_pic_1.setOnChangedListener(new SwitchChangeListener() {
			@Override
			public void OnChanged(boolean stutas) {
				sharedPreferencesHelper.putBoolean("sportingKeepScreenOn", stutas);
			}
		});
		
		boolean isSwitch2=sharedPreferencesHelper.getBoolean("listenMusicInMobileNetworkSwitch");
		if(isSwitch2){
			save_pic_2.setCheck(true);
		}else{
			save_pic_2.setCheck(false);
		}
		
		save_pic_2.setOnChangedListener(new SwitchChangeListener() {
			@Override
			public void OnChanged(boolean stutas) {//是否在移动网络中听音乐
				sharedPreferencesHelper.putBoolean("listenMusicInMobileNetworkSwitch", stutas);
			}
		});
		
		boolean isSwitch3=sharedPreferencesHelper.getBoolean("downloadMusicInMobileNetworkSwitch");
		if(isSwitch3){
			save_pic_3.setCheck(true);
		}else{
			save_pic_3.setCheck(false);
		}
		
		save_pic_3.setOnChangedListener(new SwitchChangeListener() {
			@Override
			public void OnChanged(boolean stutas) {// 是否在移动网络中下载音乐
				sharedPreferencesHelper.putBoolean("downloadMusicInMobileNetworkSwitch", stutas);
			}
		});
		
		group_layout_07.setOnClickListener(this);
		group_layout_08.setOnClickListener(this);
		group_layout_09.setOnClickListener(this);
		group_layout_06.setOnClickListener(this);
		group_layout_checkUpdate.setOnClickListener(this);
	}
	/**
	 * checkBool is never read, so the automatic call at start and a tap on the update row make the
	 * same XiaomiUpdateAgent.update call.
	 */
	void checkVersionUpdate(boolean checkBool) {
		XiaomiUpdateAgent.update(this);

	}

	/**
	 * 清除缓存
	 */
	void clearCache(){
		// The positive button carries the cancel label and does nothing, while the negative button
		// carries the submit label and starts permissionCheck, so only that button leads to
		// clearing.
		CustomDialogBuilder builder=new CustomDialogBuilder(this);
		builder.setMessage(getResources().getString(R.string.clear_cache))
		.setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
		.setNegativeButton(getResources().getString(R.string.submit), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						permissionCheck();
					}
				})
		.create().show();
	}
	
	/**
	 * 权限获取
	 */
	final void permissionCheck(){
		// With both storage permissions already held, clearing runs at once; otherwise they are
		// requested with code 4 and nothing is deleted at this point.
		if(!hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
			// 如果发现没有读写SD卡权限，则申请读写sd卡的权限，一旦拿到权限，则清除缓存。
			requestPermission(4,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}else{ //文件操作权限验证成功
			getSDCardOperatonPermissionSuccess();
		}
	}

	@Override
	public void getSDCardOperatonPermissionFail() {
		// Even on the failure path, clearing goes ahead if both permissions turn out to be held
		// when this runs.
		if (hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
			getSDCardOperatonPermissionSuccess();
		}
	}

	@Override
	public void getSDCardOperatonPermissionSuccess() {
		// Deletes the six folders whose sizes the readout sums, removes every downloaded-song
		// record along with the music folder, then shows zero without measuring again.
		FileUtils.deleteDir(Constants.imageFilePath);
		FileUtils.deleteDir(Constants.imageFilePath_child);
		FileUtils.deleteDir(Constants.imageFilePath_care);
		FileUtils.deleteDir(Constants.imageFmFilePath_care);
		FileUtils.deleteDir(Constants.musicFilePath);
		FileUtils.deleteDir(Constants.sportFilePath);
		DownloadedSongDao.getInstance(MySetActivity.this).deleteAll();
		activity_cache_size.setText("0.0MB");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_selectimg_back:
			finish();
			break;
		case R.id.group_layout_07://反馈页面
			startActivity(new Intent(MySetActivity.this,FeedbackActivity.class));
			break;
		case R.id.group_layout_09://清理缓存		
			clearCache();
			break;
		case R.id.group_layout_checkUpdate://检查版本更新
			checkVersionUpdate(true);
			break;
		case R.id.group_layout_08://关于页面
			startActivity(new Intent(MySetActivity.this,AboutActivity.class));
			break;
		case R.id.group_layout_06:
			// Opens this app's store page through a market: URI; if no installed app can handle
			// it, the exception is only logged and the screen stays as it is.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case R.id.zx_button://退出账号
			// ShareSDK is initialised before the Sina Weibo, WeChat and QQ platforms are fetched
			// and each one's stored account is removed.
			ShareSDK.initSDK(this);
			Platform sina= ShareSDK.getPlatform(SinaWeibo.NAME);
			sina.removeAccount();
			Platform wechat= ShareSDK.getPlatform(Wechat.NAME);
			wechat.removeAccount();
			Platform tencent= ShareSDK.getPlatform(QQ.NAME);
			tencent.removeAccount();
			UserInfoDao dao=UserInfoDao.getInstance(this);
			try {
				// A DbException from saveAll is only logged, so logout carries on either way.
				dao.saveAll();
			} catch (DbException e) {
				e.printStackTrace();
			}
			// The in-memory user is cleared before every tracked activity is finished, then
			// clearExitData runs on a new helper and LoginActivity starts before this screen
			// finishes.
			MyApplication.userInfo=null;
			for (Activity activity:MyApplication.activeActivityList){
				activity.finish();
			}
			SharedPreferencesHelper helper=new SharedPreferencesHelper(this);
			helper.clearExitData();
			startActivity(new Intent(this,LoginActivity.class));
			finish();
			break;

		}

	}

}
