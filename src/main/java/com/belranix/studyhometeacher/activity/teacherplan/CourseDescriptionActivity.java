/*
 * Shows the course-introduction templates for one course and keeps prompting the teacher to fill
 * them in. initView reads the course id from the intent and hands it to the recycler adapter.
 * prepareData asks DynamicUtil for the templates with this activity as the callback, and onSuccess
 * passes the parsed list to the adapter. Every resume pops a tip dialog, and the back button pops
 * a confirm dialog that can finish the screen; a FinishCourseDesEvnet also closes it.
 */
package com.belranix.studyhometeacher.activity.teacherplan;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.courseplan.CourseDesRceclyAdapter;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.event.CourseDesEntity;
import com.belranix.studyhometeacher.event.FinishCourseDesEvnet;
import com.belranix.studyhometeacher.event.RefreshMyDynameicEvent;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.DynamicUtil;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CourseDescriptionActivity extends NewBaseActivity implements IRequestCallBack {


    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.rl_list_view)
    RecyclerView rlListView;
    /**
     * Course id from the intent extra "cId"; stays null when the extras bundle is empty, and is
     * handed to the adapter as is.
     */
    private String teachingId;
    CourseDesRceclyAdapter adapter;
    /**
     * Both messages carry <br> tags because showdialog renders them through Html.fromHtml.
     */
    String tipMessage="课程图文介绍<br>是家长挑选的重要参考<br>建议仔细填写";
    String backTipMessage="您还没有填写课程介绍<br>确定返回吗?";

    @Override
    protected void initView() {
        initBar();
        title.setText(getString(R.string.course_des));
        // The bar's back button does not leave directly; it opens the confirm dialog, and only
        // that dialog's submit button finishes the activity.
        insureBar.getBack().setOnClickListener(v -> {
            showdialog(backTipMessage,true);
        });

        Bundle extras = getIntent().getExtras();
        if (!extras.isEmpty()) {
            teachingId = extras.getString("cId");
        }
        rlListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseDesRceclyAdapter(this,teachingId);
        rlListView.setAdapter(adapter);

    }

    /**
     * Closes the screen when a FinishCourseDesEvnet is delivered on the main thread, skipping
     * finish() if the activity is already finishing.
     */
    public void onEventMainThread(FinishCourseDesEvnet event) {
        if (!this.isFinishing()) {
            finish();
        }
    }

    @Override
    protected void initDate() {
        super.initDate();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen shows the tip again.
        showdialog(tipMessage,false);
    }

    private void showdialog(String tipMessage,boolean isBack) {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.OldDialogStyle).create();
        // show() comes before setContentView on the window because AlertDialog installs its own
        // content when first shown, which would replace a layout set earlier.
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        window.setContentView(R.layout.dialgou_courser_des);
        TextView tv_tip_message = (TextView) window .findViewById(R.id.tv_tip_message);
        TextView tv_submit = (TextView) window .findViewById(R.id.tv_submit);
        TextView tv_cancel = (TextView) window .findViewById(R.id.tv_cancel);
        tv_tip_message.setText(Html.fromHtml(tipMessage));
        // With isBack the dialog asks for confirmation: cancel only closes it, while submit posts
        // RefreshMyDynameicEvent and then finishes the activity. Otherwise submit only closes the
        // tip.
        if(isBack){
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setOnClickListener(v -> {
                dlg.dismiss();
            });
            tv_submit.setOnClickListener(v -> {
                EventBus.getDefault().post(new RefreshMyDynameicEvent());
                dlg.dismiss();
                finish();
            });
        }else{
            tv_submit.setOnClickListener(v -> {
                dlg.dismiss();
            });
        }

        window.setGravity(Gravity.CENTER);
        // 对话框宽度为屏幕宽度的4/5
        WindowManager m = getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = dlg.getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a width of 1080 gives 1080 * 4 / 5
        // = 864.
        p.width = (DensityUtil.getW() * 4 / 5);
        dlg.getWindow().setAttributes(p);

    }


    @Override
    protected void prepareData() {
        super.prepareData();
        DynamicUtil.getInstance().getTemplate(this);
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_course_description;
    }


    @Override
    public void onStartLoading() {

    }

    @Override
    public void onSuccess(String result) {
        List<CourseDesEntity> courseDesEntities = JSONObject.parseArray(result, CourseDesEntity.class);
        // A null parse result, which fastjson gives for empty text, leaves the adapter untouched.
        if (courseDesEntities == null) {
            return;
        }
        // A fixed entry built from the copy strings is appended after the server templates, so it
        // always shows as the last item.
        CourseDesEntity courseDesEntity=new CourseDesEntity();
        courseDesEntity.setTitle(getString(R.string.copy));
        courseDesEntity.setDescription(getString(R.string.copy_des));
        courseDesEntities.add(courseDesEntity);
        if (courseDesEntities != null&&!courseDesEntities.isEmpty()) {
            adapter.setList(courseDesEntities);
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }
}
