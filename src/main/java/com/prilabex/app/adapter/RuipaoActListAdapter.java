/*
 * Lists activity entries with an image, name, type name and date. Each bound row loads its image
 * through MyApplication.bitmapTools and attaches an ActListClickListener carrying the entry to the
 * image. setList swaps the data and redraws, and every data-set change is logged.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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

import yohyow.andrIoLib.image.BitmapTools;

public class RuipaoActListAdapter extends BaseAdapter {

	private Context context;
	private List<RpActInfoBean> actList;
	private boolean withDistance;

	ActSelectCallback listener;

	public RuipaoActListAdapter(Context context, List<RpActInfoBean> actList, boolean flag) {
		this.context = context;
		this.actList = actList;
		this.withDistance = flag;
	}

	public RuipaoActListAdapter setListener(
			ActSelectCallback listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public int getCount() {
		return actList.size();
	}

	@Override
	public Object getItem(int position) {
		return actList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final RpActInfoBean actBean = actList.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_ruipao_act_item, null);
			holder = new ViewHolder();
			holder.mRpImg = (ImageView) convertView
					.findViewById(R.id.ruipao_img);
			holder.mRpDistance = (TextView) convertView
					.findViewById(R.id.ruipao_name);
			holder.mRpTitle = (TextView) convertView
					.findViewById(R.id.ruipao_type);
			holder.mRpTime = (TextView) convertView
					.findViewById(R.id.ruipao_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		BitmapTools bitmapTools = MyApplication.bitmapTools;
		String url;
		// 本地资源图片直接使用，其余拼接服务器地址
		if (actBean.getImageurl().startsWith("assets")) {
			url = actBean.getImageurl();
		} else {
			url = Constants.IP_ADDRESS + actBean.getImageurl();
		}
		bitmapTools.display(holder.mRpImg, url);
		// The view held in mRpDistance shows the entry name, and mRpTitle shows its type name.
		holder.mRpDistance.setText(actBean.getName());
		holder.mRpTitle.setText(actBean.getTypename());

		// The date is set only when the time is non-null and its string form is non-empty.
		// Otherwise the text view keeps whatever a recycled row last showed.
		if (actBean.getTime() != null
				&& !TextUtils.isEmpty(actBean.getTime().toString())) {
			// The first three elements of the array from historyDateformat are joined with
			// hyphens, so the array must have at least three entries.
			String dateArray[] = DataFormatUtils
					.historyDateformat(actBean.getTime());
			// '-' is a char, but because dateArray[0] is a String, the whole expression is string
			// concatenation.
			String time = dateArray[0] + '-' + dateArray[1] + '-'
					+ dateArray[2];
			holder.mRpTime.setText(time);
		}

		// Rebound on each bind so the click carries this row's entry.
		holder.mRpImg.setOnClickListener(new ActListClickListener(this, actBean));

		return convertView;
	}

	public class ViewHolder {
		public ImageView mRpImg;
		public TextView mRpDistance;
		public TextView mRpTitle;
		public TextView mRpTime;
	}

	/**
	 * Replaces the list reference without copying, then redraws.
	 */
	public void setList(List<RpActInfoBean> actList) {
		this.actList = actList;
		this.notifyDataSetChanged();
	}

	/**
	 * Logs a verbose line after each redraw request.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		Log.v("adapter", "notifyDataSetChanged");
	}

}
