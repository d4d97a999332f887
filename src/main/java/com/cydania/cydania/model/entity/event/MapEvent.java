/*
 * Carries a map action code and an optional payload, both fixed at construction.
 */
package com.cydania.cydania.model.entity.event;

/**
 * 首页地图事件：type 1 预约 object 中的车辆(EVCInfoEntity)，2 恢复分时地图，3 恢复长租地图。
 */
public class MapEvent {

    private int type;
    /**
     * Check type first, and cast this to the vehicle entity only for type 1.
     */
    private Object object;

    public MapEvent(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
