/*
 * Shows the signed-in teacher's settings page. The teacher record is fetched with Volley, then the
 * head photo, name, job title, welcome text and album and article counts are filled in, and each
 * row tap leads to an editor screen or web page. getData runs from onCreate, on each
 * RefreshSettingEvent and after a head photo change. Its result is cached in settingPageData,
 * which click handlers read and which stays null until the first successful load. A head photo
 * change runs the pick dialog, a TakePhoto pick with crop, a multipart upload to Config.fileUpload
 * and a POST setting HeadPhoto, then a reload and a RefreshHomeEvent.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.belranix.studyhometeacher.event.RefreshHomeEvent;
import com.belranix.studyhometeacher.event.RefreshSettingEvent;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.model.MultipartRequest;
import com.belranix.studyhometeacher.model.SettingPageData;
import com.belranix.studyhometeacher.model.TeacherImage;
import com.belranix.studyhometeacher.netmodel.MessageModel;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.TakePhoneUtils;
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
 * Acts as the single click listener for most rows, and as the TakePhoneDialog callback so the
 * dialog can call onPickFromCapture or onPickFromGallery. Photo results come back through the base
 * class hooks takeSuccess, takeFail and takeCancel.
 */
public class SettingActivity extends BaseTakePhotosActivity implements  View.OnClickListener, TakePhoneDialog.OnSelectTakePhoneWay {


    @Bind(R.id.rl_setting_headimg)
    RelativeLayout rl_setting_headimg;//头像的rl
    @Bind(R.id.tv_headimg)
    CircleImageView tv_headimg;//显示的头像
    @Bind(R.id.rl_setting_nickname)
    RelativeLayout rl_setting_nickname;//姓名的rl
    @Bind(R.id.rl_setting_honor)
    RelativeLayout rl_setting_honor;//职称的rl
    @Bind(R.id.rl_setting_introduce)
    RelativeLayout rl_setting_introduce;//简介rl
    @Bind(R.id.rl_setting_certification_album)
    RelativeLayout rl_setting_certification_album;//我的认证相册的rl
    @Bind(R.id.rl_show_album)
    RelativeLayout rl_show_album;//我的展示相册相册的rl
    @Bind(R.id.rl_setting_article)
    RelativeLayout rl_setting_article;//我的文章的rl
    @Bind(R.id.rl_setting_record)
    RelativeLayout rl_setting_record;//教学记录的rl
    @Bind(R.id.rl_setting_welcomes)
    RelativeLayout rl_setting_welcomes;//欢迎语rl
    @Bind(R.id.rl_setting_certification_info)
    RelativeLayout rl_setting_certification_info;//认证信息rl
    @Bind(R.id.go_back)
    TextView go_back;//返回
    @Bind(R.id.tv_certification_album)
    TextView tv_certification_album; //认证相册数量
    @Bind(R.id.tv_article)
    TextView tv_article;//文章数量
    @Bind(R.id.tv_show_album)
    TextView tv_show_album;//展示相册数量
    @Bind(R.id.tv_record)
    TextView tv_record;
    @Bind(R.id.tv_introduce)
    TextView tv_introduce;
    @Bind(R.id.tv_welcomes)
    TextView tv_welcomes;
    @Bind(R.id.tv_honor)
    TextView tv_honor;//显示职称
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
    @Bind(R.id.unread_status1)
    ImageView unreadStatus;
    @Bind(R.id.certity_status)
    TextView certityStatus;
    /**
     * Holds the last teacher record returned by getData. It is null until the first successful
     * response, so handlers check it before reading.
     */
    private SettingPageData settingPageData;
    /**
     * Holds the teacher id sent to the article page. It is copied from settingPageData on each
     * article tap and is left unchanged when no data has loaded.
     */
    private String Id;
    private File file;
    private TakePhoneDialog takePhoneDialog;
    /**
     * Holds the value of the launching intent's "cid" extra.
     */
    private String cid;
    private MessageModel messageModel;

    //认证
    @Bind(R.id.my_certification)
    RelativeLayout myCertification;

