/*
 * Builds the listening tab: a title bar whose buttons open the download list and FmDetail, an
 * image carousel, and a ViewPager holding a NormalRunFragment and a RhythmRunFragment that a
 * RadioGroup switches between. Carousel data is posted from ImageCarouselDao with code 10012 and
 * then requested from mMusicServices, and both arrive on RadioFragmentHandler.
 * RadioGroupCheckListener and RadioPageChangeListener connect the radio group and the pager. A
 * player-state receiver is registered each time the view is built and unregistered in
 * onDestroyView.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.activity.FmDetail;
import com.prilabex.app.activity.MusicDownloadList;
import com.prilabex.app.basebean.ImageCarouselBean;
import com.prilabex.app.db.ImageCarouselDao;
import com.prilabex.app.utils.MessageUtils;
import com.prilabex.app.view.ImageCarouselCallback;
import com.prilabex.app.view.ImageCycleView;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

public class RadioFragment extends ParentFragment implements View.OnClickListener {
    @ViewInject(R.id.viewpager_image)
    ImageCycleView viewpager_image;
    @ViewInject(R.id.fragment_radio_radio_rg)
    private RadioGroup radio_run_rg;
    @ViewInject(R.id.normal_run_rb)
    RadioButton normal_run_rb;
    @ViewInject(R.id.rhythm_run_rb)
    RadioButton rhythm_run_rb;
    @ViewInject(R.id.viewpager_radio)
    ViewPager viewPager_radio;
    @ViewInject(R.id.title_left_btn)
    private ImageView title_left_btn;
    @ViewInject(R.id.title_right_btn)
    private ImageView title_right_btn;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    private ViewGroup.LayoutParams params;
    Handler handler = new RadioFragmentHandler(this);
    ArrayList<ImageCarouselBean> imageCarouselBeans;
    FragmentActivity context;
    AnimationDrawable animation;
    private PlayerStateReceiver playerStateReceiver;
    ImageCarouselCallback mAdCycleViewListener = new RadioCarouselListener(this);

    public RadioFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_radio, container, false);
        ViewInjector.inject(this, view);
        // 初始化
        initView();
        // initView sets context before initData hands it to ImageCarouselDao, and initData
        // attaches the radio listener before initFragment checks a button.
        initData();
        initFragment();
        return view;
    }

    private void initView() {
        context = getActivity();
        // 注册播放器广播接收器
        playerStateReceiver = new PlayerStateReceiver(this);
        IntentFilter filter = new IntentFilter();// 创建IntentFilter对象
        filter.addAction("com.prilabex.app.service.player.brocast");
        // Registered on the host activity for the player broadcast; onDestroyView removes it, so
        // each view has one registration.
        getActivity().registerReceiver(playerStateReceiver, filter);

        // 设置左上角按钮
        title_left_btn.setImageResource(R.drawable.common_btn_download_list);
        title_left_btn.setVisibility(View.VISIBLE);
        // 设置标题
        title_text.setText(getResources().getString(R.string.listen_title));
        // 设置右上角按钮
        title_right_btn.setImageResource(R.drawable.fm_jiantizi);
        title_right_btn.setVisibility(View.VISIBLE);
        // The right button's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        animation = (AnimationDrawable) title_right_btn.getDrawable();
        title_left_btn.setOnClickListener(this);
        title_right_btn.setOnClickListener(this);

    }

    private void initData() {
        // 从数据库查询图片轮播数据，获取成功 会把数据设发送给相关Handler
        List<ImageCarouselBean> list = ImageCarouselDao.getInstance(context)
                .findAll();
        // Cached carousel rows are posted with code 10012 before the network request is made, and
        // both go to handler.
        MessageUtils.sendMessage(handler, 10012, list);
        // 获取网络数据
        mMusicServices.radio_image_carouse(handler);

        // 设置radio_group的监听
        {
            radio_run_rg.setOnCheckedChangeListener(new RadioGroupCheckListener(this));
            viewPager_radio
                    .setOnPageChangeListener(new RadioPageChangeListener(this));
        }

    }

    private void initFragment() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // add Fragment to FragmentArray
        NormalRunFragment normalRunFragment = new NormalRunFragment();
        RhythmRunFragment rhythmRunFragment = new RhythmRunFragment();
        fragments.add(normalRunFragment);
        fragments.add(rhythmRunFragment);
        // Pages are managed by the activity's FragmentManager; page 0, the normal run list, is
        // shown first.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(fm,
                fragments);
        viewPager_radio.setAdapter(adapter);
        // 设置默认选择第一个
        viewPager_radio.setCurrentItem(0);
        // The check-change listener set in initData is already attached when this button is
        // checked.
        normal_run_rb.setChecked(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 加载ImageCycleView图片播放控件
        viewpager_image.startImageCycle();
    }

    @Override
    public void onDestroyView() {
        // The null check and reset make a second call skip unregistering.
        if (playerStateReceiver != null) {
            getActivity().unregisterReceiver(playerStateReceiver);
            playerStateReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void onVisible(boolean isOnInit) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                startActivity(new Intent(getActivity(), MusicDownloadList.class));
                break;
            case R.id.title_right_btn:
                startActivity(new Intent(getActivity(), FmDetail.class));
                break;
        }

    }
}
