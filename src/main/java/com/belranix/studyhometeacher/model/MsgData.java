/*
 * Wraps a server reply in four fields: Data, IsSuccess, Code and Message, with Data typed by the
 * caller. Each fromJson overload first checks the text with Utils.isJson. Text that passes goes to
 * JsonUtil; text that fails yields an empty wrapper instead of a parse attempt. Only the
 * class-based overload goes through responseType, which turns a model class into the full generic
 * MsgData type that JsonUtil.fromJsonToData needs.
 */
package com.belranix.studyhometeacher.model;

import android.util.Log;

import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.Utils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MsgData<T> {
    @SerializedName("Data")
    public T data;
    @SerializedName("IsSuccess")
    public boolean isSuccess;
    @SerializedName("Code")
    public int code = -1;
    @SerializedName("Message")
    public String message;

    public boolean isOk() {
        return isSuccess;
    }

    /**
     * Success alone is not enough for callers that read data, because a reply can report success
     * while Data is absent or null.
     */
    public boolean isDataOk() {
        return isOk() && data != null;
    }

    public static MsgData fromJson(String json) {
        MsgData msgData;
        if (Utils.isJson(json)) {
            // Without a type argument, Data is read with no concrete model type behind it.
            msgData = JsonUtil.fromJsonToObj(json, MsgData.class);
        } else {
            // Fallback wrapper: isSuccess is false, data is null and code is -1, so isOk() reports
            // failure.
            msgData = new MsgData();
        }
        return msgData;
    }

    /**
     * Goes through responseType, so it throws a RuntimeException for any class that method does
     * not list, even when the JSON is valid.
     */
    public static <T> MsgData<T> fromJson(String json, Class<T> clazz) {
        MsgData<T> data;
        if (Utils.isJson(json)) {
            Log.d("MsgData", json);
            Type valueType = responseType(clazz);
            data = JsonUtil.fromJsonToData(json, valueType);
        } else {
            data = new MsgData<>();
        }
        return data;
    }

    /**
     * For callers that already hold the full generic Type, for example one built with their own
     * TypeToken, so responseType is skipped.
     */
    public static <T> MsgData<T> fromJson(String json, Type valueType) {
        MsgData<T> data;
        if (Utils.isJson(json)) {
            data = JsonUtil.fromJsonToData(json, valueType);
        } else {
            data = new MsgData<>();
        }
        return data;
    }

    /**
     * Generic arguments are erased at runtime, so each case builds an anonymous TypeToken subclass
     * to keep the parameterized type MsgData<X>. Lookup is by simple name only. A new model needs
     * its own case here, and a same-named class from another package is mapped to the model
     * listed. The "Integer" case serves replies whose Data is a plain number.
     */
    public static <T> Type responseType(Class<T> clazz) {
        String className = clazz.getSimpleName();
        switch (className) {
            case "BasicInfo":
                return new TypeToken<MsgData<BasicInfo>>() {
                }.getType();
            case "ScannerOkInfo":
                return new TypeToken<MsgData<ScannerOkInfo>>() {
                }.getType();
            case "TeacherHomeData":
                return new TypeToken<MsgData<TeacherHomeData>>() {
                }.getType();
            case "SettingPageData":
                return new TypeToken<MsgData<SettingPageData>>() {
                }.getType();
            case "ChidDetail":
                return new TypeToken<MsgData<ChidDetail>>() {
                }.getType();
            case "FrequencyDetailData":
                return new TypeToken<MsgData<FrequencyDetailData>>() {
                }.getType();
            case "BuyDetailData":
                return new TypeToken<MsgData<BuyDetailData>>() {
                }.getType();
            case "Integer":
                return new TypeToken<MsgData<Integer>>() {
                }.getType();
            default:
                throw new RuntimeException("Unknown type: " + clazz);
        }
    }
}
