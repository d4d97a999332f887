/*
 * Holds one vehicle's record as String and List<String> fields plus two nested value types. Each
 * field is read and written only through a plain getter/setter pair that does no parsing, checking
 * or defaulting. Pricing sits here in three unlinked forms: single price strings, the strata list
 * of StrataBean tiers, and three lists of strings. Whoever fills the object decides whether these
 * forms agree. The outer class and both nested classes implement Serializable, so a whole
 * instance, lists included, can go through Java serialization.
 */
package com.cydania.cydania.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java computes one from each
 * class's structure. Adding, removing or retyping a member changes it, and instances serialized
 * before such a change can no longer be read.
 */
public class EVCInfoEntity implements Serializable {

    /**
     * Flags such as Enable, UseFlag, EnableLimit and isActivity are Strings, not booleans, and any
     * value, including null, is accepted. Compare them with equals, since == only matches the same
     * String object.
     */
    private String Enable;//车辆是否可用
    private String UseFlag;
    /**
     * BatteryLife, FullMileage, LoadNum and Power are kept as text with no unit or parsing. Null,
     * empty or non-numeric values pass straight through, and any NumberFormatException appears
     * only in the caller that parses them.
     */
    private String BatteryLife;//电池电量
    private String BoxType;
    private String CarModelImg;//车型图片
    private String EVCENo;//汽车电子码
    private String EVCID;
    /**
     * The field is spelled eVCModelID while its accessors say EVCModelID. Mapping by field name
     * sees eVCModelID, and mapping by accessor sees EVCModelID, so renaming either side changes
     * the external name under one of them.
     */
    private String eVCModelID;
    private String EVCModelName;
    private String EnableLimit;//车辆是否限行
    private String FullMileage;//满电行驶公里数
    private String LimitPrice;//限行费用
    private String LoadNum;//汽车核载人数
    private String Power;//最大功率
    private String RLID;
    /**
     * SplitLength, TaxInLongPrice, TaxInShortPrice and LimitPrice are stored independently. This
     * class does no threshold or rate arithmetic, so any fare built from them must be computed,
     * and each string parsed, by the caller.
     */
    private String SplitLength;//超过多少公里会按照超里收取费用
    private String TaxInLongPrice;//超公里单价
    private String TaxInShortPrice;//分时单价
    /**
     * Null until setStrata is called. The setter keeps the caller's list reference and getStrata
     * returns that same reference, so edits through either side show in this object. Tiers keep
     * the list's order, and nothing sorts them or checks that their ranges meet.
     */
    private List<StrataBean> strata;//阶梯计价集合
    private String pointName;//汽车所在站点名称
    private String pointGroupId;//汽车所在站点的主键id
    private String limitMilPrice;//超过限制公里费用
    private String milPrice;//超过限制公里的每公里价格
    private String lengthPriceId;//计费规则id
    /**
     * lowPowerMil and lpRadio are plain strings, and any range or rate format in them is not
     * parsed here.
     */
    private String lowPowerMil;//电量范围
    private String lpRadio;//费率
    private String isActivity;//是否包时套餐
    private String cityNo;//城市编号
    private String maker;//厂家
    private String brandId;//品牌ID
    /**
     * Shares its list reference with the caller the same way strata does, and stays null until
     * set.
     */
    private List<PackageTimeActivityVoListBean> packageTimeActivityVoList;//包时套餐集合
    private String CarColorName;//汽车颜色
    /**
     * timePriceView, limitPriceView and timePriceViewV350 are independent lists, and none is
     * derived from strata or the single price fields. For Java serialization to succeed, the List
     * implementations placed in any of the list fields must themselves be serializable.
     */
    private List<String> timePriceView;//分时租赁阶梯计价
    private List<String> limitPriceView;//分时租赁超公里阶梯计价
    private List<String> timePriceViewV350;//俱乐部分时租赁阶梯计价

    public String getCityNo() {
        return cityNo;
    }

    public void setCityNo(String cityNo) {
        this.cityNo = cityNo;
    }


    /**
     * Declared beside its accessors rather than with the other fields, as are EVCLicense,
     * EVCBNAME, Longitude_AMap, Latitude_AMap and RegretTime further down.
     */
    private String frameNo;
    public String getFrameNo() {
        return frameNo;
    }

    public void setFrameNo(String frameNo) {
        this.frameNo = frameNo;
    }


