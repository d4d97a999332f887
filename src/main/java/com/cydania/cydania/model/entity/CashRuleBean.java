/*
 * Holds one charge rule row with three text values and a selection flag; the strings stay null
 * until set, while checked is a primitive and defaults to false.
 */
package com.cydania.cydania.model.entity;

public class CashRuleBean {
    private String charge;
    private String give;
    private String rule;
    private boolean checked;

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getGive() {
        return give;
    }

    public void setGive(String give) {
        this.give = give;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
