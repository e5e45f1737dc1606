/*
 * Retrofit endpoints for course reads, course edits and paged order queries; each returns an
 * unstarted Call of JSONObject.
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

public interface CourseSevice {
    @GET("api/Course")
    Call<JSONObject> getClassInfo(@Query("cf_cId") String cfId);

    @FormUrlEncoded
    @POST("api/Course")
    Call<JSONObject> editCourse(@Query("editCourse") String editCourse, @FieldMap Map<String, String> params);

    /**
     * page and count go out as plain integers, and nothing on this side enforces a range.
     */
    @GET("api/Order")
    Call<JSONObject> queryCourseOrderList(@Query("cId") String cId, @Query("type") String type, @Query("page") int page, @Query("count") int count);
}
