/*
 * An event carrying the simple class names of the pages to close; the varargs are wrapped in a
 * fixed-size list backed by the given array.
 */
package com.cydania.cydania.model.entity;

import java.util.Arrays;
import java.util.List;

/**
 * EventBus 关闭页面事件：携带需要关闭的页面类名(getSimpleName)，收到的页面在列表中找到自己的类名即 finish。
 */
public class ActivityFinishEvent {

    private List<String> classNameList;

    public ActivityFinishEvent(String... classNames) {
        this.classNameList = Arrays.asList(classNames);
    }

    public List<String> getClassNameList() {
        return classNameList;
    }
}
