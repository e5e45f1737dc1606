/*
 * Lists lesson plan names that a course description can be copied from. initView reads the course
 * id "cId" from the extras and gives it to the adapter. prepareData requests the name list through
 * DynamicUtil with this activity as callback. onSuccess parses the JSON array into entities and
 * shows them, or reveals the empty text when there are none. A FinishCopyCourseEvent closes the
 * screen.
 */
package com.belranix.studyhometeacher.activity.teacherplan;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.courseplan.LessonCopyNameListAdapter;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.entity.LessonCopyNameEntity;
import com.belranix.studyhometeacher.event.FinishCopyCourseEvent;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.DynamicUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;

import java.util.List;

/**
 * 复制课程描述
 */
public class CopyCourseDescriptionActivity extends NewBaseActivity implements IRequestCallBack {


    @Bind(R.id.xrlistview)
    ListView xrlistview;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    private String cId;
    LessonCopyNameListAdapter adapter;

    @Override
    protected void initView() {

        initBar();
        insureBar.setTitle(getString(R.string.copy_couser_des));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            // cId stays null when there are no extras or the bundle is empty, and the adapter then
            // gets null.
            cId = bundle.getString("cId");
        }

        adapter = new LessonCopyNameListAdapter(CopyCourseDescriptionActivity.this, cId);
        xrlistview.setAdapter(adapter);


    }

    @Override
    protected void prepareData() {
        super.prepareData();

        DynamicUtil.getInstance().getLessonPlanNameList(CopyCourseDescriptionActivity.this);
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_copy_course_description;
    }


    @Override
    public void onStartLoading() {

    }

    @Override
    public void onSuccess(String s) {
        // fastjson reads s as a JSON array of LessonCopyNameEntity; a null or empty result shows
        // the empty text and leaves the adapter unchanged.
        List<LessonCopyNameEntity> list = JSONObject.parseArray(s, LessonCopyNameEntity.class);
        if (list == null || list.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            adapter.setItems(list);
            xrlistview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String s) {
        // Errors only show the message as a toast; the list and the empty text keep their current
        // visibility.
        ToastUtils.showToast(s);
    }

    public void onEventMainThread(FinishCopyCourseEvent fCourseCopyEvent) {
        // The isFinishing check skips finish when the screen is already closing, so a repeated
        // event does no extra work.
        if (!CopyCourseDescriptionActivity.this.isFinishing()) {
            finish();
        }
    }
}
