package com.belranix.stickheader;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A page of StickHeaderViewPager: inflates the layout given in the "layoutId" argument (a ListView,
 * or a layout holding one) and then lets the subclass fill the list in bindData(). The list gets one
 * empty header row, the place the sticky header keeps above it, so item positions start at 1.
 */
public abstract class StickHeaderListFragment extends Fragment {
    private String title;
    private ListView scrollView;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public ListView getScrollView() {
        return scrollView;
    }

    public abstract void bindData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getArguments().getInt("layoutId"), container, false);
        scrollView = findListView(view);
        View placeholder = new View(getActivity());
        placeholder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        scrollView.addHeaderView(placeholder, null, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindData();
    }

    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findListView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
