/*
 * Shows course description templates in a RecyclerView list and opens a follow-up screen when a
 * row is tapped. Each row is inflated from course_des_item and filled by
 * MyCourseViewHolder.loadData. The last position acts as a copy-course entry that opens
 * CopyCourseDescriptionActivity. Every other row loads its photo and, when tapped, asks the server
 * for the template detail through getTamplateDetail. That method parses the reply into
 * LessonDetailEntity items and opens LessonDetailActivity. The teacher id given to the constructor
 * goes into every bundle under "cId".
 */
package com.belranix.studyhometeacher.adapter.courseplan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.teacherplan.CopyCourseDescriptionActivity;
import com.belranix.studyhometeacher.activity.teacherplan.LessonDetailActivity;
import com.belranix.studyhometeacher.base.BaseRecycleViewAdapter;
import com.belranix.studyhometeacher.base.BaseRecycleViewHolder;
import com.belranix.studyhometeacher.event.CourseDesEntity;
import com.belranix.studyhometeacher.model.LessonDetailEntity;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.DynamicUtil;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:课程描述 Template列表的适配器
 */

public class CourseDesRceclyAdapter extends BaseRecycleViewAdapter<CourseDesEntity> {
    /**
     * Set once in the constructor and passed on as "cId" to both CopyCourseDescriptionActivity and
     * LessonDetailActivity.
     */
    private String teachId;

    public CourseDesRceclyAdapter(Context context, String teachId) {
        super(context);
        this.teachId = teachId;
    }

    @Override
    public int getConvertViewId(int viewType) {
        return R.layout.course_des_item;
    }

    @Override
    public BaseRecycleViewHolder<CourseDesEntity> getNewHolder(View view) {
        return new MyCourseViewHolder(view);
    }

    public class MyCourseViewHolder extends BaseRecycleViewHolder<CourseDesEntity> {

        @Bind(R.id.image_template)
        ImageView imageTemplate;
        @Bind(R.id.tv_template_name)
        TextView tvTemplateName;
        @Bind(R.id.tv_start)
        TextView tvStart;
        @Bind(R.id.tv_template_des)
        TextView tvTemplateDes;

        public MyCourseViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void loadData(final CourseDesEntity data, int position) {
            // A null entry leaves the row untouched, so a recycled view keeps the text, image and
            // listener it showed before.
            if (data != null) {
                tvTemplateName.setText(data.getTitle());
                tvTemplateDes.setText(data.getDescription());
                // Only the final position becomes the copy button, so with 5 items only position 4
                // does. Its title and description still come from its own entity. Both branches
                // set a new listener, so a recycled view never keeps the other branch's action.
                if (position == getItemCount() - 1) {//复制课程按钮
                    imageTemplate.setImageResource(R.drawable.editor_example_copy);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("cId", teachId);
                            IntentUtils.startNewIntentBundle(mContext, bundle, CopyCourseDescriptionActivity.class);
                        }
                    });
                } else {
                    // The URL is Config.imageUrl followed by the head photo path and a fixed size
                    // query. For a path "a.jpg" the request is imageUrl + "a.jpg?w=200&h=200".
                    // R.drawable.noimage is passed along with it.
                    glideUtils.loadImage(Config.imageUrl + data.getHeadPhoto() + "?w=200&h=200", imageTemplate, R.drawable.noimage);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // data is final, so the listener uses the id of the entity bound at
                            // this moment, not a later one.
                            getTamplateDetail(data.getId());
                        }
                    });
                }
            }
        }
    }

    /**
     * 获取模板详情，然后打开课程详情页
     */
    private void getTamplateDetail(String templateId) {
        // The request is asynchronous, and onStartLoading does nothing, so the row gives no
        // visible feedback until a reply arrives.
        DynamicUtil.getInstance().getTemplateDetail(templateId, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String s) {
                try {
                    // If the reply is not valid JSON, the JSONException is caught and printed, and
                    // no screen opens.
                    JSONObject lessonObj = new JSONObject(s);
                    if (lessonObj != null) {
                        //转化为List<LessonDetailEntity>
                        String jsonObjectDes = lessonObj.optString("Json");
                        Bundle bundle = new Bundle();
                        bundle.putString("cId", teachId);
                        // optString returns an empty string when "Json" is absent. In that case
                        // LessonDetailActivity still opens, but its bundle carries only cId.
                        if (!StringUtil.isEmpty(jsonObjectDes)) {
                            // The "Json" value is itself a JSON array string parsed with fastjson.
                            // It is copied into an ArrayList because putParcelableArrayList takes
                            // an ArrayList.
                            ArrayList<LessonDetailEntity> lessonDetailEntities = new ArrayList<LessonDetailEntity>(com.alibaba.fastjson.JSONObject.parseArray(jsonObjectDes, LessonDetailEntity.class));
                            bundle.putParcelableArrayList("lessonDetailEntityList", lessonDetailEntities);
                        }
                        IntentUtils.startNewIntentBundle(mContext, bundle, LessonDetailActivity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                // The error text from the request is shown to the user unchanged.
                ToastUtils.showToast(s);
            }
        });
    }
}
