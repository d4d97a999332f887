// Stand-in for AMap's input tips (its servers are out of reach here): the tips are the named places
// of the place list (core/places.txt) whose name holds the keyword, only those of the query's city
// (by name or city code) when the query is city-limited. The answer (code 1000) comes on the main
// looper.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        for (String[] place : PlaceList.PLACES) {
            boolean inCity = !query.getCityLimit() || place[4].equals(query.getCity()) || place[3].equals(query.getCity());
            if (place.length > 6 && inCity && place[6].contains(query.getKeyword())) {
                tips.add(new Tip(place[6], place[4] + place[5], place[0],
                        new LatLonPoint(Double.parseDouble(place[1]), Double.parseDouble(place[2]))));
            }
        }
        // The search runs at once on the calling thread; only the callback is posted to the main
        // looper, unlike AMap's input tips, which search off the caller's thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
