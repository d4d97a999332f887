/*
 * Holds a site's id and its coordinates as doubles; the coordinates can be overwritten, while the
 * id is read-only.
 */
package com.cydania.cydania.model.entity;

import java.io.Serializable;

/**
 * 网点位置：网点 ID 和高德坐标。
 */
public class Point implements Serializable {

    private String RLID;
    /**
     * The capitalised underscore names match the response keys, so keep them as they are when
     * renaming accessors.
     */
    private double Latitude_AMap;
    private double Longitude_AMap;

    public String getRLID() {
        return RLID;
    }

    public double getLatitude_AMap() {
        return Latitude_AMap;
    }

    public void setLatitude_AMap(double latitude_AMap) {
        Latitude_AMap = latitude_AMap;
    }

    public double getLongitude_AMap() {
        return Longitude_AMap;
    }

    public void setLongitude_AMap(double longitude_AMap) {
        Longitude_AMap = longitude_AMap;
    }
}
