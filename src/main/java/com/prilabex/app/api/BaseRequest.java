/*
 * Shared base for the API classes: holds the application's HttpTools and pairs parallel key and
 * value arrays into a parameter map.
 */
package com.prilabex.app.api;

import com.prilabex.app.MyApplication;

import java.util.HashMap;
import java.util.Map;

import yohyow.andrIoLib.network.HttpTools;

public class BaseRequest {
	
	HttpTools httpTools=null;
	
	public BaseRequest(){
		this.httpTools=MyApplication.mHttpTools;
	}
	
	public Map<String, String> buildParams(String[] keys,String[] values){
		// Unequal lengths return null instead of a partial map.
		if(keys.length!=values.length)return null;
		Map<String, String> map=new HashMap<String, String>();
		for(int i=0,len=keys.length;i<len;i++){
			map.put(keys[i],values[i]);
		}
		return map;
	}

}
