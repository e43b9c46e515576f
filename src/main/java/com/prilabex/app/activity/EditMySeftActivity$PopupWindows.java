/*
 * Shows a bottom popup with one numeric wheel for picking the user's age, height or weight, chosen
 * by the owning activity's title field ("age", "heigh" or "tz"). The constructor builds and shows
 * the window, then sets the wheel to the stored value minus the adapter's base number num.
 * Confirming writes num plus the wheel index both to the matching activity field and to shared
 * preferences, while cancel only dismisses. The activity's text field is repointed at this popup's
 * label, so the two share that view.
 */
package com.prilabex.app.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.adapter.NumericWheelAdapter;
import com.prilabex.app.view.WheelChangeListener;
import com.prilabex.app.view.WheelView;

public class EditMySeftActivity$PopupWindows extends PopupWindow {

	WheelView hours;
	final EditMySeftActivity activity;

	public EditMySeftActivity$PopupWindows(final EditMySeftActivity activity,
			Context context, View view, NumericWheelAdapter numericwheeladapter, final int num,final int max) {
		super();
		this.activity = activity;
		View view1 = View.inflate(context, 0x7f040157, null);
		view1.startAnimation(AnimationUtils.loadAnimation(context,
				0x7f05000e));

		RelativeLayout item_pop = (RelativeLayout) view1.findViewById(R.id.item_pop_layout);
		item_pop.startAnimation(AnimationUtils.loadAnimation(context,R.anim.slide_in_from_bottom));
		Button btnCancel = (Button) view1.findViewById(R.id.text_cancel);
		Button btnSure = (Button) view1.findViewById(R.id.text_sure);
		// From here on the activity's text reference points at the popup's label, so the setText
		// calls below change the popup heading, not the activity.
		activity.text = (TextView) view1.findViewById(R.id.text);
		btnSure.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
				// The chosen value is num plus the wheel index, e.g. num 100 and index 70 give
				// 170, shown as "170cm"; age is saved as a string but height and weight as ints,
				// matching the getters used below.
				if(TextUtils.equals("age", activity.title)){
					activity.edit_age.setText(""+ (num+hours.getCurrentItem()));
					activity.sharedPreferencesHelper.putString("userAge", ""+ (num+hours.getCurrentItem()));
				}else if(TextUtils.equals("heigh", activity.title)){
					activity.sharedPreferencesHelper.putInt("userHeight", (num+hours.getCurrentItem()));
					activity.edit_heigh.setText(""+ (num+hours.getCurrentItem())+"cm");
				}else if(TextUtils.equals("tz", activity.title)){
					activity.edit_tz.setText(""+ (num+hours.getCurrentItem())+"kg");
					activity.sharedPreferencesHelper.putInt("userWeight", (num+hours.getCurrentItem()));
				}
				dismiss();
				
			}
		});
		btnCancel.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
				dismiss();
				
			}
		});
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// A non-null background lets the PopupWindow close on outside touches and the back key.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view1);
		// 80 is Gravity.BOTTOM, so the window is anchored to the bottom of the given view's
		// window.
		showAtLocation(view, 80, 0, 0);
		update();
		
		// The wheel is looked up only after showing, but before any click can reach the confirm
		// handler that reads it.
		hours = (WheelView) view1.findViewById(R.id.hour);
		hours.setAdapter(numericwheeladapter);
		if(TextUtils.equals("age", activity.title)){
			activity.text.setText("");
			// The stored age must be a numeric string; the wheel index is stored minus num, e.g.
			// 25 with num 10 selects item 15.
			int age =	Integer.parseInt(activity.sharedPreferencesHelper.getString("userAge"));
			hours.setCurrentItem(age-num);
			activity.edit_age.setText(""+age);
		}else if(TextUtils.equals("heigh", activity.title)){
			activity.text.setText(activity.getResources().getString(R.string.userHeight));
			int userHeight =	activity.sharedPreferencesHelper.getInt("userHeight");
			hours.setCurrentItem(userHeight-num);
			activity.edit_heigh.setText(userHeight+"cm");
		}else if(TextUtils.equals("tz", activity.title)){
			activity.text.setText(activity.getResources().getString(R.string.userWeight));
			int userWeight =	activity.sharedPreferencesHelper.getInt("userWeight");
			hours.setCurrentItem(userWeight-num);
			activity.edit_tz.setText(userWeight+"kg");
		}
		WheelChangeListener wheelviewlistener = new WheelChangeListener(){
			@Override
			public void onChanged(View view, int i, int j) {
				
			}};
		hours.addChangingListener(wheelviewlistener);
	}
}
