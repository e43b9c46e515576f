package com.prilabex.app.results;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.AppTest;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.LoginActivity;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.db.UserInfoDao;
import com.prilabex.app.utils.FileCache;
import com.prilabex.app.utils.SportDataUploadUtil;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in runner whose runs went up through the app's upload path; the result screens read them back. */
public abstract class RunsTest extends AppTest {

	static final long DAY = 86400000L;
	static final long T0 = 1714546800000L; // 2024-05-01 07:00 UTC

	protected String userId;
	protected MyApplication app;

	@Before
	public void signIn() throws Exception {
		app = (MyApplication) RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
		// run details cached on the "sd card" by an earlier test (same user and run ids) must not be read back
		Field base = FileCache.class.getDeclaredField("baseDir");
		base.setAccessible(true);
		delete(new File((String) base.get(null)));
		// an earlier test's runner is still signed in (the user table outlives a test): sign out as the settings do
		UserInfoDao.getInstance(app).saveAll();
		MyApplication.userInfo = null;
		String code = call("user/sendphonecode", "phonenum", "13800000099", "codetype", "1").getJSONObject("objson")
				.getString("phonecode");
		userId = call("user/register", "phonenum", "13800000099", "password", "secret", "phonecode", code)
				.getJSONObject("objson").getString("userid");
		call("user/modifyuserinfo", "userid", userId, "nickname", "Runner", "gender", "1", "age", "30", "height", "175",
				"weight", "70");
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.phone_edit)).setText("13800000099");
		((TextView) login.findViewById(R.id.password_edit)).setText("secret");
		login.findViewById(R.id.login_button).performClick();
		waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++)
			delete(children[i]);
		file.delete();
	}

	static JSONObject call(String path, String... form) throws Exception {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < form.length; i += 2)
			text.append(i > 0 ? "&" : "").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/" + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(text.toString().getBytes("UTF-8"));
		return JSON.parseObject(read(c.getInputStream()));
	}

	static String read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b; (b = in.read()) >= 0; )
			bytes.write(b);
		return bytes.toString("UTF-8");
	}

	/**
	 * An outdoor run of whole kilometres, one sample a second as the run screen records them:
	 * secondsPerKm[k] samples in km k+1; heart rate 150 (or none) and step rate 170 each second.
	 */
	SportResultBean run(long start, boolean heart, int... secondsPerKm) {
		SportResultBean run = new SportResultBean();
		List<Double> distance = new ArrayList<Double>(), pace = new ArrayList<Double>(), speed = new ArrayList<Double>();
		List<Integer> heartRate = new ArrayList<Integer>(), stepRate = new ArrayList<Integer>(), steps = new ArrayList<Integer>();
		int duration = 0;
		for (int k = 0; k < secondsPerKm.length; k++)
			for (int s = 1; s <= secondsPerKm[k]; s++) {
				duration++;
				distance.add(k + (double) s / secondsPerKm[k]);
				pace.add(secondsPerKm[k] / 60.0);
				speed.add(3600.0 / secondsPerKm[k]);
				heartRate.add(heart ? 150 : 0);
				stepRate.add(170);
				steps.add(duration * 170 / 60);
			}
		run.setUserId(userId);
		run.setStart_time(new Date(start));
		run.setStop_time(new Date(start + duration * 1000L));
		run.setInOrOut(2);
		run.setDuration(duration);
		run.setAlldistance(secondsPerKm.length);
		run.setAllkilocalorie(65.0 * secondsPerKm.length);
		run.setAllstepcount(duration * 170 / 60);
		run.setDistance(distance);
		run.setPace(pace);
		run.setSpeedHour(speed);
		run.setHeartRate(heartRate);
		run.setStepRate(stepRate);
		run.setStepNumber(steps);
		return run;
	}

	/** Uploads the runs as the run screen does at its end, and waits till the server holds them. */
	void upload(SportResultBean... runs) throws Exception {
		final int before = server.store().table("runs").size();
		for (SportResultBean run : runs)
			SportDataUploadUtil.getInstance().uploadSportData(run, false);
		waitFor(() -> server.store().table("runs").size() == before + runs.length);
	}

	/** The server's id of the run that started at start. */
	String idOf(long start) {
		for (Object row : server.store().table("runs"))
			if (((JSONObject) row).getLongValue("start_time") == start)
				return ((JSONObject) row).getString("id");
		return null;
	}

	/** Like waitFor, but also lets the screens' delayed messages (page set-up, dialogs) run. */
	static void settle(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100 && !condition.call(); i++) {
			idleFor(100);
			Thread.sleep(20);
		}
		assertTrue("condition not met in time", condition.call());
	}

	static String text(Activity activity, int id) {
		TextView view = (TextView) activity.findViewById(id);
		return view == null ? null : view.getText().toString();
	}

	/** The next screen the activity started (not a request to the system). */
	static Intent started(Activity activity) {
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
			if (intent.getComponent() != null)
				return intent;
		return null;
	}

	/** Pulls the list up to its end: a click on the "load more" footer. */
	static void loadMore(ListView list) {
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}
}
