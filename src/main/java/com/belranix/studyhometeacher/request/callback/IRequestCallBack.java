package com.belranix.studyhometeacher.request.callback;

/**
 * Result of a Retrofit call: onStartLoading when it is sent, then onSuccess with the envelope's
 * Data as text, or onError with the message to show.
 */
public interface IRequestCallBack {
    void onStartLoading();

    void onSuccess(String result);

    void onError(String error);
}
