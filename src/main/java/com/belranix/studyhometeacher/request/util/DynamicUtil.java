/*
 * Lazily created singleton that turns DynamicSevice endpoints into one-line calls. Each method
 * builds the service through RetrofitUtil, enqueues the request asynchronously and returns the
 * live Call so it can be cancelled. Two callback styles coexist. Most methods pass the caller's
 * IRequestCallBack through IWrapperCallBack untouched. The list and detail readers instead wrap an
 * anonymous RequestInterface that parses the result string with fastjson into entity objects and
 * reports to one of the nested listener interfaces. publishComment takes a RequestInterface from
 * the caller directly.
 */
package com.belranix.studyhometeacher.request.util;

import android.content.Context;

import com.belranix.studyhometeacher.entity.DynamicCommentListEntity;
import com.belranix.studyhometeacher.entity.DynamicDetailEntity;
import com.belranix.studyhometeacher.entity.DynamicListEntity;
import com.belranix.studyhometeacher.entity.UzoneZanListEntity;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.callback.IWrapperCallBack;
import com.belranix.studyhometeacher.request.callback.RequestInterface;
import com.belranix.studyhometeacher.request.callback.WrapperCallBack;
import com.belranix.studyhometeacher.request.retrofit.RetrofitUtil;
import com.belranix.studyhometeacher.request.sevice.DynamicSevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

public class DynamicUtil {
    /**
     * Single shared instance, created on the first getInstance call and never replaced.
     */
    private static DynamicUtil instance;

    private DynamicUtil() {

    }

    public static DynamicUtil getInstance() {
        if (instance == null) {
            instance = new DynamicUtil();
        }
        return instance;
    }


    /*
    * 添加动态
    * */
    public Call<JSONObject> AddDynamcinfo(String etContent, List<String> imagsIds,IRequestCallBack callback) {
        // The text and the image id list go out as the form fields Info and ImageIds; Retrofit
        // encodes a List field as one repeated ImageIds entry per element.
        DynamicSevice service = RetrofitUtil.getInstance().createService(DynamicSevice.class);
        Call<JSONObject> call = service.addMyDynamicInfo(etContent,imagsIds);
        call.enqueue( new IWrapperCallBack<>(callback));
        return call;
    }

    /*
    *获取我的动态
    * */
    public Call<JSONObject> getDynamicinfo(Context context, String teacherId, int page, int count, OnDynamicInfoLisenter onDynamicInfoLisenter) {
        DynamicSevice service = RetrofitUtil.getInstance().createService(DynamicSevice.class);
        Call<JSONObject> call = service.getMyDynamicInfo(teacherId,page,count);
        // RequestInterface is given the Context, and the anonymous subclass converts the raw
        // success string instead of passing it on.
        call.enqueue(new WrapperCallBack<>(new RequestInterface(context) {
            @Override
            public void onSuccessfullyListener(String result) {
                List<DynamicListEntity> parsedList = com.alibaba.fastjson.JSONObject.parseArray(result, DynamicListEntity.class);
                // A null parse result becomes an empty list, and any other result is copied into a
                // new ArrayList, so the listener always gets a non-null, modifiable list; a null
                // parse therefore arrives as a list of size 0.
                List<DynamicListEntity> dynamicListEntityList = parsedList == null ? new ArrayList<DynamicListEntity>() : new ArrayList<>(parsedList);
                onDynamicInfoLisenter.OnGetDynamicinfoSucessful(dynamicListEntityList);

            }

            @Override
            public void onErrorListener(String error) {
                // The error text from the wrapper goes to the listener's fail method unchanged.
                onDynamicInfoLisenter.OnGetDynamicinfoFail(error);
            }
        }) );
        return call;
    }


    /*
    *获取我的动态详情
    * */
    public  Call<JSONObject> getDynamcDetail(final Context mConext, String uid, final OnDynamicDetailInfoLisenter onDynamicDetailInfoLisenter) {
        DynamicSevice service = RetrofitUtil.getInstance().createService(DynamicSevice.class);
        Call<JSONObject> call = service.getMyDynamicDetail(uid);
        call.enqueue(new WrapperCallBack<JSONObject>(new RequestInterface(mConext) {
            @Override
            public void onSuccessfullyListener(String result) {
                // parseObject maps the result onto a single DynamicDetailEntity; unlike the list
                // readers there is no null substitution, so the listener receives whatever the
                // parse returns.
                DynamicDetailEntity dynamicDetailEntity = com.alibaba.fastjson.JSONObject.parseObject(result,DynamicDetailEntity.class);
                onDynamicDetailInfoLisenter.OnGetDynamicDetailinfoSucessful(dynamicDetailEntity);

            }

            @Override
            public void onErrorListener(String error) {
                onDynamicDetailInfoLisenter.OnGetDynamicDetailinfoFail(error);
            }

        }));
        return call;
    }

