/*
 * Pairs a marker kind with the entity it stands for.
 */
package com.cydania.cydania.model.entity;

/**
 * 地图 Marker 携带的数据：type 1 网点、2 城市、3 长租订单的取车点；object 为对应实体。
 */
public class MarkerParam {

    private int type;
    /**
     * Typed as Object, so cast it according to type before use.
     */
    private Object object;

    public MarkerParam(int type, boolean isTake, Object object) {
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
