/*
 * Shows one parent customer's details: the parent id and a type flag come from the intent, a
 * TeacherUtil request is made with this activity as its callback, and the JSON reply is parsed
 * into a ParentsDetailEntity. The parsed entity fills the header views and builds one
 * CustomerChildLayout row per child. Pulling to refresh repeats the same request, and both the
 * success and error callbacks stop the spinner. The stored entity and mobile are read later by the
 * click handlers, so calling the parent and opening the purchase record do nothing until a load
 * has succeeded.
 */
package com.belranix.studyhometeacher.activity.customer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.activity.ChidDetailActivity;
import com.belranix.studyhometeacher.activity.CustomerBuyRedActivity;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.entity.ParentsDetailEntity;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.TeacherUtil;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.view.CustomerChildLayout;

import java.util.List;

public class NewCustomerDetailActivity extends NewBaseActivity implements IRequestCallBack {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.checkBox)
    CheckBox checkBox;
    @Bind(R.id.parent_photo)
    ImageView parentPhoto;
    @Bind(R.id.parent_name)
    TextView parentName;
    @Bind(R.id.parent_interest)
    TextView parentInterest;
    @Bind(R.id.call_parent)
    TextView callParent;
    @Bind(R.id.child_empty)
    TextView childEmpty;
    @Bind(R.id.buy_course_number)
    TextView buyCourseNumber;
    @Bind(R.id.ll_buy_couses_record)
    LinearLayout llBuyCousesRecord;
    @Bind(R.id.ll_child_list)
    LinearLayout llChildList;
    /**
     * Bundle.getInt returns 0 when the key is missing, so typeId counts as "not 1" unless the
     * caller passes 1.
     */
    private int typeId;
    private String parentId;
    private String mobile;//家长电话
    private ParentsDetailEntity parentsDetailEntity;
    @Bind(R.id.ll_customer)
    LinearLayout llCustomer;
    @Bind(R.id.swife_refresh)
    SwipeRefreshLayout swifeRefresh;


    @Override
    protected void initDate() {
        super.initDate();
        Bundle extras = getIntent().getExtras();
        // With no extras, parentId stays null and the request is still sent with null.
        if (extras != null) {
            parentId = extras.getString("parentId");
            typeId = extras.getInt("typeId");
        }
    }

    @Override
    protected void initView() {
        initBar();
        insureBar.setTitle("客户详情");
        // A view holds only one click listener, so this replaces any listener set earlier; either
        // way, tapping back finishes the activity.
        back.setOnClickListener(v -> finish());
        checkBox.setVisibility(View.GONE);//勾选隐藏
        // Only typeId 1 shows the llCustomer section; the same flag decides, in fillData, whether
        // child rows can be tapped.
        if (typeId == 1) {
            llCustomer.setVisibility(View.VISIBLE);
        } else {
            llCustomer.setVisibility(View.GONE);
        }

        // A refresh reruns the full request; the spinner is turned off again in onSuccess or
        // onError.
        swifeRefresh.setOnRefreshListener(() -> prepareData());
    }


    @Override
    protected void prepareData() {
        TeacherUtil.getInstance().getParentDeatil(parentId, this);
    }

    @Override
    public int initLoadResId() {
        return R.layout.curstomer_detail_layout;
    }


    @OnClick({R.id.back, R.id.call_parent, R.id.ll_buy_couses_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call_parent:
                // Does nothing until fillData has stored a mobile that passes the
                // StringUtil.isEmpty check.
                if (!StringUtil.isEmpty(mobile)) {
                    onCall();
                }
                break;
            case R.id.ll_buy_couses_record:
                Intent intent = new Intent(this, CustomerBuyRedActivity.class);
                // The intent is always built, but it is started only after a successful load has
                // set parentsDetailEntity.
                if (parentsDetailEntity != null) {
                    intent.putExtra("name", parentsDetailEntity.getParentName());
                    intent.putExtra("id", parentsDetailEntity.getParentId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拨打电话
     */
    public void onCall() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                .parse("tel:" + mobile));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onSuccess(String result) {
        // Each view field is checked for null because unbind clears it, and the spinner is reset
        // only if it is currently showing.
        if (swifeRefresh != null && swifeRefresh.isRefreshing()) {
            swifeRefresh.setRefreshing(false);
        }
        parentsDetailEntity = JSONObject.parseObject(result, ParentsDetailEntity.class);
        // fillData runs only when parsing produced an entity and the views are still bound.
        if (parentsDetailEntity != null && parentPhoto != null) {
            fillData();
        }
    }

    @Override
    public void onError(String error) {
        if (swifeRefresh != null && swifeRefresh.isRefreshing()) {
            swifeRefresh.setRefreshing(false);
        }
        ToastUtils.showToast(error);
    }

    private void fillData() {
        String headPhoto = parentsDetailEntity.getHeadPhoto();//家长头像
        // If there is no headPhoto, the WeChat photo is used instead; both use the same
        // placeholder, and 66 dp is converted to pixels for the screen density.
        if (!TextUtils.isEmpty(headPhoto)) {
            imageLoaderUtils.loadRoundImage(headPhoto, parentPhoto, R.drawable.noavatar, DensityUtil.dip2px(this, 66));
        } else {
            imageLoaderUtils.loadRoundImage(parentsDetailEntity.getWeChatHeadPhoto(), parentPhoto, R.drawable.noavatar, DensityUtil.dip2px(this, 66));
        }

        parentName.setText(parentsDetailEntity.getParentName());//家长名字
        parentInterest.setText(parentsDetailEntity.getLearnIntention());//家长 意向
        // Saving mobile here is what lets the call_parent button work.
        mobile = parentsDetailEntity.getMobile();
        // For example, a count of 3 is shown as "3次".
        buyCourseNumber.setText(parentsDetailEntity.getCourseBuyCount() + "次");//购买课程记录
        List<ParentsDetailEntity.ChildrenEntity> children = parentsDetailEntity.getChildren();
        if (children != null && children.size() > 0) {
            if (llChildList != null) {
                // Old rows are removed so that a refresh replaces the child list instead of adding
                // to it.
                if (llChildList.getChildCount() > 0) {
                    llChildList.removeAllViews();
                }
            }
            llChildList.setVisibility(View.VISIBLE);
            childEmpty.setVisibility(View.GONE);
            for (int i = 0; i < children.size(); i++) {
                ParentsDetailEntity.ChildrenEntity childrenEntity = children.get(i);
                String gender;
                // Gender 0 gives the first label, and any other value gives the second.
                if (childrenEntity.getGender() == 0) {
                    gender = "男孩";
                } else {
                    gender = "女孩";
                }
                // Builds an HTML-style string: the name, four spaces, then a grey span. For
                // example, name A, nickname B, gender 0 and age 5 give "A    <font color='#999999'
                // >昵称 B/男孩/5岁</font>". A null part is shown as the text "null".
                String nickName = childrenEntity.getName() + "    <font color='#999999' >昵称 " + childrenEntity.getNickName() + "/" + gender + "/" + childrenEntity.getAge() + "岁</font>";
                String description = childrenEntity.getDescription();
                // Only whether a description exists is passed to the row, not the text itself.
                boolean isShow = false;
                if (!TextUtils.isEmpty(description)) {
                    isShow = true;
                }
                String childPhoto = childrenEntity.getHeadPhoto();
                CustomerChildLayout childLayout = new CustomerChildLayout(this);
                // The photo URL is Config.imageUrl, then the path, then "?w=400&h=400".
                childLayout.setChildName(nickName).setChildImage(Config.imageUrl + childPhoto + "?w=400&h=400").setChildmageRemark(isShow);

                List<ParentsDetailEntity.ChildrenEntity.CourseInfoEntity> courseInfo = childrenEntity.getCourseInfo();

                if (courseInfo != null && courseInfo.size() > 0) {
                    for (int j = 0; j < courseInfo.size(); j++) {
                        ParentsDetailEntity.ChildrenEntity.CourseInfoEntity courseInfoBean = courseInfo.get(j);
                        // Each course entry is matched by its typeId string against three fixed
                        // values and sets one counter. Entries that match none are skipped, and a
                        // later entry with the same type replaces the earlier one's value.
                        if ("ce65d408-0c1a-e134-6dae-da0c7c38098e".equals(courseInfoBean.getTypeId())) {
                            childLayout.setCourseLive(courseInfoBean.getCourseCount() + "");//直播次数
                        } else if ("ce65d408-a81e-51ae-6dae-da0c7c380994".equals(courseInfoBean.getTypeId())) {
                            childLayout.setCourseStudy(courseInfoBean.getCourseCount() + "");//学习课次数
                        } else if ("ce65d408-bb16-454c-6dae-da0c7c38098a".equals(courseInfoBean.getTypeId())) {
                            childLayout.setCourseAcquirement(courseInfoBean.getCourseCount() + "");//获得课程
                        }
                    }
                }
                // typeId is read when the row is tapped, and each lambda keeps the child entity
                // from its own loop pass.
                childLayout.setOnClickListener(v -> {
                    if (typeId == 1) {
                        Intent intent = new Intent(this, ChidDetailActivity.class);
                        intent.putExtra("cId", childrenEntity.getId());
                        startActivity(intent);
                    }
                });
                llChildList.addView(childLayout);
            }
        } else {
            // A null or empty children list shows the empty label and hides the list.
            childEmpty.setVisibility(View.VISIBLE);
            llChildList.setVisibility(View.GONE);
        }
    }
}
