/*
 * Loads and lists the class schedule for one class id passed in the launching intent. onCreate
 * binds the views, reads the id, builds the adapter in init and then calls getData. getData issues
 * a Volley GET, and a successful reply hands the parsed list to the adapter.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.adapter.ShowTimeAdapter;
import com.belranix.studyhometeacher.model.ClassTimeData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;

/**
 * 班级上课时间界面
 */
public class ShowClassTimeActivity extends BaseActivity {

	@Bind(R.id.go_back) TextView go_back;
	@Bind(R.id.bar_title) TextView bar_title;
	@Bind(R.id.listView) ListView listView;

	/**
	 * Taken from the "cId" extra and sent as the frequencyId query parameter. If the extra is
	 * missing, string concatenation puts the text null into the URL.
	 */
	private String cId;// id

	private ShowTimeAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_class_time);
		ButterKnife.bind(this);
		cId = getIntent().getStringExtra("cId");
		// init runs before getData so that the adapter exists before any response can call
		// adapter.setData.
		init();
		getData();
	}

	private void init() {
		go_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		bar_title.setText("班级上课时间");
		adapter = new ShowTimeAdapter(this);
		listView.setAdapter(adapter);
	}

	public void getData(){
		if (NetworkUtils.isNetworkConnected(this)) {// 判断网络
			// The token and class id go in the query string of a GET. The request uses the same
			// 7500 ms timeout with no retries as the other screens.
			StringRequest stringRequest = new StringRequest(Request.Method.GET,
					Config.requencyDetail+"?token="+StudyApplication.getToken()+"&frequencyId="+cId,
					createAuthCodeReqSuccessListener(),createReqErrorListener());
			stringRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
			QuackVolley.getRequestQueue().add(stringRequest);
		} else {
			NetworkUtils.showNoNetWorkDlg(ShowClassTimeActivity.this);
		}
	}

	/***********************************************以下是网络接口的回调方法 START***********************************************/

	private Response.Listener<String> createAuthCodeReqSuccessListener() {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The raw response text is logged at info level under the tag AAA before parsing.
				Log.i("AAA", response);
				// The list is updated only when isIsSuccess is true. Otherwise the adapter keeps
				// whatever it held, which is empty on first load.
				ClassTimeData classTimeData = JsonUtil.fromJsonToObj(response, ClassTimeData.class);
				if (classTimeData.isIsSuccess()) {
					adapter.setData(classTimeData.getData());
				}
			}
		};
	}

}
