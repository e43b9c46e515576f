/*
 * Shows the signed-in user's profile page and routes its tappable rows to other screens.
 * onCreateView inflates the layout, binds the annotated views, registers this fragment as the
 * click listener for each row, then fills name, age, like count, distance and gender icon from
 * SharedPreferences through getUserInfoFromdisk. Each onStart asks mUserServices for fresh profile
 * data and hands it the shared handler, a MeInfoHandler built with this fragment. The avatar is
 * fetched through bitmapTools and reported to an AvatarLoadListener. onResume and onPause open and
 * close a "mefragment" page in MobclickAgent analytics.
 */
package com.prilabex.app.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.activity.DeviceActivity;
import com.prilabex.app.activity.HardwareGuideActivity;
import com.prilabex.app.activity.JoinedActListActivity;
import com.prilabex.app.activity.KnowEarphoneActivity;
import com.prilabex.app.activity.MyMessage;
import com.prilabex.app.activity.MySetActivity;
import com.prilabex.app.activity.PersonMeanActivity;
import com.prilabex.app.activity.SportHistoryActivity;
import com.prilabex.app.activity.SporterLevelActivity;
import com.prilabex.app.model.GetUserInfoResultNetBean;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.umeng.analytics.MobclickAgent;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

public class MeFragment extends ParentFragment implements View.OnClickListener {

    protected GetUserInfoResultNetBean getUserInfoResultNetBean;
    /**
     * Created in onCreateView; getUserInfoFromdisk reads through it, so that method cannot run
     * before the view exists.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    @ViewInject(R.id.mean_title_image)
    ImageView mean_title_image;
    @ViewInject(R.id.mean_name)
    TextView mean_name;
    @ViewInject(R.id.mean_age)
    TextView mean_age;
    @ViewInject(R.id.mean_like_num)
    TextView mean_like_num;
    @ViewInject(R.id.mean_move_num)
    TextView mean_move_num;
    @ViewInject(R.id.mean_title_1)
    TextView mean_title_1;
    @ViewInject(R.id.mean_title_2)
    TextView mean_title_2;
    @ViewInject(R.id.mean_title_3)
    TextView mean_title_3;
    @ViewInject(R.id.iv)
    ImageView iv;

    /**
     * The field names do not match their ids: group_layout_10 is the mean row, 11 the heart row,
     * 12 the earphone row. onClick switches on ids, so rely on the id, not the field name.
     */
    @ViewInject(R.id.group_layout_mean)
    RelativeLayout group_layout_10;
    @ViewInject(R.id.group_layout_heart)
    RelativeLayout group_layout_11;
    @ViewInject(R.id.group_layout_earphone)
    RelativeLayout group_layout_12;
    private String text;

    @ViewInject(R.id.prilabex_issuccess)
    TextView prilabex_issuccess;
    /**
     * Set in onCreateView from the userInfo field, which is not declared here. It stays null when
     * userInfo is null, and getUserInfoFromdisk then skips the avatar load.
     */
    UserInfoBean infoBean;
    /**
     * Built once with this fragment and shared by the user_information request and both statistics
     * calls.
     */
    Handler handler = new MeInfoHandler(this);

    @SuppressLint("NewApi")
    final void setBg(ImageView v, String URL) {
        // The stored path is joined straight onto Constants.IP_ADDRESS with no separator added, so
        // the path has to fit directly after the address.
        bitmapTools.loadImage(Constants.IP_ADDRESS + URL, new AvatarLoadListener(this, v));
    }

    /**
     * Each text view shows whatever getString returns for its key; nothing is reformatted or
     * checked here.
     */
    public void getUserInfoFromdisk() {
        // 设置头像
        if (infoBean != null) {
            setBg(iv, infoBean.getUserhead());
        }
        mean_name.setText(sharedPreferencesHelper.getString("nickName"));
        mean_age.setText(sharedPreferencesHelper.getString("userAge"));
        String meanLikeNum = sharedPreferencesHelper.getString("meanLikeNum");
        mean_like_num.setText(meanLikeNum);
        mean_move_num.setText(sharedPreferencesHelper.getString("totalDistance"));
        // Only the string "2" picks the female icon. Any other value, including a missing one,
        // picks the male icon. TextUtils.equals accepts a null value without throwing.
        if (TextUtils.equals("2", sharedPreferencesHelper.getString("gender"))) {// 女生
            mean_title_image.setBackgroundResource(R.drawable.icon_female_s);
        } else {
            mean_title_image.setBackgroundResource(R.drawable.icon_male_s);
        }
    }

