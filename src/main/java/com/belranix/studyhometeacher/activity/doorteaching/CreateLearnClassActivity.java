/*
 * Collects the settings for a new class of a course (name, sign-up cap, minimum size, price per
 * lesson, lesson count and one start time per lesson) and posts them as JSON to the server. Wheel
 * popups set the numeric settings as strings cut from the chosen label. A change to price or count
 * rebuilds the payment hint, and a change to count also rebuilds the time-list adapter. A batch
 * popup takes a first date, a weekday set and a time of day, the last two returned from other
 * screens under request codes 33 and 34, and fills the adapter with generated times. Saving checks
 * the name and the adapter's times, and after a successful reply it posts three refresh events and
 * closes.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bigkoo.pickerview.TimePickerView;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.activity.BeginTimeActivity;
import com.belranix.studyhometeacher.activity.CycleActivity;
import com.belranix.studyhometeacher.adapter.doorteaching.CreateClassTimeAdapter;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.event.RefreshAddPlanSecondEvent;
import com.belranix.studyhometeacher.event.RefreshArrageClassEvent;
import com.belranix.studyhometeacher.event.RefreshItemSceduleEvent;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.CommontUtils;
import com.belranix.studyhometeacher.view.MyListView;
import com.belranix.studyhometeacher.view.StringWheelView;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建学习班
 */
public class CreateLearnClassActivity extends NewBaseActivity {
	@Bind(R.id.title)
	TextView title;
	@Bind(R.id.et_course_name)
	TextView etCourseName;

	@Bind(R.id.rootview)
	LinearLayout rootview;
	@Bind(R.id.tv_sign_up_limit)
	TextView tvSignUpLimit;
	@Bind(R.id.tv_satrt_class_number)
	TextView tvSatrtClassNumber;
	@Bind(R.id.tv_single_price)
	TextView tvSinglePrice;
	@Bind(R.id.tv_pitch_number)
	TextView tvPitchNumber;
	@Bind(R.id.tv_all_info)
	TextView tvAllInfo;
	@Bind(R.id.tv_batch_add)
	TextView tvBatchAdd;
	@Bind(R.id.listview)
	MyListView listview;
	/**
	 * Course id read from the launching intent's extras; it stays null when the extras are missing
	 * or empty.
	 */
	private String cId;
	/**
	 * First lesson date picked in the date dialog, with a 0-based month; all three at zero means
	 * no date has been picked yet.
	 */
	private int fYear, fMonth, fDay;
	/**
	 * Weekday flags returned by the cycle screen, index 0 = Monday through 6 = Sunday, where 1
	 * marks a chosen day.
	 */
	private int[] wDayses;
	/**
	 * Labels indexed like wDayses; each ends with a space so joined names stay apart.
	 */
	private String[] mWeek = {"周一 ", "周二 ", "周三 ", "周四 ", "周五 ", "周六 ", "周日 "};
	private String singlePrice, pitchNumber;
	private String payTip;
	private TextView tv_first, tv_cycle, tv_begin_time;
	private PopupWindow popupWindow;
	private ArrayList priceArray, coureNum, upLimitArray, classPersonArray;
	private TimePickerView pvTime;
	private Calendar calendar, startDate, endDate;
	/**
	 * Number of lessons, which is both the row count of the time list and the number of times
	 * createTime generates.
	 */
	private int count;
	/**
	 * seleTime is the time of day from the begin-time screen. signuplimitnum and startNumber are
	 * the sign-up cap and minimum class size, kept as digit strings.
	 */
	private String seleTime, signuplimitnum, startNumber;

	/**
	 * Reads payTip and pitchNumber, which initDate sets, so it relies on initDate having run
	 * first.
	 */
	@Override
	protected void initView() {
		title.setText(getString(R.string.create_class));
		tvAllInfo.setText(Html.fromHtml(payTip));
		showStartTimeList(Integer.valueOf(pitchNumber));
	}

	@Override
	public int initLoadResId() {
		return R.layout.activity_create_learn_class;
	}

