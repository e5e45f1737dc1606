/*
 * Shows and edits one course's settings: its status and its sort number. The course id arrives in
 * the intent as cId. prepraData fetches the settings through TeacherUtil, and fillData copies the
 * returned sort and course status into fields and into the visible check icon. Row taps and the
 * NumberPicker change those fields locally, and save posts them to Config.course, then finishes
 * and posts RefreshMyDynameicEvent when the reply is ok. EventBus events either reload the
 * settings or update the video label while a video is compressing or uploading.
 */
package com.belranix.studyhometeacher.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanActivity;
import com.belranix.studyhometeacher.activity.media.CourseVideUploadActivity;
import com.belranix.studyhometeacher.activity.teacherplan.CourseDescriptionActivity;
import com.belranix.studyhometeacher.activity.teacherplan.LessonDetailActivity;
import com.belranix.studyhometeacher.event.CourseVideoUploadStateEvent;
import com.belranix.studyhometeacher.event.RefreshMyDynameicEvent;
import com.belranix.studyhometeacher.event.StateEntity;
import com.belranix.studyhometeacher.event.StateEvent;
import com.belranix.studyhometeacher.model.LessonDetailEntity;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.DynamicUtil;
import com.belranix.studyhometeacher.request.util.TeacherUtil;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.belranix.studyhometeacher.utils.UIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StateActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rl_selector)
    RelativeLayout rl_selector;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.tv_selector)
    TextView tv_selector;
    @Bind(R.id.rl_normal)
    RelativeLayout rl_normal;
    @Bind(R.id.rl_past)
    RelativeLayout rl_past;
    @Bind(R.id.rl_stop)
    RelativeLayout rl_stop;
    @Bind(R.id.iv_normal)
    ImageView iv_normal;
    @Bind(R.id.iv_stop)
    ImageView iv_stop;
    @Bind(R.id.iv_past)
    ImageView iv_past;
    @Bind(R.id.np)
    NumberPicker np;
    @Bind(R.id.btn_np)
    Button btn_np;
    @Bind(R.id.rl_np)
    RelativeLayout rl_np;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.edit_my_teaching_plan)
    TextView editMyTeachingPlan;
    @Bind(R.id.et_course_info)
    TextView etCourseInfo;
    @Bind(R.id.tv_media)
    TextView tvMedia;
    @Bind(R.id.tv_video_introduce)
    RelativeLayout tvVideoIntroduce;
    @Bind(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The <br> tags become line breaks because showdialog renders this text through Html.fromHtml.
     */
    String tipMessage = "修改课程内容后<br>课程会重新进入审核阶段<br>确定继续吗?";

    /**
     * Holds the three check icons in the order that init adds them. The position given to
     * showSatae indexes this list, so 0 is the normal row, 1 the stop row and 2 the past row.
     */
    private ArrayList<ImageView> states;
    /**
     * status is the value sent as Status: 2 for the normal row, 1 for the stop row, 4 for the past
     * row. sort is sent as Sort. isUploadding keeps the last upload state from an event and stays
     * 0 until one arrives.
     */
    private int stateCode, status, sort, isUploadding = 0;
    private String cId;
    private StateEntity stateEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state);
        // ButterKnife.bind must run before init, which uses the bound views. cId must be read
        // before prepraData, which sends it.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        cId = getIntent().getStringExtra("cId");
        init();
        prepraData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate, so events no longer reach this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //刷新页面
    public void onEventMainThread(StateEvent stateEvent) {
        // Reloads everything from the server and uses none of the event's contents.
        prepraData();
    }

    private void prepraData() {
        TeacherUtil.getInstance().getCourseSettingInfo(cId, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String json) {
                // Stops the refresh spinner whether the load came from a swipe or from onCreate.
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                // A null parse result leaves the screen showing the defaults set in init.
                stateEntity = JSONObject.parseObject(json, StateEntity.class);
                if (stateEntity != null) {
                    fillData();
                }
            }

            @Override
            public void onError(String error) {
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showToast(error);
            }
        });
    }

    private void fillData() {
        sort = stateEntity.getSort();
        stateCode = stateEntity.getCourseStatus();

        tv_selector.setText("" + sort);
        // Example: a server code of 3 sets status to 1 and calls showSatae(1), so only iv_stop
        // shows and an unchanged save sends Status 1. Codes other than 1 to 4 leave status and the
        // icons as they were.
        switch (stateCode) {
            case 1://禁用中
            case 3://审核不通过
                status = 1;
                showSatae(1);
                break;
            case 2://正常
                status = 2;
                showSatae(0);
                break;
            case 4://已过期
                status = 4;
                showSatae(2);
                break;
        }
        // The listener is attached again on each load. It reads the stateEntity field at click
        // time, so the upload screen gets the latest video url and the current isUploadding.
        tvVideoIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("videoUrl", stateEntity.getVideoUrl());
                bundle.putString("courseId", cId);
                bundle.putBoolean("isVideoCertify", stateEntity.isIsVideoCertify());
                bundle.putInt("isUploadding",isUploadding);
                IntentUtils.startNewIntentBundle(StateActivity.this, bundle, CourseVideUploadActivity.class);
            }
        });
        //判断视频是否上传成功
        if (!TextUtils.isEmpty(stateEntity.getVideoUrl())) {
            tvMedia.setTextColor(UIUtil.getColor(R.color.bg_bule));
            tvMedia.setText("已添加");
        } else {
            tvMedia.setTextColor(UIUtil.getColor(R.color.text_77));
            tvMedia.setText("未添加");
        }
    }

    //视频上下传成功后的通知
    public void onEventMainThread(CourseVideoUploadStateEvent uploadStateEvent) {
        // A null event keeps the previous isUploadding but still re-renders the label. Values
        // other than 1 or 2 leave the label text as it was.
        if (uploadStateEvent != null) {
            //=1压缩中、=2上传中
           isUploadding = uploadStateEvent.isUploading;
        }
        if (isUploadding==1){
            tvMedia.setTextColor(UIUtil.getColor(R.color.text_77));
            tvMedia.setText("压缩中");
        }else if (isUploadding==2){
            tvMedia.setTextColor(UIUtil.getColor(R.color.text_77));
            tvMedia.setText("上传中");
        }
    }


    private void init() {
        // The order here must match the positions that fillData and onClick pass to showSatae.
        states = new ArrayList<>();
        states.add(iv_normal);
        states.add(iv_stop);
        states.add(iv_past);
        go_back.setOnClickListener(this);
        bar_title.setText("课程设置");

        rl_selector.setOnClickListener(this);
        rl_normal.setOnClickListener(this);
        rl_stop.setOnClickListener(this);
        rl_past.setOnClickListener(this);

        // Limits the picker to the range 1 to 10. sort and status start as 1 and 2 to match the
        // picker and the normal row until fillData overwrites them.
        np.setMaxValue(10);
        np.setMinValue(1);
        np.setValue(1);
        sort = 1;
        status = 2;
        btn_np.setOnClickListener(this);
        rl_np.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        //编辑我的教案、编辑我的教学计划
        editMyTeachingPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog(tipMessage, true);
            }
        });
        etCourseInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog(tipMessage, false);
            }
        });
        // Pull-to-refresh reruns the same load, and that load's callbacks stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                prepraData();
            }
        });
    }

    private void showdialog(String tipMessage, final boolean isEditCourseInfo) {
        final AlertDialog dlg = new AlertDialog.Builder(StateActivity.this, R.style.OldDialogStyle).create();
        // The window content is replaced only after show(), because AlertDialog installs its own
        // layout when it is first shown.
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        window.setContentView(R.layout.dialgou_courser_des);
        TextView tvTipMessage = (TextView) window.findViewById(R.id.tv_tip_message);
        TextView tvSubmit = (TextView) window.findViewById(R.id.tv_submit);
        TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
        tvTipMessage.setText(Html.fromHtml(tipMessage));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        tvCancel.setVisibility(View.VISIBLE);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("cId", cId);
                if (isEditCourseInfo) {
                    IntentUtils.startNewIntentBundle(StateActivity.this, bundle, AddLessonPlanActivity.class);
                } else {
                    getCourseDetail(cId);
                }
                // Dismisses after starting the next screen or the request. The detail callback
                // uses the activity and not the dialog.
                dlg.dismiss();
            }
        });

        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // Multiplies before dividing so integer rounding happens once: a width of 1080 gives 4320
        // / 5 = 864.
        lp.width = DensityUtil.getW() * 4 / 5; // 宽度
        dlg.getWindow().setAttributes(lp);
    }

    private void showSatae(int position) {
        // Hides all three icons and then shows one, so only one is visible afterwards. The
        // position must be 0 to 2 or the get call throws.
        for (ImageView iv : states) {
            iv.setVisibility(View.GONE);
        }
        states.get(position).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.rl_selector:
                // Opens the picker overlay. The picker keeps the last value chosen.
                rl_np.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_normal:
                status = 2;
                showSatae(0);
                break;
            case R.id.rl_stop:
                status = 1;
                showSatae(1);
                break;
            case R.id.rl_past:
                status = 4;
                showSatae(2);
                break;
            case R.id.rl_np:
                // Tapping the overlay background closes it without applying the picker value.
                rl_np.setVisibility(View.GONE);
                break;
            case R.id.btn_np:
                // Applies the picker value to both the label and sort, then closes the overlay.
                tv_selector.setText("" + np.getValue());
                sort = np.getValue();
                rl_np.setVisibility(View.GONE);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void save() {
        // Without a connection, nothing is sent and only the no-network dialog appears.
        if (NetworkUtils.isNetworkConnected(StateActivity.this)) {
            // The token travels in the query string. CourseId, Status and Sort go as form
            // parameters from getParams, which Volley calls when it sends the request.
            StringRequest req = new StringRequest(Request.Method.POST, Config.course + "?token=" + StudyApplication.getToken(), createAuthCodeReqSuccessListener(), createReqErrorListener()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("CourseId", cId);
                    map.put("Status", status + "");
                    map.put("Sort", sort + "");
                    return map;
                }
            };
            // A 7.5 second timeout with zero retries, so each tap sends this POST at most once.
            req.setRetryPolicy(new DefaultRetryPolicy(7500,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            QuackVolley.getRequestQueue().add(req);
            Log.i("AAA", "courseId=" + cId + "&status=" + status + "&sort=" + sort);
        } else {
            NetworkUtils.showNoNetWorkDlg(StateActivity.this);
        }
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {

        return new Response.Listener<String>() {
            @Override
            public void onResponse(String rsp) {

                Log.i("AAA", rsp);

                // An ok reply finishes the screen and then posts the refresh event so that
                // listeners reload. Any other reply shows a save-failed toast and keeps the screen
                // open.
                MsgData<String> msgData = MsgData.fromJson(rsp);
                if (msgData.isOk()) {
                    StateActivity.this.finish();
                    EventBus.getDefault().post(new RefreshMyDynameicEvent());
                } else {
                    ToastUtils.showToast("保存失败");
                }
            }
        };
    }

    // 获取课程详情，有内容时打开课程详情页，否则打开课程描述页
    private void getCourseDetail(final String courseId) {
        DynamicUtil.getInstance().getCousresDetail(courseId, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String json) {
                Bundle bundle = new Bundle();
                bundle.putString("cId", courseId);
                if (StringUtil.isEmpty(json)) {
                    IntentUtils.startNewIntentBundle(StateActivity.this, bundle, CourseDescriptionActivity.class);
                } else {
                    // The parsed list is copied into an ArrayList because putParcelableArrayList
                    // takes only an ArrayList of Parcelable items.
                    ArrayList<LessonDetailEntity> lessonDetailEntityList = new ArrayList<>(JSONObject.parseArray(json, LessonDetailEntity.class));
                    bundle.putParcelableArrayList("lessonDetailEntityList", lessonDetailEntityList);
                    IntentUtils.startNewIntentBundle(StateActivity.this, bundle, LessonDetailActivity.class);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }
}
