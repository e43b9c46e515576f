/*
 * Handles the confirm button of a delete-all dialog. While a progress dialog is shown, it walks
 * every download entry held by the parent's fragment and deletes its database row, its saved file
 * and the entry itself, then refreshes the list adapter.
 */
package com.prilabex.app.Fragment;

import android.content.DialogInterface;

import com.linj.album.view.DataLoadingProgressDialog;
import com.prilabex.app.db.SongDao;
import com.prilabex.app.download.DownloadInfo;
import com.prilabex.app.utils.FileUtils;

import yohyow.andrIoLib.db.DbException;

/**
 * 删除全部下载数据
 *
 */
class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Gives access to the fragment that owns the download manager and the adapter.
     */
    final MusicDownloadingClickListener parent;

    DeleteAllConfirmListener(MusicDownloadingClickListener musicDownloadingClickListener) {
        this.parent = musicDownloadingClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DataLoadingProgressDialog.showProgressDialog(parent.fragment.getActivity());
        if (parent.fragment.downloadManager != null && parent.fragment.downloadManager.getDownloadInfoListCount() > 0) {
            try {
                // Runs from the last index down, so removing entry i never shifts indices still to
                // come; with 3 entries it visits 2, 1, 0.
                for (int i = parent.fragment.downloadManager.getDownloadInfoListCount() - 1; i >= 0; i--) {
                    DownloadInfo info = parent.fragment.downloadManager.getDownloadInfo(i);
                    SongDao.getInstance(parent.fragment.getActivity()).deleteById(Integer.parseInt(info.getId() + ""));
                    FileUtils.deleteFile(info.getFileSavePath());
                    parent.fragment.downloadManager.removeDownload(i);
                }
                parent.fragment.adapter.notifyDataSetChanged();
            } catch (DbException e) {
                // A DbException ends the loop early, so entries not yet reached stay and the
                // adapter is not notified.
                e.printStackTrace();
            }
        }
        // Reached after an empty list, a finished loop or a caught DbException.
        DataLoadingProgressDialog.unShowProgressDialog();
    }
}
