/*
 * Stand-in for the image picker library's MediaSelConfig (com.prinolor.library.imgsel.MediaSelConfig),
 * written from the app's calls: what a MediaSelActivity offers, built with MediaSelConfig.Builder.
 */
package com.prinolor.library.imgsel;

import android.content.Context;

public class MediaSelConfig {

    /**
     * Media type given to the Builder: pick images.
     */
    static final int TYPE_IMAGE = 0;
    /**
     * Media type given to the Builder: pick videos.
     */
    static final int TYPE_VIDEO = 1;

    final ImageLoader imageLoader;
    final int type;
    final boolean needCamera;
    final boolean multiSelect;
    final int maxNum;

    private MediaSelConfig(Builder builder) {
        this.imageLoader = builder.imageLoader;
        this.type = builder.type;
        this.needCamera = builder.needCamera;
        this.multiSelect = builder.multiSelect;
        this.maxNum = builder.maxNum;
    }

    public static class Builder {
        private final ImageLoader imageLoader;
        private final int type;
        private boolean needCamera = true;
        private boolean multiSelect = true;
        private int maxNum = 9;

        /**
         * @param type 0 for images, 1 for videos
         */
        public Builder(Context context, ImageLoader imageLoader, int type) {
            this.imageLoader = imageLoader;
            this.type = type == TYPE_VIDEO ? TYPE_VIDEO : TYPE_IMAGE;
        }

        /**
         * Whether the first tile takes a new photo or video with the camera (default true).
         */
        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        /**
         * true (default) ticks up to maxNum files and returns them on Done; false returns the
         * first file tapped.
         */
        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /**
         * The most files a multi-select pick may return (default 9, at least 1).
         */
        public Builder maxNum(int maxNum) {
            this.maxNum = Math.max(1, maxNum);
            return this;
        }

        public MediaSelConfig build() {
            return new MediaSelConfig(this);
        }
    }
}
