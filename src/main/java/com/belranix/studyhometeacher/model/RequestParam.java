/*
 * Holds request fields that are serialized under lowercase keys such as mobile, infotype, deviceid
 * and devicetype, while token has no annotation and keeps its field name as its key.
 */
package com.belranix.studyhometeacher.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class RequestParam {
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("infotype")
    public String infotype;
    @SerializedName("deviceid")
    public String deviceid;
    @SerializedName("devicetype")
    public String deviceType;
    @SerializedName("ip")
    public String ip;
    public String token;

    public RequestParam(Context context) {
    }

}
