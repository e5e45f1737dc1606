/*
 * Retrofit multipart upload endpoints. Two take a PartMap whose keys become part names, and two
 * take a named description part plus one file part. The single-file variants return either the raw
 * ResponseBody or a String, so the caller does its own parsing; none returns a JSONObject call.
 */
package com.belranix.studyhometeacher.request.sevice;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface UploadService {
    /**
     * 上传多个文件
     * 参数类型key-可以写其他的        value-  RequestBody.create(MediaType.parse("image/jpg"), file) 通过工具获取到的file
     */
    @Multipart
    @POST("api/UploadImg")
    Call<String> uploadFiles(@PartMap Map<String, RequestBody> files);

    /**
     * 上传单个文件
     */
    @Multipart
    @POST("api/FileUpload")
    Call<ResponseBody> uploadFile(@Part("description") RequestBody description,
                                  @Part MultipartBody.Part file);

    /**
     * 上传多个文件
     * 参数类型key-可以写其他的        value-  RequestBody.create(MediaType.parse("image/jpg"), file) 通过工具获取到的file
     */
    @Multipart
    @POST("api/FileUpload")
    Call<String> uploadOldFiles(@PartMap Map<String, RequestBody> files);

    /**
     * 上传视频文件
     */
    @Multipart
    @POST("api/UploadMedia")
    Call<String> uploadMediaFile(@Part("description") RequestBody description,
                                 @Part MultipartBody.Part file);
}
