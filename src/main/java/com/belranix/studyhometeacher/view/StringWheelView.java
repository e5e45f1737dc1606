/*
 * Draws a list of strings around a selected index and turns vertical drags into index changes.
 * items holds the rows, selected is the index drawn in the middle, and offset shifts all rows
 * during a drag. onTouchEvent updates selected and offset and asks for a redraw, and onDraw paints
 * the rows from those two values. setData and setDefault reset offset to 0, so a drag never
 * continues over new data.
 */
package com.belranix.studyhometeacher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Wheel picker of strings: five rows are shown, the middle one between two lines is the selected
 * item. Dragging turns the wheel; the listener hears selecting while it turns and endSelect when
 * the finger lifts.
 */
public class StringWheelView extends View {

    /**
     * Sets the wanted height: 5 rows of 40dp give 200dp, or 200px at density 1.
     */
    private static final int SHOW_COUNT = 5;

    private final ArrayList<ItemObject> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private final float selectedTextSize;
    private final float normalTextSize;
    /**
     * Index into items; kept between 0 and items.size() - 1, and 0 when the list is empty.
     */
    private int selected;
    /**
     * How far the finger has moved the rows from their resting place, in pixels (down is positive).
     */
    private float offset;
    /**
     * Y of the last touch event, so each move adds only the distance since the previous one.
     */
    private float lastY;
    private OnSelectListener onSelectListener;

    public StringWheelView(Context context) {
        this(context, null);
    }

    public StringWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 40dp in pixels, cut to an int; at density 2 this is 80px.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        normalTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
    }

    /**
     * Replaces the items and selects the first one.
     */
    public void setData(ArrayList<String> data) {
        items.clear();
        if (data != null) {
            for (String text : data) {
                items.add(new ItemObject(text));
            }
        }
        selected = 0;
        offset = 0;
        invalidate();
    }

    /**
     * Selects the item at index without telling the listener.
     */
    public void setDefault(int index) {
        // An index outside the list is ignored and the current selection stays.
        if (index >= 0 && index < items.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    /**
     * The selected item's text, or "" when there are no items.
     */
    public String getSelectedText() {
        return items.isEmpty() ? "" : items.get(selected).itemText;
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses the 5-row height unless the parent's spec limits or fixes it.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * SHOW_COUNT, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        // half is 3, so seven rows are tried: one beyond each visible edge, so a row is already
        // drawn as a drag slides it in.
        int half = SHOW_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = selected + i;
            // Rows before the first item or after the last stay empty, which leaves blank space
            // above item 0 and below the last item.
            if (index < 0 || index >= items.size()) {
                continue;
            }
            textPaint.setTextSize(i == 0 ? selectedTextSize : normalTextSize);
            textPaint.setColor(i == 0 ? 0xFF333333 : 0xFFAAAAAA);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Row i is centred at centerY + i * itemHeight + offset; subtracting the mean of
            // ascent and descent moves the baseline so the text is centred on that point. With
            // itemHeight 40 and offset 10, row 1 is centred 50px below the middle.
            float y = centerY + i * itemHeight + offset - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(items.get(index).itemText, centerX, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag once the wheel has the
                    // finger.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                boolean changed = false;
                // Each half row of drag moves the selection one step. With itemHeight 40 and
                // offset 55, selected drops by one and offset becomes 15. At index 0 the loop
                // stops, and the clamp below holds offset at 20.
                while (offset > itemHeight / 2f && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                    changed = true;
                }
                // The same for an upward drag. With an empty list the bound is -1, so neither loop
                // runs.
                while (offset < -itemHeight / 2f && selected < items.size() - 1) {
                    selected++;
                    offset += itemHeight;
                    changed = true;
                }
                // At either end the rows follow the finger by half a row at most.
                offset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, offset));
                // selecting fires only when the index actually changed during this move, not on
                // every move event.
                if (changed && onSelectListener != null) {
                    onSelectListener.selecting(items.get(selected));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The rows snap back to rest on the selected item, with no animation.
                offset = 0;
                invalidate();
                // endSelect fires on every lift, even when the drag did not change the selection.
                if (onSelectListener != null && !items.isEmpty()) {
                    onSelectListener.endSelect(items.get(selected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public static class ItemObject {
        public String itemText;

        public ItemObject(String itemText) {
            this.itemText = itemText;
        }
    }

    public interface OnSelectListener {
        void endSelect(ItemObject id);

        void selecting(ItemObject id);
    }
}
