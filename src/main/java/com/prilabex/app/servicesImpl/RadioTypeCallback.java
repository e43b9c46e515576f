/*
 * Parses the radio type array reply into RadioTypeBean objects, posts them under
 * MSG_WHAT_RADIO_TYPE_LIST and saves them through RadioTypeDao.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.basebean.RadioTypeBean;
import com.prilabex.app.db.RadioTypeDao;
import com.prilabex.app.utils.MessageUtils;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class RadioTypeCallback extends ProgressCallback {
    final MusicServicesImpl service;
    final Handler handler5;

    RadioTypeCallback(MusicServicesImpl service, Context context, Handler h, Handler
            handler5) {
        super(context, h);
        this.service = service;
        this.handler5 = handler5;
    }

    @Override
    public void onArraySuccess(JsonArrayResultBean jsonArrayResultBeanBase) {
        super.onArraySuccess(jsonArrayResultBeanBase);
        List<RadioTypeBean> radioTypeBeanList = jsonArrayResultBeanBase.listfromJson(RadioTypeBean
                .class);
        // Only a non-empty list is posted and saved; a null or empty parse sends no message, so
        // the receiver gets no reply.
        if (null != radioTypeBeanList && radioTypeBeanList.size() > 0) {
                MessageUtils.sendMessage(handler5, MusicServicesImpl.MSG_WHAT_RADIO_TYPE_LIST,
                        radioTypeBeanList);
                // Saving happens after posting and uses the service's mContext rather than the
                // constructor's context.
                RadioTypeDao.getInstance(service.mContext)
                        .saveAll(radioTypeBeanList);
        }
    }
}
