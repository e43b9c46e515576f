/*
 * Declares the community requests a caller can issue: item listing and detail, follow and unfollow
 * with a follow list, activity lists and registration, comment and support. Each method takes the
 * Handler meant to receive its outcome and returns void, so any result must come back through that
 * Handler. Implementations also receive a context through ContextAware.
 */
package com.prilabex.app.servicesImpl;

import android.os.Handler;

public interface CommunityServices extends ContextAware {

	public void find_list(Handler handler, String usermobile, String sort, String distance, String longitude, String latitude, String itemid,
			String lastid);

	/**
	 * @request donefouce operation type (0 = follow, 1 = unfollow)
	 */
	public void foucs(Handler handler, String targetusermobile, String usermobile, int donefouce);

	public void foucs_list(Handler handler, String sign, String usermobile, String lastid);

	public void find_list_detail(Handler handler, String sourceitemid, String usermobile);

	public void activity_list(Handler handler);

	public void join_activity_list(Handler handler);

	public void activity_register(Handler handler, String activityid, String usermobile);

	public void comment(Handler handler, String sourceitemid, String usermobile);

	public void support(Handler handler, String sourceitemid, String usermobile);
}
