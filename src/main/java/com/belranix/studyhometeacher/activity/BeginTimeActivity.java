package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belranix.studyhometeacher.R;

import java.util.Locale;

/**
 * 上课时间: picks a time of day and returns it as "seleTime" ("HH:mm") with RESULT_OK.
 */
public class BeginTimeActivity extends BaseActivity {

    private TimePicker timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_begin_time);
        ((TextView) findViewById(R.id.bar_title)).setText("上课时间");
        timePicker = (TimePicker) findViewById(R.id.tp_time);
        timePicker.setIs24HourView(true);
        findViewById(R.id.go_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.bar_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("seleTime", String.format(Locale.CHINA, "%02d:%02d",
                        timePicker.getCurrentHour(), timePicker.getCurrentMinute()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The callers read the result intent without a null check, so leaving also returns one
        // (without "seleTime").
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
