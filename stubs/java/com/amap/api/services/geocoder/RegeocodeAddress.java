// Stand-in for AMap's search SDK: the address found for a point (district code, city code,
// building).
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String adCode;
    private final String cityCode;
    private final String building;

    RegeocodeAddress(String adCode, String cityCode, String building) {
        this.adCode = adCode;
        this.cityCode = cityCode;
        this.building = building;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getBuilding() {
        return building;
    }
}
