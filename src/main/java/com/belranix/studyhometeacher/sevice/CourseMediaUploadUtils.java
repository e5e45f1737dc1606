/*
 * Runs the course video upload chain for AidlCourseUploadService and reports each step to remote
 * AIDL listeners and to EventBus. execCommand deletes the old output and runs a compression
 * command. On success, uploadImage uploads a thumbnail of the output through Volley, uploadMedia
 * posts the video through OkHttpUtils, and uploadAll submits both URLs with the course id through
 * TeacherUtil. startUploading skips compression and the screenshot and goes straight to
 * uploadMedia. The state event is 1 at compression start, 2 at a direct upload start, 3 on success
 * and 0 on any failure.
 */
package com.belranix.studyhometeacher.sevice;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.UplaodAidlCallback;
import com.belranix.studyhometeacher.activity.media.CourseVideUploadActivity;
import com.belranix.studyhometeacher.entity.UploadMeidaEntity;
import com.belranix.studyhometeacher.event.CourseVideoUploadStateEvent;
import com.belranix.studyhometeacher.event.InReviewEvent;
import com.belranix.studyhometeacher.event.StateEvent;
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

public class CourseMediaUploadUtils {

    private Context comtext;
    /**
     * The binary is loaded once in the constructor. A load failure is only logged, and execCommand
     * still uses the compressor.
     */
    private Compressor mCompressor;
    /**
     * uploadImage sets this before uploadMedia runs, and it is "" when the screenshot response
     * failed or had no data. On the startUploading path it keeps whatever an earlier run left, or
     * null.
     */
    private String videoImageUrl;
    /**
     * RemoteCallbackList drops listeners whose process has died. Each beginBroadcast must be
     * paired with finishBroadcast before another broadcast begins.
     */
    public RemoteCallbackList<UplaodAidlCallback> mRemoteCallbackList;
    /**
     * Course of the screen that most recently bound or started the service, set through
     * setCourseId.
     */
    private String courseId;
    /**
     * The course of the upload under way, kept when another course's video screen is opened.
     */
    private String uploadCourseId;

    /**
     * Registers the service, not this helper, with EventBus, so unregister must get that same
     * service. The compressor is built with the application context.
     */
    public CourseMediaUploadUtils(AidlCourseUploadService context) {
        this.comtext = context;
        EventBus.getDefault().register(context);
        mRemoteCallbackList = new RemoteCallbackList<>();
        mCompressor = new Compressor(StudyApplication.getInstance().getContext());
        mCompressor.loadBinary(new InitListener() {
            @Override
            public void onLoadSuccess() {
                Log.v("tag", "load library succeed");
            }

            @Override
            public void onLoadFail(String reason) {
                Log.i("tag", "load library fail:" + reason);
            }
        });
    }

    public void startUploading() {
        // Every listener hears onPreparedStart before state 2 is posted and the video upload
        // begins.
        int N = mRemoteCallbackList.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                mRemoteCallbackList.getBroadcastItem(i).onPreparedStart();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mRemoteCallbackList.finishBroadcast();
        EventBus.getDefault().post(new CourseVideoUploadStateEvent(2));
        // Copied before the asynchronous upload, so the response handler submits to this course
        // even if setCourseId changes courseId in the meantime.
        uploadCourseId = courseId;
        uploadMedia();
    }

    public void unRegisterListener(UplaodAidlCallback callBack) {
        mRemoteCallbackList.unregister(callBack);
    }

    public void registerListener(UplaodAidlCallback callBack) {
        mRemoteCallbackList.register(callBack);

    }

