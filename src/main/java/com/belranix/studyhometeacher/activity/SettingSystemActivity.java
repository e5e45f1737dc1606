/*
 * Shows system settings: a cache-size label, links to the about and help screens, and a row that
 * clears stored data. onCreate measures the app's databases and shared_prefs folders first, then
 * init shows their combined size and wires the click handlers. Clearing calls CacheManager to wipe
 * both stores and resets the label.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.system_setting.AboutUsActivity;
import com.belranix.studyhometeacher.activity.system_setting.HelpActivity;
import com.belranix.studyhometeacher.utils.CacheManager;

import java.io.File;

public class SettingSystemActivity extends BaseActivity implements View.OnClickListener{

	@Bind(R.id.rl_about_us)RelativeLayout rl_about_us;
	@Bind(R.id.rl_clear_cache)RelativeLayout rl_clear_cache;
	@Bind(R.id.rl_help) RelativeLayout rl_help;
	@Bind(R.id.bar_title) TextView bar_title;
	@Bind(R.id.go_back)TextView go_back;
	@Bind(R.id.tv_clear_cache) TextView tv_clear_cache;
	long cache;
	/**
	 * Sizes are filled only by initCache and stay 0 if measuring throws.
	 */
	long databases;//数据库文件大小
	long sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_system);
		ButterKnife.bind(this);
		// initCache must run before init, because init formats databases+sp for the label. In the
		// other order the label would always show the size of zero.
		initCache();
		init();
	}

	private void initCache() {
		try {
			// Both folders are read from absolute paths under the package's data directory. Any
			// exception is caught and printed, so the remaining size keeps its current value,
			// which is 0 on first measurement.
			databases = CacheManager.getFolderSize(new File("/data/data/com.belranix.studyhometeacher/databases"));
			sp = CacheManager.getFolderSize(new File("/data/data/com.belranix.studyhometeacher/shared_prefs"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() {
		bar_title.setText("系统设置");
		tv_clear_cache.setText(CacheManager.getFormatSize(databases+sp));
		go_back.setOnClickListener(this);
		rl_about_us.setOnClickListener(this);
		rl_clear_cache.setOnClickListener(this);
		rl_help.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.go_back:
				finish();
				break;
			case R.id.rl_about_us:
				Intent AboutUsIntent= new Intent(SettingSystemActivity.this,AboutUsActivity.class);
				startActivity(AboutUsIntent);
				break;
			case R.id.rl_help:
				Intent intent = new Intent(SettingSystemActivity.this,HelpActivity.class);
				startActivity(intent);
				break;
			// Clears shared preferences and then databases. The label is set to a fixed "0.0 Byte"
			// without measuring the folders again.
			case R.id.rl_clear_cache:
				CacheManager.cleanSharedPreference(SettingSystemActivity.this);
				CacheManager.cleanDatabases(SettingSystemActivity.this);
				tv_clear_cache.setText("0.0 Byte");
				break;
		}
	}
}
