package com.belranix.studyhometeacher.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Callback of one VolleyRequest call: the raw response text or the Volley error. Callers build it
 * with their context and the two static listeners; VolleyRequest takes the listeners it sends from
 * loadingListener and errorListener, so neither argument is kept.
 */
public abstract class VolleyInterface {
    public static Response.Listener<String> mListener;
    public static Response.ErrorListener mErrorListener;

    public VolleyInterface(Context context, Response.Listener<String> listener, Response.ErrorListener errorListener) {
    }

    public abstract void onSuccessfullyListener(String result);

    public abstract void onErrorListener(VolleyError error);

    public Response.Listener<String> loadingListener() {
        return this::onSuccessfullyListener;
    }

    public Response.ErrorListener errorListener() {
        return this::onErrorListener;
    }
}
