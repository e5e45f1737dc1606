/*
 * Lets a teacher name a class, generate a run of lesson dates and post them as a new class
 * schedule for one course. Size limits, lesson count, course id and a transfer flag arrive in the
 * launching Intent, and count both sizes the list adapter and sets how many dates are generated.
 * showPopu opens a popup whose rows collect a first date, a weekly cycle and a time of day, and
 * createTime turns those into count date strings for the adapter. createClass then checks the
 * adapter's entries, builds the JSON body and posts it with Volley, announcing success on the
 * EventBus before closing.
 */
package com.belranix.studyhometeacher.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bigkoo.pickerview.TimePickerView;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.adapter.ClassTimeAdapter;
import com.belranix.studyhometeacher.event.RefreshArrageClassEvent;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.MyTextWatcher;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingClassTimeActivity extends BaseActivity implements
        View.OnClickListener {

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.et_class_name)
    EditText et_class_name;
    @Bind(R.id.btn_add_all)
    Button btn_add_all;
    @Bind(R.id.btn_create)
    Button btn_create;
    @Bind(R.id.activity_setting_class_time)
    LinearLayout activity_setting_class_time;

    /**
     * Class size limits from the Intent, -1 when the extra is absent; both are sent unchanged as
     * MaxCount and MinCount.
     */
    private int upperlimit;
    private int lowlimit;
    /**
     * Number of lessons: it sizes the adapter and sets how many dates createTime generates (none
     * when zero or negative), and it is sent as FrequencyDetailCount.
     */
    private int count;

    /**
     * Day labels indexed like wDayses, with index 0 for Monday through 6 for Sunday; each has a
     * trailing space so joined labels stay apart.
     */
    private String[] mWeek = {"周一 ", "周二 ", "周三 ", "周四 ", "周五 ", "周六 ", "周日 "};

    ArrayList<String> times;

    /**
     * Seven 0/1 flags returned by CycleActivity; null until a cycle has been chosen.
     */
    private int[] wDayses;
    private TimePickerView pvTime;
    private Calendar calendar;
    /**
     * First lesson date, with the zero-based month that DatePicker gives; all three stay 0 until a
     * date is accepted, and createTime reads all zeros as unset.
     */
    private int fYear, fMonth, fDay;
    /**
     * Time-of-day text from BeginTimeActivity, appended after each generated date.
     */
    private String seleTime;
    private String cId;
    private PopupWindow popupWindow;
    /**
     * Reassigned to the current popup's views on every showPopu call; activity results and the
     * date dialog write their choices into these.
     */
    private TextView tv_first, tv_cycle, tv_begin_time;
    private ClassTimeAdapter adapter;
    private boolean isTransfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_class_time);
        ButterKnife.bind(this);
        upperlimit = getIntent().getIntExtra("upperlimit", -1);
        lowlimit = getIntent().getIntExtra("lowlimit", -1);
        count = getIntent().getIntExtra("count", -1);
        cId = getIntent().getStringExtra("cId");
        isTransfer = getIntent().getBooleanExtra("IsTransfer",false);
        init();

    }

    /**
     * Reads the name and the adapter's time map, checks them and POSTs the schedule. Any failed
     * check shows a toast and returns before a request is built, and an empty or null map returns
     * silently.
     */
    private void createClass() {
        String className = et_class_name.getText().toString().trim();
        if (TextUtils.isEmpty(className)) {
            ToastUtils.showToast(this, "请填写班级名");
            et_class_name.requestFocus();
            return;
        }
        JSONObject jsonObject = new JSONObject();

        HashMap<Integer, String> data = adapter.getData();
        JSONArray jsonArray = new JSONArray();

        if (data == null || data.size() == 0) {
            return;
        } else {
            // Walks keys 0 to size-1 but acts only on key 1, whose lesson time must not lie before
            // now. An empty entry is skipped here and caught by the next loop; a parse failure
            // leaves aLong at 0, which counts as past.
            for (int i = 0; i < data.size(); i++) {
                String s = data.get(i);
                if (i == 1) {
                    if (StringUtil.isEmpty(s)) {
                        continue;
                    }
                    long aLong = 0;
                    try {
                        aLong = Long.valueOf(TimeUtils.dateToStamp(s));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long nowTime = System.currentTimeMillis();
                    if (aLong < nowTime) {
                        ToastUtils.showToast("上课时间不能设置到过去！");
                        return;
                    }
                }
            }

            // Each key's time must be non-empty, and every key below data.size() is compared with
            // the following key through checkDateRight. With keys 1, 2 and 3, the pairs 1–2 and
            // 2–3 are checked, and each entry lands at array index key-1, so at positions 0, 1 and
            // 2. An exception inside the body is printed and that key is left out.
            for (Integer i : data.keySet()) {
                JSONObject json = new JSONObject();
                try {
                    String s = data.get(i);
                    if (StringUtil.isEmpty(s)) {
                        ToastUtils.showToast("请设置课程时间！");
                        return;
                    }
                    json.put("StartTime", data.get(i));
                    if (i < data.size()) {
                        boolean b = checkDateRight(data.get(i), data.get(i + 1));
                        if (!b) {
                            ToastUtils.showToast("请确认前一节课时间小于后一节可时间！");
                            return;
                        }
                    }
                    Log.i("StartTime", data.get(i));
                    jsonArray.put(i - 1, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The body combines the Intent extras with the typed name; a JSONException here is
            // only printed.
            try {
                jsonObject.put("CourseFrequencyDetails", jsonArray);
                jsonObject.put("CourseId", cId);
                jsonObject.put("MaxCount", upperlimit);
                jsonObject.put("FrequencyName", className);
                jsonObject.put("MinCount", lowlimit);
                jsonObject.put("FrequencyDetailCount", count);
                jsonObject.put("IsTransfer", isTransfer);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.d("params===", jsonObject.toString());

            // Without a connection no request is sent and no message is shown.
            if (NetworkUtils.isNetworkConnected(this)) {
                // Only an OK reply posts a refresh event for this course id and closes the screen;
                // any other reply leaves the page open.
                JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Config.courseFrequency + "?token=" + StudyApplication.getToken(), jsonObject, response -> {
                    Log.d("params===", response.toString());
                    MsgData<String> msgData = MsgData.fromJson(response.toString());
                    if (msgData.isOk()) {
                        EventBus.getDefault().post(new RefreshArrageClassEvent(cId));
                        finish();
                    }
                }, createReqErrorListener());
                // Volley policy of a 7500 ms timeout, zero retries and a backoff multiplier of
                // 1.0, so a slow server fails once after 7.5 seconds.
                request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
                QuackVolley.getRequestQueue().add(request);
            }
        }
    }

    /**
     * Converts both strings with TimeUtils.dateToStamp and returns what TimeUtils.comepareDate
     * reports for the pair; a ParseException passes to the caller.
     */
    private boolean checkDateRight(String startTime, String endTime) throws ParseException {
        String startStamp = TimeUtils.dateToStamp(startTime);
        String endStamp = TimeUtils.dateToStamp(endTime);
        return TimeUtils.comepareDate(startStamp, endStamp);
    }

    /**
     * Returns true at the first flag equal to 1; an empty array gives false.
     */
    private boolean hasSelectedDay(int[] days) {
        for (int d : days) {
            if (d == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires a first date, at least one cycle day and a time, in that order, and shows a toast
     * for the first one missing. It then steps day by day from the first date and adds an entry on
     * each flagged weekday until count entries exist.
     */
    private void createTime() {
        times = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        if (fYear == 0 && fMonth == 0 && fDay == 0) {
            ToastUtils.showToast(this, "请选择首次上课时间");
            return;
        } else {
            calendar.set(fYear, fMonth, fDay);
            if (wDayses == null || !hasSelectedDay(wDayses)) {
                ToastUtils.showToast(this, "请选择周期");
                return;
            } else if (TextUtils.isEmpty(seleTime)) {
                ToastUtils.showToast(this, "请选择上课时间");
                return;
            }
            // Only one flag can match a given day, so i rises by 0 or 1 per day and stops at
            // exactly count. hasSelectedDay ensures some day matches within any week, so the loop
            // ends.
            for (int i = 0; i < count; ) {
                for (int j = 0; j < wDayses.length; j++) {
                    int n;

                    // Maps the index to Calendar.DAY_OF_WEEK: 0 (Monday) to 5 become 2 to 7, and 6
                    // (Sunday) becomes 1, Calendar's SUNDAY. Example: with count 3, a Friday first
                    // date, and Monday and Friday flagged, the entries are that Friday, the next
                    // Monday and the following Friday.
                    if (j == 6) {
                        n = 1;
                    } else {
                        n = j + 2;
                    }

                    if (wDayses[j] == 1) {

                        if (n == calendar.get(Calendar.DAY_OF_WEEK)) {
                            times.add(TimeUtils.getYMDTime(calendar.getTime()) + " " + seleTime);
                            i++;
                        }
                    }
                }
                // The calendar is advanced by one day and rolls into the next month, so January 31
                // is followed by February 1.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            // The whole list goes to the adapter and the popup closes; the popup exists here
            // because this method runs only from the popup's button.
            adapter.setStrTime(times);
            popupWindow.dismiss();
        }
    }

    /**
     * Forwards a single time string to the adapter for the given list position.
     */
    public void setItemString(String str, int position) {
        adapter.setItemData(str, position);
    }

    /**
     * Wires the buttons, attaches an adapter sized by count, caps the class name length and builds
     * the date picker.
     */
    private void init() {
        go_back.setOnClickListener(this);
        bar_title.setText("设置上课时间");
        btn_add_all.setOnClickListener(this);
        btn_create.setOnClickListener(this);

        adapter = new ClassTimeAdapter(this, count);
        listView.setAdapter(adapter);
        et_class_name.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String s) {
                // A name over 16 characters is cut to its first 16 with the cursor at the end. The
                // setText call re-enters this watcher, but the length is then 16, so it does not
                // loop.
                if (s.length() > 16) {
                    ToastUtils.showToast("最多是16个字！");
                    et_class_name.setText(s.substring(0,16));
                    et_class_name.setSelection(16);
                }
            }
        });

        //时间选择器
        calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(calendar.get(Calendar.YEAR) + 20, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        // The picker shows only year, month and day wheels, ranging from now to endDate. endDate
        // is twenty years and one month ahead, since Calendar rolls the raised month over. A
        // confirmed pick is written to tv_first in getTime's format.
        pvTime = new TimePickerView.Builder(this, (date, v) -> {//选中事件回调
            tv_first.setText(getTime(date));
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(24)//标题文字大小
                .setTitleText("")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.colorAccent))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorAccent))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.text_cc))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.list_bg))//滚轮背景颜色
                .setRangDate(calendar, endDate)//起始终止年月日设定
                .setDate(calendar)
                .setLabel("年", "月", "日", "", "", "")
                .build();
    }

    /**
     * Formats a date as year-month-day hour:minute using the default locale and time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.btn_create:
                createClass();
                break;
            case R.id.btn_add_all:
                showPopu();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 33 returns CycleActivity's flags, labelled as weekend, weekdays, every day, or a
        // joined list; for example, flags at 0 and 2 give "周一 周三 ". All zeros keep the old label,
        // though wDayses still holds the zeros. Indices 0 to 6 are read directly, so the array
        // needs seven entries.
        if (requestCode == 33) {
            wDayses = data.getIntArrayExtra("wDays");
            if (wDayses != null) {
                if (wDayses[6] == 1 && wDayses[5] == 1 && wDayses[0] == 0 && wDayses[1] == 0 && wDayses[2] == 0 && wDayses[3] == 0 && wDayses[4] == 0)
                    tv_cycle.setText("周末");
                else if (wDayses[6] == 0 && wDayses[5] == 0 && wDayses[0] == 1 && wDayses[1] == 1 && wDayses[2] == 1 && wDayses[3] == 1 && wDayses[4] == 1)
                    tv_cycle.setText("工作日");
                else if (wDayses[6] == 0 && wDayses[5] == 0 && wDayses[0] == 0 && wDayses[1] == 0 && wDayses[2] == 0 && wDayses[3] == 0 && wDayses[4] == 0) {
                } else if (wDayses[6] == 1 && wDayses[5] == 1 && wDayses[0] == 1 && wDayses[1] == 1 && wDayses[2] == 1 && wDayses[3] == 1 && wDayses[4] == 1) {
                    tv_cycle.setText("每天");
                } else {
                    StringBuilder weeks = new StringBuilder();
                    for (int i = 0; i < wDayses.length; i++) {
                        if (wDayses[i] == 1) {
                            weeks.append(mWeek[i]);
                        }
                    }
                    if (!TextUtils.isEmpty(weeks)) {
                        tv_cycle.setText(weeks.toString());
                    }
                }
            }
        }

        // Code 34 returns the time of day. seleTime is replaced even when the text is empty, but
        // the label changes only for non-empty text.
        if (requestCode == 34) {
            seleTime = data.getStringExtra("seleTime");
            if (!TextUtils.isEmpty(seleTime)) {
                tv_begin_time.setText(seleTime);
            }
        }

    }


    /**
     * Builds a new popup on every call and points tv_first, tv_cycle and tv_begin_time at its
     * views. Row clicks open the date dialog or start CycleActivity and BeginTimeActivity with
     * request codes 33 and 34.
     */
    public void showPopu() {
        popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popu_add_time_layout, null);
        RelativeLayout rl_first_item = (RelativeLayout) view.findViewById(R.id.rl_first_item);
        RelativeLayout rl_cycle = (RelativeLayout) view.findViewById(R.id.rl_cycle);
        RelativeLayout rl_begin_time = (RelativeLayout) view.findViewById(R.id.rl_begin_time);
        tv_first = (TextView) view.findViewById(R.id.tv_first);
        tv_cycle = (TextView) view.findViewById(R.id.tv_cycle);
        tv_begin_time = (TextView) view.findViewById(R.id.tv_begin_time);
        Button btn_create_time = (Button) view.findViewById(R.id.btn_create_time);
        rl_first_item.setOnClickListener(v -> {
            showShareDialog();
        });

        rl_cycle.setOnClickListener(v -> {
            Intent cycleIntent = new Intent(this, CycleActivity.class);
            startActivityForResult(cycleIntent, 33);
        });

        rl_begin_time.setOnClickListener(v -> {
            Intent BeginTimeIntent = new Intent(this, BeginTimeActivity.class);
            startActivityForResult(BeginTimeIntent, 34);
        });
        btn_create_time.setOnClickListener(v -> createTime());

        popupWindow.setContentView(view);
        // The popup takes 7/8 of the display width and 7/12 of its height; for example, 1080 x
        // 1920 gives 945 x 1120.
        int h = this.getWindowManager().getDefaultDisplay().getHeight();
        int w = this.getWindowManager().getDefaultDisplay().getWidth();
        popupWindow.setWidth(w * 7 / 8);
        popupWindow.setHeight(h * 7 / 12);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A transparent background drawable lets touches outside the popup dismiss it. Dismissal
        // restores full window alpha, undoing the 0.5 dimming applied when the popup is shown.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(activity_setting_class_time, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
        setBackgroundAlpha(0.5f);

    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not only the content behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 首次上课日期选择Dialog
     */
    private void showShareDialog() {
        // Dialog holding a DatePicker; tapping tv_finish checks and stores the chosen date.
        View view = LayoutInflater.from(this).inflate(R.layout.date_selecr, null);
        TextView tv_finish = (TextView) view.findViewById(R.id.tv_finish);
        DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();

        View.OnClickListener listener = v -> {
            switch (v.getId()) {

                case R.id.tv_finish:

                    // getMonth is zero-based; it is kept that way in fMonth and shown plus one.
                    int month = datePicker.getMonth();
                    int year = datePicker.getYear();
                    int day = datePicker.getDayOfMonth();

                    Calendar cal = Calendar.getInstance();
                    Calendar cal1 = Calendar.getInstance();
                    // cal1 is the picked day plus one, at the current clock time. Today therefore
                    // passes, since now is before tomorrow, while a date two or more days back
                    // fails.
                    cal1.set(year, month, day + 1);

                    // On rejection the toast shows and break still reaches dismiss, so the dialog
                    // closes and the previously stored date stays.
                    if (!cal.before(cal1)) {
                        ToastUtils.showToast(this, "首次上课时间不能设在过去");
                        break;
                    }
                    fMonth = month;
                    fYear = year;
                    fDay = day;
                    String date = fYear + "年" + (fMonth + 1) + "月" + fDay + "日";
                    tv_first.setText(date);
                    break;

                default:
                    break;
            }
            dialog.dismiss();
        };
        tv_finish.setOnClickListener(listener);

        // Zero decor padding and MATCH_PARENT width make the dialog span the screen width,
        // centred.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


}
