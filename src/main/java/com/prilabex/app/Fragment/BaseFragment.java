/*
 * Base fragment that calls onVisible once the fragment is both visible to the user and created,
 * passing whether this is the first time. isOnInit starts true, is cleared after the first
 * onVisible call, and is saved into and restored from the instance state when isSaveState returns
 * true. Visibility comes from setUserVisibleHint; if the hint arrives before onCreate, onCreate
 * makes the deferred call. onResume calls the host BaseActivity's isExit when the fragment is
 * visible and no visibility hint came since the last pause or resume.
 */
package com.prilabex.app.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prilabex.app.MyApplication;
import com.prilabex.app.activity.BaseActivity;
import com.prilabex.app.servicesImpl.UserServices;

/**
 * @description 继承该类的实例必须实现onVisible，如果某个activity包含多个fragment。
 * 并实现viewPager的切换时，被隐藏的fragment进行的操作将会在他显示的时候才进行。 
 */
@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment {

	/**
	 * True until the first onVisible call; saved under "init" so a recreated fragment keeps its
	 * state.
	 */
	private boolean isOnInit = true;
	private boolean isVisibleToUser = false;
	/**
	 * Set when the fragment becomes visible; cleared in onResume and onPause.
	 */
	private boolean hasTrace = false;
	public Activity parantActivity;
	protected Activity mActivity;
	protected String TAG = "ParentFragment";
	public MyApplication prilaBexApplication;
	public UserServices mUserServices;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		parantActivity = activity;
	}

	public void onBackPressed() {

	}

	protected boolean isTrace() {
		return true;
	}

	public boolean isSaveState() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mActivity = getActivity();
		prilaBexApplication = (MyApplication) getActivity().getApplication();
		// Restores the first-time flag only when state exists and subclasses allow saving.
		if ((savedInstanceState != null) && isSaveState()) {
			isOnInit = savedInstanceState.getBoolean("init");
		}

		// Covers a visibility hint that arrived before creation.
		if (isVisibleToUser) {
			onVisible(isOnInit);
			isOnInit = false;
		}
		mUserServices=MyApplication.getInstance().getUserServices(getActivity());

	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (isSaveState()) {
			outState.putBoolean("init", isOnInit);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;
		if (isVisibleToUser) {
			hasTrace = true;
		}
		// getView() is null before the view is created; those early hints are handled by the check
		// in onCreate.
		if (isVisibleToUser && getView() != null) {
			onVisible(isOnInit);
			isOnInit = false;
		}
	}

	/**
	 * 申请运行时权限（support-v4 19.1.0 的 Fragment 没有此方法）：由所在页面申请，
	 * 结果经 BaseActivity.onRequestPermissionsResult 转回 onRequestPermissionsResult
	 */
	public void requestPermissions(String[] permissions, int requestCode) {
		// Delegates to the host activity, so the host must forward the result back to this
		// fragment.
		getActivity().requestPermissions(permissions, requestCode);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	/**
	 * 可见时被调用
	 */
	protected abstract void onVisible(boolean isInitData);

	@Override
	public void onResume() {
		// Runs isExit only when the fragment is visible and no visibility hint arrived since the
		// last pause or resume; if the host is not a BaseActivity, the cast exception is
		// swallowed.
		if (isVisibleToUser&&!hasTrace&&isTrace()) {
	            try{
	            	BaseActivity bActivtiy=(BaseActivity) getActivity();
	            	bActivtiy.isExit();
	            }catch (Exception e) {
				}
		}
		// Reset on every resume, so the next resume without a new hint can call isExit.
		hasTrace = false;
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		hasTrace = false;
	}
}
