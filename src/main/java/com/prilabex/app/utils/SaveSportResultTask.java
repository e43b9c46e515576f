/*
 * Writes one SportResultBean as JSON through FileCache on its own thread, under the string form of
 * cacheKey; for example, key 42 becomes "42".
 */
package com.prilabex.app.utils;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.basebean.SportResultBean;

class SaveSportResultTask extends Thread {
    final SportDataUploadUtil uploader;
    final SportResultBean bean;
    final int cacheKey;

    SaveSportResultTask(SportDataUploadUtil uploader, SportResultBean bean, int cacheKey) {
        this.uploader = uploader;
        this.bean = bean;
        this.cacheKey = cacheKey;
    }

    @Override
    public void run() {
        String result = JSONObject.toJSONString(bean);
        FileCache.getInstance(uploader.context).writeFile("" + cacheKey, result);
    }
}
