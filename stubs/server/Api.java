// Stand-in for the app's backend server: the JSON endpoints, each answer computed from the store.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Envelope of every answer: {"respcode":"00" or another code, "respinfo":text, "objson":object|array|string}.
 * Paths the app's Constants name without a known value: find/findlist (FIND_LIST), find/friendlist (FRIEND_LIST),
 * ruipao/ruipaoactivitylist (GET_RUIPAO_ACT_LIST), sport/addrunrecord (POST_SPORT_RESULT), find/publish (posts
 * with pictures), share/&lt;id&gt; (IP_ADDRESS_SHARE + url), files/privacy.html (PRIVATE_REGULATION_ADDRESS).
 */
final class Api {

	interface Handler {
		JSONObject handle(StandInServer.Request r) throws IOException;
	}

	static final String[] LEVELS = { "初涉小白", "新起之秀", "明日之星", "一代宗师", "超凡大神" };

	private final Store store;
	private final Map<String, Handler> routes = new HashMap<String, Handler>();
	private final Random random = new Random();

	Api(Store store) {
		this.store = store;
		routes.put("user/sendphonecode", this::sendPhoneCode);
		routes.put("user/register", this::register);
		routes.put("user/phonenumisexist", this::phoneExists);
		routes.put("user/login", this::login);
		routes.put("user/modifypassword", this::resetPassword);
		routes.put("user/modifyuserinfo", this::modifyUserInfo);
		routes.put("user/modifyuserhead", this::modifyUserHead);
		routes.put("user/getuserdetailinfo", this::userDetail);
		routes.put("user/feedback", this::feedback);
		routes.put("user/getlevelselected", this::level);
		routes.put("user/addlevelcode", this::addLevel);
		routes.put("sys/addaction", this::addAction);
		routes.put("music/pushmusicmenu", this::recommendMenus);
		routes.put("music/musiclist", this::menuSongs);
		routes.put("music/addlikeornomusic", this::likeSong);
		routes.put("music/musicmenulist", this::userMenus);
		routes.put("music/addordelmusicmenu", this::editUserMenu);
		routes.put("music/collectedmusicmenu", this::collectedMenus);
		routes.put("music/collectmusiclist", this::collectMenu);
		routes.put("music/cancelcollectmusiclist", this::cancelCollectMenu);
		routes.put("music/searchmusicmenu", this::searchMenus);
		routes.put("music/addordelmusic", this::editMenuSongs);
		routes.put("music/musicmenulistbytype", r -> ok(menus("typeId", r.get("typeId"))));
		routes.put("music/musicmenulistbyretype", r -> ok(menus("reTypeId", r.get("reTypeId"))));
		routes.put("music/musicmenuretypelist", r -> ok(store.rows("retypes")));
		routes.put("music/getmusicmenuactivitys", r -> ok(store.rows("carousel")));
		routes.put("appstartpic/getappstartpics", r -> ok(sorted(store.rows("startpics"), "imgorder", false)));
		routes.put("sport/addrunrecord", this::addRun);
		routes.put("sport/getrunrecordlist", this::runList);
		routes.put("sport/getrunrecorddetail2", this::runDetail);
		routes.put("sport/getbestrecord", this::bestRun);
		routes.put("sport/getuseravgsportanalyse", this::runAverages);
		routes.put("find/publish", this::publish);
		routes.put("find/findlist", r -> postList(r, false));
		routes.put("find/friendlist", r -> postList(r, true));
		routes.put("find/find", this::postDetail);
		routes.put("find/support", this::support);
		routes.put("find/comment", this::comment);
		routes.put("find/focus", this::follow);
		routes.put("find/focuslist", this::followList);
		routes.put("find/mysupportandreplylist", this::messages);
		routes.put("ruipao/ruipaoactivitylist", r -> ok(events(store.rows("events"))));
		routes.put("ruipao/myruipaoactivitylist", this::joinedEvents);
		routes.put("ruipao/joinactivity", this::joinEvent);
	}

	Handler route(String path) {
		return routes.get(path);
	}

	// ---------------------------------------------------------------- envelope

	static JSONObject ok(Object objson) {
		return answer("00", "成功", objson);
	}

	static JSONObject answer(String code, String info, Object objson) {
		JSONObject answer = new JSONObject(true);
		answer.put("respcode", code);
		answer.put("respinfo", info);
		answer.put("objson", objson);
		return answer;
	}

	static JSONObject fail(String info) {
		return answer("01", info, new JSONObject());
	}

	// ---------------------------------------------------------------- accounts

