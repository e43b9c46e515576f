/*
 * Declares the sport requests: history for a user by year and month, the best record, paged
 * history by year, committing and fetching a level, and one history item's detail, either by id or
 * from supplied JSON. It also covers the user's average analysis. Each request reports through the
 * Handler it is given.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

public interface SportServices extends ContextAware {

	@Override
	public void setContext(Context context);

	public void sport_history_record_NewSportFragment(Handler handler, String usermobile, String year, String month);

	public void best_sport_record(Handler handler);

	public void sport_history_record_SportHistoryActivity(Handler handler, String lastid, String currentPage, String year);

	public void commit_level(Handler handler, String level);

	public void get_level(Handler handler);

	public void sport_history_item_detail_SportHistoryActivity(Handler handler, String id);

	public void sport_history_item_detail_SportHistoryActivity(Context context, Handler handler, String json);

	public void user_avgsport_analyse(Handler handler);

}
