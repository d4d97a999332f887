/*
 * Callback with a single onComplete method that signals a finished map load.
 */
package com.cydania.cydania.utils.amap;

public interface OnMapLoadListener {
    public void onComplete();
}
