package com.prilabex.app.activity;

import android.os.Bundle;
import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;
import com.prilabex.app.R;

/**
 * 上下滑动动画
 */

public class MoveActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_move);
        initView();
    }

    //记录当前是上滑还是下滑状态
    boolean isDown = false;
    //需要滑动的控件
    View mView_Down = null;
    private View mView_DownTile = null;
    //滑动到底部时隐藏，回到顶部时显示
    View mView_upShow = null;


    private void initView() {
        String[] SONGS = new String[15];
        for(int i=0;i<SONGS.length;i++){
            SONGS[i]=i+"歌曲";
        }
        mView_Down = findViewById(R.id.name);
        mView_upShow = findViewById(R.id.name2);
        UpOrDown(null);
    }

    /**
     * 实现平滑移动
     */

    public void UpOrDown(View x) {
        ValueAnimator valueAnimator;
        if (isDown) {
            //构造一个ValueAnimator对象      500-0或者0-500
            valueAnimator = ValueAnimator.ofInt(500, 0);
        } else {
            valueAnimator = ValueAnimator.ofInt(0, 500);
        }
        //设置值更新监听
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
		/*
		 * 该方法在动画的每一帧都会被调用一次，通过getAnimatedValue()取得当前的值。
		 */
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();  //获取当前动画值，用作控件的上边位置
                mView_Down.layout(mView_Down.getLeft(), value, mView_Down.getRight(), mView_Down.getBottom());
                if (isDown && value <= 0) {
                    isDown = false;
                    mView_upShow.setVisibility(View.VISIBLE);
                } else if (!isDown && value >= 500) {
                    isDown = true;
                    mView_upShow.setVisibility(View.INVISIBLE);
                }

            }
        });
        //设置下移和上移的动画时间
        valueAnimator.setDuration(500).start();
    }
}
