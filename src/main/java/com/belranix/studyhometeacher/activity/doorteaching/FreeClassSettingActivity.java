/*
 * Lets a teacher switch the free-buy option of one course on or off and pick a minimum purchase
 * count of 1 to 10 sessions. initDate reads the course id, the current flag and the current count
 * from the intent extras and builds the wheel labels. initView then shows that state, so it relies
 * on initDate having run first. Toggling the switch sends an IsFreeBuy edit, and choosing a value
 * in the bottom wheel popup sends a FreeBuyCount edit. Each successful edit posts a
 * RefreshItemSceduleEvent so that subscribers can reload the course.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.belranix.studyhometeacher.utils.UIUtil;
import com.belranix.studyhometeacher.view.StringWheelView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FreeClassSettingActivity extends NewBaseActivity {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_open_state)
    Switch tvOpenState;
    @Bind(R.id.tv_open)
    TextView tvOpen;
    @Bind(R.id.tv_purchase_des)
    TextView tvPurchaseDes;
    @Bind(R.id.rl_purchase)
    RelativeLayout rlPurchase;
    @Bind(R.id.rootview)
    LinearLayout rootview;
    @Bind(R.id.bar_right)
    TextView barRight;
    /**
     * Holds the wheel labels "1节" to "10节", which initDate fills.
     */
    private ArrayList classPersonArray;
    private String cId;
    private boolean isFreeBuy;
    private int freeBuyCount;

    /**
     * Numeric part of the chosen wheel label. Only the popup's done button sets it, so it stays
     * null until a value is picked.
     */
    private String purchaseNumber;


    @Override
    protected void initView() {
        title.setText("课程名称");
        if (isFreeBuy) {
            tvOpenState.setChecked(true);
            // A stored count of 0 means no minimum, so the "unlimited" hint is shown instead of
            // "0节".
            if (freeBuyCount == 0)
                tvPurchaseDes.setHint("不限");
            else
                tvPurchaseDes.setText(freeBuyCount + "节");
        } else {
            tvPurchaseDes.setHint("不限");
        }
        // Applies the open or closed labels and the row visibility before the switch listener
        // exists.
        ininSate(isFreeBuy);
        // The listener is attached after setChecked(true) above, so restoring the saved state
        // sends no edit request. Only user toggles reach the server.
        tvOpenState.setOnCheckedChangeListener((buttonView, isChecked) -> chooseFreeClass(isChecked));

    }

    /***
     * 提交节数
     */
    private void commitNumber() {
        // Stops a commit when no wheel value has been picked yet.
        if (TextUtils.isEmpty(purchaseNumber)) {
            ToastUtils.showToast("请选择起购节数！");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("CourseId", cId);
            map.put("FieldName", "FreeBuyCount");
            // Value is the count without its unit, for example "3" for the label "3节".
            map.put("Value", purchaseNumber);
            NewDoorCourseUtil.getInstance().editCourse(map, new RequestInterface(this) {
                @Override
                public void onSuccessfullyListener(String dataResult) {
                    EventBus.getDefault().post(new RefreshItemSceduleEvent());
                }

                @Override
                public void onErrorListener(String error) {
                    ToastUtils.showToast(error);
                }
            });
        }

    }

    /**
     * Shows the purchase row and the bar action only while free-buy is open, so the count can be
     * edited only in the open state. The label text and colour switch between the open and closed
     * strings.
     */
    private void ininSate(boolean isChecked) {
        if (isChecked) {
            tvOpen.setText(getString(R.string.text_open));
            tvOpen.setTextColor(UIUtil.getColor(R.color.text_color_77));
            rlPurchase.setVisibility(View.VISIBLE);
            barRight.setVisibility(View.VISIBLE);
        } else {
            tvOpen.setText(getString(R.string.text_unopen));
            tvOpen.setTextColor(UIUtil.getColor(R.color.text_color_99));
            rlPurchase.setVisibility(View.GONE);
            barRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initDate() {
        Bundle bundle = getIntent().getExtras();
        // Missing or empty extras leave cId null, isFreeBuy false and freeBuyCount 0, so the
        // screen opens in the closed state.
        if (bundle != null && !bundle.isEmpty()) {
            cId = bundle.getString("cId");
            isFreeBuy = bundle.getBoolean("isFreeBuy");
            freeBuyCount = bundle.getInt("freeBuyCount");
        }
        classPersonArray = new ArrayList();
        // Builds ten labels: index 0 is "1节" and index 9 is "10节".
        for (int i = 0; i < 10; i++) {
            classPersonArray.add((i + 1) + "节");
        }
    }

    /**
     * 选择是否开启起购
     */
    private void chooseFreeClass(boolean isChecked) {
        Map<String, String> map = new HashMap<>();
        map.put("CourseId", cId);
        map.put("FieldName", "IsFreeBuy");
        // The server field takes the flag as the text "true" or "false".
        if (isChecked) {
            map.put("Value", "true");
        } else {
            map.put("Value", "false");
        }
        NewDoorCourseUtil.getInstance().editCourse(map, new RequestInterface(this) {
            @Override
            public void onSuccessfullyListener(String dataResult) {
                EventBus.getDefault().post(new RefreshItemSceduleEvent());
                // Labels and row visibility change only after the server accepts the edit. On
                // error, only a toast is shown.
                ininSate(isChecked);
            }

            @Override
            public void onErrorListener(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_free_class_setting;
    }


    @OnClick({R.id.rl_purchase, R.id.back})
    public void onClick(View view) {
        // The two ids match the click routes that the binder registers.
        switch (view.getId()) {
            case R.id.rl_purchase:
                showSelectPopup(classPersonArray);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 描述：显示 选择节数 popup.
     */
    private void showSelectPopup(ArrayList<String> classPersonArray) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.select_wheel_view, null);
        StringWheelView strListWheeelView = (StringWheelView) conentView.findViewById(R.id.wheel_view);
        TextView cancelTxtView = (TextView) conentView.findViewById(R.id.cancel);
        TextView doneTxtView = (TextView) conentView.findViewById(R.id.done);
        strListWheeelView.setData(classPersonArray);
        // The wheel starts on its first entry, "1节".
        strListWheeelView.setDefault(0);

        strListWheeelView.setOnSelectListener(new StringWheelView.OnSelectListener() {

            @Override
            public void endSelect(StringWheelView.ItemObject id) {

            }

            @Override
            public void selecting(StringWheelView.ItemObject id) {

            }
        });
        // The popup is as wide as the screen (width from DensityUtil), and its height wraps the
        // wheel content.
        final PopupWindow popWindow = new PopupWindow(conentView, DensityUtil.getW(), ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        // A background drawable is set together with outside touch so that a tap outside the popup
        // dismisses it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        // 设置按钮的点击事件 取消
        cancelTxtView.setOnClickListener(v -> popWindow.dismiss());
        // 设置按钮的点击事件 确定
        doneTxtView.setOnClickListener(v -> {
            String Str = strListWheeelView.getSelectedText();
            // Strips the one-character unit, so "3节" becomes "3". commitNumber then sends this as
            // the value.
            purchaseNumber = Str.substring(0, Str.length() - 1);

            // The label, with its unit, is shown at once, before the server replies.
            tvPurchaseDes.setText(Str);
            // commitNumber reads the purchaseNumber set just above.
            commitNumber();
            popWindow.dismiss();

        });
        // 关闭pop执行的动作
        popWindow.setOnDismissListener(() -> CommontUtils.setBackgroundAlpha(this, 1f));
        // 设置pop显示的位置
        popWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, DensityUtil.dip2px(this,
                0f));
        // 设置背景
        CommontUtils.setBackgroundAlpha(this, 0.5f);
    }

}
