/*
 * Second step of course creation: shows whether the course with id cId accepts drop-in attendance,
 * lets the teacher toggle that on the server, and lists the course's class groups. initDate reads
 * cId from the launching intent. requestData fetches the course, parses it into
 * DoorCourseSecondEnity and hands it to fillData, which sets the switch, the status label and the
 * list rows. Toggling the switch calls chooseIsDoor, which sends the new value through editCourse
 * and updates the label only after the server accepts it. A RefreshAddPlanSecondEvent triggers a
 * fresh requestData, and both buttons pass cId on to the next screen.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.entity.DoorCourseSecondEnity;
import com.belranix.studyhometeacher.event.RefreshAddPlanSecondEvent;
import com.belranix.studyhometeacher.request.callback.RequestInterface;
import com.belranix.studyhometeacher.request.util.NewDoorCourseUtil;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.belranix.studyhometeacher.utils.UIUtil;
import com.belranix.studyhometeacher.view.CustomerClassLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建课程第二步
 */
public class AddLessonPlanSecondActivity extends NewBaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.switch_door_teaching)
    Switch switchDoorTeaching;
    @Bind(R.id.tv_open)
    TextView tvOpen;
    @Bind(R.id.tv_none_class)
    TextView tvNoneClass;
    @Bind(R.id.ll_learn_class)
    LinearLayout llLearnClass;

    /**
     * Course id from the intent extra "cId"; it stays null when the activity starts without extras
     * and is then sent as-is in requests.
     */
    private String cId;
    /**
     * Last parsed server response; fillData reads it and is only called after it has been set to a
     * non-null value.
     */
    private DoorCourseSecondEnity doorCourseSecondEnity;

    @Override
    protected void initView() {
        title.setText(getString(R.string.create_course));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listener also fires when fillData calls setChecked with a value different from the
        // current state, so loading a course whose server value differs from the switch sends
        // editCourse with that same value.
        switchDoorTeaching.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                chooseIsDoor(isChecked);
            }
        });


    }

    /**
     * Sends one field edit: the server is asked to set IsDropIn for CourseId to the string "true"
     * or "false". The label changes only in the success callback, so on failure the switch stays
     * in its new position while the label keeps the old state and a toast shows the error.
     */
    private void chooseIsDoor(final boolean isChecked){
        Map<String
                , String> map = new HashMap<>();
        map.put("CourseId", cId);
        map.put("FieldName", "IsDropIn");
        if (isChecked){
            map.put("Value", "true");
        }else {
            map.put("Value", "false");
        }
        Log.d("tag--", map.toString());

        NewDoorCourseUtil.getInstance().editCourse(map, new RequestInterface(this) {
            @Override
            public void onSuccessfullyListener(String result) {
                if (isChecked){
                    tvOpen.setText(getString(R.string.text_open));
                    tvOpen.setTextColor(UIUtil.getColor(R.color.text_color_77));
                }else {
                    tvOpen.setText(getString(R.string.text_unopen));
                    tvOpen.setTextColor(UIUtil.getColor(R.color.text_color_99));
                }
            }

            @Override
            public void onErrorListener(String error) {
                ToastUtils.showToast(error);
            }
        });
    }


    /**
     * Handler for the event bus on the main thread; each RefreshAddPlanSecondEvent reloads the
     * course and rebuilds the screen from the new response.
     */
    public void onEventMainThread(RefreshAddPlanSecondEvent event){
        requestData();
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_add_lesson_plan_second;
    }

    @Override
    protected void initDate() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            cId = bundle.getString("cId");
        }
    }

    protected void requestData() {

        NewDoorCourseUtil.getInstance().getClassInfo(cId, new RequestInterface(this) {
            @Override
            public void onSuccessfullyListener(String result) {
                doorCourseSecondEnity = JSONObject.parseObject(result, DoorCourseSecondEnity.class);
                // A null parse result leaves the screen as it was.
                if (doorCourseSecondEnity != null){
                    fillData();
                }

            }

            @Override
            public void onErrorListener(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    private void fillData(){
        boolean isDoor = doorCourseSecondEnity.isIsDropIn();
        switchDoorTeaching.setChecked(isDoor);
        if (isDoor){
            tvOpen.setText(getString(R.string.text_open));
            tvOpen.setTextColor(UIUtil.getColor(R.color.text_color_77));
        }else {
            tvOpen.setText(getString(R.string.text_unopen));
            tvOpen.setTextColor(UIUtil.getColor(R.color.text_color_99));
        }

        List<DoorCourseSecondEnity.CourseFrequencysEntity> courseFrequencys = doorCourseSecondEnity.getCourseFrequencys();
        // When the list is null, neither the empty-class text nor the list's visibility changes;
        // an empty list hides the empty-class text and shows a list with no rows.
        if (courseFrequencys != null) {
            tvNoneClass.setVisibility(View.GONE);
            llLearnClass.setVisibility(View.VISIBLE);
            // Old rows are removed first, so repeated refreshes replace the list instead of
            // appending to it.
            if (llLearnClass != null && llLearnClass.getChildCount() > 0) {
                llLearnClass.removeAllViews();
            }
            for (int i = 0; i < courseFrequencys.size(); i++) {
                final DoorCourseSecondEnity.CourseFrequencysEntity courseFrequencysEntity = courseFrequencys.get(i);
                // A null entry is skipped; the entries after it are still shown.
                if (courseFrequencysEntity == null) {
                    continue;
                }
                CustomerClassLayout customerClassLayout = new CustomerClassLayout(this);
                // The time line is the text TimeUtils.getMD returns for the first start time
                // followed by the class count, so a count of 12 ends in "起，共 12 节课"; the
                // home-setting part of each row is hidden.
                customerClassLayout.setClassName(courseFrequencysEntity.getFrequencyName())
                        .setClassTime(TimeUtils.getMD(courseFrequencysEntity.getFirstStartTime()) + "起，共 " + courseFrequencysEntity.getClassCount() + " 节课")
                        .setHomeSettingIsShow(false);
                llLearnClass.addView(customerClassLayout);
            }
        }
    }


    @OnClick({R.id.image_add_learn_class, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_add_learn_class:
                Bundle bundle = new Bundle();
                // cId is passed on only when non-empty, so the next screen gets no "cId" extra
                // when this one had none.
                if (!TextUtils.isEmpty(cId)) {
                    bundle.putString("cId", cId);
                }
                IntentUtils.startNewIntentBundle(AddLessonPlanSecondActivity.this, bundle, CreateLearnClassActivity.class);

                break;
            // Moving to the third step does not check whether any class group exists.
            case R.id.btn_next:
                Bundle bundle2 = new Bundle();
                if (!TextUtils.isEmpty(cId)) {
                    bundle2.putString("cId", cId);
                }
                IntentUtils.startNewIntentBundle(AddLessonPlanSecondActivity.this, bundle2, AddLessonPlanThirdActivity.class);
                break;
        }
    }
}
