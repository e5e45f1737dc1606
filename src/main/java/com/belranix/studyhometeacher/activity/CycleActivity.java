/*
 * Lets the user pick days of the week and hands the choice back to the caller as an activity
 * result. Tapping a day row toggles that day's check image and keeps checkedIv in step with what
 * is shown. On leaving by the done action, the back text or the hardware back key, setCycle turns
 * checkedIv into the seven-slot wDays array, and the activity finishes with result code 1 and the
 * array as the wDays extra. ButterKnife.bind must run before init, because init attaches listeners
 * to the bound views.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;

import java.util.ArrayList;

public class CycleActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.rl_mon)
    RelativeLayout rl_mon;
    @Bind(R.id.rl_tues)
    RelativeLayout rl_tues;
    @Bind(R.id.rl_wed)
    RelativeLayout rl_wed;
    @Bind(R.id.rl_thur)
    RelativeLayout rl_thur;
    @Bind(R.id.rl_fri)
    RelativeLayout rl_fri;
    @Bind(R.id.rl_sat)
    RelativeLayout rl_sat;
    @Bind(R.id.rl_sun)
    RelativeLayout rl_sun;
    @Bind(R.id.iv_mon)
    ImageView iv_mon;
    @Bind(R.id.iv_tues)
    ImageView iv_tues;
    @Bind(R.id.iv_wed)
    ImageView iv_wed;
    @Bind(R.id.iv_thur)
    ImageView iv_thur;
    @Bind(R.id.iv_fri)
    ImageView iv_fri;
    @Bind(R.id.iv_sat)
    ImageView iv_sat;
    @Bind(R.id.iv_sun)
    ImageView iv_sun;
    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.bar_more)
    TextView barMore;
    /**
     * Check images currently shown, in the order they were switched on; setCycle reads only which
     * images are present, not their order.
     */
    private ArrayList<ImageView> checkedIv;

    /**
     * Slot 0 is Monday through slot 6 Sunday; setCycle writes 1 for a chosen day and untouched
     * slots keep their initial 0.
     */
    private int[] wDays = new int[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycle);
        ButterKnife.bind(this);
        checkedIv = new ArrayList<>();
        init();

    }

    private void init() {
        rl_mon.setOnClickListener(this);
        rl_tues.setOnClickListener(this);
        rl_wed.setOnClickListener(this);
        rl_thur.setOnClickListener(this);
        rl_fri.setOnClickListener(this);
        rl_sat.setOnClickListener(this);
        rl_sun.setOnClickListener(this);
        bar_title.setText("周期");
        barMore.setVisibility(View.VISIBLE);
        barMore.setText("完成");
        // The done action, the back text and the back key each run the same three steps: setCycle,
        // put wDays in the result intent with code 1, then finish.
        barMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCycle();
                Intent intent = new Intent();
                intent.putExtra("wDays", wDays);
                setResult(1, intent);
                finish();
            }
        });
        go_back.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setCycle();
            Intent intent = new Intent();
            intent.putExtra("wDays", wDays);
            setResult(1, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Day rows route to setFlag with their matching check image; any id not listed falls through
     * with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                setCycle();
                Intent intent = new Intent();
                intent.putExtra("wDays", wDays);
                setResult(1, intent);
                finish();
                break;
            case R.id.rl_mon:
                setFlag(iv_mon);
                break;
            case R.id.rl_tues:
                setFlag(iv_tues);
                break;
            case R.id.rl_wed:
                setFlag(iv_wed);
                break;
            case R.id.rl_thur:
                setFlag(iv_thur);
                break;
            case R.id.rl_fri:
                setFlag(iv_fri);
                break;
            case R.id.rl_sat:
                setFlag(iv_sat);
                break;
            case R.id.rl_sun:
                setFlag(iv_sun);
                break;
        }
    }

    /**
     * Example: tapping Monday, Wednesday, then Monday again leaves checkedIv holding only iv_wed,
     * so wDays becomes 0,0,1,0,0,0,0.
     */
    private void setCycle() {
        for (ImageView iv : checkedIv) {
            switch (iv.getId()) {
                case R.id.iv_mon:
                    wDays[0] = 1;
                    break;
                case R.id.iv_tues:
                    wDays[1] = 1;
                    break;
                case R.id.iv_wed:
                    wDays[2] = 1;
                    break;
                case R.id.iv_thur:
                    wDays[3] = 1;
                    break;
                case R.id.iv_fri:
                    wDays[4] = 1;
                    break;
                case R.id.iv_sat:
                    wDays[5] = 1;
                    break;
                case R.id.iv_sun:
                    wDays[6] = 1;
                    break;
            }
        }

        for (int wDay : wDays) {
            Log.i("AAA", wDay + "《=");
        }
    }

    private void setFlag(ImageView view) {
        // isShown is true only when the image and all its ancestors are visible, so the first tap
        // on a row shows the image if the layout starts it hidden; each toggle adds the image to
        // checkedIv or removes it so the list matches the screen.
        if (view.isShown()) {
            view.setVisibility(View.GONE);
            checkedIv.remove(view);
        } else {
            view.setVisibility(View.VISIBLE);
            checkedIv.add(view);
        }
    }

}
