/*
 * Retrofit endpoint that form-posts withdrawal fields to api/Teacher, with the operation chosen by
 * the param query value the caller supplies.
 */
package com.belranix.studyhometeacher.request.sevice;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WithdrawSevice {

    /**
     * 提现申请
     */
    @FormUrlEncoded
    @POST("api/Teacher")
    Call<JSONObject> addWithdrawal(@Query("param") String operateType, @FieldMap Map<String, String> params);
}
