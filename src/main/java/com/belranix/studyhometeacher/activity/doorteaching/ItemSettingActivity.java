/*
 * Shows and saves the sort position and sale status of one course, and opens the screens that edit
 * its plan, image text and video or preview it. The course id and name come from the launching
 * intent's extras, and the settings are fetched with TeacherUtil, then shown by fillData. Two
 * bottom wheel popups let the user change sort and status, and the Done button posts them to the
 * server. A successful save broadcasts refresh events and closes the screen. The sort and status
 * fields hold the values that are sent, so every path that sets the labels also sets them.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.activity.HtmlActivity;
import com.belranix.studyhometeacher.activity.media.CourseVideUploadActivity;
import com.belranix.studyhometeacher.activity.teacherplan.CourseDescriptionActivity;
import com.belranix.studyhometeacher.activity.teacherplan.LessonDetailActivity;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.event.CourseVideoUploadStateEvent;
import com.belranix.studyhometeacher.event.RefreshHomeEvent;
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
import com.belranix.studyhometeacher.utils.CommontUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.belranix.studyhometeacher.view.StringWheelView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ItemSettingActivity extends NewBaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_sort_des)
    TextView tvSortDes;
    @Bind(R.id.tv_state_des)
    TextView tvStateDes;
    @Bind(R.id.rootview)
    LinearLayout rootview;
    /**
     * cId keys every request and every screen opened from here; it is null when the intent carries
     * no extras.
     */
    private String cId, cName;
    private ArrayList sortArray, stateArray;
    /**
     * Both are sent as strings; status holds a code ("1", "2" or "4"), not the label shown to the
     * user.
     */
    private String sort, status;
    private StateEntity stateEntity;
    @Bind(R.id.bar_right)
    TextView barRight;
    /**
     * Last upload state received from CourseVideoUploadStateEvent, passed on to the video upload
     * screen unchanged.
     */
    private int isUploadding;
    private String tipMessage = "修改课程内容后<br>课程会重新进入审核阶段<br>确定继续吗?";
    @Bind(R.id.swife_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int initLoadResId() {
        return R.layout.activity_item_setting;
    }

    @Override
    protected void initView() {
        title.setText(cName);
        barRight.setVisibility(View.VISIBLE);
        barRight.setText(getString(R.string.done));
        // Saving is blocked until both values are set. They are first set by fillData, so tapping
        // Done before the settings have loaded only shows a toast.
        barRight.setOnClickListener(v -> {
            if (TextUtils.isEmpty(sort)) {
                ToastUtils.showToast("请选择排序");
            } else if (TextUtils.isEmpty(status)) {
                ToastUtils.showToast("请选择状态");
            } else {
                saveSetting();
            }
        });
        // Moves the refresh spinner 48 dp down from the top of the layout.
        swipeRefreshLayout.setProgressViewOffset(false, 0, DensityUtil.dip2px(this, 48));
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            prepareData();
        });
    }

    /**
     * Reloads the settings whenever a StateEvent is delivered; EventBus calls methods with this
     * name on the main thread.
     */
    public void onEventMainThread(StateEvent event) {
        swipeRefreshLayout.setRefreshing(true);
        prepareData();
    }

    @Override
    protected void initDate() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            cId = bundle.getString("cId");
            cName = bundle.getString("cName");
        }
        sortArray = new ArrayList();
        // Sort choices are the strings "1" through "10": index s holds s + 1.
        for (int s = 0; s < 10; s++) {
            sortArray.add(s + 1 + "");
        }
        stateArray = new ArrayList();
        // Order here is the order shown on the wheel; showPopmenu maps these labels back to status
        // codes by their text.
        stateArray.add("报名中");
        stateArray.add("预热中");
        stateArray.add("已下架");
    }

    public void onEventMainThread(CourseVideoUploadStateEvent event) {
        if (event != null) {
            isUploadding = event.isUploading;
        }
    }

    @Override
    protected void prepareData() {
        TeacherUtil.getInstance().getCourseSettingInfo(cId, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String response) {
                // The view fields are null once the binder has unbound them, so the response can
                // arrive after that without touching the views.
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                stateEntity = JSONObject.parseObject(response, StateEntity.class);
                if (stateEntity != null && tvSortDes != null) {
                    fillData();
                }
            }

            @Override
            public void onError(String msg) {
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setRefreshing(false);
                ToastUtils.showToast(msg);
            }
        });
    }

    private void fillData() {
        // For example, a sort of 5 becomes "5", which is both displayed and sent back on save.
        sort = String.valueOf(stateEntity.getSort());
        int courseStatus = stateEntity.getCourseStatus();
        tvSortDes.setText(sort);
        String stateDes = null;
        // Code 3 is shown and saved as 1, so saving turns it into 1. A code outside 1 to 4 leaves
        // status unchanged and sets the state label to null.
        switch (courseStatus) {
            case 1:
                status = "1";
                stateDes = "预热中";
                break;
            case 2:
                status = "2";
                stateDes = "报名中";
                break;
            case 3:
                status = "1";
                stateDes = "预热中";
                break;
            case 4:
                status = "4";
                stateDes = "已下架";
                break;
        }
        tvStateDes.setText(stateDes);
    }


    @OnClick({R.id.back, R.id.rl_sort, R.id.rl_state, R.id.tv_edit_configuration, R.id.tv_edit_image_text, R.id.tv_edit_video, R.id.tv_preview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_sort:
                showPopmenu(sortArray, 1);
                break;
            case R.id.rl_state:
                showPopmenu(stateArray, 2);
                break;
            case R.id.tv_edit_configuration:
                Bundle bundleEdit = new Bundle();
                bundleEdit.putString("cId", cId);
                // The plan editor is opened and this screen closes, so it is reloaded fresh when
                // next shown.
                IntentUtils.startNewIntentBundle(this, bundleEdit, AddLessonPlanActivity.class);
                finish();
                break;
            case R.id.tv_edit_video:
                Bundle bundle = new Bundle();
                // Without loaded settings, the video screen gets only the course id and the upload
                // state.
                if (stateEntity != null) {
                    bundle.putBoolean("isVideoCertify", stateEntity.isIsVideoCertify());
                    bundle.putString("videoUrl", stateEntity.getVideoUrl());
                }
                bundle.putString("courseId", cId);
                bundle.putInt("isUploadding", isUploadding);
                IntentUtils.startNewIntentBundle(this, bundle, CourseVideUploadActivity.class);

                break;
            case R.id.tv_edit_image_text:
                getCourseDetail(cId);
                break;
            case R.id.tv_preview:
                HtmlActivity.openHtmlActivity(this, Config.PreviewuRL + cId, "预览课程");
                break;
        }
    }

    /**
     * Asks for confirmation in a centered dialog that is 4/5 of the screen width. Confirming opens
     * the plan editor when isEditCourseInfo is true, and otherwise loads the course detail to
     * choose a screen.
     */
    private void showDialog(String tipMessage, final boolean isEditCourseInfo) {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.OldDialogStyle).create();
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        window.setContentView(R.layout.dialgou_courser_des);
        final TextView tv_tip_message = (TextView) window.findViewById(R.id.tv_tip_message);
        TextView tv_submit = (TextView) window.findViewById(R.id.tv_submit);
        TextView btn_neg = (TextView) window.findViewById(R.id.tv_cancel);
        tv_tip_message.setText(Html.fromHtml(tipMessage));
        btn_neg.setOnClickListener(v -> dlg.dismiss());
        btn_neg.setVisibility(View.VISIBLE);
        tv_submit.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("cId", cId);
            if (isEditCourseInfo) {
                IntentUtils.startNewIntentBundle(this, bundle, AddLessonPlanActivity.class);
            } else {
                getCourseDetail(cId);
            }
            dlg.dismiss();
        });
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        lp.width = DensityUtil.getW() * 4 / 5;
        dlg.getWindow().setAttributes(lp);
    }

    /**
     * flag 1 means the sort list and any other value means the state list; the choice decides
     * which field and label the Done button writes.
     */
    private void showPopmenu(ArrayList<String> hourList, final int flag) {
        //初始化布局
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = mLayoutInflater.inflate(R.layout.select_wheel_view, null);
        StringWheelView hourWheel = (StringWheelView) conentView.findViewById(R.id.wheel_view);
        TextView cancel = (TextView) conentView.findViewById(R.id.cancel);
        TextView done = (TextView) conentView.findViewById(R.id.done);
        hourWheel.setData(hourList);
        // The wheel always starts at the first entry, not at the current value, so pressing Done
        // at once picks "1" or the first status label.
        hourWheel.setDefault(0);
        hourWheel.setOnSelectListener(new StringWheelView.OnSelectListener() {
            @Override
            public void endSelect(StringWheelView.ItemObject id) {

            }

            @Override
            public void selecting(StringWheelView.ItemObject id) {

            }
        });
        // 创建的对象的宽高
        final PopupWindow popWindow = new PopupWindow(conentView, DensityUtil.getW(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置popupwindow焦点
        popWindow.setFocusable(true);
        // 设置popupwindow可点击
        popWindow.setTouchable(true);
        // 设置popupwindow的背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置popupwindow外部可点击
        popWindow.setOutsideTouchable(true);
        cancel.setOnClickListener(v -> popWindow.dismiss());
        // Choosing a label maps it to the same codes fillData uses: the first label gives "2", the
        // third gives "4", and any other gives "1".
        done.setOnClickListener(v -> {
            String seleteValue = hourWheel.getSelectedText();
            if (flag == 1) {
                tvSortDes.setText(seleteValue);
                sort = seleteValue;
            } else {
                tvStateDes.setText(seleteValue);
                if ("报名中".equals(seleteValue)) {
                    status = "2";
                } else if ("已下架".equals(seleteValue)) {
                    status = "4";
                } else {
                    status = "1";
                }
            }
            popWindow.dismiss();
        });

        // The window is dimmed to half opacity while the popup shows, and every way of closing it
        // restores full opacity here.
        popWindow.setOnDismissListener(() -> {
            CommontUtils.setBackgroundAlpha(this, 1f);
        });

        popWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, DensityUtil.dip2px(this, 0));
        CommontUtils.setBackgroundAlpha(this, 0.5f);
    }

    private void saveSetting() {
        if (NetworkUtils.isNetworkConnected(this)) {
            // The session token goes in the query string, while the course id, status and sort are
            // sent as form fields from getParams.
            StringRequest req = new StringRequest(Request.Method.POST, Config.course +
                    "?token=" + StudyApplication.getToken(),
                    createAuthCodeReqSuccessListener(), createReqErrorListener()) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("CourseId", cId);
                    map.put("Status", status);
                    map.put("Sort", sort);
                    return map;
                }
            };
            // Timeout of 7500 ms with zero retries, so a failed or slow save is sent only once.
            req.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
            QuackVolley.getRequestQueue().add(req);
        }
        else{
            NetworkUtils.showNoNetWorkDlg(this);
        }
    }

    private Response.ErrorListener createReqErrorListener() {
        // A network or server error leaves the screen open and shows Volley's error message.
        return (volleyError)->{
            ToastUtils.showToast(volleyError.getMessage());
        };
    }

    private Response.Listener<String> createAuthCodeReqSuccessListener() {
        return (String s)->{
            MsgData<String> data = MsgData.fromJson(s);
            // Only an ok response refreshes the other screens and closes this one. Any other
            // result leaves the screen open and shows a message.
            if(data.isOk()){
                EventBus.getDefault().post(new RefreshMyDynameicEvent());
                EventBus.getDefault().post(new RefreshHomeEvent());
                finish();
            } else {
                ToastUtils.showToast("保存失败");
            }

        };
    }

    /**
     * Picks the image-text editor from the detail response. An empty response opens the course
     * description screen with only the id. Otherwise the JSON array is parsed into lesson entries
     * and passed as a parcelable list to the lesson detail screen.
     */
    private void getCourseDetail(final String courseId) {
        DynamicUtil.getInstance().getCousresDetail(courseId, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String response) {
                Bundle bundle = new Bundle();
                bundle.putString("cId", courseId);
                if (StringUtil.isEmpty(response)) {
                    IntentUtils.startNewIntentBundle(ItemSettingActivity.this, bundle, CourseDescriptionActivity.class);
                } else {
                    ArrayList<LessonDetailEntity> lessonDetailEntities = new ArrayList<>(JSONObject.parseArray(response, LessonDetailEntity.class));
                    bundle.putParcelableArrayList("lessonDetailEntityList", lessonDetailEntities);
                    IntentUtils.startNewIntentBundle(ItemSettingActivity.this, bundle, LessonDetailActivity.class);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
