package com.belranix.studyhometeacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.base.BaseViewHolder;
import com.belranix.studyhometeacher.base.NBaseAdapter;
import com.belranix.studyhometeacher.utils.MyTextWatcher;

/**
 * Rows of a lesson list block: number, editable text and a remove button. Typed text is written
 * into the list that setItems was given, and remove clicks reach the screen through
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
        int position;

        ViewHolder(View convertView) {
            super(convertView);
            indexTv = (TextView) convertView.findViewById(R.id.item_list_index_tv);
            textEt = (EditText) convertView.findViewById(R.id.item_list_text_tv);
            removeIv = (ImageView) convertView.findViewById(R.id.item_list_remove_iv);
            // Typed text goes into the list at once, so adding or removing a row keeps it.
            textEt.addTextChangedListener(new MyTextWatcher() {
                @Override
                public void afterTextEidte(String s) {
                    if (position < itemList.size()) {
                        itemList.set(position, s);
                    }
                }
            });
        }

        @Override
        public void loadData(String data, int position) {
            this.position = position;
            indexTv.setText((position + 1) + ". ");
            textEt.setText(data);
            removeIv.setVisibility(showBt ? View.VISIBLE : View.GONE);
            removeIv.setTag(position);
            removeIv.setOnClickListener(listener);
        }
    }
}
