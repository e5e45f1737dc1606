/*
 * Previews a lesson plan as a scrolling list, with a CustomLinerlayout header holding the course
 * summary above the lesson details. initView takes the detail list and the course id from the
 * intent. prepareData then fetches the plan for that course id. On success, fillData fills the
 * header and attaches the header and the adapter to the list. A failed request only shows a toast.
 */
package com.belranix.studyhometeacher.activity.teacherplan;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.LessonDetailAdapter;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.entity.LessonPlanEntity;
import com.belranix.studyhometeacher.model.LessonDetailEntity;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.DynamicUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.view.CustomLinerlayout;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;

public class PreviewLessonPlanActivity extends NewBaseActivity {

    private String courseId;
    private CustomLinerlayout customLinerlayout;
    private LessonPlanEntity lessonPlanEntity;
    @Bind(R.id.listview)
    ListView listview;
    private LessonDetailAdapter lessonDetailAdapter;
    ArrayList<LessonDetailEntity> list;
    private String tId;

    @Override
    protected void initView() {
        initBar();
        insureBar.setTitle(getString(R.string.preview_lesson_plan));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            list = bundle.getParcelableArrayList("lessonDetailEntityList");
            courseId = bundle.getString("cId");
            // tId is read from preferences only when the intent has extras, and it defaults to
            // null.
            tId = Prefs.getString("tId", null);
        }
        // Built here, but only filled and attached as the list header in fillData once the request
        // succeeds.
        customLinerlayout = new CustomLinerlayout(this);
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_preview_lesson_plan;
    }

    @Override
    protected void prepareData() {
        super.prepareData();
        DynamicUtil.getInstance().getEditLessonPlan(courseId, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String result) {
                lessonPlanEntity = JSONObject.parseObject(result, LessonPlanEntity.class);
                if (lessonPlanEntity != null) {
                    fillData(lessonPlanEntity);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    private void fillData(LessonPlanEntity lessonPlanEntity) {

        customLinerlayout.setCourse("《" + lessonPlanEntity.getCourseName() + "》");
        // The image URL is Config.imageUrl, then the first image's name, then a fixed w=1000&h=400
        // query.
        customLinerlayout.setImageCourse(Config.imageUrl + lessonPlanEntity.getFirstImg() + "?w=1000&h=400");
        customLinerlayout.setPrice(lessonPlanEntity.getPrice() + "");
        // Address parts are joined with single spaces; a null part appears as the text null.
        customLinerlayout.setPosition(lessonPlanEntity.getCityName() + " " + lessonPlanEntity.getAreaName() + " " + lessonPlanEntity.getDistrict() + " " + lessonPlanEntity.getStreet() + " " + lessonPlanEntity.getHouseNum());

        // For a 45-minute lesson with 10 classes this reads 45分 X 共10节课. The age line likewise
        // gives 3 - 6岁 for ages 3 to 6.
        customLinerlayout.setDuration(lessonPlanEntity.getDuration()+"分 X 共"+lessonPlanEntity.getClassCount()+"节课");
        customLinerlayout.setPersonnum(lessonPlanEntity.getMinAge()+" - "+lessonPlanEntity.getMaxAge()+"岁");
        customLinerlayout.setNotes(lessonPlanEntity.getAttention());
        customLinerlayout.setTagList(lessonPlanEntity.getCourseTags());

        String videoUrl = lessonPlanEntity.VideoUrl;
        // The video is set only for a non-empty URL, so otherwise the header keeps its default.
        if(!TextUtils.isEmpty(videoUrl)){
            customLinerlayout.setVideoUrl(videoUrl);
        }


        lessonDetailAdapter = new LessonDetailAdapter(this);
        listview.setDividerHeight(0);
        // The header is added before setAdapter, which older ListView versions require.
        listview.addHeaderView(customLinerlayout);

        listview.setAdapter(lessonDetailAdapter);
        // The lesson rows come from the list passed in the intent, not from the fetched plan.
        lessonDetailAdapter.setItems(list);
    }

}
