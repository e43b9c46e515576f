/*
 * Declares the user-account requests: verification codes, registration and login, password change,
 * phone verification and feedback. It also covers messages by page, two profile-edit variants, a
 * profile fetch, a head image upload from a list of file paths, a statistics upload, and saving a
 * user-info bean. All of these return void, and every method but the last takes a Handler that
 * receives the outcome.
 */
package com.prilabex.app.servicesImpl;

import android.os.Handler;

import com.prilabex.app.model.GetUserInfoBean;

import java.util.List;

public interface UserServices extends ContextAware {

	public void send_verification_code(Handler handler, String usermobile, String session);

	public void register_user(Handler handler, String nickname, String mobileAndDevice, String session, String vericode, String versioncode,
			String devicetype, String useridstr);

	public void user_login(Handler handler, String mobilenum, String mobileAndDevice, String session, String devicetype, String posson);

	public void modify_password(Handler handler, String usermobile, String newpassword, String verifyCode, String useridstr);

	public void phone_number_verify(Handler handler, String usermobile);

	public void feed_back(Handler handler, String viewsdetail);

	public void user_message_list(Handler handler, String mobile, String page);

	public void modify_user_info_EditMySeftActivity(Handler handler, String mobileAndDevice, String useridstr, String nickname, String gender, String longitude,
			String latitude);

	public void modify_user_info_PersonMeanActivity(Handler handler, String mobileAndDevice, String useridstr, String nickname,
			String gender, String longitude, String latitude);

	public void user_information(Handler handler);

	public void user_update_head(Handler handler, String useridstr, List<String> fileRoots);

	public void statistics(Handler handler, String data);

	/**
	 * This is the only method without a Handler; it takes an already built GetUserInfoBean.
	 */
	public void saveUserInfomation(GetUserInfoBean userinfoBean);
}
