/*
 * Holds one track point as a nested GCJ-02 coordinate pair.
 */
package com.cydania.cydania.model.entity;

/**
 * 订单行驶轨迹点(EVCOrderBills/OrderPosHistory)，gcjGPSPoint 为高德(GCJ-02)坐标。
 */
public class HistoryTrackBean {

    private GcjGPSPointBean gcjGPSPoint;

    public GcjGPSPointBean getGcjGPSPoint() {
        return gcjGPSPoint;
    }

    public static class GcjGPSPointBean {
        /**
         * Latitude and longitude arrive as strings, so convert them to double before building a
         * map position.
         */
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
