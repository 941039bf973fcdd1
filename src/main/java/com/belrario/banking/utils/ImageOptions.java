package com.belrario.banking.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageOptions {

    /**
     * UIL options: placeholderRes while loading, for an empty URI and on failure; images cached
     * in memory and on disk and shown with corners rounded by radius pixels.
     */
    public static DisplayImageOptions options(int placeholderRes, int radius) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(radius))
                .build();
    }
}
