/*
 * Builds Retrofit service proxies for the current Config.url and keeps one Retrofit instance in a
 * lazily created singleton. That instance is rebuilt only when the base address changes. An OkHttp
 * interceptor reads the token from StudyApplication on every request, so a login that happens
 * after the build still reaches later calls. Response bodies whose declared type is JSONObject are
 * read by the nested factory; other types go on to the scalars converter.
 */
package com.belranix.studyhometeacher.request.retrofit;

import android.text.TextUtils;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.StudyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services on Config.url. Every call carries the login token as the "token"
 * query parameter. Responses are read as org.json JSONObject or as String.
 */
public class RetrofitUtil {
    private static RetrofitUtil instance;
    private Retrofit retrofit;

    private RetrofitUtil() {
    }

    /**
     * Synchronized so that two threads calling this for the first time at once cannot create two
     * instances.
     */
    public static synchronized RetrofitUtil getInstance() {
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        return instance;
    }

    /**
     * The lock also guards reading and replacing the shared retrofit field, so no caller can see a
     * half-built instance. A fresh proxy comes from retrofit.create on every call.
     */
    public synchronized <T> T createService(Class<T> service) {
        String baseUrl = Config.url + "/";
        // Config.setServer may have moved the server since the last call.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String token = StudyApplication.getToken();
                        // A null or empty token leaves the request unchanged. The token is read
                        // when the request is sent, not when the client is built.
                        if (!TextUtils.isEmpty(token)) {
                            HttpUrl url = request.url().newBuilder().addQueryParameter("token", token).build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(new JsonObjectConverterFactory())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    private static class JsonObjectConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit to try the next factory. The match is exact, so any
            // other type, such as String, is left to the scalars converter.
            if (type != JSONObject.class) {
                return null;
            }
            return (Converter<ResponseBody, JSONObject>) body -> {
                try {
                    return new JSONObject(body.string());
                } catch (JSONException e) {
                    // Malformed JSON is raised as an IOException, which Retrofit reports through
                    // the call's failure path like a network error.
                    throw new IOException(e);
                } finally {
                    // Closing in finally releases the body even when parsing fails.
                    body.close();
                }
            };
        }
    }
}
