/*
 * Fetches the teacher's system messages with GET requests on the shared Volley queue and reports
 * through two listener interfaces. getMessageList parses one page into MessageCenterEntity and
 * passes its data on. getUnReadMessageNum reads a count wrapped in MsgData. Both put the token in
 * the query string and share add, which allows a single 7.5 s attempt. Each listener gets either
 * the parsed result or a Chinese message ready to show.
 */
package com.belranix.studyhometeacher.netmodel;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.belranix.studyhometeacher.Config;
import com.belranix.studyhometeacher.StudyApplication;
import com.belranix.studyhometeacher.model.MessageCenterEntity;
import com.belranix.studyhometeacher.model.MessageEntity;
import com.belranix.studyhometeacher.model.MsgData;
import com.belranix.studyhometeacher.tools.JsonUtil;
import com.belranix.studyhometeacher.tools.QuackVolley;
import com.belranix.studyhometeacher.tools.Utils;

import java.util.List;

/**
 * The teacher's system messages (Config.sysMessage): one page of the list, 20 at a time, and the
 * number of unread ones.
 */
public class MessageModel {
    private static final int PAGE_COUNT = 20;

    public void getMessageList(OnMessageListListener listener, int page) {
        // Example: page 2 gives ?token=<token>&page=2&count=20; which number the first page has is
        // up to the server.
        String url = Config.sysMessage + "?token=" + StudyApplication.getToken() + "&page=" + page + "&count=" + PAGE_COUNT;
        StringRequest request = new StringRequest(url, response -> {
            // A reply that is not JSON is treated like a failed parse: entity stays null and the
            // fixed message is used.
            MessageCenterEntity entity = Utils.isJson(response) ? JsonUtil.fromJsonToObj(response, MessageCenterEntity.class) : null;
            if (entity != null && entity.isSuccess()) {
                listener.onMessageListSuccess(entity.getData());
            } else {
                // The server's own message is preferred; no entity or a null message falls back to
                // the fixed text.
                listener.onMessageListFailure(entity == null || entity.getMessage() == null ? "获取消息失败" : entity.getMessage());
            }
        }, error -> listener.onMessageListFailure("网络连接失败，请稍后重试"));
        add(request);
    }

    public void getUnReadMessageNum(OnUnReadMessageNumListener listener) {
        String url = Config.sysMessage + "?token=" + StudyApplication.getToken() + "&unread=1";
        StringRequest request = new StringRequest(url, response -> {
            // msgData is used without a null check, so fromJson has to return an object even for a
            // malformed reply.
            MsgData<Integer> msgData = MsgData.fromJson(response, Integer.class);
            if (msgData.isDataOk()) {
                listener.onUnReadMessageNumSuccess(msgData.data);
            } else {
                listener.onUnReadMessageNumFailure(msgData.message == null ? "获取未读消息失败" : msgData.message);
            }
        }, error -> listener.onUnReadMessageNumFailure("网络连接失败，请稍后重试"));
        add(request);
    }

    private static void add(StringRequest request) {
        // A 7500 ms timeout with 0 retries means one attempt only, so a slow reply is reported as
        // a network failure rather than sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(7500, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        QuackVolley.getRequestQueue().add(request);
    }

    public interface OnMessageListListener {
        void onMessageListSuccess(List<MessageEntity> list);

        void onMessageListFailure(String msg);
    }

    public interface OnUnReadMessageNumListener {
        void onUnReadMessageNumSuccess(int num);

        void onUnReadMessageNumFailure(String msg);
    }
}
