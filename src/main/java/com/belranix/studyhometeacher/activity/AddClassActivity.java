/*
 * Screen where the user sets a new class's maximum size, the minimum size needed to start, and the
 * number of lessons, then moves on to a scheduling screen. The three values arrive as intent
 * extras and are shown in their rows. Each value can be changed through a centred popup, which
 * range-checks the input before it updates both the field and its label. Pressing OK checks the
 * values against each other and routes by lesson count: a one-lesson course asks whether to add
 * one class or several, and a longer course goes straight to the time-setting screen. The activity
 * is registered on EventBus from onCreate to onDestroy and closes itself when a refresh event
 * arrives.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.event.RefreshArrageClassEvent;
import com.belranix.studyhometeacher.tools.ToastUtils;

import de.greenrobot.event.EventBus;

public class AddClassActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;

    @Bind(R.id.rl_upper_limit)
    RelativeLayout rl_upper_limit;
    @Bind(R.id.rl_low_limit)
    RelativeLayout rl_low_limit;
    @Bind(R.id.rl_class_count)
    RelativeLayout rl_class_count;
    @Bind(R.id.tv_upper_limit)
    TextView tv_upper_limit;
    @Bind(R.id.tv_low_limit)
    TextView tv_low_limit;
    @Bind(R.id.tv_class_count)
    TextView tv_class_count;
    private EditText et_content;
    private Button btn_submit;
    @Bind(R.id.activity_add_class)
    LinearLayout activity_add_class;
    private int upperlimit;
    private int lowlimit;
    private int count;
    private String cId;
    private String name;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    /**
     * Mirrors the switch's checked state; it is forwarded, as IsTransfer, only on the path for two
     * or more lessons.
     */
    private boolean flag = false;//是否转让
    @Bind(R.id.choose_status)
    Switch chooseStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_class);
        // Binding must follow setContentView, because the views are looked up in the content that
        // was just set.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the bus stops delivering to this
        // instance and stops referencing it once it is destroyed.
        EventBus.getDefault().register(this);
        cId = getIntent().getStringExtra("cId");
        name = getIntent().getStringExtra("name");
        // A missing extra defaults to 0, which the OK checks reject, so the user must then set
        // that value through its popup.
        upperlimit = getIntent().getIntExtra("max", 0);
        lowlimit = getIntent().getIntExtra("persons", 0);
        count = getIntent().getIntExtra("cousercount", 0);
        init();
    }

    private void init() {
        go_back.setOnClickListener(this);
        bar_title.setText("新建班级");
        tv_upper_limit.setText(upperlimit + "人");
        tv_low_limit.setText(lowlimit + "人起开课");
        tv_class_count.setText(count + "节课");
        rl_upper_limit.setOnClickListener(this);
        rl_low_limit.setOnClickListener(this);
        rl_class_count.setOnClickListener(this);
        btn_ok.setOnClickListener(this);

        // Keeps flag equal to the switch state; a setChecked call made from code also passes
        // through this listener.
        chooseStatus.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
                flag = isChecked;
        });

    }

    /**
     * EventBus calls this on the main thread when a RefreshArrageClassEvent is posted, which lets
     * another screen close this one by posting that event.
     */
    public void onEventMainThread(RefreshArrageClassEvent event) {
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_back:
                finish();
                break;
            case R.id.rl_upper_limit:
                showPopu(1);
                break;
            case R.id.rl_low_limit:
                showPopu(2);
                break;
            case R.id.rl_class_count:
                showPopu(3);
                break;
            case R.id.btn_ok:
                Log.d("flag===", String.valueOf(flag));
                    // The checks run in order and stop at the first failure, each showing one
                    // toast; for example, upper 30, low 40 and count 5 pass the first three checks
                    // and fail the size comparison.
                    if (upperlimit <= 0) {
                        ToastUtils.showToast(this, "请输入人数上限");
                        break;
                    }
                    if (lowlimit <= 0) {
                        ToastUtils.showToast(this, "请输入开课人数");
                        break;
                    }
                    if (count <= 0) {
                        ToastUtils.showToast(this, "请选择课程长度");
                        break;
                    }
                    // Equal bounds are allowed: an upper limit of 20 with a starting size of 20
                    // passes.
                    if (upperlimit < lowlimit) {
                        ToastUtils.showToast(this, "开课人数不能大于人数上限");
                        break;
                    }
                    // Unchecking the switch here also clears flag through its listener, and
                    // neither dialog path forwards flag.
                    if (count == 1) {
                        chooseStatus.setChecked(false);
                        // Both buttons pass the same three numbers and the course id, and only the
                        // multi-class path also passes name; inside the lambdas this is still the
                        // activity, so it serves as the intent's context.
                        new AlertDialog.Builder(this).setTitle("提示").
                                setMessage("您设置的课程长度为1节课完结，需要同时添加多个班级么？")
                                .setNegativeButton("添加一个", (dialog, which) -> {
                                    Intent intent = new Intent(this, SetOneClassTime.class);
                                    intent.putExtra("upperlimit", upperlimit);
                                    intent.putExtra("lowlimit", lowlimit);
                                    intent.putExtra("count", count);
                                    intent.putExtra("cId", cId);
                                    startActivity(intent);
                                })
                                .setPositiveButton("添加多个", (dialog, which) -> {
                                    Intent intent = new Intent(this, SetMoreClassActivity.class);
                                    intent.putExtra("upperlimit", upperlimit);
                                    intent.putExtra("lowlimit", lowlimit);
                                    intent.putExtra("count", count);
                                    intent.putExtra("cId", cId);
                                    intent.putExtra("name", name);
                                    startActivity(intent);
                                }).show();
                    } else {
                        // With two or more lessons the dialog is skipped, and the transfer choice
                        // is carried along as IsTransfer.
                        Intent intent = new Intent(this, SettingClassTimeActivity.class);
                        intent.putExtra("upperlimit", upperlimit);
                        intent.putExtra("lowlimit", lowlimit);
                        intent.putExtra("count", count);
                        intent.putExtra("cId", cId);
                        intent.putExtra("IsTransfer", flag);
                        startActivity(intent);
                    }
                break;
        }
    }

    /**
     * 输入框弹出窗
     */
    public void showPopu(final int type) {

        // A new popup and view are built on every call, and et_content and btn_submit are pointed
        // at them, so the submit listener reads the input of the most recently created popup.
        final PopupWindow popupWindow = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popu_layout,
                null);
        et_content = (EditText) view.findViewById(R.id.et_content);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        et_content.requestFocus();
        InputMethodManager imm = (InputMethodManager) et_content.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggling the soft keyboard here brings it up for the input that has just been focused.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);// 提示键盘
        TextView tv_pupu_title = (TextView) view
                .findViewById(R.id.tv_pupu_title);
        // type selects the title and hint: 1 is the maximum size, 2 the starting size and 3 the
        // lesson count; any other value leaves the layout's own title and hint.
        switch (type) {
            case 1:
                et_content.setHint("(1~1000)");
                tv_pupu_title.setText("人数上限");
                break;
            case 2:
                et_content.setHint("(1~1000)");
                tv_pupu_title.setText("开课人数");
                break;
            case 3:
                et_content.setHint("(1~200)");
                tv_pupu_title.setText("课程长度");
                break;
        }
        // On submit, the text is rejected if it is empty or outside its range (1 to 1000 for the
        // sizes, 1 to 200 for lessons), and the popup stays open; on success the label and the
        // field are updated and the popup closes. For example, entering 1001 as the maximum shows
        // the range toast and keeps the old value.
        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (type) {
                    case 1:
                        String upper = et_content.getText().toString();
                        if (TextUtils.isEmpty(upper)) {
                            ToastUtils.showToast(AddClassActivity.this, "请输入人数上限");
                            break;
                        } else if (Integer.parseInt(upper) <= 0 || Integer.parseInt(upper) > 1000) {
                            ToastUtils.showToast(AddClassActivity.this, "人数超出范围");
                            break;
                        }
                        tv_upper_limit.setText(upper + "人");
                        upperlimit = Integer.parseInt(upper);
                        popupWindow.dismiss();
                        break;
                    case 2:
                        String low = et_content.getText().toString();
                        if (TextUtils.isEmpty(low)) {
                            ToastUtils.showToast(AddClassActivity.this, "请输入开课人数");
                            break;
                        } else if (Integer.parseInt(low) <= 0 || Integer.parseInt(low) > 1000) {
                            ToastUtils.showToast(AddClassActivity.this, "人数超出范围");
                            break;
                        }
                        tv_low_limit.setText(low + "人起开课");
                        popupWindow.dismiss();
                        lowlimit = Integer.parseInt(low);
                        break;
                    case 3:
                        String length = et_content.getText().toString();
                        if (TextUtils.isEmpty(length)) {
                            ToastUtils.showToast(AddClassActivity.this, "请输入课程长度");
                            break;
                        } else if (Integer.parseInt(length) <= 0 || Integer.parseInt(length) > 200) {
                            ToastUtils.showToast(AddClassActivity.this, "课程长度超出范围");
                            break;
                        }
                        tv_class_count.setText(length + "节课");
                        popupWindow.dismiss();
                        count = Integer.parseInt(length);
                        break;
                }
            }
        });
        popupWindow.setContentView(view);

        // The popup is three quarters of the screen width and a quarter of its height; on a 1080
        // by 1920 display that is 810 by 480 pixels.
        int h = getWindowManager().getDefaultDisplay().getHeight();
        int w = getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的宽和高
        popupWindow.setWidth(w * 3 / 4);
        popupWindow.setHeight(h / 4);

        popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        popupWindow.setOutsideTouchable(true); // 设置PopupWindow外部可触摸
        popupWindow.update();

        // Colour 0 is fully transparent, so only the inflated layout shows over the dimmed window.
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);

        // 设置PopupWindow显示在中间位置
        popupWindow.showAtLocation(activity_add_class, Gravity.CENTER, 0, -250);
        //popupWindow消失屏幕变为不透明
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        // Dims the activity window to half opacity while the popup is open; the dismiss listener
        // restores full opacity however the popup is closed.
        setBackgroundAlpha(0.5f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // A changed alpha takes effect only when the modified attributes are set back on the
        // window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
