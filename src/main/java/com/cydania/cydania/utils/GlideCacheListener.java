/*
 * A callback pair that reports a String on success or the thrown Exception on failure.
 */
package com.cydania.cydania.utils;

public interface GlideCacheListener{
    void success(String file);
    void error(Exception errMsg);
}
