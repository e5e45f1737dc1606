/*
 * Uploads a batch of local pictures in a single multipart request on the shared Volley queue. Each
 * path is first passed through FileUtils.scal, and the token travels as a form field. The answer
 * is parsed into a TeacherImage, and its ids are turned into addresses before they reach the
 * callback.
 */
package com.belranix.studyhometeacher.request.util;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.model.MultipartRequest;
import com.belranix.studyhometeacher.model.TeacherImage;
import com.belranix.studyhometeacher.tools.FileUtils;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.QuackVolley;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uploads pictures (compressed first) to Config.fileUpload in one multipart request and reports
 * one address per stored file, relative to Config.url ("/file/<id>").
 */
public class UploadUtils {
    private static UploadUtils instance;

    private UploadUtils() {
    }

    /**
     * Not synchronized; the instance is created on the first call.
     */
    public static UploadUtils getInstance() {
        if (instance == null) {
            instance = new UploadUtils();
        }
        return instance;
    }

    public void uploadFiles(Context context, List<String> paths, UploadCallBack callBack) {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            // scal returns either the original file or a new JPEG in the cache directory; each
            // entry becomes one part of the request.
            files.add(FileUtils.scal(path));
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("token", StudyApplication.getToken());
        MultipartRequest request = new MultipartRequest(Config.fileUpload,
                error -> callBack.uploadFailure("图片上传失败，请稍后重试"),
                response -> {
                    TeacherImage teacherImage = JsonUtil.fromJsonToObj(response, TeacherImage.class);
                    // Failure is reported when the answer does not parse into a TeacherImage, when
                    // isIsSuccess is false, or when data is null. An empty data list still counts
                    // as success, with an empty list.
                    if (teacherImage != null && teacherImage.isIsSuccess() && teacherImage.getData() != null) {
                        List<String> urls = new ArrayList<>();
                        for (String id : teacherImage.getData()) {
                            // For example, id "abc" becomes "/file/abc".
                            urls.add("/file/" + id);
                        }
                        callBack.uploadSucess(urls);
                    } else {
                        callBack.uploadFailure("图片上传失败");
                    }
                }, "", files, params);
        // A 7500 ms timeout with 0 retries and a backoff of 1.0 means a single attempt. With no
        // answer within 7.5 s, it goes to the error listener.
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        QuackVolley.getRequestQueue().add(request);
    }

    public interface UploadCallBack {
        void uploadSucess(List<String> list);

        void uploadFailure(String error);
    }
}
