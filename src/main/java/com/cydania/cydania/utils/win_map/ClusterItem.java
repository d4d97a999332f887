/*
 * Lets the map's clustering code get each rental point's coordinates and its backing entity.
 */
package com.cydania.cydania.utils.win_map;

import com.amap.api.maps.model.LatLng;
import com.cydania.cydania.model.entity.RentalLocationListEntity;

/**
 * 参与聚合的网点
 */
public interface ClusterItem {
    LatLng getPosition();

    RentalLocationListEntity getRentalLocationListEntity();
}
