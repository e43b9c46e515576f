/*
 * Forwards running-record, best-record, analysis and level requests to SportApi with the current
 * user id and a callback that holds the caller's Handler. Screens that need different handling of
 * the same endpoint get their own method, which differs only in callback type. Replies marked
 * 40001 and 40002 stay apart from the other services' codes.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.SportApi;

public class SportServicesImpl extends BaseServicesImpl implements SportServices {

    public static final int MSG_WHAT_SPORT_LIST = 40001;
    public static final int MSG_WHAT_SPORT_LIST_DETAIL = 40002;

    private final SportApi sportRepository = new SportApi();


    @Override
    public void sport_history_record_NewSportFragment(Handler h, String userid, String
            sportTimeStart, String sportTimeEnd) {
        // Both history methods send getUserId() and the explicit userid; the time bounds are
        // forwarded as given.
        sportRepository.getRunRecordList(getUserId(), userid, sportTimeStart, sportTimeEnd,
                new BestSportRecordCallback(this, mContext, h, h));
    }

    @Override
    public void sport_history_record_SportHistoryActivity(Handler h, String userid, String
            sportTimeStart, String sportTimeEnd) {
        sportRepository.getRunRecordList(getUserId(), userid, sportTimeStart, sportTimeEnd,
                new SportHistoryCallback(this, mContext, h, h));
    }

    @Override
    public void sport_history_item_detail_SportHistoryActivity(Handler h, String sportId) {
        // sportId is passed to the callback as well.
        sportRepository.getRunRecordDetail(getUserId(), sportId,
                new SportRecordCallback(this, mContext, h, h, sportId));
    }

    @Override
    public void sport_history_item_detail_SportHistoryActivity(Context context, Handler h, String
            sportId) {
        // This overload builds its callback with the given context instead of mContext. The
        // request still reads getUserId().
        sportRepository.getRunRecordDetail(getUserId(), sportId,
                new SportRecordDetailCallback(this, context, h, h, sportId));
    }

    @Override
    public void best_sport_record(Handler h) {
        sportRepository.getBestRecord(getUserId(),
                new BestSportRecordSaveCallback(this, mContext, h));

    }

    @Override
    public void user_avgsport_analyse(Handler h) {
        sportRepository.getUserAvgSportAnalyse(getUserId(),
                new SportMapCallback(this, mContext, h));
    }

    @Override
    public void get_level(Handler h) {
        sportRepository.getSelectedLevel(getUserId(), new SportLevelCallback(this,mContext,h,h));
    }

    @Override
    public void commit_level(Handler h, String level) {
        sportRepository.addLevelCode(getUserId(), level, new SportLevelNameCallback(this,mContext,h,h));
    }
}
