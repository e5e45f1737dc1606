package com.belranix.studyhometeacher.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Callback of one VolleyRequest call: the raw response text or the Volley error. The static
 * listeners hold the pair of the request sent last; callers hand them in when they build a new
 * instance.
 */
public abstract class VolleyInterface {
    public Context mContext;
    public static Response.Listener<String> mListener;
    public static Response.ErrorListener mErrorListener;

    public VolleyInterface(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this.mContext = context;
        mListener = listener;
        mErrorListener = errorListener;
    }

    public abstract void onSuccessfullyListener(String result);

    public abstract void onErrorListener(VolleyError error);

    public Response.Listener<String> loadingListener() {
        mListener = this::onSuccessfullyListener;
        return mListener;
    }

    public Response.ErrorListener errorListener() {
        mErrorListener = this::onErrorListener;
        return mErrorListener;
    }
}
