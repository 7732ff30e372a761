/*
 * Looks up a drawable at run time by its resource name in the app's own package.
 */
package com.pelranex.dongbaofb.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class ResUtil {

    public static Drawable getDrawableWithName(Context context, String name) {
        Resources res = context.getResources();
        // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
        // Resources.NotFoundException.
        int resId = res.getIdentifier(name, "drawable", context.getPackageName());
        return res.getDrawable(resId);
    }
}
