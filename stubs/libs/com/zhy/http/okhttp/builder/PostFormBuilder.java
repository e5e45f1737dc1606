// Stand-in for okhttputils (com.zhy.http.okhttp 2.6): builds a multipart/form-data POST of form
// params plus files.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<String[]> fileNames = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        fileNames.add(new String[]{name, filename});
        files.add(file);
        return this;
    }

    public RequestCall build() {
        // The body is multipart even when no file is added; the library sends a url-encoded form
        // in that case.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        for (int i = 0; i < files.size(); i++) {
            String[] names = fileNames.get(i);
            String type = URLConnection.guessContentTypeFromName(names[1]);
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            body.addFormDataPart(names[0], names[1], RequestBody.create(mediaType, files.get(i)));
        }
        return new RequestCall(url, body.build());
    }
}
