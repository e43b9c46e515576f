package com.prilabex.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.view.MyGridView;

public class FrientCirclsAdapter$ViewHolder {
	public ImageView userimg_iv;
	public TextView goodname_tv;
	public TextView username_tv;
	public TextView contenttime_tv;
	public TextView content_tv;
	public LinearLayout contentimg_ll;
	public MyGridView gridView;
	public ImageView image_iv;
	public Button iscare;
	public TextView runday;
	public RelativeLayout find_layout1;
	public RelativeLayout find_layout2;
	public RelativeLayout find_layout3;
	public LinearLayout good_img;//赞按钮
	public LinearLayout comment_img;//评论按钮
	public TextView good_num;
	public TextView good_num_text;//弹出赞过的人
	public ImageView btn_like;
	public MyGridView gridview_icon;//赞icon
	public ImageView comment_img_icon;//评论按钮
	public TextView comment_num;//评论人数
	public LinearLayout coment_list;
	final FrientCirclsAdapter adapter;

	public FrientCirclsAdapter$ViewHolder(FrientCirclsAdapter adapter) {
		this.adapter = adapter;
	}
}