	private JSONObject sendPhoneCode(StandInServer.Request r) {
		String phone = r.get("phonenum");
		if (!phone.matches("1[0-9]{10}")) {
			return fail("手机号格式不正确");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		store.rows("codes").remove(store.find("codes", "phonenum", phone));
		JSONObject row = new JSONObject();
		row.put("phonenum", phone);
		row.put("phonecode", code);
		row.put("codetype", r.get("codetype"));
		row.put("time", System.currentTimeMillis());
		store.insert("codes", row);
		System.out.println("[server] SMS code for " + phone + ": " + code);
		JSONObject objson = new JSONObject();
		objson.put("phonenum", phone);
		objson.put("phonecode", code);
		return answer("00", "验证码已发送", objson);
	}

	private boolean codeMatches(String phone, String code) {
		JSONObject row = store.find("codes", "phonenum", phone);
		if (row == null || !row.getString("phonecode").equals(code)) {
			return false;
		}
		store.rows("codes").remove(row);
		return true;
	}

	private JSONObject register(StandInServer.Request r) {
		String phone = r.get("phonenum");
		if (!phone.matches("1[0-9]{10}")) {
			return fail("手机号格式不正确");
		}
		if (store.find("users", "phonenum", phone) != null) {
			return answer("03", "该手机号已注册", new JSONObject());
		}
		if (r.get("password").isEmpty()) {
			return fail("密码不能为空");
		}
		if (!codeMatches(phone, r.get("phonecode"))) {
			return fail("验证码错误");
		}
		JSONObject user = newUser(r);
		user.put("phonenum", phone);
		user.put("password", r.get("password"));
		return answer("00", "注册成功", userInfo(user));
	}

	private JSONObject newUser(StandInServer.Request r) {
		JSONObject user = new JSONObject(true);
		for (String key : new String[] { "phonenum", "password", "otheraccount", "othername", "nickname", "gender",
				"age", "height", "weight", "sign", "userhead", "levelcode", "levelname" }) {
			user.put(key, r.get(key));
		}
		user.put("createtime", System.currentTimeMillis());
		store.insert("users", user);
		user.put("userid", user.getString("id"));
		return user;
	}

	private JSONObject phoneExists(StandInServer.Request r) {
		if (store.find("users", "phonenum", r.get("phonenum")) != null) {
			return answer("03", "该手机号已注册", new JSONObject());
		}
		return answer("00", "该手机号可以使用", new JSONObject());
	}

	/** Phone and password, or a third-party account (othername = its id), created on first login. */
	private JSONObject login(StandInServer.Request r) {
		if (r.get("phonenum").isEmpty() && !r.get("othername").isEmpty()) {
			JSONObject other = store.find("users", "othername", r.get("othername"), "otheraccount", r.get("otheraccount"));
			return answer("00", "登录成功", userInfo(other != null ? other : newUser(r)));
		}
		JSONObject user = store.find("users", "phonenum", r.get("phonenum"));
		if (user == null || r.get("phonenum").isEmpty()) {
			return fail("该手机号未注册");
		}
		if (!user.getString("password").equals(r.get("password"))) {
			return fail("密码错误");
		}
		return answer("00", "登录成功", userInfo(user));
	}

	private JSONObject resetPassword(StandInServer.Request r) {
		JSONObject user = store.find("users", "phonenum", r.get("phonenum"));
		if (user == null) {
			return fail("该手机号未注册");
		}
		if (r.get("newpassword").isEmpty()) {
			return fail("密码不能为空");
		}
		if (!codeMatches(r.get("phonenum"), r.get("phonecode"))) {
			return fail("验证码错误");
		}
		user.put("password", r.get("newpassword"));
		return answer("00", "密码修改成功", new JSONObject());
	}

	private JSONObject user(String userid) {
		return store.find("users", "userid", userid);
	}

	private static JSONObject userInfo(JSONObject user) {
		JSONObject info = new JSONObject(true);
		info.put("id", user.getString("userid"));
		for (String key : new String[] { "userid", "phonenum", "nickname", "gender", "age", "height", "weight",
				"sign", "userhead" }) {
			info.put(key, user.getString(key));
		}
		return info;
	}

	private JSONObject modifyUserInfo(StandInServer.Request r) {
		JSONObject user = user(r.get("userid"));
		if (user == null) {
			return fail("用户不存在");
		}
		for (String key : new String[] { "nickname", "gender", "age", "height", "weight", "sign" }) {
			if (r.params.get(key) != null) {
				user.put(key, r.get(key));
			}
		}
		return answer("00", "保存成功", userInfo(user));
	}

	private JSONObject modifyUserHead(StandInServer.Request r) throws IOException {
		JSONObject user = user(r.get("userid"));
		if (user == null) {
			return fail("用户不存在");
		}
		if (r.files.isEmpty()) {
			return fail("没有上传图片");
		}
		StandInServer.Part image = r.files.get(0);
		for (StandInServer.Part part : r.files) {
			if ("image".equals(part.name)) {
				image = part;
			}
		}
		String path = "files/upload/head/" + user.getString("userid") + "_" + System.currentTimeMillis()
				+ extension(image.filename);
		store.putFile(path, image.data);
		user.put("userhead", path);
		return answer("00", "头像上传成功", userInfo(user));
	}

	private static String extension(String filename) {
		int dot = filename.lastIndexOf('.');
		return dot >= 0 ? filename.substring(dot).toLowerCase(Locale.US) : ".jpg";
	}

	private JSONObject userDetail(StandInServer.Request r) {
		JSONObject user = user(r.get("userid"));
		if (user == null) {
			return fail("用户不存在");
		}
		String userid = user.getString("userid");
		JSONObject detail = userInfo(user);
		detail.remove("phonenum");
		JSONArray runtype = new JSONArray();
		if (!user.getString("levelname").isEmpty()) {
			runtype.add(user.getString("levelname"));
		}
		detail.put("runtype", runtype);
		detail.put("runname", user.getString("levelname"));
		detail.put("kmcount", String.format(Locale.US, "%.2f", sum(store.where("runs", "userid", userid), "alldistance")));
		detail.put("tofocuscount", String.valueOf(store.where("follows", "userid", userid).size()));
		List<JSONObject> runs = sorted(store.where("runs", "userid", userid), "start_time", true);
		detail.put("recentruntime", runs.isEmpty() ? "" : String.valueOf(millis(runs.get(0).get("start_time"))));
		detail.put("recentrunkm", runs.isEmpty() ? "" : runs.get(0).getString("alldistance"));
		List<String> images = new ArrayList<String>();
		for (JSONObject post : sorted(store.where("posts", "userid", userid), "id", true)) {
			images.addAll(post.getJSONArray("images").toJavaList(String.class));
		}
		detail.put("mypubimgs", String.valueOf(images.size()));
		for (int i = 1; i <= 3; i++) {
			detail.put("small" + i, images.size() >= i ? images.get(i - 1) : "");
		}
		detail.put("systemtime", String.valueOf(System.currentTimeMillis()));
		return ok(detail);
	}

	private JSONObject feedback(StandInServer.Request r) {
		if (r.get("content").isEmpty()) {
			return fail("反馈内容不能为空");
		}
		JSONObject row = new JSONObject(true);
		row.put("userid", r.get("userid"));
		row.put("content", r.get("content"));
		row.put("time", System.currentTimeMillis());
		store.insert("feedback", row);
		return answer("00", "感谢您的反馈", new JSONObject());
	}

	private JSONObject addAction(StandInServer.Request r) {
		JSONObject row = new JSONObject(true);
		for (String key : new String[] { "userid", "action", "device_num", "device_type", "username" }) {
			row.put(key, r.get(key));
		}
		row.put("time", System.currentTimeMillis());
		store.insert("actions", row);
		return ok(new JSONObject());
	}

	private JSONObject level(StandInServer.Request r) {
		JSONObject user = user(r.get("userid"));
		if (user == null) {
			return fail("用户不存在");
		}
		JSONObject level = new JSONObject(true);
		level.put("code", user.getString("levelcode"));
		level.put("name", user.getString("levelname"));
		return ok(level);
	}

	/** Answers 00x 10x 20x (x = chosen option) add up to a score 0..8 that picks one of five levels. */
	private JSONObject addLevel(StandInServer.Request r) {
		JSONObject user = user(r.get("userid"));
		String code = r.get("levelcode");
		if (user == null) {
			return fail("用户不存在");
		}
		if (!code.matches("00[1-3]10[1-4]20[1-4]")) {
			return fail("等级代码错误");
		}
		int score = (code.charAt(2) - '1') + (code.charAt(5) - '1') + (code.charAt(8) - '1');
		user.put("levelcode", code);
		user.put("levelname", LEVELS[score * LEVELS.length / 9]);
		return level(r);
	}

	// ---------------------------------------------------------------- music

	private JSONObject menuView(JSONObject menu) {
		JSONObject view = (JSONObject) menu.clone();
		view.remove("songs");
		view.put("musicCount", menu.getJSONArray("songs").size());
		return view;
	}

	private List<JSONObject> menuViews(List<JSONObject> menus) {
		List<JSONObject> views = new ArrayList<JSONObject>();
		for (JSONObject menu : sorted(menus, "orderShow", false)) {
			views.add(menuView(menu));
		}
		return views;
	}

	private List<JSONObject> menus(String key, String value) {
		return menuViews(store.where("menus", key, value));
	}

	private JSONObject menu(String musicmenuid) {
		return store.find("menus", "musicmenuid", musicmenuid);
	}

	/** A song as the app plays it: absolute url, type "1" when the user likes it, fmid = the menu asked for. */
	private List<JSONObject> songViews(JSONObject menu, String userid, String host) {
		List<JSONObject> views = new ArrayList<JSONObject>();
		for (Object id : menu.getJSONArray("songs")) {
			JSONObject song = store.find("songs", "id", id);
			if (song != null) {
				JSONObject view = (JSONObject) song.clone();
				view.put("url", "http://" + host + "/" + song.getString("url"));
				view.put("type", liked(userid, id) ? "1" : "0");
				view.put("fmid", menu.get("musicmenuid"));
				views.add(view);
			}
		}
		return views;
	}

	private boolean liked(String userid, Object musicid) {
		return store.find("likes", "userid", userid, "musicid", musicid) != null;
	}

	private JSONObject recommendMenus(StandInServer.Request r) {
		return ok(menus("isRecommend", "1"));
	}

	private JSONObject menuSongs(StandInServer.Request r) {
		JSONObject menu = menu(r.get("musicmenuid"));
		if (menu == null) {
			return fail("歌单不存在");
		}
		return ok(songViews(menu, r.get("userid"), r.host));
	}

	/** actiontype "1" likes the song, "3" takes the like back. */
	private JSONObject likeSong(StandInServer.Request r) {
		String userid = r.get("userid");
		if (user(userid) == null) {
			return fail("用户不存在");
		}
		if (store.find("songs", "id", r.get("musicid")) == null) {
			return fail("歌曲不存在");
		}
		boolean liked = liked(userid, r.get("musicid"));
		if ("1".equals(r.get("actiontype"))) {
			if (!liked) {
				JSONObject like = new JSONObject(true);
				like.put("userid", userid);
				like.put("musicid", r.get("musicid"));
				store.insert("likes", like);
			}
			return answer("00", "收藏成功", new JSONObject());
		}
		if ("3".equals(r.get("actiontype"))) {
			for (JSONObject like : store.where("likes", "userid", userid)) {
				if (Store.same(like.get("musicid"), r.get("musicid"))) {
					store.rows("likes").remove(like);
				}
			}
			return answer("00", "取消收藏成功", new JSONObject());
		}
		return fail("操作类型错误");
	}

	private JSONObject userMenus(StandInServer.Request r) {
		return ok(menus("userId", r.get("userid")));
	}

	/** actiontype "add" (new menu called name), "edit" (rename), "del"; answers the user's menus. */
	private JSONObject editUserMenu(StandInServer.Request r) {
		String userid = r.get("userid");
		String action = r.get("actiontype");
		String name = r.get("name");
		if (user(userid) == null) {
			return fail("用户不存在");
		}
		if ("add".equals(action)) {
			if (name.isEmpty()) {
				return fail("歌单名不能为空");
			}
			JSONObject menu = new JSONObject(true);
			menu.put("name", name);
			menu.put("otherName", name);
			menu.put("subName", "");
			menu.put("userId", userid);
			menu.put("typeId", "");
			menu.put("reTypeId", "");
			menu.put("isRecommend", 0);
			menu.put("orderShow", 0);
			menu.put("songMenuType", 1);
			menu.put("keywords", "");
			menu.put("coverurl", store.settings().getString("menuCover"));
			menu.put("bigCoverUrl", store.settings().getString("menuCover"));
			menu.put("create_date", date(System.currentTimeMillis()));
			menu.put("songs", new JSONArray());
			store.insert("menus", menu);
			menu.put("musicmenuid", menu.getIntValue("id"));
			return answer("00", "创建成功", menus("userId", userid));
		}
		JSONObject menu = menu(r.get("musicmenuid"));
		if (menu == null || !Store.same(menu.get("userId"), userid)) {
			return fail("歌单不存在");
		}
		if ("edit".equals(action) && !name.isEmpty()) {
			menu.put("name", name);
			menu.put("otherName", name);
			return answer("00", "修改成功", menus("userId", userid));
		}
		if ("del".equals(action)) {
			store.rows("menus").remove(menu);
			store.rows("collects").removeAll(store.where("collects", "musicmenuid", menu.get("musicmenuid")));
			return answer("00", "删除成功", menus("userId", userid));
		}
		return fail("操作类型错误");
	}

	private List<JSONObject> collected(String userid) {
		List<JSONObject> menus = new ArrayList<JSONObject>();
		for (JSONObject collect : store.where("collects", "userid", userid)) {
			JSONObject menu = menu(collect.getString("musicmenuid"));
			if (menu != null) {
				menus.add(menuView(menu));
			}
		}
		return menus;
	}

	private JSONObject collectedMenus(StandInServer.Request r) {
		return ok(collected(r.get("userid")));
	}

	private JSONObject collectMenu(StandInServer.Request r) {
		String userid = r.get("userid");
		if (user(userid) == null) {
			return fail("用户不存在");
		}
		if (menu(r.get("musicmenuid")) == null) {
			return fail("歌单不存在");
		}
		if (store.find("collects", "userid", userid, "musicmenuid", r.get("musicmenuid")) == null) {
			JSONObject collect = new JSONObject(true);
			collect.put("userid", userid);
			collect.put("musicmenuid", r.get("musicmenuid"));
			store.insert("collects", collect);
		}
		return answer("00", "收藏成功", new JSONObject());
	}

	private JSONObject cancelCollectMenu(StandInServer.Request r) {
		JSONObject collect = store.find("collects", "userid", r.get("userid"), "musicmenuid", r.get("musicmenuid"));
		if (collect == null) {
			return fail("没有收藏该歌单");
		}
		store.rows("collects").remove(collect);
		return answer("00", "已取消收藏", collected(r.get("userid")));
	}

	private JSONObject searchMenus(StandInServer.Request r) {
		String word = r.get("keyword").toLowerCase(Locale.ROOT);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject menu : menuViews(store.rows("menus").toJavaList(JSONObject.class))) {
			String text = (menu.getString("name") + " " + menu.getString("otherName") + " " + menu.getString("subName")
					+ " " + menu.getString("keywords")).toLowerCase(Locale.ROOT);
			if (!word.isEmpty() && text.contains(word)) {
				found.add(menu);
			}
		}
		return ok(found);
	}

