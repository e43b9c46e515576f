/*
 * Pages through three earphone guide images in a ViewPager kept in step with a ToolbarIndicator.
 * The indicator's page callback changes the skip label to "完成" and shows the know-earphone button
 * on the last page, and on the middle page restores "跳过" and hides the button. The label closes
 * the activity, while the button opens KnowEarphoneActivity and leaves this one on the back stack.
 */
package com.prilabex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.adapter.MutableViewPagerAdapter;
import com.prilabex.app.view.OnViewPagerChangeListener;
import com.prilabex.app.view.ToolbarIndicator;

import java.util.ArrayList;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

/**
 * 
 * <h1>硬件引导</h1>
 */
public class HardwareGuideActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These fields are filled by ViewInjector.inject from the annotated ids and stay null until
	 * onCreate runs it.
	 */
	@ViewInject(R.id.vp_hardware_guide)
	private ViewPager vp_hardware_guide;
	@ViewInject(R.id.indicator_guide)
	private ToolbarIndicator indicator_guide;
	@ViewInject(R.id.tv_guide_jump)
	TextView tv_guide_jump;
	
	@ViewInject(R.id.bt_know_earphone)
	Button bt_know_earphone;
	private final ArrayList<View> mLists = new ArrayList<View>();
	
	/**
	 * 引导图片数组
	 */
	private final int[] pics = new int[] {
			R.drawable.img_guide_earphone2,
			R.drawable.img_guide_earphone1, 
			R.drawable.img_guide_earphone3 };

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_guide_jump:
		      finish();
			break;
		case R.id.bt_know_earphone:
			startActivity(new Intent(HardwareGuideActivity.this, KnowEarphoneActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hardware_guide);
		// Runs after setContentView so the annotated ids are looked up in the inflated layout.
		ViewInjector.inject(this);
		for (int item : pics) {
			ImageView iv = new ImageView(this);
			iv.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT));
			iv.setImageResource(item);
			mLists.add(iv);
		}
		MutableViewPagerAdapter adapter = new MutableViewPagerAdapter();
		adapter.setViews(mLists);
		vp_hardware_guide.setAdapter(adapter);
		indicator_guide.setViewPager(vp_hardware_guide);
		indicator_guide.setOnValueChangeListener(new OnViewPagerChangeListener() {

			@Override
			public void onViewPagerChange(int position) {
				// Position 0 only hides the button and keeps the label; position 1 calls setText
				// only when the label is not already "跳过".
				if (position==2) {
					tv_guide_jump.setText("完成");
					bt_know_earphone.setVisibility(View.VISIBLE);
				} else if (position==1){
					if(!"跳过".equals(tv_guide_jump.getText().toString())){
						tv_guide_jump.setText("跳过");
					}
					bt_know_earphone.setVisibility(View.GONE);
					
				}else if(position==0){
					bt_know_earphone.setVisibility(View.GONE);
				}
			}
		});
		tv_guide_jump.setOnClickListener(this);
		bt_know_earphone.setOnClickListener(this);
	}

	
}
