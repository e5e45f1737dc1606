/*
 * Screen for managing custom tags held in a local store behind RealmHelper. initView wires the
 * buttons and can wipe the store. prepareData reloads the list from the store into the adapter.
 * checkEmpty validates the typed tag and sends it to the server through TagUtil, and once the
 * server answers it stores the tag locally and reloads the list.
 */
package com.belranix.studyhometeacher.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.AddTagsAdapter;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.event.DeleteEvent;
import com.belranix.studyhometeacher.event.RefreshTags;
import com.belranix.studyhometeacher.request.callback.RequestInterface;
import com.belranix.studyhometeacher.request.util.TagUtil;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.db.RealmHelper;
import com.belranix.studyhometeacher.utils.db.TagsBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:添加标签管理
 */
public class AddTagsActivity extends NewBaseActivity {


    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.et_tag)
    EditText etTag;
    @Bind(R.id.add_image)
    ImageView addImage;
    @Bind(R.id.lv_tags)
    ListView lvTags;
    @Bind(R.id.bar_more)
    TextView barMore;
    private List<TagsBean> tagsList;
    AddTagsAdapter adapter;
    private RealmHelper realmHelper;

    @Override
    public int initLoadResId() {
        return R.layout.activity_add_tags;
    }

    @Override
    protected void initView() {
        realmHelper = RealmHelper.getInstance();
        // Only a flag extra of 1 clears the store through deleteAllRecord; a missing extra reads
        // as 0 and leaves the store alone.
        int flag = getIntent().getIntExtra("flag", 0);
        if (flag == 1) {
            realmHelper.deleteAllRecord();
        }
        barMore.setText("保存");
        barMore.setVisibility(View.VISIBLE);
        // tagsList must be created here because prepareData calls clear() on it first and would
        // throw on null if it ran before initView.
        tagsList = new ArrayList<>();
        barTitle.setText("自定义标签");
        adapter = new AddTagsAdapter(this);
        lvTags.setAdapter(adapter);
        goBack.setOnClickListener(view -> backPre());
        addImage.setOnClickListener(view -> checkEmpty());
        // Save, back and the back key do the same thing. Each tag is already stored when it is
        // added, so leaving only has to post RefreshTags so other screens reload.
        barMore.setOnClickListener(view -> backPre());
    }

    @Override
    public void onBackPressed() {
        backPre();
    }

    private void backPre() {
        EventBus.getDefault().post(new RefreshTags());
        finish();
    }

    @Override
    protected void prepareData() {
        super.prepareData();
        // clear() empties the old list object before the field is pointed at the fresh list from
        // getTagsList; the adapter then gets the new list and is told to redraw.
        tagsList.clear();
        tagsList = realmHelper.getTagsList();
        adapter.setItems(tagsList);
        adapter.notifyDataSetChanged();
    }

    //收到删除事件后重新加载标签列表
    public void onEventMainThread(DeleteEvent event) {
        prepareData();
    }

    /**
     * Checks run in order and stop at the first failure: empty input, more than six characters,
     * then a name already in the store. Only a new name reaches the server, so a two-character tag
     * passes while a seven-character one is rejected before any lookup.
     */
    private void checkEmpty() {
        String tagDes = etTag.getText().toString();
        if (StringUtil.isEmpty(tagDes)) {
            ToastUtils.showToast(this, "请先输入要添加的标签");
            return;
        }
        if (tagDes.length() > 6) {
            ToastUtils.showToast(this, "请确认标签在6个字以内");
            return;
        }

        // A duplicate clears the field and puts the cursor back so another name can be typed.
        if (realmHelper.queryTagname(tagDes)) {
            ToastUtils.showToast(this, "这个标签已经添加,请重新输入");
            etTag.setText("");
            etTag.requestFocus();
        } else {
            //添加标签
            TagUtil.getInstance().addTags(tagDes, new RequestInterface(this) {
                @Override
                public void onSuccessfullyListener(String msg) {
                    // The server's success message becomes the tag id, and the time is the current
                    // epoch milliseconds as text.
                    TagsBean bean = new TagsBean();
                    bean.realmSet$id(msg);
                    // The name is the tagDes that was checked and sent, not the current input.
                    bean.realmSet$name(tagDes);
                    bean.realmSet$time(String.valueOf(System.currentTimeMillis()));
                    realmHelper.insertTag(bean, 10);
                    etTag.setText("");
                    etTag.requestFocus();
                    // Reloading from the store shows the new tag; on error only a toast appears
                    // and the typed text stays in the field.
                    prepareData();
                }

                @Override
                public void onErrorListener(String msg) {
                    ToastUtils.showToast(msg);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden only when some view still has focus, because the window token
        // comes from that view.
        hideSoftInput();
    }

    private void hideSoftInput() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
