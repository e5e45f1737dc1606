/*
 * Lets a teacher pick a short local video, compress it and upload it as a self-introduction, or
 * delete the current one, while a started and bound service does the long-running work. initDate
 * reads the incoming video URL and upload stage from the extras, and initView turns them into one
 * of four screen states: transcoding, uploading, an existing video, or empty. Once a pick passes
 * the duration check, the compression command goes to the service through IUploadMedia, and the
 * service reports each stage back through mCallback, which updates the views and flagExcomment.
 * When the screen closes, flagExcomment is posted in a VideoUploadStateEvent so the previous
 * screen learns the last stage reached.
 */
package com.belranix.studyhometeacher.activity.media;

import android.content.ComponentName;
import android.content.Context;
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
import com.android.volley.VolleyError;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.IUploadMedia;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.UplaodAidlCallback;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.entity.UploadMeidaEntity;
import com.belranix.studyhometeacher.event.RefreshSettingEvent;
import com.belranix.studyhometeacher.event.VideoUploadStateEvent;
import com.belranix.studyhometeacher.model.MultipartRequest;
import com.belranix.studyhometeacher.model.TeacherImage;
import com.belranix.studyhometeacher.request.callback.RequestInterface;
import com.belranix.studyhometeacher.request.compressmedia.CompressListener;
import com.belranix.studyhometeacher.request.compressmedia.Compressor;
import com.belranix.studyhometeacher.request.compressmedia.InitListener;
import com.belranix.studyhometeacher.request.util.TeacherUtil;
import com.belranix.studyhometeacher.sevice.AidlUploadService;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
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
 * 视频上传界面
 * <p/>
 * 自定义压缩的界面
 */
public class MediaUploadActivity extends NewBaseActivity {

