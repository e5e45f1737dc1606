/*
 * Static holder for two Volley queues. The general queue exists only after initVolley, and
 * getRequestQueue throws IllegalStateException until then. The upload queue is created lazily from
 * the application instance.
 */
package com.belranix.studyhometeacher.tools;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.belranix.studyhometeacher.StudyApplication;

public class QuackVolley {

    /**
     * Private, so the class is used only through its static members.
     */
    private QuackVolley(){}

    private static com.android.volley.RequestQueue requestQueue;
    private static com.android.volley.RequestQueue uploadRequestQueue;

    /**
     * Calls after the first keep the existing queue, so only the first caller's context is used.
     * Volley.newRequestQueue also starts the queue.
     */
    public static void initVolley(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
    }

    public static com.android.volley.RequestQueue getRequestQueue() {
        if (requestQueue != null) {
            return requestQueue;
        } else {
            throw new IllegalStateException("RequestQueue not initialized");
        }
    }

    /**
     * The upload queue is made on first use, so a start that uploads nothing runs no second queue.
     */
    public static com.android.volley.RequestQueue getUploadRequestQueue() {
        if (uploadRequestQueue == null) {
            uploadRequestQueue = Volley.newRequestQueue(StudyApplication.getInstance());
        }
        return uploadRequestQueue;
    }
}
