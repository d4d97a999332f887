// Stand-in for AMap's search SDK: the answer to a geocoding query (the app asks none).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
