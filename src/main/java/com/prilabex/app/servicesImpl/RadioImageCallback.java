/*
 * Parses the carousel image array reply, posts the list to the handler under
 * MSG_WHAT_IMAGE_CAROUSEL_LIST and then saves it through ImageCarouselDao.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.basebean.ImageCarouselBean;
import com.prilabex.app.db.ImageCarouselDao;
import com.prilabex.app.utils.MessageUtils;

import java.util.List;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class RadioImageCallback extends ProgressCallback {
    final MusicServicesImpl service;
    final Handler handler4;

    RadioImageCallback(MusicServicesImpl service, Context context, Handler h, Handler
            handler4) {
        super(context, h);
        this.service = service;
        this.handler4 = handler4;
    }

    @Override
    public void onArraySuccess(JsonArrayResultBean jsonArrayResultBeanBase) {
        super.onArraySuccess(jsonArrayResultBeanBase);
        List<ImageCarouselBean> imageCarouselBeanList = jsonArrayResultBeanBase.listfromJson
                (ImageCarouselBean.class);
        // A null or empty parse sends no message and writes nothing, so the receiver gets no reply
        // in that case.
        if (null != imageCarouselBeanList && imageCarouselBeanList.size() > 0) {
            // The message is posted before the database write, so the receiver may see the list
            // before it is saved.
            MessageUtils.sendMessage(handler4, MusicServicesImpl.MSG_WHAT_IMAGE_CAROUSEL_LIST,
                    imageCarouselBeanList);
            ImageCarouselDao.getInstance(service.mContext).saveAll(imageCarouselBeanList);
        }
    }
}
