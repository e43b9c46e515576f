package com.prilabex.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app under Robolectric the way a launcher does: `mvn -q test -Dtest=StartApp`.
 * Starts the backend's stand-in on this machine, opens the launcher activity named in the manifest through the
 * real MyApplication, and prints what each screen shows and the activity it goes on to.
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// Takes the first launcher activity the package manager returns; if the manifest declares
		// none, get(0) throws.
		Class<?> launcher = Class.forName(launchers.get(0).activityInfo.name);
		Intent next = show(launcher.asSubclass(Activity.class), main);
		// Only one hop is followed: the launcher screen and the screen it starts, not any screen
		// after that.
		if (next != null)
			show(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
	}

	private Intent show(Class<? extends Activity> type, Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		Intent next = null;
		// Polls up to 10 rounds of 100 ms real sleep plus 500 ms of looper time, so a screen gets
		// about 1 s real and 5 s simulated time to start the next one.
		for (int i = 0; i < 10 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
			// Drains every started intent this round, keeping the first one that names a
			// component.
			for (Intent started; next == null && (started = shadowOf(activity).getNextStartedActivity()) != null; )
				if (started.getComponent() != null) // not a request to the system, such as for a permission
					next = started;
		}
		System.out.println("Screen: " + type.getName());
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		for (String text : texts)
			System.out.println("  " + text);
		System.out.println("Goes on to: " + (next == null ? "(stays)" : next.getComponent().getClassName()));
		return next;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view's text is skipped, and so is the text of all its children.
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
