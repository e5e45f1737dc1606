/*
 * Two static entry points build either a GET or a JSON POST. Both override parsing to go through
 * utf8, then pass the request to add, which tags it and sets the retry policy before queueing. The
 * Context argument is never read. Answers and errors reach the caller only through the listeners
 * taken from the VolleyInterface.
 */
package com.belranix.studyhometeacher.request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.tools.QuackVolley;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * Sends a request on the shared Volley queue and hands the answer, decoded as UTF-8 text, to a
 * VolleyInterface. One attempt of 7.5 s, as the other requests of the app.
 */
public class VolleyRequest {

    public static void RequestGet(Context context, String url, String tag, VolleyInterface vif) {
        // A plain StringRequest decodes with the charset from the response headers; this override
        // always uses UTF-8.
        StringRequest request = new StringRequest(Request.Method.GET, url, vif.loadingListener(), vif.errorListener()) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return utf8(response);
            }
        };
        add(request, tag);
    }

    public static void RequestPostJson(Context context, String url, String tag, JSONObject body, VolleyInterface vif) {
        // A null body sends no content. The body goes out as JSON text, but the reply comes back
        // as plain text and is not parsed as JSON.
        JsonRequest<String> request = new JsonRequest<String>(Request.Method.POST, url, body == null ? null : body.toString(),
                vif.loadingListener(), vif.errorListener()) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return utf8(response);
            }
        };
        add(request, tag);
    }

    private static void add(Request<String> request, String tag) {
        // The tag lets cancelAll(tag) on the queue reach every request sent with it.
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        QuackVolley.getRequestQueue().add(request);
    }

    private static Response<String> utf8(NetworkResponse response) {
        try {
            // Cache headers are still parsed, so Volley's usual caching applies to these replies.
            return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new com.android.volley.ParseError(e));
        }
    }
}
