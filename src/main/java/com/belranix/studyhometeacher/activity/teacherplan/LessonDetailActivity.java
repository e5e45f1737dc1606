/*
 * Edits an ordered list of lesson description blocks for a course, where each block is text,
 * title, picture or bullet list, and then posts the whole list to the server. initDate reads the
 * list and course id from the intent and hands the same ArrayList to the adapter and to the drag
 * listener, so taps, deletes and drags all change that one list in place. New or edited blocks
 * come back through onEventMainThread or through photo capture and upload, and notifyDate merges
 * each one into the list. Saving runs checkVeryData and then postAllData. initDate uses
 * lessonDetailAdapter, which initView creates, so initView must run first.
 */
package com.belranix.studyhometeacher.activity.teacherplan;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.TitleFontSizeSelectActivity;
import com.belranix.studyhometeacher.activity.doorteaching.AddLessonPlanSucessActivity;
import com.belranix.studyhometeacher.adapter.LessonDetailAdapter;
import com.belranix.studyhometeacher.base.BaseTakePhoneActivity;
import com.belranix.studyhometeacher.event.FinishCourseDesEvnet;
import com.belranix.studyhometeacher.event.LessonDetailEvent;
import com.belranix.studyhometeacher.event.RefreshMyDynameicEvent;
import com.belranix.studyhometeacher.model.LessonDetailEntity;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.DynamicUtil;
import com.belranix.studyhometeacher.request.util.UploadUtils;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.belranix.studyhometeacher.utils.TakePhoneUtils;
import com.belranix.studyhometeacher.view.TakePhoneDialog;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.yydcdut.sdlv.DragListView;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.SlideAndDragListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程描述编辑页
 */
