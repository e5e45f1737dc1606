/*
 * Retrofit declaration of a single GET on api/Province whose only input is the param query value.
 */
package com.belranix.studyhometeacher.request.sevice;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CityAreasSevice {
    @GET("api/Province")
    Call<JSONObject> getCityAreas(@Query("param") String param);
}
