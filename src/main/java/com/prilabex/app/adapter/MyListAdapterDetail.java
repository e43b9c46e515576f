/*
 * List adapter that binds comment rows from CommentList items. Each row shows the name, the text,
 * a relative time and an avatar loaded from the server address plus the comment's head URL.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.model.CommentList;
import com.prilabex.app.utils.TimeUtil;

import java.util.List;

/**
 * 发现详情的评论列表
 */
public class MyListAdapterDetail extends BaseAdapter {

	final Context context;
	List<CommentList> comments;

	public MyListAdapterDetail(Context context, List<CommentList> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty.
		return comments == null ? 0 : comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Row views are reused, but their child views are looked up again on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_find_comment, parent, false);
		}
		CommentList comment = comments.get(position);
		LinearLayout headLayout = (LinearLayout) convertView.findViewById(R.id.iv_image_tou);
		ImageView head = (ImageView) convertView.findViewById(R.id.userimg_iv);
		((TextView) convertView.findViewById(R.id.username_tv)).setText(comment.getNickname());
		((TextView) convertView.findViewById(R.id.content_tv)).setText(comment.getContent());
		((TextView) convertView.findViewById(R.id.contenttime_tv)).setText(TimeUtil.formatTimeAgo(comment.getPubtime()));
		// The default avatar is set first, so a recycled row does not keep the previous comment's
		// picture when there is no URL.
		head.setBackgroundResource(R.drawable.home_head_default);
		if (!TextUtils.isEmpty(comment.getHeadurl())) {
			// The load listener receives this adapter, the image view and its container layout.
			MyApplication.bitmapTools.loadImage(Constants.IP_ADDRESS + comment.getHeadurl(),
					new AvatarLoadListener(this, head, headLayout));
		}
		return convertView;
	}
}
