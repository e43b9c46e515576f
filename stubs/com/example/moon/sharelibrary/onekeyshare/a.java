// Stand-in for the one-key share panel (ShareSDK's OnekeyShare, obfuscated): keeps the last request and hands its text to the system share sheet.
package com.example.moon.sharelibrary.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

public class a {
	private static a last;

	public String title;
	public String titleUrl;
	public String text;
	public String imagePath;
	public String comment;
	public String url;
	public String site;
	public boolean ssoDisabled;
	public boolean dialogMode;
	public Bitmap customerLogo;
	public String customerLabel;
	public View.OnClickListener customerListener;

	/** The last share shown, or null. */
	public static a getLast() {
		return last;
	}

	/** title */
	public void a(String title) {
		this.title = title;
	}

	/** title url */
	public void b(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	/** text */
	public void c(String text) {
		this.text = text;
	}

	/** image path */
	public void d(String imagePath) {
		this.imagePath = imagePath;
	}

	/** comment */
	public void e(String comment) {
		this.comment = comment;
	}

	/** url */
	public void f(String url) {
		this.url = url;
	}

	/** site name */
	public void g(String site) {
		this.site = site;
	}

	/** disable SSO when authorizing */
	public void b() {
		ssoDisabled = true;
	}

	/** dialog mode */
	public void a() {
		dialogMode = true;
	}

	/** an extra button in the share panel */
	public void a(Bitmap logo, String label, View.OnClickListener listener) {
		customerLogo = logo;
		customerLabel = label;
		customerListener = listener;
	}

	/** show the share panel */
	public void a(Context context) {
		last = this;
		String body = text == null ? url : url == null ? text : text + " " + url;
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, title)
				.putExtra(Intent.EXTRA_TEXT, body);
		Intent chooser = Intent.createChooser(send, site);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}
}
