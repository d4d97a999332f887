/*
 * Wraps the chosen text in an event object, so one value passes from the dialog to the page.
 */
package com.cydania.cydania.model.entity;

/**
 * 车牌省份选择事件：EvcLicenseDialog 选中后发出，故障上报页据此显示。
 */
public class EvcCarBean {

    private String evcString;

    public EvcCarBean(String evcString) {
        this.evcString = evcString;
    }

    public String getEvcString() {
        return evcString;
    }
}
