/*
 * Holds one billing option with plain getters and setters, so it can be built locally as well as
 * parsed.
 */
package com.cydania.cydania.model.entity;

/**
 * 用车计费方式(分时、日租、套餐)的一项
 */
public class MyMoneyTypeBean {

    private String id;
    private String name;
    /**
     * The price is kept as text for display, so parse it before computing with it.
     */
    private String price;
    private String descrip;
    /**
     * Nothing here enforces a single choice, so a caller that checks one option must clear the
     * others itself.
     */
    private boolean checked;
    /**
     * Both flags default to false on a new object.
     */
    private boolean haveGift;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescrip() {
        return descrip;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isHaveGift() {
        return haveGift;
    }

    public void setHaveGift(boolean haveGift) {
        this.haveGift = haveGift;
    }
}
