/*
 * Confirms clearing of stored sport data: on click it clears the data through a new
 * SportDataService using the fragment's activity, then calls saveAll on the DAO it was given.
 */
package com.prilabex.app.Fragment;

import android.content.DialogInterface;

import com.prilabex.app.db.SportDataDao;
import com.prilabex.app.service.SportDataService;

class ClearSportDataListener implements DialogInterface.OnClickListener {
    final NewSportFragment fragment;
    final SportDataDao sportDb;
    ClearSportDataListener(NewSportFragment newSportFragment, SportDataDao sportDataDao) {
        this.fragment=newSportFragment;
        this.sportDb=sportDataDao;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both steps share one try block, so if clearing throws, saveAll is skipped and the error
        // is only printed.
        try {
            SportDataService service = new SportDataService();
            service.clearSportData(fragment.getActivity());
            sportDb.saveAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
