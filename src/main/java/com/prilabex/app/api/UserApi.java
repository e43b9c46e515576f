/*
 * Sends the account requests (login, registration, codes, profile, feedback and action logging)
 * through the inherited HttpTools. Most methods pack their arguments with buildParams, pairing
 * keys and values by position, and send them to a fixed URL with the caller's ProgressCallback.
 * uploadUserHead instead goes through HttpTools.upload with a separate file map. Each method is
 * fixed to either the four-argument request or the five-argument one with false.
 */
package com.prilabex.app.api;

import com.prilabex.app.Constants;

import java.util.HashMap;
import java.util.Map;

public class UserApi extends BaseRequest implements UserService {
	
	/**
	 * Each URL is the Constants.IP_ADDRESS prefix plus a path; mySupportAndReplyListUrl uses the
	 * find path and addActionUrl the sys path.
	 */
	private final String loginUrl = Constants.IP_ADDRESS+"user/login";
	
	private final String modifyUserHeadUrl = Constants.IP_ADDRESS+"user/modifyuserhead";
	
	private final String modifyUserInfoUrl = Constants.IP_ADDRESS+"user/modifyuserinfo";
	
	private final String feedbackUrl = Constants.IP_ADDRESS+"user/feedback";
	
	private final String sendPhoneCodeUrl = Constants.IP_ADDRESS+"user/sendphonecode";
	
	private final String modifyPasswordUrl = Constants.IP_ADDRESS+"user/modifypassword";
	
	private final String phoneNumExistUrl = Constants.IP_ADDRESS+"user/phonenumisexist";
	
	private final String registerUrl = Constants.IP_ADDRESS+"user/register";
	
	private final String mySupportAndReplyListUrl = Constants.IP_ADDRESS+"find/mysupportandreplylist";
	
	private final String userDetailInfoUrl = Constants.IP_ADDRESS+"user/getuserdetailinfo";
	
	private final String addActionUrl = Constants.IP_ADDRESS+"sys/addaction";
	
	@Override
	public void login(String mPhoneNum, String mPassword, String otherName,
			String nickName, String otherId,ProgressCallback progressCallback) {
		// Matched by position, otherName is sent as otheraccount and otherId as othername, so the
		// argument names and keys differ.
		Map<String, String> tmp = buildParams(new String[]{"phonenum","password",
				"otheraccount","nickname","othername"}, 
				new String[]{mPhoneNum,mPassword,otherName,nickName,otherId});
		super.httpTools.request(null, loginUrl, tmp, progressCallback);
	}

	@Override
	public void modifyUserInfo(String userId, String nickname, String gender,
			String age, String height, String weight, String sign, ProgressCallback progressCallback) {
		// All seven values pass as strings, including age, height and weight, in the order of the
		// key array.
		Map<String,String> tmp=buildParams(new String[]{"userid","nickname","gender",
				"age","height","weight","sign"},new String[]{userId,nickname,gender,age,height,weight,sign});
		super.httpTools.request(null, modifyUserInfoUrl, tmp, progressCallback);
	}
	
	@Override
	public void sendPhoneCode(String mPhoneNum, String smsCodeType , ProgressCallback progressCallback) {
		// smsCodeType is sent as codetype, the same key that register and resetPassword use.
		Map<String, String> tmp = buildParams(new String[]{"phonenum","codetype"}, 
				new String[]{mPhoneNum,smsCodeType});
		super.httpTools.request(null, sendPhoneCodeUrl, tmp, progressCallback,false);
	}

	@Override
	public void register(String mPhoneNum, String smsCode, String mPassword,
			String smsCodeType, String otherAccountType, String nickName, String otherId,
			ProgressCallback progressCallback) {
		// The same positional pattern as login applies: otherAccountType goes to otheraccount and
		// otherId to othername, with the SMS code under phonecode and its type under codetype.
		Map<String, String> tmp = buildParams(new String[]{"phonenum","phonecode",
				"password","codetype","otheraccount","nickname","othername"}, 
				new String[]{mPhoneNum,smsCode,mPassword,smsCodeType,
				otherAccountType,nickName,otherId});
		super.httpTools.request(null, registerUrl, tmp, progressCallback,false);
	}

	@Override
	public void uploadUserHead(String userId, Map<String, Object> fileParams, ProgressCallback progressCallback) {
		String url=modifyUserHeadUrl;
		// The text fields go into a Map of Object values, the type upload takes, and fileParams is
		// passed straight through.
		Map<String, Object> tmp = new HashMap<String, Object>();
		tmp.put("userid", userId);
		super.httpTools.upload(url, tmp, fileParams,progressCallback);				
	}

	@Override
	public void getUserDetailInfo(String userId, ProgressCallback progressCallback) {
		Map<String, String> tmp = buildParams(new String[]{"userid"}, 
				new String[]{userId});
		super.httpTools.request(null, userDetailInfoUrl, tmp, progressCallback);
	}

	@Override
	public void checkPhoneNumExists(String phoneNum,
			ProgressCallback progressCallback) {
		// Only the phone number is sent, under phonenum.
		Map<String, String> tmp = buildParams(new String[]{"phonenum"}, 
				new String[]{phoneNum});
		super.httpTools.request(null, phoneNumExistUrl, tmp, progressCallback,false);
	}

	@Override
	public void resetPassword(String phoneNum, String phoneCode,
			String password, String codeType, ProgressCallback progressCallback) {
		// The password reset goes to the modifypassword path, with the new password under
		// newpassword.
		Map<String, String> tmp = buildParams(new String[]{"phonenum","phonecode",
				"newpassword","codetype"}, 
				new String[]{phoneNum,phoneCode,password,codeType});
		super.httpTools.request(null, modifyPasswordUrl, tmp, progressCallback,false);
	}

	@Override
	public void getMySupportAndReplyList(String userId, String lastId,
			String pageSize, ProgressCallback progressCallback) {
		// lastId is sent under the key starttime.
		Map<String, String> tmp = buildParams(new String[]{"userid",
				"starttime","pagesize"}, 
				new String[]{userId,lastId,pageSize});
		super.httpTools.request(null, mySupportAndReplyListUrl, tmp, progressCallback);
	}

	@Override
	public void submitFeedback(String userId, String content, ProgressCallback progressCallback) {
		Map<String, String> tmp = buildParams(new String[]{"userid",
				"content"}, new String[]{userId,content});
		super.httpTools.request(null, feedbackUrl, tmp, progressCallback,false);
	}

	@Override
	public void addAction(String userId, String actionType, String deviceNum,
			String deviceType, String username, ProgressCallback progressCallback) {
		// The action type goes under action; device number and device type use the underscored
		// keys device_num and device_type.
		Map<String, String> tmp = buildParams(new String[]{"userid",
				"action","device_num","device_type","username"}, 
				new String[]{userId,actionType,deviceNum,deviceType,username});
		super.httpTools.request(null, addActionUrl, tmp, progressCallback, false);
	}
}
