/*
 * Binds each stored tag to a name and a delete button. The adapter never removes a row itself: it
 * deletes through RealmHelper and relies on a DeleteEvent listener to reload the list.
 */
package com.belranix.studyhometeacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.BaseViewHolder;
import com.belranix.studyhometeacher.base.NBaseAdapter;
import com.belranix.studyhometeacher.event.DeleteEvent;
import com.belranix.studyhometeacher.utils.db.RealmHelper;
import com.belranix.studyhometeacher.utils.db.TagsBean;

import de.greenrobot.event.EventBus;

/**
 * The locally stored custom tags. Deleting a row removes the tag from the store and posts
 * DeleteEvent, on which the screen reloads the list.
 */
public class AddTagsAdapter extends NBaseAdapter<TagsBean> {

    public AddTagsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getConvertViewId(int type) {
        return R.layout.row_add_tag;
    }

    @Override
    public BaseViewHolder<TagsBean> getNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<TagsBean> {
        TextView tvName;
        TextView tvDelete;

        ViewHolder(View convertView) {
            super(convertView);
            tvName = (TextView) convertView.findViewById(R.id.tv_tag_name);
            tvDelete = (TextView) convertView.findViewById(R.id.tv_tag_delete);
        }

        @Override
        public void loadData(final TagsBean data, int position) {
            // The name and id are read through Realm's generated realmGet$ accessors.
            tvName.setText(data.realmGet$name());
            // The listener is set on every bind, because recycled rows must delete the tag they
            // now show.
            tvDelete.setOnClickListener(v -> {
                // The tag is deleted by id before the event goes out, so a reload no longer finds
                // it.
                RealmHelper.getInstance().deleteTag(data.realmGet$id());
                EventBus.getDefault().post(new DeleteEvent());
            });
        }
    }
}
