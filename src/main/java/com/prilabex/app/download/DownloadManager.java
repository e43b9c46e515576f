/*
 * Keeps the download list in memory and mirrors it in the DownloadInfo table of the user database.
 * startTask gives each entry a DownloadMusicTask. The task reports back through the
 * DownloadTaskListener methods, and on every invalidateContent through updateTask, which records
 * its state and progress. An entry that reaches success leaves both the list and the table, and is
 * saved as a downloaded song and as a song. Every public method is synchronized on the manager, so
 * screen calls and task callbacks change the list one at a time.
 */
package com.prilabex.app.download;

import android.content.Context;
import android.view.View;

import com.prilabex.app.adapter.DownloadingMusicAdapter;
import com.prilabex.app.basebean.DownloadedSong;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.db.DownloadedSongDao;
import com.prilabex.app.db.SongDao;
import com.prilabex.app.db.UserDatabaseProvider;
import com.prilabex.app.model.NetSong;
import com.prilabex.app.net.DownloadMusicTask;
import com.prilabex.app.net.Netroid;
import com.prilabex.app.net.DownloadTaskListener;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.db.Database;
import yohyow.andrIoLib.db.DbException;
import yohyow.andrIoLib.db.sqlite.Selector;
import yohyow.andrIoLib.db.sqlite.WhereBuilder;

/**
 * 歌曲下载管理：下载列表存于用户数据库，每首歌由 DownloadMusicTask 经 Netroid 下载，
 * 下载完成的歌曲记入 DownloadedSongDao 和 SongDao。
 */
public class DownloadManager extends UserDatabaseProvider implements DownloadTaskListener {

	private final Context context;
	private final Database database;
	private List<DownloadInfo> downloadInfoList;

