/*
 * Adapter for a list of courses. Each row shows the course name in 《》 brackets, a status badge,
 * the arranged class count, an enrollment ratio with colored numbers, and a cover image loaded
 * through Glide. Clicks on the image, arrange and state views open ArrangeActivity or
 * StateActivity for certified courses, and InReviewActivity with the course id otherwise. The
 * preview link opens an HTML page. Rows are recycled through a ViewHolder tag, and setData
 * replaces the whole list.
 */
package com.belranix.studyhometeacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.ArrangeActivity;
import com.belranix.studyhometeacher.activity.HtmlActivity;
import com.belranix.studyhometeacher.activity.InReviewActivity;
import com.belranix.studyhometeacher.activity.StateActivity;
import com.belranix.studyhometeacher.model.DynamicListData;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class DeynamicAdapter extends BaseAdapter {
    Activity activity;

    /**
     * Starts empty so the list shows no rows until setData is called.
     */
    private List<DynamicListData.DataEntity> data;

    public DeynamicAdapter(Activity activity) {
        this.activity = activity;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row reuses the holder stored in its tag, so the badge, texts and listeners
        // below are set again for the current entity.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.deynamic_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DynamicListData.DataEntity entity = data.get(position);
        viewHolder.tv_class_name.setText("《 " + entity.getCourseName() + " 》");
        // Certified courses take their badge from courseStatus 1 to 4, and uncertified ones always
        // show the gray pending badge; status values outside 1 to 4 set nothing here, so the badge
        // keeps whatever the row view last held.
        if (entity.IsCertify) {
            if (entity.getCourseStatus() == 1) {
                viewHolder.tv_show_state.setText("预热中");
                viewHolder.tv_show_state.setBackgroundResource(R.drawable.red_bg1);
            } else if (entity.getCourseStatus() == 2) {
                viewHolder.tv_show_state.setBackgroundResource(R.drawable.bule_bg1);
                viewHolder.tv_show_state.setText("报名中");
            } else if (entity.getCourseStatus() == 3) {
                // Status 3 restores the badge background as first inflated, saved in
                // defaultStateBg because the other branches replace it on this recycled view.
                viewHolder.tv_show_state.setBackgroundDrawable(viewHolder.defaultStateBg);
                viewHolder.tv_show_state.setText("已报满");
            } else if (entity.getCourseStatus() == 4) {
                viewHolder.tv_show_state.setBackgroundResource(R.drawable.red_bg1);
                viewHolder.tv_show_state.setText("已下架");
            }
        } else {
            viewHolder.tv_show_state.setBackgroundResource(R.drawable.btn_grayee_bg);
            viewHolder.tv_show_state.setText("审核中");
        }

        // Converts the count to a String so that setText shows the number itself rather than
        // treating it as a string resource id.
        viewHolder.tv_arrange_count.setText(entity.getClassCount() + "");
        String percent = "报名率: " + entity.getAppliedCount() + "/" + entity.getAllCount();
        SpannableStringBuilder builder = new SpannableStringBuilder(percent);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.text_bule));
        // The prefix "报名率: " is five characters, so the span from index 4 covers the space and the
        // numbers; for example, 3 of 20 gives "报名率: 3/20", and indexes 4 to 9 are colored.
        builder.setSpan(colorSpan, 4, percent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置文字的颜色
        viewHolder.tv_percent.setText(builder);
        // The preview URL is Config.PreviewuRL with the course id appended.
        viewHolder.tv_preview.setOnClickListener(v -> {
            HtmlActivity.openHtmlActivity(activity, Config.PreviewuRL + entity.getId(), "预览课程");
        });
        // Loads FirstImg from Config.imageUrl with a w=1000 query appended, and shows the noimage
        // drawable if loading fails.
        Glide.with(activity).load(Config.imageUrl + entity.FirstImg + "?w=1000")
                .error(R.drawable.noimage).into(viewHolder.dynamicImage);
        // The image and arrange listeners send identical extras under these exact keys: max comes
        // from ChildMaxCount, persons from ChildMinCount, longcouser from the class count and
        // cousercount from CourseCount.
        viewHolder.dynamicImage.setOnClickListener(v -> {
            if (entity.IsCertify) {
                Intent intent = new Intent(activity, ArrangeActivity.class);
                intent.putExtra("name", entity.getCourseName());
                intent.putExtra("cId", entity.getId());
                intent.putExtra("max", entity.ChildMaxCount);
                intent.putExtra("persons", entity.ChildMinCount);
                intent.putExtra("longcouser", entity.getClassCount());
                intent.putExtra("cousercount", entity.CourseCount);
                activity.startActivity(intent);
            } else {
                // Uncertified courses pass only the course id, as a String in a Bundle, to
                // InReviewActivity through IntentUtils.
                Bundle bundle = new Bundle();
                bundle.putString("cId", entity.getId());
                IntentUtils.startNewIntentBundle(activity, bundle, InReviewActivity.class);
            }
        });
        viewHolder.tv_arrange.setOnClickListener(v -> {
            if (entity.IsCertify) {
                Intent intent = new Intent(activity, ArrangeActivity.class);
                intent.putExtra("name", entity.getCourseName());
                intent.putExtra("cId", entity.getId());
                intent.putExtra("max", entity.ChildMaxCount);
                intent.putExtra("persons", entity.ChildMinCount);
                intent.putExtra("longcouser", entity.getClassCount());
                intent.putExtra("cousercount", entity.CourseCount);
                activity.startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("cId", entity.getId());
                IntentUtils.startNewIntentBundle(activity, bundle, InReviewActivity.class);
            }

        });
        // The state screen receives Sort and the current courseStatus alongside the course id.
        viewHolder.tv_state.setOnClickListener(v -> {
            if (entity.IsCertify) {
                Intent intent = new Intent(activity, StateActivity.class);
                intent.putExtra("cId", entity.getId());
                intent.putExtra("sort", entity.Sort);
                intent.putExtra("stateCode", entity.getCourseStatus());
                activity.startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("cId", entity.getId());
                IntentUtils.startNewIntentBundle(activity, bundle, InReviewActivity.class);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.tv_show_state)
        TextView tv_show_state;
        @Bind(R.id.tv_class_name)
        TextView tv_class_name;
        @Bind(R.id.tv_percent)
        TextView tv_percent;
        @Bind(R.id.tv_preview)
        TextView tv_preview;
        @Bind(R.id.tv_arrange)
        TextView tv_arrange;
        @Bind(R.id.tv_state)
        TextView tv_state;
        @Bind(R.id.tv_arrange_count)
        TextView tv_arrange_count;
        @Bind(R.id.dynamic_image)
        ImageView dynamicImage;
        /**
         * The badge background as inflated, kept so that status 3 can put it back on a recycled
         * row.
         */
        Drawable defaultStateBg;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Runs after ButterKnife.bind, because tv_show_state is not set until the bind call
            // fills it.
            defaultStateBg = tv_show_state.getBackground();
        }
    }

    /**
     * Keeps the passed list itself rather than a copy and redraws; this adapter has no append
     * method, so each update passes the full list.
     */
    public void setData(List<DynamicListData.DataEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
