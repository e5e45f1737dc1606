// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): a message to share.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public class WXMediaMessage {
    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public interface IMediaObject {
        /** Writes the shared object's fields into the bundle handed to WeChat. */
        void serialize(Bundle bundle);
    }
}
