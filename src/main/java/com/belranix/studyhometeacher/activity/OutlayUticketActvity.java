/*
 * Shows one expense record passed in by Intent: the status code, ticket count and order id are
 * read from extras and written into bound TextViews, and the back button closes the screen.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

public class OutlayUticketActvity extends BaseActivity {
    @Bind(R.id.tv_stuts_s)
    TextView tv_stuts_s;
    @Bind(R.id.tv_count_s)
    TextView tv_count_s;
    @Bind(R.id.tv_order_id)
    TextView tv_order_id;
    @Bind(R.id.go_back)
    TextView go_back ;
    @Bind(R.id.bar_title)
    TextView bar_title ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlay_uticket_actvity);
        ButterKnife.bind(this);
        init();
    }
    private void init(){
        // Missing int extras default to -1, so an absent count shows as "-1游票".
        int status=  getIntent().getIntExtra("Status",-1);
        String orderID =getIntent().getStringExtra("orderID");
        int count  =getIntent().getIntExtra("count" ,-1);
        go_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar_title.setText("支出记录");

        tv_count_s.setText(count+"游票");
        tv_order_id.setText(orderID);
        Log.i("AAA", "status" + status);
        // Only codes 1, 2 and 3 set any status text; any other value, including the -1 default,
        // leaves the text as the layout set it.
        if(status==1){
            tv_stuts_s.setText("完成");
        }else if(status==2){
            tv_stuts_s.setText("审核中");

        }else if (status==3){
            tv_stuts_s.setText("提现失败，请联系客服");

        }

    }
}
