/*
 * Singleton with three asynchronous requests: adding a tag, reading system settings for a given
 * string, and reading certification info. Each method builds a Retrofit service proxy through
 * RetrofitUtil, enqueues the call with a WrapperCallBack around the caller's RequestInterface, and
 * returns the Call so the caller can cancel it.
 */
package com.belranix.studyhometeacher.request.util;

import com.belranix.studyhometeacher.request.callback.RequestInterface;
import com.belranix.studyhometeacher.request.callback.WrapperCallBack;
import com.belranix.studyhometeacher.request.retrofit.RetrofitUtil;
import com.belranix.studyhometeacher.request.sevice.CerityInfoSevice;
import com.belranix.studyhometeacher.request.sevice.TagSevice;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

public class TagUtil {
    private static TagUtil instance;

    private TagUtil() {

    }

    /**
     * Creates the instance on first use and returns that same object afterwards; the object holds
     * no state of its own.
     */
    public static TagUtil getInstance() {
        if (instance == null) {
            instance = new TagUtil();
        }
        return instance;
    }

    /**
     * 添加标签信息
     */

    public Call<JSONObject> addTags(String s, RequestInterface callBack) {
        // A new service proxy is built for each request. The map always sends TagType as "2" and
        // carries the caller's string as Intention.
        TagSevice sevice = RetrofitUtil.getInstance().createService(TagSevice.class);
        Map<String, String> map = new HashMap<>();
        map.put("TagType","2");
        map.put("Intention",s);
        Call<JSONObject> call = sevice.addTags(map);
        // The request runs off the calling thread, and its result reaches callBack through
        // WrapperCallBack.
        call.enqueue(new WrapperCallBack<JSONObject>(callBack));
        return call;
    }

    /**
     * 获取基本设置信息
     */
    public Call<JSONObject> sysSetting(String s, RequestInterface callBack) {
        TagSevice sevice = RetrofitUtil.getInstance().createService(TagSevice.class);
        Call<JSONObject> call = sevice.sysSetting(s);
        call.enqueue(new WrapperCallBack<JSONObject>(callBack));
        return call;
    }

    /**
     * 获取认证信息
     */
    public Call<JSONObject> getCerutyInfo(String s, RequestInterface callBack) {
        CerityInfoSevice sevice = RetrofitUtil.getInstance().createService(CerityInfoSevice.class);
        Call<JSONObject> call = sevice.getCerityInfo(s);
        call.enqueue(new WrapperCallBack<JSONObject>(callBack));
        return call;
    }
}
