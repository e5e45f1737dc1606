/*
 * Retrofit endpoints behind DynamicUtil: UZone posts with their likes and comments, course plan
 * and template reads, and a parent lookup. Several methods share one path and differ only in the
 * query key they send; api/Course, for example, is hit with edit_cId, isName, isEdit or json_cId,
 * so that key is the only thing telling those requests apart. Every method returns an unstarted
 * Call of JSONObject.
 */
package com.belranix.studyhometeacher.request.sevice;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DynamicSevice {
    //动态列表获取
    @GET("api/UZone?")
    Call<JSONObject> getMyDynamicInfo(@Query("teacherId") String teacherId, @Query("page") int page, @Query("count") int count);

    //添加我出动态
    @FormUrlEncoded
    @POST("api/UZone")
    Call<JSONObject> addMyDynamicInfo(@Field("Info") String content, @Field("ImageIds") List<String> ImageIds);

    //获取动态详情
    @GET("api/UZone?")
    Call<JSONObject> getMyDynamicDetail(@Query("uZoneId") String uZoneId);

    /**
     * The uZoneId rides in the query string while the field map supplies the form body;
     * DynamicUtil passes an empty map here.
     */
    @FormUrlEncoded
    @POST("api/UZoneZan")
    Call<JSONObject> addLikeForDynamic(@Query("uZoneId") String uZoneId, @FieldMap Map<String, String> params);

    //获取点赞列表
    @GET("api/UZoneZan")
    Call<JSONObject> getUzoneZanlist(@Query("uZoneId") String uZoneId, @Query("page") int page, @Query("count") int count);

    //获取动态评论列表
    @GET("api/UZoneComment")
    Call<JSONObject> getDynamicCommentlist(@Query("uZoneId") String uZoneId, @Query("page") int page, @Query("count") int count);

    //发表评论
    @FormUrlEncoded
    @POST("api/UZoneComment")
    Call<JSONObject> publishComment(@FieldMap Map<String, String> params);

    //获取课程计划列表
    @GET("api/Course")
    Call<JSONObject> getEditLessonPlan(@Query("edit_cId") String cId);

    //获取模板列表
    @GET("api/Template")
    Call<JSONObject> getTemplate();

    //获取模板详情
    @GET("api/Template")
    Call<JSONObject> getTemplateDetail(@Query("templateId") String templateId);

    //获取中介教育历史课程名称
    @GET("api/Course")
    Call<JSONObject> getLessonPlanNameList(@Query("isName") String isName);

    //编辑课程计划富文本
    @FormUrlEncoded
    @POST("api/Course")
    Call<JSONObject> editLessonPlanRichText(@Query("isEdit") String isEdit, @FieldMap Map<String, String> params);

    @GET("api/Course")
    Call<JSONObject> getCourseDetail(@Query("json_cId") String cId);

    /**
     * The argument named cId is sent as the parentId query parameter, along with page and count.
     */
    @GET("api/Parent")
    Call<JSONObject> getComterDetail(@Query("parentId") String cId, @Query("page") int page, @Query("count") int count);

    /**
     * Issued as a GET with the uId query parameter, and the reply comes back unparsed as a
     * JSONObject.
     */
    @GET("api/UZone")
    Call<JSONObject> deleteUzone(@Query("uId") String uId);
}