    /**
     * Fixed compression target shared by every run; it is deleted when each new pick arrives and
     * is also the file whose frame becomes the thumbnail in uploadImage.
     */
    public static final String currentOutputVideoPath = Environment.getExternalStorageDirectory() + "/DCIM/movie/out.mp4";
    /**
     * Only the player is injected through Bind; the views declared below it are looked up by id in
     * initView, so they stay null until initView runs.
     */
    @Bind(R.id.videoplayer)
    JCVideoPlayerStandard videoplayer;
    TextView tvUploadMedia;
    TextView tvDeleteMedia;
    TextView tvProgress;
    TextView tvProgressSize;
    TextView tvTotel;
    TextView tvLine1;
    TextView tvLine2;
    TextView tvVideoStatus;
    TextView tvAddVideo;
    TextView tvVideoDes;
    ImageView imageVideoStatus;
    /**
     * Path of the picked source video, set only once a pick passes the duration check.
     */
    private String currentInputVideoPath;
    private Compressor mCompressor;
    private VideoPicker videoPicker;
    private ImageView imageAction;
    private boolean isVideoCertify;
    /**
     * Last compression command built in onActivityResult and handed to the service.
     */
    private String cmd;
    /**
     * URL of the current video; emptied by a delete and replaced by the service in
     * onPlayerCompletion, and every play action on this screen plays whatever it holds.
     */
    private String videoUrl;
    /**
     * Thumbnail URL posted together with videoUrl; set from the first URL of a successful image
     * upload and emptied by a delete.
     */
    private String videoImageUrl;
    LinearLayout llVideoDes;
    /**
     * The same connection object is used to bind in onStart and to unbind in onDestroy.
     */
    private UploadMediaConnection conn = new UploadMediaConnection();
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected, so calls through
     * it depend on the binding having completed.
     */
    private IUploadMedia iUploadMedia;
    /**
     * Stage passed in by the caller: 1 shows transcoding, 2 shows uploading, and any other value
     * falls through to the videoUrl check; a missing extra reads as 0.
     */
    private int isUploadding = 0;
    /**
     * Stage this screen reports when closed: 0 nothing started, 1 compressing, 2 uploading, 3
     * finished; set by onActivityResult and the service callbacks, and overwritten by any
     * VideoUploadStateEvent this screen receives.
     */
    private int flagExcomment;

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
        tvAddVideo = (TextView) findViewById(R.id.tv_add_video);
        tvVideoDes = (TextView) findViewById(R.id.tv_video_des);
        imageVideoStatus = (ImageView) findViewById(R.id.image_video_status);
        imageAction = (ImageView) findViewById(R.id.image_action);
        llVideoDes = (LinearLayout) findViewById(R.id.ll_video_stutas);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorAccent);
        getSupportActionBar().hide();
        initBar();
        insureBar.setTitle(getString(R.string.media_introduce));
        insureBar.getBack().setOnClickListener(v -> backMine());
        // chooseVideo configures this picker instance before the picker screen opens.
        videoPicker = VideoPicker.getInstance();

        // The compressor's binary is loaded up front for execCommand; both outcomes are only
        // logged, so a failed load shows nothing on screen.
        mCompressor = new Compressor(this);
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
        //绑定服务之前执行命令从主页面跳过来显示进度
        if (isUploadding == 1) {
            // States 1 and 2 come from the extras that initDate reads, so they only appear if
            // initDate has run first; the upload button stays visible but disabled, so no second
            // pick can start while the service is busy.
            tvUploadMedia.setEnabled(false);
            llVideoDes.setVisibility(View.VISIBLE);
            tvAddVideo.setVisibility(View.GONE);
            tvLine1.setVisibility(View.VISIBLE);
            tvLine2.setVisibility(View.GONE);
            tvUploadMedia.setVisibility(View.VISIBLE);
            imageVideoStatus.setImageResource(R.drawable.bigicon_uploading);
            tvVideoDes.setText(getString(R.string.transcoding));

        } else if (isUploadding == 2) {
            tvUploadMedia.setEnabled(false);
            llVideoDes.setVisibility(View.VISIBLE);
            tvAddVideo.setVisibility(View.GONE);
            tvLine1.setVisibility(View.VISIBLE);
            tvLine2.setVisibility(View.GONE);
            tvUploadMedia.setVisibility(View.VISIBLE);
            imageVideoStatus.setImageResource(R.drawable.bigicon_upload);
            tvVideoDes.setText(getString(R.string.text_uploading_video));
        } else if (!TextUtils.isEmpty(videoUrl)) {
            llVideoDes.setVisibility(View.GONE);
            tvAddVideo.setVisibility(View.GONE);
            videoplayer.setVisibility(View.VISIBLE);
            tvUploadMedia.setVisibility(View.VISIBLE);
            tvDeleteMedia.setVisibility(View.VISIBLE);
            tvLine1.setVisibility(View.VISIBLE);
            tvLine2.setVisibility(View.VISIBLE);
            if (!isVideoCertify) {
                tvVideoStatus.setVisibility(View.VISIBLE);
            } else {
                tvVideoStatus.setVisibility(View.GONE);
            }
            tvUploadMedia.setEnabled(true);
            tvUploadMedia.setText("重新上传");
            tvDeleteMedia.setVisibility(View.VISIBLE);
            imageAction.setVisibility(View.VISIBLE);

            // Hiding the player's own back and start buttons leaves the thumbnail and imageAction
            // as the only ways to play, and both go through the network check below.
            videoplayer.ivBack.setVisibility(View.GONE);
            videoplayer.ivStart.setVisibility(View.GONE);

            videoplayer.ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The frame comes from videoUrl at 800 by 640 here, while onUploadAllCompletion
            // requests 600 by 480.
            BitmapMediaUtils.showVideoFrame(videoplayer.ivThumb, videoUrl, 800, 640);
        } else {
            llVideoDes.setVisibility(View.VISIBLE);
            tvAddVideo.setVisibility(View.VISIBLE);
            tvVideoStatus.setVisibility(View.GONE);
            imageVideoStatus.setImageResource(R.drawable.bigicon_film);
            tvVideoDes.setText(getString(R.string.video_des));
        }

        // The thumbnail and imageAction share one gate: no network opens the settings prompt, a
        // type below 4 asks first, and any other type plays videoUrl full screen.
        videoplayer.ivThumb.setOnClickListener(v -> {
            int netWorkType = NetworkUtils.getNetWorkType(this);
            if (netWorkType == 0) {
                //没有网络
                showAdialog();
            } else if (netWorkType < 4) {
                //不是wifi环境弹出弹框显示是否
                showAdialogIsWifi();
            } else {
                //wifi环境下播放
                JCFullScreenActivity.toActivity(this, videoUrl, JCVideoPlayerStandard.class, "");
            }
        });

        imageAction.setOnClickListener(v -> {
            int netWorkType = NetworkUtils.getNetWorkType(this);
            if (netWorkType == 0) {
                //没有网络
                showAdialog();
            } else if (netWorkType < 4) {
                //不是wifi环境弹出弹框显示是否
                showAdialogIsWifi();
            } else {
                //wifi环境下播放
                JCFullScreenActivity.toActivity(this, videoUrl, JCVideoPlayerStandard.class, "");
            }
        });


        imageVideoStatus.setOnClickListener(v -> {
            // The big icon only starts a pick in the empty state, when tvAddVideo is shown; while
            // transcoding, uploading or showing a video, tapping it does nothing.
            if (tvAddVideo.getVisibility() == View.VISIBLE) {
                int netWorkType = NetworkUtils.getNetWorkType(this);
                if (netWorkType == 0) {
                    //没有网络
                    showAdialog();
                } else if (netWorkType < 4) {
                    //不是wifi环境弹出弹框显示是否
                    showAdialogIsUpload();
                } else {
                    //wifi环境下选择视频
                    chooseVideo();
                }
            }
        });
    }

    /**
     * Confirms a pick on a non-wifi connection; only the positive button goes on to chooseVideo.
     */
    private void showAdialogIsUpload() {
        new AlertDialog.Builder(this).setMessage("您当前还不是wifi环境，确定要上传吗？").setPositiveButton("确定", (dialog, which) -> {
            chooseVideo();
            dialog.dismiss();
        }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * 不是wifi环境弹出弹框显示是否
     */
    private void showAdialogIsWifi() {
        // Playback on a non-wifi connection starts only after the user accepts.
        new AlertDialog.Builder(this).setMessage("您当前还不是wifi环境，确定要播放吗？").setPositiveButton("确定", (dialog, which) -> {
            JCFullScreenActivity.toActivity(this, videoUrl, JCVideoPlayerStandard.class, "");
            dialog.dismiss();
        }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
    }


    /**
     * 没有图形网络弹出弹框设置手机网络
     */
    private void showAdialog() {
        new AlertDialog.Builder(this).setMessage("您当前还没有网络，确定打开网络！").setPositiveButton("确定", (dialog, which) -> {
            // The "android.settings.SETTINGS" action opens the system settings screen so the user
            // can turn a network on; nothing is rechecked on return.
            Intent mIntent = new Intent("android.settings.SETTINGS");
            startActivity(mIntent);
            dialog.dismiss();
        }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
    }


    /**
     * 逻辑关闭该界面
     */
    private void backMine() {
        // Tells the previous screen which stage was reached before this one closes; the title-bar
        // back arrow and the system back key both come through here.
        EventBus.getDefault().post(new VideoUploadStateEvent(flagExcomment));
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //开启绑定服务
        Intent intent = new Intent(this, AidlUploadService.class);
        //开启服务
        startService(intent);
        // Starting the service before binding keeps it running after onDestroy unbinds, so an
        // upload in progress carries on once this screen is gone and can be shown again through
        // the isUploadding extra; BIND_AUTO_CREATE creates the service if needed, and the proxy
        // arrives later in onServiceConnected.
        bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑服务
        unbindService(conn);
        //解除回调
        if (iUploadMedia != null) {
            // The check skips unregistering when the service never connected or was lost;
            // unbindService does not call onServiceDisconnected, so the proxy is still held at
            // this point.
            try {
                iUploadMedia.unRegisterListener(mCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initDate() {
        super.initDate();
        // Bundle getters give false and 0 for absent keys, so a launch without extras shows the
        // empty state or, with a videoUrl, the existing-video state.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoUrl = bundle.getString("videoUrl");
            isVideoCertify = bundle.getBoolean("isVideoCertify");
            isUploadding = bundle.getInt("isUploadding");
        }
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_media_upload;
    }

    /**
     * Add and re-upload share one path, gated by network type in the same way as the big icon;
     * delete asks for confirmation first.
     */
    @OnClick({R.id.tv_add_video, R.id.tv_upload_media, R.id.tv_delete_media})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_video:
            case R.id.tv_upload_media:
                int netWorkType = NetworkUtils.getNetWorkType(this);
                if (netWorkType == 0) {
                    //没有网络
                    showAdialog();
                } else if (netWorkType < 4) {
                    //不是wifi环境弹出弹框显示是否
                    showAdialogIsUpload();
                } else {
                    //wifi环境下选择视频
                    chooseVideo();
                }

                break;
            case R.id.tv_delete_media:
                showMydialog();
                break;
        }
    }

    private void showMydialog() {
        new AlertDialog.Builder(this).setMessage("确定要删除这个自我介绍吗？").setPositiveButton("删除", (dialog, which) -> {
            // Deleting posts empty strings for both URLs through uploadMeidaAndImage, whose
            // success handler returns the screen to the empty state; cancel leaves everything as
            // it was.
            videoUrl = "";
            videoImageUrl = "";
            uploadMeidaAndImage();
            dialog.dismiss();
        }).setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
    }

    private void chooseVideo() {
        /**
         * 单选选择视频
         */
        videoPicker.setMultiMode(false);
        // setMultiMode(false) is applied before launch, so onActivityResult only needs the first
        // returned item.
        Intent intent = new Intent(this, VideoGridActivity.class);
        // Request code 300 is what onActivityResult checks for.
        startActivityForResult(intent, 300);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1003 is the picker's result code; any other result code, a cancel included, is ignored
        // without a message.
        if (resultCode == 1003) {
            //本地视频选择的返回码
            if (data != null && requestCode == 300) {
                // Only the first item is used; an empty list gets the prompt to choose a video.
                ArrayList<VideoItem> videos = (ArrayList<VideoItem>) data.getSerializableExtra("extra_result_items");
                if (!videos.isEmpty()) {
                    VideoItem videoItem = videos.get(0);

                    // The old output is removed as soon as a pick arrives, even if the pick is
                    // then rejected for its length.
                    File file = new File(currentOutputVideoPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    // Lengths are in milliseconds. A known length over 60000 is rejected at once,
                    // while 0 means the picker had no length, so it is read from the file below.
                    if (videoItem.timeLong > 60 * 1000) {
                        ToastUtils.showToast("上传视频要小于60秒，请重新选择");
                    } else {
                        if (videoItem.timeLong == 0) {
                            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                            mmr.setDataSource(videoItem.path);
                            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            try {
                                mmr.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // METADATA_KEY_DURATION is returned as a string of milliseconds, for
                            // example "42000" for 42 s; a file without one counts as 0.
                            videoItem.timeLong = duration == null ? 0 : Long.valueOf(duration);
                        }

                        // Only 0 < length < 60000 passes: 45000 is accepted, while exactly 60000,
                        // or a file whose length still reads 0, gets the same rejection toast.
                        if (videoItem.timeLong > 0 && videoItem.timeLong < 60 * 1000) {
                            currentInputVideoPath = videoItem.path;
                            // The options overwrite the output, encode video as H.264 with libx264
                            // at the ultrafast preset, CRF 28 and 29.97 frames per second, and
                            // audio as stereo AAC at 44100 Hz and 32 kbit/s, writing to
                            // currentOutputVideoPath.
                            cmd = "-y -i " + currentInputVideoPath + " -strict -2 -vcodec libx264 -preset ultrafast -crf 28 -acodec aac -ar 44100 -r 29.97 -ac 2 -b:a 32k " + currentOutputVideoPath;
                            // The screen switches to the transcoding state at once, before the
                            // service's first callback, with the upload button disabled and
                            // greyed.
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
                            // Stage 1 is set here as well, so leaving while waiting for the
                            // service still reports compression as started.
                            flagExcomment = 1;
                            try {
                                // The bound service, not the local Compressor, runs the command
                                // here and then reports back through mCallback.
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
     * Compresses locally through mCompressor instead of the service: on success it uploads the
     * thumbnail, which in turn asks the service to upload the video; the start and failure
     * callbacks do nothing.
     */
    private void execCommand(String cmd) {
        // Cleared so the command writes a fresh file.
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
                uploadImage();
            }

            @Override
            public void onExecFail(String reason) {

            }

            @Override
            public void onExecProgress(String message) {
                // Each progress message only re-sets the transcoding texts; the message content
                // itself is not shown.
                imageVideoStatus.setImageResource(R.drawable.bigicon_uploading);
                tvVideoDes.setText(getString(R.string.transcoding));
                tvUploadMedia.setText("转码中...请稍后");
            }
        });
    }

    /**
     * Saves a frame of the compressed output as an image file and uploads it; with no network
     * connection nothing is sent and the video upload is not started from here.
     */
    private void uploadImage() {
        //上传视频缩略图
        File file = ScreenShotUtils.saveImageToGalleryReturnFile(this, BitmapMediaUtils.getLocalVideoThumbnail(currentOutputVideoPath));
        if (NetworkUtils.isNetworkConnected(this)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("token", StudyApplication.getToken());
            // A Volley error only shows a toast and ends the chain, while any response, successful
            // or not, goes on to start the video upload; a response without success keeps the
            // previous videoImageUrl.
            MultipartRequest request = new MultipartRequest(Config.fileUpload, (VolleyError error) -> ToastUtils.showToast(error.getMessage()), (String response) -> {
                TeacherImage teacherImage = JsonUtil.fromJsonToObj(response, TeacherImage.class);
                if (teacherImage.isIsSuccess()) {
                    List<String> data = teacherImage.getData();
                    if (data != null) {
                        videoImageUrl = data.get(0);
                    }
                }
                //上传视频
                try {
                    iUploadMedia.upload();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }, "", file, new HashMap<>());
            //设置请求超时
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
            // The request goes out with one attempt and a 7500 ms timeout, since the policy above
            // allows zero retries with a backoff multiplier of 1.
            QuackVolley.getRequestQueue().add(request);
        }
    }

    /**
     * 视频上传
     *
     * @param path
     */
    private void uploadMedia(String path) {
        // The server file name is the current time in milliseconds followed by ".mp4".
        String fileName = System.currentTimeMillis() + ".mp4";
        Map<String, String> params = new HashMap<>();
        params.put("token", StudyApplication.getToken());
        // The video goes in form field "mFile", with the token sent as a plain form parameter.
        PostFormBuilder formBuilder = OkHttpUtils.post()
                .addFile("mFile", fileName, new File(path))
                .url(Config.upload_media);
        // Request failures are ignored; a response whose data list starts with a non-empty URL
        // makes that URL the new videoUrl and posts it together with videoImageUrl.
        formBuilder.params(params).build().execute(new StringCallback() {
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

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // With total = 2,000,000 and progress = 0.5 the texts read "50.0%", "1000.0K / "
                // and "2.0M"; the ".0" pattern drops the leading zero, so a value of 0.5 would
                // print as ".5".
                DecimalFormat df = new DecimalFormat(".0");
                tvProgress.setText(progress * 100 + "%");
                tvProgressSize.setText(df.format(total * progress / 1000.0f) + "K / ");
                tvTotel.setText(df.format(total / 1000.0f / 1000.0f) + "M");
            }
        });
    }

    /**
     * 视频地址和图片地址上传完成以后
     */
    private void uploadMeidaAndImage() {
        // Posts both URLs together; on success a RefreshSettingEvent is posted and the screen
        // resets to the empty add-video state, and on failure the error text is shown and the
        // views stay as they are.
        TeacherUtil.getInstance().postMediaAndImage(videoUrl, videoImageUrl, new RequestInterface(MediaUploadActivity.this) {
            @Override
            public void onSuccessfullyListener(String result) {
                EventBus.getDefault().post(new RefreshSettingEvent());
                llVideoDes.setVisibility(View.VISIBLE);
                tvDeleteMedia.setVisibility(View.GONE);
                videoplayer.setVisibility(View.GONE);
                tvUploadMedia.setVisibility(View.GONE);
                tvVideoStatus.setVisibility(View.GONE);
                imageAction.setVisibility(View.GONE);
                imageVideoStatus.setImageResource(R.drawable.bigicon_film);
                tvVideoDes.setText(getString(R.string.video_des));
                tvUploadMedia.setText(getString(R.string.text_upload_video));
                tvAddVideo.setVisibility(View.VISIBLE);
                tvLine2.setVisibility(View.GONE);
                tvLine1.setVisibility(View.GONE);
            }

            @Override
            public void onErrorListener(String error) {
                ToastUtils.showToast(error);
            }
        });
    }


    /**
     * 界面暂停时释放所有视频播放
     */
    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Follows the service's state, so that back passes on a failed upload's reset and not the
     * state this screen last set.
     */
    public void onEventMainThread(VideoUploadStateEvent event) {
        flagExcomment = event.isUploading;
    }

    @Override
    public void onBackPressed() {
        backMine();
    }

    /**
     * 绑定服务的回调
     */
    public final class UploadMediaConnection implements ServiceConnection {

        /**
         * The binder is wrapped as an IUploadMedia proxy and mCallback is registered at once, so
         * stage reports reach this screen only after this point.
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //得到代理对象
            iUploadMedia = IUploadMedia.Stub.asInterface(service);
            //注册监听
            try {
                iUploadMedia.registerListener(mCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //代理对象
            iUploadMedia = null;
        }
    }

    /**
     * 操作界面的回调
     */
    private UplaodAidlCallback mCallback = new UplaodAidlCallback.Stub() {
        // The service has started compressing: stage 1 is recorded, broadcast and shown.
        @Override
        public void onExecCommanding() throws RemoteException {
            flagExcomment = 1;
            EventBus.getDefault().post(new VideoUploadStateEvent(1));
            imageVideoStatus.setImageResource(R.drawable.bigicon_uploading);
            tvAddVideo.setVisibility(View.GONE);
            tvUploadMedia.setVisibility(View.VISIBLE);
            tvLine1.setVisibility(View.VISIBLE);
            tvVideoDes.setText(getString(R.string.transcoding));
            tvUploadMedia.setText("压缩中...请稍后");
            tvLine2.setVisibility(View.GONE);
        }

        @Override
        public void onExecCommandFinish() throws RemoteException {
        }

        // The start and the finish of the prepare step both put the screen in the uploading state,
        // stage 2.
        @Override
        public void onPreparedStart() throws RemoteException {
            flagExcomment = 2;
            imageVideoStatus.setImageResource(R.drawable.bigicon_upload);
            tvVideoDes.setText(getString(R.string.text_uploading_video));
            tvUploadMedia.setText("上传中");
        }

        @Override
        public void onPreparedFinish() throws RemoteException {
            flagExcomment = 2;
            imageVideoStatus.setImageResource(R.drawable.bigicon_upload);
            tvVideoDes.setText(getString(R.string.text_uploading_video));
            tvUploadMedia.setText("上传中");
        }

        @Override
        public void onPlayerProgress(float progress, long total) throws RemoteException {
            // Each report hides the player, reposts stage 2 and shows the counters; with progress
            // 0.456 and total 5,000,000 the texts read "45%", "2.3M / " and "5.0M".
            videoplayer.setVisibility(View.GONE);
            imageVideoStatus.setImageResource(R.drawable.bigicon_upload);
            tvVideoDes.setText(getString(R.string.text_uploading_video));
            tvUploadMedia.setText("上传中");
            EventBus.getDefault().post(new VideoUploadStateEvent(2));
            tvProgress.setVisibility(View.VISIBLE);
            tvProgressSize.setVisibility(View.VISIBLE);
            tvTotel.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("0.0");
            tvProgress.setText(((int) (progress * 100)) + "%");
            tvProgressSize.setText(df.format(total * progress / 1000.0f / 1000.0f) + "M / ");
            tvTotel.setText(df.format(total / 1000.0f / 1000.0f) + "M");
            // The cast truncates, so only a progress of 1.0 or more hides and clears the counters;
            // 0.999 still shows them.
            if ((int) progress == 1) {
                tvProgress.setVisibility(View.GONE);
                tvProgressSize.setVisibility(View.GONE);
                tvTotel.setVisibility(View.GONE);
                tvProgress.setText("");
                tvProgressSize.setText(" ");
                tvTotel.setText("");
            }
        }

        @Override
        public void onPlayerCompletion(String data) throws RemoteException {
            // The service hands back the uploaded video's URL; onUploadAllCompletion then draws
            // its frame from it, and the play actions use it.
            videoUrl = data;
        }

        @Override
        public void onUploadAllCompletion() throws RemoteException {
            // Stage 3: settings are refreshed, the stage is broadcast, and the screen switches to
            // the existing-video layout with re-upload enabled and delete shown.
            flagExcomment = 3;
            EventBus.getDefault().post(new RefreshSettingEvent());
            EventBus.getDefault().post(new VideoUploadStateEvent(3));
            tvUploadMedia.setText("重新上传");
            tvUploadMedia.setEnabled(true);
            tvLine2.setVisibility(View.VISIBLE);
            tvDeleteMedia.setVisibility(View.VISIBLE);
            tvVideoStatus.setVisibility(View.VISIBLE);
            tvDeleteMedia.setVisibility(View.VISIBLE);
            llVideoDes.setVisibility(View.GONE);
            videoplayer.setVisibility(View.VISIBLE);
            imageAction.setVisibility(View.VISIBLE);

            videoplayer.ivBack.setVisibility(View.GONE);
            videoplayer.ivStart.setVisibility(View.GONE);

            videoplayer.ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapMediaUtils.showVideoFrame(videoplayer.ivThumb, videoUrl, 600, 480);

        }
    };

}
