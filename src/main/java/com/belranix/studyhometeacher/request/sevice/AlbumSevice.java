/*
 * Retrofit declaration of a GET on api/TeacherImage that carries the image id as the imageId query
 * parameter.
 */
package com.belranix.studyhometeacher.request.sevice;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AlbumSevice {
    @GET("api/TeacherImage")
    Call<JSONObject> deleteAlbumImage(@Query("imageId") String imageId);
}
