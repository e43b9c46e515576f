/*
 * Drives one song download and keeps a list row in step with it. The constructor derives the
 * target file path and the encoded URL from a NetSong. generateDownloadController starts the
 * transfer through Netroid, unless the song's id is already in DownloadedSongDao. setItemView
 * binds the row's views from its MusicCommonViewHolder and hooks up click handlers. Progress comes
 * in through updateProgress, which stores the sizes and calls invalidateContent; that method
 * redraws the row and persists the task through the DownloadService manager. Context and listener
 * must be set first, and a controller must exist before a row is bound, because invalidateContent
 * and the click handler read its status.
 */
package com.prilabex.app.net;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.toolbox.FileDownloader;
import yohyow.andrIoLib.db.DbException;
import com.prilabex.app.Constants;
import com.prilabex.app.R;
import com.prilabex.app.adapter.MusicCommonViewHolder;
import com.prilabex.app.basebean.Song;
import com.prilabex.app.model.NetSong;
import com.prilabex.app.utils.UrlUtils;
import com.prilabex.app.utils.UserUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;

public class DownloadMusicTask {
    protected LinearLayout downloadControl;
    protected ImageView btnDownloadState;
    protected ImageView btnRemove;
    protected Button btnStatus;
    /**
     * Encoded download URL; stays null if encoding throws in the constructor.
     */
    protected String url;
    /**
     * Absolute target path: musicFilePath, the separator, the sanitized song name, then .mp3. The
     * same string is used as the view tag that ties a row to this task.
     */
    protected String storeFileName;
    protected TextView tvDownloadSize;
    protected TextView tvFileSize;
    protected TextView tvMusicName;

    protected SeekBar downloadProgress;

    /**
     * Null until generateDownloadController creates it, and stays null when the song is already
     * recorded as downloaded.
     */
    protected FileDownloader.DownloadController downloadController;

    protected View itemView;
    protected NetSong downloadNetSong;
    protected Context context;
    protected DownloadTaskListener taskListener;

    protected TextView downloadNote;
    /**
     * Formats with one decimal digit, so 2.36 becomes 2.4.
     */
    public final static DecimalFormat DECIMAL_POINT = new DecimalFormat("0.0");

    /**
     * Last sizes in bytes passed to updateProgress. Both start at 0, which invalidateContent
     * treats as no progress yet.
     */
    protected long downloadedSize;
    protected long fileSize;