	/**
	 * actiontype "add" puts the songs into the menu; "del"/"delete" removes them (no objson: SongToMenuCallback reads
	 * the answer as an object envelope). musicid: one song's id, or several joined by commas.
	 */
	private JSONObject editMenuSongs(StandInServer.Request r) {
		JSONObject menu = menu(r.get("musicmenuid"));
		if (menu == null) {
			return fail("歌单不存在");
		}
		List<Object> ids = new ArrayList<Object>();
		for (String id : r.get("musicid").split(",")) {
			JSONObject song = store.find("songs", "id", id);
			if (song == null) {
				return fail("歌曲不存在");
			}
			ids.add(song.get("id"));
		}
		JSONArray songs = menu.getJSONArray("songs");
		if ("add".equals(r.get("actiontype"))) {
			for (Object id : ids) {
				if (!songs.contains(id)) {
					songs.add(id);
				}
			}
			return answer("00", "添加成功", new JSONObject());
		}
		if ("del".equals(r.get("actiontype")) || "delete".equals(r.get("actiontype"))) {
			songs.removeAll(ids);
			return answer("00", "移除成功", null);
		}
		return fail("操作类型错误");
	}

	// ---------------------------------------------------------------- runs

	/** Raw JSON body of one finished run (SportResultBean); the same start_time twice is a duplicate. */
	private JSONObject addRun(StandInServer.Request r) {
		JSONObject run = r.json;
		if (run == null) {
			return fail("数据格式错误");
		}
		String userid = run.getString("userId") != null ? run.getString("userId")
				: run.getString("userid") != null ? run.getString("userid") : r.get("userid");
		if (user(userid) == null) {
			return fail("用户不存在");
		}
		for (JSONObject old : store.where("runs", "userid", userid)) {
			if (millis(old.get("start_time")) == millis(run.get("start_time"))) {
				return fail("record already exist");
			}
		}
		run.remove("id");
		run.put("userid", userid);
		run.put("userId", userid);
		if (run.get("create_date") == null) {
			long start = millis(run.get("start_time"));
			run.put("create_date", date(start > 0 ? start : System.currentTimeMillis()));
		}
		store.insert("runs", run);
		JSONObject objson = new JSONObject();
		objson.put("id", run.get("id"));
		return answer("00", "上传成功", objson);
	}

