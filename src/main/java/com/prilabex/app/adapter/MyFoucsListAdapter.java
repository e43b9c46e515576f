/*
 * Shows a list of followed users or followers, each with an avatar, a gender icon, a nickname, an
 * optional run type, a distance line and a follow button. The static type value is shared by every
 * instance and picks the mode: "1" hides the follow button, and any other value hides the distance
 * line. Button clicks go to a FollowClickListener for the row, and foucs sends the request through
 * the find service, with FollowHandler receiving the reply.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.model.FoucsList;
import com.prilabex.app.model.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注 、粉丝
 * 
 */
public class MyFoucsListAdapter extends BaseAdapter {

	Context context;
	private UserInfoBean userInfo;

	List<FoucsList> foucsList = new ArrayList<FoucsList>();
	Handler handler = new FollowHandler(this);
	/**
	 * Compared as text with "1". Because the field is static, setting it affects every instance.
	 */
	public static CharSequence type;

	/**
	 * Prepends the server address to the relative path; AvatarImageListener receives the loaded
	 * result together with the target view.
	 */
	private void loadImage(ImageView imageview, String logourl) {
		MyApplication.bitmapTools.loadImage(Constants.IP_ADDRESS + logourl,
				new AvatarImageListener(this, imageview));
	}

	/**
	 * Passes the two ids and the position to the find service, with this adapter's FollowHandler
	 * receiving the reply.
	 */
	public void foucs(String uid, String userid, int position) {
		MyApplication.getInstance().getFindServices(context)
				.foucs(this.handler, uid, userid, position);
	}

	/**
	 * datas replaces the initial empty list and must be non-null, since getCount calls size on it.
	 * userInfo stays null when MyApplication.userInfo is null.
	 */
	public MyFoucsListAdapter(Context context, List<FoucsList> datas) {

		this.context = context;
		this.foucsList = datas;
		userInfo = null;
		if (MyApplication.userInfo != null) {
			userInfo = MyApplication.userInfo;
			
		}
	}

	@Override
	public int getCount() {

		return foucsList.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_myfoucs, null);
			holder = new ViewHolder(this);
            holder.foucs_image = (ImageView) convertView.findViewById(R.id.foucs_image);
            holder.foucs_name = (TextView) convertView.findViewById(R.id.foucs_name);
            holder.foucs_title = (TextView)convertView.findViewById(R.id.foucs_title);//经跑类型
            holder.foucs_jl = (TextView) convertView.findViewById(R.id.foucs_jl);
            holder.iscare = (Button) convertView.findViewById(R.id.iscare);
            holder.gender = (ImageView) convertView.findViewById(R.id.foucs_gender);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			
		}
		
		// Without a head path, a default avatar is picked: "2" gives the female image and anything
		// else the male one.
		if(!TextUtils.isEmpty(foucsList.get(position).getUserhead())){
			loadImage(holder.foucs_image, foucsList.get(position).getUserhead());
		}else{			
			if(foucsList.get(position).getGender().equals("2")){
				holder.foucs_image.setBackgroundResource(R.drawable.fv_header_default_female);
			}else{
				holder.foucs_image.setBackgroundResource(R.drawable.fv_header_default_male);
			}
		}
		holder.foucs_name.setText(foucsList.get(position).getNickname());
		// getGender is dereferenced here, so it must be non-null. "1" gives the male icon and
		// every other value gives the female icon.
		if(foucsList.get(position).getGender().equals("1")){//男
			holder.gender.setImageResource(R.drawable.usercenter_male);
		}else{//0或者2女
			holder.gender.setImageResource(R.drawable.usercenter_female);
		}

		// The run-type line is hidden when the value is empty, and shown with its text otherwise.
		if(TextUtils.isEmpty(foucsList.get(position).getRuntype())){
			holder.foucs_title.setVisibility(View.GONE);
		}else{
			holder.foucs_title.setVisibility(View.VISIBLE);
			holder.foucs_title.setText(foucsList.get(position).getRuntype());	
		}
		// The distance text is the km count followed by a suffix string resource.
		holder.foucs_jl.setText(foucsList.get(position).getKmcount()+context.getResources().getString(R.string.jindu));
		// Each branch only hides one view, and neither view is set back to visible in this method.
		if(TextUtils.equals("1", type)){//关注
			holder.iscare.setVisibility(View.GONE);
		}else{
			holder.foucs_jl.setVisibility(View.GONE);
		}
		
		// The button label is two string resources joined together, and it is written on every
		// bind.
		holder.iscare.setText(context.getResources().getString(R.string.foucs)
				+context.getResources().getString(R.string.care));
		holder.iscare.setOnClickListener(new FollowClickListener(this, position, holder));
		return convertView;
	}
	
	/**
	 * Replaces the list reference and redraws; the new list must be non-null for getCount.
	 */
	public void setList(List<FoucsList> data){
		this.foucsList = data;
		notifyDataSetChanged();
		
	}

	public static class ViewHolder {
		public ImageView foucs_image;
		public ImageView gender;
		public TextView foucs_name;
		public TextView foucs_title;
		public TextView foucs_jl;
		public Button iscare;

		final MyFoucsListAdapter adapter;

		public ViewHolder(MyFoucsListAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
