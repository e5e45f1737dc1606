package com.belranix.studyhometeacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.BaseViewHolder;
import com.belranix.studyhometeacher.base.NBaseAdapter;

/**
 * Rows of a lesson list block: number, editable text and a remove button. The screen reads the
 * typed text back from each row's item_list_text_tv when it saves, and gets remove clicks through
 * setOnClickListener with the row position as the view's tag.
 */
public class AddLessonListAdapter extends NBaseAdapter<String> {

    private boolean showBt;

    public AddLessonListAdapter(Context context) {
        super(context);
    }

    /**
     * Shows or hides the remove button on every row.
     */
    public void setShowBt(boolean showBt) {
        this.showBt = showBt;
        notifyDataSetChanged();
    }

    @Override
    public int getConvertViewId(int type) {
        return R.layout.row_add_lesson_list;
    }

    @Override
    public BaseViewHolder<String> getNewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    class ViewHolder extends BaseViewHolder<String> {
        TextView indexTv;
        EditText textEt;
        ImageView removeIv;

        ViewHolder(View convertView) {
            super(convertView);
            indexTv = (TextView) convertView.findViewById(R.id.item_list_index_tv);
            textEt = (EditText) convertView.findViewById(R.id.item_list_text_tv);
            removeIv = (ImageView) convertView.findViewById(R.id.item_list_remove_iv);
        }

        @Override
        public void loadData(String data, int position) {
            indexTv.setText((position + 1) + ". ");
            textEt.setText(data);
            removeIv.setVisibility(showBt ? View.VISIBLE : View.GONE);
            removeIv.setTag(position);
            removeIv.setOnClickListener(listener);
        }
    }
}
