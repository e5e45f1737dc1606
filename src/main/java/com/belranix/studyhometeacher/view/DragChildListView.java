/*
 * A vertical list that makes one numbered row per string. Each time setList is called, it rebuilds
 * every row from the given list. Every row is inflated from an item layout, gets a 1-based index
 * label and the string itself, and is added to this layout in order.
 */
package com.belranix.studyhometeacher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belranix.studyhometeacher.R;

import java.util.List;

public class DragChildListView extends LinearLayout{
    private LayoutInflater mInflater;
    public DragChildListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DragChildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DragChildListView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context pContext) {
        mInflater = LayoutInflater.from(pContext);
    }

    /**
     * All old rows are removed first, so each call replaces the list instead of adding to it. A
     * null list leaves the view empty.
     */
    public void  setList(List<String> list) {
        this.setOrientation(LinearLayout.VERTICAL);
        removeAllViews();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // Because the parent is null, the item's root layout params are dropped, and addView
            // uses this LinearLayout's default params.
            RelativeLayout view = (RelativeLayout) mInflater.inflate(
                    R.layout.new_item_list_lesson_list, null);
            TextView index = (TextView) view
                    .findViewById(R.id.item_list_index_tv);
            TextView content = (TextView) view
                    .findViewById(R.id.item_list_text_tv);
            // The index starts at 1. For example, the third string (i = 2) gets the label "3. ".
            index.setText((i + 1) + ". ");
            content.setText(list.get(i));
            addView(view);
        }
    }

}
