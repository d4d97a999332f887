// Stand-in for the WeChat Open SDK request base: a request the app hands to WeChat, with its type and a
// transaction tag echoed back in the response.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
