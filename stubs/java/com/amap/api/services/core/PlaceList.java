// Part of the stand-in for AMap's search SDK (and its location stand-in): reads the place list
// places.txt beside this class (once), one place a line, and finds the place nearest to a point.
package com.amap.api.services.core;

import android.location.Location;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PlaceList {
    /** Each place: district code, latitude, longitude, city code, city, district[, name]. */
    public static final List<String[]> PLACES = read();

    private static List<String[]> read() {
        List<String[]> places = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                PlaceList.class.getResourceAsStream("places.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.startsWith("#") && !line.trim().isEmpty()) {
                    places.add(line.trim().split("\\s+"));
                }
            }
        } catch (Exception e) {
            places.clear();
        }
        return places;
    }

    public static float distance(double fromLat, double fromLng, double toLat, double toLng) {
        float[] d = new float[1];
        Location.distanceBetween(fromLat, fromLng, toLat, toLng, d);
        return d[0];
    }

    public static float distance(double lat, double lng, String[] place) {
        return distance(lat, lng, Double.parseDouble(place[1]), Double.parseDouble(place[2]));
    }

    public static String[] nearest(double lat, double lng) {
        String[] best = null;
        float bestDistance = Float.MAX_VALUE;
        for (String[] place : PLACES) {
            float d = distance(lat, lng, place);
            if (d < bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }
}
