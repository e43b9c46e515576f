/*
 * Resumes an unfinished sport session when the dialog is confirmed. The last entry of the given
 * list is handed, with the fragment's user info, to NewSportActivity; its sport type is copied
 * onto the fragment, and the DAO's saveAll runs after the launch.
 */
package com.prilabex.app.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.prilabex.app.activity.NewSportActivity;
import com.prilabex.app.basebean.SportDataBean;
import com.prilabex.app.db.SportDataDao;

import java.util.List;

import yohyow.andrIoLib.db.DbException;

class ResumeSportListener implements DialogInterface.OnClickListener{
    final NewSportFragment fragment;
    final List sportList;
    final SportDataDao sportDb;
    ResumeSportListener(NewSportFragment newSportFragment, List lsit, SportDataDao sportDataDao) {
        this.fragment=newSportFragment;
        this.sportList=lsit;
        this.sportDb=sportDataDao;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent1 = new Intent();
        Bundle bundle= new Bundle();
        bundle.putSerializable("userinfo", fragment.infoBean);

        // The list is raw and its last element is cast to SportDataBean as the session to resume,
        // so the list must not be empty.
        SportDataBean sportData = (SportDataBean) sportList.get(sportList.size()-1);
        fragment.sportType = sportData.getSportType();
        intent1.setClass(fragment.getActivity(), NewSportActivity.class);
        bundle.putSerializable("sportData", sportData);
        intent1.putExtras(bundle);
        fragment.startActivity(intent1);
        // saveAll runs after the activity is started; a DbException here is printed and does not
        // undo the launch.
        try {
            sportDb.saveAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
