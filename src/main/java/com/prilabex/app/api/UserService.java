/*
 * Contract for the account requests that UserApi implements; every method returns nothing and
 * delivers its outcome through the ProgressCallback passed last.
 */
package com.prilabex.app.api;

import java.util.Map;

public interface UserService {

	/**
	 * UserApi sends otherName as otheraccount and otherId as othername.
	 */
	public void login(String mPhoneNum, String mPassword, String otherName, String nickName,
			String otherId, ProgressCallback progressCallback);

	public void modifyUserInfo(String userId, String nickname, String gender,
			String age, String height, String weight, String sign, ProgressCallback progressCallback);


	public void sendPhoneCode(String mPhoneNum, String smsCodeType, ProgressCallback progressCallback);
	

	public void register(String mPhoneNum, String smsCode, String mPassword,
			String smsCodeType, String otherAccountType, String nickName, String otherId,
			ProgressCallback progressCallback);

	/**
	 * fileParams holds the files to upload and is handed to HttpTools.upload alongside the user
	 * id.
	 */
	public void uploadUserHead(String userId, Map<String, Object> fileParams, ProgressCallback progressCallback);
	
	public void getUserDetailInfo(String userId, ProgressCallback progressCallback);
	
	public void checkPhoneNumExists(String phoneNum, ProgressCallback progressCallback);
	
	/**
	 * UserApi sends password as newpassword.
	 */
	public void resetPassword(String phoneNum, String phoneCode, String password,
			String codeType, ProgressCallback progressCallback);
	
	/**
	 * UserApi sends lastId as starttime, with pageSize as pagesize.
	 */
	public void getMySupportAndReplyList(String userId, String lastId,
			String pageSize, ProgressCallback progressCallback);
	
	public void submitFeedback(String userId, String content, ProgressCallback progressCallback);
	
	public void addAction(String userId, String actionType, String deviceNum, String deviceType, String username, ProgressCallback progressCallback);
	
}
