/*
 * Lets a teacher pick, shrink and upload a short introduction video for one course, play the
 * current one back, or clear it. initDate reads the course id, video URL, review flag and upload
 * state from the launching intent, then starts and binds AidlCourseUploadService; initView lays
 * out the screen from those fields. After a pick, onActivityResult checks the length and hands a
 * compression command to the bound service through iUploadMedia, and the service reports
 * transcoding, upload progress and completion back through mCallback, which redraws the views and
 * posts EventBus events. Deleting sends empty URLs to the server through uploadMeidaAndImage.
 */
package com.belranix.studyhometeacher.activity.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.IUploadMedia;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.UplaodAidlCallback;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.entity.UploadMeidaEntity;
import com.belranix.studyhometeacher.event.CourseVideoUploadStateEvent;
import com.belranix.studyhometeacher.event.InReviewEvent;
import com.belranix.studyhometeacher.event.StateEvent;
import com.belranix.studyhometeacher.model.MultipartRequest;
import com.belranix.studyhometeacher.model.TeacherImage;
import com.belranix.studyhometeacher.request.callback.RequestInterface;
import com.belranix.studyhometeacher.request.compressmedia.CompressListener;
import com.belranix.studyhometeacher.request.compressmedia.Compressor;
import com.belranix.studyhometeacher.request.compressmedia.InitListener;
import com.belranix.studyhometeacher.request.util.TeacherUtil;
import com.belranix.studyhometeacher.sevice.AidlCourseUploadService;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.BitmapMediaUtils;
import com.belranix.studyhometeacher.utils.ScreenShotUtils;
import com.belranix.studyhometeacher.utils.StatusBarUtils;
import com.belranix.studyhometeacher.utils.UIUtil;
import com.pbq.imagepicker.VideoPicker;
import com.pbq.imagepicker.bean.VideoItem;
import com.pbq.imagepicker.ui.video.VideoGridActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCFullScreenActivity;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Screen for one course's introduction video; the video URL, thumbnail URL and course id held in
 * its fields are what uploadMeidaAndImage sends to the server.
 */
public class CourseVideUploadActivity extends NewBaseActivity {

