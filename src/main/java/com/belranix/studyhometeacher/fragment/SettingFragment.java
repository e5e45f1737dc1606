/*
 * Shows a teacher's profile settings page and reloads it from the server. initView sets up the
 * title bar, click handlers, pull-to-refresh, a broadcast receiver and an unread-message check,
 * and initData starts the first load. getData sends a GET for the teacher record with the session
 * token; on success it stores the parsed SettingPageData in settingPageData, copies the video
 * fields and fills the views, and several click handlers read settingPageData to pass values on,
 * so before a load they send less. The same reload runs on pull, on RefreshSettingEvent or
 * RefreshHomeEvent, and on a "complete" broadcast. A new head photo goes through the photo dialog,
 * a multipart upload, then a POST that stores the upload's first returned value as HeadPhoto.
 */
package com.belranix.studyhometeacher.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.activity.CertificationAlbumActivity;
import com.belranix.studyhometeacher.activity.CompileActivity;
import com.belranix.studyhometeacher.activity.HtmlActivity;
import com.belranix.studyhometeacher.activity.MainActivity;
import com.belranix.studyhometeacher.activity.MessageActivity;
import com.belranix.studyhometeacher.activity.NewCertityActivity;
import com.belranix.studyhometeacher.activity.RecordActivity;
import com.belranix.studyhometeacher.activity.SettingHonorActivity;
import com.belranix.studyhometeacher.activity.ShowTeacherNameActivity;
import com.belranix.studyhometeacher.activity.SystemSettingActivity;
import com.belranix.studyhometeacher.activity.WriteInfoActivity;
import com.belranix.studyhometeacher.activity.media.MediaUploadActivity;
import com.belranix.studyhometeacher.event.RefreshHomeEvent;
import com.belranix.studyhometeacher.event.RefreshSettingEvent;
import com.belranix.studyhometeacher.event.VideoUploadStateEvent;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.model.MultipartRequest;
import com.belranix.studyhometeacher.model.SettingPageData;
import com.belranix.studyhometeacher.model.TeacherImage;
import com.belranix.studyhometeacher.netmodel.MessageModel;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.belranix.studyhometeacher.utils.TakePhoneUtils;
import com.belranix.studyhometeacher.utils.UIUtil;
import com.belranix.studyhometeacher.view.TakePhoneDialog;
import com.bumptech.glide.Glide;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.pixplicity.easyprefs.library.Prefs;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inherits photo taking from BaseTakePhotosFargment and implements the dialog callback, so the
 * dialog's two choices land in onPickFromCapture and onPickFromGallery. A single onClick handles
 * most rows by switching on the view id; the QR row and the media row have their own listeners.
 */
public class SettingFragment extends BaseTakePhotosFargment implements View.OnClickListener, TakePhoneDialog.OnSelectTakePhoneWay {

    /**
     * A dot on the message icon: visible while the server reports unread messages, and hidden as
     * soon as the icon is tapped.
     */
    @Bind(R.id.unread_status1)
    ImageView unreadStatus;
    @Bind(R.id.rl_setting_headimg)
    RelativeLayout rl_setting_headimg;
    @Bind(R.id.tv_headimg)
    CircleImageView tv_headimg;

    @Bind(R.id.rl_setting_nickname)
    RelativeLayout rl_setting_nickname;

    @Bind(R.id.rl_setting_honor)
    RelativeLayout rl_setting_honor;

    @Bind(R.id.rl_setting_introduce)
    RelativeLayout rl_setting_introduce;

    @Bind(R.id.rl_setting_certification_album)
    RelativeLayout rl_setting_certification_album;
    /**
     * A row, not a TextView, despite the name; tapping it opens MediaUploadActivity with the
     * current video state.
     */
    @Bind(R.id.rl_upload_media)
    RelativeLayout tvUploadMedia;
    @Bind(R.id.rl_show_album)
    RelativeLayout rl_show_album;

