// Stand-in for Umeng push's UMessage: the fields of one pushed message.
package com.umeng.message.entity;

import java.io.Serializable;
import java.util.Map;

public class UMessage implements Serializable {
	public static final String DISPLAY_TYPE_CUSTOM = "custom";
	public static final String NOTIFICATION_GO_APP = "go_app";
	public static final String NOTIFICATION_GO_URL = "go_url";
	public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
	public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

	public String msg_id;
	/** "notification" or "custom" */
	public String display_type;
	public int builder_id;
	public String title;
	public String text;
	public String ticker;
	public String custom;
	/** what a click opens: go_app, go_url, go_activity or go_custom */
	public String after_open;
	public String url;
	public String activity;
	public Map<String, String> extra;
}
