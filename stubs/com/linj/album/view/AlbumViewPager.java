// Stand-in for the linj album library's AlbumViewPager: pages of full-screen pictures from files or URLs.
package com.linj.album.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.util.List;

public class AlbumViewPager extends ViewPager {
	private static RequestQueue queue;
	private MatrixImageView.OnSingleTapListener onSingleTapListener;

	public AlbumViewPager(Context context) {
		super(context);
	}

	public AlbumViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSingleTapListener(MatrixImageView.OnSingleTapListener listener) {
		onSingleTapListener = listener;
	}

	private void load(final ImageView view, String path) {
		if (path.startsWith("http://") || path.startsWith("https://")) {
			if (queue == null) {
				queue = Volley.newRequestQueue(getContext().getApplicationContext());
			}
			queue.add(new ImageRequest(path, new Response.Listener<Bitmap>() {
				@Override
				public void onResponse(Bitmap bitmap) {
					view.setImageBitmap(bitmap);
				}
			}, getWidth(), getHeight(), Bitmap.Config.RGB_565, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
				}
			}));
		} else {
			view.setImageBitmap(BitmapFactory.decodeFile(path));
		}
	}

	public class ViewPagerAdapter extends PagerAdapter {
		private final List<String> paths;

		public ViewPagerAdapter(List<String> paths) {
			this.paths = paths;
		}

		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			MatrixImageView view = new MatrixImageView(container.getContext());
			view.setOnSingleTapListener(onSingleTapListener);
			load(view, paths.get(position));
			container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
