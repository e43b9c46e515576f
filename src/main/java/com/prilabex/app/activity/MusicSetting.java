/*
 * Lets the user pick how music is played and keeps that choice in shared preferences under the key
 * "musicPlayMode". onCreate injects the views, then init restores the stored mode onto the radio
 * buttons, and only after that is the group listener attached. The listener then writes a new code
 * whenever the checked button changes.
 */
package com.prilabex.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.adapter.MusicPlayMenuAdapter;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.view.GroupCheckedListener;
import com.prilabex.app.view.NestRadioGroup;
import com.prilabex.app.view.NoScrollListView;

import yohyow.andrIoLib.annotation.OnClick;
import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * MusicSetting.java
 * Description: 音乐设置Activity
 */
public class MusicSetting extends BaseActivity {

    @ViewInject(R.id.title_back)
    private ImageView mBack;
    @ViewInject(R.id.title_text)
    private TextView mTitle;
    @ViewInject(R.id.lv_play_menu)
    private NoScrollListView mPlayMenuList;
    @ViewInject(R.id.rdb_pipei)
    private RadioButton mPiPeiModel;
    @ViewInject(R.id.rdb_cicle)
    private RadioButton mCicleModel;
    @ViewInject(R.id.rdb_random)
    private RadioButton mRandomModel;
    @ViewInject(R.id.radiogroup)
    private NestRadioGroup radiogroup;
    private MusicPlayMenuAdapter playMenuAdapter;
    /**
     * Created in init and shared with the listener, so init must run before any check change can
     * fire.
     */
    SharedPreferencesHelper sharedPreferencesHelper;

    @OnClick({R.id.title_right,R.id.title_back})
    private void onClickFunction(View v){
        // Of the two ids registered above, only the back button acts: it closes the screen.
        switch (v.getId()){
            case R.id.title_back:
                finish();
                break;
        }
    }

    void init(){
        sharedPreferencesHelper=new SharedPreferencesHelper(this);
        mBack.setBackgroundResource(R.drawable.arrow_lift);
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("音乐设置");
        mTitle.setVisibility(View.VISIBLE);
        // Code 2 checks the match button and 1 checks random. Any other value, such as 0, checks
        // list loop.
        int mode = sharedPreferencesHelper.getInt("musicPlayMode");
        (mode == 2 ? mPiPeiModel : mode == 1 ? mRandomModel : mCicleModel).setChecked(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_setting);
        // The annotated view fields are filled here, so this must come before init, which reads
        // them.
        ViewInjector.inject(this);
        init();
        // Attached after init, so checking the stored mode at startup does not write it back.
        setCheckedListener();
    }

    /**
     * 监听模式选择选项
     */
    void setCheckedListener(){
        radiogroup.setOnCheckedChangeListener(new GroupCheckedListener() {
            @Override
            public void onCheckedChanged(NestRadioGroup group, int checkedId) {
                // Codes mirror init's reading: match is 2, loop is 0, random is 1. Any other id
                // stores nothing.
                switch (checkedId){
                    case R.id.rdb_pipei:
                        sharedPreferencesHelper.putInt("musicPlayMode",2);
                        break;
                    case R.id.rdb_cicle://列表循环
                        sharedPreferencesHelper.putInt("musicPlayMode",0);
                        break;
                    case R.id.rdb_random://随机播放
                        sharedPreferencesHelper.putInt("musicPlayMode",1);
                        break;
                }
            }
        });
    }
}
