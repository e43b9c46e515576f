/*
 * Shares one MimeShareAdapter row through ShareUtils. The link is Constants.IP_ADDRESS_SHARE
 * followed by the row's url, and the raw url is passed as the last argument.
 */
package com.prilabex.app.adapter;

import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.prilabex.app.Constants;
import com.prilabex.app.utils.ShareUtils;

class MimeShareShareClickListener implements View.OnClickListener {
    final MimeShareAdapter adapter;
    final int position;

    MimeShareShareClickListener(MimeShareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The SDK is initialised on every click, before ShareUtils.share runs.
        ShareSDK.initSDK(adapter.context);
        ShareUtils.share(adapter.context,false,null,false,
                "","",
                Constants.IP_ADDRESS_SHARE + adapter.data.get(position).getUrl(),
                "",
                adapter.data.get(position).getUrl());
    }
}