	/**
	 * Newest first, pagesize a page, older than nextrecorddata (start_time millis) unless it is "0".
	 * The first page starts with the best run; every item carries the totals.
	 */
	private JSONObject runList(StandInServer.Request r) {
		List<JSONObject> runs = sorted(store.where("runs", "userid", r.get("userid")), "start_time", true);
		long before = (long) number(r.get("nextrecorddata"));
		int pageSize = (int) number(r.get("pagesize"));
		JSONObject totals = new JSONObject();
		totals.put("distanceCount", sum(runs, "alldistance"));
		totals.put("kilocalorieCount", sum(runs, "allkilocalorie"));
		totals.put("timescount", String.valueOf(runs.size()));
		List<JSONObject> page = new ArrayList<JSONObject>();
		if (before == 0 && !runs.isEmpty()) {
			page.add(best(runs));
		}
		for (JSONObject run : runs) {
			if ((before == 0 || millis(run.get("start_time")) < before) && page.size() < (pageSize > 0 ? pageSize : 10)) {
				page.add(run);
			}
		}
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (JSONObject run : page) {
			JSONObject item = (JSONObject) run.clone();
			item.putAll(totals);
			items.add(item);
		}
		return ok(items);
	}

	private static JSONObject best(List<JSONObject> runs) {
		JSONObject best = runs.get(0);
		for (JSONObject run : runs) {
			if (number(run.get("alldistance")) > number(best.get("alldistance"))) {
				best = run;
			}
		}
		return best;
	}

