/*
 * Settings screen for one course's drop-in booking: a switch turns it on or off, a text popup sets
 * the allowed purchase range, and a wheel popup sets the per-person purchase limit. initDate fills
 * cId, isDoor, dropInRange and dropInBuyCount from the intent extras, and initView reads them, so
 * it must run after initDate. Each change sends one field edit through
 * NewDoorCourseUtil.editCourse as a CourseId/FieldName/Value map. On success it posts
 * RefreshItemSceduleEvent so other screens can reload; on error it only toasts the message.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.event.RefreshItemSceduleEvent;
import com.belranix.studyhometeacher.request.callback.RequestInterface;
import com.belranix.studyhometeacher.request.util.NewDoorCourseUtil;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.CommontUtils;
import com.belranix.studyhometeacher.utils.MyTextWatcher;
import com.belranix.studyhometeacher.utils.UIUtil;
import com.belranix.studyhometeacher.view.StringWheelView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ClassroomSettingActivity extends NewBaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_open_state)
    Switch tvOpenState;
    @Bind(R.id.tv_open)
    TextView tvOpen;
    @Bind(R.id.tv_scope_des)
    TextView tvScopeDes;
    @Bind(R.id.tv_purchase_des)
    TextView tvPurchaseDes;
    @Bind(R.id.ll_des)
    LinearLayout llDes;
    @Bind(R.id.rootview)
    LinearLayout rootview;
    @Bind(R.id.bar_right)
    TextView barRight;
    /**
     * Ten picker labels, "1节" to "10節" style, from initDate; shown by the purchase-limit wheel.
     */
    private ArrayList classPersonArray;
    /**
     * Zero is shown as the "不限" hint rather than as a count.
     */
    private int dropInBuyCount;
    private String cId;
    private boolean isDoor;
    /**
     * Numeric part of the picked label, sent as the DropInBuyCount value; null until a pick is
     * confirmed.
     */
    private String purchaseNumber;
    private String dropInRange;

    @Override
    public int initLoadResId() {
        return R.layout.activity_classroom_setting;
    }

    @Override
    protected void initDate() {
        // With no extras, cId stays null, isDoor false and dropInBuyCount 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty()) {
            cId = bundle.getString("cId");
            isDoor = bundle.getBoolean("isDoor");
            dropInRange = bundle.getString("dropInRange");
            dropInBuyCount = bundle.getInt("dropInBuyCount");
        }
        classPersonArray = new ArrayList();
        for (int i = 0; i < 10; i++) {
            // The expression runs left to right, so the numbers are added before the string is
            // joined: for i = 2 it gives 3 + "节" = "3节".
            classPersonArray.add(i + 1 + "节");
        }
    }

    @Override
    protected void initView() {
        title.setText("课程名称");
        if (isDoor) {
            // The switch is set here, before its listener is attached below, so showing the stored
            // state does not send an edit to the server.
            tvOpenState.setChecked(true);
            if (dropInBuyCount == 0) {
                tvPurchaseDes.setHint("不限");
            } else {
                tvPurchaseDes.setText(dropInBuyCount + "节");
            }
        } else {
            // When drop-in is off the hint is shown whatever dropInBuyCount holds.
            tvPurchaseDes.setHint("不限");
        }
        initState(isDoor);
        //开启的回调
        tvOpenState.setOnCheckedChangeListener((compoundButton, isChecked) -> chooseIsDoor(isChecked));
        // An empty range leaves the layout's own text in place.
        if (!TextUtils.isEmpty(dropInRange)) tvScopeDes.setText(dropInRange);
    }

    //设置每人限购次数
    private void commitNumber() {
        String content = tvScopeDes.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("CourseId", cId);
        map.put("FieldName", "DropInBuyCount");
        map.put("Value", purchaseNumber);
        NewDoorCourseUtil.getInstance().editCourse(map, new RequestInterface(this) {
            @Override
            public void onSuccessfullyListener(String result) {
                EventBus.getDefault().post(new RefreshItemSceduleEvent());
            }

            @Override
            public void onErrorListener(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    /**
     * Drives the open/closed label and colour, and shows or hides the detail rows and the bar
     * button together.
     */
    private void initState(boolean isChecked) {
        if (isChecked) {
            tvOpen.setText(getString(R.string.text_open));
            tvOpen.setTextColor(UIUtil.getColor(R.color.text_color_77));
            llDes.setVisibility(View.VISIBLE);
            barRight.setVisibility(View.VISIBLE);
        } else {
            tvOpen.setText(getString(R.string.text_unopen));
            tvOpen.setTextColor(UIUtil.getColor(R.color.text_color_99));
            llDes.setVisibility(View.GONE);
            barRight.setVisibility(View.GONE);
        }
    }





    //开启或关闭约课
    private void chooseIsDoor(boolean isChecked) {
        Map<String, String> map = new HashMap<>();
        map.put("CourseId", cId);
        map.put("FieldName", "IsDropIn");
        if (isChecked) {
            map.put("Value", "true");
        } else {
            map.put("Value", "false");
        }
        NewDoorCourseUtil.getInstance().editCourse(map, new RequestInterface(this) {
            @Override
            public void onSuccessfullyListener(String result) {
                initState(isChecked);
                EventBus.getDefault().post(new RefreshItemSceduleEvent());
            }

            @Override
            public void onErrorListener(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    @OnClick({R.id.back, R.id.rl_scope
            , R.id.rl_purchase
    })
    public void onClick(View v) {
        // rl_scope opens the range text popup and rl_purchase opens the limit picker.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_scope://允许购买范围：班级 人群
                showAdialog();
                break;
            case R.id.rl_purchase://每人限购次数
                showSelectPopup(classPersonArray);
                break;
        }
    }

    /**
     * Bottom-anchored wheel popup across the full screen width. The wheel starts at index 0, the
     * first label. Done converts the pick into purchaseNumber and commits it.
     */
    private void showSelectPopup(ArrayList<String> hourList) {
        View conentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.select_wheel_view, null);
        StringWheelView hourWheel = (StringWheelView) conentView.findViewById(R.id.wheel_view);
        final TextView cancel = (TextView) conentView.findViewById(R.id.cancel);
        final TextView done = (TextView) conentView.findViewById(R.id.done);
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
        // Focusable and outside-touchable, so a tap outside closes it as cancel does; every way of
        // closing runs the dismiss listener that restores full opacity.
        final PopupWindow popWindow = new PopupWindow(conentView, DensityUtil.getW(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        cancel.setOnClickListener(view1 -> popWindow.dismiss());
        done.setOnClickListener(view12 -> {
            String hour = hourWheel.getSelectedText();
            // The last character, the unit, is cut off: "7节" gives purchaseNumber "7" while the
            // label keeps "7节".
            purchaseNumber = hour.substring(0, hour.length() - 1);
            tvPurchaseDes.setText(hour);
            commitNumber();
            popWindow.dismiss();
        });
        //为了设置背景透明
        popWindow.setOnDismissListener(() -> CommontUtils.setBackgroundAlpha(ClassroomSettingActivity.this, 1.0f));
        popWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, DensityUtil.dip2px(this, 0));
        // The window is dimmed to half opacity while either popup is open.
        CommontUtils.setBackgroundAlpha(this, 0.5f);//0.0-1.0
    }

    /**
     * Kept as a field so submitScop's success callback can close the range popup.
     */
    private PopupWindow popupedit;

    public void showAdialog() {
        View view1 = LayoutInflater.from(this).inflate(R.layout.guetbook_reply_popu, null);
        int h = DensityUtil.getH();
        int w = DensityUtil.getW();
        // Sized from the screen: on a 1080 x 1920 display this is 900 x 640.
        popupedit = new PopupWindow(view1, w * 5 / 6, h / 3);
        final TextView tv_reply_who = (TextView) view1.findViewById(R.id.tv_reply_who);
        final TextView tv_submit = (TextView) view1.findViewById(R.id.tv_submit);
        final EditText et_reply = (EditText) view1.findViewById(R.id.et_reply);
        et_reply.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String result) {
                // Input is capped at 50 characters by trimming and moving the cursor to the end.
                // The setText call fires the watcher again with exactly 50 characters, which does
                // not pass the check, so it does not loop.
                if (result.length() > 50) {
                    ToastUtils.showToast("最大不超过50个字");
                    et_reply.setText(result.substring(0, 50));
                    et_reply.setSelection(50);
                }
            }


        });
        tv_reply_who.setText("取消");
        tv_reply_who.setOnClickListener(view -> popupedit.dismiss());
        // Input is trimmed first, so whitespace alone counts as empty. The popup stays open after
        // a submit until the server accepts the new range.
        tv_submit.setOnClickListener(v -> {
            String s = et_reply.getText().toString().trim();
            if (!TextUtils.isEmpty(s)) {
                submitScop(s);
            } else {
                ToastUtils.showToast(this, "请输入回复内容");
            }
        });
        popupedit.setFocusable(true);
        popupedit.setTouchable(true);
        popupedit.setBackgroundDrawable(new BitmapDrawable());
        popupedit.setOutsideTouchable(true);
        popupedit.showAtLocation(rootview, Gravity.CENTER, 0, DensityUtil.dip2px(this, 0));
        popupedit.showAsDropDown(rootview);
        popupedit.setOnDismissListener(() -> CommontUtils.setBackgroundAlpha(ClassroomSettingActivity.this, 1f));
        CommontUtils.setBackgroundAlpha(this, 0.5f);//0.0-1.0
    }

    //设置范围
    private void submitScop(final String content) {
        Map<String, String> map = new HashMap<>();
        map.put("CourseId", cId);
        map.put("FieldName", "DropInRange");
        map.put("Value", content);
        NewDoorCourseUtil.getInstance().editCourse(map, new RequestInterface(this) {
            @Override
            public void onSuccessfullyListener(String result) {
                tvScopeDes.setText(content);
                if (popupedit != null && popupedit.isShowing()) {
                    popupedit.dismiss();
                }
                EventBus.getDefault().post(new RefreshItemSceduleEvent());
                ToastUtils.showToast("设置成功");
            }

            @Override
            public void onErrorListener(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

}
