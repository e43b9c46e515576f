/*
 * Follows a first start from StartActivity into the guide and on to the login screen, then checks
 * that a later start skips the guide. Both starts run in one test, so the second one sees whatever
 * the first run left behind.
 */
package com.prilabex.app.accounts;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.prilabex.app.AppTest;
import com.prilabex.app.R;
import com.prilabex.app.activity.HelpActivity;
import com.prilabex.app.activity.LoginActivity;
import com.prilabex.app.activity.StartActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The app's start: StartActivity, its guide on a first start, the login screen. */
public class StartChainTest extends AppTest {

	@Test
	public void firstStartShowsGuideWhoseButtonOpensLoginLaterStartOpensLogin() throws Exception {
		Intent guide = nextScreen(start(StartActivity.class));
		assertEquals(HelpActivity.class.getName(), guide.getComponent().getClassName());

		HelpActivity help = start(HelpActivity.class, guide);
		Button button = (Button) help.findViewById(R.id.button);
		// The guide's button stays hidden until the last page is shown.
		assertEquals(View.INVISIBLE, button.getVisibility());
		((ViewPager) help.findViewById(R.id.viewpage)).setCurrentItem(2); // the guide's last page
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals("立即体验", button.getText().toString());
		// The button gets a raw DOWN and, 100 ms later, an UP at (1,1) inside it, rather than
		// performClick. This way, any touch listener on the button sees the gesture.
		long t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(LoginActivity.class.getName(), nextScreen(help).getComponent().getClassName());

		// Same process as the first start, so the guide is not shown again.
		Activity again = start(StartActivity.class);
		assertEquals(LoginActivity.class.getName(), nextScreen(again).getComponent().getClassName());
	}
}