    /**
     * setContentView has to come before ButterKnife.bind, which looks up every field's view in the
     * layout just set. getData may start before init because Volley hands its response to the main
     * thread, which cannot happen until onCreate returns and init has wired the views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Subscribes for onEventMainThread(RefreshSettingEvent). The matching unregister in
        // onDestroy limits delivery to the activity's lifetime.
        EventBus.getDefault().register(this);
        this.cid = getIntent().getStringExtra("cid");
        Log.d("==", cid);

        getData();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Wires click handling and creates the photo dialog and the message model. It must run after
     * ButterKnife.bind, because every field it touches is a bound view.
     */
    private void init() {
        bar_title.setText("个人设置");
        go_back.setOnClickListener(this);
        btn_exit.setOnClickListener(this);
        rl_setting_headimg.setOnClickListener(this);
        rl_setting_article.setOnClickListener(this);
        rl_setting_nickname.setOnClickListener(this);
        rl_setting_honor.setOnClickListener(this);
        rl_setting_introduce.setOnClickListener(this);
        rl_setting_certification_album.setOnClickListener(this);
        rl_show_album.setOnClickListener(this);
        rl_setting_record.setOnClickListener(this);
        rl_setting_welcomes.setOnClickListener(this);
        rl_setting_certification_info.setOnClickListener(this);
        rl_setting_system.setOnClickListener(this);
        // The QR row has its own listener rather than going through onClick. It needs the teacher
        // id from the loaded record, so a tap before getData succeeds does nothing.
        rlSettingZxing.setOnClickListener(view -> {
            //数据未加载时不打开
            if (settingPageData == null) {
                return;
            }
            HtmlActivity.openHtmlActivity(SettingActivity.this, "http://qrcode.example/tq/index.html?tid=" + settingPageData.getId() + "&cid=", "我的二维码");
        });
        myCertification.setOnClickListener(this);
        barImage.setOnClickListener(this);

        // Created once here and reused on every head photo tap.
        takePhoneDialog = new TakePhoneDialog(this);
        messageModel = new MessageModel();
        // Requested only when the activity is created.
        getUnReadMessageNum();
    }

