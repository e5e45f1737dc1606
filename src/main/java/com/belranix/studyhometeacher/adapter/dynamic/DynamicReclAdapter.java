/*
 * Lists the teacher's moments in a recycler list and lets each one be deleted. Every row_dynamic
 * holder draws a shared header from the photo id and name given at construction, then the moment's
 * time, text, picture grid and like and comment counts. The delete link opens a confirmation
 * dialog whose positive button calls deleteDynamic. deleteDynamic asks DynamicUtil to delete the
 * moment and, on success, shows a toast and posts RefreshUzonEvent.
 */
package com.belranix.studyhometeacher.adapter.dynamic;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.CommentImgsAdapter;
import com.belranix.studyhometeacher.base.BaseRecycleViewAdapter;
import com.belranix.studyhometeacher.base.BaseRecycleViewHolder;
import com.belranix.studyhometeacher.entity.DynamicListEntity;
import com.belranix.studyhometeacher.event.RefreshUzonEvent;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.DynamicUtil;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * The teacher's own moments, each under the teacher's photo and name, with its text, pictures and
 * the counts of its likes and comments.
 * A moment can be deleted; the list then reloads through RefreshUzonEvent.
 */
public class DynamicReclAdapter extends BaseRecycleViewAdapter<DynamicListEntity> {

    /**
     * Shared by every row, like tName.
     */
    private String headPhotoUrl;
    private String tName;

    /**
     * headPhotoUrl is the stored file id of the teacher's photo.
     */
    public DynamicReclAdapter(String headPhotoUrl, String tName, Context context) {
        super(context);
        this.headPhotoUrl = headPhotoUrl;
        this.tName = tName;
    }

    @Override
    public int getConvertViewId(int viewType) {
        return R.layout.row_dynamic;
    }

    @Override
    public BaseRecycleViewHolder<DynamicListEntity> getNewHolder(View view) {
        return new DynamicViewHolder(view);
    }

    /**
     * Nothing is removed from mList here, so the row stays visible until the list is reloaded.
     */
    private void deleteDynamic(String uId) {
        DynamicUtil.getInstance().deleteUzone(uId, new IRequestCallBack() {
            // Left empty, so nothing happens when the request starts.
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String result) {
                ToastUtils.showToast("删除成功");
                EventBus.getDefault().post(new RefreshUzonEvent());
            }

            @Override
            public void onError(String error) {
                // The callback's error text is shown as it is, and no refresh event is posted.
                ToastUtils.showToast(error);
            }
        });
    }

    class DynamicViewHolder extends BaseRecycleViewHolder<DynamicListEntity> {
        ImageView ivHead;
        TextView tvName;
        TextView tvTime;
        TextView tvInfo;
        TextView tvDelete;
        GridView gvImages;
        TextView tvZan;
        TextView tvComment;

        DynamicViewHolder(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_dynamic_head);
            tvName = (TextView) itemView.findViewById(R.id.tv_dynamic_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_dynamic_time);
            tvInfo = (TextView) itemView.findViewById(R.id.tv_dynamic_info);
            tvDelete = (TextView) itemView.findViewById(R.id.tv_dynamic_delete);
            gvImages = (GridView) itemView.findViewById(R.id.gv_dynamic_images);
            tvZan = (TextView) itemView.findViewById(R.id.tv_dynamic_zan);
            tvComment = (TextView) itemView.findViewById(R.id.tv_dynamic_comment);
        }

        @Override
        public void loadData(final DynamicListEntity data, int position) {
            // A round head photo from the shared id with w=200 and h=200 parameters; the last
            // argument is 40 dp turned into pixels by DensityUtil.dip2px, and noavatar shows on
            // failure.
            glideUtils.loadRoundImageByUrl(Config.imageUrl + headPhotoUrl + "?w=200&h=200", ivHead, R.drawable.noavatar, DensityUtil.dip2px(mContext, 40));
            tvName.setText(tName);
            tvTime.setText(TimeUtils.getTEndMD(data.getCreateTime()));
            tvInfo.setText(data.getInfo());
            // A null or empty id list hides the grid; it must be hidden explicitly because a
            // recycled row may still hold the pictures of an earlier moment.
            if (data.getImageIds() == null || data.getImageIds().isEmpty()) {
                gvImages.setVisibility(View.GONE);
            } else {
                gvImages.setVisibility(View.VISIBLE);
                // A new CommentImgsAdapter is made on each bind; the cast needs mContext to be an
                // Activity, so this adapter must be built with an Activity context.
                gvImages.setAdapter(new CommentImgsAdapter((Activity) mContext, data.getImageIds()));
            }
            // Three likes and no comments read 赞 3 and 评论 0.
            tvZan.setText("赞 " + data.getZanCount());
            tvComment.setText("评论 " + data.getCommentCount());
            // The listener is set on each bind and captures this row's data, so the id deleted is
            // that of the moment the row now shows; 取消 only closes the dialog.
            tvDelete.setOnClickListener(v -> new AlertDialog.Builder(mContext)
                    .setMessage("确定删除这条动态吗")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("删除", (dialog, which) -> deleteDynamic(data.getId()))
                    .show());
        }
    }
}
