/*
 * Fills a list of course rows for a teacher and lets each row open the schedule, order and setting
 * screens, or share the course to WeChat. getView recycles rows through ViewHolder, whose fields
 * ButterKnife fills, and sets each row's badges from the course's certification, status and
 * drop-in flags. Tapping share or the image opens a dialog that copies the tapped course into the
 * adapter's share fields. Its two buttons call shareType, which builds a web-page message from
 * those fields, attaches a 100x100 thumbnail and sends it through the IWXAPI made in the
 * constructor. setData replaces the backing list and triggers a redraw.
 */
package com.belranix.studyhometeacher.adapter.doorteaching;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.InReviewActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemOrderActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemScheduleActivity;
import com.belranix.studyhometeacher.activity.doorteaching.ItemSettingActivity;
import com.belranix.studyhometeacher.model.DynamicListData;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.belranix.studyhometeacher.utils.WxUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class NewCourseAdapter extends BaseAdapter {
    /**
     * Starts empty and is replaced by setData; getCount and getItem read it directly.
     */
    private List<DynamicListData.DataEntity> data;
    Activity activity;
    private IWXAPI api;
    /**
     * Share details of one course: getView and showShareDialog write them, and shareType reads
     * them when building the message.
     */
    private String firstImgUrl;
    private String courseId;
    private String courseName;
    private String teacherName;
    private String teacherId;
    private String cityName;
    public NewCourseAdapter(Activity activity) {
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID");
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
        // Ids are positions, so they change when setData reorders or replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and bound only when no recycled view is given; otherwise the
        // holder stored in the view's tag is reused, so every row must come from this branch to
        // carry a tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_lesson_plan_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final DynamicListData.DataEntity dataEntity = data.get(position);
        viewHolder.tvClassName.setText("《 " + dataEntity.getCourseName() + " 》");
        // Every path below sets the visibility of tvCertify, tvShare, tvVisit, tvPreheat and
        // tvSignup, so a recycled row keeps no badges from the course it showed before.
        boolean isDropIn = dataEntity.IsDropIn;

        //认证审核状态 true 审核通过
        if (dataEntity.IsCertify) {
            viewHolder.tvCertify.setVisibility(View.GONE);
            viewHolder.tvShare.setVisibility(View.VISIBLE);
            viewHolder.tvShare.setEnabled(true);
            viewHolder.dynamicImage.setEnabled(true);
            // Status 1 shows tvPreheat and status 2 shows tvSignup; any other value, e.g. 3,
            // leaves neither visible.
            if (dataEntity.getCourseStatus() == 1) {
                viewHolder.tvPreheat.setVisibility(View.VISIBLE);
                viewHolder.tvSignup.setVisibility(View.GONE);
            } else if (dataEntity.getCourseStatus() == 2) {
                viewHolder.tvSignup.setVisibility(View.VISIBLE);
                viewHolder.tvPreheat.setVisibility(View.GONE);
            } else {
                viewHolder.tvSignup.setVisibility(View.GONE);
                viewHolder.tvPreheat.setVisibility(View.GONE);
            }

            if (isDropIn) {
                viewHolder.tvVisit.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvVisit.setVisibility(View.GONE);
            }

        } else {//认证审核未通过
            viewHolder.tvCertify.setVisibility(View.VISIBLE);
            viewHolder.tvShare.setVisibility(View.GONE);
            viewHolder.tvVisit.setVisibility(View.GONE);
            viewHolder.tvPreheat.setVisibility(View.GONE);
            viewHolder.tvSignup.setVisibility(View.GONE);
            // Disabled views do not fire their click listeners, so uncertified courses cannot open
            // the share dialog; the certified branch re-enables both because recycled views keep
            // this state.
            viewHolder.tvShare.setEnabled(false);
            viewHolder.dynamicImage.setEnabled(false);
        }

        firstImgUrl = dataEntity.FirstImg;
        courseId = dataEntity.getId();
        courseName = dataEntity.getCourseName();
        teacherName = dataEntity.TeacherName;
        teacherId = dataEntity.TeacherId;
        cityName = dataEntity.CityName;

        // Requests the image with a w=1000 query on the image base URL and shows the noimage
        // drawable if loading fails; Glide.into on a reused ImageView replaces any earlier request
        // for it.
        Glide.with(activity).load(Config.imageUrl + dataEntity.FirstImg + "?w=1000").error(R.drawable.noimage).into(viewHolder.dynamicImage);
        //日期
        viewHolder.tvDate.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("cId", dataEntity.getId());
            bundle.putString("cName", dataEntity.getCourseName());
            IntentUtils.startNewIntentBundle(activity, bundle, ItemScheduleActivity.class);
        });

        //预约
        viewHolder.tvOrder.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("cId", dataEntity.getId());
            bundle.putString("cName", dataEntity.getCourseName());
            IntentUtils.startNewIntentBundle(activity, bundle, ItemOrderActivity.class);
        });

        //设置
        viewHolder.tvSetting.setOnClickListener(v -> {
            // Certified courses open the settings screen with id and name; others open the review
            // screen with the id only.
            if (dataEntity.IsCertify) {
                Bundle bundle = new Bundle();
                bundle.putString("cId", dataEntity.getId());
                bundle.putString("cName", dataEntity.getCourseName());
                IntentUtils.startNewIntentBundle(activity, bundle, ItemSettingActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("cId", dataEntity.getId());
                IntentUtils.startNewIntentBundle(activity, bundle, InReviewActivity.class);
            }
        });

        //分享
        viewHolder.tvShare.setOnClickListener(v -> showShareDialog(dataEntity));
        // The image opens the same dialog as tvShare.
        viewHolder.dynamicImage.setOnClickListener(v -> showShareDialog(dataEntity));

        return convertView;
    }

    public void setData(List<DynamicListData.DataEntity> data) {
        this.data = data;
        // Keeps the caller's list itself, not a copy, so later changes to it show only after
        // another notifyDataSetChanged; a null list makes getCount throw.
        notifyDataSetChanged();
    }

    private void showShareDialog(DynamicListData.DataEntity dataEntity) {
        // share the tapped course, not the last one rendered
        firstImgUrl = dataEntity.FirstImg;
        courseId = dataEntity.getId();
        courseName = dataEntity.getCourseName();
        teacherName = dataEntity.TeacherName;
        teacherId = dataEntity.TeacherId;
        cityName = dataEntity.CityName;
        //准备弹框
        View conentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.show_share_layout, null);
        AlertDialog aDialog = new AlertDialog.Builder(activity, R.style.CustomDialog).create();
        aDialog.setCancelable(true);
        // The content view is set after show(), once the dialog has built its window, so it
        // replaces the dialog's default layout.
        aDialog.show();
        aDialog.getWindow().setContentView(conentView);
        WindowManager.LayoutParams params = aDialog.getWindow().getAttributes();
        // Multiplying before dividing keeps integer division from losing more than a remainder: a
        // value of 1080 from getW gives 4320 / 5 = 864.
        params.width = DensityUtil.getW() * 4 / 5;
        aDialog.getWindow().setAttributes(params);
        LinearLayout weixin = (LinearLayout) conentView.findViewById(R.id.weixin);

        LinearLayout friends = (LinearLayout) conentView.findViewById(R.id.friends);
        LinearLayout saveAlbum = (LinearLayout) conentView.findViewById(R.id.save_album);

        // Only the weixin and friends buttons stay; the save_album entry is hidden.
        saveAlbum.setVisibility(View.GONE);


        weixin.setOnClickListener(v -> {
            // The weixin button sends with scene 0 and the friends button with scene 1; each
            // dismisses the dialog after calling shareType.
            shareType(0);
            aDialog.dismiss();
        });


        friends.setOnClickListener(v -> {
            shareType(1);
            aDialog.dismiss();
        });

    }

    private void shareType(final int mTargetScene) {
        // Link, title and description are read from the share fields here, before any thumbnail
        // load, so the message keeps the tapped course even if the fields change before Glide
        // answers.
        final WXWebpageObject webpage = new WXWebpageObject();
        // The link carries teacherId and courseId as the tId and cId query parameters.
        webpage.webpageUrl = "http://lessons.example/vue/teacher/lesson?tId=" + teacherId + "&cId=" + courseId;

        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = teacherName + "老师的精彩课程";
        msg.description = "《" + courseName + "》推荐给大家," + cityName + "的家长们快来看看吧。";

        // With no image path, the bundled noavatar bitmap, scaled to 100x100, is sent at once.
        // Otherwise the thumbnail is fetched asynchronously and the request is sent from the Glide
        // callback.
        if (StringUtil.isEmpty(firstImgUrl)) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.noavatar);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true);

            // The request goes out only when the WeChat app is installed and supports the API;
            // otherwise a toast is shown and nothing is sent.
            if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = mTargetScene;
                api.sendReq(req);
            } else {
                ToastUtils.showToast("您还没有安装微信或微信版本过低");
            }
        } else {
            // Asks for a 100x100 image through the query string, then still scales the result to
            // exactly 100x100 in case the returned size differs.
            String imageUrl = Config.imageUrl + firstImgUrl + "?w=100&h=100";
            Glide.with(activity).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
                    msg.thumbData = WxUtil.bmpToByteArray(thumbBmp, true);
                    if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = mTargetScene;
                        api.sendReq(req);
                    } else {
                        ToastUtils.showToast("您还没有安装微信或微信版本过低");
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // Falls back to the bundled noavatar bitmap so the share is still sent.
                    onResourceReady(BitmapFactory.decodeResource(activity.getResources(), R.drawable.noavatar), null);
                }
            });
        }

    }

    private String buildTransaction(final String type) {
        // Makes a per-request transaction id from the type and the current time in milliseconds,
        // e.g. "webpage" followed by the millisecond count; a null type gives the count alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Holds one row's views; the fields stay package-private because the ViewBinder in this
     * package assigns them directly during ButterKnife.bind.
     */
    class ViewHolder {
        @Bind(R.id.dynamic_image)
        ImageView dynamicImage;
        @Bind(R.id.tv_visit)
        TextView tvVisit;
        @Bind(R.id.tv_preheat)
        TextView tvPreheat;
        @Bind(R.id.tv_signup)
        TextView tvSignup;
        @Bind(R.id.tv_class_name)
        TextView tvClassName;
        @Bind(R.id.tv_share)
        TextView tvShare;
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_order)
        TextView tvOrder;
        @Bind(R.id.tv_certify)
        TextView tvCertify;
        @Bind(R.id.tv_setting)
        TextView tvSetting;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
