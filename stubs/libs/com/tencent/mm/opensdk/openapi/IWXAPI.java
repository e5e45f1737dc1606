// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the share API handle.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean sendReq(BaseReq req);
}
