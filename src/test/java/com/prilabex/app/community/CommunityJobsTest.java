package com.prilabex.app.community;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.activity.ActivityDetail;
import com.prilabex.app.activity.GetPicActivity;
import com.prilabex.app.activity.ImageGridActivity;
import com.prilabex.app.activity.JoinedActListActivity;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.activity.MimeAlbumDetailActivity;
import com.prilabex.app.activity.MyMessage;
import com.prilabex.app.activity.MyfoucsListActivity;
import com.prilabex.app.activity.PublishedActivity;
import com.prilabex.app.model.RpActInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The social jobs with two accounts: post with pictures, like, comment, follow, messages, followers, run events. */
public class CommunityJobsTest extends CommunityTest {

	/** The phone's media store: the pictures a user has taken. */
	public static class Gallery extends ContentProvider {
		static final List<ContentValues> photos = new ArrayList<ContentValues>();

		public boolean onCreate() {
			return true;
		}

		public Uri insert(Uri uri, ContentValues values) {
			values.put(MediaStore.Images.Media._ID, photos.size() + 1);
			photos.add(values);
			return Uri.withAppendedPath(uri, String.valueOf(photos.size()));
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && i < photos.size(); i++) {
				Object[] row = new Object[projection.length];
				for (int c = 0; c < projection.length; c++)
					row[c] = photos.get(i).get(projection[c]);
				cursor.addRow(row);
			}
			return cursor;
		}

		public String getType(Uri uri) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	static void takePhoto(String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ContentValues photo = new ContentValues();
		photo.put(MediaStore.Images.Media.DATA, file.getPath());
		photo.put(MediaStore.Images.Media.BUCKET_ID, "1");
		photo.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
	}

