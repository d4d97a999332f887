// Stand-in for TakePhoto (photo capture/pick library): capture options. Only the system gallery
// exists here, so withOwnGallery has no effect; correctImage rotates the compressed copy upright.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    private boolean correctImage;

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
