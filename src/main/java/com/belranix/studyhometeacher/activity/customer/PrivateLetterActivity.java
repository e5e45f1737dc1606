/*
 * Shows one parent's private-message thread to the teacher and lets the teacher reply. The extras
 * pick the parent and the customer type, and the type sets both the bar title and the header.
 * prepareData asks TeacherUtil for a page of chat detail, with this activity as the callback.
 * onSuccess parses the reply into a ChatDetailEntity, and fillData paints the header, then
 * replaces or appends the message list depending on page. Sending uses its own callback; on
 * success it resets page to 1 and fetches again, so the list is rebuilt from the first page.
 */
package com.belranix.studyhometeacher.activity.customer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.adapter.chat.ChatDetailAdapter;
import com.belranix.studyhometeacher.base.NewBaseActivity;
import com.belranix.studyhometeacher.entity.ChatDetailEntity;
import com.belranix.studyhometeacher.event.RefreshCusromeEvent;
import com.belranix.studyhometeacher.request.callback.IRequestCallBack;
import com.belranix.studyhometeacher.request.util.TeacherUtil;
import com.belranix.studyhometeacher.tools.DensityUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.belranix.studyhometeacher.utils.DateUtils;
import com.belranix.studyhometeacher.utils.IntentUtils;
import com.example.xrecyclerview.XRecyclerView;
import com.pixplicity.easyprefs.library.Prefs;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateLetterActivity extends NewBaseActivity implements IRequestCallBack {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.checkBox)
    CheckBox checkBox;

    @Bind(R.id.teacher_headimg_iv)
    ImageView teacherHeadimgIv;
    @Bind(R.id.teacher_name_tv)
    TextView teacherNameTv;
    @Bind(R.id.teacher_jobs_tv)
    TextView teacherJobsTv;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.teacher_latest_curriculum_tv)
    TextView teacherLatestCurriculumTv;
    @Bind(R.id.xrlistview)
    XRecyclerView xrlistview;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.image_goin)
    ImageView imageGoin;
    /**
     * Keys the detail request, is the ToUserId of sent messages and is handed on to the customer
     * detail screen.
     */
    private String parentId;
    private String userId;
    private int typeId;//1：正式2：关注者3：未关注者

    private int page;//第几页
    private int count;//每页显示的条数


    private String teacherId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            parentId = bundle.getString("parentId");
            // getInt returns 0 when the "type" extra is missing, and with no extras typeId also
            // stays 0. In both cases the title falls through to the last branch.
            typeId = bundle.getInt("type");
        }
        // Empty when no teacher id has been stored, and then messages go out with an empty
        // FromUserId.
        teacherId = Prefs.getString("tId", "");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        checkBox.setVisibility(View.GONE);
        initBar();
        if (typeId == 1) {
            insureBar.setTitle("正式客户");
        } else if (typeId == 2) {
            insureBar.setTitle("关注者");
        } else {
            insureBar.setTitle("未关注者");
        }


        // Loading more at the bottom is off, so other pages are reached only by pull-to-refresh,
        // which the listener below maps to the next page.
        xrlistview.setLoadingMoreEnabled(false);
        xrlistview.setLayoutManager(new LinearLayoutManager(this));
        chatDeatilAdapter = new ChatDetailAdapter(this);

        xrlistview.setAdapter(chatDeatilAdapter);

        xrlistview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //下拉时请求下一页
                page++;
                prepareData();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    protected void initDate() {
        super.initDate();
        // prepareData reads these values, so each request asks for 10 rows from page 1 until a
        // pull or a send changes page.
        count = 10;
        page = 1;

    }

    @Override
    protected void prepareData() {
        TeacherUtil.getInstance().getChatMessageDetail(page, count, parentId, PrivateLetterActivity.this);
    }


    @Override
    public int initLoadResId() {
        return R.layout.activity_private_letter;
    }


    @OnClick({R.id.ll_teacher_info, R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_teacher_info:
                Bundle bundle = new Bundle();
                bundle.putString("parentId", parentId);
                // Type 3 is passed on as 2, and types 1 and 2 pass through unchanged. The incoming
                // extra key is "type", while the outgoing key is "typeId".
                if (typeId == 3) {
                    bundle.putInt("typeId", 2);
                } else {
                    bundle.putInt("typeId", typeId);
                }
                IntentUtils.startNewIntentBundle(this, bundle, NewCustomerDetailActivity.class);
                break;
            case R.id.btn_send:
                final String etContent = editText.getText().toString().trim();
                // Trimming makes input of only spaces count as empty; for example, "   " becomes
                // "", and the box is then cleared.
                if (TextUtils.isEmpty(etContent)){
                    editText.setText("");
                    ToastUtils.showToast("请先输入要发送的内容");
                    return;
                }
                sendMessage(etContent);

                break;
        }
    }

    private void sendMessage(final String etContent) {
        // FromUserId is the stored teacher id and ToUserId is the parent. MessageType, SendRole
        // and the empty CourseId are the same for every message sent here.
        Map<String,String> map = new HashMap<>();
        map.put("FromUserId",teacherId);
        map.put("ToUserId",parentId);
        map.put("MessageType","1");
        map.put("Content",etContent);
        map.put("CourseId","");
        map.put("SendRole","2");

        // A separate callback, so the send result never goes through fillData. On success the box
        // is cleared and the chat detail is requested again from page 1 with the current count.
        TeacherUtil.getInstance().addChatMessage(map, new IRequestCallBack() {
            @Override
            public void onStartLoading() {

            }

            @Override
            public void onSuccess(String result) {
                editText.setText("");
                page = 1;
                prepareData();
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(error);
            }
        });

    }


    @Override
    public void onStartLoading() {

    }

    @Override
    public void onSuccess(String result) {
        Log.d("resukt--", result);
        // Posted on every successful fetch, including the one after a send, so RefreshCusromeEvent
        // listeners can update.
        EventBus.getDefault().post(new RefreshCusromeEvent());
        // The refresh indicator stops before parsing, so it ends even when the reply parses to
        // null and fillData is skipped.
        xrlistview.refreshComplete();
        chatDetailEntity = JSONObject.parseObject(result, ChatDetailEntity.class);
        if (chatDetailEntity != null) {
            fillData();
        }
    }

    @Override
    public void onError(String error) {
        xrlistview.refreshComplete();
        ToastUtils.showToast(error);
    }

    private ChatDetailEntity chatDetailEntity;
    private List<ChatDetailEntity.UChatsEntity> uChats;
    private ChatDetailAdapter chatDeatilAdapter;

    private void fillData() {
        teacherNameTv.setText(chatDetailEntity.getParentName());
        // The uploaded head photo is used when it is non-empty, otherwise the WeChat photo. Both
        // are drawn rounded at 66dp converted to pixels, with noavatar as the placeholder.
        if (!TextUtils.isEmpty(chatDetailEntity.getHeadPhoto()))
            imageLoaderUtils.loadRoundImage(chatDetailEntity.getHeadPhoto(), teacherHeadimgIv, R.drawable.noavatar, DensityUtil.dip2px(this, 66));
        else {//显示微信头像
            imageLoaderUtils.loadRoundImage(chatDetailEntity.getWeChatHeadPhoto(), teacherHeadimgIv, R.drawable.noavatar, DensityUtil.dip2px(this, 66));
        }
        String des = "<font color='#999999'>" + "学习意向 ：" + chatDetailEntity.getLearnIntention() + "</font>";
        teacherLatestCurriculumTv.setText(Html.fromHtml(des));

        // Only type 2 gets the formatted follow time in this line and has imageGoin hidden.
        if (typeId == 2) {
            teacherJobsTv.setText(DateUtils.getYmdhm2(chatDetailEntity.getAttendTime()) + " 关注");
            imageGoin.setVisibility(View.GONE);

        }
        uChats = chatDetailEntity.getUChats();
        // Page 1 replaces the whole list and toggles the empty view; a null or empty uChats shows
        // tvEmpty and hides the list. Any later page is appended instead, and an empty one marks
        // the list as having no more to load.
        if (page == 1) {
            if (uChats != null && uChats.size() != 0) {
                hindEmpty();
            } else {
                showEmpty();
            }
            chatDeatilAdapter.setList(uChats);
        } else {
            if (uChats == null || uChats.size() == 0) {
                xrlistview.noMoreLoading();
            }
            chatDeatilAdapter.addList(uChats);
        }
        // Scrolls to the position equal to the number of items just received; for example, 10
        // messages scroll to position 10. A null list skips the scroll.
        if (uChats != null) {
            xrlistview.scrollToPosition(uChats.size());
        }

    }

    /**
     * After either helper runs, exactly one of tvEmpty and the list is visible.
     */
    private void hindEmpty() {
        tvEmpty.setVisibility(View.GONE);
        xrlistview.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        tvEmpty.setVisibility(View.VISIBLE);
        xrlistview.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy so that listeners refresh when this screen closes.
        EventBus.getDefault().post(new RefreshCusromeEvent());
        super.onDestroy();
    }
}
