/*
 * Edits the text of a LessonDetailEntity. initDate fills the field from the "lessonDetailEntity"
 * extra. The title bar's save text sets type 1 and lessonText on that entity, or on a new one,
 * then posts it in a LessonDetailEvent and finishes.
 */
package com.belranix.studyhometeacher.activity.teacherplan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.event.LessonDetailEvent;
import com.belranix.studyhometeacher.model.LessonDetailEntity;
import com.belranix.studyhometeacher.tools.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 添加课程文字
 */
public class AddLessonTextActivity extends NewBaseActivity {


    @Bind(R.id.lesson_text_et)
    EditText lessonTextEt;
    @Bind(R.id.tv_bar_right_bg)
    TextView tvBarRightBg;
    /**
     * Entity from the extras; other fields it already carries are posted back unchanged alongside
     * the new text.
     */
    LessonDetailEntity lessonDetailEntity;

    @Override
    protected void initView() {
        initBar();
        insureBar.setTitle(getString(R.string.add_lesson_text_title));
        tvBarRightBg.setVisibility(View.VISIBLE);
        tvBarRightBg.setText(getString(R.string.lesson_edit_save));
        tvBarRightBg.setOnClickListener(v -> {
            String textStr = lessonTextEt.getText().toString();
            // Empty text keeps the screen open and shows the hint string as a toast.
            // TextUtils.isEmpty only checks for length zero, so text made only of spaces is saved.
            if (TextUtils.isEmpty(textStr)) {
                ToastUtils.showToast(AddLessonTextActivity.this, R.string.lesson_detail_text_hint);
            } else {
                // With no incoming entity a new one is made, so the posted event always carries an
                // entity.
                if (lessonDetailEntity == null) {
                    lessonDetailEntity = new LessonDetailEntity();
                }
                lessonDetailEntity.type = 1;
                lessonDetailEntity.lessonText = textStr;
                EventBus.getDefault().post(new LessonDetailEvent(lessonDetailEntity));
                finish();
            }
        });
    }

    @Override
    protected void initDate() {
        super.initDate();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lessonDetailEntity = bundle.getParcelable("lessonDetailEntity");
            // Extras without that key leave the field empty for new text.
            if (lessonDetailEntity != null) {
                lessonTextEt.setText(lessonDetailEntity.lessonText);
            }
        }
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_add_lesson_text;
    }


}
