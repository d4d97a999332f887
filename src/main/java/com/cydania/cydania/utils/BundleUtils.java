/*
 * Builds a string Bundle from alternating key and value arguments.
 */
package com.cydania.cydania.utils;

import android.os.Bundle;

/**
 * 以键值对构造 Bundle：getBundle(key1, value1, key2, value2 ...)
 */
public class BundleUtils {

    public static Bundle getBundle(String... keyValues) {
        Bundle bundle = new Bundle();
        // Stops at the last full pair, so a trailing unpaired key is dropped: ("a","1","b") yields
        // only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            bundle.putString(keyValues[i], keyValues[i + 1]);
        }
        return bundle;
    }
}
