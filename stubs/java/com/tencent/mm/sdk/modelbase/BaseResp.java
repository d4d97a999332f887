// Stand-in for the WeChat Open SDK response base: the result WeChat sends back (errCode 0 = done), with
// the request's type and transaction tag.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String transaction;

    public abstract int getType();
}
