// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the send-message request.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        /** 0 = chat (WXSceneSession), 1 = Moments (WXSceneTimeline). */
        public int scene;
    }
}
