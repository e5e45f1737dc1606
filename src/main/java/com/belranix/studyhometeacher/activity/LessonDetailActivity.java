/*
 * Edits an ordered list of lesson detail entries (titles, text, pictures and tables) shown in a
 * list that supports sliding and dragging. The add buttons and each row's edit button open other
 * screens or the photo dialog. Results come back through the LessonDetailEvent handler or through
 * the photo and upload callbacks, and both routes end in notifyDate, which replaces or appends the
 * entry in the shared list and refreshes the adapter. Row delete and move-down buttons change the
 * same list directly. Leaving posts the list in an AddLessonDetailEvent, and saving refuses an
 * empty list.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.LessonDetailAdapter;
import com.belranix.studyhometeacher.base.BaseTakePhoneActivity;
import com.belranix.studyhometeacher.event.AddLessonDetailEvent;
import com.belranix.studyhometeacher.event.LessonDetailEvent;
import com.belranix.studyhometeacher.model.LessonDetailEntity;
import com.belranix.studyhometeacher.request.util.UploadUtils;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.TakePhoneUtils;
import com.belranix.studyhometeacher.view.TakePhoneDialog;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.yydcdut.sdlv.DragListView;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.SlideAndDragListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情 主要处理课程图文详情的编辑 添加了滑动删除 滑动效果的menu 向上下拖放item 效果
 */
public class LessonDetailActivity extends BaseTakePhoneActivity implements DragListView.OnDragListener, SlideAndDragListView.OnListItemClickListener, SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnItemDeleteListener, SlideAndDragListView.OnListItemLongClickListener, TakePhoneDialog.OnSelectTakePhoneWay, View.OnClickListener, UploadUtils.UploadCallBack {

    @Bind(R.id.lesson_detail_lv)
    SlideAndDragListView<LessonDetailEntity> lessonDetailLv;
    @Bind(R.id.lesson_title_iv)
    ImageView lessonTitleIv;
    @Bind(R.id.lesson_text_iv)
    ImageView lessonTextIv;
    @Bind(R.id.lesson_pic_iv)
    ImageView lessonPicIv;
    @Bind(R.id.lesson_list_iv)
    ImageView lessonListIv;
    @Bind(R.id.lesson_empty_iv)
    ImageView lessonEmptyIv;
    /**
     * Shared with the adapter and the drag listener. It can be null when the extras lack the key,
     * so the save button and notifyDate check for null.
     */
    ArrayList<LessonDetailEntity> list;
    TakePhoneDialog takePhoneDialog;
    /**
     * The picture entry waiting for an upload: null means the uploaded picture becomes a new
     * entry, while a set value has its picture replaced in place.
     */
    LessonDetailEntity lessonDetailEntity;
    private LessonDetailAdapter lessonDetailAdapter;
    private Menu mMenu;
    /**
     * Row whose operation bar was toggled last, so clicking a different row can hide it.
     */
    LessonDetailAdapter.ViewHolder lastViewHolder;
    /**
     * Holder of the row being dragged, kept so its start marker can be hidden on drop.
     */
    LessonDetailAdapter.ViewHolder viewHolder;
    /**
     * Row currently showing the 2dp drop line, or null when no line is shown.
     */
    LessonDetailAdapter.ViewHolder moveViewHolder;
    /**
     * List position where the current drag began, compared with each hover position to choose the
     * line's side.
     */
    int startPosition;


