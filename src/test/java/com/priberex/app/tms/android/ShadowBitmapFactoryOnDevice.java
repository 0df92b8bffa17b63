package com.priberex.app.tms.android;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * The host's BitmapFactory as a device has it: decodeResource answers null for a resource that is not
 * a file (a colour, say), where Robolectric's own shadow throws.
 */
@Implements(BitmapFactory.class)
public class ShadowBitmapFactoryOnDevice extends ShadowBitmapFactory {

    @Implementation
    protected static Bitmap decodeResource(Resources res, int id, BitmapFactory.Options options) {
        try {
            return ShadowBitmapFactory.decodeResource(res, id, options);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
