// Stand-in for TakePhoto (photo capture/pick library): compression limits, maxSize in bytes and
// maxPixel for the longer side. The raw file is always kept, so enableReserveRaw has no effect.
package com.jph.takephoto.compress;

public class CompressConfig {
    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
