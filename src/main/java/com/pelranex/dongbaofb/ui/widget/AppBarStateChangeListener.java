/*
 * Turns the scroll offsets an AppBarLayout reports into three states and calls onStateChanged only
 * when the state changes, so repeated offsets within one state fire nothing.
 */
package com.pelranex.dongbaofb.ui.widget;

import android.support.design.widget.AppBarLayout;

/** Tells when an AppBarLayout becomes fully expanded, fully collapsed or in between. */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    private State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offsets are zero or negative: with a scroll range of 300, -300 gives COLLAPSED, -150
        // gives IDLE and 0 gives EXPANDED.
        State newState = verticalOffset == 0 ? State.EXPANDED
                : Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.IDLE;
        if (newState != state) {
            state = newState;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
