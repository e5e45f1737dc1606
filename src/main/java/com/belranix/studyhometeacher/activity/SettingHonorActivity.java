/*
 * Shows a teacher's current title and the title under review, and submits a new title to the
 * server for review. onCreate inflates the layout, binds the views and then runs init, which reads
 * both titles from the launching intent and wires the two click handlers. Tapping the check button
 * validates the entered text and posts it with Volley. A successful reply broadcasts refresh
 * events on EventBus and closes the screen.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.event.RefreshHomeEvent;
import com.belranix.studyhometeacher.event.RefreshSettingEvent;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class SettingHonorActivity extends BaseActivity implements View.OnClickListener{

	@Bind(R.id.tv_jobs) TextView tv_jobs;//这是现在的头衔
	@Bind(R.id.tv_checking_jobs) TextView tv_checking_jobs;//这是正在审核中的头衔
	@Bind(R.id.btn_check) TextView btn_check;
	@Bind(R.id.go_back)TextView go_back;
	@Bind(R.id.bar_title) TextView bar_title;
	@Bind(R.id.et_jobs) EditText et_jobs;//新头衔

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_honor);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		// Either extra may be absent, so each one falls back to an empty string; the labels then
		// read only their prefix instead of showing the text null.
		String NewJobTitle = getIntent().getStringExtra("NewJobTitle");
		String JobTitle = getIntent().getStringExtra("JobTitle");
		if (NewJobTitle==null) {
			NewJobTitle="";
		}if (JobTitle==null) {
			JobTitle="";
		}
		bar_title.setText("设置头衔");
		tv_jobs.setText("当前头衔："+JobTitle);
		tv_checking_jobs.setText("审核中的头衔："+NewJobTitle);
		btn_check.setOnClickListener(this);
		go_back.setOnClickListener(this);// 为按钮添加事件监听器
	}

	/**
	 * Only the back and check ids are handled. Clicks from any other view fall through the switch
	 * and do nothing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.go_back:
				finish();
				break;
			case R.id.btn_check:
				setNewJobTitle();
				break;
		}
	}

	//设置新头衔
	private void setNewJobTitle(){
		// Checks run in order: empty input only shows a toast, and input longer than six
		// characters shows a toast and puts focus back in the field. Only text of one to six
		// characters reaches the network step. The limit counts Java chars, so a seven-character
		// entry such as "abcdefg" is rejected.
		final String newJobTitle = et_jobs.getText().toString();
		if(TextUtils.isEmpty(newJobTitle)){//如果要设置的新头衔为空
			ToastUtils.showToast(SettingHonorActivity.this, "请填写新头衔");
		}else if (newJobTitle.length()>6) {
			ToastUtils.showToast(SettingHonorActivity.this, "最多只能输入6个字");
			et_jobs.requestFocus();
		}else{
			if (NetworkUtils.isNetworkConnected(this)) {
				// The token and isSet=0 travel in the query string. The field name and new value
				// are sent as form parameters, and getParams reads the final local newJobTitle
				// captured when the request is built.
				StringRequest stringRequest = new StringRequest(Request.Method.POST,
						Config.teacher+"?token="+StudyApplication.getToken()+"&isSet=0",
						createAuthCodeReqSuccessListener(), createReqErrorListener()){
					@Override
					protected Map<String, String> getParams() throws AuthFailureError {
						Map<String, String> params = new HashMap<String, String>();
						params.put("fieldName", "NewJobTitle");
						params.put("value", newJobTitle);
						return params;
					}
				};
				// The timeout is 7500 ms with zero retries and a backoff multiplier of 1.0, so a
				// failed or slow request is reported once and not repeated.
				stringRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
				QuackVolley.getRequestQueue().add(stringRequest);
			} else {
				NetworkUtils.showNoNetWorkDlg(SettingHonorActivity.this);
			}
		}
	}

	/***********************************************以下是网络接口的回调方法 START***********************************************/

	private Response.Listener<String> createAuthCodeReqSuccessListener() {
		// Parses the reply into MsgData. Only when isOk is true does it post RefreshSettingEvent
		// and RefreshHomeEvent, show a toast and finish. A reply that is not ok leaves the screen
		// open with no message.
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				//返回成功的话，加载数据
				MsgData<String> msgData = MsgData.fromJson(response);
				if (msgData.isOk()) {
					EventBus.getDefault().post(new RefreshSettingEvent());
					EventBus.getDefault().post(new RefreshHomeEvent());
					ToastUtils.showToast(SettingHonorActivity.this,"提交成功");
					finish();
				}
			}
		};
	}

}