    @Override
    protected void initView() {
        initBar();
        insureBar.setTitle(getString(R.string.add_lesson_detail_title));
        // The right-hand bar button acts as save. The back button and the system back key both go
        // through back(), which posts the list without the empty check that save has.
        insureBar.getRight().setVisibility(View.VISIBLE);
        insureBar.getRight().setText(getString(R.string.lesson_edit_save));
        insureBar.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        insureBar.getRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving needs at least one entry; both null and empty show a toast and keep the
                // screen open.
                if (list == null || list.isEmpty()) {
                    ToastUtils.showToast("请添加图文详情");
                } else {
                    EventBus.getDefault().post(new AddLessonDetailEvent(list));
                    LessonDetailActivity.this.finish();
                }
            }
        });

        initMenu();
        takePhoneDialog = new TakePhoneDialog(this);
        // initDate passes items to this adapter, so it must run after this line.
        lessonDetailAdapter = new LessonDetailAdapter(this);
        lessonDetailAdapter.setOnClickListener(this);
        lessonDetailLv.setMenu(mMenu);
        lessonDetailLv.setAdapter(lessonDetailAdapter);
        lessonDetailLv.setOnDragListener(this, list);
        lessonDetailLv.setOnListItemLongClickListener(this);
        lessonDetailLv.setOnListItemClickListener(this);
        lessonDetailLv.setOnMenuItemClickListener(this);
        lessonDetailLv.setOnItemDeleteListener(this);
        // The empty-state image is shown while the adapter has no rows.
        lessonDetailLv.setEmptyView(lessonEmptyIv);
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_lesson_detail;
    }

    @Override
    protected void initDate() {
        super.initDate();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getParcelableArrayList returns null when the key is missing, leaving list null and
            // giving the adapter null items.
            list = bundle.getParcelableArrayList("lessonDetailEntityList");
            lessonDetailAdapter.setItems(list);
        } else {
            // Without extras the screen starts with an empty list, and the adapter is not given
            // items until notifyDate runs.
            list = new ArrayList<>();
        }
    }


    /**
     * init the menu items 初始化 删除menu
     */
    public void initMenu() {
        mMenu = new Menu(true, true);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    public void back() {
        // The list is posted as it stands, even when it is empty or null.
        EventBus.getDefault().post(new AddLessonDetailEvent(list));
        finish();
    }


    @Override
    @OnClick({R.id.lesson_title_iv, R.id.lesson_text_iv, R.id.lesson_pic_iv, R.id.lesson_list_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lesson_title_iv:
                //添加标题
                Intent intent = new Intent(this, TitleFontSizeSelectActivity.class);
                startActivity(intent);
                break;
            case R.id.lesson_text_iv:
                //添加文本
                intent = new Intent(this, AddLessonTextActivity.class);
                startActivity(intent);
                break;
            case R.id.lesson_pic_iv: //添加图片
                // Clearing the pending entry makes uploadSucess append a new picture instead of
                // replacing one.
                lessonDetailEntity = null;
                takePhoneDialog.showTakePhoneDialog(this);
                break;
            case R.id.lesson_list_iv: //添加表格
                intent = new Intent(this, AddLessonListActivity.class);
                startActivity(intent);
                break;
            case R.id.item_edit_bt:  //编辑
                // The row's operation bar is the button's parent and is hidden before the action
                // runs.
                LinearLayout linearLayout = (LinearLayout) v.getParent();
                linearLayout.setVisibility(View.GONE);
                // The type codes, per the branch comments, are 1 text, 2 picture, 3 table and 4
                // title. Any other value only hides the bar.
                LessonDetailEntity lessonDetailEntity = (LessonDetailEntity) v.getTag();
                if (lessonDetailEntity.type == 1) { //文本
                    lessonDetailEntity.isEdit = true;
                    intent = new Intent(this, AddLessonTextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("lessonDetailEntity", lessonDetailEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (lessonDetailEntity.type == 2) { //图片
                    lessonDetailEntity.isEdit = true;
                    // The edited picture entry is kept so that the upload result replaces its
                    // picture. isEdit makes notifyDate put it back at its own position.
                    this.lessonDetailEntity = lessonDetailEntity;
                    takePhoneDialog.showTakePhoneDialog(this);
                } else if (lessonDetailEntity.type == 3) { //列表
                    lessonDetailEntity.isEdit = true;
                    intent = new Intent(this, AddLessonListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("lessonDetailEntity", lessonDetailEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (lessonDetailEntity.type == 4) { //标题
                    lessonDetailEntity.isEdit = true;
                    intent = new Intent(this, TitleFontSizeSelectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("lessonDetailEntity", lessonDetailEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.item_delete_bt:
                // The tag is treated as a list-view position that counts headers, so the header
                // count is subtracted. For example, with one header a tag of 3 removes index 2.
                int position = (int) v.getTag();
                LinearLayout linearLayout_delete = (LinearLayout) v.getParent();
                linearLayout_delete.setVisibility(View.GONE);
                list.remove(position - lessonDetailLv.getHeaderViewsCount());
                lessonDetailAdapter.notifyDataSetChanged();
                break;
            case R.id.item_down_bt:
                // Swaps the entry with the one below it. In a three-entry list, tag 1 swaps
                // indexes 1 and 2, while tag 2 (the last entry) changes nothing.
                position = (int) v.getTag();
                linearLayout = (LinearLayout) v.getParent();
                linearLayout.setVisibility(View.GONE);
                if (position < list.size()) {
                    LessonDetailEntity entity = list.get(position);
                    if (position + 1 < list.size()) {
                        list.set(position, list.get(position + 1));
                        list.set(position + 1, entity);
                        lessonDetailAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }


    @Override
    public void onItemDelete(View view, int position) {
        // The same header adjustment as the row delete button is applied before removing.
        list.remove(position - lessonDetailLv.getHeaderViewsCount());
        lessonDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onListItemClick(View v, int position) {
        // Toggles the clicked row's operation bar between shown and hidden, then hides the bar of
        // the previously clicked row if that was a different row.
        LessonDetailAdapter.ViewHolder viewHolder = (LessonDetailAdapter.ViewHolder) v.getTag();
        if (viewHolder.operateLl.getVisibility() == View.GONE) {
            viewHolder.operateLl.setVisibility(View.VISIBLE);
        } else if (viewHolder.operateLl.getVisibility() == View.VISIBLE) {
            viewHolder.operateLl.setVisibility(View.GONE);
        }
        if (lastViewHolder != null && lastViewHolder != viewHolder) {
            lastViewHolder.operateLl.setVisibility(View.GONE);
        }
        lastViewHolder = viewHolder;
    }

    @Override
    public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
        switch (direction) {
            case -1:
                switch (buttonPosition) {
                    case 0:
                        return 2;
                    default:
                        return 0;
                }
            default:
                return 0;
        }
    }

    @Override
    public void onListItemLongClick(View view, int position) {

    }

    /**
     * 添加详情
     */
    public void onEventMainThread(LessonDetailEvent event) {
        // Entries come back here from the title, text and table screens, and a null entry is
        // ignored. The method name makes the event bus deliver the event on the main thread.
        if (event.lessonDetailEntity != null) {
            LessonDetailEntity lessonDetailEntity = event.lessonDetailEntity;
            notifyDate(lessonDetailEntity);
        }
    }

    @Override
    public void onPickFromCapture() {
        TakePhoneUtils.getInstance().onPickFromCapture(getTakePhoto());
    }

    @Override
    public void onPickFromGallery() {
        TakePhoneUtils.getInstance().onPickFromGallery(getTakePhoto());
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the compressed path of the first image is uploaded. The activity serves as both
        // context and upload callback.
        List<TImage> images = result.getImages();
        if (images != null && !images.isEmpty()) {
            String path = images.get(0).getCompressPath();
            List<String> list = new ArrayList<>();
            list.add(path);
            UploadUtils.getInstance().uploadFiles(this, list, this);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);

    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void uploadSucess(List<String> urls) {
        // An empty url list changes nothing. Otherwise the first url is appended to Config.url to
        // make the picture address, and the entry is typed 2 (picture).
        if (urls.size() > 0) {
            if (lessonDetailEntity == null)
                lessonDetailEntity = new LessonDetailEntity();
            lessonDetailEntity.type = 2;
            lessonDetailEntity.lessonPic = Config.url + urls.get(0);
            notifyDate(lessonDetailEntity);
        }
    }

    @Override
    public void uploadFailure(String failMsg) {
        ToastUtils.showToast(failMsg);
    }


    private void notifyDate(LessonDetailEntity lessonDetailEntity) {
        if (list == null) { //为空创建
            list = new ArrayList<>();
        }
        //如果是编辑 替换这个
        if (lessonDetailEntity.isEdit && lessonDetailEntity.position < list.size()) {
            // An edited entry whose position is inside the list replaces the entry there. For a
            // list of 3, an edited entry with position 1 replaces index 1, while one with position
            // 5 is appended as index 3.
            list.set(lessonDetailEntity.position, lessonDetailEntity);
        } else { //新添加
            list.add(lessonDetailEntity);
        }
        // Items and the drag listener are set again because list may have just been created above,
        // and both must point at the current object.
        lessonDetailAdapter.setItems(list);
        lessonDetailLv.setOnDragListener(this, list);
    }

    /**
     * 开始拖动时 显示被拖动item 的标记并记录起始位置
     */
    @Override
    public void onDragViewStart(View view, int position) {
        // The holder is null when the row view has no tag; the start marker is then skipped, but
        // the start position is still recorded.
        viewHolder = (LessonDetailAdapter.ViewHolder) view.getTag();
        if (viewHolder != null) {
            viewHolder.dragStartView.setVisibility(View.VISIBLE);
        }
        startPosition = position;
    }

    /**
     * 在上下移动的过程中动态显示view 的变化 用来确定移动方向
     * moveViewHolder 用来存储最后设置红线的View
     */
    @Override
    public void onDragViewMoving(View view, boolean isUp, int position) {

        // Hovering back over the start row hides the drop line and forgets its row.
        if (position != startPosition) {
            LessonDetailAdapter.ViewHolder holder = (LessonDetailAdapter.ViewHolder) view.getTag();
            // The line is rebuilt only when the hovered row changes: the old row's line is hidden
            // first, so only the newest row shows one.
            if (moveViewHolder != holder) {
                if (moveViewHolder != null) {
                    moveViewHolder.dragMovingView.setVisibility(View.GONE);
                }
                RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                relParams.height = DensityUtil.dip2px(this, 2.0F);
                // The line sits on the row's top edge when moving up and on its bottom edge when
                // moving down. For example, a drag starting at 2 and hovering over 0 marks the top
                // of row 0.
                if (position < startPosition) {
                    relParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else if (position > startPosition) {
                    relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                holder.dragMovingView.setLayoutParams(relParams);
                holder.dragMovingView.setVisibility(View.VISIBLE);
                moveViewHolder = holder;
            }
        } else {
            if (moveViewHolder != null) {
                moveViewHolder.dragMovingView.setVisibility(View.GONE);
                moveViewHolder = null;
            }
        }
    }

    /**
     * 当手指离开屏幕后 讲红线隐藏
     */
    @Override
    public void onDragViewDown(View view, int position) {
        // Drop hides both the start marker and the drop line, and clears the line's row so the
        // next drag starts fresh.
        if (viewHolder != null) {
            viewHolder.dragStartView.setVisibility(View.GONE);
        }
        if (moveViewHolder != null) {
            moveViewHolder.dragMovingView.setVisibility(View.GONE);
            moveViewHolder = null;
        }
    }


}
