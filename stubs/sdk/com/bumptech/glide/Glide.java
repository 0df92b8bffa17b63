// Stand-in for the Glide image loader (the app uses both 3.x and 4.x call forms and neither served
// version has both): Glide.with(context) hands out the RequestManager of that context.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