    /**
     * Shows the unread dot when the count is above zero and hides it for zero or a negative count.
     * On failure the dot keeps its current state and the message is toasted with the application
     * context.
     */
    private void getUnReadMessageNum() {
        messageModel.getUnReadMessageNum(new MessageModel.OnUnReadMessageNumListener() {
            @Override
            public void onUnReadMessageNumSuccess(int num) {
                if (num > 0) {
                    unreadStatus.setVisibility(View.VISIBLE);
                } else {
                    unreadStatus.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUnReadMessageNumFailure(String msg) {
                ToastUtils.showToast(StudyApplication.getInstance(),msg);
            }
        });
    }

    //接收通知刷新数据
    public void onEventMainThread(RefreshSettingEvent event) {
        getData();
    }

    //按钮的点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.go_back:
                finish();
                break;
            case R.id.barImage:
                // The dot is hidden as soon as the message screen is opened, without waiting for a
                // new unread count.
                unreadStatus.setVisibility(View.GONE);
                Intent messageIntent = new Intent(this, MessageActivity.class);
                startActivity(messageIntent);
                break;
            case R.id.rl_setting_nickname:
                Intent showNameIntent = new Intent(this, ShowTeacherNameActivity.class);
                // Passes the name as currently shown on screen rather than from settingPageData,
                // so this works even before data loads.
                showNameIntent.putExtra("Name", tv_user_name.getText().toString());
                startActivity(showNameIntent);
                break;
            case R.id.rl_setting_honor:
                Intent SettingHonorIntent = new Intent(this, SettingHonorActivity.class);
                // Without loaded data, the honor editor opens with no JobTitle or NewJobTitle
                // extras.
                if (settingPageData != null) {
                    SettingHonorIntent.putExtra("JobTitle", settingPageData.getJobTitle());
                    SettingHonorIntent.putExtra("NewJobTitle",settingPageData.getNewJobTitle());
                }
                startActivity(SettingHonorIntent);
                break;
            case R.id.rl_setting_headimg:
                takePhoneDialog.showTakePhoneDialog(this);
                break;
            case R.id.my_certification://新的认证页面
                Intent mycertifiIntent = new Intent(this, NewCertityActivity.class);
                mycertifiIntent.putExtra("flag",true);
                startActivity(mycertifiIntent);
                break;
            case R.id.rl_setting_welcomes:
                // The welcome text and the introduction share CompileActivity. fieldName tells it
                // which teacher field to edit, here Summary and below Description, and hint
                // carries the current value once data has loaded.
                Intent intent1 = new Intent(this, CompileActivity.class);
                intent1.putExtra("fieldName", "Summary");
                if (null != settingPageData) {
                    intent1.putExtra("hint", settingPageData.getSummary());
                }
                startActivity(intent1);
                break;
            case R.id.rl_setting_introduce:
                Intent intent2 = new Intent(this, CompileActivity.class);
                if (null != settingPageData) {
                    intent2.putExtra("hint", settingPageData.getDescription());
                }
                intent2.putExtra("fieldName", "Description");
                startActivity(intent2);
                break;
            case R.id.rl_setting_record://进入教学记录
                Intent recordIntent = new Intent(this, RecordActivity.class);
                startActivity(recordIntent);
                break;
            case R.id.rl_setting_certification_album://进入认证相册
                // Both album rows open CertificationAlbumActivity; isShowAlbum is false here for
                // the certification album and true below for the display album.
                Intent certificationAlbumIntent = new Intent(this, CertificationAlbumActivity.class);
                certificationAlbumIntent.putExtra("isShowAlbum", false);
                startActivity(certificationAlbumIntent);
                break;
            case R.id.rl_setting_certification_info://进入认证信息
                Intent writeInfoIntent = new Intent(this, WriteInfoActivity.class);
                writeInfoIntent.putExtra("isLogin", true);
                startActivity(writeInfoIntent);
                break;
            case R.id.rl_show_album://进入展示相册
                Intent showIntent = new Intent(this, CertificationAlbumActivity.class);
                showIntent.putExtra("isShowAlbum", true);
                startActivity(showIntent);
                break;
            case R.id.rl_setting_article:
                // Id is refreshed from the loaded record when one exists; otherwise the value from
                // an earlier tap is used.
                if (settingPageData != null) {
                    this.Id = settingPageData.getId();
                }
                HtmlActivity.openHtmlActivity(SettingActivity.this, "http://articles.example/t/articles/?tid=" + Id, "文章");
                break;
            case R.id.rl_setting_system://系统设置页
                Intent intent = new Intent(this, SystemSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_exit:
                //清除Token值
                StudyApplication.setToken(null);
                Prefs.putString("token",null);

                // MainActivity is opened with goLogin set to true, and this screen finishes so
                // that Back does not return to it.
                Intent intent1212= new Intent(this, MainActivity.class);
                intent1212.putExtra("goLogin",true);
                startActivity(intent1212);
                finish();
                break;
        }
    }

    //获取设置页的数据
    public void getData() {
        StringRequest request;
        if (NetworkUtils.isNetworkConnected(SettingActivity.this)) {
            request = new StringRequest(Request.Method.GET, Config.teacher + "?token=" + StudyApplication.getToken(), createSetingInfoReqSuccessListener(), createReqErrorListener());
            // Sets a 7500 ms timeout with zero retries. The backoff multiplier of 1.0 never
            // applies, because no retry takes place.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
            QuackVolley.getRequestQueue().add(request);
        } else {
            NetworkUtils.showNoNetWorkDlg(SettingActivity.this);
        }

    }

    //监听的事件处理
    private Response.Listener<String> createSetingInfoReqSuccessListener() {
        return response -> {
            Log.d("AAA", "response length " + (response == null ? 0 : response.length()));
            // Only a reply whose isDataOk holds replaces settingPageData and redraws. Any other
            // reply leaves the previous data and views as they were, and transport errors go to
            // the inherited createReqErrorListener.
            MsgData<SettingPageData> msgData = MsgData.fromJson(response, SettingPageData.class);
            if (msgData.isDataOk()) {
                settingPageData = msgData.data;
                initData(msgData.data);
            }
        };
    }

    //展示到页面
    private void initData(SettingPageData msgData) {

        // Asks the file endpoint for a 300 by 300 image with radius 2; for example, a HeadPhoto of
        // abc gives Config.url + "/file/abc?w=300&h=300&radius=2".
        String imageurl = Config.url + "/file/" + msgData.getHeadPhoto() + "?w=300&h=300&radius=2";


        // Glide ties the load to this activity's lifecycle and shows the noneheadimg drawable if
        // the load fails.
        Glide.with(SettingActivity.this).load(imageurl).error(R.drawable.noneheadimg).into(tv_headimg);

        tv_user_name.setText(msgData.getTeacherName());
        String jobTitle = msgData.getJobTitle();
        // An empty or null job title shows the text "设置" in place of a title.
        if (!TextUtils.isEmpty(jobTitle)) {
            tv_honor.setText(msgData.getJobTitle());
        } else {
            tv_honor.setText("设置");

        }
        tv_welcomes.setText(msgData.getSummary());
        // Each count is made into text before setText, so setText receives characters rather than
        // a number that its int overload would treat as a resource id.
        tv_certification_album.setText(msgData.getCertifyImgCount() + "");
        tv_show_album.setText(msgData.getShowImgCount() + "");
        tv_article.setText(msgData.getArticleCount() + "");


    }

    //拍照
    @Override
    public void onPickFromCapture() {
        // Both pick paths crop through TakePhoneUtils using the base class's TakePhoto instance;
        // the outcome arrives in takeSuccess, takeFail or takeCancel.
        TakePhoneUtils.getInstance().onPickFromCaptureWithCrop(getTakePhoto());
    }

    //走相册
    @Override
    public void onPickFromGallery() {
        TakePhoneUtils.getInstance().onPickFromGalleryWithCrop(getTakePhoto());
    }

    /**
     * Uploads only the first image's compressed file. Nothing happens if the list is null or
     * empty, and with no network nothing is sent and no dialog is shown.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<TImage> images = result.getImages();
        if (images == null || images.isEmpty()) return;
        String path = images.get(0).getCompressPath();
        //new选择的头像路径
        File file = new File(path);
        if (NetworkUtils.isNetworkConnected(SettingActivity.this)) {
            //进行请求得到链接
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("token", StudyApplication.getToken());
            // The upload reply goes to createSignUpReqSuccessListener, which starts the second
            // step in teacherImage.
            MultipartRequest request1 = new MultipartRequest(Config.fileUpload, createReqErrorListener(), createSignUpReqSuccessListener(), "", file, new HashMap());
            //设置它的访问时间
            request1.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
            //把这个请求放到请求队列里面，并执行
            QuackVolley.getRequestQueue().add(request1);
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
     * Parses the upload reply as TeacherImage. On success its first data entry is passed on as the
     * new HeadPhoto value, while an unsuccessful reply is dropped without a message.
     */
    private Response.Listener<String> createSignUpReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAA","tou像"+response);
                TeacherImage teacherImage = JsonUtil.fromJsonToObj(response, TeacherImage.class);
                if (teacherImage.isIsSuccess()) {
                    teacherImage((String) teacherImage.getData().get(0));
                }
            }
        };
    }

    /**
     * Second step of the photo change: it POSTs the form fields fieldName=HeadPhoto and value=data
     * to Config.teacher, with the token and isSet=0 in the query string. getParams is overridden
     * because a plain StringRequest sends no form body; Volley form-encodes the map returned here.
     * Without a network the no-network dialog is shown instead.
     */
    private void teacherImage(final String data) {
        if (NetworkUtils.isNetworkConnected(SettingActivity.this)) {
            StringRequest request;
            request = new StringRequest(Request.Method.POST, Config.teacher + "?token=" + StudyApplication.getToken() + "&isSet=0", createSetingHeadImgReqSuccessListener(), createReqErrorListener()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("fieldName", "HeadPhoto");
                    params.put("value", data);
                    return params;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0F));
            QuackVolley.getRequestQueue().add(request);
        } else {
            //没网络的处理
            NetworkUtils.showNoNetWorkDlg(SettingActivity.this);
        }

    }

    /**
     * On an ok reply, getData reloads the page so the new photo shows, and RefreshHomeEvent is
     * posted for that event's subscribers; otherwise only a failure toast appears.
     */
    private Response.Listener<String> createSetingHeadImgReqSuccessListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("AAAA", response);
                MsgData<String> msgData = MsgData.fromJson(response);
                if (msgData.isOk()) {
                    ToastUtils.showToast(SettingActivity.this, "上传完成");
                    getData();
                    EventBus.getDefault().post(new RefreshHomeEvent());
                } else {
                    ToastUtils.showToast(SettingActivity.this, "上传失败");

                }
            }
        };
    }
}
