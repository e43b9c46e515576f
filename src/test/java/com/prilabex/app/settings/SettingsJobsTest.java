/*
 * Robolectric tests that drive the settings screens through their views. Each test starts an
 * activity with the inherited start helper, clicks views by id and then checks label text,
 * visibility, the next started intent, the latest dialog or stored data. The inherited helpers
 * signUp, logIn, typeLogin, nextScreen and read set up the account and fetch pages. Tests that
 * need a signed-in user sign up PHONE before opening any screen.
 */
package com.prilabex.app.settings;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.AppTest;
import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.AboutActivity;
import com.prilabex.app.activity.LoginActivity;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.activity.MyPhoneSettingActivity;
import com.prilabex.app.activity.MySetActivity;
import com.prilabex.app.activity.Old_HelperSetActivity;
import com.prilabex.app.activity.SportSettingActivity;
import com.prilabex.app.activity.YinsiActivity;
import com.prilabex.app.db.UserInfoDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screens reached from the Me tab: MySetActivity and the screens it and the older versions open. */
public class SettingsJobsTest extends AppTest {

	/**
	 * The phone number used for both the sign-up and every login in these tests.
	 */
	private static final String PHONE = "13800000001";

	@Test
	public void clearCacheEmptiesTheCacheFolders() throws Exception {
		signUp(PHONE, "Runner");
		logIn(PHONE);
		// Granted on the application shadow before any files are written or the screen starts, so
		// any storage check the screen makes passes.
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		File song = new File(Constants.musicFilePath, "song.mp3");
		File picture = new File(Constants.imageFilePath, "cover.jpg");
		// Two files of 300 * 1024 = 307200 bytes each (614400 bytes together) make the shown cache
		// size differ from the empty value 0.0MB.
		for (File file : new File[] { song, picture }) {
			FileOutputStream out = new FileOutputStream(file);
			out.write(new byte[300 * 1024]);
			out.close();
		}
		MySetActivity set = start(MySetActivity.class);
		TextView size = (TextView) set.findViewById(R.id.cache_Size);
		// This precondition proves the label really changes when the cache is cleared below.
		assertNotEquals("0.0MB", size.getText().toString());

		set.findViewById(R.id.group_layout_09).performClick();
		// Confirming must both delete the files and rewrite the same size label that was read
		// before the click.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_button).performClick(); // "submit"

		assertEquals("0.0MB", size.getText().toString());
		assertFalse(song.exists() || picture.exists());
	}

	@Test
	public void updateCheckFindsNoUpdate() {
		MySetActivity set = start(MySetActivity.class);
		set.findViewById(R.id.group_layout_checkUpdate).performClick();
		// No update found means the click neither opens a screen nor shows a dialog.
		assertNull(shadowOf(set).getNextStartedActivity());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void rateOpensTheAppInTheMarket() {
		MySetActivity set = start(MySetActivity.class);
		set.findViewById(R.id.group_layout_06).performClick();
		Intent market = shadowOf(set).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The market link points at the app's own package id.
		assertEquals("market://details?id=com.prilabex.app", market.getDataString());
	}

	@Test
	public void logOutAndInAgain() throws Exception {
		signUp(PHONE, "Runner");
		logInToMain();

		MySetActivity set = start(MySetActivity.class);
		set.findViewById(R.id.zx_button).performClick();
		// Logout must empty the stored users, clear the static user, finish this screen and open
		// LoginActivity, all on one click.
		assertTrue(UserInfoDao.getInstance(set).findAll().isEmpty());
		assertNull(MyApplication.userInfo);
		assertTrue(set.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

		// A second login after logout must fill MyApplication.userInfo again.
		logInToMain();
		assertNotNull(MyApplication.userInfo);
	}

	@Test
	public void aboutShowsTheVersionAndTheQrPictures() {
		AboutActivity about = start(AboutActivity.class);
		// endsWith lets any label text come before the version 1.0.
		assertTrue(((TextView) about.findViewById(R.id.version_code)).getText().toString().endsWith("1.0"));
		View qr = about.findViewById(R.id.rl_bg);
		// The QR overlay starts hidden, opens from the WeChat row and hides again when the overlay
		// itself is tapped.
		assertEquals(View.GONE, qr.getVisibility());
		about.findViewById(R.id.ll_wechat).performClick();
		assertEquals(View.VISIBLE, qr.getVisibility());
		assertNotNull(((ImageView) about.findViewById(R.id.iv_erweima)).getDrawable());
		qr.performClick();
		assertEquals(View.GONE, qr.getVisibility());
	}

	@Test
	public void privacyPageShowsTheServersRegulations() throws Exception {
		YinsiActivity privacy = start(YinsiActivity.class);
		String url = shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webView_content)).getLastLoadedUrl();
		assertEquals("http://127.0.0.1:8080/files/privacy.html", url);
		assertTrue(read(url).contains("<html"));
	}

	@Test
	public void emergencyContactIsKept() {
		MyPhoneSettingActivity phone = start(MyPhoneSettingActivity.class);
		((EditText) phone.findViewById(R.id.phone_edit)).setText("13900000000");
		phone.findViewById(R.id.success_button).performClick();
		// Saving closes the screen, and a fresh start must show the saved number, so the value
		// outlives the activity.
		assertTrue(phone.isFinishing());
		phone = start(MyPhoneSettingActivity.class);
		assertEquals("13900000000", ((EditText) phone.findViewById(R.id.phone_edit)).getText().toString());
	}

	@Test
	public void olderVoiceSettingsKeepTheReportDistance() {
		// Only this first start passes the from extra; the later start passes none and must still
		// show 5km.
		Old_HelperSetActivity helper = start(Old_HelperSetActivity.class, new Intent().putExtra("from", "AA"));
		helper.findViewById(R.id.julisetting).performClick();
		// The OK click on the distance dialog must leave the label at 5km.
		ShadowDialog.getLatestDialog().findViewById(R.id.boxAlertOK).performClick();
		assertEquals("5km", ((TextView) helper.findViewById(R.id.tv_jl_num)).getText().toString());
		helper.findViewById(R.id.musicsetting).performClick();
		assertEquals(SportSettingActivity.class.getName(),
				shadowOf(helper).getNextStartedActivity().getComponent().getClassName());

		helper = start(Old_HelperSetActivity.class);
		assertEquals("5km", ((TextView) helper.findViewById(R.id.tv_jl_num)).getText().toString());
	}

	/**
	 * A login must land on MainActivity, finish the login screen and leave exactly one stored
	 * user, so logging in a second time must not add a duplicate row.
	 */
	private void logInToMain() throws Exception {
		LoginActivity login = typeLogin(PHONE, PASSWORD);
		assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertEquals(1, UserInfoDao.getInstance(login).findAll().size());
	}
}
