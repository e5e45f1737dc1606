/*
 * Lets a teacher pick several start times for a course across the next seven days and save them in
 * one request. init builds seven day groups starting today, each with hourly slots from 08:00 to
 * 20:00 labelled with the name from the intent, and hands them to MoreClassAdapter. Tapping the
 * title-bar action turns the adapter's selected strings into a JSON array of schedule entries and
 * posts it for the course id. On success it broadcasts a refresh event and closes. The capacity
 * limits from the intent are copied into every entry.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.adapter.MoreClassAdapter;
import com.belranix.studyhometeacher.event.RefreshArrageClassEvent;
import com.belranix.studyhometeacher.model.ClassData;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.model.TimeData;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.tools.TimeUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetMoreClassActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.bar_more)
    TextView bar_more;
    @Bind(R.id.listView)
    ListView listView;
    // 只能上课上限
    private int upperlimit;
    // 只能上课下限
    private int lowlimit;
    // 排课数
    private int count;
    private String cId;
    private MoreClassAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_more_class);
        ButterKnife.bind(this);
        // Extras missing from the intent default to -1, and that -1 is sent as MaxCount or
        // MinCount unchanged.
        upperlimit = getIntent().getIntExtra("upperlimit", -1);
        lowlimit = getIntent().getIntExtra("lowlimit", -1);
        count = getIntent().getIntExtra("count", -1);
        // Course id used both in the save URL and in the refresh event, so listeners know which
        // course changed.
        cId = getIntent().getStringExtra("cId");
        init();
    }

    private void init() {
        // This name, null if the extra is missing, labels every one of the 91 slots (7 days times
        // 13 hours).
        String name = getIntent().getStringExtra("name");
        go_back.setOnClickListener(this);
        bar_title.setText("批量添加班级");
        bar_more.setVisibility(View.VISIBLE);
        bar_more.setText("完成");
        bar_more.setOnClickListener(this);

        List<TimeData> timeDatas = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            int data = calendar.get(Calendar.DATE);
            int month = calendar.get(Calendar.MONTH);
            // Calendar.MONTH is 0-based, hence the +1. submit later parses month and day back out
            // of the selected strings by splitting on 月 and 日, so this "M 月 D 日 weekday" layout
            // must stay in step with that parser.
            TimeData timeData = new TimeData((month + 1) + " 月 " + data + " 日 "
                    + TimeUtils.getWeek(calendar.get(Calendar.DAY_OF_WEEK)));
            timeData.addItem(new ClassData("08:00", name, false));
            timeData.addItem(new ClassData("09:00", name, false));
            timeData.addItem(new ClassData("10:00", name, false));
            timeData.addItem(new ClassData("11:00", name, false));
            timeData.addItem(new ClassData("12:00", name, false));
            timeData.addItem(new ClassData("13:00", name, false));
            timeData.addItem(new ClassData("14:00", name, false));
            timeData.addItem(new ClassData("15:00", name, false));
            timeData.addItem(new ClassData("16:00", name, false));
            timeData.addItem(new ClassData("17:00", name, false));
            timeData.addItem(new ClassData("18:00", name, false));
            timeData.addItem(new ClassData("19:00", name, false));
            timeData.addItem(new ClassData("20:00", name, false));
            timeDatas.add(timeData);
            data = data + 1;
            // Moving DATE one past the current day relies on Calendar's lenient rollover. For
            // example, 32 January becomes 1 February, so the seven groups stay consecutive across
            // month ends.
            calendar.set(Calendar.DATE, data);
        }
        adapter = new MoreClassAdapter(this, timeDatas);
        listView.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.bar_more:
                submit();
                break;
        }
    }

    private void submit() {
        // Each selected string must contain 月, 日 and 周, with one weekday character after 周 and
        // then the time; otherwise the split or parse below throws. An empty selection still posts
        // an empty array.
        List<String> strings = adapter.getSeleStr();
        JSONArray ja = new JSONArray();
        for (int i = 0; i < strings.size(); i++) {
            JSONObject date = new JSONObject();
            Calendar calendar = Calendar.getInstance();
            // The year comes from the current date, because the labels carry only month and
            // day; a label month earlier than the current month belongs to the next year.
            int year = calendar.get(Calendar.YEAR);
            String timestr = strings.get(i);
            // For "3 月 5 日 周三 08:00", the month is "3" and the day is "5". The text after 周 plus
            // one character trims to "08:00", and FrequencyName is "3 月 5 日 周三". StartTime becomes
            // year-3-5 08:00, with month and day unpadded.
            String[] str = timestr.split("月");
            String month = str[0].trim();
            if (Integer.parseInt(month) < calendar.get(Calendar.MONTH) + 1) {
                year = year + 1;
            }
            String day = str[1].split("日")[0].trim();
            timestr = timestr.substring(timestr.indexOf("周") + 2);
            timestr = timestr.trim();
            try {
                // Every entry carries the same MaxCount and MinCount from the intent; only
                // StartTime and FrequencyName differ per slot.
                date.put("MaxCount", upperlimit);
                date.put("StartTime", year + "-" + month + "-" + day + " " + timestr);
                date.put("MinCount", lowlimit);
                date.put("FrequencyName", strings.get(i).substring(0, strings.get(i).indexOf("周") + 2).trim());
                ja.put(i, date);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Without a connection the array is built but nothing is sent and no message is shown, so
        // the screen stays open.
        if (NetworkUtils.isNetworkConnected(this)) {
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                    Config.courseFrequency + "?CourseId=" + cId + "&token=" + StudyApplication.getToken(),
                    ja.toString(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    MsgData<String> msgData = MsgData.fromJson(response.toString());
                    // On success, listeners reload the arrangement for this course id and the
                    // screen closes. On any other result the screen stays open and says so.
                    if (msgData.isOk()) {
                        EventBus.getDefault().post(new RefreshArrageClassEvent(cId));
                        finish();
                    } else {
                        ToastUtils.showToast("保存失败");
                    }
                }
            }, createReqErrorListener());
            // Uses a 7500 ms timeout and no retries, so Volley does not resend a POST that times
            // out.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(7500,
                    0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Add the request to the queue
            QuackVolley.getRequestQueue().add(jsonObjectRequest);
        }
    }

}