	@Override
	protected void initDate() {
		//获取外面传过来的cId
		Bundle extras = getIntent().getExtras();
		if (extras != null && !extras.isEmpty()) {
			cId = extras.getString("cId");
		}
		//课时价格
		priceArray = new ArrayList();
		// Price labels for 1 to 10 tickets at 50 yuan each, e.g. i = 2 gives "3游票(150元)/课时"; the
		// done handler cuts the ticket count back out of this exact format.
		for (int i = 0; i < 10; i++) {
			priceArray.add((i + 1) + "游票(" + (i + 1) * 50 + "元)/课时");
		}
		//课次
		coureNum = new ArrayList();
		for (int i = 0; i < 30; i++) {
			coureNum.add((i + 1) + "节");
		}
		//报名人数上限
		upLimitArray = new ArrayList();
		for (int i = 0; i < 50; i++) {
			upLimitArray.add((i + 1) + "人");
		}
		//开班人数限制
		classPersonArray = new ArrayList();
		// Starts with all 50 minimum-size choices; choosing a sign-up cap later trims this list to
		// the cap.
		for (int i = 0; i < 50; i++) {
			classPersonArray.add((i + 1) + "人起开课");
		}
		//开始日期
		calendar = Calendar.getInstance();
		startDate = Calendar.getInstance();
		startDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE),
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
		//结束日期
		endDate = Calendar.getInstance();
		endDate.set(calendar.get(Calendar.YEAR) + 20, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE),
				calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));

		// Defaults: cap 5, minimum 1, price 1 ticket, 1 lesson. These must be parseable integers
		// because payTip and initView call Integer.valueOf on them.
		signuplimitnum = "5";
		startNumber = "1";
		singlePrice = "1";
		pitchNumber = "1";
		// Total cost is price times lessons in tickets, and times 50 in yuan; with the defaults
		// that is 1 ticket, or 50 yuan.
		payTip = "家长报名需支付<font color='#EF5F5F'> " + Integer.valueOf(singlePrice) * Integer.valueOf(pitchNumber)
				+ "游票（或" + Integer.valueOf(singlePrice) * Integer.valueOf(pitchNumber) * 50 + "元）</font>";
	}

	@OnClick({R.id.back, R.id.ll_choose_sign_number, R.id.ll_choose_start_number, R.id.ll_choose_signle_price, R.id.ll_choose_pitch_number, R.id.tv_batch_add,
			R.id.btn_save})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_choose_sign_number://选择报名人数上限
				hideSoftInput();
				showTimeSelectPopup(upLimitArray, 1);
				break;
			case R.id.ll_choose_start_number://开班人数限制
				hideSoftInput();
				showTimeSelectPopup(classPersonArray, 2);
				break;
			case R.id.ll_choose_signle_price://每课时价格
				hideSoftInput();
				showTimeSelectPopup(priceArray, 3);
				break;
			case R.id.ll_choose_pitch_number://选择课次
				hideSoftInput();
				showTimeSelectPopup(coureNum, 4);
				break;
			case R.id.tv_batch_add://批量添加时间
				showPopu();
				break;
			case R.id.btn_save://添加
				createClass();
				break;
			case R.id.back:
				finish();
				break;
		}

	}

	private void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard of the window that owns the focused view before a wheel popup opens
		// over it.
		imm.hideSoftInputFromWindow(getCurrentFocus()
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Shows a bottom popup with a wheel over hourList, starting at its first entry. pos says which
	 * setting the chosen label fills: 1 cap, 2 minimum size, 3 price, 4 lesson count.
	 */
	private void showTimeSelectPopup(ArrayList<String> hourList, final int pos) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View conentView = inflater.inflate(R.layout.select_wheel_view, null);

		final StringWheelView hourWheel = (StringWheelView) conentView.findViewById(R.id.wheel_view);
		TextView cancel = (TextView) conentView.findViewById(R.id.cancel);
		TextView done = (TextView) conentView.findViewById(R.id.done);

		hourWheel.setData(hourList);
		hourWheel.setDefault(0);
		hourWheel.setOnSelectListener(new StringWheelView.OnSelectListener() {
			@Override
			public void endSelect(StringWheelView.ItemObject id) {

			}

			@Override
			public void selecting(StringWheelView.ItemObject id) {
			}

		});

		final PopupWindow popWindow = new PopupWindow(conentView,
				DensityUtil.getW(), LayoutParams.WRAP_CONTENT);
		popWindow.setFocusable(true);
		popWindow.setTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());
		popWindow.setOutsideTouchable(true);

		cancel.setOnClickListener(v -> popWindow.dismiss());
		done.setOnClickListener(v -> {
			String selectedText = hourWheel.getSelectedText();
			// An empty selection does nothing and leaves the popup open; only a handled choice
			// dismisses it.
			if (!StringUtil.isEmpty(selectedText)) {
				switch (pos) {
					case 1:
						// Strips the trailing "人", so "12人" gives "12".
						signuplimitnum = selectedText.substring(0, selectedText.length() - 1);

						tvSignUpLimit.setText(selectedText);
						// 报名人数改变，就修改开班人数限制
						if (StringUtil.isEmpty(signuplimitnum)) {
							signuplimitnum = "0";
						}
						// Keeps only the first signuplimitnum minimum-size choices. With a cap of
						// 3 the list becomes 1 to 3 "人起开课", and a minimum of 5 is then lowered to
						// 3 so it never exceeds the cap.
						classPersonArray.clear();
						for (int i = 0; i < 50; i++) {
							if (i < Integer.valueOf(signuplimitnum)) {
								classPersonArray.add((i + 1) + "人起开课");

							}
						}
						if (Integer.valueOf(startNumber) > Integer.valueOf(signuplimitnum)) {
							startNumber = signuplimitnum;
							tvSatrtClassNumber.setText(startNumber + "人起开课");
						}

						break;
					case 2:
						// Strips the four-character suffix "人起开课", so "7人起开课" gives "7".
						startNumber = selectedText.substring(0, selectedText.length() - 4);
						tvSatrtClassNumber.setText(selectedText);

						break;
					case 3:


						// The first label's yuan amount has two digits and every later one has
						// three, so one fewer character is cut from it: "1游票(50元)/课时" minus 10
						// gives "1", and "2游票(100元)/课时" minus 11 gives "2".
						if (selectedText.equals(hourList.get(0))) {
							singlePrice = selectedText.substring(0, selectedText.length() - 10);
						} else {
							singlePrice = selectedText.substring(0, selectedText.length() - 11);
						}

						tvSinglePrice.setText(selectedText);

						//更新报名所需费用提示
						payTip = "家长报名需支付<font color='#EF5F5F'> " + Integer.valueOf(singlePrice) * Integer.valueOf(pitchNumber)
								+ "游票（或" + Integer.valueOf(singlePrice) * Integer.valueOf(pitchNumber) * 50 + "元）</font>";
						tvAllInfo.setText(Html.fromHtml(payTip));
						break;
					case 4:
						pitchNumber = selectedText.substring(0, selectedText.length() - 1);
						//初始化上课时间条列表记录
						showStartTimeList(Integer.valueOf(pitchNumber));
						tvPitchNumber.setText(selectedText);
						//更新报名所需费用提示
						payTip = "家长报名需支付<font color='#EF5F5F'> " + Integer.valueOf(singlePrice) * Integer.valueOf(pitchNumber)
								+ "游票（或" + Integer.valueOf(singlePrice) * Integer.valueOf(pitchNumber) * 50 + "元）</font>";
						tvAllInfo.setText(Html.fromHtml(payTip));
						break;
				}
				popWindow.dismiss();
			}
		});
		// The screen is dimmed to half alpha while the popup is open, and the dismiss listener
		// restores full alpha.
		popWindow.setOnDismissListener(() -> CommontUtils.setBackgroundAlpha(this, 1f));

		popWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, DensityUtil.dip2px(this, 0));
		CommontUtils.setBackgroundAlpha(this, 0.5f);
	}

	CreateClassTimeAdapter createClassTimeAdapter;

	//设置课时间列表
	private void showStartTimeList(int number) {
		count = number;
		listview.setVisibility(View.VISIBLE);
		if (number > 5) {
			tvBatchAdd.setVisibility(View.VISIBLE);
		} else if (number > 0 && number <= 5) {
			tvBatchAdd.setVisibility(View.GONE);
		}
		createClassTimeAdapter = new CreateClassTimeAdapter(this, number);
		listview.setAdapter(createClassTimeAdapter);
	}

	/**
	 * Opens the batch-time popup over the centre of the screen, sized to 7/8 of the display width
	 * and 7/12 of its height. Its rows open the date dialog, the cycle screen (request 33) and the
	 * begin-time screen (request 34), and its button runs createTime.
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

		rl_first_item.setOnClickListener(v -> showShareDialog());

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
		int h = getWindowManager().getDefaultDisplay().getHeight();

		int w = getWindowManager().getDefaultDisplay().getWidth();

		popupWindow.setWidth(w * 7 / 8);
		popupWindow.setHeight(h * 7 / 12);

		popupWindow.setFocusable(true);

		popupWindow.setOutsideTouchable(true);

		popupWindow.update();

		ColorDrawable dw = new ColorDrawable(0x00000000);

		popupWindow.setBackgroundDrawable(dw);

		popupWindow.showAtLocation(rootview,
				Gravity.CENTER, 0, 0);
		popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
		setBackgroundAlpha(0.5f);
	}

	/**
	 * Changes the alpha of the whole activity window; 0.5 dims it behind a popup and 1 restores
	 * it.
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Shows a full-width date dialog. Finishing it stores a date that is today or later as the
	 * first lesson date and shows it as year, month and day; an earlier date only shows a message.
	 * The dialog closes either way.
	 */
	private void showShareDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.date_selecr, null);
		TextView tv_finish = (TextView) view.findViewById(R.id.tv_finish);
		DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);

		final Dialog dialog = new Dialog(this, R.style.common_dialog);
		dialog.setContentView(view);
		dialog.show();

		View.OnClickListener listener = v -> {
			switch (v.getId()) {
				case R.id.tv_finish:
					int month = datePicker.getMonth();
					int year = datePicker.getYear();
					int day = datePicker.getDayOfMonth();

					Calendar cal = Calendar.getInstance();
					Calendar cal1 = Calendar.getInstance();

					// cal1 keeps the current time of day but moves to the day after the chosen
					// date. now-before-cal1 therefore accepts today or any later day, and only that
					// day is kept. The month is 0-based, hence the +1 in the label.
					cal1.set(year, month, day + 1);
					if (cal.before(cal1)) {
						// 时间大于
						fMonth = month;
						fYear = year;
						fDay = day;
						String date = fYear + "年" + (fMonth + 1) + "月" + fDay + "日";
						tv_first.setText(date);
					} else {
						// 时间小于
						ToastUtils.showToast(this, "首次上课时间不能设在过去");
					}
					break;
			}
			dialog.dismiss();
		};
		tv_finish.setOnClickListener(listener);
		Window window = dialog.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

	/**
	 * Times produced by the last createTime run, each formatted as the date followed by a space
	 * and seleTime.
	 */
	ArrayList<String> times;

	//Create time
	private void createTime() {
		// Checks in order that a first date, at least one weekday and a time of day are set; each
		// missing one shows its own message and stops.
		times = new ArrayList<>();
		Calendar calendar = Calendar.getInstance();
		if (fYear == 0 && fMonth == 0 && fDay == 0) {
			ToastUtils.showToast(this, "请选择首次上课时间");
			return;
		} else {
			calendar.set(fYear, fMonth, fDay);
		}
		if (wDayses == null || !hasCheckedDay()) {
			ToastUtils.showToast(this, "请选择周期");
			return;
		}
		if (TextUtils.isEmpty(seleTime)) {
			ToastUtils.showToast(this, "请选择上课时间");
			return;
		}

		String dateStr = null;
		int i = 0;
		// Walks forward one day at a time from the first date and adds a time on each day whose
		// weekday is checked, until count times exist. For example, starting on a Monday with
		// Monday and Wednesday checked and count 3 gives Monday, Wednesday and the next Monday.
		// The hasCheckedDay guard above is what lets this loop end.
		while (i < count) {
			for (int j = 0; j < wDayses.length; j++) {
				// Converts the Monday-first index to Calendar.DAY_OF_WEEK, where Sunday is 1 and
				// Monday is 2: j = 0 maps to 2, and j = 6 (Sunday) maps to 1.
				int weekday = (j == 6 ? 1 : (j + 2));//因为Calendar中的一周开始是“周日 周一 周二...周六”
				if (wDayses[j] == 1 && weekday == calendar.get(Calendar.DAY_OF_WEEK)) {
					dateStr = TimeUtils.getYMDTime(calendar.getTime());
					times.add(dateStr + " " + seleTime);
					i++;
				}
			}
			// The calendar is advanced by one day and rolls into the next month, so January 31
			// is followed by February 1.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		// Hands the generated times to the adapter and closes the batch popup.
		createClassTimeAdapter.setStrTime(times);
		popupWindow.dismiss();

	}

	private boolean hasCheckedDay() {
		for (int d : wDayses) {
			if (d == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Request 33 carries the weekday flags from the cycle screen and request 34 the time of day
	 * from the begin-time screen; each updates the matching label in the batch popup.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 33) {
			wDayses = data.getIntArrayExtra("wDays");
			if (wDayses != null) {
				// Exactly Saturday and Sunday shows a weekend label, exactly Monday to Friday a
				// workday label, and all seven an every-day label. No day checked leaves the label
				// as it was. Any other mix joins the day names, e.g. Monday and Wednesday give "周一
				// 周三 ".
				if (wDayses[6] == 1 && wDayses[5] == 1 && wDayses[0] == 0 && wDayses[1] == 0 && wDayses[2] == 0 && wDayses[3] == 0 && wDayses[4] == 0) {
					tv_cycle.setText("周末");
				} else if (wDayses[6] == 0 && wDayses[5] == 0 && wDayses[0] == 1 && wDayses[1] == 1 && wDayses[2] == 1 && wDayses[3] == 1 && wDayses[4] == 1) {
					tv_cycle.setText("工作日");
				} else if (wDayses[6] == 0 && wDayses[5] == 0 && wDayses[0] == 0 && wDayses[1] == 0 && wDayses[2] == 0 && wDayses[3] == 0 && wDayses[4] == 0) {
				} else if (wDayses[6] == 1 && wDayses[5] == 1 && wDayses[0] == 1 && wDayses[1] == 1 && wDayses[2] == 1 && wDayses[3] == 1 && wDayses[4] == 1) {
					tv_cycle.setText("每天");

				} else {
					StringBuilder sb = new StringBuilder();
					for (int i = 0; i < wDayses.length; i++) {
						if (wDayses[i] == 1) {
							sb.append(mWeek[i]);
						}
					}
					if (!TextUtils.isEmpty(sb)) {
						tv_cycle.setText(sb.toString());
					}

				}
			}
		}
		if (requestCode == 34) {
			seleTime = data.getStringExtra("seleTime");
			if (!TextUtils.isEmpty(seleTime)) {
				tv_begin_time.setText(seleTime);
			}
		}
	}

	//保存新创建的课程周期
	private void createClass() {
		// The name is required and limited to 8 characters after trimming; either failure shows a
		// message and puts focus back on the field.
		String className = etCourseName.getText().toString().trim();
		if (TextUtils.isEmpty(className)) {
			ToastUtils.showToast(this, "请填写班级名");
			etCourseName.requestFocus();
			return;
		} else if (className.length() > 8) {
			ToastUtils.showToast(this, "班级名称最多只能8个字！");
			etCourseName.requestFocus();
			return;
		}

		JSONObject jsonObject = new JSONObject();

		// Lesson times keyed by lesson number; key 1 is the first lesson, which is why entries are
		// stored at index i - 1. A null or empty map does nothing at all: no message and no
		// request.
		HashMap<Integer, String> data = createClassTimeAdapter.getData();
		JSONArray jsonArray = new JSONArray();

		boolean ok;
		if (data == null || data.size() == 0) {

		} else {
			for (int i = 0; i <= data.size(); i++) {
				String s = data.get(i);
				// Only the first lesson is checked against the clock. If its text cannot be
				// parsed, aLong stays 0, which is earlier than now, so the save is also refused.
				if (i == 1) {
					//						判断设置的第一节课时间
					if (!StringUtil.isEmpty(s)) {
						long aLong = 0l;
						try {
							aLong = Long.valueOf(TimeUtils.dateToStamp(s));
						} catch (ParseException e) {
							e.printStackTrace();
						}
						long nowTime = System.currentTimeMillis();
						if (aLong < nowTime) {
							//说明时间设到过去,不让结束
							ToastUtils.showToast("上课时间不能设置到过去！");
							return;
						}

					}
				}
			}

			// Every lesson must have a time. Each one except the last is compared with the next
			// through checkDateRight, and any empty or out-of-order time stops the save with a
			// message.
			for (Integer i : data.keySet()) {
				JSONObject json = new JSONObject();
				try {
					String time = data.get(i);
					if (StringUtil.isEmpty(time)) {
						//时间可能为空
						ToastUtils.showToast("请设置课程时间！");
						return;
					}
					json.put("StartTime", data.get(i));

					if (i < data.size()) {
						ok = checkDateRight(data.get(i), data.get(i + 1));
						if (!ok) {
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

			try {

				// The payload sends the lesson count as a number and the cap, minimum and price as
				// the digit strings kept in the fields.
				jsonObject.put("CourseFrequencyDetails", jsonArray);//课次详情
				jsonObject.put("CourseId", cId);
				jsonObject.put("MaxCount", signuplimitnum);//报名人数上限
				jsonObject.put("FrequencyName", className);//班级名字
				jsonObject.put("MinCount", startNumber);//开班人数限制
				jsonObject.put("FrequencyDetailCount", count);//课次
				jsonObject.put("Price", singlePrice);//价格
				jsonObject.put("IsTransfer", true);//转向

			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			if (NetworkUtils.isNetworkConnected(this)) {
				JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
						Config.CREATE_CLASS + "?token=" + StudyApplication.getToken() + "&version=" + 160, jsonObject, response -> {
					MsgData<String> msgData = MsgData.fromJson(response.toString());
					// Only an OK reply posts the refresh events for class arrangement, course plan
					// and schedule, then closes the screen; a reply that is not OK leaves the
					// screen open with no message.
					if (msgData.isOk()) {
						EventBus.getDefault().post(new RefreshArrageClassEvent(cId));//安排班级
						EventBus.getDefault().post(new RefreshAddPlanSecondEvent());//开课计划
						EventBus.getDefault().post(new RefreshItemSceduleEvent());//课程表
						finish();
					}
				}, createReqErrorListener());
				// Uses a 7500 ms timeout with no retries, so a slow reply shows the error message
				// instead of sending the class again.
				request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1));
				QuackVolley.getRequestQueue().add(request);
			} else {
				ToastUtils.showToast("请先检查你的网络！");
			}
		}
	}

	/**
	 * Shows the Volley error's message as a toast; a null error is ignored.
	 */
	private Response.ErrorListener createReqErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error != null) {
					ToastUtils.showToast(error.getMessage());
				}
			}
		};
	}

	/**
	 * Converts both texts to stamps with TimeUtils and returns its comparison; createClass treats
	 * false as the earlier lesson not coming before the later one. A parse failure throws, and
	 * createClass catches it in its per-entry handler.
	 */
	private boolean checkDateRight(String startTime, String endTime) throws ParseException {
		String startStamp = TimeUtils.dateToStamp(startTime);
		String endStamp = TimeUtils.dateToStamp(endTime);

		return TimeUtils.comepareDate(startStamp, endStamp);
	}
}
