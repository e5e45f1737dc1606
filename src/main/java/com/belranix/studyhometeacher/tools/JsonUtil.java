package com.belranix.studyhometeacher.tools;

import com.belranix.studyhometeacher.model.MsgData;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson parsing of server answers.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T fromJsonToObj(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * type must be a MsgData type, e.g. from MsgData.responseType.
     */
    public static <T> MsgData<T> fromJsonToData(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
