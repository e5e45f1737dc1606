// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the send-message request.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        /** 0 = chat (WXSceneSession), 1 = Moments (WXSceneTimeline). */
        public int scene;

        /**
         * No checkArgs runs here, unlike the SDK, so a null message throws.
         */
        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putInt("_wxapi_sendmessagetowx_req_scene", scene);
            bundle.putString("_wxobject_title", message.title);
            bundle.putString("_wxobject_description", message.description);
            bundle.putByteArray("_wxobject_thumbdata", message.thumbData);
            message.mediaObject.serialize(bundle);
        }
    }
}
