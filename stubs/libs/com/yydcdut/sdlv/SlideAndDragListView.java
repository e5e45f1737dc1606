// Stand-in for SlideAndDragListView (com.yydcdut.sdlv 0.6): a DragListView that reports row taps and
// long presses (through ListView's own item listeners) and starts a row drag on a long press. The
// menu has no buttons (the app adds none), so the menu click and delete listeners are kept for a
// menu that never opens.
package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SlideAndDragListView<T> extends DragListView<T> {
    private Menu menu;
    private OnListItemClickListener onListItemClickListener;
    private OnListItemLongClickListener onListItemLongClickListener;
    private OnMenuItemClickListener onMenuItemClickListener;
    private OnItemDeleteListener onItemDeleteListener;

    public SlideAndDragListView(Context context) {
        this(context, null);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener((parent, view, position, id) -> {
            if (onListItemClickListener != null) {
                onListItemClickListener.onListItemClick(view, position);
            }
        });
        setOnItemLongClickListener((parent, view, position, id) -> {
            if (onListItemLongClickListener != null) {
                onListItemLongClickListener.onListItemLongClick(view, position);
            }
            startDrag(position);
            return true;
        });
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        onListItemClickListener = listener;
    }

    public void setOnListItemLongClickListener(OnListItemLongClickListener listener) {
        onListItemLongClickListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        onItemDeleteListener = listener;
    }

    public interface OnListItemClickListener {
        void onListItemClick(View v, int position);
    }

    public interface OnListItemLongClickListener {
        void onListItemLongClick(View view, int position);
    }

    public interface OnMenuItemClickListener {
        /**
         * direction -1 is the right-hand menu; returning 2 deletes the row.
         */
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }
}
