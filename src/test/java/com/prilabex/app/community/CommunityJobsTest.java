/*
 * Drives the community screens end to end under Robolectric against the test server, as one or
 * more signed-up accounts. Data another account makes is set up directly through call on server
 * endpoints. The screens are then opened by clicks or explicit intents, and the checks read either
 * the views or the server store's tables. Requests are asynchronous, so most checks go through
 * waitFor. Holding the lock on server.store() keeps the server's answers back, which makes the
 * network slow.
 */
package com.prilabex.app.community;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.example.moon.sharelibrary.onekeyshare.a;
import com.prilabex.app.AppTest;
import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.activity.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The social jobs with two accounts: post with pictures, like, comment, follow, messages, followers, run events; the lists' pages. */
public class CommunityJobsTest extends AppTest {

	/** The phone's media store: the pictures a user has taken. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static, so takePhoto can fill it before Robolectric builds the provider; it outlives
		 * each test, so a test that uses it clears it first.
		 */
		static final List<ContentValues> photos = new ArrayList<ContentValues>();

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor has exactly the requested columns; each cell is taken from the photo's
			// ContentValues by column name, and is null when the photo lacks that key.
			MatrixCursor cursor = new MatrixCursor(projection);
			// Only the external images URI gets rows; any other URI returns an empty cursor.
			for (int i = 0; uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && i < photos.size(); i++) {
				Object[] row = new Object[projection.length];
				for (int c = 0; c < projection.length; c++)
					row[c] = photos.get(i).get(projection[c]);
				cursor.addRow(row);
			}
			return cursor;
		}

		/**
		 * Writes are ignored: inserts give no URI, and delete and update report zero rows.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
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

	@Test
	public void postTextWithTwoPictures() throws Exception {
		// Clears photos left from any earlier test, then registers the fake store under the media
		// authority so the picture screens read the three files taken next.
		Gallery.photos.clear();
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		for (String name : new String[] { "a.jpg", "b.jpg", "c.jpg" })
			takePhoto(name);
		signUp("13800000001", "Ann");
		MainActivity main = main(logIn("13800000001"));
		tab(main, R.id.rl_findout);
		main.findViewById(R.id.mime_circle_pub).performClick();
		ActivityController<PublishedActivity> publish = Robolectric.buildActivity(PublishedActivity.class,
				next(main, PublishedActivity.class)).setup();
		AdapterView<?> chosen = (AdapterView<?>) publish.get().findViewById(R.id.noScrollgridview);
		chosen.performItemClick(null, 0, 0); // the add-picture cell
		Activity albums = start(GetPicActivity.class, next(publish.get()));
		AdapterView<?> albumGrid = (AdapterView<?>) albums.findViewById(R.id.gridview);
		// All three photos share bucket "1" named Camera, so the album list has one album with
		// count 3.
		assertEquals(Arrays.asList("Camera", "3"), texts(row(albumGrid, 0)));
		albumGrid.performItemClick(null, 0, 0);
		Activity pictures = start(ImageGridActivity.class, next(albums));
		AdapterView<?> grid = (AdapterView<?>) pictures.findViewById(R.id.gridview);
		// Picks the first and third thumbnails, then bt confirms the two.
		row(grid, 0).findViewById(R.id.image_thumbnail).performClick();
		row(grid, 2).findViewById(R.id.image_thumbnail).performClick();
		pictures.findViewById(R.id.bt).performClick();
		publish.pause().stop().restart().start().resume(); // back on the post screen
		assertEquals(3, chosen.getAdapter().getCount()); // two pictures and the add cell

		((EditText) publish.get().findViewById(R.id.text_content)).setText("Morning 10K by the river");
		publish.get().findViewById(R.id.publish_send).performClick();
		assertFalse(publish.get().findViewById(R.id.publish_send).isEnabled()); // no second post while it sends
		// The post screen closes itself once the server has accepted the post.
		waitFor(() -> publish.get().isFinishing());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		// The post is the only one in the store, so it is row 0; its images must be two non-empty
		// files uploaded to the server.
		JSONObject post = server.store().table("posts").getJSONObject(0);
		assertEquals("Morning 10K by the river", post.getString("title"));
		assertEquals(2, post.getJSONArray("images").size());
		for (Object image : post.getJSONArray("images"))
			assertTrue(server.store().file((String) image).length > 0);

		// the square tab reloads the feed and keeps its pictures on the phone; a picture opens the viewer
		main.findViewById(R.id.buttton_frame_1).performClick();
		// The feed's two pictures are saved as 1_1.jpeg and 1_2.jpeg in Constants.IS_FIND_OR_CARE;
		// the test waits for the second, then checks the first.
		waitFor(() -> new File(Constants.IS_FIND_OR_CARE, "1_2.jpeg").length() > 0);
		assertTrue(new File(Constants.IS_FIND_OR_CARE, "1_1.jpeg").length() > 0);
		AdapterView<?> feed = (AdapterView<?>) main.findViewById(R.id.listView);
		((AdapterView<?>) row(feed, 0).findViewById(R.id.content_gridview)).performItemClick(null, 1, 0);
		// Tapping the second picture, position 1, opens the viewer, whose counter reads position
		// plus one over the total: 2/2.
		Activity viewer = start(AlbumItemAty.class, next(main));
		assertEquals("2/2", text(viewer, R.id.txt_count));

		// with no network the feed is the one kept on the phone
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// With no active network, the reload shows the check-your-network toast, and the list
		// keeps the saved post with both of its pictures.
		main.findViewById(R.id.buttton_frame_1).performClick();
		assertEquals(main.getString(R.string.please_check_your_network), ShadowToast.getTextOfLatestToast());
		assertTrue(texts(row(feed, 0)).contains("Morning 10K by the river"));
		assertEquals(2, ((AdapterView<?>) row(feed, 0).findViewById(R.id.content_gridview)).getAdapter().getCount());
	}

	@Test
	public void anotherAccountSeesThePostLikesCommentsFollowsAndShares() throws Exception {
		String ann = signUp("13800000001", "Ann");
		String bob = signUp("13800000002", "Bob");
		// Ann's post is created straight on the server, so it is post 1, the contentid the like is
		// checked against below.
		call("find/publish", "title=Morning+10K&userid=" + ann);
		MainActivity main = main(logIn("13800000002"));
		tab(main, R.id.rl_findout);
		AdapterView<?> feed = (AdapterView<?>) main.findViewById(R.id.listView);
		waitFor(() -> items(feed).getCount() == 1);
		View post = row(feed, 0);
		assertTrue(texts(post).containsAll(Arrays.asList("Ann", "Morning 10K")));

		post.findViewById(R.id.comment_img).performClick(); // like
		// The like counts as shown once Bob's name appears among the row's texts.
		waitFor(() -> texts(post).contains("Bob"));
		post.findViewById(R.id.iscare).performClick(); // follow
		waitFor(() -> server.store().table("follows").size() == 1);
		// After a follow, the row hides its follow button.
		assertEquals(View.GONE, post.findViewById(R.id.iscare).getVisibility());
		post.findViewById(R.id.coment_list).performClick();
		// coment_list opens the post's page.
		Activity detail = open(main, MimeAlbumDetailActivity.class);
		waitFor(() -> texts(detail).contains("Morning 10K"));
		((EditText) detail.findViewById(R.id.content_et)).setText("Nice run!");
		detail.findViewById(R.id.btn_send).performClick();
		waitFor(() -> texts(detail).contains("Nice run!")); // the post reloads with its comment

		// The store rows record who did what: the like by Bob on post 1, the follow from Bob to
		// Ann, and the comment by Bob.
		JSONObject like = server.store().table("supports").getJSONObject(0), follow = server.store().table("follows").getJSONObject(0);
		assertEquals(Arrays.asList(bob, "1"), Arrays.asList(like.getString("userid"), like.getString("contentid")));
		assertEquals(Arrays.asList(bob, ann), Arrays.asList(follow.getString("userid"), follow.getString("focususerid")));
		assertEquals(bob, server.store().table("comments").getJSONObject(0).getString("userid"));
		assertEquals(detail.getString(R.string.mime_qxgz), text(detail, R.id.iscare)); // the post's page knows the follow
		// On the post page the same button unfollows, so the follows table ends up empty.
		detail.findViewById(R.id.iscare).performClick();
		waitFor(() -> server.store().table("follows").isEmpty());

		detail.findViewById(R.id.good_img).performClick(); // share: the link opens the post's page
		// The share tap starts a chooser; its EXTRA_INTENT holds the share Intent, whose text
		// starts with the post link before the first space.
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String link = share.getStringExtra(Intent.EXTRA_TEXT).split(" ")[0];
		// read fetches the link, and the page must carry the post's title.
		assertTrue(read(link).contains("Morning 10K"));
	}

	@Test
	public void thePosterSeesTheLikeAndCommentInMessagesAndTheFollower() throws Exception {
		String ann = signUp("13800000001", "Ann");
		String bob = signUp("13800000002", "Bob");
		// Bob's actions go straight to the server, so only Ann's screens are driven; the new
		// post's id comes back in objson.
		String id = call("find/publish", "title=Morning+10K&userid=" + ann).getJSONObject("objson").getString("id");
		call("find/support", "supporttype=add&contentid=" + id + "&userid=" + bob);
		call("find/comment", "content=Nice+run!&contentid=" + id + "&userid=" + bob);
		call("find/focus", "focustype=add&focususerid=" + ann + "&userid=" + bob);
		MainActivity main = main(logIn("13800000001"));
		tab(main, R.id.rl_me);
		main.findViewById(R.id.my_message).performClick();
		Activity messages = open(main, MyMessage.class);
		AdapterView<?> list = (AdapterView<?>) messages.findViewById(R.id.msg_list);
		// There are two messages. The comment, made after the like, is row 0 and shows the comment
		// prefix string plus its text; the like is row 1.
		waitFor(() -> items(list).getCount() == 2);
		assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("Bob", messages.getString(R.string.string_msg_pl) + "Nice run!")));
		assertTrue(texts(row(list, 1)).containsAll(Arrays.asList("Bob", messages.getString(R.string.string_msg_z))));

		tab(main, R.id.rl_findout);
		main.findViewById(R.id.mime_circle_to_care).performClick();
		// mime_circle_to_care opens the followers list, where Bob is the only row.
		Activity fans = open(main, MyfoucsListActivity.class);
		AdapterView<?> people = (AdapterView<?>) fans.findViewById(R.id.activity_list);
		waitFor(() -> items(people).getCount() == 1);
		View fan = row(people, 0);
		assertTrue(texts(fan).contains("Bob"));
		for (int follows : new int[] { 2, 1, 2 }) { // follows back, takes it back, follows again
			fan.findViewById(R.id.iscare).performClick();
			// Each tap toggles Ann's follow of Bob: 2 rows with both follows, then 1 with only
			// Bob's, then 2 again. answered waits for the request's dialog to close before
			// counting.
			answered(() -> server.store().table("follows").size() == follows);
		}

		// the own page counts the runners followed and lists them
		tab(main, R.id.rl_me);
		main.findViewById(R.id.personmean).performClick();
		Activity page = open(main, PersonMeanActivity.class);
		// mean_like shows how many runners Ann follows, 1 after her last follow back, and a tap on
		// it opens their list.
		waitFor(() -> "1".equals(text(page, R.id.mean_like)));
		page.findViewById(R.id.mean_like).performClick();
		Activity followed = open(page, MyfoucsListActivity.class);
		AdapterView<?> runners = (AdapterView<?>) followed.findViewById(R.id.activity_list);
		waitFor(() -> items(runners).getCount() == 1);
		assertTrue(texts(row(runners, 0)).contains("Bob"));
	}

	@Test
	public void signUpForARunEventOnceAndFindItAmongJoinedEventsNotForAnEndedOne() throws Exception {
		signUp("13800000001", "Ann");
		MainActivity main = main(logIn("13800000001"));
		tab(main, R.id.rl_findout);
		AdapterView<?> events = (AdapterView<?>) main.findViewById(R.id.rp_act_list);
		// The events list has three events: row 2 has ended, and row 0 is still open.
		waitFor(() -> items(events).getCount() == 3);
		row(events, 2).findViewById(R.id.ruipao_img).performClick();
		Activity ended = open(main, ActivityDetail.class);
		assertEquals("活动已结束", text(ended, R.id.activity_state));
		// Tapping an ended event's state only shows a toast; the final count of one signup shows
		// that no signup was made.
		ended.findViewById(R.id.activity_state).performClick();
		assertEquals("活动已结束！", ShadowToast.getTextOfLatestToast());

		row(events, 0).findViewById(R.id.ruipao_img).performClick();
		Activity detail = open(main, ActivityDetail.class);
		assertEquals("城市夜跑 10K", text(detail, R.id.activity_name));
		detail.findViewById(R.id.activity_state).performClick();
		waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
		// A second tap on the same event is refused with a toast, so the signups table keeps one
		// row.
		detail.findViewById(R.id.activity_state).performClick();
		waitFor(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.store().table("signups").size());

		tab(main, R.id.rl_me);
		main.findViewById(R.id.joined_layout_activity).performClick();
		Activity joined = open(main, JoinedActListActivity.class);
		AdapterView<?> list = (AdapterView<?>) joined.findViewById(R.id.activity_list);
		waitFor(() -> items(list).getCount() == 1);
		assertTrue(texts(row(list, 0)).contains("城市夜跑 10K"));
	}

	@Test
	public void friendCircleAndImageShowerWorkFromTheirIntents() throws Exception {
		String ann = signUp("13800000001", "Ann");
		call("find/publish", "title=Morning+10K&userid=" + ann);
		logIn("13800000001");
		// FriendCirclsActivity takes the runner from its intent extras (id, list address, name,
		// sign and gender); the name and sign show on the screen.
		Activity circle = start(FriendCirclsActivity.class, new Intent().putExtra("userid", ann)
				.putExtra("address", Constants.FIND_LIST).putExtra("name", "Ann").putExtra("sign", "Run every day")
				.putExtra("gender", "1"));
		waitFor(() -> items((AdapterView<?>) circle.findViewById(R.id.circlel_list)).getCount() == 1);
		assertTrue(texts(circle).containsAll(Arrays.asList("Ann", "Run every day", "Morning 10K")));
		footer((AdapterView<?>) circle.findViewById(R.id.circlel_list)).performClick(); // more after one post
		// With one post there is no next page, so the footer turns to the no-more-data text.
		waitFor(() -> texts(footer((AdapterView<?>) circle.findViewById(R.id.circlel_list)))
				.contains(circle.getString(R.string.error_no_more_data)));

		// ImageShower loads the picture from the imageurl extra.
		Activity shower = start(ImageShower.class, new Intent().putExtra("imageurl", Constants.IP_ADDRESS + "files/pic/event.png"));
		waitFor(() -> {
			idleFor(100); // volley hands loaded pictures on in batches
			return ((ImageView) shower.findViewById(R.id.img)).getDrawable() != null;
		});
		// A single touch-down closes the viewer.
		shower.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(shower.isFinishing());
	}

	@Test
	public void anotherRunnersCircleLoadsMoreOfTheirPostsAndKeepsThemBesideASecondCircle() throws Exception {
		String ann = signUp("13800000001", "Ann");
		String bob = signUp("13800000002", "Bob");
		String cat = signUp("13800000003", "Cat");
		call("find/publish", "title=Bob+runs&userid=" + bob);
		// Eleven posts by Ann sit between one by Bob and one by Cat, so her circle must filter by
		// user and needs two pages of ten.
		for (int i = 1; i <= 11; i++)
			call("find/publish", "title=Run+" + i + "&userid=" + ann);
		call("find/publish", "title=Cat+runs&userid=" + cat);
		logIn("13800000002");
		Activity annsCircle = start(FriendCirclsActivity.class, new Intent().putExtra("userid", ann)
				.putExtra("address", Constants.FIND_LIST).putExtra("name", "Ann").putExtra("gender", "1"));
		AdapterView<?> annsPosts = (AdapterView<?>) annsCircle.findViewById(R.id.circlel_list);
		// The first page holds ten posts, newest first; the footer fetches the eleventh, Run 1, at
		// row 10.
		waitFor(() -> items(annsPosts).getCount() == 10);
		footer(annsPosts).performClick(); // more
		waitFor(() -> items(annsPosts).getCount() == 11);
		assertTrue(texts(row(annsPosts, 10)).contains("Run 1"));

		// A second circle, for Cat, is opened while Ann's is alive and must not replace Ann's
		// list, which stays at 11 rows with Run 11 on top.
		Activity catsCircle = start(FriendCirclsActivity.class, new Intent().putExtra("userid", cat)
				.putExtra("address", Constants.FIND_LIST).putExtra("name", "Cat").putExtra("gender", "2"));
		waitFor(() -> items((AdapterView<?>) catsCircle.findViewById(R.id.circlel_list)).getCount() == 1);
		assertEquals(11, items(annsPosts).getCount());
		assertTrue(texts(row(annsPosts, 0)).contains("Run 11"));
	}

	@Test
	public void feedComesInPagesAndTheFriendsTabShowsOnlyFollowedRunners() throws Exception {
		String ann = signUp("13800000001", "Ann");
		String bob = signUp("13800000002", "Bob");
		String cat = signUp("13800000003", "Cat");
		for (int i = 1; i <= 12; i++)
			call("find/publish", "title=Run+" + i + "&userid=" + (i % 2 == 0 ? ann : cat));
		call("find/focus", "focustype=add&focususerid=" + ann + "&userid=" + bob);
		MainActivity main = main(logIn("13800000002"));
		tab(main, R.id.rl_findout);
		AdapterView<?> feed = (AdapterView<?>) main.findViewById(R.id.listView);
		// Pages hold ten: 10 rows first, then all 12 with the oldest, Run 1, last; a third tap
		// finds nothing more.
		waitFor(() -> items(feed).getCount() == 10);
		footer(feed).performClick(); // more
		waitFor(() -> items(feed).getCount() == 12);
		assertTrue(texts(row(feed, 11)).contains("Run 1"));
		footer(feed).performClick();
		waitFor(() -> texts(footer(feed)).contains(main.getString(R.string.error_no_more_data)));

		// buttton_frame_2 switches the same list to followed runners, leaving only Ann's six
		// posts.
		main.findViewById(R.id.buttton_frame_2).performClick();
		waitFor(() -> items(feed).getCount() == 6);
		for (int i = 0; i < 6; i++)
			assertTrue(texts(row(feed, i)).contains("Ann"));
	}

	@Test
	public void followersAndMessagesComeInPages() throws Exception {
		String ann = signUp("13800000001", "Ann");
		String id = call("find/publish", "title=Morning+10K&userid=" + ann).getJSONObject("objson").getString("id");
		// i runs from 10 to 20, making eleven fans with phones 13800000010 to 13800000020; each
		// follows Ann and comments on her post.
		for (int i = 10; i <= 20; i++) {
			String fan = signUp("138000000" + i, "Fan" + i);
			call("find/focus", "focustype=add&focususerid=" + ann + "&userid=" + fan);
			call("find/comment", "content=Run+" + i + "&contentid=" + id + "&userid=" + fan);
		}
		logIn("13800000001");
		// Type "2" opens the followers list: ten come first, and the footer adds the eleventh,
		// Fan10, the earliest follower.
		AdapterView<?> fans = (AdapterView<?>) start(MyfoucsListActivity.class, new Intent().putExtra("type", "2")).findViewById(R.id.activity_list);
		waitFor(() -> items(fans).getCount() == 10);
		footer(fans).performClick();
		waitFor(() -> items(fans).getCount() == 11);
		assertTrue(texts(row(fans, 10)).contains("Fan10"));

		// The eleven comments page the same way in messages.
		AdapterView<?> messages = (AdapterView<?>) start(MyMessage.class).findViewById(R.id.msg_list);
		waitFor(() -> items(messages).getCount() == 10);
		footer(messages).performClick();
		waitFor(() -> items(messages).getCount() == 11);
		assertTrue(texts(row(messages, 10)).contains("Fan10"));
	}

	@Test
	public void commentsMustBeOneToSixtyNineCharacters() throws Exception {
		String ann = signUp("13800000001", "Ann");
		call("find/publish", "title=Morning+10K&userid=" + ann);
		logIn("13800000001");
		Activity detail;
		synchronized (server.store()) { // a slow network: taps before the post arrives do nothing
			// Post 1 is Ann's only post.
			detail = start(MimeAlbumDetailActivity.class, new Intent().putExtra("userid", ann).putExtra("contentid", "1"));
			// Send, follow, share and like are all tapped before the post has arrived.
			for (int id : new int[] { R.id.btn_send, R.id.iscare, R.id.good_img, R.id.comment_img })
				detail.findViewById(id).performClick();
		}
		waitFor(() -> texts(detail).contains("Morning 10K"));
		// None of the early taps left a like on the server.
		assertTrue(server.store().table("supports").isEmpty());
		detail.findViewById(R.id.btn_send).performClick();
		// An empty comment is refused with a toast.
		assertEquals(detail.getString(R.string.comment_content_no_empty), ShadowToast.getTextOfLatestToast());
		((EditText) detail.findViewById(R.id.content_et)).setText(new String(new char[70]).replace('\0', 'a'));
		detail.findViewById(R.id.btn_send).performClick();
		// A 70-character comment is refused with the too-long toast.
		assertEquals(detail.getString(R.string.comment_content_over_error), ShadowToast.getTextOfLatestToast());
		// Idling lets any request a tap might have sent reach the server before the comments table
		// is checked to be empty.
		idleFor(100);
		assertEquals(0, server.store().table("comments").size());
	}

	// ---------------------------------------------------------------- the users' steps

	static void takePhoto(String name) throws Exception {
		// Writes a 400 by 300 JPEG at quality 90 under DCIM/Camera on external storage, creating
		// the folders, and adds its media row to Gallery.
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ContentValues photo = new ContentValues();
		// Ids start at 1 and follow the order the photos are taken; every photo goes into the same
		// bucket "1" named Camera.
		photo.put(MediaStore.Images.Media._ID, Gallery.photos.size() + 1);
		photo.put(MediaStore.Images.Media.DATA, file.getPath());
		photo.put(MediaStore.Images.Media.BUCKET_ID, "1");
		photo.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
		Gallery.photos.add(photo);
	}

	static void tab(MainActivity main, int id) {
		main.findViewById(id).performClick();
		// Idles for 10 ms after the click so the tab's posted work runs before the caller reads
		// its views.
		idleFor(10);
	}

	/** Waits until the request a click sent is answered on the screen (its loading dialog is gone) and the condition holds. */
	static void answered(Callable<Boolean> condition) throws Exception {
		// getLatestDialog returns the last dialog shown, so the request must have shown its
		// loading dialog before this is called.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && condition.call());
	}
}
