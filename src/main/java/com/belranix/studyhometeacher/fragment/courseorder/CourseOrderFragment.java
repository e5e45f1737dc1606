/*
 * Shows a paged list of course orders filtered by the type and id read from the fragment
 * arguments. A page counter starts at 1 with 10 items per page. Pull-to-refresh and the refresh
 * event reset it to 1, load-more raises it, and prepareData then asks the request helper for that
 * page. Page 1 results replace the adapter's list or show the empty text, later pages are
 * appended, and a failed request undoes the page increase.
 */
package com.belranix.studyhometeacher.fragment.courseorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.doorteaching.CourseOrderItemAdapter;
import com.belranix.studyhometeacher.base.NewBaseFragment;
import com.belranix.studyhometeacher.entity.CourseOrderItemEntity;
import com.belranix.studyhometeacher.event.RefresnCourseOrderEvent;
import com.belranix.studyhometeacher.request.callback.RequestInterface;
import com.belranix.studyhometeacher.request.util.NewDoorCourseUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.example.xrecyclerview.XRecyclerView;

import java.util.List;

public class CourseOrderFragment extends NewBaseFragment {
    @Bind(R.id.xrlistview)
    XRecyclerView xrlistview;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    private String type, cId;
    /**
     * page is the 1-based page to request next; count is the page size sent with every request.
     */
    private int page, count;
    CourseOrderItemAdapter courseOrderItemAdapter;

    public static CourseOrderFragment newInstance(String type, String cId) {
        CourseOrderFragment fragment = new CourseOrderFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("cId", cId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            type = getArguments().getString("type");
            cId = getArguments().getString("cId");
        }
        page = 1;
        count = 10;
    }

    public void onEventMainThread(RefresnCourseOrderEvent event) {
        page = 1;
        prepareData();
    }

    @Override
    public void initView() {
        xrlistview.setLayoutManager(new LinearLayoutManager(activity));
        // type is handed to the adapter here, so initData must already have read it from the
        // arguments, or the adapter gets null.
        courseOrderItemAdapter = new CourseOrderItemAdapter(activity, type);
        xrlistview.setAdapter(courseOrderItemAdapter);
        xrlistview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                prepareData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; onErrorListener lowers it again if the
                // load fails.
                page++;
                prepareData();
            }
        });
    }

    @Override
    protected void prepareData() {
        NewDoorCourseUtil.getInstance().queryCourseOrderList(cId, type, page, count, new RequestInterface(activity) {
            @Override
            public void onSuccessfullyListener(String result) {
                List<CourseOrderItemEntity> courseOrderItemEntities = JSONObject.parseArray(result, CourseOrderItemEntity.class);
                // Runs on every success, so the pull or load indicator stops even when nothing on
                // screen changes.
                xrlistview.refreshComplete();
                // The field page is read when the response arrives, so a reset to page 1 during a
                // pending load-more makes that result replace the list instead of appending.
                if (page == 1) {
                    if (courseOrderItemEntities == null || courseOrderItemEntities.size() == 0) {
                        showEmpty();
                    } else {
                        hindEmpty();
                        courseOrderItemAdapter.setList(courseOrderItemEntities);
                    }
                } else {
                    if (courseOrderItemEntities == null || courseOrderItemEntities.size() == 0) {
                        // An empty later page tells the list that no more pages follow.
                        xrlistview.noMoreLoading();
                    } else {
                        courseOrderItemAdapter.addList(courseOrderItemEntities);
                    }
                }

            }

            @Override
            public void onErrorListener(String error) {
                ToastUtils.showToast(error);
                xrlistview.refreshComplete();
                // Example: a load-more for page 3 that fails sets page back to 2, so the next
                // load-more asks for page 3 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void hindEmpty() {
        xrlistview.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
    }

    private void showEmpty() {
        xrlistview.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_course_order, container, false);
        return view;
    }
}