    public DownloadMusicTask(NetSong info){
        // Example: name a/b with musicFilePath P gives P/a_b.mp3 where the separator is /.
        storeFileName = Constants.musicFilePath+ File.separator + toFileName(info.getName()) + ".mp3";
        try {
            // This local url shadows the field; only the encoded result is stored in this.url.
            String url = info.getUrl();
            // relative song paths are resolved against the songs host
            int remoteFlag = (url.startsWith("http://") || url.startsWith("HTTP://")) ? 1 : 0;
            url =  remoteFlag==0 ? (NetConstant.songsHost +url) : url;
            this.url = UrlUtils.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        downloadNetSong = info;
    }

    /**
     * Replaces both slash kinds and the platform separator with underscores, so the song name
     * cannot add directory levels to the path; null is returned as null.
     */
    private static String toFileName(String name) {
        if (name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_');
    }

    /**
     * Overwrites both sizes on each call, then redraws the row.
     */
    final void updateProgress(long totalSize, long downloadSize) {
        fileSize = totalSize;
        this.downloadedSize = downloadSize;
        invalidateContent();
    }

    /**
     * Built by the field initializer, which runs before the constructor body, and passed to
     * Netroid.download so that transfer callbacks reach this task.
     */
    protected Listener<Void> listener=new DownloadProgressListener(this);


    /**
     * Discards the transfer if one was started; does nothing when no controller exists.
     */
    public void deleteTask(){
        if(downloadController!=null){
            downloadController.discard();
        }
    }

    /**
     * Creates the controller at most once and returns the same one afterwards. Context must be set
     * first, because the DAO lookup uses it.
     */
    public FileDownloader.DownloadController generateDownloadController(){
        if(downloadController==null){
            long id;
            // Song entries are looked up by their net id, other NetSongs by getId.
            if(downloadNetSong instanceof Song){
                id = ((Song)downloadNetSong).getNet_id();
            } else{
                id = downloadNetSong.getId();
            }
            // A DAO hit means the song is already stored, so no download starts and this method
            // returns null.
            if(com.prilabex.app.db.DownloadedSongDao.getInstance(context).findById(id)==null){
                downloadController = Netroid.download(storeFileName, url, listener);
            }
        }

        return downloadController;
    }

    public Button getBtnStatus() {
        return btnStatus;
    }

    public FileDownloader.DownloadController getController() {
        return downloadController;
    }

    public NetSong getDownloadNetSong(){
        return downloadNetSong;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public long getFileSize() {
        return fileSize;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Throws NullPointerException when no controller exists; invalidateContent and the row click
     * handler both go through here.
     */
    public int getStatus() {
        return downloadController.getStatus();
    }

    public String getStoreFileName() {
        return storeFileName;
    }

    public String getURL() {
        return url;
    }

    public void invalidateContent() {
        // Skips the redraw when the row's control is tagged with a different storeFileName, so a
        // task whose row was rebound to another task cannot overwrite it.
        if (downloadControl != null
                && TextUtils.equals((CharSequence) downloadControl.getTag(), storeFileName)) {

            switch (getStatus()) {
                case 1: // downloading
                    downloadNote.setVisibility(View.GONE);
                    downloadProgress.setVisibility(View.VISIBLE);
                    btnDownloadState.setBackgroundResource(R.drawable.download_button_pause_bg);

                    // Multiplies before dividing so integer division keeps precision: 2,500,000 of
                    // 5,000,000 bytes gives 250,000,000 / 5,000,000 = 50. If either size is 0 the
                    // bar shows 0, which also avoids a division by zero.
                    if(fileSize>0 && downloadedSize>0)
                        downloadProgress.setProgress((int) ((downloadedSize * 100) / fileSize));
                    else{
                        downloadProgress.setProgress(0);
                    }

                    try {
                        // Persists the task on every redraw while downloading. A DbException is
                        // only printed, and the size texts are still updated.
                        com.prilabex.app.download.DownloadService.getDownloadManager(context).updateTask(this);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2: // paused
                case 4: // discarded
                    downloadProgress.setVisibility(View.GONE);
                    downloadNote.setVisibility(View.VISIBLE);
                    downloadNote.setText("\u5df2\u6682\u505c\uff0c\u70b9\u51fb\u5f00\u59cb!");
                    btnDownloadState.setBackgroundResource(R.drawable.download_button_down_bg);
                    try {
                        com.prilabex.app.download.DownloadService.getDownloadManager(context).updateTask(this);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                // The waiting state is not written through updateTask.
                case 0: // waiting
                    downloadProgress.setVisibility(View.GONE);
                    downloadNote.setVisibility(View.VISIBLE);
                    downloadNote.setText("\u7b49\u5f85\u4e0b\u8f7d\u4e2d");
                    btnDownloadState.setBackgroundResource(R.drawable.download_button_down_bg);
                    break;
                // Any other status, such as 3, changes no views here, though the size texts below
                // still refresh.
                default:
                    break;
            }
            // Formatter.formatFileSize renders the byte counts in readable units for the context's
            // locale.
            tvDownloadSize.setText(Formatter.formatFileSize(context, downloadedSize));
            tvFileSize.setText(Formatter.formatFileSize(context, fileSize));
        }
    }

    /**
     * Does nothing without a controller; resumeDownload behaves the same way.
     */
    public void pauseDownload() {
        if(downloadController!=null) {
            downloadController.pause();
        }
    }

    public void resumeDownload() {
        if(downloadController!=null) {
            downloadController.resume();
        }
    }

    public void setBtnStatus(Button btnStatus) {
        this.btnStatus = btnStatus;
        // The storeFileName tag lets the button be matched back to this task.
        this.btnStatus.setTag(storeFileName);
        this.btnStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDownloadControl(LinearLayout downloadControl) {
        this.downloadControl = downloadControl;
        // This is the tag invalidateContent compares before drawing.
        this.downloadControl.setTag(storeFileName);
        this.downloadControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the current status. Downloading pauses. Paused or discarded resumes, but
                // only for a logged-in user. Waiting also resumes for a logged-in user but does
                // not notify taskListener. A user who is not logged in gets a short toast instead.
                // taskListener must be set before a click in states 1, 2 or 4.
                switch (getStatus()) {
                    case 1:
                        pauseDownload();
                        taskListener.pauseDownload(DownloadMusicTask.this);
                        break;
                    case 2:
                    case 4:
                        if(UserUtil.getInstance().isLogined()){
                            resumeDownload();
                            taskListener.resumeDownload(DownloadMusicTask.this);
                        } else{
                            // 引导用户 登录
                            Toast.makeText(context,"请先登录",Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 0:
                        if(UserUtil.getInstance().isLogined()){
                            resumeDownload();
                        } else{
                            // 引导用户 登录
                            Toast.makeText(context,"请先登录",Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
    }

    public void setDownloadRemove(ImageView btnRemove){
        this.btnRemove = btnRemove;
        this.btnRemove.setTag(storeFileName);
        this.btnRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Deletion waits for the user to confirm. The positive button passes the clicked
                // view and this task to taskListener.deleteDownload; this method does not call
                // deleteTask itself.
                new AlertDialog.Builder(context).setMessage("从下载列表删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        taskListener.deleteDownload(v,DownloadMusicTask.this);
                    }
                }).setNegativeButton("取消",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create().show();
            }
        });
    }

    public void setDownloadTaskListener(DownloadTaskListener taskListener){
        this.taskListener = taskListener;
    }



    public void setError() {
        // Changes only the status button, and only if one was set.
        if (btnStatus != null)
            btnStatus.setText("ERROR");
    }


    public void setItemView(View itemView) {
        this.itemView = itemView;
        // The item view's tag must hold a MusicCommonViewHolder, or this cast throws
        // ClassCastException.
        MusicCommonViewHolder musicCommonViewHolder = (MusicCommonViewHolder) itemView.getTag();
        tvFileSize = musicCommonViewHolder.tvFileSize;
        tvDownloadSize = musicCommonViewHolder.tvDownloadSize;
        tvMusicName = musicCommonViewHolder.tvMusicName;
        downloadProgress = musicCommonViewHolder.downloadProgress;
        downloadNote = musicCommonViewHolder.downloadNote;
        btnDownloadState = musicCommonViewHolder.btnDownloadState;
        btnRemove = musicCommonViewHolder.btnRemove;

        tvMusicName.setText(downloadNetSong.getName());
        // Binding both controls tags them with storeFileName. This must happen before
        // invalidateContent so that its tag check passes.
        setDownloadControl(musicCommonViewHolder.downloadInfoLayout);
        setDownloadRemove(musicCommonViewHolder.btnRemove);
        // Draws the row from the current state at once. A controller is required, because
        // getStatus is called.
        invalidateContent();
    }
}
