/*
 * Shows one course's settings and its class arrangements, and sends taps on the screen to the
 * screens that edit them. The course id and name come from the launching intent in initDate.
 * prepareData fetches the course by id, and a successful parse goes to fillData, which writes the
 * home-teaching and free-trial states to the labels, caches those settings in fields and rebuilds
 * the arrangement list. onClick reads those cached fields to fill the bundle for the settings
 * screens, so before the first successful load they still hold false, 0 or null.
 */
package com.belranix.studyhometeacher.activity.doorteaching;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.ClassDetailsActivity;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.entity.DoorCourseSecondEnity;
import com.belranix.studyhometeacher.event.RefreshItemSceduleEvent;
import com.belranix.studyhometeacher.model.ArrangeListData;
import com.belranix.studyhometeacher.request.callback.RequestInterface;
import com.belranix.studyhometeacher.request.util.NewDoorCourseUtil;
import com.belranix.studyhometeacher.tools.TimeUtils;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.belranix.studyhometeacher.utils.UIUtil;
import com.belranix.studyhometeacher.view.CustomerClassLayout;

import java.util.List;

public class ItemScheduleActivity extends NewBaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.tv_free_class_state)
    TextView tvFreeClassState;
    @Bind(R.id.tv_scope)
    TextView tvScope;
    @Bind(R.id.tv_smsk_state)
    TextView tvSmskState;
    @Bind(R.id.tv_purchase_number)
    TextView tvPurchaseNumber;
    @Bind(R.id.tv_none_class)
    TextView tvNoneClass;
    @Bind(R.id.ll_learn_class)
    LinearLayout llLearnClass;

    /**
     * 课程id
     */
    private String cId;
    /**
     * The course name from the intent, shown as the title and passed on to ClassDetailsActivity.
     */
    private String cName;
    /**
     * The last parsed server response, replaced on every successful fetch.
     */
    private DoorCourseSecondEnity doorCourseSecondEnity;
    private boolean isFreeBuy; //是否设置了免费试听
    private boolean isDoor; //是否设置了上门
    /**
     * The raw range from the server, possibly null or empty; the home-teaching settings screen
     * receives this value.
     */
    private String dropInRange;
    /**
     * dropInBuyCount and freeBuyCount are cached only so that onClick can hand them on.
     */
    private int dropInBuyCount;
    private int freeBuyCount;

    @Override
    protected void initView() {
        // Depends on initDate having already run; otherwise cName is still null and the title
        // shows no text.
        title.setText(cName);
    }

    @Override
    public int initLoadResId() {
        return R.layout.activity_item_schedule;
    }

    @Override
    protected void initDate() {
        Bundle bundle = getIntent().getExtras();
        // When the intent has no extras, cId and cName stay null.
        if (bundle != null && !bundle.isEmpty()) {
            cId = bundle.getString("cId");
            cName = bundle.getString("cName");
        }
    }

    /**
     * EventBus delivers each RefreshItemSceduleEvent here on the main thread, so whoever posts it
     * makes this screen fetch and redraw the course again.
     */
    public void onEventMainThread(RefreshItemSceduleEvent event) {
        prepareData();
    }

    @Override
    protected void prepareData() {

        // The request is asynchronous; the views change only inside the callbacks below.
        NewDoorCourseUtil.getInstance().getClassInfo(cId, new RequestInterface(this) {
            @Override
            public void onSuccessfullyListener(String result) {
                // fastjson maps the JSON body onto DoorCourseSecondEnity; a null result leaves the
                // screen and the cached fields as they were.
                doorCourseSecondEnity = JSONObject.parseObject(result, DoorCourseSecondEnity.class);
                if (doorCourseSecondEnity != null) {
                    fillData();
                }
            }

            @Override
            public void onErrorListener(String error) {
                // On failure the message is shown as a toast and every cached setting keeps its
                // previous value.
                ToastUtils.showToast(error);
            }
        });

    }

    private void fillData() {
        // 上门授课设置信息
        isDoor = doorCourseSecondEnity.isIsDropIn();
        // Stored even when home teaching is off, so the settings screen still gets the server's
        // count.
        dropInBuyCount = doorCourseSecondEnity.getDropInBuyCount();
        if (isDoor) {
            tvSmskState.setText(getString(R.string.text_open));
            tvSmskState.setTextColor(UIUtil.getColor(R.color.bar_bg));
            tvPurchaseNumber.setVisibility(View.VISIBLE);
            dropInRange = doorCourseSecondEnity.getDropInRange();
            // 仅用于显示的占位文字，不写回 dropInRange
            String strDropInRange;
            // Both a null and a zero-length range fall back to the fixed prompt.
            if (TextUtils.isEmpty(dropInRange)) {
                strDropInRange = "\u8bbe\u7f6e\u4e0a\u95e8\u8303\u56f4";
            } else {
                strDropInRange = dropInRange;
            }
            // Html.fromHtml renders the two font tags as a darker label followed by a lighter
            // value.
            String htmlStr =
                    "<font color='#555555'>\u4e0a\u95e8\u8303\u56f4\uff1a</font>" +
                            "<font color='#999999'>" +
                            strDropInRange +
                            "</font>";
            tvPurchaseNumber.setText(Html.fromHtml(htmlStr));
        } else {
            tvSmskState.setText(getString(R.string.text_unopen));
            tvSmskState.setTextColor(UIUtil.getColor(R.color.text_color_99));
            tvPurchaseNumber.setVisibility(View.GONE);
        }


        //免费试听设置信息
        isFreeBuy = doorCourseSecondEnity.isIsFreeBuy();
        freeBuyCount = doorCourseSecondEnity.getFreeBuyCount();
        if (isFreeBuy) {
            tvFreeClassState.setText(getString(R.string.text_open));
            tvFreeClassState.setTextColor(UIUtil.getColor(R.color.bar_bg));
            tvScope.setVisibility(View.VISIBLE);

            // Reads getFreeBuyCount again instead of the freeBuyCount field; both hold the same
            // number at this point.
            String htmlStr = "<font color='#555555'>\u8d77\u8d2d\u8282\u6570\uff1a</font>" +
                    "<font color='#999999'>\u81f3\u5c11\u8d2d\u4e70" + doorCourseSecondEnity.getFreeBuyCount() + "\u8282</font>";
            tvScope.setText(Html.fromHtml(htmlStr));

        } else {
            tvFreeClassState.setText(getString(R.string.text_unopen));
            tvFreeClassState.setTextColor(UIUtil.getColor(R.color.text_color_99));
            tvScope.setVisibility(View.GONE);
        }

        List<DoorCourseSecondEnity.CourseFrequencysEntity> courseFrequencys = doorCourseSecondEnity.getCourseFrequencys();

        // A null list returns early and leaves tvNoneClass and llLearnClass as they were. Any
        // non-null list, even an empty one, hides the no-class label and shows the container.
        if (courseFrequencys == null) {
            return;
        } else {
            tvNoneClass.setVisibility(View.GONE);
            llLearnClass.setVisibility(View.VISIBLE);
        }
        // Clearing the old rows first keeps a reload from appending a second copy of every
        // arrangement.
        if (llLearnClass != null && llLearnClass.getChildCount() > 0) {
            llLearnClass.removeAllViews();
        }

        for (int i = 0; i < courseFrequencys.size(); i++) {
            final DoorCourseSecondEnity.CourseFrequencysEntity courseFrequencysEntity = courseFrequencys.get(i);
            // Null entries are skipped, so the container can end up with fewer rows than
            // courseFrequencys.size().
            if (courseFrequencysEntity == null) {
                continue;
            }

            final CustomerClassLayout customerClassLayout = new CustomerClassLayout(this);
            // The setters chain because each returns the layout. The time line joins
            // TimeUtils.getMD of the first start time with the class count between fixed text
            // pieces.
            customerClassLayout.setClassName(courseFrequencysEntity.getFrequencyName())
                    .setClassTime(TimeUtils.getMD(courseFrequencysEntity.getFirstStartTime()) + "\u8d77" + "\uff0c\u5171 " + courseFrequencysEntity.getClassCount() + " \u8282\u8bfe")
                    .setHomeSettingIsShow(true);

            // Copies the entry into the model that ClassDetailsActivity reads from the "data"
            // extra. Some fields are renamed on the way: firstStartTime becomes startTime and
            // completedClassCount becomes frequencyDetailFinishCount.
            final ArrangeListData.DataEntity dataEntity = new ArrangeListData.DataEntity();
            dataEntity.setFrequencyName(courseFrequencysEntity.getFrequencyName());
            dataEntity.setAllCount(courseFrequencysEntity.getAllCount());
            dataEntity.setBuyCount(courseFrequencysEntity.getBuyCount());
            dataEntity.setStartTime(courseFrequencysEntity.getFirstStartTime());
            dataEntity.setFrequencyId(courseFrequencysEntity.getFrequencyId());
            dataEntity.setFrequencyDetailFinishCount(courseFrequencysEntity.getCompletedClassCount());
            dataEntity.ClassCount = courseFrequencysEntity.getClassCount();

            // Each row's lambda keeps its own entry and DataEntity, but cName and cId are read
            // from the fields when the row is tapped.
            customerClassLayout.setOnClickListener(v -> {
                Intent intent = new Intent(this, ClassDetailsActivity.class);
                intent.putExtra("data", dataEntity);
                intent.putExtra("buyCount", courseFrequencysEntity.getBuyCount());
                intent.putExtra("allCount", courseFrequencysEntity.getAllCount());
                intent.putExtra("name", cName);
                intent.putExtra("isHistory", true);
                intent.putExtra("cId", cId);
                startActivity(intent);
            });
            llLearnClass.addView(customerClassLayout);
        }
    }

    @OnClick({R.id.back, R.id.card_view_door_teaching, R.id.card_view_free_class, R.id.image_add_learn_class})
    public void onClick(View view) {
        // Every target screen gets cId; each case adds only the settings that its screen needs.
        Bundle bundle = new Bundle();
        bundle.putString("cId", cId);
        switch (view.getId()) {
            case R.id.back: //返回
                finish();
                break;
            case R.id.card_view_free_class: //免费试听
                bundle.putBoolean("isFreeBuy", isFreeBuy);
                bundle.putInt("freeBuyCount", freeBuyCount);
                IntentUtils.startNewIntentBundle(this, bundle, FreeClassSettingActivity.class);
                break;
            case R.id.card_view_door_teaching: //上门授课
                bundle.putBoolean("isDoor", isDoor);
                // Passes the raw server value, which may be null or empty, not the placeholder
                // text shown on screen.
                bundle.putString("dropInRange", dropInRange);
                bundle.putInt("dropInBuyCount", dropInBuyCount);
                IntentUtils.startNewIntentBundle(this, bundle, ClassroomSettingActivity.class);
                break;
            case R.id.image_add_learn_class: //创建新的课程安排
                // Only cId is sent when creating a new arrangement.
                IntentUtils.startNewIntentBundle(this, bundle, CreateLearnClassActivity.class);
                break;
        }
    }
}
