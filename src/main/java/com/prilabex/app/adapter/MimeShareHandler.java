/*
 * Handler for MimeShareAdapter that updates the like summary of the row the user last touched.
 * Click listeners first store that row's position and views in shared adapter fields, and this
 * handler then writes into those views. Message 1003 rebuilds the summary from adapter.findInfo.
 * Message 10000 adds the current user as a liker of the row at position_all and redraws that row's
 * summary. Message 20001 stores a follow result for the row given in arg1.
 */
package com.prilabex.app.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.prilabex.app.R;
import com.prilabex.app.model.SupportList;
import com.prilabex.app.utils.ToastUtil;

import java.util.ArrayList;

class MimeShareHandler extends Handler {
    final MimeShareAdapter adapter;

    MimeShareHandler(MimeShareAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Builds the summary from findInfo. It shows up to the first three nicknames joined by commas
     * plus a total-count text, or blank texts when nobody liked the item. It then marks the icon
     * if the current user is among the likers. Finally it creates a new MyListAdapter for
     * findInfo's comments.
     */
    public void updateSupportView() {
        if (adapter.findInfo == null || adapter.findInfo == null) {
            return;
        }

        // The null checks on the views matter because those fields are only filled after some
        // row's listener has run.
        if (adapter.findInfo.getSupportlist() == null || adapter.findInfo.getSupportlist().size() <= 0) {
            if (adapter.good_num_all != null) {
                adapter.good_num_all.setText("");
            }
            if (adapter.good_num_all_text != null) {
                adapter.good_num_all_text.setText("");
            }
        } else {
            if (adapter.headImage != null) {
                adapter.headImage.setVisibility(View.VISIBLE);
            }
            StringBuffer support_sb = new StringBuffer();
            for (int i = 0; i < adapter.findInfo.getSupportlist().size(); i++) {
                // Only indexes 0 to 2 are appended, so at most three names appear; for example,
                // likers A, B, C and D give "A,B,C," at this point.
                if (i <= 2) {
                    support_sb.append(adapter.findInfo.getSupportlist().get(i).getNickname() + ",");
                }
            }

            // Removes the trailing comma, so "A,B,C," becomes "A,B,C"; the list is non-empty in
            // this branch, so there is at least one character to remove.
            support_sb = support_sb.deleteCharAt(support_sb.length() - 1);
            if (adapter.good_num_all != null) {
                adapter.good_num_all.setText(support_sb.toString());
            }
            if (adapter.good_num_all_text != null) {
                // The count text is the gx_ string, then the full number of likers, then the ren
                // string; four likers show 4 here even though only three names are listed.
                adapter.good_num_all_text.setText(adapter.context.getResources().getString(R.string.gx_) + adapter.findInfo.getSupportlist().size() + adapter.context.getResources().getString(R.string.ren));
            }
        }
        // Runs after both branches; the null check in the loop condition makes it do nothing when
        // there is no liker list.
        for (int i = 0; adapter.findInfo.getSupportlist() != null && i < adapter.findInfo.getSupportlist().size(); i++) {
            if (TextUtils.equals(adapter.infoBean.getUserid(), adapter.findInfo.getSupportlist().get(i).getUserid())) {
                if (adapter.headImage != null) {
                    adapter.headerImage.setBackgroundResource(R.drawable.app_praised);
                }
            }
        }
        // The comment adapter is only assigned to adapter.listAdapter here; this method does not
        // attach it to any view.
        adapter.listAdapter = new MyListAdapter(adapter.context, adapter.findInfo.getCommentlist());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1003:
                updateSupportView();
                break;
            case 10000:
                // Clearing flag lets MimeShareSupportClickListener send a like request again.
                adapter.flag = false;
                ToastUtil.showSingle(adapter.context, adapter.context.getResources().getString(R.string.dianzan_success_));
                // A local entry for the current user is added to the row's data, so the summary
                // shows the like without fetching again.
                SupportList supportList = new SupportList();
                supportList.setNickname(adapter.infoBean.getNickname());
                supportList.setUserid(adapter.infoBean.getUserid());
                // Creates the list when the row had no likers, so the add below does not hit null.
                if (adapter.data.get(adapter.position_all).getSupportlist() == null) {
                    adapter.data.get(adapter.position_all).setSupportlist(new ArrayList<SupportList>());
                }
                adapter.data.get(adapter.position_all).getSupportlist().add(supportList);

                if (adapter.data.get(adapter.position_all).getSupportlist() == null || adapter.data.get(adapter.position_all).getSupportlist().size() <= 0) {
                    adapter.good_num_all.setText("");
                    adapter.good_num_all_text.setText("");
                } else {
                    // Uses the same three-name and count rules as updateSupportView, but reads the
                    // row's own data instead of findInfo; unlike there, the stored views are used
                    // without null checks.
                    adapter.headImage.setVisibility(View.VISIBLE);
                    StringBuffer support_sb = new StringBuffer();
                    adapter.notifyDataSetChanged();
                    for (int i = 0; i < adapter.data.get(adapter.position_all).getSupportlist().size(); i++) {
                        if (i <= 2) {
                            support_sb.append(adapter.data.get(adapter.position_all).getSupportlist().get(i).getNickname() + ",");
                        }
                    }

                    support_sb = support_sb.deleteCharAt(support_sb.length() - 1);
                    adapter.good_num_all.setText(support_sb.toString());
                    adapter.good_num_all_text.setText(adapter.context.getResources().getString(R.string.gx_) + adapter.data.get(adapter.position_all).getSupportlist().size() + adapter.context.getResources().getString(R.string.ren));
                }

                // Marks headerImage, which the listeners set to the row's comment icon, as praised
                // when the current user's id is in the list.
                for (int i = 0; i < adapter.data.get(adapter.position_all).getSupportlist().size(); i++) {
                    if (TextUtils.equals(adapter.infoBean.getUserid(), adapter.data.get(adapter.position_all).getSupportlist().get(i).getUserid())) {
                        adapter.headerImage.setBackgroundResource(R.drawable.app_praised);
                    }
                }
                break;

            case 20001:
                // arg1 carries the row position and obj the result code. "01" marks the author as
                // followed; any other value clears it, including a null obj, which concatenates to
                // "null".
                int position = msg.arg1;
                if (("" + msg.obj).equals("01")) {
                    adapter.data.get(position).setIsfocus(true);
                } else {
                    adapter.data.get(position).setIsfocus(false);
                }
                break;
        }

    }
}
