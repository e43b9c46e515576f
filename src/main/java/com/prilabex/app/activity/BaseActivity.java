/*
 * Base activity for the app's pages. On creation it pulls shared service objects and tools from
 * the application object, reads the stored user, and adds itself to
 * MyApplication.activeActivityList until it is destroyed. It also wraps runtime permission checks
 * and requests. Each permission result is first forwarded to every BaseFragment the support
 * fragment manager holds, then GPS and storage request codes are mapped to success or failure
 * hooks, which do nothing unless a subclass overrides them.
 */
package com.prilabex.app.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.prilabex.app.Fragment.BaseFragment;
import com.prilabex.app.MyApplication;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.servicesImpl.CommunityServices;
import com.prilabex.app.servicesImpl.MusicService;
import com.prilabex.app.servicesImpl.SportServices;
import com.prilabex.app.servicesImpl.StartImageLoader;
import com.prilabex.app.servicesImpl.UserServices;
import com.prilabex.app.utils.AppUtil;

import java.util.List;

import yohyow.andrIoLib.image.BitmapTools;
import yohyow.com.ttslib.TtsTool;

/**
 * @des 所有页面的基类：全局对象、服务、运行时权限
 */
public class BaseActivity extends FragmentActivity {

	/** 请求定位权限 */
	public static final int REQUEST_CODE_GPS = 2;
	/** 请求存储卡权限 */
	public static final int REQUEST_CODE_SDCARD = 4;

	/**
	 * These are filled in onCreate, so subclasses can use them only after calling super.onCreate.
	 * The five services come from MyApplication getters that receive this activity.
	 */
	public MyApplication prilaBexApplication;
	public UserServices mUserServices;
	public MusicService mMusicServices;
	public CommunityServices mFindServices;
	public StartImageLoader mSetServices;
	public SportServices mSportService;
	public BitmapTools bitmapTools;
	public TtsTool mTTSTool;
	public UserInfoBean userInfo;
	/**
	 * The no-argument Handler binds to the thread that builds the activity, which is the main
	 * thread for activities the platform creates.
	 */
	public Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prilaBexApplication = (MyApplication) getApplication();
		mUserServices = prilaBexApplication.getUserServices(this);
		mMusicServices = prilaBexApplication.getMusicServices(this);
		mFindServices = prilaBexApplication.getFindServices(this);
		mSetServices = prilaBexApplication.getSetServices(this);
		mSportService = prilaBexApplication.getSportServices(this);
		bitmapTools = MyApplication.bitmapTools;
		mTTSTool = MyApplication.mTTSTool;
		userInfo = AppUtil.getUserInfo(this);
		// The activity is added here and removed in onDestroy, so the application list holds only
		// activities that are created and not yet destroyed.
		MyApplication.activeActivityList.add(this);
	}

	@Override
	protected void onDestroy() {
		MyApplication.activeActivityList.remove(this);
		super.onDestroy();
	}

	/** 去掉系统重建页面时恢复的这些 fragment（按类名作 tag 添加），由页面重新添加 */
	protected void removeRestoredFragments(Class<?>... types) {
		// One transaction removes each restored fragment whose tag equals a given class's full
		// name. If none is found, an empty transaction is still committed.
		FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
		for (Class<?> cls : types) {
			Fragment old = getSupportFragmentManager().findFragmentByTag(cls.getName());
			if (old != null) {
				restored.remove(old);
			}
		}
		restored.commit();
	}

	/** 已退出登录（没有用户）时关闭页面 */
	public void isExit() {
		if (MyApplication.userInfo == null) {
			finish();
		}
	}

	/**
	 * Returns false at the first permission that is not granted. With no arguments the loop never
	 * runs and the result is true.
	 */
	public boolean hasPermission(String... permissions) {
		for (String permission : permissions) {
			if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public void requestPermission(int requestCode, String... permissions) {
		requestPermissions(permissions, requestCode);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		List<Fragment> fragments = getSupportFragmentManager().getFragments();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment instanceof BaseFragment) {
					((BaseFragment) fragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
				}
			}
		}
		// An empty result array counts as refused; otherwise every entry must be granted, so
		// {GRANTED, DENIED} yields false.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			granted &= result == PackageManager.PERMISSION_GRANTED;
		}
		// Any other request code reaches no hook here, though the fragments above have already
		// received it.
		switch (requestCode) {
		case REQUEST_CODE_GPS:
			if (granted) {
				getGpsPermissionSuccess();
			} else {
				getGpsPermissionFail();
			}
			break;
		case REQUEST_CODE_SDCARD:
			if (granted) {
				getSDCardOperatonPermissionSuccess();
			} else {
				getSDCardOperatonPermissionFail();
			}
			break;
		}
	}

	public void getGpsPermissionSuccess() {
	}

	public void getGpsPermissionFail() {
	}

	public void getSDCardOperatonPermissionSuccess() {
	}

	public void getSDCardOperatonPermissionFail() {
	}
}
