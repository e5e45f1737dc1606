// Stand-in for SlideAndDragListView (com.yydcdut.sdlv 0.6): a ListView whose rows can be dragged
// to a new place once a drag has started (a long press): the listener hears start, each row moved
// over and the drop, and on the drop the item is moved in the data list and the adapter refreshed.
// Positions are the ListView's (header rows included).
package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

public class DragListView<T> extends ListView {
    private OnDragListener onDragListener;
    private List<T> dataList;
    private int dragStart = INVALID_POSITION;
    private int dragCurrent = INVALID_POSITION;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragListener(OnDragListener onDragListener, List<T> dataList) {
        this.onDragListener = onDragListener;
        this.dataList = dataList;
    }

    /**
     * Starts dragging the row at position; returns false when dragging is not set up.
     */
    boolean startDrag(int position) {
        if (onDragListener == null || dataList == null || position < getHeaderViewsCount()) {
            return false;
        }
        dragStart = position;
        dragCurrent = position;
        onDragListener.onDragViewStart(rowAt(position), position);
        return true;
    }

    private View rowAt(int position) {
        return getChildAt(position - getFirstVisiblePosition());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragStart == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            int last = getHeaderViewsCount() + dataList.size() - 1;
            if (position != INVALID_POSITION && position >= getHeaderViewsCount() && position <= last
                    && position != dragCurrent) {
                boolean isUp = position < dragCurrent;
                dragCurrent = position;
                onDragListener.onDragViewMoving(rowAt(position), isUp, position);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int from = dragStart - getHeaderViewsCount();
            int to = dragCurrent - getHeaderViewsCount();
            dragStart = INVALID_POSITION;
            onDragListener.onDragViewDown(rowAt(dragCurrent), dragCurrent);
            if (from != to) {
                dataList.add(to, dataList.remove(from));
                ListAdapter adapter = getAdapter();
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter instanceof BaseAdapter) {
                    ((BaseAdapter) adapter).notifyDataSetChanged();
                }
            }
        }
        return true;
    }

    public interface OnDragListener {
        void onDragViewStart(View view, int position);

        void onDragViewMoving(View view, boolean isUp, int position);

        void onDragViewDown(View view, int position);
    }
}
