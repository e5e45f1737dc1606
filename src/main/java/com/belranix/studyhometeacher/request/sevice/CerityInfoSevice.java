/*
 * Retrofit endpoints for checking a phone verification code and reading data by the tId_certify
 * query. Each returns an unstarted Call of JSONObject that the caller must enqueue or execute.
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

/**
 * checkCode sends the operation type in the query string and the phone and code as form fields, so
 * one path serves both flows.
 */
public interface CerityInfoSevice {
    /**
     * 检查Code码
     *
     * @param operateType 操作类型 1:找回密码，2注册
     * @param params      ‘Mobile’  手机号,
     *                    'Code'手机验证码
     */
    @FormUrlEncoded
    @POST("api/VerifyCode")
    Call<JSONObject> checkCode(@Query("param") String operateType, @FieldMap Map<String, String> params);

    /*
     * 获取认证信息
     */
    @GET("api/Teacher?")
    Call<JSONObject> getCerityInfo(@Query("tId_certify") String tId_certify);
}
