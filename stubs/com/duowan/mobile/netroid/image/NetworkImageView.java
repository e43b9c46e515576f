// Stand-in for Netroid's NetworkImageView: volley's network image view.
package com.duowan.mobile.netroid.image;

import android.content.Context;
import android.util.AttributeSet;

public class NetworkImageView extends com.android.volley.toolbox.NetworkImageView {

	public NetworkImageView(Context context) {
		super(context);
	}

	public NetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
