/*
 * Wraps another ProgressCallback. For each array success or failure it first runs its own
 * superclass hook, then passes the same result object on to the delegate. Only these two hooks are
 * forwarded; onError and onResult stay with the superclass.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.ProgressCallback;

import yohyow.andrIoLib.network.json.JsonArrayResultBean;

class MusicDelegateCallback extends ProgressCallback {

    final MusicServicesImpl musicServices;
    final ProgressCallback delegate;

    MusicDelegateCallback(MusicServicesImpl musicServicesImpl, Context context, Handler networkHandler, ProgressCallback delegate) {
        super(context, networkHandler);
        this.musicServices = musicServicesImpl;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(JsonArrayResultBean result) {
        super.onSuccess(result);
        delegate.onSuccess(result);
    }

    @Override
    public void onFailure(JsonArrayResultBean result) {
        super.onFailure(result);
        delegate.onFailure(result);
    }
}