public class LessonDetailActivity extends BaseTakePhoneActivity implements DragListView.OnDragListener,
        SlideAndDragListView.OnListItemClickListener, SlideAndDragListView.OnMenuItemClickListener,
        SlideAndDragListView.OnItemDeleteListener, SlideAndDragListView.OnListItemLongClickListener, TakePhoneDialog.OnSelectTakePhoneWay, View.OnClickListener, UploadUtils.UploadCallBack {

    @Bind(R.id.lesson_detail_lv)
    SlideAndDragListView<LessonDetailEntity> lessonDetailLv;//课程详情列表
    @Bind(R.id.lesson_empty_iv)
    ImageView lessonEmptyIv;//课程详情默认图
    @Bind(R.id.image_add)
    ImageView imageAdd;//课程详情添加
    @Bind(R.id.tv_look)
    TextView tvLook;//课程详情预览
    @Bind(R.id.tv_save)
    TextView tvSave;//课程详情保存
    @Bind(R.id.bar_right_image)
    ImageView barRightImage;//标题栏重置按钮
    @Bind(R.id.bar_lay)
    RelativeLayout barLay;//标题栏

    /**
     * Created in initView and given this activity as the callback, so capture and gallery choices
     * return to onPickFromCapture and onPickFromGallery.
     */
    TakePhoneDialog takePhoneDialog;
    private LessonDetailAdapter lessonDetailAdapter;

    /**
     * The row where the current drag started; onDragViewDown hides its dragStartView.
     */
    LessonDetailAdapter.ViewHolder viewHolder;//长按holder
    /**
     * The row that currently shows the 2dp insertion line during a drag, or null while the pointer
     * is back over the start row.
     */
    LessonDetailAdapter.ViewHolder moveViewHolder;
    /**
     * Position where the current drag began; onDragViewMoving compares against it to choose the
     * line's edge.
     */
    int startPosition;
    /**
     * The row whose operate bar was toggled last, so opening another row can close this one and
     * leave only one bar open.
     */
    LessonDetailAdapter.ViewHolder lastViewHolder;

    private Menu mMenu;
    private PopupWindow clearLessonPopWindow;

    /**
     * This list is shared with the adapter and the drag listener. It is null when extras exist but
     * lack the list key, which is why the preview, save and notifyDate paths check for null.
     */
    ArrayList<LessonDetailEntity> list;//数据集合
    private AlertDialog dlg;//弹出框
    /**
     * The entity the next uploaded picture goes into; null means uploadSucess creates a new block
     * and appends it.
     */
    LessonDetailEntity lessonDetailEntity;

    /**
     * Uses HTML line breaks because showdialog renders the message through Html.fromHtml.
     */
    String backTipMessage="课程介绍还没有保存<br>返回的话会丢失您编辑的内容<br>确定返回吗?";
    private String courseId;//课程id


    @Override
    protected void initView() {
        initBar();
        insureBar.setTitle(getString(R.string.add_lesson_detail_title));
        insureBar.getCheckBox().setVisibility(View.GONE);
        insureBar.getBack().setOnClickListener(view -> back());
        barRightImage.setVisibility(View.VISIBLE);
        // The pop-up is anchored 40dp and 60dp in from the top-right corner, and the window is
        // dimmed to half alpha until the dismiss listener set in showClearPop restores it.
        barRightImage.setOnClickListener(view -> {
            if(clearLessonPopWindow!=null){
                clearLessonPopWindow.showAtLocation(barRightImage, Gravity.TOP | Gravity.RIGHT, DensityUtil.dip2px(this,40), DensityUtil.dip2px(this,60));
                setBackgroundAlpha(0.5f);
            }
        });
        // Must come before setMenu and before the reset button is tapped, because mMenu and
        // clearLessonPopWindow are created here.
        initMenu();
        showClearPop();
        takePhoneDialog=new TakePhoneDialog(this);
        lessonDetailAdapter=new LessonDetailAdapter(this);
        lessonDetailAdapter.setOnClickListener(this);
        lessonDetailLv.setMenu(mMenu);
        lessonDetailLv.setAdapter(lessonDetailAdapter);
        lessonDetailLv.setOnListItemLongClickListener(this);
        lessonDetailLv.setOnListItemClickListener(this);
        lessonDetailLv.setOnMenuItemClickListener(this);
        lessonDetailLv.setOnItemDeleteListener(this);
        lessonDetailLv.setEmptyView(lessonEmptyIv);

        imageAdd.setOnClickListener(view -> showDialog());


        // Preview is skipped for an empty or null list; otherwise it gets the same list and the
        // course id.
        tvLook.setOnClickListener(view -> {
            if(list!=null&&!list.isEmpty()){
                Intent intent=new Intent(this, PreviewLessonPlanActivity.class);
                Bundle bundle=new Bundle();
                bundle.putParcelableArrayList("lessonDetailEntityList",list);
                bundle.putString("cId",courseId);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
        // Save runs only with at least one block, going through checkVeryData's limits before
        // postAllData.
        tvSave.setOnClickListener(view -> {
            if(list!=null&&!list.isEmpty()){
                checkVeryData();
            }else{
                ToastUtils.showToast("请添加图文详情");
            }
        });

    }

    /**
     * 展示重置按钮点击的弹出框
     */
    private void showClearPop() {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.pop_clear_lessons, null);
        clearLessonPopWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tvClearReset = (TextView) contentView.findViewById(R.id.tv_clear_reset);

        clearLessonPopWindow.setFocusable(true);
        clearLessonPopWindow.setTouchable(true);
        // A non-null background together with setOutsideTouchable lets a tap outside the pop-up
        // dismiss it.
        clearLessonPopWindow.setBackgroundDrawable(new BitmapDrawable());
        clearLessonPopWindow.setOutsideTouchable(true);
        // Reset reopens CourseDescriptionActivity with only the course id and finishes this
        // screen, so the edited list is dropped without the back confirmation.
        tvClearReset.setOnClickListener(view -> {
            clearLessonPopWindow.dismiss();
            Bundle bundle=new Bundle();
            bundle.putString("cId",courseId);
            IntentUtils.startNewIntentBundle(this,bundle,CourseDescriptionActivity.class);
            finish();

        });
        clearLessonPopWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha)
    {
        // Alpha applies to the whole activity window, so 0.5 dims everything behind the pop-up.
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void showDialog() {
        // setContentView is called after show(), so the custom layout replaces the dialog's built
        // content once its window exists.
        dlg = new AlertDialog.Builder(this,R.style.OldDialogStyle).create();
        dlg.show();
        Window window = dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        window.setContentView(R.layout.dialog_select_lesson_add_type);
        window.setGravity(Gravity.BOTTOM);
        final WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // Stretches the bottom-anchored dialog to the full display width.
        lp.width = display.getWidth();
        dlg.getWindow().setAttributes(lp);
        TextView tvText = (TextView) window.findViewById(R.id.tv_editor_text);
        TextView tvHeader = (TextView) window.findViewById(R.id.tv_editor_header);
        TextView tvPic = (TextView) window.findViewById(R.id.tv_editor_pic);
        TextView tvList = (TextView) window.findViewById(R.id.tv_edtior_list);
        TextView tvCancel = (TextView) window.findViewById(R.id.tv_editor_cancel);


        // The text, title and list editors are started without extras, unlike the edit path in
        // onClick, so they open with no existing entity.
        tvText.setOnClickListener(view -> {
            IntentUtils.startIntent(this, AddLessonTextActivity.class);
            dlg.cancel();

        });
        tvHeader.setOnClickListener(view -> {
            IntentUtils.startIntent(this, TitleFontSizeSelectActivity.class);
            dlg.cancel();

        });
        tvPic.setOnClickListener(view -> {
            // Clearing the target makes the upload that follows add a new picture block instead of
            // replacing one.
            lessonDetailEntity=null;
            takePhoneDialog.showTakePhoneDialog(this);
            dlg.cancel();

        });
        tvList.setOnClickListener(view -> {
            IntentUtils.startIntent(this, AddLessonListActivity.class);
            dlg.cancel();
        });
        tvCancel.setOnClickListener(view -> {
            dlg.cancel();
        });

    }

    /**
     * 校验数据是否超出限制
     */
    private void checkVeryData() {
        // Text from types 1, 4 and 3 is concatenated to count characters, and type 2 picture URLs
        // are collected to count images; other types are ignored.
        StringBuilder textSb = new StringBuilder();
        List<String> allPic=new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            LessonDetailEntity lessonDetailEntity = list.get(i);
            switch (lessonDetailEntity.type) {
                case 1:
                    String text=lessonDetailEntity.lessonText;
                    textSb.append(text);
                    break;
                case 4:
                    String title=lessonDetailEntity.lessonTitle;
                    textSb.append(title);
                    break;
                case 2:
                    String pic=lessonDetailEntity.lessonPic;
                    allPic.add(pic);
                    break;
                case 3:
                    List<String> lessonList = lessonDetailEntity.lessonList;
                    if (lessonList != null && lessonList.size() > 0) {
                        for (int i1 = 0; i1 < lessonList.size(); i1++) {
                            String s = lessonList.get(i1);
                            textSb.append(s);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
        // Example: a 3000-character text plus list items totalling 2500 gives 5500 > 5000, so the
        // toast shows and nothing is posted. The text check wins even when there are also more
        // than 32 pictures.
        if (textSb != null && textSb.length() > 5000) {
            //校验文字
                ToastUtils.showToast("最多输入5000个字");
        }else if(allPic!=null&&allPic.size()>32){
            ToastUtils.showToast("最多上传32张图片");
        } else {
            postAllData();
        }
    }


    /**
     * 将上传的数据转成json
     */
    private void postAllData() {
        // The same list is sent twice, once rendered as HTML and once as JSON, beside the course
        // id.
        Map<String,String> params=new HashMap<>();
        params.put("CourseId",courseId);
        String html =LessonDetailEntity.listToHtml(list);
        params.put("Description",html);
        String contentList=LessonDetailEntity.listToJson(list);
        params.put("DescriptionJson",contentList);
        Log.d("prams",params.toString());
        DynamicUtil.getInstance().editLessonPlanRichText(params, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String result) {
                // On success the course id is forwarded only when non-empty. Two events are posted
                // before this screen finishes and the success screen opens.
                Bundle bundle=new Bundle();
                if(!TextUtils.isEmpty(courseId)){
                    bundle.putString("cId",courseId);
                }
                IntentUtils.startNewIntentBundle(LessonDetailActivity.this,bundle, AddLessonPlanSucessActivity.class);
                EventBus.getDefault().post(new RefreshMyDynameicEvent());
                EventBus.getDefault().post(new FinishCourseDesEvnet());
                finish();
            }

            @Override
            public void onError(String error) {
                // On failure the error is shown and the list stays as it was, so the user can
                // retry save.
                ToastUtils.showToast(error);
            }
        });
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_lesson_detail;
    }

    @Override
    protected void initDate() {
        super.initDate();
        // With no extras at all the list starts empty; with extras but no list key,
        // getParcelableArrayList yields null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            list = bundle.getParcelableArrayList("lessonDetailEntityList");
            courseId = bundle.getString("cId");
        } else {
            list = new ArrayList<>();
        }

        if (list != null && !list.isEmpty()) {
            lessonDetailAdapter.setItems(list);
            lessonEmptyIv.setVisibility(View.GONE);
        }else{
            lessonEmptyIv.setVisibility(View.VISIBLE);
        }
        // Giving the drag listener this same list lets a drag reorder the data the adapter shows.
        lessonDetailLv.setOnDragListener(this,list);
    }

    public void initMenu() {
        mMenu = new Menu(true, true);
    }
    @Override
    public void onBackPressed() {
        // Hardware back and the title bar back share back(), so both ask for confirmation.
        back();//返回键和标题栏的返回要做同一个操作
    }

    public void back() {
          // Always opens the confirmation, whether or not the list was saved.
          showdialog(backTipMessage,true);
    }
    /**
     * Uses its own local dialog, separate from the dlg field used by showDialog. With isBack true,
     * Submit closes the dialog and finishes the activity; otherwise Submit only closes the dialog
     * and Cancel keeps its layout visibility.
     */
    private void showdialog(String tipMessage,final boolean isBack){
        android.app.AlertDialog  dlg = new android.app.AlertDialog.Builder(this,R.style.OldDialogStyle).create();
        dlg.show();
        Window window =dlg.getWindow();
        dlg.setCanceledOnTouchOutside(true);
        window.setContentView(R.layout.dialgou_courser_des);
        TextView tvTipMessage=(TextView)window.findViewById(R.id.tv_tip_message);
        TextView tvSubmit=(TextView)window.findViewById(R.id.tv_submit);
        TextView tvCancel=(TextView)window.findViewById(R.id.tv_cancel);
        tvTipMessage.setText(Html.fromHtml(tipMessage));
        if(isBack){//返回操作
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(view -> dlg.dismiss());
            tvSubmit.setOnClickListener(view -> {
                dlg.dismiss();
                finish();
            });
        }else {
            tvSubmit.setOnClickListener(view -> dlg.dismiss());

        }
        window.setGravity(Gravity.CENTER);
        final WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // Example: a width of 1080 from DensityUtil.getW() gives 1080*4/5 = 864 pixels.
        lp.width = DensityUtil.getW()*4/5;
        dlg.getWindow().setAttributes(lp);
    }



    @Override
    public void onClick(View view) {
        // The three buttons sit in a row's operate bar, and each one hides its parent LinearLayout
        // before acting.
        switch (view.getId()) {
            case R.id.item_down_bt:
                // The tag holds the row index. Example: index 2 in a list of 5 swaps entries 2 and
                // 3, while index 4, the last one, leaves the list unchanged.
                int index = (int) view.getTag();
                LinearLayout viewParent2 = (LinearLayout) view.getParent();
                viewParent2.setVisibility(View.GONE);
                if (index < list.size()) {
                    LessonDetailEntity lessonDetailEntity = list.get(index);
                    if (index + 1 < list.size()) {

                        list.set(index, list.get(index + 1));
                        list.set(index + 1, lessonDetailEntity);
                        lessonDetailAdapter.notifyDataSetChanged();
                    }
                }


                break;

            case R.id.item_edit_bt:
                LinearLayout viewParent = (LinearLayout) view.getParent();
                viewParent.setVisibility(View.GONE);
                // This tag holds the entity itself. isEdit tells notifyDate to replace the entry
                // at the entity's position field instead of appending.
                LessonDetailEntity lessonDetailEntity = (LessonDetailEntity) view.getTag();
                if (lessonDetailEntity.type == 1) {
                    lessonDetailEntity.isEdit=true;
                    Intent intent = new Intent(this, AddLessonTextActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("lessonDetailEntity", lessonDetailEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                  } else if (lessonDetailEntity.type == 2) {
                    lessonDetailEntity.isEdit=true;
                    // Remembering the picture entity makes uploadSucess write the new URL into it
                    // rather than into a fresh block.
                    this.lessonDetailEntity=lessonDetailEntity;
                    takePhoneDialog.showTakePhoneDialog(this);
                } else if (lessonDetailEntity.type == 3) {
                    lessonDetailEntity.isEdit=true;
                    Intent intent = new Intent(this, AddLessonListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("lessonDetailEntity", lessonDetailEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (lessonDetailEntity.type == 4) {
                    lessonDetailEntity.isEdit=true;
                    Intent intent = new Intent(this, TitleFontSizeSelectActivity.class);
                    Bundle bundle = new Bundle();
                   bundle.putParcelable("lessonDetailEntity", lessonDetailEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
                break;
            case R.id.item_delete_bt:
                int index1 = (int) view.getTag();
                LinearLayout viewParent1 = (LinearLayout) view.getParent();
                viewParent1.setVisibility(View.GONE);
                // The tag index has the list's header view count subtracted before removal; with
                // no header views it is used as is.
                list.remove(index1 - lessonDetailLv.getHeaderViewsCount());
                lessonDetailAdapter.notifyDataSetChanged();

                break;
            default:
                break;
        }
    }

    @Override
    public void onListItemClick(View v, int position) {
        // Toggles this row's operate bar, then closes the previously opened row's bar when it is a
        // different row.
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
        // Only the first button of the right-side menu (direction -1) returns 2, which the inline
        // comment marks as delete; every other button or direction returns 0.
        switch (direction) {
            case -1://右侧菜单
                switch (buttonPosition) {
                    case 0:
                        return 2;//删除
                    default:
                        return 0;
                }
            default:
                break;
        }
        return 0;

    }

    @Override
    public void onItemDelete(View view, int position) {
        // The position counts header views, so they are subtracted to get the index into list.
        list.remove(position - lessonDetailLv.getHeaderViewsCount());
        lessonDetailAdapter.notifyDataSetChanged();

    }

    @Override
    public void onListItemLongClick(View view, int position) {

    }
    /**
     * Runs on the main thread for each LessonDetailEvent and ignores events without an entity.
     */
    public void onEventMainThread(LessonDetailEvent event) {
         if(event.lessonDetailEntity!=null){
             LessonDetailEntity lessonDetailEntity = event.lessonDetailEntity;
             notifyDate(lessonDetailEntity);
        }
    }
    /**
     * 从相机获取
     */
    @Override
    public void onPickFromCapture() {
        //拍照获取图片
        TakePhoneUtils.getInstance().onPickFromCapture(getTakePhoto());
    }

    /**
     * 从相册获取
     */
    @Override
    public void onPickFromGallery() {
        //相册获取图片
        TakePhoneUtils.getInstance().onPickFromGallery(getTakePhoto());
    }
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image's compressed path is uploaded, and an empty or null result does
        // nothing. This local list is separate from the field.
        List<TImage> images = result.getImages();
        if (images == null || images.isEmpty()) {
            return;
        }
        String imagePath = images.get(0).getCompressPath();
        List<String> list = new ArrayList<>();
        list.add(imagePath);
        UploadUtils.getInstance().uploadFiles(this,list,this);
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
    public void uploadSucess(List<String> list) {
        // The returned path is prefixed with Config.url and forced to type 2. An empty result list
        // leaves everything unchanged.
        if (list.size() > 0) {
            if(lessonDetailEntity==null){
                lessonDetailEntity=new LessonDetailEntity();
            }
            lessonDetailEntity.type=2;
            lessonDetailEntity.lessonPic = Config.url + list.get(0);
            notifyDate(lessonDetailEntity);
        }
    }

    @Override
    public void uploadFailure(String error) {
        ToastUtils.showToast(error);
    }
    /**
     * Example: with 5 blocks, an edited entity at position 3 replaces entry 3, while position 7 or
     * a non-edited entity is appended. The list is handed to the adapter and drag listener again
     * after each change.
     */
    private void notifyDate(LessonDetailEntity lessonDetailEntity){
        if (list == null) {
            list = new ArrayList<>();
        }
        if(lessonDetailEntity.isEdit&&lessonDetailEntity.position<list.size()){
            list.set(lessonDetailEntity.position,lessonDetailEntity);
        }else{
            list.add(lessonDetailEntity);
        }
        lessonDetailAdapter.setItems(list);
        lessonDetailLv.setOnDragListener(this,list);
    }
    @Override
    public void onDragViewStart(View view, int position) {
        // The row's tag holds its ViewHolder; its start marker stays visible until onDragViewDown.
        viewHolder = (LessonDetailAdapter.ViewHolder) view.getTag();
        if (viewHolder != null) {
            viewHolder.dragStartView.setVisibility(View.VISIBLE);
        }
        startPosition = position;
    }

    @Override
    public void onDragViewMoving(View view, boolean isUp, int position) {
        // The 2dp line goes on the top edge when hovering above the start and on the bottom edge
        // when below, and is rebuilt only when the hovered row changes.
        if (position != startPosition) {
            LessonDetailAdapter.ViewHolder viewHolder = (LessonDetailAdapter.ViewHolder) view.getTag();
            if (moveViewHolder != viewHolder) {
                if (moveViewHolder != null) {
                    moveViewHolder.dragMovingView.setVisibility(View.GONE);
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = DensityUtil.dip2px(this, 2);
                if (position < startPosition) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                } else if (position > startPosition) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                viewHolder.dragMovingView.setLayoutParams(layoutParams);
                viewHolder.dragMovingView.setVisibility(View.VISIBLE);
                moveViewHolder = viewHolder;
            }
        } else if (position == startPosition) {
            if (moveViewHolder != null) {
                moveViewHolder.dragMovingView.setVisibility(View.GONE);
                moveViewHolder = null;
            }
        }
}

    @Override
    public void onDragViewDown(View view, int position) {
        // Drop clears both the start marker and the insertion line so no row keeps drag styling.
        if (viewHolder != null) {
            viewHolder.dragStartView.setVisibility(View.GONE);
        }
        if (moveViewHolder != null) {
            moveViewHolder.dragMovingView.setVisibility(View.GONE);
            moveViewHolder = null;
        }
    }
}
