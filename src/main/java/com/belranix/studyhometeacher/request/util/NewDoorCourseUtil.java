/*
 * Eagerly created singleton that forwards course requests to CourseSevice. Each call is enqueued
 * asynchronously, its reply goes to the caller's RequestInterface through WrapperCallBack, and the
 * live Call is returned so it can be cancelled.
 */
package com.belranix.studyhometeacher.request.util;

import com.belranix.studyhometeacher.request.callback.RequestInterface;
import com.belranix.studyhometeacher.request.callback.WrapperCallBack;
import com.belranix.studyhometeacher.request.retrofit.RetrofitUtil;
import com.belranix.studyhometeacher.request.sevice.CourseSevice;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

public class NewDoorCourseUtil {
    /**
     * Built when the class loads, so getInstance needs no null check and always returns this one
     * object.
     */
    private static final NewDoorCourseUtil ourInstance = new NewDoorCourseUtil();

    public static NewDoorCourseUtil getInstance() {
        return ourInstance;
    }

    private NewDoorCourseUtil() {
    }

    //获取课程信息
    public Call<JSONObject> getClassInfo(String cfId, RequestInterface callBack) {
        CourseSevice service = RetrofitUtil.getInstance().createService(CourseSevice.class);
        Call<JSONObject> call = service.getClassInfo(cfId);
        call.enqueue(new WrapperCallBack<>(callBack));
        return call;
    }

    //取消 上门教学
    public Call<JSONObject> editCourse(Map<String, String> map, RequestInterface callBack) {
        // editCourse always sends "160" as its query value; only the form fields in map change
        // from call to call.
        Call<JSONObject> call = RetrofitUtil.getInstance().createService(CourseSevice.class).editCourse("160", map);
        call.enqueue(new WrapperCallBack<>(callBack));
        return call;
    }

    //查询课程订单列表
    public Call<JSONObject> queryCourseOrderList(String cId, String type, int page, int count, RequestInterface callBack) {
        CourseSevice service = RetrofitUtil.getInstance().createService(CourseSevice.class);
        // type is passed as a string and page and count as ints, all straight into the query.
        Call<JSONObject> call = service.queryCourseOrderList(cId, type, page, count);
        call.enqueue(new WrapperCallBack<>(callBack));
        return call;
    }
}
