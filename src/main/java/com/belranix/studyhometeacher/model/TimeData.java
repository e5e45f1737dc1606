/*
 * Flattens one titled group of ClassData items into list positions. Position 0 is the title, and
 * positions 1 through mList.size() are the items in the order they were added. That is why size()
 * adds one.
 */
package com.belranix.studyhometeacher.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间安排列表数据
 */
public class TimeData {
    private List<ClassData> mList;//条目数据
    private String title;//内部标题

    public TimeData(String itemTitle) {
        this.title = itemTitle;
        mList = new ArrayList<>();
    }

    public void addItem(ClassData cls) {
        mList.add(cls);
    }

    /**
     * With two items, getItem(0) returns the title, getItem(2) returns the second item, and
     * getItem(3) throws IndexOutOfBoundsException.
     */
    public Object getItem(int position) {
        return position == 0 ? title : mList.get(position - 1);
    }

    /**
     * Returns the title for any position below size(), not only position 0, and returns null from
     * size() upward.
     */
    public String getItemTitle(int position) {
        if (position < size()) {
            return title;
        }
        return null;
    }

    public int size() {
        return mList.size() + 1;
    }
}
