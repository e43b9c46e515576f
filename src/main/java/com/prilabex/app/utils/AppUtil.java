/*
 * Static helpers used across the app: loading the stored user, checks for network, location
 * providers, Chinese locale and foreground state, a refresh-time string, screen height, opening
 * the system music player, an empty-list hint, filtering songs by step rate against their BPM, and
 * drawing rounded or circular bitmaps and panels.
 */
package com.prilabex.app.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.UserInfoDao;
import com.prilabex.app.model.UserInfoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 应用通用工具
 */
public class AppUtil {

	/** 节拍与步频相差不超过此值的歌曲视为合拍 */
	private static final int BPM_RANGE = 10;

	/**
	 * Returns the first row from UserInfoDao.findAll, or null when that list is null or empty.
	 */
	public static UserInfoBean getUserInfo(Context context) {
		List<UserInfoBean> infos = UserInfoDao.getInstance(context).findAll();
		if (infos != null && infos.size() > 0) {
			return infos.get(0);
		}
		return null;
	}

	public static boolean isNetAvaliable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// False when there is no active network or it is not connected.
		return info != null && info.isConnected();
	}

	/** GPS 或网络定位是否打开 */
	public static boolean isOPen(Context context) {
		// True if either GPS or network location is enabled.
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static boolean isZh(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		// Locale.getLanguage returns the language code alone, so every Chinese locale, whatever
		// its region, starts with "zh".
		return locale.getLanguage().startsWith("zh");
	}

	public static boolean isAppOnForeground(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// Matches the process whose name equals the package name, so only the main process can
			// count as foreground.
			if (process.processName.equals(context.getPackageName())
					&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/** 刷新时间 */
	public static String getTime() {
		// Month-day and 24-hour hour:minute in the default locale; a new formatter per call avoids
		// sharing a SimpleDateFormat, which is not thread-safe.
		return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
	}

	/** 屏幕高度 */
	public static float displayInforH(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Screen height in pixels from the display metrics.
		return dm.heightPixels;
	}

	/** 打开系统音乐播放器 */
	public static void openNativePlayer(Context context) {
		Intent intent = new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Starting the activity can fail, for example when no app handles the music player intent;
		// the error is logged and nothing else happens.
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			LogUtil.error(e.getMessage());
		}
	}

	/** 列表无数据时显示提示文字 */
	public static void setNullData(FragmentActivity activity, View listView, String text) {
		// The hint is added to the list's parent using the list's layout params; listView must be
		// an AdapterView whose parent is a ViewGroup, or the casts below throw ClassCastException.
		TextView emptyView = new TextView(activity);
		emptyView.setText(text);
		emptyView.setGravity(Gravity.CENTER);
		emptyView.setLayoutParams(listView.getLayoutParams());
		((ViewGroup) listView.getParent()).addView(emptyView);
		((AdapterView<?>) listView).setEmptyView(emptyView);
	}

	/** 选出节拍与步频相合的歌曲，没有则返回原列表 */
	public static List<Song> MathList(List<Song> songs, int stepRate) {
		List<Song> list = new ArrayList<Song>();
		for (Song song : songs) {
			try {
				// Example: with step rate 160, BPM "168" matches (difference 8) and "175" does
				// not; a missing or non-numeric BPM throws NumberFormatException and the song is
				// skipped.
				if (Math.abs(Integer.parseInt(song.getBpm()) - stepRate) <= BPM_RANGE) {
					list.add(song);
				}
			} catch (NumberFormatException e) {
			}
		}
		// Returns a new list when anything matched, otherwise the very list that was passed in.
		return list.size() > 0 ? list : songs;
	}

	/** 圆角图片 */
	public static Bitmap getRoundCornerImage(Bitmap bitmap, int roundPixels) {
		// ARGB_8888 keeps an alpha channel, so the cut-off corners stay transparent.
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		// The rounded rectangle is drawn first as a mask; SRC_IN then keeps the source pixels only
		// where the mask is opaque.
		canvas.drawRoundRect(new RectF(rect), roundPixels, roundPixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** 圆形图片 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		// Example: a 300×200 bitmap gives size 200, left 50, top 0; the centered 200×200 crop with
		// radius 100 becomes a circle.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		Bitmap square = Bitmap.createBitmap(bitmap, left, top, size, size);
		return getRoundCornerImage(square, size / 2);
	}

	/** 白色半透明圆角底板 */
	public static Bitmap getRoundCornerImage_1() {
		// Fixed 600×200 panel with radius 20, white at alpha 80 out of 255.
		return roundPanel(600, 200, 20, Color.argb(80, 255, 255, 255));
	}

	public static Bitmap getRoundChartCornerImage() {
		// Fixed 400×400 panel with radius 20, white at alpha 40.
		return roundPanel(400, 400, 20, Color.argb(40, 255, 255, 255));
	}

	/** 圆形头像底板 */
	public static Bitmap getRoundCornerImage_find(Context context) {
		// 80 dp converted to pixels; at density 2 that is 160 px with radius 80, which draws a
		// full circle.
		int size = (int) (context.getResources().getDisplayMetrics().density * 80);
		return roundPanel(size, size, size / 2, Color.WHITE);
	}

	/**
	 * Fills a transparent bitmap of the given size with a single-color rounded rectangle covering
	 * the whole area.
	 */
	private static Bitmap roundPanel(int width, int height, int roundPixels, int color) {
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(color);
		canvas.drawRoundRect(new RectF(0, 0, width, height), roundPixels, roundPixels, paint);
		return output;
	}
}
