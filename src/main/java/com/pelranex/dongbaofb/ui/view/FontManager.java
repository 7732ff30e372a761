/*
 * Caches typefaces by name in a static map, so later requests for the same name reuse the first
 * Typeface.
 */
package com.pelranex.dongbaofb.ui.view;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** Typefaces from assets/fonts, each loaded once. */
public class FontManager {

    private static final Map<String, Typeface> typefaces = new HashMap<>();

    public static Typeface getTypeface(Context context, String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            // Looked up under fonts/ in assets. If creation throws, nothing is cached, and the
            // next call tries again.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