    /**
     * Runs from onStart, so the profile is requested again each time the fragment starts, not just
     * once.
     */
    public void info_user() {
        mUserServices.user_information(handler);
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {

    }

    @Override
    public void onClick(View v) {
        // Only ids registered in onCreateView reach this switch; any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.personmean:
                Intent menInfoIntent = new Intent(getActivity(), PersonMeanActivity.class);
                menInfoIntent.putExtra("ismyself", "0");
                menInfoIntent.putExtra("userid", infoBean.getUserid());
                startActivity(menInfoIntent);
                break;
            case R.id.joined_layout_activity:
                startActivity(new Intent(getActivity(), JoinedActListActivity.class));
                break;
            case R.id.my_message:
                startActivity(new Intent(getActivity(), MyMessage.class));
                break;
            case R.id.my_joined_act:
                startActivity(new Intent(getActivity(), SporterLevelActivity.class));
                break;
            case R.id.group_layout_heart:
                startActivity(new Intent(getActivity(),HardwareGuideActivity.class));
                break;
            case R.id.group_layout_earphone:
                startActivity(new Intent(getActivity(), KnowEarphoneActivity.class));
                break;
            case R.id.group_layout_mean:
                // The statistics event is sent before the activity starts and does not wait for a
                // reply.
                mUserServices.statistics(handler,"see_history_heart");
                startActivity(new Intent(getActivity(),DeviceActivity.class));
                break;
            case R.id.my_runhistory://我的历史界面
                mUserServices.statistics(handler,"see_history");
                startActivity(new Intent(getActivity(), SportHistoryActivity.class));
                break;
            case R.id.me_set:
                startActivity(new Intent(getActivity(), MySetActivity.class));
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Must come before getUserInfoFromdisk at the end of this method, which reads from the
        // helper.
        sharedPreferencesHelper= new SharedPreferencesHelper(getActivity());
        // The annotated fields stay null until this runs, so the group_layout listeners below
        // depend on it.
        ViewInjector.inject(this, view);
        RelativeLayout meanlayout = (RelativeLayout) view.findViewById(R.id.personmean);
        RelativeLayout joined_layout_activity = (RelativeLayout) view.findViewById(R.id.joined_layout_activity);
        RelativeLayout mine_layout_account = (RelativeLayout) view.findViewById(R.id.my_runhistory);// 我的历史
        RelativeLayout my_message = (RelativeLayout) view.findViewById(R.id.my_message);

        RelativeLayout my_joined_act = (RelativeLayout) view.findViewById(R.id.my_joined_act);

        LinearLayout my_logout_layout = (LinearLayout) view.findViewById(R.id.my_logout_layout);
		group_layout_11.setOnClickListener(this);
		group_layout_12.setOnClickListener(this);
        TextView mine_layout_logout = (TextView) view.findViewById(R.id.me_set);

        joined_layout_activity.setOnClickListener(this);
        meanlayout.setOnClickListener(this);
        mine_layout_logout.setOnClickListener(this);
        mine_layout_account.setOnClickListener(this);
        my_message.setOnClickListener(this);
        my_joined_act.setOnClickListener(this);
        // Reset first so a value from an earlier view is not kept when userInfo is now null.
        infoBean = null;
        if (userInfo != null) {
            infoBean = userInfo;
        }
        // The rounded default portrait, radius 120, is set before any avatar load and stays until
        // something replaces it.
        iv.setBackgroundDrawable(new BitmapDrawable(AppUtil.getRoundCornerImage(
                BitmapFactory.decodeResource(getResources(), R.drawable.default_portrait), 120)));
        group_layout_10.setOnClickListener(this);
        // Called last, once every view it writes to is bound.
        getUserInfoFromdisk();
        return view;
    }

	@Override
    public void onDestroyView(){
    	super.onDestroyView();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Ends the same page name that onResume started, keeping the analytics calls paired.
        MobclickAgent.onPageEnd("mefragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("mefragment");
    }

    @Override
    public void onStart() {
        // The profile request goes out before super.onStart runs.
        info_user();
        super.onStart();
    }
}
