/*
 * Drives the app by simulated touch from the first screen through the guide pager, login and the
 * four main tabs, ending with the sport start button opening AnimActivity. Before each tap,
 * screenAfterTap checks every visible clickable view under the decor view, and the intent it
 * returns is what the following start or main call receives. checkControls walks the view tree and
 * briefly swaps in a touch listener to learn whether a dispatched touch arrives. touch scrolls the
 * view into view, asserts a non-empty on-screen box, and sends a down and up pair at its centre
 * through the root.
 */
package com.prilabex.app.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.prilabex.app.AppTest;
import com.prilabex.app.R;
import com.prilabex.app.activity.*;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The way in from the start on a phone of 360 by 740 dp, by touch: every control on the way is there to be touched. */
@Config(qualifiers = "w360dp-h740dp")
public class WalkFromTheStartTest extends AppTest {

	@Test
	public void guideLoginAndTheFourTabsAreReachedByTouch() throws Exception {
		signUp("13800000001", "Runner01");
		HelpActivity help = start(HelpActivity.class, nextScreen(start(StartActivity.class)));
		((ViewPager) help.findViewById(R.id.viewpage)).setCurrentItem(2);
		// The pager was moved to index 2 just before, so the button tapped here is on the page
		// being shown.
		LoginActivity login = start(LoginActivity.class, screenAfterTap(help, R.id.button));
		((EditText) login.findViewById(R.id.phone_edit)).setText("13800000001");
		((EditText) login.findViewById(R.id.password_edit)).setText(PASSWORD);
		MainActivity main = main(screenAfterTap(login, R.id.login_button));
		idleFor(1000);
		// Each tab's screen is checked after it is tapped and idled, so controls on all four tab
		// pages are walked.
		for (int tab : new int[] { R.id.rl_content, R.id.rl_findout, R.id.rl_me, R.id.rl_sport }) {
			tap(main, tab);
			idleFor(1000);
			checkControls(main.getWindow().getDecorView(), main.getWindow().getDecorView());
		}
		assertEquals(AnimActivity.class.getName(), screenAfterTap(main, R.id.start_sport).getComponent().getClassName());
	}

	private static Intent screenAfterTap(Activity activity, int id) throws Exception {
		checkControls(activity.getWindow().getDecorView(), activity.getWindow().getDecorView());
		tap(activity, id);
		return nextScreen(activity);
	}

	/** Each shown view with a click on it (a pager's other pages aside) has a size, lies on the screen once scrolled to and takes a touch at its middle. */
	private static void checkControls(View root, View view) {
		if (view.getVisibility() != View.VISIBLE || inOtherPage(view))
			return;
		if (view.hasOnClickListeners()) {
			final boolean[] reached = new boolean[1];
			// The assignment's value, true, is returned, so the touch is consumed and the view's
			// click handler never runs during the check.
			view.setOnTouchListener((v, event) -> reached[0] = true);
			touch(root, view);
			// Cleared so that later taps reach the view's own touch handling.
			view.setOnTouchListener(null);
			assertTrue(name(view) + " not reached by a touch", reached[0]);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			checkControls(root, ((ViewGroup) view).getChildAt(i));
	}

	private static boolean inOtherPage(View view) {
		// The walk stops at the first parent that is not a View. Pages beside the current one lie
		// outside the pager's box and share no area with it.
		for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent())
			if (parent instanceof ViewPager && !box(view).intersect(box((View) parent)))
				return true;
		return false;
	}

	/** A tap at the view's middle, dispatched to the window as the screen's touch is. */
	private static void tap(Activity activity, int id) {
		touch(activity.getWindow().getDecorView(), activity.findViewById(id));
		idleFor(0);
	}

	private static void touch(View root, View view) {
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		idleFor(0);
		Rect box = box(view);
		assertTrue(name(view) + " is " + box.width() + "x" + box.height() + " px", box.width() > 0 && box.height() > 0);
		// intersect also clips box to the screen, so the tap lands in the visible part: a view at
		// y 700..900 on a screen ending at 800 is tapped at y 750.
		assertTrue(name(view) + " lies off the screen at " + box, box.intersect(box(root)));
		long t = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, box.exactCenterX(), box.exactCenterY(), 0));
		// Both events use the same down time, and the up comes 50 ms after the down.
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, box.exactCenterX(), box.exactCenterY(), 0));
	}

	private static Rect box(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
	}

	private static String name(View view) {
		// Ids that are not positive, such as View.NO_ID, fall back to toString.
		return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
	}
}
