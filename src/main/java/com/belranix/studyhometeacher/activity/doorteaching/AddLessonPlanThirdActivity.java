/*
 * Third step of course creation: explains in an HTML-formatted message that a course description
 * matters, and lets the teacher either open the rich-text description editor or skip to the
 * success screen. The course id read in initDate is forwarded to whichever screen is opened, and
 * the back view simply finishes this one.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.teacherplan.CourseDescriptionActivity;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.utils.IntentUtils;

/**
 * 创建建课程第三步
 */
public class AddLessonPlanThirdActivity extends NewBaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_third_des)
    TextView tvThirdDes;
    private String cId;
    /**
     * Html.fromHtml turns the br tags into line breaks and the font tag into a colored span.
     */
    private String str = "课程介绍是家长购课的关键<br><br>您可以使用我们的APP内的图文编辑器填写<br>或电脑访问官方网站<font color = '#22AEEB'>www.studyhome.example</font>填写<br><br>如过程中遇到困难，请联系客服帮助您填写";

    @Override
    protected void initView() {
        title.setText(getString(R.string.create_course));
        tvThirdDes.setText(Html.fromHtml(str));
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_add_lesson_plan_third;
    }

    @Override
    protected void initDate() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            cId = bundle.getString("cId");
        }
    }


    @OnClick({R.id.tv_photo_editing, R.id.btn_skip, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_photo_editing:
                Bundle bundle = new Bundle();
                // cId is forwarded only when non-empty, so the editor gets no "cId" extra when
                // this screen had none.
                if (!TextUtils.isEmpty(cId)) {
                    bundle.putString("cId", cId);
                }
                //课程描述 图文编辑
                IntentUtils.startNewIntentBundle(AddLessonPlanThirdActivity.this, bundle, CourseDescriptionActivity.class);

                break;
            case R.id.btn_skip:
                // Skipping does not finish this activity here; the success screen receives the
                // same cId rule as the editor.
                Bundle bundleSucess = new Bundle();
                if (!TextUtils.isEmpty(cId)) {
                    bundleSucess.putString("cId", cId);
                }
                //提交成功
                IntentUtils.startNewIntentBundle(AddLessonPlanThirdActivity.this, bundleSucess, AddLessonPlanSucessActivity.class);
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
