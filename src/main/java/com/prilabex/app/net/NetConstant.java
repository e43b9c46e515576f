/*
 * Holds the server endpoint strings as mutable statics, all but the weather template built from
 * ipAddress, and lets them be rebuilt for a new address at runtime.
 */
package com.prilabex.app.net;

public class NetConstant {
    public static String ipAddress = "203.0.113.10";
    public static String host = "http://"+ipAddress +":8080";
    public static String songsHost = host + "/songs";
    /**
     * Templates for String.format; format(trainingApi, 1, 20) ends in plan?page=1&count=20.
     */
    public static String trainingApi = host + "/qizu/train/plan?page=%s&count=%s";
    public static String musiclistApi = host + "/qizu/play/list?plan_ids=%s";
    public static String baiduWeatherApi = "http://api.map.baidu.com/telematics/v3/weather?location=%s&output=json&ak=YOUR_BAIDU_AK&mcode=YOUR_BAIDU_MCODE";

    /**
     * Recomputes the derived strings in dependency order, host first. The weather template does
     * not use the address and is left unchanged.
     */
    public static void updateNetConstant(String ip){
        ipAddress = ip;
        host = "http://"+ipAddress +":8080";
        songsHost = host + "/songs";
        trainingApi = host + "/qizu/train/plan?page=%s&count=%s";
        musiclistApi = host + "/qizu/play/list?plan_ids=%s";
    }


}
