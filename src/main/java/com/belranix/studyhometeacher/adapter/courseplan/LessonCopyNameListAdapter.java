/*
 * Lists course names for copying and opens the lesson detail screen for the name that is tapped.
 * ViewHolder.loadData shows each name inside 《》 and attaches the tap listener. getCourseDetail
 * parses the whole reply as a LessonDetailEntity array and sends it with the teacher id under
 * "cId". It then finishes the hosting activity. The constructor's context must therefore be a
 * CopyCourseDescriptionActivity, or the cast fails after a successful request.
 */
package com.belranix.studyhometeacher.adapter.courseplan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.teacherplan.CopyCourseDescriptionActivity;
import com.belranix.studyhometeacher.activity.teacherplan.LessonDetailActivity;
import com.belranix.studyhometeacher.base.BaseViewHolder;
import com.belranix.studyhometeacher.base.NBaseAdapter;
import com.belranix.studyhometeacher.entity.LessonCopyNameEntity;
import com.belranix.studyhometeacher.model.LessonDetailEntity;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.DynamicUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;

import java.util.ArrayList;

/**
 * Function:课程名字列表的适配器
 */

public class LessonCopyNameListAdapter extends NBaseAdapter<LessonCopyNameEntity> {
    private String teachId;

    public LessonCopyNameListAdapter(Context context, String teachId) {
        super(context);
        this.teachId = teachId;
    }

    @Override
    public int getConvertViewId(int type) {
        return R.layout.item_lesson_name_copy_layout;
    }

    @Override
    public BaseViewHolder<LessonCopyNameEntity> getNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public class ViewHolder extends BaseViewHolder<LessonCopyNameEntity> {

        @Bind(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View convertView) {
            super(convertView);
        }

        @Override
        public void loadData(final LessonCopyNameEntity data, int position) {
            if (data != null) {
                // By string concatenation a name "Math" shows as 《Math》, and a null name shows as
                // 《null》.
                tvName.setText("《" + data.getCourseName() + "》");
                // Only the name text reacts to taps, not the rest of the row.
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCourseDetail(data.getCourseId());
                    }
                });
            }
        }
    }

    /**
     * 获取课程详情，然后打开课程详情页
     */
    private void getCourseDetail(String cousresId) {
        DynamicUtil.getInstance().getCousresDetail(cousresId, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String s) {
                // Unlike the template request, this reply string is the array itself, with no
                // "Json" wrapper. It is copied into an ArrayList so it can be put in the bundle.
                ArrayList<LessonDetailEntity> lessonDetailEntities = new ArrayList<LessonDetailEntity>(JSONObject.parseArray(s, LessonDetailEntity.class));
                Bundle bundle = new Bundle();
                bundle.putString("cId", teachId);
                bundle.putParcelableArrayList("lessonDetailEntityList", lessonDetailEntities);
                // The detail screen is started before the copy screen is finished, so the copy
                // screen is removed from the back stack once the details are shown.
                IntentUtils.startNewIntentBundle(context, bundle, LessonDetailActivity.class);
                //关闭CopyCourseDescriptionActivity
                ((CopyCourseDescriptionActivity) context).finish();
            }

            @Override
            public void onError(String s) {
                // The error text from the request is shown as a toast. The copy screen stays open
                // so another name can be tried.
                ToastUtils.showToast(s);
            }
        });
    }
}
