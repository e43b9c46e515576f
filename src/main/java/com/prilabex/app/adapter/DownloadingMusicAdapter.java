/*
 * Lists active downloads from the DownloadManager that DownloadService returns for the given
 * context. Each bound row's holder is handed to its DownloadInfo through a weak reference. This
 * lets download progress reach the row on screen without keeping the view alive. Holder methods
 * post their UI work to the Handler supplied at construction: showLoading sets the progress bar,
 * and refresh redraws the list and then sends message 1 to the same handler.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.download.DownloadInfo;
import com.prilabex.app.download.DownloadManager;
import com.prilabex.app.download.DownloadService;
import com.prilabex.app.interfaces.Callback;

import java.lang.ref.WeakReference;

import yohyow.andrIoLib.annotation.ViewInject;
import yohyow.andrIoLib.annotation.ViewInjector;

public class DownloadingMusicAdapter extends BaseAdapter{
    private Context context;
    private DownloadManager downloadManager;
    Handler handler;

    /**
     * Static, so one listener is shared by every instance and set through the static setter.
     */
    public static Callback fragmentListener;
    public static void setFragmentListener(Callback listener) {
        DownloadingMusicAdapter.fragmentListener = listener;
    }

    public DownloadingMusicAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

        downloadManager = DownloadService.getDownloadManager(context);
    }

    @Override
    public int getCount() {
        // A null manager yields an empty list.
        return downloadManager==null?0:downloadManager.getDownloadInfoListCount();
    }

    @Override
    public Object getItem(int position) {
        return downloadManager.getDownloadInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DownloadInfo downloadInfo = downloadManager.getDownloadInfo(position);

        DownloadItemViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.download_item, null);
            viewHolder = new DownloadItemViewHolder();
            // Fields marked @ViewInject are filled from the inflated row by the annotation
            // library, using the ids given in the annotations.
            ViewInjector.inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DownloadItemViewHolder) convertView.getTag();
        }

        // Rebinding a recycled holder points the new download at it, so progress updates follow
        // whichever download the row now shows.
        downloadInfo.setViewHolderWeakReference(new WeakReference<DownloadItemViewHolder>(viewHolder));

        viewHolder.nameView.setText(downloadInfo.getName());
        viewHolder.url = downloadInfo.getUrl();
        // Progress starts at 0 on each bind and is raised later through showLoading.
        viewHolder.progressBar.setProgress(0);

        return convertView;
    }

    public class DownloadItemViewHolder {
        @ViewInject(R.id.download_name)TextView nameView;
        @ViewInject(R.id.download_progressbar)SeekBar progressBar;
        public String url;

        public void refresh() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                    // Sent after notifyDataSetChanged within the same posted task, so message 1 is
                    // queued only once the redraw has been requested.
                    handler.sendEmptyMessage(1);
                }
            });
        }

        public void showLoading(final int load) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                 progressBar.setProgress(load);
                }
            });
        }
    }
}
