package com.prilabex.app.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.prilabex.app.R;
import com.prilabex.app.adapter.NumericWheelAdapter;
import com.prilabex.app.view.WheelChangeListener;
import com.prilabex.app.view.WheelViewimage;

public class EditMySeftActivity$PopupWindows_image extends PopupWindow
{

	final EditMySeftActivity activity;

	public EditMySeftActivity$PopupWindows_image(final EditMySeftActivity activity, Context context, View view,
			NumericWheelAdapter numericwheeladapter)
	{
		super();
		this.activity = activity;
		View view1 = View.inflate(context, R.layout.choice_image, null);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		setContentView(view1);
		showAtLocation(view, 17, 0, 0);
		update();
		WheelViewimage wheelviewimage = (WheelViewimage)view1.findViewById(R.id.hour);
		wheelviewimage.setAdapter(numericwheeladapter);
		wheelviewimage.setLabel(activity.getResources().getString(2131231152));
		WheelChangeListener wheelviewlistener = new WheelChangeListener() {

			@Override
			public void onChanged(View view, int i, int j) {
				
			}
			
		};
		wheelviewimage.addChangingListener(wheelviewlistener);
	}
}
