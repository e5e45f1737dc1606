/*
 * Singleton set of teacher-side API calls: profile, course settings, chat messages, parent
 * details, and video submission. Each method builds a TeacherSevice proxy through RetrofitUtil,
 * fills any request map, enqueues the call and returns it so the caller can cancel it.
 * getTeacherInfo reports through WrapperCallBack to a RequestInterface, and every other method
 * reports through IWrapperCallBack to an IRequestCallBack. The two video methods send an uploaded
 * video URL and a screenshot id with audit fixed at 1. CourseMediaUploadUtils calls the course
 * variant after its file uploads finish.
 */
package com.belranix.studyhometeacher.request.util;

import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.callback.IWrapperCallBack;
import com.belranix.studyhometeacher.request.callback.RequestInterface;
import com.belranix.studyhometeacher.request.callback.WrapperCallBack;
import com.belranix.studyhometeacher.request.retrofit.RetrofitUtil;
import com.belranix.studyhometeacher.request.sevice.TeacherSevice;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

public class TeacherUtil {
    private static TeacherUtil instance;

    private TeacherUtil() {

    }

    /**
     * Creates the instance on first use and returns the same object on later calls.
     */
    public static TeacherUtil getInstance() {
        if (instance == null) {
            instance = new TeacherUtil();
        }
        return instance;
    }

    /**
     * 获取老师信息
     */
    public Call<JSONObject> getTeacherInfo(RequestInterface callBack) {
        TeacherSevice teacherSevice = RetrofitUtil.getInstance().createService(TeacherSevice.class);
        Call<JSONObject> call = teacherSevice.getTeacherInfo();
        call.enqueue(new WrapperCallBack<>(callBack));
        return call;
    }

    /**
     * The video key and image id go into the body map, while audit is passed as its own argument
     * and is always 1 here.
     */
    public Call<JSONObject> postMediaAndImage(String videoKey, String imageId, IRequestCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("VideoUrl", videoKey);
        map.put("VideoScreenshot", imageId);
        TeacherSevice teacherSevice = RetrofitUtil.getInstance().createService(TeacherSevice.class);
        int audit = 1;
        Call<JSONObject> call = teacherSevice.postMediaAndImage(audit, map);
        call.enqueue(new IWrapperCallBack<JSONObject>(callBack));
        return call;
    }

    public Call<JSONObject> getCourseSettingInfo(String courseId, IRequestCallBack callBack) {
        TeacherSevice teacherSevice = RetrofitUtil.getInstance().createService(TeacherSevice.class);
        Call<JSONObject> call = teacherSevice.getCourseSettingInfo(courseId);
        call.enqueue(new IWrapperCallBack<JSONObject>(callBack));
        return call;
    }

    /**
     * Works like postMediaAndImage but adds CourseId to the map. When called from
     * CourseMediaUploadUtils, imageId is "" if the screenshot upload gave no URL.
     */
    public Call<JSONObject> postCourseMediaAndImage(String courseId, String videoUrl, String imageId, IRequestCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("VideoUrl", videoUrl);
        map.put("CourseId", courseId);
        map.put("VideoScreenshot", imageId);
        TeacherSevice teacherSevice = RetrofitUtil.getInstance().createService(TeacherSevice.class);
        int audit = 1;
        Call<JSONObject> call = teacherSevice.postCourseMediaAndImage(audit, map);
        call.enqueue(new IWrapperCallBack<JSONObject>(callBack));
        return call;
    }

    /**
     * page, rows and parentId go to the service unchanged; no range check is made here.
     */
    public Call<JSONObject> getChatMessageDetail(int page, int rows, String parentId, IRequestCallBack callBack) {
        TeacherSevice teacherSevice = RetrofitUtil.getInstance().createService(TeacherSevice.class);
        Call<JSONObject> call = teacherSevice.getChatMessageDetail(page, rows, parentId);
        call.enqueue(new IWrapperCallBack<JSONObject>(callBack));
        return call;
    }

    /**
     * Requests details for the parent with this id.
     */
    public Call<JSONObject> getParentDeatil(String parentId, IRequestCallBack callBack) {
        TeacherSevice teacherSevice = RetrofitUtil.getInstance().createService(TeacherSevice.class);
        Call<JSONObject> call = teacherSevice.getParentsDeatil(parentId);
        call.enqueue(new IWrapperCallBack<JSONObject>(callBack));
        return call;
    }

    /**
     * The caller builds the whole message map, and it is sent as given.
     */
    public Call<JSONObject> addChatMessage(Map<String, String> map, IRequestCallBack callBack) {
        TeacherSevice teacherSevice = RetrofitUtil.getInstance().createService(TeacherSevice.class);
        Call<JSONObject> call = teacherSevice.addChatMessage(map);
        call.enqueue(new IWrapperCallBack<JSONObject>(callBack));
        return call;
    }
}
