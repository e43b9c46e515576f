/*
 * Drives the account flows through real screens and UserServices calls against the local test
 * server, then checks both the screen each flow opens next and the rows the server keeps in
 * server.store(). The helpers from AppTest (start, nextScreen, signUp, logIn, waitFor, call) set
 * up accounts and read results. UserServices answers arrive on the shared handler, which copies
 * each message into a list, so a test waits for the list to reach a size before reading the answer
 * at that index. Each test registers only the one phone number, so storedUser reads that account
 * from row 0 of the users table.
 */
package com.prilabex.app.accounts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.AppTest;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.EditMySeftActivity;
import com.prilabex.app.activity.FeedbackActivity;
import com.prilabex.app.activity.LoginActivity;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.activity.StartActivity;
import com.prilabex.app.db.UserInfoDao;
import com.prilabex.app.model.GetUserInfoBean;
import com.prilabex.app.servicesImpl.UserServices;
import com.prilabex.app.view.VerticalTextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs against the server's stand-in: register, log in, remembered user, profile, feedback, statistics. */
public class AccountJobsTest extends AppTest {

	/**
	 * The only phone number these tests register; the server's phoneCode lookup is keyed on it.
	 */
	static final String PHONE = "13800000001";

	/**
	 * Holds UserServices answers in arrival order, and tests read them by index. One extra answer
	 * would shift every later index, so the sizes passed to waitFor must count each call made so
	 * far.
	 */
	final List<Message> messages = new ArrayList<Message>();
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The message is copied because the looper recycles the original once handleMessage
			// returns, which would clear obj before the test reads it.
			messages.add(Message.obtain(msg));
		}
	};

	/**
	 * Row 0 is the account under test only because each test registers a single user.
	 */
	private JSONObject storedUser() {
		return server.store().table("users").getJSONObject(0);
	}

	@Test
	public void registerLogsInThenResetPassword() throws Exception {
		LoginActivity login = start(LoginActivity.class);
		UserServices users = MyApplication.getInstance().getUserServices(login);
		users.phone_number_verify(handler, PHONE);
		waitFor(() -> messages.size() == 1);
		assertEquals("0", messages.get(0).obj); // not registered yet
		// The last argument is "1" here, beside register_user, and "2" below, beside
		// modify_password. The server keeps the issued code under the phone number, and
		// register_user reads it back from the store, so no message has to be read.
		users.send_verification_code(handler, PHONE, "1");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null); // the answer, after the server keeps the code
		assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
		users.register_user(handler, PHONE, server.store().phoneCode(PHONE), PASSWORD, "1", null, null, null);
		// The intent that the login screen starts once registration finishes. It is handed on to a
		// second LoginActivity, which logs the new user in.
		Intent again = nextScreen(login);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

		// LoginAfterRegisterCallback's login screen logs the new user in; the profile is still empty
		LoginActivity second = start(LoginActivity.class, again);
		assertEquals(EditMySeftActivity.class.getName(), nextScreen(second).getComponent().getClassName());
		// getUserInfo is called on the first activity but still returns the user saved by the
		// second login, so the stored userid must match it.
		assertEquals(storedUser().getString("userid"), MyApplication.getInstance().getUserInfo(login).getUserid());

		users.phone_number_verify(handler, PHONE);
		waitFor(() -> messages.size() == 2);
		// For the same number, which is now registered, the check answers "-1" where it answered
		// "0" before.
		assertEquals("-1", messages.get(1).obj);
		users.send_verification_code(handler, PHONE, "2");
		// This waits on the store rather than on a toast, because the toast waited for above is
		// still the latest one, so a toast condition would hold at once.
		waitFor(() -> server.store().phoneCode(PHONE) != null);
		users.modify_password(handler, PHONE, server.store().phoneCode(PHONE), "secret2", "2");
		waitFor(() -> messages.size() == 3);
		// An empty obj is the success answer of modify_password, and the next line confirms that
		// the server stored the new password.
		assertEquals("", messages.get(2).obj);
		assertEquals("secret2", storedUser().getString("password"));
	}

	@Test
	public void loggedInUserIsRememberedOnRestart() throws Exception {
		// This first start is made only to use up the guide, so the start after the restart goes
		// to the login screen instead.
		nextScreen(start(StartActivity.class)); // the first start, to the guide
		signUp(PHONE, null);
		Intent next = logIn(PHONE);
		assertEquals(EditMySeftActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("islogin", false));

		MyApplication.userInfo = null; // the app's process ends; a new one starts
		// Clearing the static userInfo and rerunning onCreate stands for a new process. The next
		// assertion passes only if onCreate reloads the logged-in user from what the app keeps on
		// the device.
		MyApplication.getInstance().onCreate();
		assertEquals(storedUser().getString("userid"), MyApplication.userInfo.getUserid());
		Intent login = nextScreen(start(StartActivity.class));
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		Activity loginScreen = start(LoginActivity.class, login);
		// The login at the top of this test opened the profile editor, but the login screen
		// reached after the restart goes on to MainActivity.
		assertEquals(MainActivity.class.getName(), nextScreen(loginScreen).getComponent().getClassName());
	}

	@Test
	public void editProfileAndAvatarThenLogInGoesToMain() throws Exception {
		signUp(PHONE, null);
		EditMySeftActivity edit = start(EditMySeftActivity.class, logIn(PHONE));
		edit.findViewById(R.id.edit_name).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.get_edit_text)).setText("跑者");
		dialog.findViewById(R.id.dialog_ok).performClick();
		// Picking this avatar sets the gender that is later saved as "2".
		edit.findViewById(R.id.iv_touxiang_woman).performClick();
		// The two drags move the pickers away from their starting values. The last profile check
		// fails if the saved height is still 172cm or the weight is still 70kg, so these drags
		// must really scroll.
		drag(edit.findViewById(R.id.scrollView), 0, -700);
		drag(edit.findViewById(R.id.hor_scrollView), -450, 0);
		edit.findViewById(R.id.edit_age).performClick(); // no age yet: the wheel starts at the age shown
		shadowOf(app).getLatestPopupWindow().getContentView()
				.findViewById(R.id.button_h_ok).performClick();
		// Both texts are read before saving, and later compared with the stored numbers once a
		// unit is appended. The text read from edit_weight is matched with the stored height, and
		// the text read from edit_tz with the stored weight.
		String height = ((VerticalTextView) edit.findViewById(R.id.edit_weight)).getText();
		String weight = ((TextView) edit.findViewById(R.id.edit_tz)).getText().toString();

		edit.findViewById(R.id.iv).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dl_heardpic_pic).performClick();
		// Each receiveResult answers the request currently pending, in order: first the gallery
		// pick with a content uri, then the second request with a 150x150 bitmap under "data". The
		// second request exists only after the first result arrives.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		// The upload runs in the background; userhead becomes non-empty once the server has saved
		// the file.
		waitFor(() -> !storedUser().getString("userhead").isEmpty());
		assertTrue(server.store().file(storedUser().getString("userhead")).length > 0);

		edit.findViewById(R.id.edit_next).performClick();
		assertEquals(MainActivity.class.getName(), nextScreen(edit).getComponent().getClassName());
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		JSONObject user = storedUser();
		assertEquals("跑者", user.getString("nickname"));
		assertEquals("2", user.getString("gender"));
		assertEquals("25", user.getString("age"));
		assertEquals(height, user.getString("height") + "cm");
		assertEquals(weight, user.getString("weight") + "kg");
		assertFalse(height.equals("172cm") || weight.equals("70kg"));

		// what the me tab asks for its user detail
		MyApplication.getInstance().getUserServices(edit).user_information(handler);
		waitFor(() -> !messages.isEmpty());
		GetUserInfoBean detail = (GetUserInfoBean) messages.get(0).obj;
		assertEquals("跑者", detail.getNickname());
		assertEquals(user.getString("userhead"), detail.getUserhead());

		// with the profile complete, logging in goes straight to the main screen
		UserInfoDao.getInstance(edit).saveAll(); // logged out
		// The static user is cleared as well, so logIn starts without a user kept in memory.
		MyApplication.userInfo = null;
		assertEquals(MainActivity.class.getName(), logIn(PHONE).getComponent().getClassName());
	}

	@Test
	public void savingTheProfileUnchangedKeepsItsGender() throws Exception {
		// Sets gender 2 directly on the server. Saving the profile unchanged then fails this test
		// if it writes any other gender.
		call("user/modifyuserinfo", "gender=2&userid=" + signUp(PHONE, "跑者"));
		logIn(PHONE);
		EditMySeftActivity edit = start(EditMySeftActivity.class);
		edit.findViewById(R.id.edit_next).performClick();
		// The test waits for the save toast first, so the store is read only after the server has
		// answered.
		waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", storedUser().getString("gender"));
	}

	/** A finger drags the view by (dx, dy) pixels. */
	private static void drag(View view, int dx, int dy) {
		// Every event shares down time t. The ten MOVE events step 50 ms apart, and UP comes at
		// t+600. For dy = -700, each move goes 70 px further, and the last move and the UP both
		// end 700 px above the centre.
		long t = SystemClock.uptimeMillis();
		// The gesture starts at the view's centre, in its own coordinates.
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y + dy * i / 10f, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	@Test
	public void feedbackAndStatisticsReachTheServer() throws Exception {
		signUp(PHONE, null);
		logIn(PHONE);
		FeedbackActivity feedback = start(FeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.feedback_edit)).setText("希望增加夜跑歌单");
		feedback.findViewById(R.id.feed_send).performClick();
		// The test waits on the feedback row before the toast, since the row proves the request
		// reached the server whatever the toast says.
		waitFor(() -> server.store().table("feedback").size() == 1);
		JSONObject row = server.store().table("feedback").getJSONObject(0);
		assertEquals("希望增加夜跑歌单", row.getString("content"));
		assertEquals(storedUser().getString("userid"), row.getString("userid"));
		waitFor(() -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));

		// The action name given to statistics is what the server stores in the actions table.
		MyApplication.getInstance().getUserServices(feedback).statistics(handler, "see_find");
		waitFor(() -> server.store().table("actions").size() == 1);
		row = server.store().table("actions").getJSONObject(0);
		assertEquals("see_find", row.getString("action"));
		assertEquals(storedUser().getString("userid"), row.getString("userid"));
	}

	@Test
	public void wrongPasswordShowsServerInfoAndStays() throws Exception {
		signUp(PHONE, null);
		LoginActivity login = typeLogin(PHONE, "wrong1");
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// After a rejected password, no screen is started, the login screen stays open, and no
		// user is set.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
		assertNull(MyApplication.userInfo);
	}

	@Test
	public void unreachableServerShowsBadNetworkAndStays() throws Exception {
		// The server is stopped before the login, so the request fails while connecting, and the
		// app shows its network-failure toast.
		server.stop();
		LoginActivity login = typeLogin(PHONE, PASSWORD);
		waitFor(() -> "网络不给力，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
	}
}