    /**
     * Single fixed output file for compressed video on external storage; every new pick or local
     * compression deletes it first, so only one compressed result exists at a time.
     */
    public static final String currentOutputVideoPath = Environment.getExternalStorageDirectory() + "/DCIM/movie/courseout.mp4";
    @Bind(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
    /**
     * Action button whose label doubles as state: the status image's click listener checks its
     * text to decide whether a tap should start a pick.
     */
    TextView tvUploadMedia;
    TextView tvDeleteMedia;
    TextView tvProgress;// 进度百分比
    TextView tvProgressSize;// 已上传大小
    TextView tvTotel;// 进度总共
    TextView tvLine1, tvLine2, tvVideoDes, tvVideoStatus;
    LinearLayout llVideoDes;
    ImageView imageVideoStatus;
    private ImageView imageAction;
    private VideoPicker videoPicker;
    /**
     * videoUrl is the remote video address, set from the intent extra, from the service's
     * onPlayerCompletion or from uploadMedia; videoImageUrl is the thumbnail address returned by
     * uploadImage; both are cleared on delete.
     */
    private String videoUrl, videoImageUrl, courseId;
    /**
     * Compression argument string built in onActivityResult and passed to the service.
     */
    private String cmd;
    /**
     * Review flag from the intent; when false and a video exists, tvVideoStatus is shown.
     */
    private boolean isVideoCertify;
    /**
     * Local compressor whose binary is loaded in initView; only the private execCommand uses it,
     * while the picked-video path goes through the service instead.
     */
    private Compressor mCompressor;
    private String currentInputVideoPath;

    /**
     * Finds the views and draws one of three layouts (transcoding, uploading, or idle with or
     * without a video). The branches read isUploadding, videoUrl and isVideoCertify, which
     * initDate fills from the intent, so they show the launch state only if initDate has run
     * first; otherwise the defaults (0 and null) give the empty idle layout.
     */
    @Override
    protected void initView() {
        tvUploadMedia = (TextView) findViewById(R.id.tv_upload_media);
        tvDeleteMedia = (TextView) findViewById(R.id.tv_delete_media);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
        tvProgressSize = (TextView) findViewById(R.id.tv_progress_size);
        tvTotel = (TextView) findViewById(R.id.tv_totel);
        tvLine1 = (TextView) findViewById(R.id.line1);
        tvLine2 = (TextView) findViewById(R.id.line2);
        tvVideoStatus = (TextView) findViewById(R.id.tv_video_status);
        tvVideoDes = (TextView) findViewById(R.id.tv_video_des);
        imageVideoStatus = (ImageView) findViewById(R.id.image_video_status);
        imageAction = (ImageView) findViewById(R.id.image_action);
        llVideoDes = (LinearLayout) findViewById(R.id.ll_video_stutas);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorAccent);
        // The system action bar is hidden because the title bar set up by the base class's initBar
        // is used in its place.
        getSupportActionBar().hide();
        initBar();
        insureBar.setTitle(getString(R.string.media_course_introduce));
        insureBar.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backMine();
            }
        });
        videoPicker = VideoPicker.getInstance();
        mCompressor = new Compressor(this);
        // Loading the compressor binary only logs success or failure; nothing waits for it or is
        // blocked when it fails.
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
        // State 1 is transcoding and 2 is uploading; both disable the action button so a second
        // upload cannot start while the service is busy.
        if (isUploadding == 1) {//正在转码视频
            llVideoDes.setVisibility(View.VISIBLE);
            tvLine1.setVisibility(View.VISIBLE);
            tvLine2.setVisibility(View.GONE);
            tvUploadMedia.setEnabled(false);
            tvVideoStatus.setVisibility(View.GONE);
            tvUploadMedia.setVisibility(View.VISIBLE);
            imageVideoStatus.setImageResource(R.drawable.bigicon_uploading);
            tvVideoDes.setText(getString(R.string.transcoding));
        } else if (isUploadding == 2) {//正在上传视频
            llVideoDes.setVisibility(View.VISIBLE);
            tvLine1.setVisibility(View.VISIBLE);
            tvLine2.setVisibility(View.GONE);
            tvUploadMedia.setEnabled(false);
            tvVideoStatus.setVisibility(View.GONE);
            tvUploadMedia.setVisibility(View.VISIBLE);
            imageVideoStatus.setImageResource(R.drawable.bigicon_upload);
            tvVideoDes.setText(getString(R.string.text_uploading_video));
        } else {
            // A non-empty URL means a video already exists: show the player thumbnail with
            // re-upload and delete actions, and hide the player's own back and start buttons so
            // taps go to the listeners set below.
            if (!TextUtils.isEmpty(videoUrl)) {
                llVideoDes.setVisibility(View.GONE);
                videoplayer.setVisibility(View.VISIBLE);
                tvUploadMedia.setVisibility(View.VISIBLE);
                tvDeleteMedia.setVisibility(View.VISIBLE);
                tvLine1.setVisibility(View.VISIBLE);
                tvLine2.setVisibility(View.VISIBLE);
                // 判断是否审核
                if (!isVideoCertify) {
                    tvVideoStatus.setVisibility(View.VISIBLE);
                } else {
                    tvVideoStatus.setVisibility(View.GONE);
                }
                tvUploadMedia.setEnabled(true);
                tvUploadMedia.setText("重新上传");
                tvDeleteMedia.setVisibility(View.VISIBLE);
                imageAction.setVisibility(View.VISIBLE);
                videoplayer.ivBack.setVisibility(View.GONE);
                videoplayer.ivStart.setVisibility(View.GONE);
                //设置视频入口的缩略图
                videoplayer.ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Draws a frame from the remote video into the thumbnail at 800 by 640.
                BitmapMediaUtils.showVideoFrame(videoplayer.ivThumb, videoUrl, 800, 640);
            } else {
                // No video yet: show the placeholder film icon, the description text and the
                // upload label.
                tvVideoStatus.setVisibility(View.GONE);
                llVideoDes.setVisibility(View.VISIBLE);
                tvUploadMedia.setVisibility(View.VISIBLE);
                tvLine1.setVisibility(View.VISIBLE);
                tvUploadMedia.setText(getString(R.string.text_upload_video));
                imageVideoStatus.setImageResource(R.drawable.bigicon_film);
                tvVideoDes.setText(getString(R.string.video_des));
            }
        }

        // Tapping the thumbnail plays the video full screen, but first checks the network type: 0
        // asks the user to open network settings, values from 1 to 3 ask for confirmation because
        // the connection is not wifi, and 4 or higher plays straight away.
        videoplayer.ivThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View V) {
                int netWorkType = NetworkUtils.getNetWorkType(CourseVideUploadActivity.this);
                if (netWorkType == 0) {
                    showAdialog();
                } else if (netWorkType < 4) {
                    showAdialogIsWifi();
                } else {
                    JCFullScreenActivity.toActivity(CourseVideUploadActivity.this, videoUrl, JCVideoPlayerStandard.class, "");
                }

            }
        });
        // The overlay action image uses the same network check and full-screen playback as the
        // thumbnail.
        imageAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int netWorkType = NetworkUtils.getNetWorkType(CourseVideUploadActivity.this);
                if (netWorkType == 0) {
                    showAdialog();
                } else if (netWorkType < 4) {
                    showAdialogIsWifi();
                } else {
                    JCFullScreenActivity.toActivity(CourseVideUploadActivity.this, videoUrl, JCVideoPlayerStandard.class, "");
                }
            }
        });

        // The status image starts a pick only while the button shows the literal upload label;
        // during transcoding, uploading or when it reads re-upload, taps do nothing.
        imageVideoStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("上传视频".equals(tvUploadMedia.getText().toString())) {
                    int netWorkType = NetworkUtils.getNetWorkType(CourseVideUploadActivity.this);
                    if (netWorkType == 0) {
                        showAdialog();
                    } else if (netWorkType < 4) {
                        showAdialogIsUpload();
                    } else {
                        chooseVideo();
                    }
                }
            }
        });
    }

    /**
     * Remote interface of the upload service, set in onServiceConnected and cleared in
     * onServiceDisconnected; calls made before the connection completes find it null.
     */
    private IUploadMedia iUploadMedia;
    private UploadMediaConnection conn = new UploadMediaConnection();

    /**
     * Confirms a non-wifi upload; only the positive button goes on to chooseVideo.
     */
    private void showAdialogIsUpload() {
        new AlertDialog.Builder(this).setMessage("您当前还不是wifi环境，确定要上传吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chooseVideo();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Confirms non-wifi playback; the positive button opens the same full-screen player as the
     * wifi path.
     */
    private void showAdialogIsWifi() {
        new AlertDialog.Builder(this).setMessage("您当前还不是wifi环境，确定要播放吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JCFullScreenActivity.toActivity(CourseVideUploadActivity.this, videoUrl, JCVideoPlayerStandard.class, "");
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Shown when there is no network; the positive button opens the system settings screen through
     * the settings intent action.
     */
    private void showAdialog() {
        new AlertDialog.Builder(this).setMessage("您当前还没有网络，确定打开网络！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent mIntent = new Intent("android.settings.SETTINGS");
                        startActivity(mIntent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Unbinds from the service and removes the callback so the service stops calling back into
     * this screen's views after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(conn);
        try {
            if (iUploadMedia != null) {
                iUploadMedia.unRegisterListener(mCallback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the launch extras and starts the upload service before binding to it, so the service
     * is started and not only bound, and the course id reaches it through the intent.
     */
    @Override
    protected void initDate() {
        super.initDate();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoUrl = bundle.getString("videoUrl");
            courseId = bundle.getString("courseId");
            isVideoCertify = bundle.getBoolean("isVideoCertify");
            // A missing extra gives 0, which initView treats as the idle layout.
            isUploadding = bundle.getInt("isUploadding");
        }
        Intent intent = new Intent(this, AidlCourseUploadService.class);
        intent.putExtra("courseId", courseId);
        startService(intent);
        // The bind is asynchronous; iUploadMedia becomes usable only once
        // UploadMediaConnection.onServiceConnected runs.
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_media_upload;
    }

    /**
     * Butter Knife click handler for the upload and delete buttons. The status image id is bound
     * here but has no case, so its taps are handled only by the listener set in initView.
     */
    @OnClick({R.id.tv_upload_media, R.id.tv_delete_media, R.id.image_video_status})
    public void onClick(View view) {
        switch (view.getId()) {
            // Same network gate as playback: 0 asks to open settings, 1 to 3 asks to confirm a
            // non-wifi upload, 4 or higher opens the picker directly.
            case R.id.tv_upload_media: {//上传视频
                int netWorkType = NetworkUtils.getNetWorkType(this);
                if (netWorkType == 0) {
                    showAdialog();
                } else if (netWorkType < 4) {
                    showAdialogIsUpload();
                } else {
                    chooseVideo();
                }
            }
            break;
            case R.id.tv_delete_media: {//删除视频
                showMydialog();
            }
            break;
        }
    }

    /**
     * Asks before removing the course video; on confirm both URLs are emptied and sent to the
     * server, which is how deletion is expressed.
     */
    private void showMydialog() {
        new AlertDialog.Builder(this).setMessage("确定要删除这个课程介绍吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        videoUrl = "";
                        videoImageUrl = "";
                        uploadMeidaAndImage();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Opens the video grid in single-select mode; request code 300 is the one onActivityResult
     * checks for.
     */
    private void chooseVideo() {
        videoPicker.setMultiMode(false);
        Intent i1 = new Intent(this, VideoGridActivity.class);
        startActivityForResult(i1, 300);
    }

    /**
     * Handles the picker's result: only result code 1003 with request code 300 is acted on, and
     * only the first selected video is used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1003) {

            if (data != null && requestCode == 300) {
                // The picker returns its selection as a serializable list under this key.
                ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra("extra_result_items");
                if (!videos.isEmpty()) {
                    final VideoItem videoItem = videos.get(0);
                    // 先删除之前压缩的视频
                    File file = new File(CourseVideUploadActivity.currentOutputVideoPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    // Length limit in milliseconds, 60 * 1000 = 60000. A 75000 ms clip is rejected
                    // here; a clip with unknown length (0) is measured below first.
                    if (videoItem.timeLong > 60 * 1000) {
                        ToastUtils.showToast("上传视频要小于60秒，请重新选择");
                    } else {
                        // The picker can report 0 when it has no duration, so the file is read
                        // with MediaMetadataRetriever; a missing duration stays 0.
                        if (videoItem.timeLong == 0) {
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            mmr.setDataSource(videoItem.path);
                            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            try {
                                mmr.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            videoItem.timeLong = duration == null ? 0 : Long.valueOf(duration);
                        }
                        // Exclusive bounds: 45000 ms passes, exactly 60000 ms passed the first
                        // check but fails here, and a still-zero duration also fails, so both get
                        // the same too-long message.
                        if (videoItem.timeLong > 0 && videoItem.timeLong < 60 * 1000) {
                            currentInputVideoPath = videoItem.path;
                            // ffmpeg-style arguments: -y overwrites the fixed output file, video
                            // is re-encoded with libx264 at the ultrafast preset and CRF 28, audio
                            // as AAC at 44100 Hz, two channels, 32k bitrate, at 29.97 frames per
                            // second.
                            cmd = "-y -i " + currentInputVideoPath + " -strict -2 -vcodec libx264 -preset ultrafast -crf 28 -acodec aac -ar 44100 -r 29.97 -ac 2 -b:a 32k " + currentOutputVideoPath;
                            // Switches to the transcoding layout at once, before the service
                            // reports anything, and disables the button so another pick cannot
                            // start.
                            videoplayer.setVisibility(View.GONE);
                            tvUploadMedia.setEnabled(false);
                            tvUploadMedia.setTextColor(UIUtil.getColor(R.color.text_55));
                            tvUploadMedia.setText("压缩中....请稍后");
                            tvVideoStatus.setVisibility(View.GONE);
                            tvDeleteMedia.setVisibility(View.GONE);
                            videoplayer.ivBack.setVisibility(View.GONE);
                            videoplayer.ivStart.setVisibility(View.GONE);
                            imageAction.setVisibility(View.GONE);
                            llVideoDes.setVisibility(View.VISIBLE);
                            tvVideoDes.setText(getString(R.string.transcoding));
                            imageVideoStatus.setImageResource(R.drawable.bigicon_uploading);
                            try {
                                // Compression runs in the service, which reports through
                                // mCallback; this needs the service to be connected, because
                                // iUploadMedia is set only in onServiceConnected.
                                iUploadMedia.execCommand(cmd);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showToast("上传视频要小于60秒，请重新选择");
                        }
                    }
                } else {
                    ToastUtils.showToast("请选择要上传的视频");
                }
            } else {
                ToastUtils.showToast("no data");
            }
        }
    }

    /**
     * Local compression path: clears the fixed output file, runs the command in mCompressor, and
     * on success goes on to the thumbnail upload; failure is not reported to the user, and
     * progress callbacks only refresh the transcoding labels.
     */
    private void execCommand(String cmd) {
        // 先删除之前压缩的视频
        File mFile = new File(currentOutputVideoPath);
        if (mFile.exists()) {
            mFile.delete();
        }
        mCompressor.execCommand(cmd, new CompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onExecSuccess(String message) {
                Log.d("out---\n", currentInputVideoPath);
                Log.d("out---\n", currentOutputVideoPath);
                // The thumbnail is taken from the compressed output, so it is read only after the
                // command succeeds.
                uploadImage();
            }

            @Override
            public void onExecFail(String reason) {
            }

            @Override
            public void onExecProgress(String message) {
                imageVideoStatus.setImageResource(R.drawable.bigicon_uploading);
                tvVideoDes.setText(getString(R.string.transcoding));
                tvUploadMedia.setText("转码中...请稍后");
            }
        });
    }

    /**
     * Saves a thumbnail of the compressed video to the gallery, posts it as a multipart request,
     * keeps the first returned URL as videoImageUrl and then tells the service to start the video
     * upload. With no network nothing is sent and the upload does not start.
     */
    private void uploadImage() {//生成视频缩略图并上传
        File file = ScreenShotUtils.saveImageToGalleryReturnFile(CourseVideUploadActivity.this, BitmapMediaUtils.getLocalVideoThumbnail(currentOutputVideoPath));
        if (NetworkUtils.isNetworkConnected(CourseVideUploadActivity.this)) {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("token", StudyApplication.getToken());
            MultipartRequest request = new MultipartRequest(Config.fileUpload,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtils.showToast(error.getMessage());
                        }
                    }, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    TeacherImage teacherImage = JsonUtil.fromJsonToObj(response, TeacherImage.class);
                    // The service upload starts whether or not the thumbnail result reported
                    // success; in that case videoImageUrl keeps its previous value.
                    if (teacherImage.isIsSuccess()) {
                        List<String> data = teacherImage.getData();
                        if (data != null) {
                            videoImageUrl = data.get(0);
                        }
                    }
                    try {
                        iUploadMedia.upload();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }, "", file, new HashMap<String, String>());
            // Volley retry policy: 7500 ms timeout, zero retries, backoff multiplier 1.0, so one
            // slow response ends in the error toast.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
            QuackVolley.getRequestQueue().add(request);
        }
    }

    /**
     * Uploads a video file directly over OkHttp under the form field mFile, then saves the first
     * returned URL to the course through uploadMeidaAndImage; errors are ignored and an empty
     * result leaves videoUrl unchanged.
     */
    private void uploadMedia(String path) {
        long times = System.currentTimeMillis();
        // The file name is the current time in milliseconds plus .mp4, for example 12345.mp4.
        String fileName = times + ".mp4";
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", StudyApplication.getToken());
        OkHttpUtils.post().addFile("mFile", fileName, new File(path)).url(Config.upload_media)
                .params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                UploadMeidaEntity uploadMeidaEntity = JSONObject.parseObject(response, UploadMeidaEntity.class);
                List<String> data = uploadMeidaEntity.getData();
                if (data != null && !data.isEmpty()) {
                    String urlMp4 = data.get(0);
                    videoUrl = urlMp4;
                    if (!TextUtils.isEmpty(videoUrl)) {
                        uploadMeidaAndImage();
                    }
                }
            }

            // Progress runs from 0 to 1. For total 5000000 bytes at 0.5 this shows 50.0%, 2500.0K
            // / and 5.0M; sizes divide by 1000, not 1024.
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                DecimalFormat df = new DecimalFormat(".0");
                tvProgress.setText(progress * 100 + "%");
                tvProgressSize.setText(df.format(total * progress / 1000) + "K / ");
                tvTotel.setText(df.format(total / 1000f / 1000f) + "M");
            }
        });
    }

    /**
     * Sends the course id with the current video and thumbnail URLs to the server; deletion sends
     * both as empty strings. On success, whichever caller triggered it, the screen returns to the
     * empty upload layout and StateEvent and InReviewEvent tell other screens to refresh.
     */
    private void uploadMeidaAndImage() {
        TeacherUtil.getInstance().postCourseMediaAndImage(courseId, videoUrl, videoImageUrl, new RequestInterface(this) {
            @Override
            public void onSuccessfullyListener(String result) {
                EventBus.getDefault().post(new StateEvent());
                EventBus.getDefault().post(new InReviewEvent());
                llVideoDes.setVisibility(View.VISIBLE);
                tvDeleteMedia.setVisibility(View.GONE);
                videoplayer.setVisibility(View.GONE);
                tvVideoStatus.setVisibility(View.GONE);
                imageAction.setVisibility(View.GONE);
                imageVideoStatus.setImageResource(R.drawable.bigicon_film);
                tvVideoDes.setText(getString(R.string.video_des));
                tvUploadMedia.setText(getString(R.string.text_upload_video));
                tvLine2.setVisibility(View.GONE);
            }

            @Override
            public void onErrorListener(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * Stops any playing video when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * 关闭当前界面
     */
    private void backMine() {
        finish();
    }

    /**
     * Receives the service's progress calls after registration in onServiceConnected. The expected
     * order is compression, upload progress, onPlayerCompletion with the final URL, then
     * onUploadAllCompletion, which draws the thumbnail from that URL.
     */
    private UplaodAidlCallback mCallback = new UplaodAidlCallback.Stub() {

        // Upload preparation: switches to the uploading icon and description with the uploading
        // label.
        @Override
        public void onPreparedStart() throws RemoteException {
            llVideoDes.setVisibility(View.VISIBLE);
            videoplayer.setVisibility(View.GONE);
            imageVideoStatus.setImageResource(R.drawable.bigicon_upload);
            tvVideoDes.setText(getString(R.string.text_uploading_video));
            tvUploadMedia.setText("上传中");
        }

        @Override
        public void onPreparedFinish() throws RemoteException {
            videoplayer.setVisibility(View.GONE);
            imageVideoStatus.setImageResource(R.drawable.bigicon_upload);
            tvVideoDes.setText(getString(R.string.text_uploading_video));
            tvUploadMedia.setText("上传中");
        }

        @Override
        public void onExecCommandFinish() throws RemoteException {

        }

        // Compression is running: posts state 1, the same code initView reads from the
        // isUploadding extra for transcoding, and hides the player, delete and status views.
        @Override
        public void onExecCommanding() throws RemoteException {
            EventBus.getDefault().post(new CourseVideoUploadStateEvent(1));
            videoplayer.setVisibility(View.GONE);
            llVideoDes.setVisibility(View.VISIBLE);
            tvDeleteMedia.setVisibility(View.GONE);
            tvVideoStatus.setVisibility(View.GONE);
            imageAction.setVisibility(View.GONE);
            imageVideoStatus.setImageResource(R.drawable.bigicon_uploading);
            tvVideoDes.setText(getString(R.string.transcoding));
            tvUploadMedia.setText("压缩中...请稍后");
            tvLine2.setVisibility(View.GONE);
        }

        // Posts state 2, matching initView's uploading value, on every progress call, and shows
        // the three progress labels.
        @Override
        public void onPlayerProgress(float progress, long total) throws RemoteException {
            EventBus.getDefault().post(new CourseVideoUploadStateEvent(2));
            videoplayer.setVisibility(View.GONE);
            tvUploadMedia.setText("上传中");
            tvProgress.setVisibility(View.VISIBLE);
            tvProgressSize.setVisibility(View.VISIBLE);
            tvTotel.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat(".0");
            // Percent is truncated to an int: 0.505 gives 50%. For total 5000000 at 0.5 the size
            // reads 2.5M / 5.0M; because the ".0" pattern has no required integer digit, a total
            // of 300000 shows as .3M.
            tvProgress.setText(((int) (progress * 100)) + "%");
            tvProgressSize.setText(df.format(total * progress / 1000 / 1000) + "M / ");
            tvTotel.setText(df.format(total / 1000f / 1000f) + "M");

            // The cast is 1 only once progress reaches 1.0 (0.999 truncates to 0); then the
            // progress labels are hidden and cleared while the server finishes.
            if ((int) (progress) == 1) {
                tvProgress.setVisibility(View.GONE);
                tvProgressSize.setVisibility(View.GONE);
                tvTotel.setVisibility(View.GONE);
                tvProgress.setText("");
                tvProgressSize.setText(" ");
                tvTotel.setText("");
                imageVideoStatus.setImageResource(R.drawable.bigicon_upload);
                tvVideoDes.setText(getString(R.string.text_uploading_video));
                tvUploadMedia.setText("上传中");
            }
        }

        // Final state: posts the refresh events and state 3, re-enables the button as re-upload,
        // and shows the new video's thumbnail at 600 by 480, using the videoUrl set by
        // onPlayerCompletion.
        @Override
        public void onUploadAllCompletion() throws RemoteException {//上传完成
            tvUploadMedia.setText("重新上传");
            EventBus.getDefault().post(new StateEvent());
            EventBus.getDefault().post(new CourseVideoUploadStateEvent(3));
            EventBus.getDefault().post(new InReviewEvent());
            tvUploadMedia.setEnabled(true);
            tvLine2.setVisibility(View.VISIBLE);
            tvDeleteMedia.setVisibility(View.VISIBLE);
            tvVideoStatus.setVisibility(View.VISIBLE);
            tvDeleteMedia.setVisibility(View.VISIBLE);
            llVideoDes.setVisibility(View.GONE);
            videoplayer.setVisibility(View.VISIBLE);
            //设置视频入口的缩略图
            imageAction.setVisibility(View.VISIBLE);
            videoplayer.ivBack.setVisibility(View.GONE);
            videoplayer.ivStart.setVisibility(View.GONE);
            videoplayer.ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapMediaUtils.showVideoFrame(videoplayer.ivThumb, videoUrl, 600, 480);
        }

        // Stores the uploaded video's URL from the service; onUploadAllCompletion depends on this
        // having run first.
        @Override
        public void onPlayerCompletion(String data) throws RemoteException {
            tvUploadMedia.setText("上传中");
            videoUrl = data;
        }
    };

    /**
     * Links the activity to the upload service: on connect it wraps the binder and registers
     * mCallback, so progress calls only arrive after this point.
     */
    public final class UploadMediaConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            iUploadMedia = IUploadMedia.Stub.asInterface(service);
            try {
                iUploadMedia.registerListener(mCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect the interface is dropped, and calls through it such as the one in
            // onActivityResult find it null until a reconnect.
            iUploadMedia = null;
        }
    }

    /**
     * Launch state from the isUploadding extra: 1 while transcoding, 2 while uploading, anything
     * else the idle layout.
     */
    private int isUploadding = 0;

    /**
     * Back press and the title bar's back button both just finish the screen; an upload running in
     * the service is left to it.
     */
    @Override
    public void onBackPressed() {
        backMine();
    }
}