	private JSONObject runDetail(StandInServer.Request r) {
		for (JSONObject run : store.where("runs", "id", r.get("history_data_id"))) {
			if (Store.same(run.get("userid"), r.get("userid"))) {
				return ok(run);
			}
		}
		return fail("记录不存在");
	}

	private JSONObject bestRun(StandInServer.Request r) {
		List<JSONObject> runs = store.where("runs", "userid", r.get("userid"));
		return ok(runs.isEmpty() ? new JSONObject() : best(runs));
	}

	private JSONObject runAverages(StandInServer.Request r) {
		List<JSONObject> runs = store.where("runs", "userid", r.get("userid"));
		int n = Math.max(1, runs.size());
		JSONObject avg = new JSONObject(true);
		avg.put("id", r.get("userid"));
		avg.put("userid", r.get("userid"));
		avg.put("avgpace", sum(runs, "avgpace") / n);
		avg.put("avgdistance", sum(runs, "alldistance") / n);
		avg.put("avgduration", (long) (sum(runs, "duration") / n));
		avg.put("avgsteprate", sum(runs, "avgsteprate") / n);
		avg.put("avgkilocalorie", sum(runs, "allkilocalorie") / n);
		avg.put("avgstepcount", (int) (sum(runs, "allstepcount") / n));
		return ok(avg);
	}

