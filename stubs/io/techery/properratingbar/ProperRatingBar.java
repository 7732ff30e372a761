// Stand-in for ProperRatingBar: shows the rating as a row of five filled and empty stars.
package io.techery.properratingbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class ProperRatingBar extends TextView {
    /**
     * Fixed at five stars, where ProperRatingBar reads its tick count from an attribute.
     */
    private static final int TOTAL_TICKS = 5;

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.parseColor("#FFB400"));
        setRating(0);
    }

    public void setRating(int rating) {
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < TOTAL_TICKS; i++) stars.append(i < rating ? '★' : '☆');
        setText(stars);
    }
}
