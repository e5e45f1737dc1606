/*
 * Lists course orders in a RecyclerView. Each row shows the course, the ordering parent, the
 * purchase time, the children taking part and a status line. The adapter's type string decides
 * whether accept and refuse buttons appear and which order statuses get a label. Accept sends the
 * audit request at once. Refuse first opens a popup that asks for a reason, then sends the same
 * request with type 0. A successful audit posts two EventBus events so other screens reload. The
 * popup code casts mContext to ItemOrderActivity, so it needs an adapter created with that
 * activity.
 */
package com.belranix.studyhometeacher.adapter.doorteaching;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.activity.BuyDetailActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemOrderActivity;
import com.belranix.studyhometeacher.base.BaseRecycleViewAdapter;
import com.belranix.studyhometeacher.base.BaseRecycleViewHolder;
import com.belranix.studyhometeacher.entity.CourseOrderItemEntity;
import com.belranix.studyhometeacher.event.RefreshHomeEvent;
import com.belranix.studyhometeacher.event.RefresnCourseOrderEvent;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.request.DialogLoadingView;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.view.CustomerChildItem;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row uses one layout and one holder type. The rows are filled from CourseOrderItemEntity
 * items held by the base adapter.
 */
public class CourseOrderItemAdapter extends BaseRecycleViewAdapter<CourseOrderItemEntity> {

    /**
     * Tab selector compared as a string. "1" shows the accept and refuse buttons and labels
     * statuses 2 and 4. "2" hides the buttons and labels statuses 5, 10 and 16.
     */
    private String type;

