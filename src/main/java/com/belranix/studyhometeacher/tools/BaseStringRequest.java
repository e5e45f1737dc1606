/*
 * Volley string request that merges the stored token into the form body and hands the decoded body
 * or the error message to a NetBack. Responses may be cached, and the body is always decoded as
 * UTF-8 whatever charset the server declares.
 */
package com.belranix.studyhometeacher.tools;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class BaseStringRequest extends StringRequest {
    /**
     * Caller params. They must not be null, because HashMap.putAll(null) throws a
     * NullPointerException when the body is built.
     */
    private Map<String, String> map;
    private static final int SOCKET_TIMEOUT=15000;//设置请求超时时间
    private final String url;

    public BaseStringRequest(int method, String url, NetBack netBack, Map<String, String> map) {
        super(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("result", response);
                netBack.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A null error is dropped, so NetBack gets no failure call in that case.
                if (error == null)
                    return;
                netBack.onFailure(error.getMessage());
            }
        });
        // Lets Volley serve a response from its cache when the parsed cache headers allow it.
        setShouldCache(true);
        // Timeout is 15000 ms with one retry and backoff multiplier 1.
        setRetryPolicy(getRetryPolicy());
        this.url = url;
        this.map = map;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        String token = Prefs.getString("token", null);
        // The token goes in first, so a "token" key in the caller's map overrides the stored one.
        params.put("token", token);
        params.putAll(map);
        return params;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        RetryPolicy retryPolicy=new DefaultRetryPolicy(SOCKET_TIMEOUT, 1,1f);
        return retryPolicy;
    }
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> sResponse = null;
        try {
            // The declared charset is ignored; any decoding failure becomes a ParseError instead
            // of a success.
            String jsonString = new String(response.data, "utf-8");
            sResponse = Response.success(jsonString,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            sResponse = Response.error(new ParseError(e));
        } catch (Exception e) {
            sResponse = Response.error(new ParseError(e));
        }
        return sResponse;
    }

    /**
     * onFailure receives VolleyError.getMessage(), which can be null.
     */
    public interface NetBack{
        public void onSuccess(String response);
        public void onFailure(String err);
    }
}
