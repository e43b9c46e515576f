// Stand-in for Netroid's FileDownloader: downloads files over HttpURLConnection, a few at a time, with pause and resume.
package com.duowan.mobile.netroid.toolbox;

import android.os.Handler;
import android.os.Looper;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.duowan.mobile.netroid.RequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

public class FileDownloader {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LinkedList<DownloadController> tasks = new LinkedList<DownloadController>();
	private final int parallelTaskCount;

	/**
	 * The request queue is ignored and each download runs on its own thread, while Netroid's
	 * downloader sends its requests through that queue.
	 */
	public FileDownloader(RequestQueue queue, int parallelTaskCount) {
		this.parallelTaskCount = parallelTaskCount;
	}

	/** Queues a download of url into storeFilePath; a partial file from an earlier try is continued. */
	public DownloadController add(String storeFilePath, String url, Listener<Void> listener) {
		DownloadController controller = new DownloadController(storeFilePath, url, listener);
		synchronized (this) {
			tasks.add(controller);
		}
		schedule();
		return controller;
	}

	private synchronized void schedule() {
		int running = 0;
		for (DownloadController c : tasks) {
			if (c.active) {
				running++;
			}
		}
		for (DownloadController c : tasks) {
			if (running >= parallelTaskCount) {
				break;
			}
			if (c.status == DownloadController.STATUS_WAITING && !c.active) {
				c.status = DownloadController.STATUS_DOWNLOADING;
				c.active = true;
				running++;
				new Thread(c, "FileDownloader").start();
			}
		}
	}

	public class DownloadController implements Runnable {
		public static final int STATUS_WAITING = 0;
		public static final int STATUS_DOWNLOADING = 1;
		public static final int STATUS_PAUSE = 2;
		public static final int STATUS_SUCCESS = 3;
		public static final int STATUS_DISCARD = 4;

		private final String storeFilePath;
		private final String url;
		private final Listener<Void> listener;
		private volatile int status = STATUS_WAITING;
		/** a thread works on this download */
		private boolean active;

		DownloadController(String storeFilePath, String url, Listener<Void> listener) {
			this.storeFilePath = storeFilePath;
			this.url = url;
			this.listener = listener;
		}

		public int getStatus() {
			return status;
		}

		public boolean pause() {
			synchronized (FileDownloader.this) {
				if (status != STATUS_WAITING && status != STATUS_DOWNLOADING) {
					return false;
				}
				status = STATUS_PAUSE;
			}
			schedule();
			return true;
		}

		public boolean resume() {
			synchronized (FileDownloader.this) {
				if (status != STATUS_PAUSE) {
					return false;
				}
				status = STATUS_WAITING;
			}
			schedule();
			return true;
		}

		/** Stops the download for good and deletes what was fetched. */
		public boolean discard() {
			synchronized (FileDownloader.this) {
				if (status == STATUS_DISCARD || status == STATUS_SUCCESS) {
					return false;
				}
				status = STATUS_DISCARD;
				tasks.remove(this);
				if (!active) {
					new File(storeFilePath + ".tmp").delete();
				}
			}
			post(new Runnable() {
				@Override
				public void run() {
					listener.onCancel();
				}
			});
			schedule();
			return true;
		}

		@Override
		public void run() {
			post(new Runnable() {
				@Override
				public void run() {
					listener.onPreExecute();
				}
			});
			File temp = new File(storeFilePath + ".tmp");
			try {
				download(temp);
			} catch (final IOException e) {
				synchronized (FileDownloader.this) {
					if (status == STATUS_DOWNLOADING) {
						status = STATUS_PAUSE;
					}
				}
				post(new Runnable() {
					@Override
					public void run() {
						listener.onError(new NetroidError(e));
					}
				});
			}
			post(new Runnable() {
				@Override
				public void run() {
					listener.onFinish();
				}
			});
			synchronized (FileDownloader.this) {
				active = false;
				if (status == STATUS_DISCARD) {
					temp.delete();
				}
				if (status == STATUS_SUCCESS) {
					tasks.remove(this);
				}
			}
			schedule();
		}

		private void download(File temp) throws IOException {
			long done = temp.length();
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (done > 0) {
				conn.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				done = 0;
			} else if (code != HttpURLConnection.HTTP_PARTIAL) {
				conn.disconnect();
				throw new IOException("HTTP " + code + " for " + url);
			}
			int length = conn.getContentLength();
			final long total = length < 0 ? -1 : done + length;
			File parent = temp.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(temp, done > 0);
			try {
				byte[] buf = new byte[8192];
				long reported = 0;
				int n;
				while (status == STATUS_DOWNLOADING && (n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					done += n;
					if (done - reported >= 64 * 1024) {
						reported = done;
						progress(total, done);
					}
				}
			} finally {
				out.close();
				in.close();
				conn.disconnect();
			}
			progress(total, done);
			synchronized (FileDownloader.this) {
				if (status != STATUS_DOWNLOADING) {
					return;
				}
				File target = new File(storeFilePath);
				target.delete();
				if (!temp.renameTo(target)) {
					throw new IOException("cannot move " + temp + " to " + target);
				}
				status = STATUS_SUCCESS;
			}
			post(new Runnable() {
				@Override
				public void run() {
					listener.onSuccess(null);
				}
			});
		}

		private void progress(final long total, final long done) {
			post(new Runnable() {
				@Override
				public void run() {
					listener.onProgressChange(total, done);
				}
			});
		}

		private void post(Runnable r) {
			if (listener != null) {
				handler.post(r);
			}
		}
	}
}