	// ---------------------------------------------------------------- feed

	/** Multipart: userid, title (or content), distance, duration, kilocalorie, pace, lat, lon, local; any files. */
	private JSONObject publish(StandInServer.Request r) throws IOException {
		JSONObject user = user(r.get("userid"));
		if (user == null) {
			return fail("用户不存在");
		}
		String title = r.get("title").isEmpty() ? r.get("content") : r.get("title");
		if (title.isEmpty() && r.files.isEmpty()) {
			return fail("内容不能为空");
		}
		JSONObject post = new JSONObject(true);
		post.put("userid", user.getString("userid"));
		post.put("title", title);
		post.put("pubtime", System.currentTimeMillis());
		post.put("browsecount", 0);
		for (String key : new String[] { "lat", "lon", "local", "distance", "duration", "kilocalorie", "pace" }) {
			post.put(key, r.get(key));
		}
		store.insert("posts", post);
		JSONArray images = new JSONArray();
		for (StandInServer.Part part : r.files) {
			String path = "files/upload/find/" + post.get("id") + "_" + (images.size() + 1) + extension(part.filename);
			store.putFile(path, part.data);
			images.add(path);
		}
		post.put("images", images);
		post.put("url", String.valueOf(post.get("id")));
		JSONObject share = new JSONObject(true);
		for (Map.Entry<String, Object> e : postView(post, user.getString("userid")).entrySet()) {
			if (!(e.getValue() instanceof List)) {
				share.put(e.getKey(), String.valueOf(e.getValue()));
			}
		}
		share.put("outshare", "");
		share.put("issupport", "0");
		return answer("00", "发布成功", share);
	}

	private JSONObject postView(JSONObject post, String viewer) {
		JSONObject author = user(post.getString("userid"));
		JSONObject view = new JSONObject(true);
		view.put("id", post.getString("id"));
		view.put("pubtime", String.valueOf(post.getLongValue("pubtime")));
		view.put("rundays", String.valueOf(runDays(post.getString("userid"))));
		for (String key : new String[] { "title", "url", "lat", "lon", "local", "distance", "duration", "kilocalorie", "pace" }) {
			view.put(key, post.getString(key));
		}
		view.put("browsecount", post.getString("browsecount"));
		view.put("userid", post.getString("userid"));
		view.put("user_id", post.getString("userid"));
		view.put("nickname", author.getString("nickname"));
		view.put("userhead", author.getString("userhead"));
		view.put("gender", author.getString("gender"));
		view.put("isfocus", following(viewer, post.getString("userid")));
		view.put("systemtime", String.valueOf(System.currentTimeMillis()));
		JSONArray imagelist = new JSONArray();
		for (Object path : post.getJSONArray("images")) {
			JSONObject image = new JSONObject(true);
			image.put("id", String.valueOf(imagelist.size() + 1));
			image.put("contentId", post.getString("id"));
			image.put("userid", post.getString("userid"));
			image.put("smallurl", path);
			image.put("bigurl", path);
			imagelist.add(image);
			if (imagelist.size() <= 3) {
				view.put("smallUrl_" + imagelist.size(), path);
			}
		}
		view.put("imagelist", imagelist);
		JSONArray supportlist = new JSONArray();
		for (JSONObject support : store.where("supports", "contentid", post.get("id"))) {
			supportlist.add(person(support.getString("userid")));
		}
		view.put("supportlist", supportlist);
		JSONArray commentlist = new JSONArray();
		for (JSONObject comment : store.where("comments", "contentid", post.get("id"))) {
			JSONObject item = person(comment.getString("userid"));
			item.put("pubtime", String.valueOf(comment.getLongValue("pubtime")));
			item.put("content", comment.getString("content"));
			commentlist.add(item);
		}
		view.put("commentlist", commentlist);
		return view;
	}

	private JSONObject person(String userid) {
		JSONObject user = user(userid);
		JSONObject person = new JSONObject(true);
		person.put("userid", userid);
		person.put("nickname", user == null ? "" : user.getString("nickname"));
		person.put("headurl", user == null ? "" : user.getString("userhead"));
		person.put("gender", user == null ? "" : user.getString("gender"));
		return person;
	}

	private int runDays(String userid) {
		Set<String> days = new HashSet<String>();
		for (JSONObject run : store.where("runs", "userid", userid)) {
			days.add(date(millis(run.get("start_time"))).substring(0, 10));
		}
		return days.size();
	}

