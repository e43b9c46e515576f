/*
 * Shows a list of activity beans, each row with an image, a name, a type name and a formatted
 * date. Image paths starting with "assets" go to the shared bitmap loader unchanged, while all
 * others get the server address prepended. A tap on a row's image is handled by an
 * ActItemClickListener built from this adapter and that row's bean.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.model.RpActInfoBean;
import com.prilabex.app.utils.DataFormatUtils;

import java.util.List;

public class JoinedActListAdapter extends BaseAdapter {
	private List<RpActInfoBean> beans;
	private Context context;
	ActItemClickCallback callback;
	private boolean enabled;

	/**
	 * beans must be non-null, because getCount and getView call it without a check.
	 */
	public JoinedActListAdapter( Context context,
			List<RpActInfoBean> beans,boolean enabled) {
		this.context = context;
		this.beans = beans;
		this.enabled = enabled;
	}

	/**
	 * Returns this so the call can be chained straight after the constructor.
	 */
	public JoinedActListAdapter setCallback(ActItemClickCallback callback) {
		this.callback = callback;
		return this;
	}

	/**
	 * Swaps the list reference and asks the list view to redraw from the new data.
	 */
	public void setList(List<RpActInfoBean> beans) {
		this.beans = beans;
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final RpActInfoBean bean = beans.get(position);
		ViewHolder holder = null;
		if (convertView == null) {
			// Child views are looked up once per inflated row and cached in the holder tag;
			// recycled rows skip the lookups.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_joined_act, null);
			holder = new ViewHolder(this);
			holder.mRpImg = (ImageView) convertView
					.findViewById(R.id.item_join_img);
			holder.mRpDistance = (TextView) convertView
					.findViewById(R.id.item_join_first_txt);
			holder.mRpTitle = (TextView) convertView
					.findViewById(R.id.item_join_second_txt);
			holder.mRpTime = (TextView) convertView
					.findViewById(R.id.item_join_third_txt);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String url ;
		// For example, "assets/x.png" is used unchanged, while "/img/x.png" becomes
		// Constants.IP_ADDRESS + "/img/x.png".
		if(bean.getImageurl().startsWith("assets")){//内置图片
			url =bean.getImageurl();
		}else{
			url = Constants.IP_ADDRESS + bean.getImageurl();
		}
		MyApplication.bitmapTools.loadImage(holder.mRpImg, url);
		
		holder.mRpDistance.setText(bean.getName());
		holder.mRpTitle.setText(bean.getTypename());
		// The time line is written only when getTime is non-null and its text is non-empty;
		// otherwise the TextView is left as it was.
		if(bean.getTime()!=null&&!TextUtils.isEmpty(bean.getTime().toString())){
			
			String timeStr[] = DataFormatUtils.historyDateformat(bean.getTime());
			// Joins the first three parts returned by historyDateformat with hyphens, so parts
			// "a", "b", "c" give "a-b-c". The array must hold at least three entries.
			String time = timeStr[0]+"-"+timeStr[1]+"-"+timeStr[2];
			holder.mRpTime.setText(time);
		}
		
		holder.mRpImg.setOnClickListener(new ActItemClickListener(this, bean));
		
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {

		super.notifyDataSetChanged();

	}

	public static class ViewHolder {
		public TextView mRpDistance;
		public TextView mRpTitle;
		public TextView mRpTime;
		public ImageView mRpImg;

		final JoinedActListAdapter adapter;
	
		public ViewHolder(JoinedActListAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