    /*
    *点赞
    * */
    public  Call<JSONObject> AddDynamcLike(String uzid, IRequestCallBack callback) {
        DynamicSevice service = RetrofitUtil.getInstance().createService(DynamicSevice.class);
        // An empty form map is sent, so only the uzid in the query identifies the like, and each
        // call gets its own fresh map.
        Call<JSONObject> call = service.addLikeForDynamic(uzid,new HashMap<String, String>());
        call.enqueue(new IWrapperCallBack<>(callback));
        return call;
    }

    /*
    *获取点赞列表
    * */
    public  Call<JSONObject> getUZoneZaList(Context context, String uzoneId, int page, int count, final OnUZoneZanListLisenter onUZoneZanListLisenter) {
        DynamicSevice service = RetrofitUtil.getInstance().createService(DynamicSevice.class);
        Call<JSONObject> call = service.getUzoneZanlist(uzoneId,page,count);
        // Same parse-and-report pattern as getDynamicinfo, here for UzoneZanListEntity rows.
        call.enqueue(new WrapperCallBack<JSONObject>(new RequestInterface(context) {
            @Override
            public void onSuccessfullyListener(String result) {
                List<UzoneZanListEntity> parsedList = com.alibaba.fastjson.JSONObject.parseArray(result,UzoneZanListEntity.class);
                // A null parse is reported as a successful empty list, not through
                // OnGetUzonezanFail.
                List<UzoneZanListEntity> uzoneZanListEntityList = parsedList == null ? new ArrayList<UzoneZanListEntity>() : new ArrayList<>(parsedList);
                onUZoneZanListLisenter.OnGetUzonezanSucessful(uzoneZanListEntityList);
            }

            @Override
            public void onErrorListener(String error) {
                onUZoneZanListLisenter.OnGetUzonezanFail(error);
            }
        }));
        return call;
    }


    //获取动态评论
    public  Call<JSONObject> getDynamicCommentList(Context context, String uzoneId, int page, int count, final OnDynamicCommentListLisenter onDynamicCommentListLisenter) {
        DynamicSevice service = RetrofitUtil.getInstance().createService(DynamicSevice.class);
        Call<JSONObject> call = service.getDynamicCommentlist(uzoneId,page,count);
        // Comments follow the same flow: parse into DynamicCommentListEntity, replace null with an
        // empty list, copy, then notify.
        call.enqueue(new WrapperCallBack<JSONObject>(new RequestInterface(context) {
            @Override
            public void onSuccessfullyListener(String result) {
                List<DynamicCommentListEntity> parsedList = com.alibaba.fastjson.JSONObject.parseArray(result,DynamicCommentListEntity.class);
                List<DynamicCommentListEntity> dynamicCommentListEntityList = parsedList == null ? new ArrayList<DynamicCommentListEntity>() : new ArrayList<>(parsedList);
                onDynamicCommentListLisenter.OnGetDynamicCommentListSucessful(dynamicCommentListEntityList);
            }

            @Override
            public void onErrorListener(String error) {
                // The page and count are not passed back to the listener, so the caller must track
                // which page failed.
                onDynamicCommentListLisenter.OnGetDynamicCommentListFail(error);
            }
        }));
        return call;
    }

    /*
   *回复
   * */
    public  Call<JSONObject> publishComment(Map<String, String> map, RequestInterface callback) {
        // The caller builds the whole form body in map and supplies its own RequestInterface, so
        // parsing the reply is left to that callback.
        DynamicSevice service = RetrofitUtil.getInstance().createService(DynamicSevice.class);
        Call<JSONObject> call = service.publishComment(map);
        call.enqueue(new WrapperCallBack<>(callback));
        return call;
    }

    /**
     * 查看我的课程计划
     */
    public Call<JSONObject> getEditLessonPlan(String cId, IRequestCallBack callBack) {
        DynamicSevice service = RetrofitUtil.getInstance().createService(DynamicSevice.class);
        // cId is sent as edit_cId; the same api/Course path serves other readers that use
        // different query keys.
        Call<JSONObject> call = service.getEditLessonPlan(cId);
        call.enqueue(new IWrapperCallBack<>(callBack));
        return call;
    }

