/*
 * Holds one PointInfoBean and a list of LongrentInfoListBean entries. Each entry nests one
 * WeekendCostVoBean and a list of HolidayCostVosBean. Every class here is a plain mutable holder
 * with getters and setters, and nothing computes, converts or validates a value. Almost every leaf
 * value is a String, so counts, fees, flags, times and coordinates reach callers as text and must
 * be parsed there. Only the outer class, the list entry and the holiday entry override toString,
 * which shapes what a logged instance shows.
 */
package com.cydania.cydania.model.entity;

import java.util.List;

/**
 * The two fields are independent: either can be null, and setting one never touches the other.
 */
public class LongRentCarBean {

    /**
     * Starts as null until setPointInfo is called. Because PointInfoBean does not override
     * toString, this object prints as its class name and hash code inside this class's toString,
     * not as its field values.
     */
    private PointInfoBean pointInfo;
    /**
     * Null until set. A null list and an empty list are different states, and callers iterating it
     * must handle both.
     */
    private List<LongrentInfoListBean> longrentInfoList;

    public PointInfoBean getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(PointInfoBean pointInfo) {
        this.pointInfo = pointInfo;
    }

    public List<LongrentInfoListBean> getLongrentInfoList() {
        return longrentInfoList;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes made through either
     * reference are seen by both this bean and the caller.
     */
    public void setLongrentInfoList(List<LongrentInfoListBean> longrentInfoList) {
        this.longrentInfoList = longrentInfoList;
    }

    @Override
    public String toString() {
        // Plain string concatenation, so a null field prints as the word null. For example, with
        // no point and no list set, the result is LongRentCarBean{pointInfo=null,
        // longrentInfoList=null}.
        return "LongRentCarBean{" +
                "pointInfo=" + pointInfo +
                ", longrentInfoList=" + longrentInfoList +
                '}';
    }

    /**
     * Every field is a String with no default, no parsing and no validation, so any value never
     * set stays null. Names with leading capitals or an underscore are kept exactly, and each
     * getter and setter repeats that spelling, for example getRLID and getLongitude_AMap.
     */
    public static class PointInfoBean {

        private String areaNo;
        private String imageUrl;
        private String areaType;
        /**
         * Kept as one opaque string; nothing here splits it into coordinates or checks its format.
         */
        private String polygon;
        private String type;
        private String parkTotal;
        private String isFastSlow;
        private String operateState;
        /**
         * Flag-like values such as this one, isFastSlow, isCharge and isActivity are text rather
         * than boolean, so callers must compare strings; a null value matches nothing and fails
         * equals when called on it.
         */
        private String isWhistle;
        private String timezone;
        private String longrentState;
        private String evcTotalNumber;
        /**
         * The count fields are text. Integer.parseInt("12") gives 12, but a null or empty value
         * throws NumberFormatException, so parsing callers need a guard.
         */
        private String rentCarCount;
        private String offCarCount;
        private String preReturnCarCount;
        private String isCharge;
        /**
         * The fee fields are kept as text, so no rounding happens here. new BigDecimal("0.10")
         * keeps the exact digits, while converting through double may not.
         */
        private String returnFee;
        private String dispatchFee;
        private String parkFeeType;
        private String isActivity;
        /**
         * From here down, field names use capital letters as they stand. Their accessors mirror
         * the spelling exactly, so renaming a field also means renaming its getter and setter.
         */
        private String RLID;
        private String RLName;
        private String RLGroupID;
        private String CityCode;
        private String RLAddress;
        private String AddressDescription;
        /**
         * Longitude and latitude are set separately and not tied together, so one can hold a value
         * while the other is still null. No range check is made on either.
         */
        private String Longitude_AMap;
        private String Latitude_AMap;
        private String EVCNumber;
        private String UsableParkingSpace;
        private String payType;
        private String provinceNo; //省编号


        public String getProvinceNo() {
            return provinceNo;
        }

        public void setProvinceNo(String provinceNo) {
            this.provinceNo = provinceNo;
        }

        public String getAreaNo() {
            return areaNo;
        }

        public void setAreaNo(String areaNo) {
            this.areaNo = areaNo;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getAreaType() {
            return areaType;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public String getPolygon() {
            return polygon;
        }

        public void setPolygon(String polygon) {
            this.polygon = polygon;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getParkTotal() {
            return parkTotal;
        }

        public void setParkTotal(String parkTotal) {
            this.parkTotal = parkTotal;
        }

        public String getIsFastSlow() {
            return isFastSlow;
        }

        public void setIsFastSlow(String isFastSlow) {
            this.isFastSlow = isFastSlow;
        }

        public String getOperateState() {
            return operateState;
        }

        public void setOperateState(String operateState) {
            this.operateState = operateState;
        }

        public String getIsWhistle() {
            return isWhistle;
        }

        public void setIsWhistle(String isWhistle) {
            this.isWhistle = isWhistle;
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getLongrentState() {
            return longrentState;
        }

        public void setLongrentState(String longrentState) {
            this.longrentState = longrentState;
        }

        public String getEvcTotalNumber() {
            return evcTotalNumber;
        }

        public void setEvcTotalNumber(String evcTotalNumber) {
            this.evcTotalNumber = evcTotalNumber;
        }

        public String getRentCarCount() {
            return rentCarCount;
        }

        public void setRentCarCount(String rentCarCount) {
            this.rentCarCount = rentCarCount;
        }

        public String getOffCarCount() {
            return offCarCount;
        }

        public void setOffCarCount(String offCarCount) {
            this.offCarCount = offCarCount;
        }

        public String getPreReturnCarCount() {
            return preReturnCarCount;
        }

        public void setPreReturnCarCount(String preReturnCarCount) {
            this.preReturnCarCount = preReturnCarCount;
        }

        public String getIsCharge() {
            return isCharge;
        }

        public void setIsCharge(String isCharge) {
            this.isCharge = isCharge;
        }

        public String getReturnFee() {
            return returnFee;
        }

        public void setReturnFee(String returnFee) {
            this.returnFee = returnFee;
        }

        public String getDispatchFee() {
            return dispatchFee;
        }

        public void setDispatchFee(String dispatchFee) {
            this.dispatchFee = dispatchFee;
        }

        public String getParkFeeType() {
            return parkFeeType;
        }

        public void setParkFeeType(String parkFeeType) {
            this.parkFeeType = parkFeeType;
        }

        public String getIsActivity() {
            return isActivity;
        }

        public void setIsActivity(String isActivity) {
            this.isActivity = isActivity;
        }

        public String getRLID() {
            return RLID;
        }

        public void setRLID(String RLID) {
            this.RLID = RLID;
        }

        public String getRLName() {
            return RLName;
        }

        public void setRLName(String RLName) {
            this.RLName = RLName;
        }

        public String getRLGroupID() {
            return RLGroupID;
        }

        public void setRLGroupID(String RLGroupID) {
            this.RLGroupID = RLGroupID;
        }

        public String getCityCode() {
            return CityCode;
        }

        public void setCityCode(String CityCode) {
            this.CityCode = CityCode;
        }

        public String getRLAddress() {
            return RLAddress;
        }

        public void setRLAddress(String RLAddress) {
            this.RLAddress = RLAddress;
        }

        public String getAddressDescription() {
            return AddressDescription;
        }

        public void setAddressDescription(String AddressDescription) {
            this.AddressDescription = AddressDescription;
        }

        public String getLongitude_AMap() {
            return Longitude_AMap;
        }

        public void setLongitude_AMap(String Longitude_AMap) {
            this.Longitude_AMap = Longitude_AMap;
        }

        public String getLatitude_AMap() {
            return Latitude_AMap;
        }

        public void setLatitude_AMap(String Latitude_AMap) {
            this.Latitude_AMap = Latitude_AMap;
        }

        public String getEVCNumber() {
            return EVCNumber;
        }

        public void setEVCNumber(String EVCNumber) {
            this.EVCNumber = EVCNumber;
        }

        public String getUsableParkingSpace() {
            return UsableParkingSpace;
        }

        public void setUsableParkingSpace(String UsableParkingSpace) {
            this.UsableParkingSpace = UsableParkingSpace;
        }
    }

    /**
     * One list item. Besides its own text fields, it carries a nested WeekendCostVoBean object and
     * a list of HolidayCostVosBean, each of which can be null on its own.
     */
    public static class LongrentInfoListBean {
        @Override
        public String toString() {
            // Fields appear in declaration order. String fields are wrapped in single quotes, so a
            // null one shows as id='null', while the two object fields show a bare null.
            // weekendCostVo prints as class name and hash, because WeekendCostVoBean has no
            // toString. Holiday entries print through HolidayCostVosBean.toString. A new field
            // must be added here by hand or it will not appear.
            return "LongrentInfoListBean{" +
                    "id='" + id + '\'' +
                    ", cityNo='" + cityNo + '\'' +
                    ", modelId='" + modelId + '\'' +
                    ", stock='" + stock + '\'' +
                    ", state='" + state + '\'' +
                    ", modelName='" + modelName + '\'' +
                    ", brandName='" + brandName + '\'' +
                    ", loadNum='" + loadNum + '\'' +
                    ", carModelImg='" + carModelImg + '\'' +
                    ", fullMileage='" + fullMileage + '\'' +
                    ", longRentPriceId='" + longRentPriceId + '\'' +
                    ", dayCost='" + dayCost + '\'' +
                    ", weekendCostVo=" + weekendCostVo +
                    ", isUsedCount='" + isUsedCount + '\'' +
                    ", pickUpStart='" + pickUpStart + '\'' +
                    ", pickUpEnd='" + pickUpEnd + '\'' +
                    ", maxSubscribe='" + maxSubscribe + '\'' +
                    ", miniRent='" + miniRent + '\'' +
                    ", maxRent='" + maxRent + '\'' +
                    ", miniPrepare='" + miniPrepare + '\'' +
                    ", returnBuffer='" + returnBuffer + '\'' +
                    ", deposit='" + deposit + '\'' +
                    ", holidayCostVos=" + holidayCostVos +
                    '}';
        }

        private String id;
        private String cityNo;
        private String modelId;
        /**
         * Held as text like the other counts; this class neither parses it nor lowers it when the
         * entry is used.
         */
        private String stock;
        private String state;
        private String modelName;
        private String brandName;
        private String loadNum;
        private String carModelImg;
        private String fullMileage;
        private String longRentPriceId;
        /**
         * dayCost, weekendCostVo and holidayCostVos are three separate cost sources. This class
         * never combines them or picks one, so any rule for which applies on a given day lives
         * with the caller.
         */
        private String dayCost;
        private WeekendCostVoBean weekendCostVo;
        private String isUsedCount;
        /**
         * pickUpStart and pickUpEnd are free text. Nothing checks their format or that the start
         * comes before the end.
         */
        private String pickUpStart;
        private String pickUpEnd;
        private String maxSubscribe;
        /**
         * No check keeps miniRent at or below maxRent. Since both are strings, comparing them
         * directly is lexical: "9".compareTo("10") is positive. Parse them before any numeric
         * comparison.
         */
        private String miniRent;
        private String maxRent;
        private String miniPrepare;
        private String returnBuffer;
        private String deposit;
        /**
         * Stored by reference like the outer list. Null when never set, which differs from an
         * empty list when iterating.
         */
        private List<HolidayCostVosBean> holidayCostVos;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCityNo() {
            return cityNo;
        }

        public void setCityNo(String cityNo) {
            this.cityNo = cityNo;
        }

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getLoadNum() {
            return loadNum;
        }

        public void setLoadNum(String loadNum) {
            this.loadNum = loadNum;
        }

        public String getCarModelImg() {
            return carModelImg;
        }

        public void setCarModelImg(String carModelImg) {
            this.carModelImg = carModelImg;
        }

        public String getFullMileage() {
            return fullMileage;
        }

        public void setFullMileage(String fullMileage) {
            this.fullMileage = fullMileage;
        }

        public String getLongRentPriceId() {
            return longRentPriceId;
        }

        public void setLongRentPriceId(String longRentPriceId) {
            this.longRentPriceId = longRentPriceId;
        }

        public String getDayCost() {
            return dayCost;
        }

        public void setDayCost(String dayCost) {
            this.dayCost = dayCost;
        }

        public WeekendCostVoBean getWeekendCostVo() {
            return weekendCostVo;
        }

        public void setWeekendCostVo(WeekendCostVoBean weekendCostVo) {
            this.weekendCostVo = weekendCostVo;
        }

        public String getIsUsedCount() {
            return isUsedCount;
        }

        public void setIsUsedCount(String isUsedCount) {
            this.isUsedCount = isUsedCount;
        }

        public String getPickUpStart() {
            return pickUpStart;
        }

        public void setPickUpStart(String pickUpStart) {
            this.pickUpStart = pickUpStart;
        }

        public String getPickUpEnd() {
            return pickUpEnd;
        }

        public void setPickUpEnd(String pickUpEnd) {
            this.pickUpEnd = pickUpEnd;
        }

        public String getMaxSubscribe() {
            return maxSubscribe;
        }

        public void setMaxSubscribe(String maxSubscribe) {
            this.maxSubscribe = maxSubscribe;
        }

        public String getMiniRent() {
            return miniRent;
        }

        public void setMiniRent(String miniRent) {
            this.miniRent = miniRent;
        }

        public String getMaxRent() {
            return maxRent;
        }

        public void setMaxRent(String maxRent) {
            this.maxRent = maxRent;
        }

        public String getMiniPrepare() {
            return miniPrepare;
        }

        public void setMiniPrepare(String miniPrepare) {
            this.miniPrepare = miniPrepare;
        }

        public String getReturnBuffer() {
            return returnBuffer;
        }

        public void setReturnBuffer(String returnBuffer) {
            this.returnBuffer = returnBuffer;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public List<HolidayCostVosBean> getHolidayCostVos() {
            return holidayCostVos;
        }

        public void setHolidayCostVos(List<HolidayCostVosBean> holidayCostVos) {
            this.holidayCostVos = holidayCostVos;
        }

        /**
         * Seven separate String fields, one per accessor pair, with no array or indexed access. A
         * caller choosing a value by number must map that number to the right getter itself.
         * Without a toString override, instances print as class name and hash.
         */
        public static class WeekendCostVoBean {

            private String week1;
            private String week2;
            private String week3;
            private String week4;
            private String week5;
            private String week6;
            private String week7;

            public String getWeek1() {
                return week1;
            }

            public void setWeek1(String week1) {
                this.week1 = week1;
            }

            public String getWeek2() {
                return week2;
            }

            public void setWeek2(String week2) {
                this.week2 = week2;
            }

            public String getWeek3() {
                return week3;
            }

            public void setWeek3(String week3) {
                this.week3 = week3;
            }

            public String getWeek4() {
                return week4;
            }

            public void setWeek4(String week4) {
                this.week4 = week4;
            }

            public String getWeek5() {
                return week5;
            }

            public void setWeek5(String week5) {
                this.week5 = week5;
            }

            public String getWeek6() {
                return week6;
            }

            public void setWeek6(String week6) {
                this.week6 = week6;
            }

            public String getWeek7() {
                return week7;
            }

            public void setWeek7(String week7) {
                this.week7 = week7;
            }
        }

        /**
         * One holiday cost entry with three text values. Nothing checks or parses the time or cost
         * text.
         */
        public static class HolidayCostVosBean {

            private String name;
            private String time;
            private String cost;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getCost() {
                return cost;
            }

            public void setCost(String cost) {
                this.cost = cost;
            }

            @Override
            public String toString() {
                // Same quoting as the list entry, so an unset entry prints as
                // HolidayCostVosBean{name='null', time='null', cost='null'}.
                return "HolidayCostVosBean{" +
                        "name='" + name + '\'' +
                        ", time='" + time + '\'' +
                        ", cost='" + cost + '\'' +
                        '}';
            }
        }
    }
}
