// Stand-in for TakePhoto (photo capture/pick library): one taken or picked image, as file paths.
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** Null when no compression was enabled. */
    public String getCompressPath() {
        return compressPath;
    }
}