    /**
     * 获取模板列表
     */
    public Call<JSONObject> getTemplate(IRequestCallBack callBack) {
        DynamicSevice service = RetrofitUtil.getInstance().createService(DynamicSevice.class);
        // Takes no arguments, so the template list request carries no query at all.
        Call<JSONObject> call = service.getTemplate();
        call.enqueue(new IWrapperCallBack<>(callBack));

        return call;
    }

    /**
     * Fetches one template by templateId and hands the raw JSONObject reply to the callback
     * unparsed.
     */
    public Call<JSONObject> getTemplateDetail(String templateId, IRequestCallBack callBack) {
        DynamicSevice service = RetrofitUtil.getInstance().createService(DynamicSevice.class);
        Call<JSONObject> call = service.getTemplateDetail(templateId);
        call.enqueue(new IWrapperCallBack<>(callBack));
        return call;
    }

    public Call<JSONObject> getLessonPlanNameList(IRequestCallBack callBack) {
        // Always sends isName as "1", so the request carries no caller input.
        Call<JSONObject> call = RetrofitUtil.getInstance().createService(DynamicSevice.class).getLessonPlanNameList("1");
        call.enqueue(new IWrapperCallBack<>(callBack));

        return call;
    }

    /**
     * The isEdit flag is fixed at "1", and params becomes the form body unchanged.
     */
    public Call<JSONObject> editLessonPlanRichText(Map<String, String> params, IRequestCallBack callBack) {
        Call<JSONObject> call = RetrofitUtil.getInstance().createService(DynamicSevice.class).editLessonPlanRichText("1",params);
        call.enqueue(new IWrapperCallBack<>(callBack));

        return call;
    }

    /**
     * cId travels as json_cId, which separates this read from getEditLessonPlan's edit_cId on the
     * same path.
     */
    public Call<JSONObject> getCousresDetail(String cId, IRequestCallBack callBack) {
        DynamicSevice service = RetrofitUtil.getInstance().createService(DynamicSevice.class);
        Call<JSONObject> call = service.getCourseDetail(cId);
        call.enqueue(new IWrapperCallBack<>(callBack));

        return call;
    }

    /**
     * The cId argument is forwarded as the service's parentId query, with page and count for
     * paging.
     */
    public Call<JSONObject> getComterDetail(String cId, int page, int count,IRequestCallBack callBack){
        DynamicSevice service = RetrofitUtil.getInstance().createService(DynamicSevice.class);
        Call<JSONObject> call = service.getComterDetail(cId,page,count);
        call.enqueue(new IWrapperCallBack<>(callBack));

        return call;
    }

    /**
     * Sends uId to DynamicSevice.deleteUzone and passes the reply to the callback without
     * inspecting it.
     */
    public Call<JSONObject> deleteUzone(String uId, IRequestCallBack callBack) {
        DynamicSevice service = RetrofitUtil.getInstance().createService(DynamicSevice.class);
        Call<JSONObject> call = service.deleteUzone(uId);
        call.enqueue(new IWrapperCallBack<>(callBack));
        return call;
    }


    //动态列表
    public  interface OnDynamicInfoLisenter {
        /**
         * Receives a non-null list, possibly empty, that was copied from the parse result.
         */
        void OnGetDynamicinfoSucessful(List<DynamicListEntity> dynamicListEntityList);

        void OnGetDynamicinfoFail(String mString);
    }

    //动态详情
    public interface OnDynamicDetailInfoLisenter {
        void OnGetDynamicDetailinfoSucessful(DynamicDetailEntity dynamicDetailEntity);

        void OnGetDynamicDetailinfoFail(String mString);
    }

    //点赞列表
    public interface OnUZoneZanListLisenter {
        /**
         * Gets a non-null list; an empty result also arrives here rather than at the fail method.
         */
        void OnGetUzonezanSucessful(List<UzoneZanListEntity> uzoneZanListEntityList);

        void OnGetUzonezanFail(String result);
    }

    //评论列表
    public interface OnDynamicCommentListLisenter {
        /**
         * Called with the non-null list built by getDynamicCommentList.
         */
        void OnGetDynamicCommentListSucessful(List<DynamicCommentListEntity> dynamicCommentListEntityList);

        void OnGetDynamicCommentListFail(String result);
    }
}
