package com.belranix.studyhometeacher.request.callback;

import android.content.Context;

/**
 * IRequestCallBack for screens that only need the outcome: Data text or the error message.
 */
public abstract class RequestInterface implements IRequestCallBack {
    protected Context context;

    public RequestInterface(Context context) {
        this.context = context;
    }

    public abstract void onSuccessfullyListener(String result);

    public abstract void onErrorListener(String error);

    @Override
    public void onStartLoading() {
        // Nothing to show while the request runs.
    }

    @Override
    public void onSuccess(String result) {
        onSuccessfullyListener(result);
    }

    @Override
    public void onError(String error) {
        onErrorListener(error);
    }
}
