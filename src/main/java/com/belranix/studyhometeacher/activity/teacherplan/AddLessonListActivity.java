/*
 * Edits the lesson titles of a LessonDetailEntity and hands the result back over EventBus.
 * initDate fills the adapter with titles from the "lessonDetailEntity" extra, or with three
 * numbered defaults when there are none. The add icon and each row's remove icon go through
 * onClick, which edits list and passes it to the adapter again. The title bar's save text collects
 * the rows' text into the entity with type 3, posts a LessonDetailEvent and finishes. If there are
 * no titles, it only shows a toast.
 */
package com.belranix.studyhometeacher.activity.teacherplan;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.AddLessonListAdapter;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.event.LessonDetailEvent;
import com.belranix.studyhometeacher.model.LessonDetailEntity;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.view.MyListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加课程列表
 */
public class AddLessonListActivity extends NewBaseActivity implements View.OnClickListener {


    private static final String TAG = "AddLessonListActivity";
    @Bind(R.id.list_item_add_iv)
    ImageView listItemAddIv;
    AddLessonListAdapter addLessonListAdapter;
    @Bind(R.id.list_item_text_et)
    EditText listItemTextEt;
    @Bind(R.id.list_lv)
    MyListView listLv;
    @Bind(R.id.tv_bar_right_bg)
    TextView tvBarRightBg;
    /**
     * Lesson titles shown in the rows, which write typed text into it. Add and remove edit it in
     * place, and save rebuilds it.
     */
    List<String> list;
    /**
     * Entity taken from the extras, or created on save. It is posted back with its type and
     * lessonList set.
     */
    LessonDetailEntity lessonDetailEntity;

    @Override
    protected void initView() {
        initBar();
        insureBar.setTitle(getString(R.string.add_lesson_list_title));
        tvBarRightBg.setVisibility(View.VISIBLE);
        tvBarRightBg.setText(getString(R.string.lesson_edit_save));
        // Save reads each row's EditText back into list.
        // Clearing first keeps entries from doubling.
        tvBarRightBg.setOnClickListener(v -> {
            list.clear();
            // Each child row is cast to a RelativeLayout holding an EditText with id
            // item_list_text_tv, and the text is read in row order.
            int count = listLv.getChildCount();
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    RelativeLayout relativeLayout = (RelativeLayout) listLv.getChildAt(i);
                    EditText etItem = (EditText) relativeLayout.findViewById(R.id.item_list_text_tv);
                    list.add(etItem.getText().toString());
                }
            }
            // An empty result, for example when there are no rows, posts nothing and leaves the
            // screen open.
            if (list != null && list.size() > 0) {
                if (lessonDetailEntity == null) {
                    lessonDetailEntity = new LessonDetailEntity();
                }
                // This screen sets type 3 together with lessonList, while AddLessonTextActivity
                // sets type 1 together with lessonText.
                lessonDetailEntity.type = 3;
                lessonDetailEntity.lessonList = list;
                EventBus.getDefault().post(new LessonDetailEvent(lessonDetailEntity));
                finish();
            } else {
                ToastUtils.showToast("请先添加列表");
            }
        });
        listItemAddIv.setOnClickListener(this);

    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_add_lesson_list;
    }

    @Override
    protected void initDate() {
        super.initDate();
        addLessonListAdapter = new AddLessonListAdapter(this);
        addLessonListAdapter.setOnClickListener(this);
        addLessonListAdapter.setShowBt(true);
        listLv.setAdapter(addLessonListAdapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lessonDetailEntity = bundle.getParcelable("lessonDetailEntity");
            if (lessonDetailEntity != null) {
                // list refers to the entity's own lessonList object, so later edits change the
                // entity's list as well.
                list = lessonDetailEntity.lessonList;
                addLessonListAdapter.setItems(list);
            }
        }
        // A missing or empty list gets three titles numbered from 1, so the screen opens with
        // three rows.
        if (list == null || list.isEmpty()) {
            if (list == null) {
                list = new ArrayList<>();
            }
            for (int i = 0; i < 3; i++) {
                list.add("第" + (i + 1) + "节课");
            }
        }
        addLessonListAdapter.setItems(list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.list_item_add_iv:
                // A new title is numbered from the current size: with three titles, the new one is
                // numbered 4.
                list.add("第" + (list.size() + 1) + "节课");
                addLessonListAdapter.setItems(list);
                break;
            case R.id.item_list_remove_iv:
                // The remove icon carries its row position as an Integer tag. A position at or
                // past the list size is ignored, and the adapter is refreshed in either case.
                int positon = (int) v.getTag();
                if (list != null && positon < list.size()) {
                    list.remove(positon);
                }
                addLessonListAdapter.setItems(list);
                break;
            default:
                break;
        }
    }
}
