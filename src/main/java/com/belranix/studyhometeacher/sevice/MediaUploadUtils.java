/*
 * Runs a chain that compresses a video, uploads its thumbnail, uploads the video, then posts both
 * URLs. The chain is execCommand, then uploadImage, then uploadMedia, then uploadAll, and each
 * step starts the next from its success callback. Every step reads the static
 * MediaUploadActivity.currentOutputVideoPath. The image step leaves its URL in videoImageUrl,
 * which the video step reads. Progress and stage ends go to the registered AIDL callbacks by
 * RemoteCallbackList broadcasts. Overall state goes out as VideoUploadStateEvent codes: 1 when
 * compression starts, 2 in startUploading, 3 on full success and 0 from uploadFailed.
 */
package com.belranix.studyhometeacher.sevice;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.UplaodAidlCallback;
import com.belranix.studyhometeacher.activity.media.MediaUploadActivity;
import com.belranix.studyhometeacher.entity.UploadMeidaEntity;
import com.belranix.studyhometeacher.event.RefreshSettingEvent;
import com.belranix.studyhometeacher.event.VideoUploadStateEvent;
import com.belranix.studyhometeacher.model.MultipartRequest;
import com.belranix.studyhometeacher.model.TeacherImage;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.compressmedia.CompressListener;
import com.belranix.studyhometeacher.request.compressmedia.Compressor;
import com.belranix.studyhometeacher.request.compressmedia.InitListener;
import com.belranix.studyhometeacher.request.util.TeacherUtil;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.BitmapMediaUtils;
import com.belranix.studyhometeacher.utils.ScreenShotUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MediaUploadUtils {
    /**
     * The owning service, passed to ScreenShotUtils when the thumbnail file is saved.
     */
    private Context context;
    private Compressor mCompressor;
    /**
     * Every beginBroadcast on this list is paired with finishBroadcast before the next begins,
     * because RemoteCallbackList rejects a broadcast that starts inside another. Callbacks of dead
     * client processes are dropped by the list itself.
     */
    public RemoteCallbackList<UplaodAidlCallback> mRemoteCallbackList;
    /**
     * Null until the first thumbnail response arrives; startUploading reuses whatever an earlier
     * image step left here.
     */
    private String videoImageUrl;

    /**
     * The compressor binary is loaded here, but the outcome is only logged, so no caller learns of
     * a failed load.
     */
    public MediaUploadUtils(AidlUploadService context) {
        this.context = context;
        mRemoteCallbackList = new RemoteCallbackList();
        this.mCompressor = new Compressor(StudyApplication.getInstance().getContext());
        this.mCompressor.loadBinary(new InitListener() {
            public void onLoadSuccess() {
                Log.v("tag", "load library succeed");
            }

            public void onLoadFail(String reason) {
                Log.i("tag", "load library fail:" + reason);
            }
        });
    }

    /**
     * Skips compression and the thumbnail: callbacks get onPreparedStart, state 2 is posted, and
     * the file already at the shared path is uploaded as is.
     */
    public void startUploading() {
        int k = mRemoteCallbackList.beginBroadcast();
        for (int i=0; i < k; i++) {
            try {
                mRemoteCallbackList.getBroadcastItem(i).onPreparedStart();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mRemoteCallbackList.finishBroadcast();
        EventBus.getDefault().post(new VideoUploadStateEvent(2));
        uploadMedia();
    }

    public void unRegisterListener(UplaodAidlCallback callBack) {
        mRemoteCallbackList.unregister(callBack);
    }

    public void registerListener(UplaodAidlCallback callBack) {
        mRemoteCallbackList.register(callBack);
    }

    /**
     * Sends the file as multipart field "mFile", named by the current epoch milliseconds plus
     * ".mp4", with the session token as a form param.
     */
    private void uploadMedia() {
        String path=MediaUploadActivity.currentOutputVideoPath;
        String fileName = System.currentTimeMillis()+".mp4";
        Map<String, String> params = new HashMap<>();
        params.put("token", StudyApplication.getToken());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().addFile("mFile",fileName, new File(path)).url(Config.upload_media);
        postFormBuilder.params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        uploadFailed(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty or missing URL list ends the chain here without any state event
                        // or callback.
                        UploadMeidaEntity uploadMeidaEntity = JSONObject.parseObject(response, UploadMeidaEntity.class);
                        List<String> data = uploadMeidaEntity.getData();
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        // Only the first returned URL is used; it goes to callbacks first and then
                        // into the final post.
                        String urlMp4 = data.get(0);
                        int k = mRemoteCallbackList.beginBroadcast();
                        for (int i=0; i < k; i++) {
                            try {
                                mRemoteCallbackList.getBroadcastItem(i).onPlayerCompletion(urlMp4);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        mRemoteCallbackList.finishBroadcast();
                        // videoImageUrl is empty when the thumbnail upload gave no URL.
                        uploadAll(urlMp4, videoImageUrl);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        // Each progress tick is forwarded with its fraction and total byte count
                        // to every registered callback.
                        super.inProgress(progress, total, id);
                        int k = mRemoteCallbackList.beginBroadcast();
                        for (int i=0; i < k; i++) {
                            try {
                                mRemoteCallbackList.getBroadcastItem(i).onPlayerProgress(progress, total);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        mRemoteCallbackList.finishBroadcast();
                    }
                });

    }

    /**
     * Public, so it can also be called on its own. Success posts state 3 and a settings refresh
     * and tells callbacks everything finished. An error goes through uploadFailed like the other
     * steps.
     */
    public void uploadAll(String videoUrl, String videoImageUrl) {
        TeacherUtil.getInstance().postMediaAndImage(videoUrl, videoImageUrl, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String result) {
                ToastUtils.showToast("上传视频成功！");
                EventBus.getDefault().post(new VideoUploadStateEvent(3));
                EventBus.getDefault().post(new RefreshSettingEvent());
                int k = mRemoteCallbackList.beginBroadcast();
                for (int i=0; i < k; i++) {
                    try {
                        mRemoteCallbackList.getBroadcastItem(i).onUploadAllCompletion();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                mRemoteCallbackList.finishBroadcast();
            }

            @Override
            public void onError(String error) {
                uploadFailed(error);
            }
        });

    }

    /**
     * Shows why the upload stopped and sets its state back to idle, so the screens allow a new one.
     */
    private void uploadFailed(String message) {
        ToastUtils.showToast(message);
        EventBus.getDefault().post(new VideoUploadStateEvent(0));
        EventBus.getDefault().post(new RefreshSettingEvent());
    }

    /**
     * Deletes any file left at the shared output path before the command runs; the boolean result
     * of delete is ignored.
     */
    public void execCommand(String cmd){
        File mFile = new File(MediaUploadActivity.currentOutputVideoPath);
        if (mFile.exists()) {
            mFile.delete();
        }
        mCompressor.execCommand(cmd, new CompressListener() {
            @Override
            public void onStart() {
                EventBus.getDefault().post(new VideoUploadStateEvent(1));
            }

            @Override
            public void onExecSuccess(String message) {
                int k = mRemoteCallbackList.beginBroadcast();
                for (int i=0; i < k; i++) {
                    try {
                        mRemoteCallbackList.getBroadcastItem(i).onExecCommandFinish();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                mRemoteCallbackList.finishBroadcast();
                uploadImage();
            }

            @Override
            public void onExecFail(String message) {
                uploadFailed(message);
            }

            @Override
            public void onExecProgress(String message) {
                int k = mRemoteCallbackList.beginBroadcast();
                for (int i=0; i < k; i++) {
                    try {
                        mRemoteCallbackList.getBroadcastItem(i).onExecCommanding();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                mRemoteCallbackList.finishBroadcast();
            }
        });
    }

    /**
     * The thumbnail is taken from the video at the shared path and saved to a file, which is sent
     * to Config.fileUpload through Volley.
     */
    private void uploadImage() {
        String path = MediaUploadActivity.currentOutputVideoPath;
        Bitmap localVideoThumbnail = BitmapMediaUtils.getLocalVideoThumbnail(path);
        File file = ScreenShotUtils.saveImage(context, localVideoThumbnail);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", StudyApplication.getToken());
        MultipartRequest multipartRequest = new MultipartRequest(Config.fileUpload, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                uploadFailed(error.getMessage());
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                TeacherImage teacherImage = JsonUtil.fromJsonToObj(response, TeacherImage.class);
                // Reset before parsing so a URL from an earlier run is never sent with this video.
                videoImageUrl = "";
                if (teacherImage.isIsSuccess()) {
                    List<String> data = teacherImage.getData();
                    if (data != null && data.size() > 0) {
                        videoImageUrl = data.get(0);
                    }
                }
                // The video upload starts even when the image upload reports failure or no URL. A
                // Volley error shows a toast, resets the upload state and ends the chain there.
                uploadMedia();
            }
        }, "", file, new HashMap<String, String>());
        // 7500 ms timeout, zero retries and backoff multiplier 1 give a single attempt that errors
        // after 7.5 s without a reply.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1f));
        // Uses the general queue, so QuackVolley.initVolley must already have run or
        // getRequestQueue throws.
        QuackVolley.getRequestQueue().add(multipartRequest);
    }

    /**
     * Only removes the given service from EventBus; registered AIDL callbacks stay in the list.
     */
    public void unregister(AidlUploadService context) {
        EventBus.getDefault().unregister(context);
    }
}
