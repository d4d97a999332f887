/*
 * Holds a city's code, name and centre point as read-only strings.
 */
package com.cydania.cydania.model.entity;

/**
 * 有网点的城市(RentalLocation/GetCities)，Lat/Lng 为城市中心坐标。
 */
public class RentalLocationCityEntity {

    private String CityCode;
    private String CityName;
    /**
     * Lat and Lng are text, so parse them to double before moving the map.
     */
    private String Lat;
    private String Lng;

    public String getCityCode() {
        return CityCode;
    }

    public String getCityName() {
        return CityName;
    }

    public String getLat() {
        return Lat;
    }

    public String getLng() {
        return Lng;
    }
}
