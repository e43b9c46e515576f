/*
 * Renders a feed of posts. Each row shows the author's avatar and name, a relative publish time,
 * the post text, an image grid, a follow button, a comment count and a row of supporters' avatars
 * and names. The post list and the current user live in static fields, so every instance shares
 * them and the latest constructor call wins. The constructor also installs a new ImageLoader in
 * Constants and hands this adapter's FindInfoListener to MimeAlbumDetailActivity. Row clicks go to
 * per-position listener objects built with this adapter and the holder, and follow requests go to
 * the find service with MimeShareHandler as the reply handler.
 */
package com.prilabex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.MimeAlbumDetailActivity;
import com.prilabex.app.imageload.util.ImageLoader;
import com.prilabex.app.model.FindInfoBean;
import com.prilabex.app.model.ImageList;
import com.prilabex.app.model.SupportList;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.TimeUtil;
import com.prilabex.app.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class MimeShareAdapter extends BaseAdapter implements View.OnClickListener{


	/**
	 * This field is static, so each new instance replaces it, and every instance's getCount and
	 * getView read it.
	 */
	public static List<FindInfoBean> data ;
	private boolean showRunDays;

	public static UserInfoBean infoBean;
	
	FindInfoListener listener = new MimeShareFindListener(this);
	
	public static TextView good_num_all;
	public static TextView good_num_all_text;
	protected ImageView headImage;
	protected ImageView headerImage;
	protected FindInfoBean findInfo;
	public static MyGridView gridView;
	public static int position_all;//全局的位置
	
	Handler handler = new MimeShareHandler(this);
	
	Context context;
	
	public MimeShareAdapter(Context context,List<FindInfoBean> data1,boolean showRunDays) {
		data=data1;
		this.context=context;
		this.showRunDays = showRunDays;
		
		Constants.mImageLoader = new ImageLoader(context);
		// The field is cleared first, so a previous value never survives when
		// MyApplication.userInfo is null.
		infoBean = null;
		if (MyApplication.userInfo != null) {
			infoBean = MyApplication.userInfo;			
		}
		
		MimeAlbumDetailActivity.adapterLister = listener;

	}
	
	@Override
	public void onClick(View v) {
	}
    
	boolean flag;
	/**
	 * Builds an absolute URL from the server address and the relative head path, then loads it
	 * asynchronously; MimeShareImageLoadListener receives the result along with the container and
	 * the image view.
	 */
	private void loadUserHead(LinearLayout linearLayout, ImageView headImage,
			String pubtime, String userhead) {
		String[] str = userhead.split("/");
		String fileName = pubtime + str[str.length - 1];
		MyApplication.bitmapTools.loadImage(
				Constants.IP_ADDRESS + userhead,
				new MimeShareImageLoadListener(this, linearLayout,headImage));
	}
	
	/**
	 * Converts density-independent pixels to pixels, rounding half up. For example, 25dp at
	 * density 1.5 gives 37.5 + 0.5 = 38.
	 */
	public int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}
	
	MyListAdapter listAdapter ;
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final ViewHolder holder ;
	
		if(convertView==null){
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.mimelistitem, parent,false);
			holder.username_tv = (TextView) convertView.findViewById(R.id.username_tv);
			holder.contenttime_tv=(TextView) convertView.findViewById(R.id.contenttime_tv);
			holder.content_tv = (TextView)  convertView.findViewById(R.id.content_tv);
			holder.contentimg_ll = (LinearLayout) convertView.findViewById(R.id.contentimg_ll);
			holder.gridView = (MyGridView) convertView.findViewById(R.id.content_gridview);
			holder.find_layout1 = (RelativeLayout) convertView.findViewById(R.id.find_layout1);
			holder.find_layout2 = (RelativeLayout) convertView.findViewById(R.id.find_layout2);
			holder.find_layout3 = (RelativeLayout) convertView.findViewById(R.id.find_layout3);
			holder.image_iv = (ImageView) convertView.findViewById(R.id.userimg_iv);
			holder.good_img = (LinearLayout) convertView.findViewById(R.id.good_img);
			holder.comment_img = (LinearLayout) convertView.findViewById(R.id.comment_img);		
			holder.iscare = (Button) convertView.findViewById(R.id.iscare);
			holder.runday = (TextView) convertView.findViewById(R.id.runday);
			holder.good_num = (TextView) convertView.findViewById(R.id.good_num);		
			holder.good_num_text = (TextView) convertView.findViewById(R.id.good_num_text);
			holder.btn_like = (ImageView) convertView.findViewById(R.id.btn_like);
			holder.gridview_icon = (MyGridView) convertView.findViewById(R.id.gridview_icon);
			holder.comment_img_icon = (ImageView) convertView.findViewById(R.id.comment_img_icon);
			holder.comment_num =(TextView) convertView.findViewById(R.id.comment_num);	
			holder.coment_list = (LinearLayout) convertView.findViewById(R.id.coment_list);
			holder.iv_image_tou = (LinearLayout) convertView.findViewById(R.id.iv_image_tou);
			convertView.setTag(holder);
			// The id is set only when a row is first inflated, so a recycled row keeps the id of
			// the position it was created for.
			convertView.setId(position);
		}else{
		   holder= (ViewHolder) convertView.getTag();
		}
		// The comment count is shown only when the list is non-empty; otherwise it is blanked so a
		// recycled row does not keep an old count.
		if(data.get(position).getCommentlist()!=null&&data.get(position).getCommentlist().size()>0){
			holder.comment_num.setText(data.get(position).getCommentlist().size()+"");
		}else{
			holder.comment_num.setText("");
		}
		// A transparent selector means tapping an image shows no highlight.
		holder.gridView.setSelector(new ColorDrawable(0));

		holder.good_img.setOnClickListener(new MimeShareShareClickListener(this, position));
		// 支持的点击事件（支持或者取消支持）
		holder.comment_img.setOnClickListener(new MimeShareSupportClickListener(this, position, holder));
		// The icon is reset to normal first because the loop below only ever switches it to
		// pressed; without the reset, a recycled row would keep an earlier highlight.
		holder.comment_img_icon.setBackgroundResource(R.drawable.btn_like_normal);
		
		//判断该用户是否已经支持过，如果支持过，则设置ico高亮显示
    	if(data.get(position).getSupportlist()!=null){
    		for(int i=0;i<data.get(position).getSupportlist().size();i++){
    			// The current user's id is compared against every supporter; with no match, or no
    			// current user, the normal icon stays.
    			if(infoBean!=null&&TextUtils.equals(infoBean.getUserid(),((SupportList) data.get(position).getSupportlist().get(i)).getUserid())){
    				holder.comment_img_icon.setBackgroundResource(R.drawable.btn_like_press);
    			}
    		}
    	}
    		
		//已关注时隐藏关注按钮
		if(data.get(position).getIsfocus()){
			// The follow button is hidden when getIsfocus is true, and shown with the follow label
			// otherwise.
			holder.iscare.setVisibility(View.GONE);
			holder.iscare.setText(R.string.care_n);
		}else{
			holder.iscare.setVisibility(View.VISIBLE);
			holder.iscare.setText(R.string.care);
		}
		//关注的点击事件
		holder.iscare.setOnClickListener(new MimeShareFocusClickListener(this, position, holder));
		holder.coment_list.setOnClickListener(new MimeShareCommentClickListener(this, position, holder));
		// The previous adapter is cleared so that a recycled row whose post has no image list
		// shows no leftover images.
		holder.gridView.setAdapter(null);
		
		if(data.get(position).getImagelist()!=null){		
			ImageAdapter adapter = new ImageAdapter(context,data.get(position).getImagelist(),true);
			holder.gridView.setAdapter(adapter);
			// The column count follows the number of images: three or more use 3 columns, exactly
			// two use 2, and zero or one use 1.
			if (data.get(position).getImagelist().size() > 2) {    	        
    	        holder.gridView.setNumColumns(3);

	    	} else if(data.get(position).getImagelist().size() == 2){
	
	        	holder.gridView.setNumColumns(2);
	
	    	}else{
	
	    		holder.gridView.setNumColumns(1);
	
	    	}
		}
		
		holder.username_tv.setText(data.get(position).getNickname());
		holder.contenttime_tv.setText(TimeUtil.formatTimeAgo(data.get(position).getPubtime()));
		// With showRunDays set, the days value sits between two strings; otherwise it follows a
		// single string.
		if(showRunDays){
			holder.runday.setText(context.getResources().getString(R.string.JR) + data.get(position).getRundays()+context.getResources().getString(R.string.jingrun_de));
		}else{
			holder.runday.setText(context.getResources().getString(R.string.jingrun_de) + data.get(position).getRundays());
		}
		holder.content_tv.setText(data.get(position).getTitle());
		
		
		
		// With no head path, the container background is cleared and a default avatar is picked by
		// gender: "2" gives the female image and any other value the male one.
		if(!TextUtils.isEmpty(data.get(position).getUserhead())){
			loadUserHead(holder.iv_image_tou,holder.image_iv,data.get(position).getPubtime(),data.get(position).getUserhead());			
		}else{
			holder.iv_image_tou.setBackground(null);
			if("2".equals(data.get(position).getGender())){
				holder.image_iv.setBackgroundResource(R.drawable.fv_header_default_female);
			}else{
				holder.image_iv.setBackgroundResource(R.drawable.fv_header_default_male);
			}
		}
   
	
		// The like marker is hidden by default and shown only when the post has at least one
		// supporter.
		holder.btn_like.setVisibility(View.GONE);
		if(data.get(position).getSupportlist() != null){
			if(data.get(position).getSupportlist().size()>0){
    			holder.btn_like.setVisibility(View.VISIBLE);
    			
    			StringBuffer stringBuffer = new StringBuffer();
    			List<String> arr=new ArrayList<String>();
    			List<String> arr1=new ArrayList<String>();
    		
    			// Collects head URLs and genders for the avatar grid, plus comma-separated
    			// nicknames; the loop ends once index 9 has been added to the avatar lists.
    			for(int i=0;i<data.get(position).getSupportlist().size();i++){
    				arr.add(((SupportList) data.get(position).getSupportlist().get(i)).getHeadurl());
    				arr1.add(((SupportList) data.get(position).getSupportlist().get(i)).getGender());
    				
    				if(i>8){
    					break;
    				}
    				stringBuffer.append(((SupportList) data.get(position).getSupportlist().get(i)).getNickname()+",");				
    			}
    			// Removes the trailing comma. The list is non-empty here, so at least one name and
    			// comma were appended.
    			stringBuffer = stringBuffer.deleteCharAt(stringBuffer.length()-1);			
    			// One column per collected avatar, so the avatars form a single row.
    			holder.gridview_icon.setNumColumns(arr.size());
    			ImageStringAdapter imageadapter = new ImageStringAdapter(context, arr,arr1);
    			
    			if(data.get(position).getSupportlist().size() > 0){
    				// The width is 25dp per avatar; for example, three avatars at density 2.0 give
    				// 3 × 50 = 150px. A single supporter gets a fixed 100px instead.
    				int width = 0;
    				for(int i=0;i<imageadapter.getCount();i++){
    					width = width+Dp2Px(context, 25);
    				}
    				if(data.get(position).getSupportlist().size()==1){
    					width=100;
    				}
    				ViewGroup.LayoutParams params = holder.gridview_icon.getLayoutParams();
    				params.width=width;
    				holder.gridview_icon.setLayoutParams(params);
    			}   			
    			holder.gridview_icon.setAdapter(imageadapter);
    			
    			//设置支持用户及支持数量
    			holder.good_num.setText(stringBuffer.toString());
    			// The total supporter count is shown only when showRunDays is set; otherwise the
    			// text is blank.
    			if(showRunDays){
    				holder.good_num_text.setText(context.getResources().getString(R.string.jingrun_de_yonghu) + data.get(position).getSupportlist().size()+context.getResources().getString(R.string.ge)+context.getResources().getString(R.string.zhichi));			
    			}else{
    				holder.good_num_text.setText("");
    			}
    		}else {
        		// When there are no supporters, an empty adapter and blank texts replace whatever
        		// a recycled row showed.
        		ImageStringAdapter imageadapter = new ImageStringAdapter(context, new ArrayList<String>(),new ArrayList<String>());
           		holder.gridview_icon.setAdapter(imageadapter);    		
        		holder.good_num.setText("");	
        		holder.good_num_text.setText("");	
        	}		
    	}else {
    		ImageStringAdapter imageadapter = new ImageStringAdapter(context, new ArrayList<String>(),new ArrayList<String>());
    		holder.gridview_icon.setAdapter(imageadapter);    		
    		holder.good_num.setText("");	
    		holder.good_num_text.setText("");
    	}			
         //设置Item的点击监听事件
		holder.find_layout1.setOnClickListener(new MimeShareDetailClickListener(this, position, holder));
		holder.find_layout2.setOnClickListener(new MimeShareItemClickListener(this, position, holder));
		holder.find_layout3.setOnClickListener(new MimeShareOpenClickListener(this, position, holder));
		
		// Builds full-size URLs from each image's bigurl plus the server prefix and passes them to
		// AlbumItemClickListener, which handles taps on the grid images.
		List<String> images = new ArrayList<String>();
		if(data.get(position).getImagelist()!=null)
			for(int i=0;i<data.get(position).getImagelist().size();i++){
				images.add(Constants.IP_ADDRESS+((ImageList) data.get(position).getImagelist().get(i)).getBigurl());
			}
		
		holder.gridView.setOnItemClickListener(new AlbumItemClickListener(context, images));
		return convertView;
	}

	
	/**
	 * Sends a follow request for the two ids and the position through the find service; the reply
	 * comes back through this adapter's MimeShareHandler.
	 */
	public void foucs(String type,String uid, String userid,int position){
		MyApplication.getInstance().getFindServices(context).foucs(this.handler, uid,userid, position);
	}
	
	@Override
	public int getCount() {
		return data==null?0:data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the post at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {		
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

		public ViewHolder(MimeShareAdapter adapter) {
			this.adapter = adapter;
		}
	}

	/**
	 * Pairs an image id and URL with the adapter that owns them.
	 */
	static class ImageData {
		public String imageURL;
		public long imageID;

		final MimeShareAdapter adapter;

		public ImageData(MimeShareAdapter adapter, long imageID, String imageURL) {
			this.adapter = adapter;
			this.imageID = imageID;
			this.imageURL = imageURL;
		}
	}
}
