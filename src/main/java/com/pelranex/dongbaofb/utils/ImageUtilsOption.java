/*
 * A plain holder filled field by field; every setting starts at zero or false except
 * isCenterCropTransform, which starts true.
 */
package com.pelranex.dongbaofb.utils;

/**
 * How GlideImageUtils draws one image: placeholder, error and fallback drawables and the shape.
 */
public class ImageUtilsOption {
    public int placeholderRes;
    public int errorRes;
    public int fallbackRes;
    public boolean isCircle;
    public boolean isBlur;
    public boolean isCenterCropTransform = true;
    public int borderColor;
    public float borderWidth;
    public int radius;
}
