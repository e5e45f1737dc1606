/*
 * Shows a course that is under review and the state of its intro video. onCreate sets the layout,
 * binds views, registers on EventBus, reads "cId" from the intent extras and fetches the course
 * setting state, which fillData turns into the video label. Pull-to-refresh and InReviewEvent both
 * fetch again, while CourseVideoUploadStateEvent overwrites the label with a compressing or
 * uploading state. The course-info and teaching-plan items first ask for confirmation in a dialog,
 * and the video item opens the upload screen with the cached state. Registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.belranix.studyhometeacher.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanActivity;
import com.belranix.studyhometeacher.activity.media.CourseVideUploadActivity;
import com.belranix.studyhometeacher.activity.teacherplan.CourseDescriptionActivity;
import com.belranix.studyhometeacher.activity.teacherplan.LessonDetailActivity;
import com.belranix.studyhometeacher.event.CourseVideoUploadStateEvent;
import com.belranix.studyhometeacher.event.InReviewEvent;
import com.belranix.studyhometeacher.event.StateEntity;
import com.belranix.studyhometeacher.model.LessonDetailEntity;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.DynamicUtil;
import com.belranix.studyhometeacher.request.util.TeacherUtil;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.belranix.studyhometeacher.utils.UIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class InReviewActivity extends BaseActivity {

    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.tv_media)
    TextView tvMedia;
    @Bind(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Last successfully parsed server state. It is replaced on each fetch and read only by
     * fillData.
     */
    private StateEntity stateEntity;
    /**
     * Cached from the last fetch so that intentVideo can forward it without another request.
     */
    private String videoUrl;
    private String cId;

    private boolean isVideoCertify;
    /**
     * Upload state from the last event: 1 means compressing, 2 means uploading, and the default 0
     * leaves the label as fillData set it.
     */
    private int isUploadding;

    /**
     * HTML rendered through Html.fromHtml, so the br, h2 and font tags become line breaks, a
     * heading and colour.
     */
    String reviewHint = "<h2>您的课程正在审核中</h2><br>您可以在\"预览课程\"中查看课程<br>即将在家长端显示的样子<br><br>如果您在填写课程\"图文详情\"时遇到问题<br>或有现有的PPT、DOC课程介绍需要添加<br>可发送至<font color = '#FC955C'>contact@mail.example</font>";
    String tipMessage = "修改课程内容后<br>课程会重新进入审核阶段<br>确定继续吗?";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_review);
        // Must follow setContentView, because binding looks up views in the layout that has just
        // been set.
        ButterKnife.bind(this);
        // The onEventMainThread methods below receive posted events on the main thread, so they
        // can update views directly.
        EventBus.getDefault().register(this);
        goBack.setOnClickListener((View v) -> {
            this.finish();
        });
        barTitle.setText("审核中");
        tvMessage.setText(Html.fromHtml(reviewHint));

        Bundle bundle = getIntent().getExtras();
        // Without extras, cId stays null and is passed as null to every request and to every
        // screen this activity opens.
        if (bundle != null && !bundle.isEmpty()){
            this.cId = bundle.getString("cId");
        }
        prepraData();

        swipeRefreshLayout.setOnRefreshListener(() -> {
            prepraData();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the course setting state for cId. Both outcomes stop the refresh spinner, so a
     * pull-to-refresh never keeps spinning after the response.
     */
    private void prepraData() {
        TeacherUtil.getInstance().getCourseSettingInfo(cId, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String result) {
                if (swipeRefreshLayout != null){
                    swipeRefreshLayout.setRefreshing(false);
                }
                // If parsing yields null, fillData is skipped and the previous label stays.
                stateEntity = JSONObject.parseObject(result, StateEntity.class);
                if (stateEntity != null) {
                    fillData();
                }
            }

            @Override
            public void onError(String error) {
                if (swipeRefreshLayout != null){
                    swipeRefreshLayout.setRefreshing(false);
                }
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * A null or empty video URL gives the grey "not added" label, and any other value gives the
     * blue "added" label. A later fetch therefore replaces any compressing or uploading label that
     * an event set.
     */
    private void fillData() {
        videoUrl = stateEntity.getVideoUrl();
        isVideoCertify = stateEntity.isIsVideoCertify();
        if (TextUtils.isEmpty(stateEntity.getVideoUrl())){
            tvMedia.setTextColor(UIUtil.getColor(R.color.text_77));
            tvMedia.setText("未添加");
        }else {
            tvMedia.setTextColor(UIUtil.getColor(R.color.bg_bule));
            tvMedia.setText("已添加");
        }
    }

    public void onEventMainThread(CourseVideoUploadStateEvent event) {
        // A null event keeps the previous isUploadding value. The label changes only for 1 or 2,
        // so for 0 it keeps whatever fillData showed.
        if (event != null) {
            isUploadding = event.isUploading;
        }
        if (isUploadding == 1) {
            tvMedia.setTextColor(UIUtil.getColor(R.color.text_77));
            tvMedia.setText("压缩中");
        } else if (isUploadding == 2) {
            tvMedia.setTextColor(UIUtil.getColor(R.color.text_77));
            tvMedia.setText("上传中");
        }
    }

    public void onEventMainThread(InReviewEvent event) {
        prepraData();
    }

    /**
     * Course info and teaching plan go through the same confirmation text and differ only in the
     * flag passed to showdialog.
     */
    @OnClick({R.id.et_course_info, R.id.edit_my_teaching_plan,R.id.tv_video_introduce})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.et_course_info:
                showdialog(tipMessage, false);
                break;
            case R.id.edit_my_teaching_plan:
                showdialog(tipMessage, true);
                break;
            case R.id.tv_video_introduce:
                intentVideo();
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the cached state, so the upload screen sees the values from the last fetch and the
     * last upload event, not fresh ones.
     */
    private void intentVideo() {
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("courseId",cId);
        bundle.putBoolean("isVideoCertify", isVideoCertify);
        bundle.putInt("isUploadding", isUploadding);
        IntentUtils.startNewIntentBundle(InReviewActivity.this, bundle, CourseVideUploadActivity.class);
    }

    /**
     * isEditCourseInfo true opens AddLessonPlanActivity directly; false first fetches the course
     * detail to choose the next screen. The content view is set after show because AlertDialog
     * installs its own layout when first shown, which would replace content set earlier.
     */
    private void showdialog(String tipMessage, boolean isEditCourseInfo) {
        AlertDialog dlg = new AlertDialog.Builder(this, R.style.OldDialogStyle).create();
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        window.setContentView(R.layout.dialgou_courser_des);
        TextView tvTipMessage = (TextView) window.findViewById(R.id.tv_tip_message);
        TextView tvSubmit = (TextView) window.findViewById(R.id.tv_submit);
        TextView tvCancel = (TextView) window.findViewById(R.id.tv_cancel);
        tvTipMessage.setText(Html.fromHtml(tipMessage));
        tvCancel.setOnClickListener((View view) -> {
            dlg.dismiss();
        });
        tvCancel.setVisibility(View.VISIBLE);
        // The dialog is dismissed after the navigation call. In the false branch the request is
        // still pending at that point, and its callback opens the next screen later.
        tvSubmit.setOnClickListener((View view) -> {
            Bundle bundle = new Bundle();
            bundle.putString("cId", cId);
            if(isEditCourseInfo){
                    IntentUtils.startNewIntentBundle(InReviewActivity.this, bundle, AddLessonPlanActivity.class);
            } else {
                getCourseDetail(cId);
            }
            dlg.dismiss();
        });
        window.setGravity(Gravity.CENTER);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();
        // Integer arithmetic with the multiplication done first, so a width of 1080 gives 4320 / 5
        // = 864 pixels.
        p.width = DensityUtil.getW() * 4 / 5;
        dlg.getWindow().setAttributes(p);
    }

    private void getCourseDetail(String courseId) {
        // An empty result leads to CourseDescriptionActivity; otherwise the result is parsed as a
        // JSON array of lessons and passed to LessonDetailActivity. Both screens receive the
        // course id as "cId".
        DynamicUtil.getInstance().getCousresDetail(courseId, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String result) {
                Bundle bundle = new Bundle();
                bundle.putString("cId", courseId);
                if (StringUtil.isEmpty(result)) {// 还未添加课程表
                    IntentUtils.startNewIntentBundle(InReviewActivity.this, bundle, CourseDescriptionActivity.class);
                } else {// 已经添加了课程表
                    // The parsed list is copied into an ArrayList because putParcelableArrayList
                    // accepts only an ArrayList.
                    ArrayList<LessonDetailEntity> lessonDetailEntities = new ArrayList<>(JSONObject.parseArray(result,
                            LessonDetailEntity.class));
                    bundle.putParcelableArrayList("lessonDetailEntityList", lessonDetailEntities);
                    IntentUtils.startNewIntentBundle(InReviewActivity.this, bundle, LessonDetailActivity.class);
                }
            }

            @Override
            public void onError(String error) {
                // On failure only the error text is shown, and no screen is opened.
                ToastUtils.showToast(error);
            }
        });
    }
}
