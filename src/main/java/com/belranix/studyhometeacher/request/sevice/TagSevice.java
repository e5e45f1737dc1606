/*
 * Retrofit endpoints: a form POST of caller-chosen tag fields to api/Tag and a GET on
 * api/SysSetting that a key query selects.
 */
package com.belranix.studyhometeacher.request.sevice;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TagSevice {
    @FormUrlEncoded
    @POST("api/Tag")
    Call<JSONObject> addTags(@FieldMap Map<String, String> params);

    @GET("api/SysSetting?")
    Call<JSONObject> sysSetting(@Query("key") String key);
}
