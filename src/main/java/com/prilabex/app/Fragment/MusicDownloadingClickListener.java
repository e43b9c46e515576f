/*
 * Handles the two buttons of the downloading screen. The manage button opens a confirmation dialog
 * whose confirm action is DeleteAllConfirmListener. The toggle button pauses or resumes all
 * downloads, keeping the current mode in the "pauseAll" preference and the button label in step
 * with it.
 */
package com.prilabex.app.Fragment;

import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.utils.CustomDialogBuilder;

/**
 * 音乐下载组件监听器
 */
class MusicDownloadingClickListener implements View.OnClickListener {
    final MusicDownloadingFragment fragment;

    MusicDownloadingClickListener(MusicDownloadingFragment musicDownloadingFragment) {
        this.fragment = musicDownloadingFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manageButton:
                //清空
                CustomDialogBuilder builder=new CustomDialogBuilder(fragment.getActivity());
                // The positive slot carries the cancel label with CancelDialogListener, while the
                // negative slot carries the ok label with the delete-all action.
                builder.setMessage(fragment.getResources().getString(R.string.clearalltip))
                        .setPositiveButton(fragment.getResources().getString(R.string.cancel),new CancelDialogListener(this))
                        .setNegativeButton(fragment.getResources().getString(R.string.ok),new DeleteAllConfirmListener(this)).create().show();
                break;

            case R.id.toggleButton:
                //全部暂停
                int allpause = fragment.preferencesHelper.getInt("pauseAll");
                if (allpause == 0) {
                    // With no download manager or an empty list, nothing changes here, so the flag
                    // stays 0 and the label keeps its text.
                    if (fragment.downloadManager != null && fragment.downloadManager.getDownloadInfoListCount() > 0) {
                        try {
                            fragment.downloadManager.pauseDownload();
                            fragment.adapter.notifyDataSetChanged();
                            // The flag and label change only after pauseDownload and the refresh
                            // return normally; an exception leaves them as they were.
                            fragment.preferencesHelper.putInt("pauseAll", 1);
                            fragment.toggleButton.setText(R.string.startall);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                } else {

                    if (fragment.downloadManager != null && fragment.downloadManager.getDownloadInfoListCount() > 0) {
                        try {

                            fragment.downloadManager.resumeDownload();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Unlike the pause branch, the resume branch resets the flag and label even
                    // when there is nothing to resume or resumeDownload throws, so the button
                    // always returns to the running state.
                    fragment.adapter.notifyDataSetChanged();
                    fragment.preferencesHelper.putInt("pauseAll", 0);
                    fragment.toggleButton.setText(R.string.stopall);
                }
        }
    }

}
