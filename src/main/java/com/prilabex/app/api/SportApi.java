/*
 * Sends the run record, best record, level and average analysis requests through the inherited
 * HttpTools, each pairing keys and values by position with buildParams and passing a fixed URL and
 * the caller's callback.
 */
package com.prilabex.app.api;

import com.prilabex.app.Constants;

import java.util.Map;

public class SportApi extends BaseRequest {
	
	/**
	 * Each URL is the Constants.IP_ADDRESS prefix plus a path; the level URLs use the user path,
	 * the rest the sport path.
	 */
	private final String runRecordListUrl=Constants.IP_ADDRESS+"sport/getrunrecordlist";
	
	private final String runRecordDetailUrl=Constants.IP_ADDRESS+"sport/getrunrecorddetail2";
	
	private final String bestRecordUrl=Constants.IP_ADDRESS+"sport/getbestrecord";

	private final String addLevelCodeUrl=Constants.IP_ADDRESS+"user/addlevelcode";
	
	private final String levelSelectedUrl=Constants.IP_ADDRESS+"user/getlevelselected";
	
	
	private final String userAvgSportAnalyseUrl=Constants.IP_ADDRESS+"sport/getuseravgsportanalyse";
	
	public void getBestRecord(String userId, ProgressCallback progressCallback){
		Map<String, String> tmp=buildParams(new String[]{"userid"}, 
				new String[]{userId});
		super.httpTools.request(null, bestRecordUrl, tmp, progressCallback,false);
	}
	
	public void getRunRecordDetail(String userId,String historyDataId, ProgressCallback pCallback){
		// This key is written with underscores, history_data_id, unlike the run-together keys
		// around it.
		Map<String, String> tmp=buildParams(new String[]{"userid","history_data_id"}, new String[]{userId,historyDataId});
		// Both record calls use the four-argument request overload; the other four methods pass
		// false.
		super.httpTools.request(null, runRecordDetailUrl, tmp, pCallback);
	}
	
	public void getRunRecordList(String userId,String nextRecordId,String pageSize,String nextRecordData, ProgressCallback progressCallback){
		// nextRecordId, pageSize and nextRecordData go out as nextrecordid, pagesize and
		// nextrecorddata, matched by position.
		Map<String,String> tmp=buildParams(new String[]{"userid","nextrecordid","pagesize","nextrecorddata"},
				new String[]{userId,nextRecordId,pageSize,nextRecordData});
		super.httpTools.request(null, runRecordListUrl, tmp, progressCallback);
	}

	public void getSelectedLevel(String userId,ProgressCallback pCallback){
		Map<String,String> tmp=buildParams(new String[]{"userid"},new String[]{userId});
		super.httpTools.request(null, levelSelectedUrl, tmp, pCallback,false);
	}
	
	public void addLevelCode(String userId,String levelCode, ProgressCallback pCallback){
		// levelCode goes out under levelcode, to the user path rather than the sport one.
		Map<String,String> tmp=buildParams(new String[]{"userid","levelcode"},new String[]{userId,levelCode});
		super.httpTools.request(null, addLevelCodeUrl, tmp, pCallback,false);
	}

	public void getUserAvgSportAnalyse(String userId,ProgressCallback progressCallback){
		Map<String,String> tmp = buildParams(new String[]{"userid"},new String[]{userId});
		super.httpTools.request(null, userAvgSportAnalyseUrl, tmp, progressCallback,false);
	}

}
