/*
 * Holds an account's deposit and balance figures as strings, together with a hasAct flag, with
 * plain accessors and no arithmetic. Amounts stay null when not supplied and must be parsed by the
 * caller before use.
 */
package com.cydania.cydania.model.entity;

public class DepositAmountEntity {
    private String freezedCash;
    private String freezedBalance;
    /**
     * Primitive boolean, so it is false whenever no value was set or supplied.
     */
    private boolean hasAct;
    /**
     * zhimaFreeState is a text state; this class defines no values for it and does not check them.
     */
    private String zhimaFreeState;
    private String Foregift; //押金
    private String LimitAmount;
    private String GiftBalance;//赠送额度
    private String cardCash;
    private String AddForegift;//可补足的金额
    private String Balance;//账户余额

    public String getFreezedCash() {
        return freezedCash;
    }

    public void setFreezedCash(String freezedCash) {
        this.freezedCash = freezedCash;
    }

    public String getFreezedBalance() {
        return freezedBalance;
    }

    public void setFreezedBalance(String freezedBalance) {
        this.freezedBalance = freezedBalance;
    }

    public String getZhimaFreeState() {
        return zhimaFreeState;
    }

    public void setZhimaFreeState(String zhimaFreeState) {
        this.zhimaFreeState = zhimaFreeState;
    }

    public String getCardCash() {
        return cardCash;
    }

    public void setCardCash(String cardCash) {
        this.cardCash = cardCash;
    }

    public String getForegift() {
        return Foregift;
    }

    /**
     * Field names start with a capital letter while parameters do not, so the assignment targets
     * the field without this.
     */
    public void setForegift(String foregift) {
        Foregift = foregift;
    }

    public String getAddForegift() {
        return AddForegift;
    }

    public void setAddForegift(String addForegift) {
        AddForegift = addForegift;
    }

    public String getLimitAmount() {
        return LimitAmount;
    }

    public void setLimitAmount(String limitAmount) {
        LimitAmount = limitAmount;
    }

    public String getGiftBalance() {
        return GiftBalance;
    }

    public void setGiftBalance(String giftBalance) {
        GiftBalance = giftBalance;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public boolean isHasAct() {
        return hasAct;
    }

    public void setHasAct(boolean hasAct) {
        this.hasAct = hasAct;
    }
}