    public String getMaker() {
        return maker;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getPointGroupId() {
        return pointGroupId;
    }

    public void setPointGroupId(String pointGroupId) {
        this.pointGroupId = pointGroupId;
    }

    public String getLimitMilPrice() {
        return limitMilPrice;
    }

    public void setLimitMilPrice(String limitMilPrice) {
        this.limitMilPrice = limitMilPrice;
    }

    public String getMilPrice() {
        return milPrice;
    }

    public void setMilPrice(String milPrice) {
        this.milPrice = milPrice;
    }

    public String getLengthPriceId() {
        return lengthPriceId;
    }

    public void setLengthPriceId(String lengthPriceId) {
        this.lengthPriceId = lengthPriceId;
    }

    public String getLowPowerMil() {
        return lowPowerMil;
    }

    public void setLowPowerMil(String lowPowerMil) {
        this.lowPowerMil = lowPowerMil;
    }

    public String getLpRadio() {
        return lpRadio;
    }

    public void setLpRadio(String lpRadio) {
        this.lpRadio = lpRadio;
    }

    public String getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

    public String getEVCID() {
        return EVCID;
    }

    /**
     * The parameter shadows the field, so this. is required. Without it the parameter would be
     * assigned to itself and the field would stay null.
     */
    public void setEVCID(String EVCID) {
        this.EVCID = EVCID;
    }

    public String getEVCLicense() {
        return EVCLicense;
    }

    public void setEVCLicense(String EVCLicense) {
        this.EVCLicense = EVCLicense;
    }

    public String getEVCModelID() {
        return eVCModelID;
    }

    public void setEVCModelID(String eVCModelID) {
        this.eVCModelID = eVCModelID;
    }

    public String getCarColorName() {
        return CarColorName;
    }

    /**
     * carColorName differs from the field only in case, and Java names are case-sensitive, so the
     * bare assignment writes the field. Renaming the parameter to CarColorName would make it a
     * self-assignment.
     */
    public void setCarColorName(String carColorName) {
        CarColorName = carColorName;
    }

    private String EVCLicense;

    public String getRLID() {
        return RLID;
    }

    public void setRLID(String RLID) {
        this.RLID = RLID;
    }

    public String getEnable() {
        return Enable;
    }

    public void setEnable(String Enable) {
        this.Enable = Enable;
    }

    public String getUseFlag() {
        return UseFlag;
    }

    public void setUseFlag(String UseFlag) {
        this.UseFlag = UseFlag;
    }

    public String getEVCModelName() {
        return EVCModelName;
    }

    public void setEVCModelName(String EVCModelName) {
        this.EVCModelName = EVCModelName;
    }

    public String getEVCBNAME() {
        return EVCBNAME;
    }

    public void setEVCBNAME(String EVCBNAME) {
        this.EVCBNAME = EVCBNAME;
    }

    private String EVCBNAME;

    public String getEVCENo() {
        return EVCENo;
    }

    public void setEVCENo(String EVCENo) {
        this.EVCENo = EVCENo;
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

    /**
     * Coordinates are two separate strings with no range check. A caller building a position must
     * parse both and handle either being null.
     */
    private String Longitude_AMap;
    private String Latitude_AMap;

    public String getBatteryLife() {
        return BatteryLife;
    }

    public void setBatteryLife(String BatteryLife) {
        this.BatteryLife = BatteryLife;
    }

    public String getEnableLimit() {
        return EnableLimit;
    }

    public void setEnableLimit(String EnableLimit) {
        this.EnableLimit = EnableLimit;
    }

    private String RegretTime;

    public String getRegretTime() {
        return RegretTime;
    }

    public void setRegretTime(String RegretTime) {
        this.RegretTime = RegretTime;
    }

    public String getSplitLength() {
        return SplitLength;
    }

    public void setSplitLength(String SplitLength) {
        this.SplitLength = SplitLength;
    }

    public String getLimitPrice() {
        return LimitPrice;
    }

    public void setLimitPrice(String LimitPrice) {
        this.LimitPrice = LimitPrice;
    }

    public String getLoadNum() {
        return LoadNum;
    }

    public void setLoadNum(String LoadNum) {
        this.LoadNum = LoadNum;
    }

    public String getTaxInLongPrice() {
        return TaxInLongPrice;
    }

    public void setTaxInLongPrice(String TaxInLongPrice) {
        this.TaxInLongPrice = TaxInLongPrice;
    }

    public String getTaxInShortPrice() {
        return TaxInShortPrice;
    }

    public void setTaxInShortPrice(String TaxInShortPrice) {
        this.TaxInShortPrice = TaxInShortPrice;
    }


    public String getCarModelImg() {
        return CarModelImg;
    }

    public void setCarModelImg(String CarModelImg) {
        this.CarModelImg = CarModelImg;
    }

    public String getFullMileage() {
        return FullMileage;
    }

    public void setFullMileage(String FullMileage) {
        this.FullMileage = FullMileage;
    }

    public String getBoxType() {
        return BoxType;
    }

    public void setBoxType(String BoxType) {
        this.BoxType = BoxType;
    }

    public String getPower() {
        return Power;
    }

    public void setPower(String Power) {
        this.Power = Power;
    }

    public List<StrataBean> getStrata() {
        return strata;
    }

    public void setStrata(List<StrataBean> strata) {
        this.strata = strata;
    }

    public List<PackageTimeActivityVoListBean> getPackageTimeActivityVoList() {
        return packageTimeActivityVoList;
    }

    public void setPackageTimeActivityVoList(List<PackageTimeActivityVoListBean> packageTimeActivityVoList) {
        this.packageTimeActivityVoList = packageTimeActivityVoList;
    }

    public List<String> getTimePriceView() {
        return timePriceView;
    }

    public void setTimePriceView(List<String> timePriceView) {
        this.timePriceView = timePriceView;
    }

    public List<String> getLimitPriceView() {
        return limitPriceView;
    }

    public void setLimitPriceView(List<String> limitPriceView) {
        this.limitPriceView = limitPriceView;
    }

    public List<String> getTimePriceViewV350() {
        return timePriceViewV350;
    }

    public void setTimePriceViewV350(List<String> timePriceViewV350) {
        this.timePriceViewV350 = timePriceViewV350;
    }

    //包时套餐
    public static class PackageTimeActivityVoListBean implements Serializable {
        /**
         * Every field is a String except packTimePriceView, and no accessor validates. startDate
         * and endDate are not parsed, so nothing ensures either is a date or that start precedes
         * end. The class is static, so serializing an entry does not pull in an enclosing
         * EVCInfoEntity.
         */
        private String activityCityNo;
        /**
         * carModels and points are each a single String, not a collection.
         */
        private String carModels;
        private String content;
        private String cycleType;
        private String days;
        private String endDate;
        private String id;
        /**
         * Same reference sharing as the outer lists: the setter keeps the caller's list and the
         * getter hands it back.
         */
        private List<String> packTimePriceView;
        private String packetTimeType;
        private String period;
        private String points;
        private String price;
        private String startDate;
        private String state;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getCycleType() {
            return cycleType;
        }

        public void setCycleType(String cycleType) {
            this.cycleType = cycleType;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getActivityCityNo() {
            return activityCityNo;
        }

        public void setActivityCityNo(String activityCityNo) {
            this.activityCityNo = activityCityNo;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getCarModels() {
            return carModels;
        }

        public void setCarModels(String carModels) {
            this.carModels = carModels;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPacketTimeType() {
            return packetTimeType;
        }

        public void setPacketTimeType(String packetTimeType) {
            this.packetTimeType = packetTimeType;
        }

        public List<String> getPackTimePriceView() {
            return packTimePriceView;
        }

        public void setPackTimePriceView(List<String> packTimePriceView) {
            this.packTimePriceView = packTimePriceView;
        }
    }

    //阶梯计价
    public static class StrataBean implements Serializable {
        /**
         * Holds charge with its timeFrom and timeTo bounds, all as text. Nothing checks that
         * timeFrom is not after timeTo, whether a bound is inclusive, or that tiers don't overlap.
         * For example, tiers "0"–"60" and "60"–"120" are stored as given, and which one covers 60
         * is decided only by code that reads them.
         */
        private String charge;
        private String timeFrom;
        private String timeTo;

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getTimeFrom() {
            return timeFrom;
        }

        public void setTimeFrom(String timeFrom) {
            this.timeFrom = timeFrom;
        }

        public String getTimeTo() {
            return timeTo;
        }

        public void setTimeTo(String timeTo) {
            this.timeTo = timeTo;
        }
    }
}