	/** Clicks the view and returns the screen it starts. */
	static Intent open(Activity activity, View view) {
		while (next(activity) != null)
			;
		view.performClick();
		return next(activity);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void postTextWithTwoPictures() throws Exception {
		Gallery.photos.clear();
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		takePhoto("a.jpg");
		takePhoto("b.jpg");
		takePhoto("c.jpg");
		signUp("13800000001", "Ann");
		logIn("13800000001");
		MainActivity main = main();
		tab(main, R.id.rl_findout);
		ActivityController<PublishedActivity> publish = Robolectric.buildActivity(PublishedActivity.class,
				open(main, main.findViewById(R.id.mime_circle_pub))).setup();
		AdapterView<?> chosen = (AdapterView<?>) publish.get().findViewById(R.id.noScrollgridview);
		chosen.performItemClick(null, 0, 0); // the add-picture cell
		Activity albums = Robolectric.buildActivity(GetPicActivity.class, next(publish.get())).setup().get();
		AdapterView<?> albumGrid = (AdapterView<?>) albums.findViewById(R.id.gridview);
		assertEquals(Arrays.asList("Camera", "3"), texts(row(albumGrid, 0)));
		albumGrid.performItemClick(null, 0, 0);
		Activity pictures = Robolectric.buildActivity(ImageGridActivity.class, next(albums)).setup().get();
		AdapterView<?> grid = (AdapterView<?>) pictures.findViewById(R.id.gridview);
		row(grid, 0).findViewById(R.id.image_thumbnail).performClick();
		row(grid, 2).findViewById(R.id.image_thumbnail).performClick();
		pictures.findViewById(R.id.bt).performClick();
		publish.pause().stop().restart().start().resume(); // back on the post screen
		assertEquals(3, chosen.getAdapter().getCount()); // two pictures and the add cell

		((EditText) publish.get().findViewById(R.id.text_content)).setText("Morning 10K by the river");
		publish.get().findViewById(R.id.publish_send).performClick();
		waitFor(() -> publish.get().isFinishing());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		JSONObject post = server.store().table("posts").getJSONObject(0);
		assertEquals("Morning 10K by the river", post.getString("title"));
		assertEquals(2, post.getJSONArray("images").size());
		for (Object image : post.getJSONArray("images"))
			assertTrue(server.store().file((String) image).length > 0);

		// the square tab reloads the feed and keeps its pictures on the phone for when there is no network
		main.findViewById(R.id.buttton_frame_1).performClick();
		waitFor(() -> new File(Constants.IS_FIND_OR_CARE, "1_2.jpeg").length() > 0);
		assertTrue(new File(Constants.IS_FIND_OR_CARE, "1_1.jpeg").length() > 0);
	}

	@Test
	public void anotherAccountSeesThePostLikesCommentsFollowsAndShares() throws Exception {
		String ann = signUp("13800000001", "Ann");
		String bob = signUp("13800000002", "Bob");
		call("find/publish", "title=Morning+10K&userid=" + ann);
		logIn("13800000002");
		MainActivity main = main();
		tab(main, R.id.rl_findout);
		AdapterView<?> feed = (AdapterView<?>) main.findViewById(R.id.listView);
		waitFor(() -> items(feed).getCount() == 1);
		View post = row(feed, 0);
		assertTrue(texts(post).containsAll(Arrays.asList("Ann", "Morning 10K")));

		post.findViewById(R.id.comment_img).performClick(); // like
		waitFor(() -> texts(post).contains("Bob"));
		post.findViewById(R.id.iscare).performClick(); // follow
		waitFor(() -> server.store().table("follows").size() == 1);
		assertEquals(View.GONE, post.findViewById(R.id.iscare).getVisibility());
		Activity detail = Robolectric.buildActivity(MimeAlbumDetailActivity.class,
				open(main, post.findViewById(R.id.coment_list))).setup().get();
		waitFor(() -> texts(detail).contains("Morning 10K"));
		((EditText) detail.findViewById(R.id.content_et)).setText("Nice run!");
		detail.findViewById(R.id.btn_send).performClick();
		waitFor(() -> texts(detail).contains("Nice run!")); // the post reloads with its comment

		JSONObject like = server.store().table("supports").getJSONObject(0), follow = server.store().table("follows").getJSONObject(0);
		assertEquals(Arrays.asList(bob, "1"), Arrays.asList(like.getString("userid"), like.getString("contentid")));
		assertEquals(Arrays.asList(bob, ann), Arrays.asList(follow.getString("userid"), follow.getString("focususerid")));
		assertEquals(bob, server.store().table("comments").getJSONObject(0).getString("userid"));

		detail.findViewById(R.id.good_img).performClick(); // share: the link opens the post's page
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String link = share.getStringExtra(Intent.EXTRA_TEXT).split(" ")[0];
		assertTrue(new Scanner(new URL(link).openStream(), "UTF-8").useDelimiter("\\A").next().contains("Morning 10K"));
	}

	@Test
	public void thePosterSeesTheLikeAndCommentInMessagesAndTheFollower() throws Exception {
		String ann = signUp("13800000001", "Ann");
		String bob = signUp("13800000002", "Bob");
		String id = call("find/publish", "title=Morning+10K&userid=" + ann).getJSONObject("objson").getString("id");
		call("find/support", "supporttype=add&contentid=" + id + "&userid=" + bob);
		call("find/comment", "content=Nice+run!&contentid=" + id + "&userid=" + bob);
		call("find/focus", "focustype=add&focususerid=" + ann + "&userid=" + bob);
		logIn("13800000001");
		MainActivity main = main();
		tab(main, R.id.rl_me);
		Activity messages = Robolectric.buildActivity(MyMessage.class, open(main, main.findViewById(R.id.my_message))).setup().get();
		AdapterView<?> list = (AdapterView<?>) messages.findViewById(R.id.msg_list);
		waitFor(() -> items(list).getCount() == 2);
		assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("Bob", messages.getString(R.string.string_msg_pl) + "Nice run!")));
		assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("Bob", messages.getString(R.string.string_msg_z))));

		tab(main, R.id.rl_findout);
		Intent followers = open(main, main.findViewById(R.id.mime_circle_to_care));
		Activity fans = Robolectric.buildActivity(MyfoucsListActivity.class, followers).setup().get();
		AdapterView<?> people = (AdapterView<?>) fans.findViewById(R.id.activity_list);
		waitFor(() -> items(people).getCount() == 1);
		assertTrue(texts(row(people, 0)).contains("Bob"));
	}

	@Test
	public void signUpForARunEventAndFindItAmongJoinedEvents() throws Exception {
		signUp("13800000001", "Ann");
		logIn("13800000001");
		MainActivity main = main();
		tab(main, R.id.rl_findout);
		AdapterView<?> events = (AdapterView<?>) main.findViewById(R.id.rp_act_list);
		waitFor(() -> items(events).getCount() == 3);
		Activity detail = Robolectric.buildActivity(ActivityDetail.class,
				open(main, row(events, 0).findViewById(R.id.ruipao_img))).setup().get();
		assertEquals("城市夜跑 10K", text(detail, R.id.activity_name));
		detail.findViewById(R.id.activity_state).performClick();
		waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));

		tab(main, R.id.rl_me);
		Activity joined = Robolectric.buildActivity(JoinedActListActivity.class,
				open(main, main.findViewById(R.id.joined_layout_activity))).setup().get();
		AdapterView<?> list = (AdapterView<?>) joined.findViewById(R.id.activity_list);
		waitFor(() -> items(list).getCount() == 1);
		assertTrue(texts(row(list, 0)).contains("城市夜跑 10K"));
	}

	@Test
	public void eventSignUpAnswersAnEndedEventAndASecondSignUp() throws Exception {
		signUp("13800000001", "Ann");
		logIn("13800000001");
		List<RpActInfoBean> events = JSON.parseArray(call("ruipao/ruipaoactivitylist", "userid=1").getString("objson"),
				RpActInfoBean.class);
		Activity ended = Robolectric.buildActivity(ActivityDetail.class,
				new Intent().putExtra("rpact", events.get(2))).setup().get();
		assertEquals("活动已结束", text(ended, R.id.activity_state));
		ended.findViewById(R.id.activity_state).performClick();
		assertEquals("活动已结束！", ShadowToast.getTextOfLatestToast());

		Activity open = Robolectric.buildActivity(ActivityDetail.class, new Intent().putExtra("rpact", events.get(0))).setup().get();
		open.findViewById(R.id.activity_state).performClick();
		waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
		open.findViewById(R.id.activity_state).performClick();
		waitFor(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.store().table("signups").size());
	}

	@Test
	public void commentsMustBeOneToSixtyNineCharacters() throws Exception {
		String ann = signUp("13800000001", "Ann");
		call("find/publish", "title=Morning+10K&userid=" + ann);
		logIn("13800000001");
		Activity detail = Robolectric.buildActivity(MimeAlbumDetailActivity.class,
				new Intent().putExtra("userid", ann).putExtra("contentid", "1")).setup().get();
		waitFor(() -> texts(detail).contains("Morning 10K"));
		detail.findViewById(R.id.btn_send).performClick();
		assertEquals(detail.getString(R.string.comment_content_no_empty), ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.content_et)).setText(new String(new char[70]).replace('\0', 'a'));
		detail.findViewById(R.id.btn_send).performClick();
		assertEquals(detail.getString(R.string.comment_content_over_error), ShadowToast.getTextOfLatestToast());
		idleFor(100);
		assertEquals(0, server.store().table("comments").size());
	}
}
