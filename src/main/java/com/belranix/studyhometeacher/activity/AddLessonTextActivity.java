/*
 * Edits the free text of a lesson detail. initDate pre-fills the edit box from a
 * LessonDetailEntity parcel passed in the intent extras, if one is present. The title bar's save
 * button checks the text, stores it in the entity with type 1, posts it in a LessonDetailEvent
 * over EventBus and closes the screen.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.event.LessonDetailEvent;
import com.belranix.studyhometeacher.model.LessonDetailEntity;
import com.belranix.studyhometeacher.tools.ToastUtils;

import de.greenrobot.event.EventBus;

public class AddLessonTextActivity extends NewBaseActivity {

    @Bind(R.id.lesson_text_et)
    EditText lessonTextEt;

    LessonDetailEntity lessonDetailEntity;

    @Override
    protected void initView() {
        initBar();
        insureBar.setTitle(getString(R.string.add_lesson_text_title));
        insureBar.getRight().setVisibility(View.VISIBLE);
        insureBar.getRight().setText(getString(R.string.lesson_edit_save));
        insureBar.getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String textStr = lessonTextEt.getText().toString();
                // Empty text only shows a toast with the hint string; nothing is posted and the
                // activity stays open.
                if (TextUtils.isEmpty(textStr)) {
                    ToastUtils.showToast(AddLessonTextActivity.this, R.string.lesson_detail_text_hint);
                } else {
                    // When no entity arrived with the intent, a fresh one is created so that
                    // saving still works.
                    if (lessonDetailEntity == null) {
                        lessonDetailEntity = new LessonDetailEntity();
                    }
                    // The type is set to 1 for text content, while the list editor sets 3 on the
                    // same entity type.
                    lessonDetailEntity.type = 1;
                    lessonDetailEntity.lessonText = textStr;
                    EventBus.getDefault().post(new LessonDetailEvent(lessonDetailEntity));
                    finish();
                }
            }
        });
    }

    @Override
    protected void initDate() {
        super.initDate();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lessonDetailEntity = bundle.getParcelable("lessonDetailEntity");
            if (lessonDetailEntity != null) {
                // A null lessonText just leaves the box empty.
                lessonTextEt.setText(lessonDetailEntity.lessonText);
            }
        }
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_add_lesson_text;
    }
}
