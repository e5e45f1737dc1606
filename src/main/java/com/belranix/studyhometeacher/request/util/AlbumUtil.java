/*
 * Lazily created singleton that builds Retrofit services through RetrofitUtil, starts each request
 * asynchronously and returns the Call so callers can cancel it. Replies reach the caller's
 * IRequestCallBack through an IWrapperCallBack adapter. Apart from deleting an album image, it
 * sends two phone-code checks that differ only in the operation type they pass.
 */
package com.belranix.studyhometeacher.request.util;

import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.callback.IWrapperCallBack;
import com.belranix.studyhometeacher.request.retrofit.RetrofitUtil;
import com.belranix.studyhometeacher.request.sevice.AlbumSevice;
import com.belranix.studyhometeacher.request.sevice.CerityInfoSevice;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

public class AlbumUtil {
    private static AlbumUtil instance;

    private AlbumUtil() {

    }

    public static AlbumUtil getInstance() {
        if (instance == null) {
            instance = new AlbumUtil();
        }
        return instance;
    }

    /**
     * The request is enqueued immediately, so the returned Call has already started and can be
     * cancelled but not executed again.
     */
    public Call<JSONObject> deleteAlbum(String deletImageId, IRequestCallBack callBack) {
        AlbumSevice service = RetrofitUtil.getInstance().createService(AlbumSevice.class);
        Call<JSONObject> call = service.deleteAlbumImage(deletImageId);
        call.enqueue(new IWrapperCallBack<>(callBack));
        return call;
    }

    /**
     * 验证code码（找回密码）
     */
    public Call<JSONObject> checkCodeFindPassword(String phone, String code, IRequestCallBack callBack) {
        CerityInfoSevice service = RetrofitUtil.getInstance().createService(CerityInfoSevice.class);
        Map<String, String> prams = new HashMap<>();
        prams.put("Mobile", phone);
        prams.put("Code", code);
        // "1" is the operation type that the checkCode contract assigns to password recovery.
        Call<JSONObject> call = service.checkCode("1", prams);
        call.enqueue(new IWrapperCallBack<>(callBack));
        return call;
    }

    /**
     * 验证code码（注册）
     */
    public Call<JSONObject> checkCodeRegsiter(String phone, String code, IRequestCallBack callBack) {
        CerityInfoSevice service = RetrofitUtil.getInstance().createService(CerityInfoSevice.class);
        Map<String, String> prams = new HashMap<>();
        prams.put("Mobile", phone);
        prams.put("Code", code);
        // Same request as checkCodeFindPassword, except that the operation type is "2", the
        // register case.
        Call<JSONObject> call = service.checkCode("2", prams);
        call.enqueue(new IWrapperCallBack<>(callBack));
        return call;
    }
}
