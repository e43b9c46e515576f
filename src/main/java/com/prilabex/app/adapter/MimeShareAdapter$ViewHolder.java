package com.prilabex.app.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.view.MyGridView;

public class MimeShareAdapter$ViewHolder {		
	public LinearLayout iv_image_tou;	
	//用户名
	public TextView username_tv;
	//发布时间
	public TextView contenttime_tv;
	//内容
	public TextView content_tv;
	public LinearLayout contentimg_ll;
	//图片
	public MyGridView gridView;
	public RelativeLayout find_layout1,find_layout2,find_layout3;
	public ImageView image_iv;
	public TextView goodname_tv;
	public ImageView   userimg_iv;
	public LinearLayout good_img,comment_img;
    //关注按钮
	public Button iscare;
  	public TextView runday;
  	//支持用户姓名
  	public TextView good_num;
  	public TextView good_num_text;
  	public ImageView btn_like;
  	public MyGridView gridview_icon;
  	//支持按钮ico
  	public ImageView comment_img_icon;
    //评论数量
	public TextView comment_num;
	public LinearLayout  coment_list;
	
	final MimeShareAdapter adapter;

	public MimeShareAdapter$ViewHolder(MimeShareAdapter adapter) {
		this.adapter = adapter;
	}
}
