package com.prilabex.app.community;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.AppTest;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.activity.LoginActivity;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.activity.MySetActivity;
import com.prilabex.app.db.UserInfoDao;
import com.prilabex.app.service.SportService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/** Two or more accounts on the server's stand-in, logged in on the login screen, and what the social screens show. */
abstract class CommunityTest extends AppTest {

	Intent mainIntent;

	@Before
	public void noSavedUser() throws Exception {
		// the DAO and MyApplication keep the user of an earlier test of this JVM
		UserInfoDao.getInstance(RuntimeEnvironment.getApplication()).saveAll();
		MyApplication.userInfo = null;
	}

	/** A new account, made as the sign-up screens make it; returns its user id. */
	static String signUp(String phone, String nickname) throws Exception {
		String code = call("user/sendphonecode", "codetype=1&phonenum=" + phone).getJSONObject("objson").getString("phonecode");
		String id = call("user/register", "password=secret1&phonenum=" + phone + "&phonecode=" + code)
				.getJSONObject("objson").getString("userid");
		call("user/modifyuserinfo", "gender=1&nickname=" + nickname + "&userid=" + id);
		return id;
	}

	/** One form request to the stand-in, as the app sends it. */
	static JSONObject call(String path, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8080/" + path).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes("UTF-8"));
		}
		return JSON.parseObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
	}

	/** Logs out of the account logged in (settings screen), then in on the login screen. */
	void logIn(String phone) throws Exception {
		if (MyApplication.userInfo != null)
			Robolectric.buildActivity(MySetActivity.class).setup().get().findViewById(R.id.zx_button).performClick();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.phone_edit)).setText(phone);
		((TextView) login.findViewById(R.id.password_edit)).setText("secret1");
		login.findViewById(R.id.login_button).performClick();
		waitFor(() -> (mainIntent = next(login)) != null);
	}

	/** The main screen the login goes on to; the system hands it the sport service it binds to. */
	MainActivity main() {
		SportService service = Robolectric.buildService(SportService.class).create().get();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), SportService.class), service.onBind(mainIntent));
		return Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
	}

	/** Opens a tab of the main screen. */
	static void tab(MainActivity main, int id) {
		main.findViewById(id).performClick();
		idleFor(10);
	}

	/** The next screen the activity started (requests to the system, such as for permissions, left out). */
	static Intent next(Activity activity) {
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
			if (i.getComponent() != null)
				return i;
		return null;
	}

	static ListAdapter items(AdapterView<?> list) {
		Object adapter = list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (ListAdapter) adapter;
	}

	static View row(AdapterView<?> list, int position) {
		return items(list).getView(position, null, list);
	}

	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}
}