	/**
	 * Newest first, pagesize a page, older than contentid unless it is "0". With localuserid: the posts of userid
	 * seen by localuserid; friend list: posts of the users userid follows.
	 */
	private JSONObject postList(StandInServer.Request r, boolean friends) {
		String userid = r.get("userid");
		boolean onePerson = !r.get("localuserid").isEmpty();
		String viewer = onePerson ? r.get("localuserid") : userid;
		long before = (long) number(r.get("contentid"));
		int pageSize = (int) number(r.get("pagesize"));
		List<JSONObject> page = new ArrayList<JSONObject>();
		for (JSONObject post : sorted(store.rows("posts").toJavaList(JSONObject.class), "id", true)) {
			String author = post.getString("userid");
			boolean shown = onePerson ? author.equals(userid) : !friends || following(userid, author);
			if (shown && (before == 0 || post.getLongValue("id") < before) && page.size() < (pageSize > 0 ? pageSize : 10)) {
				page.add(postView(post, viewer));
			}
		}
		return ok(page);
	}

	private JSONObject postDetail(StandInServer.Request r) {
		JSONObject post = store.find("posts", "id", r.get("contentid"));
		if (post == null) {
			return fail("内容不存在");
		}
		post.put("browsecount", post.getIntValue("browsecount") + 1);
		return ok(postView(post, r.get("userid")));
	}

	/** supporttype "add" likes the post; any other value takes the like back. */
	private JSONObject support(StandInServer.Request r) {
		String userid = r.get("userid");
		if (user(userid) == null || store.find("posts", "id", r.get("contentid")) == null) {
			return fail("内容不存在");
		}
		JSONObject mine = store.find("supports", "contentid", r.get("contentid"), "userid", userid);
		if ("add".equals(r.get("supporttype"))) {
			if (mine == null) {
				JSONObject support = new JSONObject(true);
				support.put("userid", userid);
				support.put("contentid", r.get("contentid"));
				support.put("time", System.currentTimeMillis());
				store.insert("supports", support);
			}
			return answer("00", "点赞成功", new JSONObject());
		}
		store.rows("supports").remove(mine);
		return answer("00", "已取消点赞", new JSONObject());
	}

	private JSONObject comment(StandInServer.Request r) {
		if (user(r.get("userid")) == null || store.find("posts", "id", r.get("contentid")) == null) {
			return fail("内容不存在");
		}
		if (r.get("content").isEmpty()) {
			return fail("评论内容不能为空");
		}
		JSONObject comment = new JSONObject(true);
		comment.put("userid", r.get("userid"));
		comment.put("contentid", r.get("contentid"));
		comment.put("content", r.get("content"));
		comment.put("pubtime", System.currentTimeMillis());
		store.insert("comments", comment);
		return answer("00", "评论成功", new JSONArray());
	}

	private boolean following(String userid, String focususerid) {
		return store.find("follows", "userid", userid, "focususerid", focususerid) != null;
	}

	/** focustype "add" follows (objson "01"), "cancle" unfollows (objson "02"). */
	private JSONObject follow(StandInServer.Request r) {
		String userid = r.get("userid");
		String other = r.get("focususerid");
		if (user(userid) == null || user(other) == null) {
			return fail("用户不存在");
		}
		if (userid.equals(other)) {
			return fail("不能关注自己");
		}
		JSONObject row = store.find("follows", "userid", userid, "focususerid", other);
		if ("add".equals(r.get("focustype"))) {
			if (row == null) {
				row = new JSONObject(true);
				row.put("userid", userid);
				row.put("focususerid", other);
				row.put("time", System.currentTimeMillis());
				store.insert("follows", row);
			}
			return answer("00", "关注成功", "01");
		}
		store.rows("follows").remove(row);
		return answer("00", "已取消关注", "02");
	}

	/** The users userid follows (focustype "2": who follows userid), newest first, older than focusid unless 0. */
	private JSONObject followList(StandInServer.Request r) {
		String userid = r.get("userid");
		boolean followers = "2".equals(r.get("focustype"));
		long before = (long) number(r.get("focusid"));
		int pageSize = (int) number(r.get("pagesize"));
		List<JSONObject> page = new ArrayList<JSONObject>();
		for (JSONObject row : sorted(store.where("follows", followers ? "focususerid" : "userid", userid), "id", true)) {
			if ((before == 0 || row.getLongValue("id") < before) && page.size() < (pageSize > 0 ? pageSize : 10)) {
				String other = row.getString(followers ? "userid" : "focususerid");
				JSONObject user = user(other);
				JSONObject item = new JSONObject(true);
				item.put("id", row.getString("id"));
				item.put("userid", other);
				item.put("nickname", user.getString("nickname"));
				item.put("userhead", user.getString("userhead"));
				item.put("gender", user.getString("gender"));
				item.put("runtype", user.getString("levelname"));
				item.put("runname", user.getString("levelname"));
				item.put("kmcount", String.format(Locale.US, "%.2f", sum(store.where("runs", "userid", other), "alldistance")));
				item.put("focusDate", date(row.getLongValue("time")));
				item.put("isfoucs", following(userid, other));
				page.add(item);
			}
		}
		return ok(page);
	}

