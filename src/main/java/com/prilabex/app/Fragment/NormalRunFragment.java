/*
 * Shows the radio menu tab: a row of RadioButtons, one per radio type, above a GridView of music
 * menus. initData posts the cached type list from RadioTypeDao to the handler with code 10013,
 * then asks mMusicServices for the network list, and both answers go to the same NormalRunHandler.
 * dynamicAddRadioButton builds the buttons from a type list, checks the first one and loads its
 * menus from the network and from MusicMenuCacheDao (code 10014). The listeners set in initView
 * handle type changes, grid scrolling and item clicks.
 */
package com.prilabex.app.Fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.prilabex.app.R;
import com.prilabex.app.adapter.MusicMenuGridAdapter;
import com.prilabex.app.basebean.RadioTypeBean;
import com.prilabex.app.db.MusicMenuCacheDao;
import com.prilabex.app.db.RadioTypeDao;
import com.prilabex.app.model.MusicMenu;
import com.prilabex.app.utils.AppUtil;
import com.prilabex.app.utils.MessageUtils;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

public class NormalRunFragment extends ParentFragment {
    @ViewInject(R.id.fragment_normalrun_gd)
    GridView radio_gridview;
    @ViewInject(R.id.radio_run_rg)
    RadioGroup radio_group;
    MusicMenuGridAdapter adapter;
    FragmentActivity context;
    ArrayList<MusicMenu> memuTypeList;
    boolean isChinese;
    /**
     * Handler bound to this fragment; it receives the cached lists posted here and is passed to
     * every service call.
     */
    Handler handler = new NormalRunHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normalrun, null);
        ViewInjector.inject(this, view);
        // 初始化

        initView();
        // initView runs first so that context is set before initData passes it to the DAO.
        initData();
        return view;
    }
    private void initView() {
        context = getActivity();
        // 设置后台为透明色
        radio_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // 设置radio_group的监听
        radio_group.setOnCheckedChangeListener(new MenuTypeCheckListener(this));
        // 设置GridView的滚动事件
        radio_gridview.setOnScrollListener(new MenuScrollStateListener(this));
        // 设置gridview的每个item点击事件
        radio_gridview.setOnItemClickListener(new MenuItemClickListener(this));

    }
    private void initData() {
        // 从数据库查询类型列表数据
        List<RadioTypeBean> typeList = RadioTypeDao.getInstance(context).findAll();
        // Cached types are posted before the network request is made.
        MessageUtils.sendMessage(handler, 10013, typeList);

        // 加载网络数据
        isChinese = AppUtil.isZh(context);
        mMusicServices.radio_type_list(handler);
    }
    /**
     * 根据类型列表生成动态的RadioButton
     *
     * @param typeList
     */
    final void dynamicAddRadioButton(ArrayList<RadioTypeBean> typeList) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        int typeListLength = typeList.size();

        // The background depends on the count: four types get left, normal, normal and right
        // rounded corners, and a single type gets the normal one.
        for (int i = 0; i < typeListLength; i++) {
            RadioButton mRadioButton = (RadioButton) mInflater.inflate(
                    R.layout.fragment_normalrun_rb, null);
            // 不同数量的菜单显示不同圆角的背景
            switch (typeListLength) {
                case 1:
                    mRadioButton
                            .setBackgroundResource(R.drawable.round_corner_bg_normal);
                    break;
                case 2:
                    if (i == 1) {
                        mRadioButton
                                .setBackgroundResource(R.drawable.round_corner_bg_left);
                    } else {
                        mRadioButton
                                .setBackgroundResource(R.drawable.round_corner_bg_right);
                    }
                    break;
                default:
                    if (i == 0) {
                        mRadioButton
                                .setBackgroundResource(R.drawable.round_corner_bg_left);
                    } else if (i == typeListLength - 1) {
                        mRadioButton
                                .setBackgroundResource(R.drawable.round_corner_bg_right);
                    } else {
                        mRadioButton
                                .setBackgroundResource(R.drawable.round_corner_bg_normal);
                    }
                    break;
            }
            RadioTypeBean type_item = typeList.get(i);
            mRadioButton.setText(type_item.getName());
            // 设置类型ID
            mRadioButton.setId(Integer.parseInt(type_item.getId()));
            // 设置默认选择第一个
            if (i == 0) {
                mRadioButton.setChecked(true);
            }
            // 设置margin值
            RadioGroup.LayoutParams mLayoutParams = new RadioGroup.LayoutParams(this.context, null);
            mLayoutParams.leftMargin = 2;
            mLayoutParams.rightMargin = 2;
            // Each button takes a third of the grid's current width, so 1080 px gives 360 px, with
            // 2 px margins on each side.
            mLayoutParams.width = radio_gridview.getWidth() / 3;
            radio_group.addView(mRadioButton, mLayoutParams);
        }
        // 加载对应的第一个类型的菜单数据
        getMenuTypeList(typeList.get(0).getId());
        List<MusicMenu> memuList = MusicMenuCacheDao.getInstance(context).findByMenuId(Integer.parseInt(typeList.get(0).getId()));
        MessageUtils.sendMessage(handler, 10014, memuList);
    }
    /**
     * 根据类型id返回下边的player列表
     */
    final void getMenuTypeList(String type) {
        // Asks the music service for the menus of the given type id; the answer arrives on
        // handler.
        mMusicServices.radio_menu_type_list(handler, type);
    }
    @Override
    protected void onVisible(boolean isFirst) {
    }
}
