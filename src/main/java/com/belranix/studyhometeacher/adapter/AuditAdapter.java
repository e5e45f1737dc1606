/*
 * Binds each order to course, class, buyer, time and children, and shows either its state or the
 * review buttons, depending on history. Accepting calls postAudit directly. Refusing goes through
 * showRefuse's popup, which calls postAudit with the entered reason. postAudit sends the review to
 * Config.order and posts the refresh events on success. The adapter dims the activity's window
 * while the popup is shown. context must be an Activity, because the popup and the dimming cast
 * it.
 */
package com.belranix.studyhometeacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.event.RefreshAuditEvent;
import com.belranix.studyhometeacher.event.RefreshHomeEvent;
import com.belranix.studyhometeacher.model.AuditListData;
import com.belranix.studyhometeacher.model.ChildrensEntity;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-ups waiting for review. 通过 accepts the order; 拒绝 asks for a reason first. A successful
 * review posts RefreshAuditEvent, on which the screen reloads, and RefreshHomeEvent.
 */
public class AuditAdapter extends BaseAdapter {

    protected Context context;
    /**
     * The list starts empty, so getCount is 0 before setData.
     */
    protected List<AuditListData.DataEntity> data = new ArrayList<>();
    /**
     * Reviewed orders show their state instead of the review buttons.
     */
    protected boolean history;

    public AuditAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself; the screen appends later pages to it.
     */
    public void setData(List<AuditListData.DataEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AuditListData.DataEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an order when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_audit_order, parent, false);
        }
        final AuditListData.DataEntity entity = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_audit_course)).setText("《" + entity.getCourseName() + "》");
        ((TextView) convertView.findViewById(R.id.tv_audit_class)).setText(entity.getFrequencyName());
        ((TextView) convertView.findViewById(R.id.tv_audit_user)).setText("下单用户  " + entity.getParentName() + " " + entity.getMobile());
        ((TextView) convertView.findViewById(R.id.tv_audit_time)).setText("购课时间  " + TimeUtils.getTEndMD(entity.getOrderTime()));
        StringBuilder names = new StringBuilder();
        int num = 0;
        // With no children list the row reads "参加学生  0人()".
        if (entity.getChildrens() != null) {
            num = entity.getChildrens().size();
            for (ChildrensEntity child : entity.getChildrens()) {
                // Names are joined with commas and no trailing comma. Two children A and B give
                // "A,B".
                names.append(names.length() > 0 ? "," : "").append(child.getName());
            }
        }
        ((TextView) convertView.findViewById(R.id.tv_audit_students)).setText("参加学生  " + num + "人(" + names + ")");
        TextView tvState = (TextView) convertView.findViewById(R.id.tv_audit_state);
        View buttons = convertView.findViewById(R.id.ll_audit_buttons);
        if (history) {
            tvState.setVisibility(View.VISIBLE);
            buttons.setVisibility(View.GONE);
            tvState.setText("状态：" + stateText(entity));
        } else {
            tvState.setVisibility(View.GONE);
            buttons.setVisibility(View.VISIBLE);
            // Accepting sends an empty reason, and no confirmation is asked for.
            convertView.findViewById(R.id.tv_audit_accept).setOnClickListener(v -> postAudit(1, "", entity.getOrderId()));
            convertView.findViewById(R.id.tv_audit_refuse).setOnClickListener(v -> showRefuse(entity));
        }
        return convertView;
    }

    private String stateText(AuditListData.DataEntity entity) {
        // Each order status maps to its label. For example, status 5 with reason "满员" shows
        // "审核未通过（满员）". Any status not listed shows an empty state.
        switch (entity.getOrderStatus()) {
            case 2:
                return "等待确认";
            case 4:
                return "进行中";
            case 5:
                return TextUtils.isEmpty(entity.getReason()) ? "审核未通过" : "审核未通过（" + entity.getReason() + "）";
            case 10:
                return "超时未审核";
            case 16:
                return "已完成";
            default:
                return "";
        }
    }

    /**
     * Sends the review: type 1 accepts, type 0 refuses with a reason. Nothing is sent without a
     * network connection.
     */
    private void postAudit(final int type, final String reason, final String orderId) {
        // Without a network the dialog is shown and nothing is queued.
        if (!NetworkUtils.isNetworkConnected(context)) {
            NetworkUtils.showNoNetWorkDlg(context);
            return;
        }
        // The token and audit=1 go in the query string, while the order id, type and reason go in
        // the form body.
        StringRequest request = new StringRequest(Request.Method.POST, Config.order + "?token=" + StudyApplication.getToken() + "&audit=1", response -> {
            MsgData<String> msgData = MsgData.fromJson(response);
            if (msgData.isOk()) {
                ToastUtils.showToast(context, "审核成功");
                EventBus.getDefault().post(new RefreshAuditEvent());
                EventBus.getDefault().post(new RefreshHomeEvent());
            } else {
                ToastUtils.showToast(context, msgData.message);
            }
        }, error -> ToastUtils.showToast(context, error.getMessage())) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("orderId", orderId);
                params.put("type", String.valueOf(type));
                params.put("reason", reason);
                return params;
            }
        };
        // Zero retries keep a slow review from being sent twice.
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
        QuackVolley.getRequestQueue().add(request);
    }

    /**
     * Asks for the refusal reason; the popup stays open until one is given.
     */
    private void showRefuse(final AuditListData.DataEntity entity) {
        View view = LayoutInflater.from(context).inflate(R.layout.refuse_reply_popu, null);
        // The popup is 5/6 of DensityUtil.getW wide and 1/3 of DensityUtil.getH high.
        final PopupWindow popup = new PopupWindow(view, DensityUtil.getW() * 5 / 6, DensityUtil.getH() / 3);
        final EditText etReply = (EditText) view.findViewById(R.id.et_reply);
        ((TextView) view.findViewById(R.id.tv_reply_who)).setText("拒绝" + entity.getParentName() + "的报名");
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String reason = etReply.getText().toString().trim();
            // An empty reason keeps the popup open and sends nothing.
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.showToast(context, "请输入拒绝理由");
            } else {
                postAudit(0, reason, entity.getOrderId());
                // The popup closes as soon as the request is queued, without waiting for the
                // reply.
                popup.dismiss();
            }
        });
        // Focus lets the EditText take keyboard input. Together with the background drawable, it
        // makes touches outside the popup dismiss it.
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // Every way of dismissing the popup brings the window back to full opacity.
        popup.setOnDismissListener(() -> setBackgroundAlpha(1f));
        popup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The window is dimmed after the popup is shown, and the dismiss listener undoes it.
        setBackgroundAlpha(0.5f);
    }

    private void setBackgroundAlpha(float bgAlpha) {
        // The attributes are changed and then set back on the window, because editing the returned
        // object alone does not apply the change.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().setAttributes(lp);
    }
}