	DownloadManager(Context context) {
		this.context = context;
		this.database = getUserDatabase(context);
		try {
			// If Netroid was already initialised, the IllegalStateException is swallowed so that
			// another manager can still be built.
			Netroid.init(context);
		} catch (IllegalStateException alreadyInitialized) {
			// Netroid 已初始化
		}
		try {
			// getUserDatabase may give null. The list then starts empty, and save and the deletes
			// skip the database.
			if (database != null) {
				downloadInfoList = database.findAll(Selector.from(DownloadInfo.class));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (downloadInfoList == null) {
			downloadInfoList = new ArrayList<DownloadInfo>();
		}
		// Loaded entries have no task yet, so they are marked paused in memory only;
		// resumeDownload later gives each of them a new task.
		for (DownloadInfo info : downloadInfoList) {
			info.setState(DownloadInfo.STATE_PAUSE);
		}
	}

	public synchronized int getDownloadInfoListCount() {
		return downloadInfoList.size();
	}

	public synchronized DownloadInfo getDownloadInfo(int index) {
		return downloadInfoList.get(index);
	}

	/** 下载列表中歌曲 id 对应的任务，没有时返回 null；fromDatabase 为 true 时查数据库中的记录 */
	public synchronized DownloadInfo obtainDownloadInfo(String id, boolean fromDatabase) {
		if (fromDatabase) {
			try {
				return database.findFirst(Selector.from(DownloadInfo.class).where("id", "=", id));
			} catch (DbException e) {
				e.printStackTrace();
				return null;
			}
		}
		for (DownloadInfo info : downloadInfoList) {
			if (String.valueOf(info.getId()).equals(id)) {
				return info;
			}
		}
		return null;
	}

	/**
	 * 加入下载列表并开始下载
	 *
	 * @param target 保存路径，实际路径由 DownloadMusicTask 按歌名生成
	 */
	public synchronized void addNewDownload(NetSong song, String url, String fileName, String target, int fmId,
			boolean autoResume, boolean autoRename) throws DbException {
		DownloadInfo info = new DownloadInfo(song);
		info.setUrl(url);
		info.setFmId(fmId);
		info.setFileSavePath(target);
		downloadInfoList.add(info);
		// startTask runs before save. If the song is already downloaded, startTask drops the
		// entry, and save then skips it because it is no longer in the list.
		startTask(info);
		save(info);
	}

	/** 暂停全部下载 */
	public synchronized void pauseDownload() {
		for (DownloadInfo info : downloadInfoList) {
			if (info.task != null && info.task.getController() != null) {
				info.task.pauseDownload();
			}
			info.setState(DownloadInfo.STATE_PAUSE);
			saveQuietly(info);
		}
	}

	/** 继续全部下载 */
	public synchronized void resumeDownload() {
		// Iterates over a copy because startTask can remove an entry from downloadInfoList during
		// the loop.
		for (DownloadInfo info : new ArrayList<DownloadInfo>(downloadInfoList)) {
			// An entry without a task or controller gets a new task; otherwise its existing task
			// is resumed and its state copied from it.
			if (info.task == null || info.task.getController() == null) {
				startTask(info);
			} else {
				info.task.resumeDownload();
				info.setState(info.task.getStatus());
			}
			saveQuietly(info);
		}
	}

	/** 删除下载任务及未下载完的文件 */
	public synchronized void removeDownload(int index) throws DbException {
		// Throws IndexOutOfBoundsException for a bad index. The row is deleted by id.
		DownloadInfo info = downloadInfoList.remove(index);
		if (info.task != null) {
			info.task.deleteTask();
		}
		if (database != null) {
			database.delete(DownloadInfo.class, WhereBuilder.create("id", "=", info.getId()));
		}
	}

	@Override
	public synchronized void pauseDownload(DownloadMusicTask task) {
		DownloadInfo info = find(task);
		if (info != null) {
			info.setState(DownloadInfo.STATE_PAUSE);
			saveQuietly(info);
		}
	}

	@Override
	public synchronized void resumeDownload(DownloadMusicTask task) {
		DownloadInfo info = find(task);
		if (info != null) {
			info.setState(task.getStatus());
			saveQuietly(info);
		}
	}

	@Override
	public synchronized void deleteDownload(View view, DownloadMusicTask task) {
		DownloadInfo info = find(task);
		if (info != null) {
			try {
				// find only returns entries in the list, so indexOf here is never -1.
				removeDownload(downloadInfoList.indexOf(info));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	/** 任务进度或状态变化：记下进度，下载完成的歌曲移出列表并记入已下载歌曲 */
	public synchronized void updateTask(DownloadMusicTask task) throws DbException {
		DownloadInfo info = find(task);
		if (info == null) {
			return;
		}
		info.setState(task.getStatus());
		DownloadingMusicAdapter.DownloadItemViewHolder holder = info.getViewHolderWeakReference() == null ? null
				: info.getViewHolderWeakReference().get();
		// Progress is shown only once the size is known, which also avoids dividing by zero. For
		// example, 3 MB downloaded of 12 MB gives 3*100/12 = 25 percent.
		if (holder != null && task.getFileSize() > 0) {
			holder.showLoading((int) (task.getDownloadedSize() * 100 / task.getFileSize()));
		}
		// Any state other than success is persisted, and the entry stays in the list.
		if (info.getState() != DownloadInfo.STATE_SUCCESS) {
			save(info);
			return;
		}
		// The entry is removed from the list before anything else, so any later save of it is
		// skipped.
		downloadInfoList.remove(info);
		if (database != null) {
			database.delete(DownloadInfo.class, WhereBuilder.create("id", "=", info.getId()));
		}
		NetSong song = info.toNetSong();
		DownloadedSongDao.getInstance(context).save(new DownloadedSong(song, info.getFileSavePath()));
		SongDao.getInstance(context).save(new Song(song, info.getFileSavePath()));
		if (holder != null) {
			holder.refresh();
		}
		if (DownloadingMusicAdapter.fragmentListener != null) {
			DownloadingMusicAdapter.fragmentListener.onCallback();
		}
	}

	private void startTask(final DownloadInfo info) {
		// The anonymous subclass routes every invalidateContent, which DownloadProgressListener
		// calls on success and on error, into updateTask.
		DownloadMusicTask task = new DownloadMusicTask(info.toNetSong()) {
			@Override
			public void invalidateContent() {
				super.invalidateContent();
				try {
					updateTask(this);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		};
		task.setContext(context);
		task.setDownloadTaskListener(this);
		info.task = task;
		// The task's own store file name replaces the path passed to addNewDownload.
		info.setFileSavePath(task.getStoreFileName());
		if (task.generateDownloadController() == null) {
			// 已下载过
			downloadInfoList.remove(info);
			return;
		}
		info.setState(task.getStatus());
	}

	/**
	 * Tasks are matched by identity, not by song id.
	 */
	private DownloadInfo find(DownloadMusicTask task) {
		for (DownloadInfo info : downloadInfoList) {
			if (info.task == task) {
				return info;
			}
		}
		return null;
	}

	private void save(DownloadInfo info) throws DbException {
		// Entries no longer in the list are never written, so removed and finished downloads stay
		// out of the table.
		if (database != null && downloadInfoList.contains(info)) {
			database.saveOrUpdate(info);
		}
	}

	private void saveQuietly(DownloadInfo info) {
		try {
			save(info);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
