// Stand-in for Umeng push's UMessage: a push message; custom is its custom payload text.
package com.umeng.message.entity;

public class UMessage {
    public String custom;
}
