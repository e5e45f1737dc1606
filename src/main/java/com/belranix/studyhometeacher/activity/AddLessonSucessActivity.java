/*
 * Confirmation screen: it hides the back control, titles the bar, and renders a fixed HTML notice
 * into the message view. It also offers a single link that opens MyDynamicActivity and then closes
 * this screen.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.doorteaching.MyDynamicActivity;

public class AddLessonSucessActivity extends BaseActivity {


    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.goback_detail)
    TextView gobackDetail;


    /**
     * Rendered through Html.fromHtml, which turns the heading, line breaks and font colour into
     * styled text in the TextView.
     */
    String successHtml = "<h2>课程信息提交成功</h2><br>" +
            "<br>工作人员会尽快为您审核<br><br>" +
            "如果您在填写课程\"图文详情\"时遇到问题<br>或有现有的PPT、DOC课程介绍需要添加<br>可发送至<font color = '#FC955C'>service@mail.example</font>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lesson_sucess);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        goBack.setVisibility(View.GONE);
        barTitle.setText("完成");
        tvMessage.setText(Html.fromHtml(successHtml));
        // Calling finish after starting the next screen removes this one from the back stack, so
        // pressing back from there does not return to the confirmation.
        gobackDetail.setOnClickListener(view -> {
            startActivity(new Intent(AddLessonSucessActivity.this, MyDynamicActivity.class));
            finish();
        });
    }
}
