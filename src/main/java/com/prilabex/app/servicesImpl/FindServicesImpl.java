/*
 * Forwards feed, follow, comment and activity requests to a FindService backed by FindApi. Each
 * request gets a callback built from this service, its stored mContext and the caller's Handler,
 * and results come back later through those callbacks. The MSG_WHAT constants in the 20001 range
 * identify replies, so one Handler can tell them apart from the music, user and sport codes.
 * setContext must run first, since the callbacks and the toasts read mContext.
 */
package com.prilabex.app.servicesImpl;

import android.os.Handler;

import com.prilabex.app.R;
import com.prilabex.app.api.FindApi;
import com.prilabex.app.api.FindService;
import com.prilabex.app.utils.ToastUtil;

public class FindServicesImpl extends BaseServicesImpl implements CommunityServices {

    public static final int MSG_WHAT_FOUCS = 20001;
    public static final int MSG_WHAT_ACTIVITY_LIST = 20002;
    public static final int MSG_WHAT_FIND_LIST = 20003;

    FindService findRepository = new FindApi();

    @Override
    public void foucs(Handler h, String useridFrom, String useridTo, int attuntion) {
        // Sends the signed-in user's id along with both explicit ids; attuntion goes only to the
        // callback, not to the API.
        findRepository.followUser(getUserId(), useridFrom, useridTo,
                new FindResultCallback(this, mContext, h, h, attuntion));
    }

    @Override
    public void support(Handler h, String userId, String findMessageId) {
        findRepository.supportContent(getUserId(), userId, findMessageId,
                new FindNotifyCallback(this, mContext, h, h));
    }

    @Override
    public void find_list(Handler h, String useridFrom, String pageindex, String pagesize, String
            labelup, String labelmiddle, String labeldown, String labelother) {
        // Uses the caller's user id rather than getUserId(), as find_list_detail and
        // activity_register also do.
        findRepository.getFindList(useridFrom, pageindex, pagesize, labelup,
                labelmiddle, labeldown, labelother, new FindInfoListCallback(this, mContext, h, h));
    }

    @Override
    public void comment(Handler h, String findMessageId, String contentsmall) {
        // Accepted comment lengths are 1 to 69 characters. An empty string or a 70-character one
        // shows a toast and sends nothing, and a null contentsmall throws.
        if (contentsmall.length() <= 0) {
            ToastUtil.showSingle(mContext, mContext.getResources().getString(R.string
                    .comment_content_no_empty));
        } else if (contentsmall.length() >= 70) {
            ToastUtil.showSingle(mContext, mContext.getResources().getString(R.string
                    .comment_content_over_error));
        } else {
            findRepository.postComment(getUserId(), findMessageId, contentsmall,
                    new FindMessageCallback(this, mContext, h, h));
        }
    }

    @Override
    public void find_list_detail(Handler h, String useridFrom, String findmessageid) {
        findRepository.getFindDetail(useridFrom, findmessageid,
                new FindInfoCallback(this, mContext, h, h));

    }

    @Override
    public void foucs_list(Handler h, String useridFrom, String pageindex, String pagesize) {
        findRepository.getFocusList(getUserId(), useridFrom, pageindex, pagesize,
                new FocusListCallback(this, mContext, h, h));
    }

    @Override
    public void join_activity_list(Handler h) {
        findRepository.getMyRuipaoActivities(getUserId(),
                new RpActListCallback(this, mContext, h, h));
    }

    @Override
    public void activity_list(Handler h) {
        // Sends the same user id as join_activity_list but calls a different endpoint with a
        // different callback type.
        findRepository.getRuipaoActivityList(getUserId(),
                new RpActListNotEmptyCallback(this, mContext, h, h));
    }

    @Override
    public void activity_register(Handler h, String useridFrom, String activityId) {
        findRepository.joinActivity(useridFrom, activityId,
                new RuiPaoJoinCallback(this, mContext, h, h));
    }
}
