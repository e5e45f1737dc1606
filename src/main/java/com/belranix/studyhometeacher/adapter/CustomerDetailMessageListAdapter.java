/*
 * Shows a customer's guestbook messages in a RecyclerView, with avatar, name, time, content and
 * the first reply, and lets the teacher reply to unanswered ones. Tapping an unreplied row opens a
 * bottom menu, whose edit button opens a reply popup. The reply popup's submit sends a Volley
 * POST. On success it adds the reply to the message in memory and redraws the list, so that row
 * now shows as replied. Both popups dim the host activity window to half alpha and restore it on
 * dismiss, which requires the context to be a `CurstomerDetailActivity`.
 */
package com.belranix.studyhometeacher.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.belranix.studyhometeacher.activity.customer.CurstomerDetailActivity;
import com.belranix.studyhometeacher.base.BaseRecycleViewAdapter;
import com.belranix.studyhometeacher.base.BaseRecycleViewHolder;
import com.belranix.studyhometeacher.entity.CurstomerDetailEnity;
import com.belranix.studyhometeacher.event.RefreshGuestEvent;
import com.belranix.studyhometeacher.event.RefreshHomeEvent;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.DateUtils;
import com.belranix.studyhometeacher.utils.MyTextWatcher;
import com.belranix.studyhometeacher.utils.UIUtil;
import com.belranix.studyhometeacher.view.VerticalSwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerDetailMessageListAdapter extends BaseRecycleViewAdapter<CurstomerDetailEnity.MessageListEntity> {


    /**
     * This view is the anchor that both popups are shown against.
     */
    VerticalSwipeRefreshLayout rootview;
    private boolean isformal;

    public CustomerDetailMessageListAdapter(Context context, VerticalSwipeRefreshLayout rootview) {
        super(context);
        this.rootview = rootview;
    }

    @Override
    public int getConvertViewId(int viewType) {
        return R.layout.item_message_word_list;
    }

    @Override
    public BaseRecycleViewHolder<CurstomerDetailEnity.MessageListEntity> getNewHolder(View view) {
        return new MyViewHolder(view);
    }

    public void setIsFormal(boolean isformal) {
        this.isformal = isformal;
    }

    /**
     * The fields are filled by the generated ViewBinder from `R.layout.item_message_word_list`, so
     * each id must exist in that layout.
     */
    public class MyViewHolder extends BaseRecycleViewHolder<CurstomerDetailEnity.MessageListEntity> {
        @Bind(R.id.image_user)
        ImageView imageUser;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.tv_reply)
        TextView tvReply;
        @Bind(R.id.tv_reply_content)
        TextView tvReplyContent;
        @Bind(R.id.reply_time)
        TextView replyTime;
        @Bind(R.id.rl_item)
        RelativeLayout rlItem;

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void loadData(final CurstomerDetailEnity.MessageListEntity data, final int position) {
            if (data != null) {
                String avatar = data.getParentWeChatHeadPhoto();
                String headphoto = data.getParentHeadPhoto();
                // The parent's own head photo wins whenever it is non-empty. Only then is the
                // WeChat photo used. Either URL gets the same `w=400&h=400` query appended and is
                // drawn round at 60dp, with `noavatar` as the placeholder.
                if (!StringUtil.isEmpty(headphoto)) {
                    glideUtils.loadRoundImage(headphoto + "?w=400&h=400", imageUser, R.drawable.noavatar, DensityUtil.dip2px(mContext, 60));
                } else {
                    glideUtils.loadRoundImage(avatar + "?w=400&h=400", imageUser, R.drawable.noavatar, DensityUtil.dip2px(mContext, 60));
                }

                tvName.setText(data.getParentName());
                tvContent.setText(data.getContent());
                tvTime.setText(DateUtils.getYmdhm2(data.getCreateTime()));
                // Cleared first because only the replied branch sets reply text.
                tvReplyContent.setText("");
                List<CurstomerDetailEnity.MessageListEntity.ReplysEntity> replys = data.getReplys();

                // A null list and an empty list both count as unreplied. Only these rows get a
                // click handler that opens the reply menu.
                if (replys == null || replys.size() == 0) {//未回复
                    tvReply.setText("未回复");
                    tvReply.setBackground(UIUtil.getDrawable(R.drawable.guestbook_shape));
                    replyTime.setText("");

                    rlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPopu(data,position);
                        }
                    });
                } else {//已回复

                    // Only the first reply is shown, even if the list holds more than one.
                    CurstomerDetailEnity.MessageListEntity.ReplysEntity replysEntity = replys.get(0);
                    tvReplyContent.setText(replysEntity.getReplyContent());
                    replyTime.setText(DateUtils.getYmdhm2(replysEntity.getCreateTime()));
                    tvReply.setText("已回复");
                    tvReply.setBackground(UIUtil.getDrawable(R.drawable.guestbook_shape_gray));
                    // 复用的条目不能保留未回复时的点击事件
                    rlItem.setOnClickListener(null);
                }
            }

        }
    }

    /**
     * Builds a full-width menu one third of the screen tall. For example, a 1080×1920 screen gives
     * a 1080×640 window. The `position` argument is not used in this method.
     */
    public void showPopu(final CurstomerDetailEnity.MessageListEntity data,int position){
        View view = LayoutInflater.from(mContext).inflate(R.layout.popu_menu_layout_b, null);
        int h = DensityUtil.getH();
        int w = DensityUtil.getW();
        final PopupWindow window = new PopupWindow(view, w , h/3);
        Button btn_edit = (Button) view.findViewById(R.id.btn_edit);
        Button btn_delete = (Button) view.findViewById(R.id.btn_delete);
        Button btn_cnacel = (Button) view.findViewById(R.id.btn_cnacel);

        // Delete is hidden, so the menu offers only edit (reply) and cancel.
        btn_delete.setVisibility(View.GONE);

        btn_cnacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        // The menu is dismissed before the reply popup opens. Its dismiss listener first restores
        // full alpha, and then `showPopuedit` dims the window again.
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                showPopuedit(data);
            }
        });

        // Tapping anywhere on the menu's own content outside the buttons also closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // Focusable, touchable, a background drawable and outside-touchable together let a tap
        // outside the window dismiss it.
        window.setFocusable(true);
        window.setTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        // 设置菜单外其他地方点击事件，可以关闭Popupwindow
        window.setOutsideTouchable(true);
        window.showAtLocation(rootview, Gravity.BOTTOM, 0, DensityUtil.dip2px(mContext, 0));
        window.showAsDropDown(rootview);
        // 设置popWindow关闭监听，恢复屏幕全亮
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // Every path that closes the menu (cancel, edit, content tap, outside tap) passes
                // through here, so the window dimming is always undone.
                setBackgroundAlpha(1f);
            }
        });
        // 降低背景透明度
        setBackgroundAlpha(0.5f);
    }

    private void showPopuedit(final CurstomerDetailEnity.MessageListEntity data) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.guetbook_reply_popu, null);
        int h = DensityUtil.getH();
        int w = DensityUtil.getW();
        // The reply popup is five sixths of the screen wide and one third tall. On a 1080×1920
        // screen that is 900×640.
        final PopupWindow popupedit = new PopupWindow(view, w * 5 / 6, h / 3);
        TextView tv_reply_who = (TextView) view.findViewById(R.id.tv_reply_who);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        final EditText et_reply = (EditText) view.findViewById(R.id.et_reply);
        et_reply.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String s) {
                // Caps the reply at 200 characters. Pasting 250 characters keeps the first 200 and
                // moves the cursor to the end. The `setText` call fires this watcher again, but at
                // length 200 it does nothing.
                if (s.length()>200) {
                    ToastUtils.showToast("最大不超过200个字");
                    et_reply.setText(s.substring(0, 200));
                    et_reply.setSelection(200);
                }
            }
        });
        tv_reply_who.setText("回复" + data.getParentName());

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String content = et_reply.getText().toString().trim();
                // Input is trimmed before the check, so whitespace-only text is refused with a
                // prompt and nothing is sent.
                if (!TextUtils.isEmpty(content)) {
                    submit(data, content, popupedit);
                } else {
                    ToastUtils.showToast(mContext, "请输入回复内容");
                }
            }
        });

        popupedit.setFocusable(true);
        popupedit.setTouchable(true);

        popupedit.setBackgroundDrawable(new BitmapDrawable());
        // 设置菜单外其他地方点击事件，可以关闭Popupwindow
        popupedit.setOutsideTouchable(true);
        popupedit.showAtLocation(rootview, Gravity.CENTER, 0, DensityUtil.dip2px(mContext, 0));
        popupedit.showAsDropDown(rootview);
        popupedit.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                setBackgroundAlpha(1f);
            }
        });
        // 降低背景透明度
        setBackgroundAlpha(0.5f);
    }

    /**
     * Posts the reply and, on a successful response, updates the same `data` object the list
     * holds. If there is no network connection, the method returns without sending or notifying.
     */
    private void submit(final CurstomerDetailEnity.MessageListEntity data, final String content, final PopupWindow popupWindow) {
        if (NetworkUtils.isNetworkConnected(mContext)) {
            // The token goes in the query string. The message id and reply text go in the form
            // body built by `getParams`.
            StringRequest request = new StringRequest(Request.Method.POST, Config.messageReply + "?token=" + StudyApplication.getToken(), new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    MsgData<String> msgData = MsgData.fromJson(response);
                    // If the server answers but the result is not ok, nothing changes and the
                    // reply popup stays open.
                    if (msgData.isOk()) {

                        // The reply is built locally from the typed text and the current time
                        // instead of being read back from the response.
                        CurstomerDetailEnity.MessageListEntity.ReplysEntity repalys = new CurstomerDetailEnity.MessageListEntity.ReplysEntity();
                        repalys.setReplyContent(content);
                        TimeUtils.getTDate(new Date());
                        repalys.setCreateTime(TimeUtils.getDate(new Date()));
                        // A message with a null list is also clickable, so the list is made
                        // first when there is none.
                        if (data.getReplys() == null) {
                            data.setReplys(new ArrayList<>());
                        }
                        data.getReplys().add(repalys);
                        // Rebinding turns this row into the replied state. Because only
                        // `replys.get(0)` is shown, a message that had no replies now displays
                        // this one, and its click handler is removed.
                        notifyDataSetChanged();
                        popupWindow.dismiss();
                        // Other screens are told to refresh once the list here has been updated.
                        EventBus.getDefault().post(new RefreshGuestEvent(0));
                        EventBus.getDefault().post(new RefreshHomeEvent());
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or server errors only show a toast, and the reply popup stays open
                    // so the text can be sent again.
                    ToastUtils.showToast(error.toString());
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("MessageId", data.getId());
                    params.put("ReplyContent", content);
                    return params;
                }

            };
            // A 7500 ms timeout with zero retries means a slow request fails once instead of
            // posting the same reply again.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1.0f));
            QuackVolley.getRequestQueue().add(request);
        }
    }

    /**
     * 设置屏幕的背景透明度
     *
     * @param bgAlpha 窗口透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The cast requires this adapter to have been created with a `CurstomerDetailActivity` as
        // its context. Any other context throws `ClassCastException` when a popup opens or closes.
        WindowManager.LayoutParams lp = ((CurstomerDetailActivity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((CurstomerDetailActivity) mContext).getWindow().setAttributes(lp);
    }
}
