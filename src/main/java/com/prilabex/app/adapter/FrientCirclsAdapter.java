/*
 * Binds a list of FindInfoBean posts to feed rows that show the author, time, text, an image grid,
 * the likers and the comments, plus a follow button. getView reuses row views through ViewHolder
 * and rebinds every field for the given position. Clicks on likes, comments, details, the avatar
 * and follow go to helper listener objects that get this adapter and the position. Follow requests
 * go through the community service with this adapter's handler. The constructor replaces the
 * shared image loader and registers the listener with MimeAlbumDetailActivity.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.servicesImpl.CommunityServices;
import com.prilabex.app.utils.TimeUtil;
import com.prilabex.app.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class FrientCirclsAdapter extends BaseAdapter implements OnClickListener {
	public List<FindInfoBean> data;
	protected ImageView headImage;
	protected ImageView picture;
	protected FindInfoBean findInfo;
	/**
	 * One listener object handles this adapter's follow, comment and profile actions; the
	 * constructor also gives it to MimeAlbumDetailActivity.
	 */
	FriendCircleFindListener adapterListener = new FriendCircleFindListener(this);
	Context context;
	boolean showDetails;
	private boolean showRunDays;

	public static final int SUPPORT = 1001;
	/**
	 * The handler, a LoadMusicTask built with this adapter, is the one foucs passes to the
	 * service, so replies to follow requests arrive through it.
	 */
	public static final int FOUCS = 1002;Handler handler = new LoadMusicTask(
			this);
	/**
	 * These static fields are shared by every instance of the adapter and can be reached from
	 * other classes without a reference to one.
	 */
	public static int position_all;
	MyListAdapter listAdapter;
	public static UserInfoBean infoBean;
	public static TextView good_num_all;
	public static TextView good_num_all_text;// 10人赞过 弹出赞过的人

	public FrientCirclsAdapter(Context context, List<FindInfoBean> data,
			boolean showRunDays) {
		this.data = data;
		this.context = context;
		this.showRunDays = showRunDays;
		findServices = MyApplication.getInstance().getFindServices(
				this.context);
		Constants.mImageLoader = new ImageLoader(context);
		// infoBean is static, so it is reset on each construction; it stays null when no user is
		// stored in MyApplication, and later checks against it then match nobody.
		infoBean = null;

		if (MyApplication.userInfo != null) {
			infoBean = MyApplication.userInfo;
		}
		MimeAlbumDetailActivity.adapterLister = adapterListener;
	}

	/**
	 * Assigned once in the constructor from the application's find service for this context.
	 */
	final CommunityServices findServices;

	@Override
	public int getCount() {
		// A null list counts as empty, so an adapter without data shows no rows.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position itself, not the bean stored at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private void loadHeadImage(ImageView view, String timpeStmp,
			String imageUrl) {
		// The cache key is the pub time plus the last path segment: for "/head/a.jpg" split gives
		// ["", "head", "a.jpg"], so the key ends in "a.jpg".
		String[] files = imageUrl.split("/");
		timpeStmp = timpeStmp + files[files.length - 1];
		String url = Constants.IP_ADDRESS + imageUrl;
		MyApplication.bitmapTools.loadBitmap(url,
				new FmAdapterListener(this, view, timpeStmp));

	}

	/**
	 * Scales dp by screen density and rounds to the nearest pixel, e.g. 25dp at density 2.0 gives
	 * 50.5, cast to 50; at 1.5 it gives 38.
	 */
	public int Dp2Px(Context context, float dp) {
		return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5F);
	}

	/**
	 * type is passed through unchanged; the row's follow button sends 1 to follow and 2 to
	 * unfollow.
	 */
	public void foucs(String userId, String focusId, int type) {
		findServices.foucs(handler, userId, focusId, type);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;

		// Views are looked up only when a row is inflated; recycled rows take their holder from
		// the tag, so every value below must be set again for each position.
		if (convertView == null) {
			viewHolder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_friend_circle_item, parent, false);
			viewHolder.username_tv = (TextView) convertView
					.findViewById(R.id.username_tv);// 昵称
			viewHolder.contenttime_tv = (TextView) convertView
					.findViewById(R.id.contenttime_tv);// 时间
			viewHolder.content_tv = (TextView) convertView
					.findViewById(R.id.content_tv);// 内容
			viewHolder.contentimg_ll = (LinearLayout) convertView
					.findViewById(R.id.contentimg_ll);
			viewHolder.gridView = (MyGridView) convertView
					.findViewById(R.id.noScrollgridview);
			viewHolder.find_layout1 = (RelativeLayout) convertView
					.findViewById(R.id.find_layout1);
			viewHolder.find_layout2 = (RelativeLayout) convertView
					.findViewById(R.id.find_layout2);
			viewHolder.find_layout3 = (RelativeLayout) convertView
					.findViewById(R.id.find_layout3);
			viewHolder.image_iv = (ImageView) convertView
					.findViewById(R.id.head_icon);
			viewHolder.good_img = (LinearLayout) convertView
					.findViewById(R.id.find_img1);// 赞按钮
			viewHolder.comment_img = (LinearLayout) convertView
					.findViewById(R.id.find_img2);// 评论按钮
			viewHolder.iscare = (Button) convertView
					.findViewById(R.id.btn_isfocus);// 是否关注
			viewHolder.runday = (TextView) convertView
					.findViewById(R.id.runday_tv);// 跑龄
			viewHolder.good_num = (TextView) convertView
					.findViewById(R.id.good_num_tv);
			viewHolder.good_num_text = (TextView) convertView
					.findViewById(R.id.good_num_tv_text);// 弹出赞过的人
			viewHolder.btn_like = (ImageView) convertView
					.findViewById(R.id.btn_like);
			viewHolder.gridview_icon = (MyGridView) convertView
					.findViewById(R.id.gridview_icon);// 赞icon
			viewHolder.comment_img_icon = (ImageView) convertView
					.findViewById(R.id.comment_img);// 评论按钮
			viewHolder.comment_num = (TextView) convertView
					.findViewById(R.id.comment_num);// 评论人数
			viewHolder.coment_list = (LinearLayout) convertView
					.findViewById(R.id.coment_list);
			convertView.setTag(viewHolder);
			// The id is set only at inflation, so a recycled row keeps the position it was first
			// built for.
			convertView.setId(position);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (data.get(position).getCommentlist() != null
				&& data.get(position).getCommentlist().size() > 0) {
			viewHolder.comment_num.setText(""
					+ data.get(position).getCommentlist().size());
		} else {
			// Cleared rather than left alone, so a recycled row does not show an earlier post's
			// count.
			viewHolder.comment_num.setText("");
		}

		viewHolder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		viewHolder.good_img.setOnClickListener(new FriendCircleGoodClickListener(this,position));

		// Redraws the comment area through listAdapter when one is set, then opens the comment
		// flow with the flag true; the comment area's own click passes false.
		viewHolder.comment_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FindInfoBean findinfo = data.get(position);
				if (listAdapter != null) {
					listAdapter.remove();
					listAdapter.getView(position,viewHolder.coment_list,null);
				}
				adapterListener.userComment(findinfo, viewHolder.coment_list,
						true, position);
			}
		});

		// Reset to the plain icon first, then switched to the filled icon if the current user's id
		// appears among the supporters.
		viewHolder.comment_img_icon
				.setBackgroundResource(R.drawable.icon_comment);// 评论图标
		if (data.get(position).getSupportlist() != null) {
			for (int i = 0; i < data.get(position).getSupportlist().size(); i++) {
				if (infoBean != null && TextUtils.equals(infoBean.getUserid(), data.get(position)
						.getSupportlist().get(i).getUserid())) {
					viewHolder.comment_img_icon
							.setBackgroundResource(R.drawable.icon_comment_true);// 评论图标
				}
			}

		}

		if (data.get(position).getIsfocus()) {
			viewHolder.iscare.setText(R.string.cared);
		} else {
			viewHolder.iscare.setText(R.string.attention);
		}
		viewHolder.iscare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The model is updated before the row is redrawn, so the next click on the same
				// post sends the opposite request.
				if (!data.get(position).getIsfocus()) {
					adapterListener.foucs(data.get(position), 1);
					data.get(position).setIsfocus(true);
					viewHolder.iscare
							.setBackgroundResource(R.drawable.attion_remove);
					viewHolder.iscare.setText(R.string.cared);
				} else {
					adapterListener.foucs(data.get(position), 2);
					data.get(position).setIsfocus(false);
					viewHolder.iscare
							.setBackgroundResource(R.drawable.attion_add);
					viewHolder.iscare.setText(R.string.attention);
				}
			}
		});

		viewHolder.coment_list.setOnClickListener(new OnClickListener() {
			// 显示评论
			@Override
			public void onClick(View arg0) {
				FindInfoBean findinfo = data.get(position);
				adapterListener.userComment(findinfo, viewHolder.coment_list,
						false, position);
			}
		});

		if (data.get(position).getImagelist() != null) {
			final ImageAdapter adapter = new ImageAdapter(context, data.get(
					position).getImagelist(), true);
			viewHolder.gridView.setAdapter(adapter);
			// More than two images use 3 columns, exactly two use 2, and one or none use 1.
			if (adapter.getCount() > 2) {
				viewHolder.gridView.setNumColumns(3);
			} else {
				if (data.get(position).getImagelist().size() == 2) {
					viewHolder.gridView.setNumColumns(2);
				} else {
					viewHolder.gridView.setNumColumns(1);
				}
			}
		} else {
			viewHolder.gridView.setAdapter(null);
		}
		viewHolder.username_tv.setText(data.get(position).getNickname());

		viewHolder.contenttime_tv.setText(TimeUtil.formatTimeAgo(data
				.get(position).getPubtime()));

		// With showRunDays the count sits between the age and day strings; without it the day
		// string comes first, then the count.
		if (showRunDays) {
			viewHolder.runday.setText(context.getResources()
					.getString(R.string.age)
					+ data.get(position).getRundays()
					+ context.getResources().getString(R.string.day));
		} else {
			viewHolder.runday.setText(context.getResources().getString(
					R.string.day)
					+ data.get(position).getRundays());
		}

		viewHolder.content_tv.setText(data.get(position).getTitle());
		if (!TextUtils.isEmpty(data.get(position).getUserhead())) {
			loadHeadImage(viewHolder.image_iv, data.get(position).getPubtime(),
					data.get(position).getUserhead());
		} else {
			// With no avatar URL, gender "2" gets the woman icon and any other value gets the man
			// icon.
			if (data.get(position).getGender().equals("2")) {
				viewHolder.image_iv
						.setBackgroundResource(R.drawable.icon_woman);
			} else {
				viewHolder.image_iv.setBackgroundResource(R.drawable.icon_man);
			}
		}

		// Hidden first so a recycled row does not keep the like marker of a post without
		// supporters.
		viewHolder.btn_like.setVisibility(View.GONE);
		if (data.get(position).getSupportlist() != null
				&& data.get(position).getSupportlist().size() > 0) {
			viewHolder.btn_like.setVisibility(View.VISIBLE);

			StringBuffer stringBuffer = new StringBuffer();
			List<String> headList = new ArrayList<String>();
			List<String> genderList = new ArrayList<String>();

			// Each pass adds a head and gender before the check, so when there are ten or more
			// supporters the loop adds ten avatars but only nine nicknames.
			for (int i = 0; i < data.get(position).getSupportlist().size(); i++) {
				headList.add(data.get(position).getSupportlist().get(i)
						.getHeadurl());
				genderList.add(data.get(position).getSupportlist().get(i)
						.getGender());
				if (i > 8) {
					break;
				}
				stringBuffer.append(data.get(position).getSupportlist().get(i)
						.getNickname()
						+ ",");
			}

			// Drops the trailing comma: names a, b, c give "a,b,c," and then "a,b,c". The list is
			// not empty here, so a comma is always there to remove.
			stringBuffer = stringBuffer.deleteCharAt(stringBuffer.length() - 1);

			// One column per avatar keeps all the liker icons on a single row.
			viewHolder.gridview_icon.setNumColumns(headList.size());

			ImageStringAdapter gridemage = new ImageStringAdapter(context,
					headList, genderList);

			if (data.get(position).getSupportlist().size() > 0) {
				int listWidth = 0;
				for (int i = 0; i < gridemage.getCount(); i++) {

					// Width grows by 25dp for each item the icon adapter reports, e.g. three at
					// density 2.0 give 150 pixels.
					listWidth += Dp2Px(context, 25);
				}
				if (data.get(position).getSupportlist().size() == 1) {
					// A single supporter gets a fixed 130 pixels, not a dp-scaled value.
					listWidth = 130;
				}
				LayoutParams params = viewHolder.gridview_icon
						.getLayoutParams();
				params.width = listWidth;
				viewHolder.gridview_icon.setLayoutParams(params);
			}
			viewHolder.gridview_icon.setAdapter(gridemage);
			viewHolder.good_num.setText(stringBuffer.toString());// 赞的用户名
			if (showRunDays) {
				// Shown only in the showRunDays mode: a prefix, the supporter count, then two
				// suffix strings.
				viewHolder.good_num_text.setText(context.getResources()
						.getString(R.string.has)
						+ data.get(position).getSupportlist().size()
						+ context.getResources().getString(R.string.renzan)
						+ context.getResources().getString(
								R.string.praise_nothing));
			} else {
				viewHolder.good_num_text.setText("");
			}

		} else {
			// An empty icon adapter and cleared texts stop a recycled row from showing another
			// post's likers.
			ImageStringAdapter gridemage = new ImageStringAdapter(context,
					new ArrayList<String>());
			viewHolder.gridview_icon.setAdapter(gridemage);
			viewHolder.good_num.setText("");
			viewHolder.good_num_text.setText("");
		}


		viewHolder.image_iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				adapterListener.startPage(data.get(position));

			}
		});


		// Same steps as the comment button, but passes false to userComment.
		viewHolder.find_layout1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FindInfoBean findinfo = data.get(position);

				if (listAdapter != null) {
					listAdapter.remove();
					listAdapter.getView(position,viewHolder.coment_list,null);
				}
				
				adapterListener.userComment(findinfo, viewHolder.coment_list,
						false, position);
				
			}
		});
		
		viewHolder.find_layout2.setOnClickListener(new FriendCircleDetailClickListener(this,position,viewHolder));

		viewHolder.find_layout3.setOnClickListener(new FriendCircleDetailOpenListener(this,position,viewHolder));
		// Full image URLs, built from the server address and each big image path, in the order of
		// the post's image list; the grid's click listener gets them.
		final List<String> imageIds = new ArrayList<String>();
		if (data.get(position).getImagelist() != null) {
			for (int i = 0; i < data.get(position).getImagelist().size(); i++) {
				imageIds.add(Constants.IP_ADDRESS + data.get(position).getImagelist().get(i)
						.getBigurl());
			}
		}

		viewHolder.gridView
				.setOnItemClickListener(new AlbumItemClickListener(context, imageIds));
		
	

		return convertView;
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Caches one row's child views so that rebinding a recycled row needs no view lookups.
	 */
	public static class ViewHolder {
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

		public ViewHolder(FrientCirclsAdapter adapter) {
			this.adapter = adapter;
		}
	}

	/**
	 * Pairs an image id with its URL and keeps a reference to the adapter that created it.
	 */
	static class ImageData {
		final FrientCirclsAdapter adapter;
		public long imageID;
		public String imageURL;

		public ImageData(FrientCirclsAdapter adapter, long imageID, String imageURL) {
			this.adapter = adapter;
			this.imageID = imageID;
			this.imageURL = imageURL;
		}
	}
}
