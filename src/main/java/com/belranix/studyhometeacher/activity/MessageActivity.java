/*
 * Shows the system messages for the signed-in teacher. It first fetches the teacher's photo and
 * name and builds a new MessageAdapter with them. It then loads messages page by page through
 * MessageModel, whose success and failure callbacks come back to this activity. isOnLoad allows
 * only one page request at a time, and page holds the next page to ask for. refreshPending records
 * a pull made during a load so that the pull can be replayed when the load ends.
 */
package com.belranix.studyhometeacher.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belranix.pulltorefresh.library.extras.PullToRefreshBase;
import com.belranix.pulltorefresh.library.extras.PullToRefreshListView;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.R;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.adapter.MessageAdapter;
import com.belranix.studyhometeacher.entity.TeacherInfoNewEntity;
import com.belranix.studyhometeacher.model.MessageEntity;
import com.belranix.studyhometeacher.netmodel.MessageModel;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.StringUtil;
import com.belranix.studyhometeacher.tools.ToastUtils;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

public class MessageActivity extends BaseActivity implements MessageModel.OnMessageListListener, PullToRefreshBase.OnRefreshListener, PullToRefreshBase.OnLastItemVisibleListener {

    @Bind(R.id.go_back)
    TextView go_back;
    @Bind(R.id.bar_title)
    TextView bar_title;
    @Bind(R.id.listView)
    PullToRefreshListView listView;
    /**
     * Replaced in showMessages; it stays null until the teacher request has finished.
     */
    MessageAdapter adapter;
    /**
     * True from the moment a page request is sent until one of the two callbacks runs.
     */
    boolean isOnLoad = false;
    /**
     * Set when a pull arrives while a page is still loading; the next callback drops its result
     * and calls onRefresh.
     */
    boolean refreshPending = false;
    /**
     * The next page to request. It starts at 1 and goes up by one after each non-empty page.
     */
    int page;
    MessageModel messageModel;
    @Bind(R.id.tv_none)
    TextView tvNone;
    View footer;
    TextView load_more_footer_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        messageModel = new MessageModel();
        go_back.setOnClickListener(v -> finish());
        bar_title.setText("系统消息");
        // Pull only from the top; further pages come from onLastItemVisible, not from a pull at
        // the end.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // footer is shown while a request runs and hidden when it ends. load_more_footer_tv is
        // hidden once an empty page arrives and shown again on refresh.
        footer = LayoutInflater.from(this).inflate(R.layout.listview_load_more_footer, null, false);
        load_more_footer_tv = (TextView) footer.findViewById(R.id.load_more_footer_tv);
        listView.getRefreshableView().addFooterView(footer);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
        // Message loading starts only when this request ends, whichever of its three outcomes it
        // has.
        getTeacher();
    }

    /**
     * Does nothing while a load is running, so repeated last-item events during a wait send no
     * extra requests.
     */
    private void prepareData() {
        if (!isOnLoad) {
            footer.setVisibility(View.VISIBLE);
            messageModel.getMessageList(MessageActivity.this, page);
        }
        isOnLoad = true;
    }

    //获得老师的信息
    private void getTeacher() {
        String tId = Prefs.getString("tId", "");
        // The token and teacher id go into the query unencoded; tId is empty if no login has saved
        // it.
        String url = Config.teacher + "?token=" + StudyApplication.getToken() + "&tId_basic=" + tId;
        StringRequest request = new StringRequest(url, response -> {
            if (!StringUtil.isEmpty(response)) {
                TeacherInfoNewEntity teacherInfoEntity = JSONObject.parseObject(response, TeacherInfoNewEntity.class);
                if (teacherInfoEntity != null && teacherInfoEntity.isIsSuccess() && teacherInfoEntity.getData() != null) {
                    filldataTeacherId(teacherInfoEntity);
                } else {
                    // Unsuccessful or data-less replies still load the messages, passing these
                    // fixed strings in place of a photo URL and a name.
                    showMessages("headPhotoUrl", "teacherName");
                }
            } else {
                showMessages("headPhotoUrl", "teacherName");
            }
        }, error -> showMessages("headPhotoUrl", "teacherName"));
        // 7500 ms timeout with no retries, so a slow server reaches the error branch after one
        // attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(7500,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        QuackVolley.getRequestQueue().add(request);
    }

    private void filldataTeacherId(TeacherInfoNewEntity teacherInfoEntity) {
        TeacherInfoNewEntity.DataEntity teacherInfoEntityData = teacherInfoEntity.getData();
        if (teacherInfoEntityData != null) {
            String headPhotoUrl = teacherInfoEntityData.getHeadPhoto();
            String teacherName = teacherInfoEntityData.getTeacherName();
            showMessages(headPhotoUrl, teacherName);
        }
    }

    /**
     * Shows the messages with this sender picture and name, loading them again from page 1.
     */
    private void showMessages(String headPhotoUrl, String teacherName) {
        // A new adapter on each call discards earlier items; the list then fills again from page
        // 1.
        adapter = new MessageAdapter(this, headPhotoUrl, teacherName);
        listView.setAdapter(adapter);
        // Cleared so that prepareData sends the request even if a load was marked as running.
        isOnLoad = false;
        page = 1;
        prepareData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull during a load is queued instead of starting a second request; the running load's
        // callback replays it.
        if (isOnLoad) {
            refreshPending = true;
            return;
        }
        page = 1;
        // Brings back the footer text that an empty page may have hidden.
        load_more_footer_tv.setVisibility(View.VISIBLE);
        prepareData();
    }

    @Override
    public void onLastItemVisible() {
        prepareData();
    }

    @Override
    public void onMessageListSuccess(List<MessageEntity> list) {
        isOnLoad = false;
        // This reply belongs to the load that was running when the teacher pulled, so it is
        // dropped and a page-1 load starts in its place.
        if (refreshPending) {
            refreshPending = false;
            onRefresh(listView);
            return;
        }
        listView.onRefreshComplete();
        footer.setVisibility(View.GONE);
        // For example, if page 1 returns 20 messages, the adapter is filled and page becomes 2, so
        // the next last-item event asks for page 2.
        if (page == 1) {
            // An empty first page hides the list and shows tvNone, and page stays at 1.
            if (list == null || list.isEmpty()) {
                load_more_footer_tv.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                tvNone.setVisibility(View.VISIBLE);
                return;
            }
            if (adapter != null) {
                adapter.setItems(list);
            }
        } else {
            // An empty later page hides the footer text and leaves page unchanged.
            if (list == null || list.isEmpty()) {
                load_more_footer_tv.setVisibility(View.GONE);
                return;
            }
            if (adapter != null) {
                adapter.addItems(list);
            }
        }
        // Reached only when this page held at least one message.
        page++;
    }

    @Override
    public void onMessageListFailure(String msg) {
        // page is not advanced, so the next request asks for the same page again.
        isOnLoad = false;
        if (refreshPending) {
            refreshPending = false;
            onRefresh(listView);
            return;
        }
        listView.onRefreshComplete();
        footer.setVisibility(View.GONE);
        load_more_footer_tv.setVisibility(View.GONE);
        ToastUtils.showToast(MessageActivity.this, msg);
    }
}
