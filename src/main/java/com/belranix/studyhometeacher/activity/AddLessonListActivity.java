/*
 * Lets the user edit a list of text lines for a lesson detail and hand it back over EventBus.
 * initDate takes an optional LessonDetailEntity parcel from the intent extras and shows its
 * lessonList through the adapter. The add icon appends the edit box text, and each row's remove
 * button deletes its entry; both are handled in this activity's onClick. The title bar's save
 * button posts the entity with the list, then finishes.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.AddLessonListAdapter;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.event.LessonDetailEvent;
import com.belranix.studyhometeacher.model.LessonDetailEntity;
import com.belranix.studyhometeacher.view.MyListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddLessonListActivity extends NewBaseActivity implements View.OnClickListener {

    @Bind(R.id.list_item_add_iv)
    ImageView listItemAddIv;
    @Bind(R.id.list_item_text_et)
    EditText listItemTextEt;
    @Bind(R.id.list_lv)
    MyListView listLv;
    LessonDetailEntity lessonDetailEntity;
    AddLessonListAdapter addLessonListAdapter;
    List<String> list;

    @Override
    protected void initView() {
        initBar();
        insureBar.setTitle(getString(R.string.add_lesson_list_title));
        insureBar.getRight().setVisibility(View.VISIBLE);
        insureBar.getRight().setText(getString(R.string.lesson_edit_save));
        insureBar.getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving with no entries does nothing: there is no message and the screen stays
                // open.
                if (list != null && list.size() > 0) {
                    if (lessonDetailEntity == null) {
                        lessonDetailEntity = new LessonDetailEntity();
                    }
                    // The type becomes 3 for list content, while the text editor uses 1. A new
                    // entity is created when none came in with the intent.
                    lessonDetailEntity.type = 3;
                    lessonDetailEntity.lessonList = list;
                    EventBus.getDefault().post(new LessonDetailEvent(lessonDetailEntity));
                    finish();
                }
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
        // The adapter sends its row button clicks to this activity, which is why onClick also
        // handles item_list_remove_iv.
        addLessonListAdapter.setOnClickListener(this);
        addLessonListAdapter.setShowBt(true);
        listLv.setAdapter(addLessonListAdapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            lessonDetailEntity = bundle.getParcelable("lessonDetailEntity");
            if (lessonDetailEntity != null) {
                // list refers to the same object as the entity's lessonList, so adds and removes
                // change that list directly. If lessonList is null, list stays null until the
                // first add creates one.
                list = lessonDetailEntity.lessonList;
                addLessonListAdapter.setItems(list);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.list_item_add_iv:
                String listStr = listItemTextEt.getText().toString();
                if (!TextUtils.isEmpty(listStr)) {
                    // A new list is created lazily when there were no extras, no entity, or a null
                    // lessonList.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Duplicate entries are allowed; only empty text is rejected.
                    list.add(listStr);
                    addLessonListAdapter.setItems(list);
                    listItemTextEt.setText("");
                }
                break;
            case R.id.item_list_remove_iv:
                // The tag holds the row index as an Integer; removing tag 1 from [a, b, c] leaves
                // [a, c].
                int position = (int) v.getTag();
                list.remove(position);
                addLessonListAdapter.setItems(list);
                break;
        }
    }
}
