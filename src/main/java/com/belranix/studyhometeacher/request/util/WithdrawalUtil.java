/*
 * Singleton that submits a withdrawal. addWithdrawalNumber logs the caller's map, sends it through
 * WithdrawSevice with the first argument fixed at "1", and reports the result through
 * IWrapperCallBack. It returns the Call so the caller can cancel it.
 */
package com.belranix.studyhometeacher.request.util;

import android.util.Log;

import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.callback.IWrapperCallBack;
import com.belranix.studyhometeacher.request.retrofit.RetrofitUtil;
import com.belranix.studyhometeacher.request.sevice.WithdrawSevice;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;

public class WithdrawalUtil {

    private static WithdrawalUtil instance;

    private WithdrawalUtil() {

    }

    public static WithdrawalUtil getInstance() {
        if (instance == null) {
            instance = new WithdrawalUtil();
        }
        return instance;
    }

    public Call<JSONObject> addWithdrawalNumber(Map<String, String> map, IRequestCallBack iRequestCallBack) {
        // Logs every field under tag "map". A null map would throw here, before any request is
        // built.
        Log.d("map", map.toString());
        WithdrawSevice withdrawSevice = RetrofitUtil.getInstance().createService(WithdrawSevice.class);
        Call<JSONObject> call = withdrawSevice.addWithdrawal("1", map);
        call.enqueue(new IWrapperCallBack<JSONObject>(iRequestCallBack));
        return call;
    }
}
