/*
 * Fills a share object from the bundled onekeyshare package and hands it the context. The link is
 * Constants.IP_ADDRESS_SHARE followed by type, passed alongside the title, summary, image path and
 * the share label. share is the variant without the auto-publish entry.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.prilabex.app.Constants;
import com.prilabex.app.R;

public class ShareUtils {
	public static void share(Context context, boolean isRb, String rbid,
			boolean isFrined, String rbPath, String rbSummary, String rbTitle,
			String title, String type) {
		shareContent(context, isRb, rbid, isFrined, rbPath, rbSummary, rbTitle,
				false, title, type);

	}

	public static void shareContent(Context context, boolean isRb, String rbid,
			boolean isFrined, String rbPath, String rbSummary, String rbTitle,
			boolean isautopublish, String title, String type) {
		String address = Constants.IP_ADDRESS_SHARE + type;
		com.example.moon.sharelibrary.onekeyshare.a oks = new com.example.moon.sharelibrary.onekeyshare.a();
		if (TextUtils.isEmpty(rbTitle)) {
		}
		// An empty title falls back to "Prilabex".
		if (TextUtils.isEmpty(title)) {
			oks.a("Prilabex");
		} else {
			oks.a(title);
		}
		oks.b(address);
		oks.c(rbTitle);
		oks.f(address);
		oks.e(rbSummary);
		oks.d(rbPath);
		oks.g(context.getString(R.string.share));
		oks.b();
		oks.a();
		// Only when isautopublish is true does oks also receive the share_local_bbs drawable, its
		// label string and a PublishClickListener that opens PublishedActivity with rbPath.
		if (isautopublish) {
			Bitmap bitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.share_local_bbs);
			String str = context.getResources()
					.getString(R.string.share_localbbs);
			oks.a(bitmap, str,
					new PublishClickListener(context, rbPath));
		}
		oks.a(context);
	}
}
