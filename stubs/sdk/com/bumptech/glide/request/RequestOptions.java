// Stand-in for the Glide image loader (3.x and 4.x call forms): the options of one load. Each
// transformation call replaces the earlier one, as in Glide 4. The stand-in keeps no cache, so the
// cache options have nothing to change.
package com.bumptech.glide.request;

import android.support.annotation.DrawableRes;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RequestOptions {

    private int placeholderId;
    private int errorId;
    private List<BitmapTransformation> transformations = Collections.emptyList();

    public static RequestOptions bitmapTransform(BitmapTransformation transformation) {
        return new RequestOptions().transforms(transformation);
    }

    /** Shown while the image loads. */
    public RequestOptions placeholder(@DrawableRes int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    /** Shown when the image can't be had. */
    public RequestOptions error(@DrawableRes int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestOptions centerCrop() {
        return transforms(new CenterCrop());
    }

    /** Applied in the given order. */
    public RequestOptions transforms(BitmapTransformation... transformations) {
        this.transformations = new ArrayList<>(Arrays.asList(transformations));
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestOptions skipMemoryCache(boolean skip) {
        return this;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getErrorId() {
        return errorId;
    }

    public List<BitmapTransformation> getTransformations() {
        return transformations;
    }
}