    /**
     * 上传视频
     */
    private void uploadMedia() {
        // The local path comes from a static field on the upload screen. The server receives a
        // millisecond timestamp plus ".mp4" as the file name, not the local name.
        String filePath = CourseVideUploadActivity.currentOutputVideoPath;
        String fileName = System.currentTimeMillis() + ".mp4";

        Map<String, String> params = new HashMap<>();//其他参数
        // token goes as a form field next to the file part named mFile.
        params.put("token", StudyApplication.getToken());
        OkHttpUtils.post()
                .addFile("mFile", fileName, new File(filePath))
                .url(Config.upload_media)
                .params(params)//其他参数
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        uploadFailed(e.getMessage());
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        UploadMeidaEntity uploadMeidaEntity = JSONObject.parseObject(response, UploadMeidaEntity.class);
                        List<String> data = uploadMeidaEntity.getData();
                        // Only the first URL is used. If data is null or empty, nothing follows:
                        // no submission, no listener call and no state event.
                        if (data != null && !data.isEmpty()) {
                            String urlMp4 = data.get(0);
                            // The submission starts before listeners receive onPlayerCompletion
                            // with the video URL. Its outcome arrives later through uploadAll's
                            // callback.
                            uploadAll(uploadCourseId, urlMp4, videoImageUrl);
                            int N = mRemoteCallbackList.beginBroadcast();
                            for (int i = 0; i < N; i++) {
                                try {
                                    mRemoteCallbackList.getBroadcastItem(i).onPlayerCompletion(urlMp4);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                            mRemoteCallbackList.finishBroadcast();
                        }

                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // Passes each progress value and the total size to every listener as the
                        // upload runs.
                        int N = mRemoteCallbackList.beginBroadcast();
                        for (int i = 0; i < N; i++) {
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
     * Shows why the upload stopped and sets its state back to idle, so the screens allow a new one.
     */
    private void uploadFailed(String message) {
        ToastUtils.showToast(message);
        EventBus.getDefault().post(new CourseVideoUploadStateEvent(0));
        EventBus.getDefault().post(new StateEvent());
    }

    /**
     * Also reached directly from the binder with a client-supplied key and image id. On success it
     * posts the refresh events and state 3, then calls onUploadAllCompletion on every listener.
     * Errors go to uploadFailed.
     */
    public void uploadAll(String courseId, String videoUrl, String videoImageUrl) {

        TeacherUtil.getInstance().postCourseMediaAndImage(courseId, videoUrl, videoImageUrl, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String result) {
                ToastUtils.showToast("上传视频成功！");
                EventBus.getDefault().post(new StateEvent());
                EventBus.getDefault().post(new InReviewEvent());
                EventBus.getDefault().post(new CourseVideoUploadStateEvent(3));
                int N = mRemoteCallbackList.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mRemoteCallbackList.getBroadcastItem(i).onUploadAllCompletion();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                mRemoteCallbackList.finishBroadcast();

            }

            @Override
            public void onError(String message) {
                uploadFailed(message);
            }
        });
    }


    public void execCommand(String cmd) {
        // Fixes the course for this run before compression begins.
        uploadCourseId = courseId;
        // Removes the previous output before the compressor writes to the same path. The delete
        // result is not checked.
        File mFile = new File(CourseVideUploadActivity.currentOutputVideoPath);
        if (mFile.exists()) {
            mFile.delete();
        }
        mCompressor.execCommand(cmd, new CompressListener() {
            @Override
            public void onExecSuccess(String message) {
                int N = mRemoteCallbackList.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mRemoteCallbackList.getBroadcastItem(i).onExecCommandFinish();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                mRemoteCallbackList.finishBroadcast();
                // The chain continues only after compression succeeds: screenshot upload first,
                // then video upload from its response handler.
                uploadImage();
            }

            @Override
            public void onExecFail(String reason) {
                uploadFailed(reason);
            }

            @Override
            public void onExecProgress(String message) {
                // Each progress message becomes an onExecCommanding call; the message text itself
                // is not forwarded.
                int N = mRemoteCallbackList.beginBroadcast();
                for (int i = 0; i < N; i++) {
                    try {
                        mRemoteCallbackList.getBroadcastItem(i).onExecCommanding();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                mRemoteCallbackList.finishBroadcast();
            }

            @Override
            public void onStart() {
                // State 1 marks that compression has started.
                EventBus.getDefault().post(new CourseVideoUploadStateEvent(1));
            }
        });
    }

    /**
     * 保存并上传视频截图
     */
    private void uploadImage() {
        String imageUrl = CourseVideUploadActivity.currentOutputVideoPath;
        // The thumbnail is taken from the compressed output, so the screenshot matches the
        // uploaded video.
        Bitmap bitmap = BitmapMediaUtils.getLocalVideoThumbnail(imageUrl);//获取 bitmap
        File file = ScreenShotUtils.saveImage(comtext, bitmap);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", StudyApplication.getToken());
        // A Volley error ends the run through uploadFailed, and the video is not uploaded. A
        // response, successful or not, continues with uploadMedia.
        MultipartRequest request = new MultipartRequest(Config.fileUpload,
                (VolleyError error) -> uploadFailed(error.getMessage()), response -> {

            TeacherImage teacherImage = JsonUtil.fromJsonToObj(response, TeacherImage.class);
            // Reset first so a failed or empty result sends "" rather than an earlier run's
            // screenshot URL.
            videoImageUrl = "";
            if (teacherImage.isIsSuccess()) {
                List<String> data = teacherImage.getData();
                if (data != null && !data.isEmpty()) {
                    videoImageUrl = data.get(0);
                }
            }
            uploadMedia();
        }, "", file, new HashMap<>());
        // 7500 ms timeout with 0 retries and multiplier 1, so a single slow attempt ends the whole
        // run.
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1f));
        QuackVolley.getRequestQueue().add(request);
    }

    /**
     * Called on every bind or start. A run already under way keeps its uploadCourseId.
     */
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Must receive the same service object that the constructor registered with EventBus.
     */
    public void unregister(AidlCourseUploadService uploadService) {
        EventBus.getDefault().unregister(uploadService);
    }
}
