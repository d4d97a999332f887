/*
 * Holds nineteen icon fields plus trackColor, all Strings, each with exactly one getter and setter
 * that store and return the value unchanged. Nothing chooses between the normal, Select and Switch
 * variants or falls back when a value is null. Callers decide which field to read and what to show
 * when it is unset.
 */
package com.cydania.cydania.model.entity;

/**
 * Declares no constructor and is not Serializable. Instances come from the implicit no-argument
 * constructor with every field null.
 */
public class HolidayIcon {

    /**
     * Point fields come in pairs that differ by Select: carPointIcon/carSelectPointIcon,
     * noCarPointIcon/noCarSelectPointIcon, returnCarPointIcon/returnCarSelectPointIcon and
     * notSelectLongrentPointIcon/selectLongrentPointIcon. Setting one member of a pair leaves the
     * other null, so a caller switching between them needs both set.
     */
    private String carPointIcon;
    private String noCarPointIcon;
    private String carSelectPointIcon;
    private String noCarSelectPointIcon;
    private String returnCarPointIcon;
    private String returnCarSelectPointIcon;
    private String stopFullPointIcon;
    private String useCarButtonNormalIcon;
    private String notSelectLongrentPointIcon;
    private String selectLongrentPointIcon;
    private String longrentReserveNormalIcon;
    private String topBarIcon;
    private String personalCenterIcon;
    /**
     * The only field not named as an icon, and also a plain String. No colour format is checked,
     * so a bad value fails only where a caller converts it.
     */
    private String trackColor;
    private String searchIcon;
    private String reserveCarIcon;
    /**
     * timeShareIcon/timeShareSwitchIcon and longrentIcon/longrentSwitchIcon are two more
     * normal/Switch pairs, stored independently like the Select pairs.
     */
    private String timeShareIcon;
    private String timeShareSwitchIcon;
    private String longrentIcon;
    private String longrentSwitchIcon;

    /**
     * Accessors run in a different order from the fields, beginning with the last-declared one.
     * The order has no effect, and each of the twenty fields has exactly one pair.
     */
    public String getLongrentSwitchIcon() {
        return longrentSwitchIcon;
    }

    public void setLongrentSwitchIcon(String longrentSwitchIcon) {
        this.longrentSwitchIcon = longrentSwitchIcon;
    }

    public String getLongrentIcon() {
        return longrentIcon;
    }

    public void setLongrentIcon(String longrentIcon) {
        this.longrentIcon = longrentIcon;
    }

    public String getTimeShareSwitchIcon() {
        return timeShareSwitchIcon;
    }

    public void setTimeShareSwitchIcon(String timeShareSwitchIcon) {
        this.timeShareSwitchIcon = timeShareSwitchIcon;
    }

    public String getTimeShareIcon() {
        return timeShareIcon;
    }

    public void setTimeShareIcon(String timeShareIcon) {
        this.timeShareIcon = timeShareIcon;
    }

    public String getReserveCarIcon() {
        return reserveCarIcon;
    }

    public void setReserveCarIcon(String reserveCarIcon) {
        this.reserveCarIcon = reserveCarIcon;
    }

    public String getTrackColor() {
        return trackColor;
    }

    public void setTrackColor(String trackColor) {
        this.trackColor = trackColor;
    }

    public String getSearchIcon() {
        return searchIcon;
    }

    public void setSearchIcon(String searchIcon) {
        this.searchIcon = searchIcon;
    }

    public String getPersonalCenterIcon() {
        return personalCenterIcon;
    }

    public void setPersonalCenterIcon(String personalCenterIcon) {
        this.personalCenterIcon = personalCenterIcon;
    }

    public String getTopBarIcon() {
        return topBarIcon;
    }

    public void setTopBarIcon(String topBarIcon) {
        this.topBarIcon = topBarIcon;
    }

    public String getCarPointIcon() {
        return carPointIcon;
    }

    public void setCarPointIcon(String carPointIcon) {
        this.carPointIcon = carPointIcon;
    }

    public String getNoCarPointIcon() {
        return noCarPointIcon;
    }

    public void setNoCarPointIcon(String noCarPointIcon) {
        this.noCarPointIcon = noCarPointIcon;
    }

    public String getCarSelectPointIcon() {
        return carSelectPointIcon;
    }

    public void setCarSelectPointIcon(String carSelectPointIcon) {
        this.carSelectPointIcon = carSelectPointIcon;
    }

    public String getNoCarSelectPointIcon() {
        return noCarSelectPointIcon;
    }

    public void setNoCarSelectPointIcon(String noCarSelectPointIcon) {
        this.noCarSelectPointIcon = noCarSelectPointIcon;
    }

    public String getReturnCarPointIcon() {
        return returnCarPointIcon;
    }

    public void setReturnCarPointIcon(String returnCarPointIcon) {
        this.returnCarPointIcon = returnCarPointIcon;
    }

    public String getReturnCarSelectPointIcon() {
        return returnCarSelectPointIcon;
    }

    public void setReturnCarSelectPointIcon(String returnCarSelectPointIcon) {
        this.returnCarSelectPointIcon = returnCarSelectPointIcon;
    }

    public String getStopFullPointIcon() {
        return stopFullPointIcon;
    }

    public void setStopFullPointIcon(String stopFullPointIcon) {
        this.stopFullPointIcon = stopFullPointIcon;
    }

    public String getUseCarButtonNormalIcon() {
        return useCarButtonNormalIcon;
    }

    public void setUseCarButtonNormalIcon(String useCarButtonNormalIcon) {
        this.useCarButtonNormalIcon = useCarButtonNormalIcon;
    }

    public String getNotSelectLongrentPointIcon() {
        return notSelectLongrentPointIcon;
    }

    public void setNotSelectLongrentPointIcon(String notSelectLongrentPointIcon) {
        this.notSelectLongrentPointIcon = notSelectLongrentPointIcon;
    }

    public String getSelectLongrentPointIcon() {
        return selectLongrentPointIcon;
    }

    public void setSelectLongrentPointIcon(String selectLongrentPointIcon) {
        this.selectLongrentPointIcon = selectLongrentPointIcon;
    }

    public String getLongrentReserveNormalIcon() {
        return longrentReserveNormalIcon;
    }

    public void setLongrentReserveNormalIcon(String longrentReserveNormalIcon) {
        this.longrentReserveNormalIcon = longrentReserveNormalIcon;
    }
}
