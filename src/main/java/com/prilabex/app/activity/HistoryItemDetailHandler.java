/*
 * Handles the history-detail reply. On message 40002 it stores the SportResultBean in the activity
 * and shows the average pace over the whole run. It then splits the cumulative distances into
 * per-kilometre point counts, builds chart data and refreshes the list, writing straight into the
 * activity's fields.
 */
package com.prilabex.app.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.utils.DataFormatUtils;

class HistoryItemDetailHandler extends Handler {
    final HistoryItemDetail activity;

    HistoryItemDetailHandler(HistoryItemDetail activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 40002:
                // message.obj is cast to SportResultBean; its distance list becomes danceList,
                // which the adapter's last row also reads.
                this.activity.srb = (SportResultBean) message.obj;
                this.activity.danceList = this.activity.srb.getDistance();
                this.activity.srb.getInOrOut();
                // 每个数据点平均的米数
                if (this.activity.danceList != null && this.activity.danceList.size() > 0) {
                    // Total km × 1000 / number of points gives metres per point, and 1000 / that /
                    // 60 is points per kilometre divided by 60. With a last distance of 2.5 and
                    // 1500 points: 2500 / 1500 ≈ 1.667 m, 1000 / 1.667 = 600, and 600 / 60 = 10.0.
                    double metersPerPoint = (Double) this.activity.danceList.get(this.activity.danceList.size() - 1) * 1000.0D / (double) this.activity.danceList.size();
                    double pace = this.activity.formatDouble(1000.0D / metersPerPoint / 60.0D);
                    TextView juliText = this.activity.history_all_juli_text;
                    juliText.setText(DataFormatUtils.getInstance().peisuFormatShow(this.activity, pace, false));
                }
                int startindex;
                int tab;
                int lineDistance;
                if (this.activity.danceList != null && this.activity.danceList.size() > 0) {
                    // A run of at most one kilometre gets a single row holding every point.
                    if ((Double) this.activity.danceList.get(this.activity.danceList.size() - 1) <= 1.0D) {
                        this.activity.list.add(this.activity.danceList.size());
                    } else {
                        tab = 1;
                        lineDistance = 0;

                        // 按整公里切分，记录每公里包含的数据点数
                        for (startindex = 0; startindex < this.activity.danceList.size(); ++startindex) {
                            if ((Double) this.activity.danceList.get(startindex) > (double) tab) {
                                this.activity.list.add(startindex - lineDistance);
                                lineDistance = startindex;
                                ++tab;
                            } else if (startindex == this.activity.danceList.size() - 1) {
                                this.activity.list.add(this.activity.danceList.size() - lineDistance);
                            }
                        }
                    }

                    // Chart data is built only after the list is filled; setDate then recomputes
                    // the adapter's minimum and refreshes the rows.
                    this.activity.analysisResult();
                    this.activity.adapter.setDate(this.activity.list);
                }
                break;
            default:
                break;
        }
    }
}
