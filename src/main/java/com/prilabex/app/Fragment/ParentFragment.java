/*
 * Base class for the app's tab fragments: onCreate caches the host as a MainActivity, the
 * MyApplication instance and its service objects, so subclasses can use mMusicServices,
 * mSportServices and the rest only from onCreate on. Visibility hints drive onVisible, which fires
 * with isOnInit true the first time the fragment becomes visible with a view, or during onCreate
 * if the hint arrived earlier, and with false afterwards. The flag survives recreation through the
 * init key in the saved state. hasTrace skips the BaseActivity.isExit call in the onResume that
 * follows a visibility hint.
 */
package com.prilabex.app.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.prilabex.app.MyApplication;
import com.prilabex.app.activity.BaseActivity;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.servicesImpl.CommunityServices;
import com.prilabex.app.servicesImpl.MusicService;
import com.prilabex.app.servicesImpl.SportServices;
import com.prilabex.app.servicesImpl.UserServices;
import com.prilabex.app.utils.SharedPreferencesHelper;

import yohyow.andrIoLib.image.BitmapTools;

@SuppressLint("NewApi")
public abstract class ParentFragment extends Fragment {
    /**
     * 这个fragment是否会粗始化每一次现实这个fragment时都会重新创建
     */
    private boolean isOnInit = true;
    private boolean isVisibleToUser = false;
    private boolean hasTrace = false;
    public Activity parantActivity;

    /**
     * 提供给fragment的生命周期使用
     */
    public BitmapTools bitmapTools;

    // 请求服务的几个实例
    public CommunityServices mFindServices;
    public MusicService mMusicServices;
    public SportServices mSportServices;
    public UserServices mUserServices;
    public MyApplication prilaBexApplication;
    private SharedPreferencesHelper sharedPreferencesHelper;
    public UserInfoBean userInfo;
    protected String TAG = "ParentFragment";

    /**
     * Subclasses can return false to keep isOnInit out of the saved state.
     */
    public boolean isSaveState() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.parantActivity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (MainActivity) getActivity();
        prilaBexApplication = (MyApplication) getActivity().getApplication();
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity());
        // Restores isOnInit so a recreated fragment does not repeat its first-visibility work.
        if (savedInstanceState != null && isSaveState()) {
            isOnInit = savedInstanceState.getBoolean("init");
        }
        // 系统抓捕其创建自己的时候会调用onCreact
        if (isVisibleToUser) {
            onVisible(isOnInit);
            isOnInit = false;
        }
        //baseActivity的子类可以使用
        bitmapTools = MyApplication.bitmapTools;

        mFindServices = MyApplication.getInstance().getFindServices(
                getActivity());
        mMusicServices = MyApplication.getInstance().getMusicServices(
                getActivity());
        mUserServices = MyApplication.getInstance().getUserServices(
                getActivity());
        mSportServices = MyApplication.getInstance().getSportServices(
                getActivity());
        userInfo = MyApplication.userInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bitmapTools = null;
        // Each destroyed subclass writes playState false to preferences.
        sharedPreferencesHelper.putBoolean("playState", false);
        System.gc();

    }


    protected MainActivity mActivity;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public void onBackPressed() {
    }

    protected boolean isTrace() {
        return true;
    }

    @Override
    public void onResume() {
        // isExit runs only when the fragment is visible, no hint has set hasTrace since the last
        // resume or pause, and isTrace is true; a host that is not a BaseActivity, or an isExit
        // that throws, falls into the empty catch.
        if (isVisibleToUser && !hasTrace && isTrace()) {
            try {
                ((BaseActivity) getActivity()).isExit();
            } catch (Exception e) {
            }
        }
        // Reset so the next resume without a fresh visibility hint calls isExit.
        hasTrace = false;
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        hasTrace = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            hasTrace = true;
        }
        // 系统会多次实例化fragment，当被调用时，如果他非空时则显示
        if (isVisibleToUser && getView() != null) {
            onVisible(isOnInit);
            isOnInit = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isSaveState()) {
            outState.putBoolean("init", isOnInit);
        }
    }

    protected abstract void onVisible(boolean isOnInit);
}
