/*
 * Displays the name passed in the "Name" extra, read-only, under a fixed title. The back button's
 * lambda simply finishes the activity.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

/**
 * 说明:设置用户姓名界面
 */
public class ShowTeacherNameActivity extends BaseActivity {

	@Bind(R.id.tv_user_name) TextView tv_user_name;
	@Bind(R.id.go_back) TextView go_back;
	@Bind(R.id.bar_title) TextView bar_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_teacher_name);
		ButterKnife.bind(this);
		String name = getIntent().getStringExtra("Name");
		tv_user_name.setText(name);
		bar_title.setText("设置姓名");
		go_back.setOnClickListener(view -> finish());
	}

}
