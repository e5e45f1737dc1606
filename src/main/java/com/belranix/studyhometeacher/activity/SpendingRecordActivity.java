/*
 * Shows one income or expense record from a Bundle passed in the intent under the key "bundle". It
 * sets the title from a flag, shows the record number and amount, and maps an integer state to a
 * status label.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class SpendingRecordActivity extends BaseActivity {
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.odd_number)
    TextView oddNumber;
    @Bind(R.id.withdraw_num)
    TextView withdrawNum;
    @Bind(R.id.state)
    TextView stateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spending_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SpendingRecordActivity.this.finish();
            }
        });

        // Without the bundle only the back button is wired, and the title and fields keep their
        // layout defaults.
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // getBoolean returns false when "flag" is absent, so a missing flag shows the income
            // title.
            if (!bundle.getBoolean("flag")) {
                barTitle.setText("收入记录");
            } else {
                barTitle.setText("支出记录");
            }
            oddNumber.setText(bundle.getString("number"));//单号
            withdrawNum.setText(bundle.getString("withdrawnum"));
            // A missing "state" reads as 0 and shows the under-review label. Values outside 0 to 3
            // match no case and leave the state text unchanged. Each label carries leading spaces.
            int state = bundle.getInt("state");
            switch (state) {
                case 0:
                    stateText.setText("        审核中");
                    break;
                case 1:
                    stateText.setText("        已处理");
                    break;
                case 2:
                    stateText.setText("        未处理");
                    break;
                case 3:
                    stateText.setText("        已驳回");
                    break;
            }
        }
    }
}
