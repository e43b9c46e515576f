// Stand-in for Netroid's BasicNetwork: volley's network over a stack (volley reads the charset from each response).
package com.duowan.mobile.netroid.toolbox;

import com.android.volley.toolbox.HttpStack;

public class BasicNetwork extends com.android.volley.toolbox.BasicNetwork {

	public BasicNetwork(HttpStack httpStack, String defaultCharset) {
		super(httpStack);
	}
}
