// Stand-in for okhttputils (com.zhy.http.okhttp 2.6): runs one request on okhttp3 and reports
// upload progress, the result or the error to the Callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class RequestCall {
    /** The callbacks' request id; no caller sets one. */
    private static final int ID = 0;
    private final String url;
    private final RequestBody body;

    public RequestCall(String url, RequestBody body) {
        this.url = url;
        this.body = body;
    }

    public <T> void execute(final Callback<T> callback) {
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        Request request = new Request.Builder().url(url).post(new CountingBody(body, callback, delivery)).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                delivery.post(() -> callback.onError(call, e, ID));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed , reponse's code is : " + response.code());
                    }
                    final T result = callback.parseNetworkResponse(response, ID);
                    delivery.post(() -> callback.onResponse(result, ID));
                } catch (final Exception e) {
                    delivery.post(() -> callback.onError(call, e, ID));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final Callback<?> callback;
        private final Handler delivery;

        CountingBody(RequestBody delegate, Callback<?> callback, Handler delivery) {
            this.delegate = delegate;
            this.callback = callback;
            this.delivery = delivery;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float progress = written * 1.0f / total;
                    delivery.post(() -> callback.inProgress(progress, total, ID));
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
