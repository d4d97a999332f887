// Stand-in for OkGo's Progress: how far a download has got.
package com.lzy.okgo.model;

public class Progress {
    /** 0..1 */
    public final float fraction;
    /** -1 when the server sends no length. */
    public final long totalSize;

    public Progress(float fraction, long totalSize) {
        this.fraction = fraction;
        this.totalSize = totalSize;
    }
}