    public CourseOrderItemAdapter(Context context, String type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getConvertViewId(int viewType) {
        // viewType is ignored, so every row inflates the same layout.
        return R.layout.item_course_order_layout;
    }

    @Override
    public BaseRecycleViewHolder<CourseOrderItemEntity> getNewHolder(View view) {
        return new CourseOrderViewHolder(view);
    }

    public class CourseOrderViewHolder extends BaseRecycleViewHolder<CourseOrderItemEntity> {

        @Bind(R.id.tv_course_name)
        TextView tvCourseName;
        @Bind(R.id.tv_course_class_name)
        TextView tvCourseClassName;
        @Bind(R.id.tv_order_user)
        TextView tvOrderUser;
        @Bind(R.id.tv_buy_time)
        TextView tvBuyTime;
        @Bind(R.id.tv_buy_student)
        TextView tvBuyStudent;
        @Bind(R.id.ll_child_list)
        LinearLayout llChildList;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_complete_class)
        TextView tvCompleteClass;
        @Bind(R.id.tv_accept)
        TextView tvAccept;
        @Bind(R.id.tv_refuse)
        TextView tvRefuse;

        /**
         * Set on every loadData call. The item click listener, attached once in the constructor,
         * reads it at click time, so a recycled holder opens the order it currently shows.
         */
        private String dataOrderId;

        public CourseOrderViewHolder(View itemView) {
            super(itemView);

            // If no non-null data has been bound yet, the extra is null. After a null bind, it
            // keeps the previous order's id.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BuyDetailActivity.class);
                    intent.putExtra("orderId", dataOrderId);
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public void loadData(final CourseOrderItemEntity data, int position) {
            // A null entity leaves every view showing whatever the holder displayed before.
            if (data != null) {
                this.tvCourseName.setText("《" + data.getCourseName() + "》");
                this.tvCourseClassName.setText(data.getFrequencyName());

                dataOrderId = data.getOrderId();
                List<CourseOrderItemEntity.ChildrensEntity> childrens = data.getChildrens();
                int num = 0;
                StringBuilder stringBuilder = new StringBuilder();
                // Holders are reused, so the previous order's child rows must be removed first.
                // Otherwise children would pile up across binds.
                if (llChildList != null && llChildList.getChildCount() > 0) {
                    llChildList.removeAllViews();
                }
                if (childrens != null) {
                    num = childrens.size();
                    for (int i = 0; i < childrens.size(); i++) {
                        CourseOrderItemEntity.ChildrensEntity childrensEntity = childrens.get(i);
                        // Every name is followed by a comma. The last one is removed when the
                        // summary is built below.
                        stringBuilder.append(childrensEntity.getName() + ",");
                        // A gender of 1 gives 男孩 and any other value gives 女孩. For example,
                        // nickname Tom, gender 1, age 8 gives "昵称：Tom/男孩/8岁".
                        String strNickName = ("昵称：" + childrensEntity.getNickName() + "/" + (childrensEntity.getGender() == 1 ? "男孩" : "女孩")) + "/" + childrensEntity.getAge() + "岁";
                        CustomerChildItem customerChildItem = new CustomerChildItem(mContext);
                        // Each child gets one CustomerChildItem, with its photo loaded from the
                        // image base URL plus the photo path and a 400x400 size query.
                        customerChildItem
                                .setChildName(childrensEntity.getName())
                                .setChildNickName(strNickName)
                                .setChildImage(Config.imageUrl + childrensEntity.getHeadPhoto() + "?w=400&h=400");
                        llChildList.addView(customerChildItem);
                    }
                }
                String strStudentsDes = null;
                if (stringBuilder != null) {
                    // drop the trailing comma, if any names were appended
                    String substring = stringBuilder.length() > 0
                            ? stringBuilder.substring(0, stringBuilder.length() - 1) : "";
                    // For example, children A and B with a course count of 10 give "2人(A,B) x
                    // 10节课". With no children it gives "0人() x 10节课".
                    strStudentsDes = num + "人(" + substring + ") x " + data.getCourseCount() + "节课";
                }

                //下单用户
                String strOrderUsr = "<font color='#999999'>下单用户</font> \t"
                        + "<font color='#555555'>"
                        + data.getParentName() + "\t " + data.getMobile()
                        + "</font>";
                // Html.fromHtml turns the font tags into colored spans: a grey label followed by a
                // darker value.
                this.tvOrderUser.setText(Html.fromHtml(strOrderUsr));

                //购课时间
                String strBuyTime = "<font color='#999999'>购课时间</font> \t"
                        + "<font color='#555555'>"
                        + TimeUtils.getTEndMD(data.getOrderTime())
                        + "</font>";
                this.tvBuyTime.setText(Html.fromHtml(strBuyTime));

                //参加学生
                String strStudent = "<font color='#999999'>参加学生</font> \t"
                        + "<font color='#555555'>"
                        + strStudentsDes
                        + "</font>";
                this.tvBuyStudent.setText(Html.fromHtml(strStudent));


                //1待审核：通过、拒绝按钮；  2已审核：不需要操作按钮;
                //2等待确认, 4进行中, 5审核未通过, 10超时未审核, 16已完成
                if ("1".equals(type)) {
                    tvAccept.setVisibility(View.VISIBLE);
                    tvRefuse.setVisibility(View.VISIBLE);
                } else {
                    tvAccept.setVisibility(View.GONE);
                    tvRefuse.setVisibility(View.GONE);
                }

                String strState = "";
                int orderStatus = data.getOrderStatus();
                // Each status label needs both the status code and the matching type. A
                // combination not listed leaves the state text empty and leaves tvCompleteClass
                // with the visibility it had from its last bind.
                if (orderStatus == 2 && "1".equals(type)) {
                    strState = "<font color='#999999'>状态：</font> <font color='#EE5F5F'>等待确认</font>";
                    tvCompleteClass.setVisibility(View.GONE);
                } else if (orderStatus == 4 && "1".equals(type)) {
                    // An order in progress can no longer be accepted or refused, so this overrides
                    // the visibility set just above. That makes the order of these two steps
                    // matter.
                    tvAccept.setVisibility(View.GONE);
                    tvRefuse.setVisibility(View.GONE);
                    strState = "<font color='#999999'>状态：</font> <font color='#22AEEB'>进行中</font>";
                    tvCompleteClass.setVisibility(View.VISIBLE);
                } else if (orderStatus == 5 && "2".equals(type)) {
                    strState = "<font color='#999999'>状态：</font> <font color='#AAAAAA'>审核未通过</font>";
                    tvCompleteClass.setVisibility(View.GONE);
                } else if (orderStatus == 10 && "2".equals(type)) {
                    strState = "<font color='#999999'>状态：</font> <font color='#AAAAAA'>超时未审核</font>";
                    tvCompleteClass.setVisibility(View.GONE);
                }
                // Completed orders under type "2" show the lesson counter as well as the label.
                if (orderStatus == 16 && "2".equals(type)) {
                    strState = "<font color='#999999'>状态：</font> <font color='#AAAAAA'>已完成</font>";
                    tvCompleteClass.setVisibility(View.VISIBLE);
                }
                tvState.setText(Html.fromHtml(strState));

                // Completed lessons over total lessons, for example 3 of 10 gives "3/10".
                tvCompleteClass.setText(data.getCompleteCount() + "/" + data.getCourseCount());

                // Listeners are replaced on every bind so they capture this row's data rather than
                // a previously bound order.
                tvAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Audit type 1 means accept, and no reason is sent.
                        postAccept(1, "", data.getOrderId());
                    }
                });

                tvRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Refusal needs a reason, so the popup collects it before any request is
                        // made.
                        showPopuedit(data);
                    }
                });
            }
        }
    }

    /**
     * Sends the audit result for one order: type 1 to accept, 0 to refuse, along with the reason
     * text. Without a network connection the method does nothing: no dialog, no request and no
     * message. Otherwise the loading dialog is dismissed in both the success and the error
     * callback.
     */
    private void postAccept(final int type, final String reason, final String orderId) {
        final DialogLoadingView dialogLoadingView = new DialogLoadingView(mContext, R.style.SplashTheme);
        if (NetworkUtils.isNetworkConnected(mContext)) {
            if (dialogLoadingView != null) {
                dialogLoadingView.show();
            }

            // The token and audit=1 travel in the URL query. orderId, type and reason go as form
            // fields through getParams.
            StringRequest jsonRequest = new StringRequest(Request.Method.POST, Config.order + "?token=" + StudyApplication.getToken() + "&audit=1", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (dialogLoadingView != null) {
                        dialogLoadingView.dismiss();
                    }
                    // Only a response that parses as OK produces the success toast and the refresh
                    // events. Any other response just closes the dialog silently.
                    MsgData<String> msgData = MsgData.fromJson(response);

                    if (msgData.isOk()) {
                        ToastUtils.showToast(mContext, "审核成功");
                        // One event reloads the course order list and the other reloads the home
                        // screen after the audit.
                        EventBus.getDefault().post(new RefresnCourseOrderEvent());
                        EventBus.getDefault().post(new RefreshHomeEvent());
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dialogLoadingView != null) {
                        dialogLoadingView.dismiss();
                    }
                    // The error is handed to a fresh listener that toasts the error's message.
                    createReqErrorListener().onErrorResponse(error);
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> param = new HashMap<>();

                    param.put("orderId", orderId);
                    param.put("type", String.valueOf(type));
                    param.put("reason", reason);
                    return param;
                }
            };
            // 7500 ms timeout, 0 retries and backoff multiplier 1.0, so a timed-out audit is not
            // resent.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
            QuackVolley.getRequestQueue().add(jsonRequest);
        }
    }

    private Response.ErrorListener createReqErrorListener() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showToast(error.getMessage());
            }
        };
    }

    /**
     * Builds the refusal popup for one order. Submitting a non-empty reason calls postAccept with
     * type 0 and closes the popup, and the activity window is dimmed while the popup is open.
     */
    public void showPopuedit(final CourseOrderItemEntity dataEntity) {
        final PopupWindow popupedit = new PopupWindow(mContext);
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.refuse_reply_popu, null);
        TextView tv_reply_who = (TextView) view.findViewById(R.id.tv_reply_who);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        final EditText et_reply = (EditText) view.findViewById(R.id.et_reply);
        tv_reply_who.setText("拒绝" + dataEntity.getParentName() + "的报名");
        tv_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String content = et_reply.getText().toString().trim();
                // The reason is trimmed first. If only whitespace remains, the popup stays open
                // and a toast asks for a reason.
                if (!TextUtils.isEmpty(content)) {
                    postAccept(0, content, dataEntity.getOrderId());
                    popupedit.dismiss();
                } else {
                    ToastUtils.showToast(mContext, "请输入拒绝理由");
                }
            }
        });
        // The size comes from the activity's currently focused view. For example, a focused view
        // of 1080x1920 gives a popup of 945x640, using integer division.
        int h = ((ItemOrderActivity) mContext).getCurrentFocus().getHeight();
        int w = ((ItemOrderActivity) mContext).getCurrentFocus().getWidth();
        popupedit.setWidth(w * 7 / 8);
        popupedit.setHeight(h * 1 / 3);
        popupedit.setContentView(view);
        popupedit.setFocusable(true);
        popupedit.setOutsideTouchable(true);
        popupedit.update();
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0);
        popupedit.setBackgroundDrawable(dw);
        // Centered on the screen, then shifted 250 pixels upward by the negative y offset.
        popupedit.showAtLocation(((ItemOrderActivity) mContext).getCurrentFocus(), Gravity.CENTER, 0,
                -250);
        // Paired with setBackgroundAlpha(0.5f) below. Any dismissal, whether by submit or an
        // outside touch, restores full opacity.
        popupedit.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        setBackgroundAlpha(0.5f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 dims it behind the popup and 1
        // restores it. The new attributes take effect only once they are set back on the window.
        WindowManager.LayoutParams lp = ((ItemOrderActivity) mContext).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        ((ItemOrderActivity) mContext).getWindow().setAttributes(lp);
    }

}
