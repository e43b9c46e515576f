/*
 * Contract for the find and activity requests that FindApi implements; each call returns nothing
 * and reports its result through the given ProgressCallback.
 */
package com.prilabex.app.api;

public interface FindService {
	
	public void getMyRuipaoActivities(String useId, ProgressCallback progressCallback);

	public void joinActivity(String activityId, String userId, ProgressCallback progressCallback);

	public void supportContent(String userId, String contentId, String supportType, ProgressCallback progressCallback);
	
	public void getFocusList(String localUserId, String userId, String pageSize, String contentId, ProgressCallback progressCallback);
	
	/**
	 * uRL is the full endpoint the request goes to; the other strings become request parameters.
	 */
	public void getFindList(String uRL, String userId, String startTime, String contentId, String pageSize, String requestType, String localUserId, ProgressCallback progressCallback);
	
	public void getRuipaoActivityList(String userId, ProgressCallback progressCallback);
	
	public void getFindDetail(String userId, String contentId, ProgressCallback progressCallback);
	
	public void postComment(String userId,String contentId, String content, ProgressCallback progressCallback);
	
	/**
	 * FindApi's implementation names the third argument focusType and sends it as focustype.
	 */
	public void followUser(String userId, String contentId, String followStatus, ProgressCallback progressCallback);
	
}
