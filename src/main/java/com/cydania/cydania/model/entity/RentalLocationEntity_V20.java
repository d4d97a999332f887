/*
 * Groups a rental location with a list of EVCInfoEntity, a list of strata entries and a
 * return-location string, all exposed through getters and setters. The list setters keep the
 * passed ArrayList reference itself. Later changes the caller makes to that list therefore show
 * through the getters, and a list that was never set reads as null.
 */
package com.cydania.cydania.model.entity;

import java.util.ArrayList;

/**
 * @包名 com.cydania.cydania.model.entity
 */

public class RentalLocationEntity_V20 {
    private RentalLocationListEntity RentalLocation;
    private ArrayList<EVCInfoEntity> EVCInfo;
    private String returnRentalLocation;//还车点信息
    private ArrayList<strata> strata;//用户收费分层列表

    public ArrayList<strata>  getStrata() {
        return strata;
    }

    public void setStrata(ArrayList<strata>  strata) {
        this.strata = strata;
    }

    public RentalLocationListEntity getRentalLocation() {
        return RentalLocation;
    }

    public void setRentalLocation(RentalLocationListEntity rentalLocation) {
        RentalLocation = rentalLocation;
    }

    public ArrayList<EVCInfoEntity> getEVCInfo() {
        return EVCInfo;
    }

    public void setEVCInfo(ArrayList<EVCInfoEntity> EVCInfo) {
        this.EVCInfo = EVCInfo;
    }

    public String getReturnRentalLocation() {
        return returnRentalLocation;
    }

    public void setReturnRentalLocation(String returnRentalLocation) {
        this.returnRentalLocation = returnRentalLocation;
    }
}
