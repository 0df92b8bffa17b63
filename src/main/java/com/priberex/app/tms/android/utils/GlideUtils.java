package com.priberex.app.tms.android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. "Rect" loads fill the view (centre crop) and round the corners
 * with the given radius in dp; "Circle" loads cut a circle; placeholder and error are drawable
 * resources shown while loading and when the image can't be had.
 */
public class GlideUtils {

    private static int px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static RequestOptions rounded(Context context, int radiusDp) {
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Math.max(px(context, radiusDp), 1)));
    }

    /** A URL without other treatment. */
    public static void loadNormalPic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** A URL filling the view. */
    public static void loadArtRectPic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    /** A URL filling the view, with rounded corners. */
    public static void loadArtRectPic(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).apply(rounded(context, radius)).into(imageView);
    }

    /** A URL filling the view, with rounded corners, a placeholder and an error image. */
    public static void loadArtRectPic(Context context, String url, ImageView imageView, int placeholder, int error, int radius) {
        Glide.with(context).load(url)
                .apply(rounded(context, radius).placeholder(placeholder).error(error))
                .into(imageView);
    }

    /** A URL with rounded corners; placeholder also stands for a failed load. */
    public static void loadAngleAll(Context context, String url, int placeholder, ImageView imageView, int radius) {
        Glide.with(context).load(url)
                .apply(rounded(context, radius).placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /** A URL into a view that draws itself round, so the image is not cut. */
    public static void loadCircleImageView(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }

    /** A URL cut to a circle. */
    public static void loadCirclePic(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(placeholder).error(error))
                .into(imageView);
    }

    /** A drawable resource filling the view, with rounded corners. */
    public static void loadLocalRectPic(Context context, int resourceId, ImageView imageView, int radius) {
        Glide.with(context).load(resourceId).apply(rounded(context, radius)).into(imageView);
    }

    /** Same as loadLocalRectPic. */
    public static void loadLocalRectPic3(Context context, int resourceId, ImageView imageView, int radius) {
        loadLocalRectPic(context, resourceId, imageView, radius);
    }

    /** A URL filling the view, with rounded corners; the local placeholder also stands for a failed load. */
    public static void loadLocalRectPic4(Context context, String url, int placeholder, ImageView imageView, int radius) {
        loadAngleAll(context, url, placeholder, imageView, radius);
    }

    /** Same as loadLocalRectPic4. */
    public static void loadLocalRectPic5(Context context, String url, int placeholder, ImageView imageView, int radius) {
        loadAngleAll(context, url, placeholder, imageView, radius);
    }
}
