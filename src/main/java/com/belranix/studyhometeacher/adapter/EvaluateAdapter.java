/*
 * Fills a list of comment rows and lets the user reply to or report a comment from popups. getView
 * reuses a ViewHolder per row view and writes the star rating, avatar, course, text, reply status,
 * up to three tags and an image grid from one CommentsEntity. A row tap opens showPopu; its edit
 * button leads to showPopuedit, whose submit posts the reply and, on success, appends it to the
 * entity so the row redraws as replied. Both popups dim the activity window through
 * setBackgroundAlpha and restore full opacity when dismissed. The backing list is replaced by
 * setData or extended by addData.
 */
package com.belranix.studyhometeacher.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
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
import com.belranix.studyhometeacher.model.EvalistData;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.NetworkUtils;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.MyTextWatcher;
import com.belranix.studyhometeacher.view.MyGridView;
import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateAdapter extends BaseAdapter {

    /**
     * Used to inflate layouts, load images, show toasts and change window alpha.
     */
    Activity activity;
    private List<EvalistData.DataEntity.CommentsEntity> data;
    /**
     * Anchor view that both popups are shown against.
     */
    FrameLayout rootview;
    /**
     * Holds the current menu popup so its button lambdas can dismiss it; each showPopu call
     * replaces it.
     */
    private PopupWindow popupW;
    /**
     * Holds the current reply popup so a successful submit can dismiss it.
     */
    private PopupWindow popupedit;

    public EvaluateAdapter(Activity activity, FrameLayout rootView) {
        this.activity = activity;
        this.rootview = rootView;
        // Starts empty, so getCount returns 0 until setData or addData is called.
        data = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view;
        // A fresh row is inflated and given a ViewHolder once; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.evaluate_item, null);
            view = new ViewHolder(convertView);
            convertView.setTag(view);
        } else
            view = (ViewHolder) convertView.getTag();
        final EvalistData.DataEntity.CommentsEntity dataEntity = data.get(position);
        // The score must be a numeric string, since Float.parseFloat throws on null or non-numeric
        // text; the same string is shown as text beside the stars.
        view.rb_star.setRating(Float.parseFloat(dataEntity.getScore()));
        view.tv_star.setText(dataEntity.getScore());
        // A non-empty head photo is loaded from the server's file path with size and radius query
        // parameters; otherwise the WeChat photo is used, and either one falls back to noavatar on
        // error.
        if (dataEntity.getHeadPhoto() != null && dataEntity.getHeadPhoto().length() > 0) {
            Glide.with(activity).load(Config.url + "/file/" + dataEntity.getHeadPhoto() + "?w=300&h=300&radius=5").error(R.drawable.noavatar).into(view.civ_user_img);
        } else {
            Glide.with(activity).load(dataEntity.WeChatHeadPhoto).error(R.drawable.noavatar).into(view.civ_user_img);
        }
        view.tv_course_name.setText("评价《 " + dataEntity.getCourseName() + " 》");
        view.tv_name.setText(dataEntity.getUserName());
        view.tv_time1.setText(TimeUtils.getTEndMD(dataEntity.getCreateTime()));
        view.tv_content1.setText(dataEntity.getContent());
        // Both branches set the flag text, background and the visibility of the reply views, so a
        // recycled row never keeps the previous comment's reply state.
        if (dataEntity.getReplys().size() == 0) {
            view.tv_flag.setText("未回复");
            view.tv_flag.setBackgroundResource(R.drawable.btn_bg);
            view.tv_content2.setVisibility(View.GONE);
            view.tv_time2.setVisibility(View.GONE);
        } else {
            view.tv_flag.setBackgroundResource(R.drawable.btn_gray_bg);
            view.tv_content2.setVisibility(View.VISIBLE);
            view.tv_time2.setVisibility(View.VISIBLE);
            view.tv_flag.setText("已回复");
            view.tv_content2.setText(dataEntity.getReplys().get(0).getContentX());

            // Show the reply time as "date HH:mm"
            String createTime = dataEntity.getReplys().get(0).getCreateTimeX();
            // Only the date and hours:minutes are kept: for "<date>T14:05:33", ts[1] is
            // "14:05:33", split gives "14" and "05", and the text becomes "<date> 14:05".
            if (null != createTime && createTime.contains("T")) {
                String[] ts = createTime.split("T");
                if (ts[1].contains(":")) {
                    String[] split = ts[1].split(":");
                    view.tv_time2.setText(ts[0] + " " + split[0] + ":" + split[1]);
                }
            }
        }
        // A new image adapter is built on every bind, because the grid is shared by whichever
        // comment this recycled row shows.
        final CommentImgsAdapter adapter = new CommentImgsAdapter(activity, dataEntity.getCommentImgs());
        view.grid_view.setAdapter(adapter);
        // All three tag views are hidden first so that tags from a previously shown comment
        // disappear.
        for (TextView temp : view.tv_labels) {
            temp.setVisibility(View.GONE);
        }
        // Only the first three tags are shown; with five tags, indexes 0 to 2 fill the labels and
        // 3 and 4 are skipped.
        for (int i = 0; i < dataEntity.getCommentTags().size(); i++) {
            if (i < 3) {
                view.tv_labels.get(i).setText(dataEntity.getCommentTags().get(i));
                view.tv_labels.get(i).setVisibility(View.VISIBLE);
            }
        }
        // The listener is set again on each bind so that it captures this row's entity and
        // position, not those of the row's earlier use.
        convertView.setOnClickListener(v -> showPopu(dataEntity, position));
        return convertView;

    }

    /**
     * Opens a full-width menu one third of the screen high, with report and cancel options; the
     * reply option appears only while the comment has no reply.
     */
    public void showPopu(EvalistData.DataEntity.CommentsEntity dataEntity, final int postion) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popu_menu_layout_b, null);
        int h = DensityUtil.getH();
        int w = DensityUtil.getW();
        popupW = new PopupWindow(contentView, w, h / 3);
        Button btn_edit = (Button) contentView.findViewById(R.id.btn_edit);
        Button btn_delete = (Button) contentView.findViewById(R.id.btn_delete);
        Button btn_cnacel = (Button) contentView.findViewById(R.id.btn_cnacel);
        // The delete button is relabelled and used for reporting.
        btn_delete.setText("举报");
        if (dataEntity.getReplys().size() > 0) {
            btn_edit.setVisibility(View.GONE);
        } else {
            btn_edit.setVisibility(View.VISIBLE);
            // Replying closes this menu before opening the reply popup, so only one popup dims the
            // window at a time.
            btn_edit.setOnClickListener(v -> {
                popupW.dismiss();
                showPopuedit(dataEntity);
            });
        }
        // A tap anywhere on the popup's content also dismisses it.
        contentView.setOnClickListener(v -> popupW.dismiss());
        btn_cnacel.setOnClickListener(v -> popupW.dismiss());
        btn_delete.setOnClickListener(v -> {
            popupW.dismiss();
            report(dataEntity, postion);
        });
        popupW.setFocusable(true);
        popupW.setTouchable(true);
        // A background drawable is set so that focusable, outside-touchable settings let taps
        // outside or the back key dismiss the popup.
        popupW.setBackgroundDrawable(new BitmapDrawable());
        popupW.setOutsideTouchable(true);
        popupW.showAtLocation(rootview, Gravity.BOTTOM, 0, DensityUtil.dip2px(activity, 0));
        popupW.showAsDropDown(rootview);
        // Dismissing by any route restores the window to full opacity, undoing the dimming below.
        popupW.setOnDismissListener(() -> setBackgroundAlpha(1f));
        setBackgroundAlpha(0.5f);
    }

    /**
     * Shows a centred popup five sixths of the screen wide and one third high, headed with the
     * commenter's name.
     */
    public void showPopuedit(EvalistData.DataEntity.CommentsEntity dataEntity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.guetbook_reply_popu, null);
        int h = DensityUtil.getH();
        int w = DensityUtil.getW();
        popupedit = new PopupWindow(contentView, w * 5 / 6, h / 3);
        TextView tv_reply_who = (TextView) contentView.findViewById(R.id.tv_reply_who);
        TextView tv_submit = (TextView) contentView.findViewById(R.id.tv_submit);
        EditText et_reply = (EditText) contentView.findViewById(R.id.et_reply);
        et_reply.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextEidte(String s) {
                // Keeps replies at 200 characters: pasting 250 truncates to 200, moves the cursor
                // to the end and shows a toast; the setText call fires the watcher again with 200
                // characters, which passes the check and stops there.
                if (s.length() > 200) {
                    ToastUtils.showToast("最大不超过200个字");
                    et_reply.setText(s.substring(0, 200));
                    et_reply.setSelection(200);
                }
            }
        });
        tv_reply_who.setText("回复" + dataEntity.getUserName());
        tv_submit.setOnClickListener(v -> {
            String content = et_reply.getText().toString().trim();
            // The text is trimmed first, so a reply made only of spaces is rejected with a toast
            // instead of being sent.
            if (!TextUtils.isEmpty(content)) {
                submit(dataEntity, content);
            } else
                ToastUtils.showToast(activity, "请输入回复内容");
        });
        popupedit.setFocusable(true);
        popupedit.setTouchable(true);
        popupedit.setBackgroundDrawable(new BitmapDrawable());
        popupedit.setOutsideTouchable(true);
        popupedit.showAtLocation(rootview, Gravity.CENTER, 0, DensityUtil.dip2px(activity, 0));
        popupedit.setOnDismissListener(() -> setBackgroundAlpha(1f));
        setBackgroundAlpha(0.5f);
    }

    /**
     * Changes the activity window's alpha, which dims the whole screen behind a popup: 0.5 while
     * one is open, 1 when it closes.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so addData later appends into that same
     * list.
     */
    public void setData(List<EvalistData.DataEntity.CommentsEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Without a network connection this returns silently, with no toast and the popup still open.
     */
    private void submit(final EvalistData.DataEntity.CommentsEntity dataEntity, final String content) {
        if (!NetworkUtils.isNetworkConnected(activity)) {
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, Config.dynamicComment + "?token=" + StudyApplication.getToken()
                , response -> {
            MsgData<String> msgData = MsgData.fromJson(response);
            // On success the reply is appended locally, so the row switches to "已回复" without
            // reloading, and other screens are asked to refresh. Request errors show a toast, and
            // the reply popup stays open.
            if (msgData.isOk()) {
                // The new reply is built locally with the sent text and the current time, so
                // getView can show it without reloading the list.
                EvalistData.DataEntity.CommentsEntity.ReplysEntity repalys = new EvalistData.DataEntity.CommentsEntity.ReplysEntity();
                repalys.setContentX(content);
                repalys.setCreateTimeX(TimeUtils.getTDate(new Date()));
                dataEntity.getReplys().add(repalys);
                notifyDataSetChanged();
                popupedit.dismiss();
                // Asks other subscribers to reload their data after the reply is added.
                EventBus.getDefault().post(new RefreshGuestEvent(1));
                EventBus.getDefault().post(new RefreshHomeEvent());
            }
        }, error -> {
            ToastUtils.showToast(activity, "回复失败，请重试");
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The comment id and reply text travel as form parameters, while the token is in
                // the URL.
                HashMap<String, String> map = new HashMap<>();
                map.put("DynamicId", dataEntity.getDynamicId());
                map.put("Content", content);
                return map;
            }
        };
        // A 7500 ms timeout with zero retries means a slow POST is not sent again, so the same
        // reply is not submitted twice.
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1f));
        QuackVolley.getRequestQueue().add(request);
    }

    private void report(EvalistData.DataEntity.CommentsEntity dataEntity, final int position) {
        if (!NetworkUtils.isNetworkConnected(activity)) {
            return;
        }
        // A report carries everything in the query string and has no body; success shows a toast,
        // and so does a failed request.
        String requestUrl = Config.dynamicReport + "?dynamicId="
                + dataEntity.getDynamicId() + "&token="
                + StudyApplication.getToken();
        StringRequest request = new StringRequest(Request.Method.POST, requestUrl, response -> {
            MsgData<String> msgData = MsgData.fromJson(response);
            if (msgData.isOk())
                ToastUtils.showToast(activity.getApplicationContext(), "举报成功");
        }, error -> {
            ToastUtils.showToast(activity, "举报失败，请检查网络后重试");
        });
        // Same policy as submit: one attempt only, with a 7500 ms timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, 1f));
        QuackVolley.getRequestQueue().add(request);
    }

    /**
     * Appends to the current list and redraws, keeping rows already shown.
     */
    public void addData(List<EvalistData.DataEntity.CommentsEntity> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views; the fields are filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder {
        @Bind(R.id.rb_star)
        RatingBar rb_star;
        @Bind(R.id.civ_user_img)
        CircleImageView civ_user_img;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_time1)
        TextView tv_time1;
        @Bind(R.id.tv_course_name)
        TextView tv_course_name;
        @Bind(R.id.tv_star)
        TextView tv_star;
        @Bind(R.id.tv_content1)
        TextView tv_content1;
        @Bind(R.id.tv_flag)
        TextView tv_flag;
        @Bind(R.id.tv_label1)
        TextView tv_label1;
        @Bind(R.id.tv_label2)
        TextView tv_label2;
        @Bind(R.id.tv_label3)
        TextView tv_label3;
        @Bind(R.id.tv_time2)
        TextView tv_time2;
        @Bind(R.id.tv_content2)
        TextView tv_content2;
        @Bind(R.id.ll_flag)
        LinearLayout ll_flag;
        @Bind(R.id.grid_view)
        MyGridView grid_view;
        /**
         * The three tag views in display order, so getView can index them by tag position 0 to 2.
         */
        ArrayList<TextView> tv_labels;

        public ViewHolder(View convertView) {
            // Binding must come before building the list, otherwise null views would be added.
            ButterKnife.bind(this, convertView);
            tv_labels = new ArrayList<>();
            tv_labels.add(tv_label1);
            tv_labels.add(tv_label2);
            tv_labels.add(tv_label3);
        }
    }

}