	/** Likes and comments others left on userid's posts, newest first, older than starttime unless it is "0". */
	private JSONObject messages(StandInServer.Request r) {
		String userid = r.get("userid");
		long before = (long) number(r.get("starttime"));
		int pageSize = (int) number(r.get("pagesize"));
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject post : store.where("posts", "userid", userid)) {
			for (String table : new String[] { "supports", "comments" }) {
				for (JSONObject row : store.where(table, "contentid", post.get("id"))) {
					if (!Store.same(row.get("userid"), userid)) {
						JSONObject message = person(row.getString("userid"));
						message.put("findid", post.getString("id"));
						message.put("title", post.getString("title"));
						message.put("issupport", "supports".equals(table) ? 1 : 0);
						message.put("replycontent", row.containsKey("content") ? row.getString("content") : "");
						message.put("actiontime", row.containsKey("time") ? row.getLongValue("time") : row.getLongValue("pubtime"));
						all.add(message);
					}
				}
			}
		}
		List<JSONObject> page = new ArrayList<JSONObject>();
		for (JSONObject message : sorted(all, "actiontime", true)) {
			if ((before == 0 || message.getLongValue("actiontime") < before) && page.size() < (pageSize > 0 ? pageSize : 10)) {
				page.add(message);
			}
		}
		return ok(page);
	}

	/** A post as a plain page for share links (IP_ADDRESS_SHARE + url). */
	String sharePage(String id) {
		synchronized (store) {
			JSONObject post = store.find("posts", "id", id.substring(id.lastIndexOf('/') + 1));
			if (post == null) {
				return null;
			}
			JSONObject view = postView(post, "");
			StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
					.append(escape(view.getString("title"))).append("</title></head><body><h1>")
					.append(escape(view.getString("nickname"))).append("</h1><p>").append(escape(view.getString("title")))
					.append("</p><p>").append(date(post.getLongValue("pubtime"))).append(" ")
					.append(escape(view.getString("distance"))).append(" km</p>");
			for (Object path : post.getJSONArray("images")) {
				html.append("<img src=\"/").append(path).append("\">");
			}
			return html.append("</body></html>").toString();
		}
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ---------------------------------------------------------------- events

	/** An event with its sign-up count; isend 2 once its time has passed. */
	private List<JSONObject> events(List<?> rows) {
		List<JSONObject> views = new ArrayList<JSONObject>();
		for (Object row : rows) {
			JSONObject view = (JSONObject) ((JSONObject) row).clone();
			long time = millis(view.get("time"));
			view.put("time", time);
			view.put("isend", time < System.currentTimeMillis() ? 2 : 1);
			view.put("joinnum", store.where("signups", "activityid", view.get("id")).size());
			views.add(view);
		}
		return sorted(views, "time", true);
	}

	private JSONObject joinedEvents(StandInServer.Request r) {
		List<JSONObject> joined = new ArrayList<JSONObject>();
		for (JSONObject signup : store.where("signups", "userid", r.get("userid"))) {
			JSONObject event = store.find("events", "id", signup.get("activityid"));
			if (event != null) {
				joined.add(event);
			}
		}
		return ok(events(joined));
	}

	/** objson.result holds the sign-up's own answer: 00 signed up, 01 already, 02 the event is over. */
	private JSONObject joinEvent(StandInServer.Request r) {
		String userid = r.get("userid");
		JSONObject event = store.find("events", "id", r.get("activityid"));
		if (user(userid) == null || event == null) {
			return fail("活动不存在");
		}
		JSONObject result;
		boolean joined = store.find("signups", "activityid", event.get("id"), "userid", userid) != null;
		if (millis(event.get("time")) < System.currentTimeMillis()) {
			result = answer("02", "活动已结束", "");
		} else if (joined) {
			result = answer("01", "您已报名该活动", "");
		} else {
			JSONObject signup = new JSONObject(true);
			signup.put("activityid", event.get("id"));
			signup.put("userid", userid);
			signup.put("time", System.currentTimeMillis());
			store.insert("signups", signup);
			result = answer("00", "报名成功", "");
		}
		JSONObject objson = new JSONObject();
		objson.put("result", result);
		return answer("00", result.getString("respinfo"), objson);
	}

	// ---------------------------------------------------------------- values

	static double number(Object value) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			return Double.parseDouble(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Epoch millis from a number, a digit string or "yyyy-MM-dd HH:mm:ss". */
	static long millis(Object value) {
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		String text = String.valueOf(value);
		if (text.matches("\\d+")) {
			return Long.parseLong(text);
		}
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	static String date(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(millis);
	}

	static double sum(List<JSONObject> rows, String key) {
		double sum = 0;
		for (JSONObject row : rows) {
			sum += number(row.get(key));
		}
		return sum;
	}

	static List<JSONObject> sorted(List<?> rows, final String key, final boolean descending) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Object row : rows) {
			list.add((JSONObject) row);
		}
		Collections.sort(list, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int order = Double.compare(key.endsWith("time") ? millis(a.get(key)) : number(a.get(key)),
						key.endsWith("time") ? millis(b.get(key)) : number(b.get(key)));
				return descending ? -order : order;
			}
		});
		return list;
	}
}
