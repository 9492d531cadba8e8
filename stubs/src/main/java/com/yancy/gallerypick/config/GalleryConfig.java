// Small replacement for GalleryPick's GalleryConfig: the pick settings; build() returns the same config the builder fills.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.List;

public class GalleryConfig {
    ImageLoader imageLoader;
    IHandlerCallBack iHandlerCallBack;
    String provider, filePath = "/Gallery/Pictures";
    List<String> pathList;
    boolean multiSelect, isShowCamera, isOpenCamera, isCrop;
    int maxSize = 9, outputX, outputY;
    float aspectX = 1, aspectY = 1;
    private final Builder builder;

    private GalleryConfig(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        private final GalleryConfig c = new GalleryConfig(this);

        public Builder imageLoader(ImageLoader imageLoader) {
            c.imageLoader = imageLoader;
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            c.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder provider(String provider) {
            c.provider = provider;
            return this;
        }

        public Builder pathList(List<String> pathList) {
            c.pathList = pathList;
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            c.multiSelect = multiSelect;
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            c.maxSize = maxSize;
            return multiSelect(multiSelect);
        }

        public Builder isShowCamera(boolean isShowCamera) {
            c.isShowCamera = isShowCamera;
            return this;
        }

        public Builder isOpenCamera(boolean isOpenCamera) {
            c.isOpenCamera = isOpenCamera;
            return this;
        }

        public Builder crop(boolean isCrop, float aspectX, float aspectY, int outputX, int outputY) {
            c.isCrop = isCrop;
            c.aspectX = aspectX;
            c.aspectY = aspectY;
            c.outputX = outputX;
            c.outputY = outputY;
            return this;
        }

        public Builder filePath(String filePath) {
            c.filePath = filePath;
            return this;
        }

        public GalleryConfig build() {
            return c;
        }
    }
}
