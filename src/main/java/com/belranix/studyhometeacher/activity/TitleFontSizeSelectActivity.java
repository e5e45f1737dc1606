/*
 * Lets the user enter a paragraph title and pick one of three text sizes, then hands the result
 * back through EventBus. initView sets up the bar and makes big the default button. initDate
 * starts textSize at 18 and, when a lessonDetailEntity extra is present, fills in the title and
 * checks the button for its size. The radio listener keeps textSize in step with the checked
 * button. The save click posts a LessonDetailEvent with the title, size and type 4, then finishes.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.event.LessonDetailEvent;
import com.belranix.studyhometeacher.model.LessonDetailEntity;

import de.greenrobot.event.EventBus;

public class TitleFontSizeSelectActivity extends NewBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.et_title)//标题
    EditText etTitle;

    @Bind(R.id.rb_big)
    RadioButton rbBig;
    @Bind(R.id.rb_middle)
    RadioButton rbMiddle;
    @Bind(R.id.rb_small)
    RadioButton rbSmall;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.tv_bar_right_bg)
    TextView tvBarRightBg;

    /**
     * Null unless passed in the extras; the save click creates one if it is still null.
     */
    LessonDetailEntity lessonDetailEntity;
    /**
     * Title point size: 18, 16 or 14 for big, middle and small.
     */
    int textSize;

    @Override
    public int initLoadResId() {
        return R.layout.activity_title_font_size_select;
    }

    @Override
    protected void initView() {
        initBar();
        insureBar.setTitle("添加段落标题");
        tvBarRightBg.setVisibility(View.VISIBLE);
        tvBarRightBg.setText("保存");
        insureBar.getCheckBox().setVisibility(View.GONE);
        tvBarRightBg.setOnClickListener(this);
        // An id of -1 means nothing is checked. Big is checked before the listener is attached, so
        // this does not reach onCheckedChanged, and textSize relies on initDate's default of 18.
        if (rg.getCheckedRadioButtonId() == -1) rg.check(R.id.rb_big);//默认
        rg.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initDate() {
        super.initDate();
        textSize = 18;//默认大
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            lessonDetailEntity = extras.getParcelable("lessonDetailEntity");
            if (lessonDetailEntity != null) {
                etTitle.setText(lessonDetailEntity.lessonTitle);
                // A stored size other than 18, 16 or 14 stays in textSize but checks no button
                // here. It is saved back unchanged unless the user picks a size.
                textSize = lessonDetailEntity.titleTextSize;
                if (textSize == 18) {//大
                    rbBig.setChecked(true);
                } else if (textSize == 16) {//中
                    rbMiddle.setChecked(true);
                } else if (textSize == 14) {//小
                    rbSmall.setChecked(true);
                }
           }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bar_right_bg://保存
                //添加标题字段
                String titleStr = etTitle.getText().toString();
                // An empty title posts nothing and leaves the screen open.
                if (!TextUtils.isEmpty(titleStr)) {
                    if (lessonDetailEntity == null) {
                        lessonDetailEntity = new LessonDetailEntity();
                    }
                    lessonDetailEntity.lessonTitle = titleStr;
                    lessonDetailEntity.titleTextSize = textSize;
                    // The type is set to 4 on every save, replacing whatever type a passed-in
                    // entity carried.
                    lessonDetailEntity.type = 4;
                    EventBus.getDefault().post(new LessonDetailEvent(lessonDetailEntity));
                    finish();
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The id is read from the group rather than from checkedId. Any id outside the three
        // buttons leaves textSize as it was.
        int checkedRadioButtonId = group.getCheckedRadioButtonId();
        switch (checkedRadioButtonId) {
            case R.id.rb_big://大18
                textSize = 18;
                break;
            case R.id.rb_middle://中16
                textSize = 16;
                break;
            case R.id.rb_small://小14
                textSize = 14;
                break;
            default:
                break;
        }
    }
}
