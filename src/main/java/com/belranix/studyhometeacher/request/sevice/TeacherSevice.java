/*
 * Retrofit endpoints for teacher profile data, course settings and media, chat history and parent
 * lookup. The api/Teacher and api/Course paths each appear in both GET and form-POST form. The
 * query parameter each method adds, such as video, set_cId or editType, tells those requests
 * apart.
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

public interface TeacherSevice {
    @FormUrlEncoded
    @POST("api/Teacher")
    Call<JSONObject> postMediaAndImage(@Query("video") int video, @FieldMap Map<String, String> map);

    /**
     * The only method here with no parameters; it requests api/Teacher with no query at all.
     */
    @GET("api/Teacher")
    Call<JSONObject> getTeacherInfo();

    //获取学生课程信息！编辑里面用得着
    @GET("api/Course")
    Call<JSONObject> getCourseSettingInfo(@Query("set_cId") String cId);

    //更新图片视频
    @FormUrlEncoded
    @POST("api/Course")
    Call<JSONObject> postCourseMediaAndImage(@Query("editType") int editType, @FieldMap Map<String, String> map);

    //获取聊天详情
    @GET("api/UChat")
    Call<JSONObject> getChatMessageDetail(@Query("page") int page, @Query("count") int count, @Query("parentId") String parentId);

    //添加聊天记录
    @FormUrlEncoded
    @POST("api/UChat")
    Call<JSONObject> addChatMessage(@FieldMap Map<String, String> params);

    //获取家长信息
    @GET("api/Parent")
    Call<JSONObject> getParentsDeatil(@Query("pId") String cId);

}
