/*
 * TextView whose text is rendered in an icon font chosen by the iconType XML attribute: 0 picks
 * the Material Icons font and 1 picks Font Awesome, both loaded through FontManager. Every setText
 * call reapplies that font. setNormalText is the way to show plain text in the default typeface.
 */
package com.pelranex.dongbaofb.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelranex.dongbaofb.R;

public class IconTextView extends TextView {

    private int iconType = 0;

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    public IconTextView(Context context) {
        this(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
        // Defaults to 0, so the Material Icons font is used when the attribute is absent.
        iconType = array.getInt(R.styleable.IconTextView_iconType, 0);
        applyTypeface();
        array.recycle();
    }

    private void applyTypeface() {
        // Any value other than 0 or 1 leaves the current typeface unchanged.
        switch (iconType) {
            case 0:
                setTypeface(FontManager.getTypeface(getContext(), "MaterialIcons-Regular.ttf"));
                break;
            case 1:
                setTypeface(FontManager.getTypeface(getContext(), "fontawesome-webfont.ttf"));
                break;
        }
    }

    /**
     * setText goes through the override below and reapplies the icon font first; the default
     * typeface is set after it so plain text wins.
     */
    public void setNormalText(CharSequence text) {
        setText(text);
        setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        applyTypeface();
    }
}
