// Stand-in for FlycoRoundView RoundViewDelegate: paints its view's background as a rounded rectangle of the set colour.
package com.flyco.roundview;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RoundViewDelegate {
    private final GradientDrawable mBackground = new GradientDrawable();

    RoundViewDelegate(View view) {
        // The radius is fixed at 4 dp, while the library reads XML attributes.
        mBackground.setCornerRadius(4 * view.getResources().getDisplayMetrics().density);
        view.setBackground(mBackground);
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackground.setColor(backgroundColor);
    }
}