    @Bind(R.id.rl_setting_article)
    RelativeLayout rl_setting_article;

    @Bind(R.id.rl_setting_record)
    RelativeLayout rl_setting_record;

    @Bind(R.id.rl_setting_welcomes)
    RelativeLayout rl_setting_welcomes;

    @Bind(R.id.rl_setting_certification_info)
    RelativeLayout rl_setting_certification_info;

    @Bind(R.id.go_back)
    TextView go_back;

    @Bind(R.id.tv_certification_album)
    TextView tv_certification_album;
    @Bind(R.id.tv_article)
    TextView tv_article;
    @Bind(R.id.tv_show_album)
    TextView tv_show_album;
    /**
     * Shows the video status: added or not added after a load, or the compress and upload progress
     * from VideoUploadStateEvent, whichever was written last.
     */
    @Bind(R.id.tv_media)
    TextView tvMedia;
    @Bind(R.id.tv_record)
    TextView tv_record;
    @Bind(R.id.tv_introduce)
    TextView tv_introduce;
    @Bind(R.id.tv_welcomes)
    TextView tv_welcomes;
    @Bind(R.id.tv_honor)
    TextView tv_honor;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.bar_title)
    TextView bar_title;

    @Bind(R.id.rl_setting_system)
    RelativeLayout rl_setting_system;

    @Bind(R.id.btn_exit)
    Button btn_exit;

    @Bind(R.id.tv_arrowsz)
    TextView tvArrowsz;

    @Bind(R.id.rl_setting_zxing)
    RelativeLayout rlSettingZxing;

    @Bind(R.id.barImage)
    ImageView barImage;

    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Bind(R.id.certity_status)
    TextView certityStatus;
    @Bind(R.id.my_certification)
    RelativeLayout myCertification;

    @Bind(R.id.swife_refresh)
    SwipeRefreshLayout swifeRefresh;

    /**
     * Registered in initView and unregistered and nulled in onDestroyView. The null check there
     * keeps a second onDestroyView from unregistering twice.
     */
    private UnSortBroadcastReceiver receiver;//广播接收者
    private TakePhoneDialog takePhoneDialog;
    /**
     * Null until the first load succeeds. Handlers that read it check for null, except the QR
     * listener installed after a load.
     */
    private SettingPageData settingPageData;
    private MessageModel messageModel;

    /**
     * These three values come from the last load, and isUploadding also comes from
     * VideoUploadStateEvent; all three go to MediaUploadActivity as extras. Before either source
     * arrives they hold null, 0 and false.
     */
    private String videoUrl;
    private int isUploadding;
    private boolean isVideoCertify;

    /**
     * Inflates activity_setting with attachToRoot false, so the caller is left to add the returned
     * view to the container.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.activity_setting, container, false);
        return view;
    }

    /**
     * Calls super.initView first, then works with the bound fields, so the views must already be
     * bound when this runs.
     */
    @Override
    public void initView() {
        super.initView();
        go_back.setVisibility(View.GONE);
        bar_title.setText("个人设置");
        // The plain action string "complete" is the only filter, so any sender using that action
        // triggers a reload. From Android 13 that is said with RECEIVER_EXPORTED, which Android 14
        // requires of the app's target.
        IntentFilter counterActionFilter = new IntentFilter("complete");
        receiver = new UnSortBroadcastReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, counterActionFilter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(receiver, counterActionFilter);//注册广播
        }

        // Each of these rows routes to onClick below, which picks its action by view id.
        go_back.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        rl_setting_headimg.setOnClickListener(this);//头像
        rl_setting_article.setOnClickListener(this);//文章
        rl_setting_nickname.setOnClickListener(this);//昵称
        rl_setting_honor.setOnClickListener(this);//荣誉类型
        rl_setting_introduce.setOnClickListener(this);//老师简介
        rl_setting_certification_album.setOnClickListener(this);//认证相册
        rl_show_album.setOnClickListener(this);//展示相册
        rl_setting_record.setOnClickListener(this);//会员记录
        rl_setting_welcomes.setOnClickListener(this);//招生宣言
        rl_setting_certification_info.setOnClickListener(this);//认证资料
        rl_setting_system.setOnClickListener(this);//系统设置
        barImage.setOnClickListener(this);
        myCertification.setOnClickListener(this);
        // messageModel must exist before getUnReadMessageNum runs a few lines down, and
        // takePhoneDialog must exist before the head-photo row can be tapped.
        messageModel = new MessageModel();
        takePhoneDialog = new TakePhoneDialog(activity);
        getUnReadMessageNum();
        // This first QR handler does nothing until settingPageData is loaded. A successful load
        // replaces it with a handler that opens a different base URL.
        rlSettingZxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (settingPageData != null)
                    HtmlActivity.openHtmlActivity(activity, "http://portal.example/tq/?tid=" + settingPageData.getId() + "&cid=", "我的二维码");
            }
        });
        swifeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        // View.OnScrollChangeListener needs API 23. Below that, pull-to-refresh is switched off
        // for good and the page reloads only through events and broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    // i1 is the new vertical scroll offset in pixels. Past 100 the pull gesture is
                    // disabled, so an upward drag while the page is scrolled down moves the
                    // ScrollView instead of starting a reload. For example, an offset of 150
                    // disables it and 40 enables it again.
                    if (i1 > 100 ) {
                        swifeRefresh.setEnabled(false);
                    } else {
                        swifeRefresh.setEnabled(true);
                    }
                }
            });
        } else {
            swifeRefresh.setEnabled(false);
        }

        // Reads the fields when clicked, so it passes the state from the latest load or upload
        // event.
        tvUploadMedia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("videoUrl", videoUrl);
                bundle.putBoolean("isVideoCertify", isVideoCertify);
                bundle.putInt("isUploadding", isUploadding);
                IntentUtils.startNewIntentBundle(activity, bundle, MediaUploadActivity.class);
            }
        });


    }

    /**
     * Asks MessageModel for the unread count. A count above zero shows the dot; zero or less hides
     * it. The null checks cover a reply that arrives after onDestroyView cleared the views.
     * Failures toast through the application context, which outlives the fragment.
     */
    private void getUnReadMessageNum() {
        messageModel.getUnReadMessageNum(new MessageModel.OnUnReadMessageNumListener() {
            @Override
            public void onUnReadMessageNumSuccess(int num) {
                if (num > 0) {
                    if (unreadStatus != null)
                        unreadStatus.setVisibility(View.VISIBLE);
                } else {
                    if (unreadStatus != null)
                        unreadStatus.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUnReadMessageNumFailure(String msg) {
                ToastUtils.showToast(StudyApplication.getInstance(), msg);
            }
        });
    }

    /**
     * Overrides the base hook to start the first load. The private initData(SettingPageData)
     * overload further down only fills the views from a reply.
     */
    @Override
    public void initData() {
        super.initData();
        getData();
    }

    /**
     * Reloads the page whenever a RefreshSettingEvent is posted. By the EventBus naming
     * convention, onEventMainThread methods are called on the main thread.
     */
    public void onEventMainThread(RefreshSettingEvent event) {
        getData();
    }

    /**
     * 接收刷新视频界面的通知
     *
     * @param event
     */
    public void onEventMainThread(VideoUploadStateEvent event) {
        // A null event keeps the last state and only repaints the label.
        if (event != null) {
            isUploadding = event.isUploading;
        }

        // Only states 1 and 2 change the label. Any other value leaves what initData last wrote,
        // so the end of an upload shows up only after the next reload.
        if (isUploadding == 1) {
            tvMedia.setTextColor(UIUtil.getColor(R.color.text_77));
            tvMedia.setText("压缩中");
        } else if (isUploadding == 2) {
            tvMedia.setTextColor(UIUtil.getColor(R.color.text_77));
            tvMedia.setText("上传中");
        }
    }

    boolean isHas = false;

    /**
     * The switch covers the rows registered with this listener in initView. go_back is registered
     * but has no case, so it falls to default and does nothing.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.barImage:
                    // Hides the dot right away on opening messages, without waiting for the server
                    // count to change.
                    if(unreadStatus!=null)
                    unreadStatus.setVisibility(View.GONE);
                Intent messageIntent = new Intent(activity, MessageActivity.class);
                startActivity(messageIntent);
                break;
            case R.id.rl_setting_nickname:
                Intent showNameIntent = new Intent(activity, ShowTeacherNameActivity.class);
                // Passes the name currently shown, so before a load it passes whatever text the
                // layout starts with.
                showNameIntent.putExtra("Name", tv_user_name.getText().toString());
                startActivity(showNameIntent);
                break;
            case R.id.rl_setting_honor:
                Intent SettingHonorIntent = new Intent(activity, SettingHonorActivity.class);
                // Without loaded data, the honor screen opens with no title extras.
                if (settingPageData != null) {
                    SettingHonorIntent.putExtra("JobTitle", settingPageData.getJobTitle());
                    SettingHonorIntent.putExtra("NewJobTitle", settingPageData.getNewJobTitle());
                }
                startActivity(SettingHonorIntent);
                break;
            case R.id.rl_setting_headimg:
                //设置头像
                takePhoneDialog.showTakePhoneDialog(this);
                break;
            case R.id.my_certification:
                //跳转老师端的认证书
                Intent mycertifiIntent = new Intent(activity, NewCertityActivity.class);
                mycertifiIntent.putExtra("flag", true);
                startActivity(mycertifiIntent);
                break;
            case R.id.rl_setting_welcomes:
                Intent intent1 = new Intent(activity, CompileActivity.class);
                // CompileActivity gets the server field to edit in fieldName, with the current
                // value as hint: Summary here and Description in the next case.
                intent1.putExtra("fieldName", "Summary");
                if (settingPageData != null) {
                    intent1.putExtra("hint", settingPageData.getSummary());
                }
                startActivity(intent1);
                break;
            case R.id.rl_setting_introduce:
                Intent intent2 = new Intent(activity, CompileActivity.class);
                if (settingPageData != null)
                    intent2.putExtra("hint", settingPageData.getDescription());
                intent2.putExtra("fieldName", "Description");

                startActivity(intent2);

                break;
            case R.id.rl_setting_record:
                Intent recordIntent = new Intent(activity, RecordActivity.class);
                startActivity(recordIntent);
                break;
            case R.id.rl_setting_certification_album:
                Intent certificationAlbumIntent = new Intent(activity, CertificationAlbumActivity.class);
                // The same activity serves both albums; isShowAlbum false picks the certification
                // album, and true, below, picks the show album.
                certificationAlbumIntent.putExtra("isShowAlbum", false);
                startActivity(certificationAlbumIntent);
                break;
            case R.id.rl_setting_certification_info:
                Intent writeInfoIntent = new Intent(activity, WriteInfoActivity.class);
                writeInfoIntent.putExtra("isLogin", true);
                startActivity(writeInfoIntent);
                break;
            case R.id.rl_show_album:
                Intent showIntent = new Intent(activity, CertificationAlbumActivity.class);
                showIntent.putExtra("isShowAlbum", true);
                startActivity(showIntent);
                break;
            case R.id.rl_setting_article:
                // Without loaded data, Id stays empty, so the article page opens with an empty
                // tid.
                String Id = "";
                if (settingPageData != null)
                    Id = settingPageData.getId();
                HtmlActivity.openHtmlActivity(activity, "http://portal.example/t/articles/?tid=" + Id, "文章");
                break;
            case R.id.rl_setting_system:
                Intent intent = new Intent(activity, SystemSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_exit:
                // Logging out clears the token both in memory and in Prefs. It then opens
                // MainActivity with goLogin true and finishes this activity, so Back does not
                // return to the logged-out page.
                StudyApplication.setToken(null);
                Prefs.putString("token", null);
                Intent intent3 = new Intent(activity, MainActivity.class);
                intent3.putExtra("goLogin", true);
                startActivity(intent3);
                activity.finish();
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(RefreshHomeEvent event) {
        getData();
    }

    /**
     * Fetches the teacher record with the token in the query. The error lambda stops the refresh
     * spinner first and then passes the error to the shared error listener.
     */
    public void getData() {
        StringRequest request = new StringRequest(Request.Method.GET, Config.teacher + "?token=" + StudyApplication.getToken(), createSetingInfoReqSuccessListener(), error -> {
            // A failed load ends the pull too.
            if (swifeRefresh != null) {
                swifeRefresh.setRefreshing(false);
            }
            createReqErrorListener().onErrorResponse(error);
        });
        // 7500 ms timeout, 0 retries, backoff 1.0: a single attempt, so a slow reply is reported
        // as an error rather than sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        QuackVolley.getRequestQueue().add(request);
    }

    private Response.Listener<String> createSetingInfoReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Once onDestroyView has cleared the views, the reply is dropped entirely,
                // including its data, and settingPageData keeps its old value.
                if (swifeRefresh == null)
                    return;
                swifeRefresh.setRefreshing(false);
                android.util.Log.d("DATA--", "response length " + (response == null ? 0 : response.length()));
                MsgData<SettingPageData> msgData = MsgData.fromJson(response, SettingPageData.class);
                // Only a reply that passes isDataOk updates the state and views. Any other reply
                // leaves the previous data on screen with no message.
                if (msgData.isDataOk()) {
                    settingPageData = msgData.data;
                    videoUrl = settingPageData.VideoUrl;
                    isVideoCertify = settingPageData.IsVideoCertify;
                    initData(msgData.data);
                    // Swaps in a QR handler with a different base URL. It reads settingPageData
                    // when clicked, so it always uses the latest loaded id.
                    rlSettingZxing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            HtmlActivity.openHtmlActivity(activity, "http://qrcode.example/tq/index.html?tid=" + settingPageData.getId() + "&cid=", "我的二维码");
                        }
                    });
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fills the views from a loaded page. The head photo URL is Config.url, "/file/" and the
     * HeadPhoto value with w=300, h=300 and radius=2 appended; if the image fails to load, Glide
     * shows noneheadimg instead.
     */
    private void initData(SettingPageData msgData) {

        Glide.with(activity).load(Config.url + "/file/" + msgData.getHeadPhoto() + "?w=300&h=300&radius=2").error(R.drawable.noneheadimg).into(tv_headimg);
        tv_user_name.setText(msgData.getTeacherName());
        // An empty or null job title shows the prompt text instead of a blank row.
        if (!TextUtils.isEmpty(msgData.getJobTitle())) {
            tv_honor.setText(msgData.getJobTitle());
        } else {
            tv_honor.setText("设置");
        }
        String summary = msgData.getSummary();
        // A summary over 10 characters is cut to its first 10 plus "...". A 15-character summary
        // shows 10 characters and the dots; 10 or fewer are shown whole, and null shows as empty
        // text.
        if (summary != null && summary.length() > 10) {
            tv_welcomes.setText(summary.substring(0, 10) + "...");
        } else {
            tv_welcomes.setText(summary);
        }
        // Appending "" turns each count into a string. Passing the int itself to setText would
        // pick the overload that reads it as a resource id.
        tv_certification_album.setText(msgData.getCertifyImgCount() + "");
        tv_show_album.setText(msgData.getShowImgCount() + "");
        tv_article.setText(msgData.getArticleCount() + "");


        // A non-empty VideoUrl marks the video as added. This overwrites any progress label set by
        // VideoUploadStateEvent.
        if (!TextUtils.isEmpty(msgData.VideoUrl)) {
            tvMedia.setTextColor(UIUtil.getColor(R.color.bg_bule));
            tvMedia.setText("已添加");
        } else {
            tvMedia.setTextColor(UIUtil.getColor(R.color.text_77));
            tvMedia.setText("未添加");
        }
    }

    /**
     * The receiver is registered on the activity, so it has to be unregistered here or it would
     * outlive this view. ButterKnife.unbind then nulls every bound field, which the network
     * callbacks check for.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
        ButterKnife.unbind(this);
    }

    /**
     * Hands the base class's TakePhoto to TakePhoneUtils. The chosen image comes back through
     * takeSuccess, takeFail or takeCancel.
     */
    @Override
    public void onPickFromCapture() {
        TakePhoneUtils.getInstance().onPickFromCaptureWithCrop(getTakePhoto());
    }


    @Override
    public void onPickFromGallery() {
        TakePhoneUtils.getInstance().onPickFromGalleryWithCrop(getTakePhoto());
    }

    /**
     * Uploads only the first image's compressed file. With no images, or with no network
     * connection, nothing is sent and the user sees no message.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<TImage> images = result.getImages();
        if (images != null && !images.isEmpty()) {
            String imagePath = images.get(0).getCompressPath();
            File file = new File(imagePath);
            if (NetworkUtils.isNetworkConnected(activity)) {
                HashMap<String, String> stringStringHashMap = new HashMap<>();
                stringStringHashMap.put("token", StudyApplication.getToken());
                MultipartRequest request = new MultipartRequest(Config.fileUpload, createReqErrorListener(), createSignUpReqSuccessListener(), "", file, new HashMap());
                // Single attempt with a 7.5 s timeout, the same policy as the other requests in
                // this class.
                request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
                QuackVolley.getRequestQueue().add(request);

            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Parses the upload reply. On success, the first entry of its data list is sent to
     * teacherImage as the new HeadPhoto value; a failed upload ends here silently.
     */
    private Response.Listener<String> createSignUpReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAA", "tou像" + response);
                TeacherImage teacherImage = JsonUtil.fromJsonToObj(response, TeacherImage.class);
                if (teacherImage.isIsSuccess()) {
                    teacherImage(teacherImage.getData().get(0));
                }
            }
        };
    }


    /**
     * POSTs fieldName HeadPhoto and the given value as form parameters to the teacher endpoint,
     * with isSet=0 in the query. getParams is overridden because Volley builds a StringRequest's
     * POST body from it.
     */
    private void teacherImage(final String data) {
        StringRequest request = new StringRequest(Request.Method.POST, Config.teacher + "?token=" + StudyApplication.getToken() + "&isSet=0", createSetingHeadImgReqSuccessListener(), createReqErrorListener()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("fieldName", "HeadPhoto");
                params.put("value", data);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        QuackVolley.getRequestQueue().add(request);
    }

    /**
     * On an ok reply, it toasts, reloads this page so the new photo shows, and posts
     * RefreshHomeEvent for other subscribers. If this fragment is itself registered, its
     * RefreshHomeEvent handler runs getData a second time.
     */
    private Response.Listener<String> createSetingHeadImgReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAAA", response);
                MsgData<String> msgData = MsgData.fromJson(response);
                if (msgData.isOk()) {
                    ToastUtils.showToast(activity, "上传完成");
                    getData();
                    EventBus.getDefault().post(new RefreshHomeEvent());
                } else {
                    ToastUtils.showToast(activity, "上传失败");
                }
            }
        };
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread. Each matching broadcast
     * shows a toast and reloads the page.
     */
    private class UnSortBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ToastUtils.showToast("收到广播");
            getData();
        }
    }
}
