/*
 * Shows guestbook messages in a list, one row per message with the parent's photo, name, time and
 * text, plus the first reply or an unreplied label. Tapping a row with no replies opens a bottom
 * menu whose edit button opens a centred reply box. Submitting posts the reply to the server and,
 * on success, adds it to the message locally and redraws. Both popups dim the activity window to
 * half alpha while open and restore it on dismiss. The list is swapped by setData or extended by
 * addData, and rootview comes from the constructor as the popups' anchor.
 */
package com.belranix.studyhometeacher.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.event.RefreshGuestEvent;
import com.belranix.studyhometeacher.event.RefreshHomeEvent;
import com.belranix.studyhometeacher.model.GuestbookData;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.MyTextWatcher;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuestbookAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Backing list. After setData it is the very list the caller passed, so later addData calls
     * append to that caller's list.
     */
    List<GuestbookData.DataEntity.MessagesEntity> data;
    /**
     * Reassigned each time showPopu runs; the lambdas in that method and in deleteItem act on
     * whichever popup is current.
     */
    private PopupWindow popupWindow;
    /**
     * Reply box popup, replaced on every showPopuedit call and handed to submit so it can be
     * dismissed on success.
     */
    private PopupWindow popupedit;

    public GuestbookAdapter(Activity activity, FrameLayout rootview) {
        data = new ArrayList<>();
        this.activity = activity;
        this.rootview = rootview;
    }

    @Override
    public int getCount() {
        return data.size() == 0 ? data.size() : data.size();
    }

    /**
     * Empties the current list before replacing it with data1, so a list passed in earlier is
     * cleared too. data1 must not be null, since getCount reads its size.
     */
    public void setData(List<GuestbookData.DataEntity.MessagesEntity> data1) {
        data.clear();
        data = data1;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to whichever list setData last installed, or to the adapter's own list if
     * setData was never called.
     */
    public void addData(List<GuestbookData.DataEntity.MessagesEntity> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered. Its ViewHolder is stored as
        // the tag so recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.guestbook_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final GuestbookData.DataEntity.MessagesEntity dataEntity = data.get(position);

        viewHolder.tv_content_1.setText(dataEntity.getContent());
        viewHolder.tv_time_1.setText(TimeUtils.getTEndMD(dataEntity.getCreateTime()));
        viewHolder.tv_name.setText(dataEntity.getParentName());
        // A non-empty uploaded head photo is fetched from the server file path with a 300 by 300
        // size request. Otherwise the WeChat photo URL is used, and either load falls back to
        // noavatar on error.
        if (dataEntity.getParentHeadPhoto().length()!=0){
            Glide.with(activity).load(Config.url + "/file/" + dataEntity.getParentHeadPhoto() + "?w=300&h=300&radius=5").error(R.drawable.noavatar).into(viewHolder.civ_user_img);

        }else{
            Glide.with(activity).load(dataEntity.getParentWeChatHeadPhoto()).error(R.drawable.noavatar).into(viewHolder.civ_user_img);

        }

        // Only the first reply is shown. Visibility is set in both branches because the row view
        // may be recycled from a message in the other state.
        if (dataEntity.getReplys().size() == 0) {
            viewHolder.tv_flag.setText("未回复");
            viewHolder.tv_flag.setBackgroundResource(R.drawable.btn_bg);
            viewHolder.tv_content_2.setVisibility(View.GONE);
            viewHolder.tv_time_2.setVisibility(View.GONE);
        } else {
            viewHolder.tv_flag.setBackgroundResource(R.drawable.btn_relpy_ok);
            viewHolder.tv_content_2.setVisibility(View.VISIBLE);
            viewHolder.tv_time_2.setVisibility(View.VISIBLE);
            viewHolder.tv_flag.setText("已回复");
            viewHolder.tv_content_2.setText(dataEntity.getReplys().get(0).getReplyContent());
            String createTime=dataEntity.getReplys().get(0).getCreateTime();
            // Reply time is shown as the part before T, a space, then hours and minutes; for
            // example, a time part of 09:30:15 gives 09:30. Without a T or a colon, the label
            // keeps any text left from a recycled row.
            if (createTime!=null&&createTime.contains("T")){
                    String[] ts=createTime.split("T");
                if (ts[1].contains(":")){
                    String[] split = ts[1].split(":");
                    viewHolder.tv_time_2.setText(ts[0]+" "+split[0]+":"+split[1]);
                }

            }
        }

        // The listener is set on every bind so that a recycled row opens the popup for its current
        // message and position.
        convertView.setOnClickListener(v -> showPopu(dataEntity, position));
        return convertView;
    }


    /**
     * Builds a reply box five sixths of the screen wide and a third high, e.g. 900 by 640 pixels
     * on a 1080 by 1920 screen, titled with the parent's name.
     */
    public void showPopuedit(GuestbookData.DataEntity.MessagesEntity dataEntity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.guetbook_reply_popu, null);
        int h = DensityUtil.getH();
        int w = DensityUtil.getW();
        popupedit = new PopupWindow(view, w * 5 / 6, h / 3);
        TextView tv_reply_who = (TextView) view.findViewById(R.id.tv_reply_who);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        EditText et_reply = (EditText) view.findViewById(R.id.et_reply);

        // Replies are capped at 200 characters: longer text is cut back and the cursor moved to
        // its end. The setText call reruns this watcher, but at length 200 it does nothing more.
        et_reply.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String s) {
                if (s.length() > 200) {
                    ToastUtils.showToast("最大不超过200个字");
                    et_reply.setText(s.substring(0, 200));
                    et_reply.setSelection(200);
                }
            }
        });

        tv_reply_who.setText("回复" + dataEntity.getParentName());

        tv_submit.setOnClickListener(v -> {
            String content = et_reply.getText().toString().trim();
            // Whitespace-only input trims to empty and is rejected with a prompt instead of being
            // sent.
            if (!TextUtils.isEmpty(content)) {
                submit(dataEntity, content, popupedit);
            } else {
                ToastUtils.showToast(activity, "请输入回复内容");
            }
        });

        // Focusable lets the EditText take input. The background together with outside touch lets
        // a tap outside dismiss the box, and the dismiss listener undoes the dimming applied at
        // the end.
        popupedit.setFocusable(true);
        popupedit.setTouchable(true);
        popupedit.setBackgroundDrawable(new BitmapDrawable());
        popupedit.setOutsideTouchable(true);
        popupedit.showAtLocation(rootview, Gravity.CENTER, 0, DensityUtil.dip2px(activity, 0f));
        popupedit.showAsDropDown(rootview);
        popupedit.setOnDismissListener(() -> setBackgroundAlpha(1f));
        setBackgroundAlpha(0.5f);
    }

    /**
     * Sends the reply only when a network is connected; with no connection nothing happens and the
     * box stays open. The token goes in the URL, and the message id and text go in the POST form
     * body.
     */
    private void submit(final GuestbookData.DataEntity.MessagesEntity dataEntity, final String content, final PopupWindow popupedit) {
        if (NetworkUtils.isNetworkConnected(activity)) {
            StringRequest request = new StringRequest(Request.Method.POST, Config.messageReply + "?token=" + StudyApplication.getToken(), response -> {
                MsgData<String> msgData = MsgData.fromJson(response);
                // On success the reply is added locally with the current time, so getView shows it
                // as replied without a reload. Then the box closes, and guestbook and home
                // refreshes are posted on the EventBus.
                if (msgData.isOk()) {
                    GuestbookData.DataEntity.MessagesEntity.ReplysEntity repalys = new GuestbookData.DataEntity.MessagesEntity.ReplysEntity();
                    repalys.setReplyContent(content);
                    TimeUtils.getTDate(new Date());
                    repalys.setCreateTime(TimeUtils.getTDate(new Date()));
                    dataEntity.getReplys().add(repalys);
                    notifyDataSetChanged();
                    popupedit.dismiss();
                    EventBus.getDefault().post(new RefreshGuestEvent(0));
                    EventBus.getDefault().post(new RefreshHomeEvent());
                } else {
                    ToastUtils.showToast(activity, "回复失败，请重试");
                }
            }, error -> {
                ToastUtils.showToast(activity, "回复失败，请检查网络后重试");
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("MessageId", dataEntity.getId());
                    params.put("ReplyContent", content);
                    return params;
                }
            };
            // 7.5 second timeout, no retries, backoff multiplier 1, so a failed reply is not
            // resent automatically.
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1));
            QuackVolley.getRequestQueue().add(request);
        }
    }
    private int type;
    FrameLayout rootview;

    /**
     * Builds a full-width menu a third of the screen high with the delete button hidden, so only
     * edit and cancel remain. Tapping the menu's own background also closes it.
     */
    public void showPopu(final GuestbookData.DataEntity.MessagesEntity dataEntity, final int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popu_menu_layout_b, null);
        int h = DensityUtil.getH();
        int w = DensityUtil.getW();
        popupWindow = new PopupWindow(view, w, h / 3);
        Button btn_edit = (Button) view.findViewById(R.id.btn_edit);
        Button btn_delete = (Button) view.findViewById(R.id.btn_delete);
        btn_delete.setVisibility(View.GONE);
        final Button btn_cnacel = (Button) view.findViewById(R.id.btn_cnacel);

        btn_cnacel.setOnClickListener(v -> popupWindow.dismiss());

        btn_edit.setOnClickListener(v -> {
            popupWindow.dismiss();
            showPopuedit(dataEntity);
        });


        view.setOnClickListener(v -> popupWindow.dismiss());

        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
        // The window is dimmed before this check. For a message that already has replies, the menu
        // is never shown and the dimming is undone at once.
        setBackgroundAlpha(0.5f);
        if (dataEntity.getReplys()==null||dataEntity.getReplys().isEmpty()) {
            popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, DensityUtil.dip2px(activity, 0f));
        }else{
            setBackgroundAlpha(1f);
        }

    }

    /**
     * Posts a delete request with the message id and the flag b in the URL. On success it removes
     * the item at position, which must still hold this message, and closes the current menu popup.
     */
    private void deleteItem(GuestbookData.DataEntity.MessagesEntity dataEntity, boolean b, final int position) {
        if (NetworkUtils.isNetworkConnected(activity)) {
            StringRequest request = new StringRequest(Request.Method.POST, Config.message + "?token=" + StudyApplication.getToken() + "&messageId=" + dataEntity.getId() + "&isDelete=" + b, response -> {
                Log.i("AAA", response);
                MsgData<String> msgData = MsgData.fromJson(response);
                if (msgData.isOk()) {
                    data.remove(position);
                    notifyDataSetChanged();
                    popupWindow.dismiss();
                    EventBus.getDefault().post(new RefreshGuestEvent(0));
                }
            }, error -> {
                ToastUtils.showToast(activity, "删除失败，请检查网络后重试");
            });
            request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1));
            QuackVolley.getRequestQueue().add(request);
        }
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 dims it behind a popup and 1 restores
     * it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Holds one row's views; the fields are filled by ButterKnife.bind through this holder's
     * binder class.
     */
    class ViewHolder {
        @Bind(R.id.civ_user_img)
        CircleImageView civ_user_img;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_time_1)
        TextView tv_time_1;
        @Bind(R.id.tv_content_1)
        TextView tv_content_1;
        @Bind(R.id.tv_time_2)
        TextView tv_time_2;
        @Bind(R.id.tv_flag)
        TextView tv_flag;
        @Bind(R.id.tv_content_2)
        TextView tv_content_2;

        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    public void setType(int type) {
        this.type = type;
    }
}
