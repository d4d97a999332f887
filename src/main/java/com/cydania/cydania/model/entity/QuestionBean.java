/*
 * Holds a question category's name, code and state in public fields; the empty constructor leaves
 * state false and both strings null.
 */
package com.cydania.cydania.model.entity;

public class QuestionBean {
    /**
     * name : 车辆检查
     * code : FAQ_VEHICLE_INSPECTION
     */

    public String name;
    public String code;
    public boolean   state;

    public QuestionBean() {
    }

    public QuestionBean(String name, String code, boolean state) {
        this.name = name;
        this.code = code;
        this.state = state;
    }
}
