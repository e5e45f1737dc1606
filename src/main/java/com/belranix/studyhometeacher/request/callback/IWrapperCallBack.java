package com.belranix.studyhometeacher.request.callback;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps the server envelope {IsSuccess, Code, Message, Data}. On IsSuccess the callback gets
 * Data as text: objects and arrays as JSON text, strings as they are, a missing or null Data as
 * "". Otherwise it gets Message; a failed connection gets a fixed message.
 */
public class IWrapperCallBack<T> implements Callback<T> {
    private final IRequestCallBack callBack;

    public IWrapperCallBack(IRequestCallBack callBack) {
        this.callBack = callBack;
        callBack.onStartLoading();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body == null) {
            callBack.onError("请求失败(" + response.code() + ")");
            return;
        }
        JSONObject json;
        try {
            json = body instanceof JSONObject ? (JSONObject) body : new JSONObject(body.toString());
        } catch (JSONException e) {
            callBack.onError("数据解析失败");
            return;
        }
        if (json.optBoolean("IsSuccess")) {
            Object data = json.opt("Data");
            callBack.onSuccess(data == null || data == JSONObject.NULL ? "" : data.toString());
        } else {
            Object message = json.opt("Message");
            callBack.onError(message == null || message == JSONObject.NULL || message.toString().isEmpty()
                    ? "请求失败" : message.toString());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (!call.isCanceled()) {
            callBack.onError("网络连接失败，请稍后重试");
        }
    }
}
