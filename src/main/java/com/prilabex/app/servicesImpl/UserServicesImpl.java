/*
 * Validates user input for login, registration, password reset, profile edits and feedback. Bad
 * input shows a toast and returns early; otherwise the request goes to UserApi with a callback
 * that carries the caller's Handler. Replies use the 30001 range. saveUserInfomation is the only
 * method that writes local state, copying fields of a fetched profile into SharedPreferences.
 * setContext must run first, since the toasts and resource lookups read mContext.
 */
package com.prilabex.app.servicesImpl;

import android.os.Handler;
import android.text.TextUtils;

import com.prilabex.app.R;
import com.prilabex.app.api.UserApi;
import com.prilabex.app.api.UserService;
import com.prilabex.app.model.GetUserInfoBean;
import com.prilabex.app.utils.DataFormatUtils;
import com.prilabex.app.utils.SharedPreferencesHelper;
import com.prilabex.app.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserServicesImpl extends BaseServicesImpl implements UserServices {

    public static final int MSG_WHAT_USER_INFO = 30001;
    public static final int MSG_WHAT_NUM_ISEXIT = 30002;
    UserService userRepository = new UserApi();


    @Override
    public void user_login(Handler h, String userid, String password, String
            phoneModel, String deviceModel, String deviceMemory) {
        // Uses the typed userid rather than getUserId(), which reads MyApplication.userInfo and
        // throws while it is null.
        userRepository.login(userid, password, phoneModel, deviceModel, deviceMemory,
                new UserInfoSaveCallback(this, mContext, h, h));
    }

    @Override
    public void user_information(Handler h) {
        userRepository.getUserDetailInfo(getUserId(),
                new UserInfoQueryCallback(this, mContext, h, h));
    }

    @Override
    public void statistics(Handler h, String phoneVersionCode) {
        // Sends getUserId(), the device model from Build.MODEL, a fixed "111" and the nickname.
        // Both user lookups throw if MyApplication.userInfo is null.
        userRepository.addAction(getUserId(), phoneVersionCode, getDeviceModel(), "111",
                getNickName(), new StatisticsCallback(this, mContext, h));
    }

    @Override
    public void user_update_head(Handler h, String messageId, List<String> mUpdateFileList) {
        Map<String, Object> map = new HashMap();
        // Every path goes under the same "image" key, so with several paths only the last File
        // stays in the map. A null or empty list uploads an empty map.
        if (mUpdateFileList != null && mUpdateFileList.size() > 0) {
            for (String url : mUpdateFileList) {
                map.put("image", new File(url));
            }
        }
        userRepository.uploadUserHead(messageId, map,
                new UserUpdateNotifyCallback(this, mContext, h, h));
    }

    @Override
    public void phone_number_verify(Handler h, String phoneNumber) {
        // Accepts exactly 11 digits starting with 1, because matches() needs the whole string to
        // fit. "13812345678" passes, while "2381234567" and "138123456789" fail. A failure shows a
        // resource string looked up by numeric id and skips the network call.
        Pattern p = Pattern.compile("1[0-9]{10}");
        Matcher m = p.matcher(phoneNumber);
        boolean isMatch = m.matches();
        if (!isMatch) {
            ToastUtil.showSingle(mContext, mContext.getResources().getString(2131231158));
            return;
        }
        userRepository.checkPhoneNumExists(phoneNumber,
                new UserOperationCallback(this, mContext, h, h));
    }

    @Override
    public void send_verification_code(Handler h, String phoneNum, String operate) {
        Pattern p = Pattern.compile("1[0-9]{10}");
        Matcher m = p.matcher(phoneNum);
        boolean isMatch = m.matches();
        if (!isMatch || TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showSingle(mContext, mContext.getResources().getString(2131231158));
            return;
        }
        // On success, sendPhoneCode gets operate unchanged; UserStringToastCallback takes no reply
        // Handler.
        userRepository.sendPhoneCode(phoneNum, operate,
                new UserStringToastCallback(this, mContext, h));
    }

    @Override
    public void register_user(Handler h, String phoneNum, String verificationCode, String password,
            String phoneType, String nickName, String age, String invitationCode) {
        // Checks run in order and stop at the first failure: the phone pattern, then a
        // verification code of exactly 6 characters, then a password of 6 to 12 characters
        // inclusive. A 5-character or 13-character password is rejected, while 6 and 12 pass.
        // Nickname, age and invitation code are not checked.
        Pattern p = Pattern.compile("1[0-9]{10}");
        Matcher m = p.matcher(phoneNum);
        boolean isMatch = m.matches();
        if (!isMatch) {
            ToastUtil.showSingle(mContext, mContext.getResources().getString(R.string
                    .phone_number_error));
            return;
        }
        if (verificationCode.length() != 6) {
            ToastUtil.showSingle(mContext, mContext.getResources().getString(R.string
                    .verification_code_error));
            return;
        }
        if (password.length() < 6 || password.length() > 12) {
            ToastUtil.showSingle(mContext, mContext.getResources().getString(R.string
                    .password_rule));
            return;
        }
        // Phone number and password also go to LoginAfterRegisterCallback, which is built without
        // a reply Handler.
        userRepository.register(phoneNum, verificationCode, password, phoneType,
                nickName, age, invitationCode,
                new LoginAfterRegisterCallback(this, mContext, h, phoneNum, password));
    }

    @Override
    public void modify_password(Handler h, String phoneNumber, String verificationCode, String
            password, String passwordVerify) {
        // Same checks as register_user; passwordVerify is not compared with password here, only
        // forwarded.
        Pattern p = Pattern.compile("1[0-9]{10}");
        Matcher m = p.matcher(phoneNumber);
        boolean isMatch = m.matches();
        if (!isMatch) {
            ToastUtil.showSingle(mContext, mContext.getResources().getString(R.string
                    .phone_number_error));
            return;
        }
        if (verificationCode.length() != 6) {
            ToastUtil.showSingle(mContext, mContext.getResources().getString(R.string
                    .verification_code_error));
            return;
        }
        if (password.length() < 6 || password.length() > 12) {
            ToastUtil.showSingle(mContext, mContext.getResources().getString(R.string
                    .password_rule));
            return;
        }
        userRepository.resetPassword(phoneNumber, verificationCode, password, passwordVerify,
                new UserRespCodeCallback(this, mContext, h, h));
    }

    @Override
    public void modify_user_info_EditMySeftActivity(Handler h, String nickname, String gender,
            String age, String stature, String weight, String signature) {
        // Rejects an empty value or the literal "0" for nickname, age, stature or weight;
        // signature and gender are not checked here. For example, age "0" shows the
        // modify_user_info toast and sends nothing.
        if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(age) || TextUtils.isEmpty(stature) ||
                TextUtils.isEmpty(weight) || TextUtils.equals(nickname, "0") || TextUtils.equals
                (age, "0") || TextUtils.equals(stature, "0") || TextUtils.equals(weight
                .toString(), "0")) {
            ToastUtil.showSingle(mContext, mContext.getResources().getString(R.string
                    .modify_user_info));
            return;
        }
        // Maps gender to the API code: empty gives "1", "男" gives "1", and any other text gives
        // "2".
        if (TextUtils.isEmpty(gender)) {
            gender = "1";
        } else {
            gender = TextUtils.equals("男", gender) ? "1" : "2";
        }
        userRepository.modifyUserInfo(getUserId(), nickname, gender, age, stature,
                weight, signature, new UserInfoLoadCallback(this, mContext, h, h));
    }

    @Override
    public void modify_user_info_PersonMeanActivity(Handler h, String nickname, String gender,
            String age, String stature, String weight, String signature) {
        // Unlike the EditMySeftActivity variant, values are sent unchecked and gender is not
        // mapped, so the caller must pass the API's gender code.
        userRepository.modifyUserInfo(getUserId(), nickname, gender, age, stature, weight,
                signature, new UserBaseCallback(this, mContext, h));
    }

    @Override
    public void saveUserInfomation(GetUserInfoBean getUserInfoBean) {
        // Stores the profile under fixed keys. userAge appends the localized age unit to the age,
        // and totalDistance goes through DataFormatUtils.formatDouble2.
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(mContext);
        sharedPreferencesHelper.putString("id", getUserInfoBean.getUserid());
        sharedPreferencesHelper.putString("nickName", getUserInfoBean.getNickname());
        sharedPreferencesHelper.putString("userAge", getUserInfoBean.getAge() + mContext
                .getResources().getString(R.string.unit_age));
        sharedPreferencesHelper.putString("meanLikeNum", getUserInfoBean
                .getTofocuscount());
        // kmcount must parse as a double. A null or non-numeric value throws before totalDistance,
        // headImageUrl and gender are written, leaving only the earlier keys updated.
        double KM = Double.parseDouble(getUserInfoBean.getKmcount());
        sharedPreferencesHelper.putString("totalDistance", DataFormatUtils.formatDouble2(KM));
        sharedPreferencesHelper.putString("headImageUrl", getUserInfoBean.getUserhead());
        sharedPreferencesHelper.putString("gender", getUserInfoBean.getGender());
    }

    @Override
    public void feed_back(Handler h, String feedback) {
        // Empty or null feedback shows a toast and sends nothing.
        if (TextUtils.isEmpty(feedback)) {
            ToastUtil.showSingle(mContext, mContext.getResources().getString(R.string
                    .feedback_empty_error));
            return;
        }
        userRepository.submitFeedback(getUserId(), feedback,
                new UserToastCallback(this, mContext, h));
    }

    @Override
    public void user_message_list(Handler h, String pageIndex, String pageSize) {
        // Page index and page size are forwarded as strings without checks.
        userRepository.getMySupportAndReplyList(getUserId(), pageIndex, pageSize,
                new UserMessageListCallback(this, mContext, h, h));
    }
}
