package com.belranix.studyhometeacher.tools;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds a process-wide Volley queue. initVolley must run before getRequestQueue, which otherwise
 * throws IllegalStateException.
 */
public class QuackVolley {

    private QuackVolley(){}

    private static com.android.volley.RequestQueue requestQueue;
    private static com.android.volley.RequestQueue uploadRequestQueue;

    public static void initVolley(Context context) {
        // Repeat calls keep the first queue, so only the context passed on the first call is used.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        if (uploadRequestQueue == null) {
            uploadRequestQueue = Volley.newRequestQueue(context);
        }
    }

    public static com.android.volley.RequestQueue getRequestQueue() {
        if (requestQueue != null) {
            return requestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }

    public static com.android.volley.RequestQueue getUploadRequestQueue() {
        if (uploadRequestQueue != null) {
            return uploadRequestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }
}
