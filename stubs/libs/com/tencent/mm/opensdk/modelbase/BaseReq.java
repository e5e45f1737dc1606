// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): base of every request sent to WeChat.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public String transaction;

    /** Writes the request's fields into the bundle handed to WeChat. */
    public void toBundle(Bundle bundle) {
        bundle.putString("_wxapi_basereq_transaction", transaction);
    }
}
