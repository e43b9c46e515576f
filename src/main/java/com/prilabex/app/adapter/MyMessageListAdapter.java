/*
 * Adapter for the user's message list, with one row per like or comment on the user's posts. Each
 * row keeps a view holder in its tag. Every bind fills the name, a like or comment text, a
 * formatted time and an avatar. It then attaches a MessageItemClickListener built from this
 * adapter and the row's bean.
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
import com.prilabex.app.model.MessageBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * 我的消息：别人对我的分享点赞、评论
 */
public class MyMessageListAdapter extends BaseAdapter {

	final Context context;
	List<MessageBean> messages;
	final boolean isZh;
	MessageItemClickCallback listener;

	public MyMessageListAdapter(Context context, List<MessageBean> messages, boolean isZh) {
		this.context = context;
		this.messages = messages;
		this.isZh = isZh;
	}

	/**
	 * Returns the adapter itself so this call can be chained after the constructor.
	 */
	public MyMessageListAdapter setItemClickCallback(MessageItemClickCallback listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Replaces the list and redraws; passing null shows an empty list.
	 */
	public void setMessages(List<MessageBean> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_message, parent, false);
			holder = new ViewHolder();
			holder.mMsgHead = (ImageView) convertView.findViewById(R.id.user_msg_head);
			holder.mMsgName = (TextView) convertView.findViewById(R.id.user_msg_name);
			holder.mMsgContent = (TextView) convertView.findViewById(R.id.user_msg_content);
			holder.mMsgTime = (TextView) convertView.findViewById(R.id.user_msg_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MessageBean bean = messages.get(position);
		holder.mMsgName.setText(bean.getNickname());
		// An issupport value of 1 marks a like. Any other value is shown as a comment, with the
		// reply text after the comment label.
		if (bean.getIssupport() == 1) {
			holder.mMsgContent.setText(context.getResources().getString(R.string.string_msg_z));
		} else {
			holder.mMsgContent.setText(context.getResources().getString(R.string.string_msg_pl) + bean.getReplycontent());
		}
		// A null time shows as empty text. Otherwise 14:07 on 5 March prints as "03-05 14:07" when
		// isZh is false, and with Chinese month and day characters when isZh is true.
		holder.mMsgTime.setText(bean.getActiontime() == null ? ""
				: new SimpleDateFormat(isZh ? "MM月dd日 HH:mm" : "MM-dd HH:mm", Locale.getDefault()).format(bean.getActiontime()));
		// Gender "2" gets the female default avatar and every other value gets the general one;
		// either is set before any remote picture is requested.
		if ("2".equals(bean.getGender())) {
			holder.mMsgHead.setBackgroundResource(R.drawable.home_head_default_female);
		} else {
			holder.mMsgHead.setBackgroundResource(R.drawable.home_head_default);
		}
		if (!TextUtils.isEmpty(bean.getHeadurl())) {
			MyApplication.bitmapTools.loadImage(Constants.IP_ADDRESS + bean.getHeadurl(),
					new MessageHeadLoadListener(this, holder, bean));
		}
		// A new listener is set on every bind, so a recycled row acts on its current bean.
		convertView.setOnClickListener(new MessageItemClickListener(this, bean));
		return convertView;
	}

	static class ViewHolder {
		ImageView mMsgHead;
		TextView mMsgName;
		TextView mMsgContent;
		TextView mMsgTime;
	}
}
