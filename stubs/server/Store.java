// Stand-in for the app's backend server: the store (tables of JSON rows and uploaded files) every answer is computed from.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables are JSON arrays of rows kept under their names ("users", "codes", "menus", "songs", "likes",
 * "collects", "runs", "posts", "comments", "supports", "follows", "events", "signups", "feedback",
 * "actions", ...). Callers from outside the package only read copies; the server changes the store
 * while it holds the store's lock.
 */
public class Store {

	private final JSONObject db;
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final File shippedDir;
	private final File dataDir;

	Store(File shippedDir, File dataDir) throws IOException {
		this.shippedDir = shippedDir;
		this.dataDir = dataDir;
		File saved = dataDir == null ? null : new File(dataDir, "store.json");
		File source = saved != null && saved.isFile() ? saved : new File(shippedDir, "data.json");
		db = JSON.parseObject(new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8));
	}

	/** A copy of one table, e.g. table("feedback"), table("actions"), table("users"). */
	public synchronized JSONArray table(String name) {
		return JSON.parseArray(JSON.toJSONString(rows(name)));
	}

	/** The SMS code last sent to a phone number, or null. */
	public synchronized String phoneCode(String phonenum) {
		JSONObject row = find("codes", "phonenum", phonenum);
		return row == null ? null : row.getString("phonecode");
	}

	/** The bytes served at a relative path such as "files/upload/head/1_1.jpg", or null. */
	public synchronized byte[] file(String path) {
		if (path.contains("..")) {
			return null;
		}
		byte[] data = files.get(path);
		if (data != null) {
			return data;
		}
		for (File dir : new File[] { dataDir, shippedDir }) {
			if (dir != null && new File(dir, path).isFile()) {
				try {
					return Files.readAllBytes(new File(dir, path).toPath());
				} catch (IOException e) {
					return null;
				}
			}
		}
		return null;
	}

	JSONArray rows(String name) {
		JSONArray rows = db.getJSONArray(name);
		if (rows == null) {
			rows = new JSONArray();
			db.put(name, rows);
		}
		return rows;
	}

	JSONObject settings() {
		return db.getJSONObject("settings");
	}

	List<JSONObject> where(String table, String key, Object value) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < rows(table).size(); i++) {
			JSONObject row = rows(table).getJSONObject(i);
			if (same(row.get(key), value)) {
				found.add(row);
			}
		}
		return found;
	}

	JSONObject find(String table, String key, Object value) {
		List<JSONObject> found = where(table, key, value);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The first row of the table holding value under key and value2 under key2, or null. */
	JSONObject find(String table, String key, Object value, String key2, Object value2) {
		for (JSONObject row : where(table, key, value)) {
			if (same(row.get(key2), value2)) {
				return row;
			}
		}
		return null;
	}

	/** Adds a row with the next free numeric id. */
	JSONObject insert(String table, JSONObject row) {
		int id = 0;
		for (int i = 0; i < rows(table).size(); i++) {
			id = Math.max(id, rows(table).getJSONObject(i).getIntValue("id"));
		}
		row.put("id", id + 1);
		rows(table).add(row);
		return row;
	}

	void putFile(String path, byte[] data) throws IOException {
		files.put(path, data);
		if (dataDir != null) {
			File file = new File(dataDir, path);
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), data);
		}
	}

	void save() throws IOException {
		if (dataDir != null) {
			dataDir.mkdirs();
			Files.write(new File(dataDir, "store.json").toPath(),
					JSON.toJSONString(db, SerializerFeature.PrettyFormat).getBytes(StandardCharsets.UTF_8));
		}
	}

	static boolean same(Object a, Object b) {
		return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
	}
}
