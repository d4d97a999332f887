/*
 * Carries four amount strings with plain accessors and no arithmetic, so no relation among them is
 * enforced.
 */
package com.cydania.cydania.model.entity;

/**
 * Does not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
public class EstimateLongrentEntity {

    private String depositAmount;
    private String payMoney;
    private String deductionAmount;
    private String longrentAmount;


    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getDeductionAmount() {
        return deductionAmount;
    }

    public void setDeductionAmount(String deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public String getLongrentAmount() {
        return longrentAmount;
    }

    public void setLongrentAmount(String longrentAmount) {
        this.longrentAmount = longrentAmount;
    }
}
