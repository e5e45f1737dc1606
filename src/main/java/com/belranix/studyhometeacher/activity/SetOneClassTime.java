/*
 * Creates one class session for a course from a typed name and a start time chosen in a wheel
 * picker. onCreate reads the capacity limits and course id from the intent and records the current
 * moment; init uses that moment as the picker's earliest and initial date. A picked date is
 * written into the time label as text. submit reads that label back as the StartTime of a
 * single-entry JSON array posted for the course. A successful reply posts a refresh event for the
 * course and closes the screen.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bigkoo.pickerview.TimePickerView;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.event.RefreshArrageClassEvent;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetOneClassTime extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.et_class_name)
    EditText et_class_name;
    @Bind(R.id.rl_time)
    RelativeLayout rl_time;
    @Bind(R.id.btn_create)
    Button btn_create;
    // 只能上课上限
    private int upperlimit;
    // 只能上课下限
    private int lowlimit;
    // 排课数
    private int count;
    private String cId;
    /**
     * Captured once in onCreate, so the picker's range starts at the moment the screen opened, not
     * when the picker is shown.
     */
    Calendar calendar;
    private TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_one_class_time);
        ButterKnife.bind(this);
        // Missing extras default to -1 and are posted unchanged as MaxCount and MinCount.
        upperlimit = getIntent().getIntExtra("upperlimit", -1);
        lowlimit = getIntent().getIntExtra("lowlimit", -1);
        count = getIntent().getIntExtra("count", -1);
        cId = getIntent().getStringExtra("cId");
        calendar = Calendar.getInstance();
        init();
    }

    private void init() {
        go_back.setOnClickListener(this);
        bar_title.setText("设置上课时间");
        rl_time.setOnClickListener(this);
        btn_create.setOnClickListener(this);
        //选中事件的开始时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        //选中事件的结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(calendar.get(Calendar.YEAR) + 20, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // submit reads the choice back from this label and posts the text verbatim as
                // StartTime.
                tv_time.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentSize(16)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorAccent))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.text_cc))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.list_bg))//滚轮背景颜色
                .setRangDate(calendar, endDate)
                .setDate(calendar)
                .setLabel("年", "月", "日", "时", "分", "")
                .build();
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Month, day, hour and minute are zero-padded, so 9:05 in the morning becomes 09:05,
        // matching the minute-precision wheels.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.rl_time:
                // Hides the keyboard opened by the name field before showing the picker, so it
                // does not cover the wheels.
                hindsoft();
                pvTime.show();
                break;
            case R.id.btn_create:
                submit();
                break;
        }
    }

    private void hindsoft() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void submit() {
        String name = et_class_name.getText().toString().trim();
        // isDigitsOnly is true for a name made only of digits, and also for an empty one, so both
        // get the enter-a-name prompt. Any name containing another character passes.
        if (TextUtils.isDigitsOnly(name)) {
            ToastUtils.showToast(this, "请输入班级名");
        } else if (TextUtils.isEmpty(tv_time.getText().toString().trim())) {
            ToastUtils.showToast(this, "请选择上课时间");
        } else {
            JSONArray ja = new JSONArray();
            JSONObject date = new JSONObject();
            try {
                date.put("MaxCount", upperlimit);
                date.put("StartTime", tv_time.getText().toString().trim());
                date.put("MinCount", lowlimit);
                // The trimmed name is sent as FrequencyName next to the label text as StartTime,
                // forming the array's only element.
                date.put("FrequencyName", name);
                ja.put(0, date);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With no connection nothing is sent and no message appears.
            if (NetworkUtils.isNetworkConnected(this)) {
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                        Config.courseFrequency + "?CourseId=" + cId + "&token=" + StudyApplication.getToken(),
                        ja.toString(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        MsgData<String> msgData = MsgData.fromJson(response.toString());
                        // A reply that is not ok leaves the screen open with no message. The
                        // refresh event carries the course id so listeners reload that course.
                        if (msgData.isOk()) {
                            EventBus.getDefault().post(new RefreshArrageClassEvent(cId));
                            finish();
                        }
                    }
                }, createReqErrorListener());
                // Uses a 7500 ms timeout with no retries, so a timed-out POST is not resent.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(7500,
                        0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Add the request to the queue
                QuackVolley.getRequestQueue().add(jsonObjectRequest);
            }
        }
    }

}
