/*
 * Decides when a fragment counts as shown by combining three signals: it is resumed, its own
 * user-visible hint is on, and its parent's hint, if it has a parent, is on. The fragment forwards
 * its view, hint, resume and pause calls here. Each real change fires onVisibleChanged once, then
 * passes down to child fragments that implement LazyLoadListener, which park and restore their
 * hints through the waiting flag.
 */
package com.pelranex.dongbaofb.ui.base.helper;

import android.support.v4.app.Fragment;

/**
 * Tells a fragment when it becomes visible to the user (resumed, its ViewPager hint on, its parent fragment shown),
 * so it can load lazily; child fragments that were shown wait while it is hidden and are shown again with it.
 */
public class LazyLoadHelper {
    private final Fragment fragment;
    private final LazyLoadListener listener;
    /**
     * Set when this fragment's hint is on but its parent is hidden, or when a hiding parent
     * switched its hint off; a parent clears it on showing again.
     */
    private boolean waitingVisible;
    /**
     * Turns true at the first hint call and never back; it is passed on as the second argument of
     * onVisibleChanged.
     */
    private boolean inViewPager;
    /**
     * The last state reported. change() does nothing when asked for the same value, so repeated
     * resumes do not fire the listener again.
     */
    private boolean visible;

    public LazyLoadHelper(Fragment fragment, LazyLoadListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /** A new view has not been shown yet. */
    public void onViewCreated() {
        visible = false;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The argument is not read; update() takes the fragment's own current hint instead.
        inViewPager = true;
        update();
    }

    public void onResume() {
        update();
    }

    public void onPause() {
        change(false);
    }

    public boolean isWaitingVisible() {
        return waitingVisible;
    }

    public void setWaitingVisible(boolean isVisible) {
        waitingVisible = isVisible;
    }

    private void update() {
        // Nothing is reported before resume; onResume calls update again then.
        if (!fragment.isResumed()) return;
        Fragment parent = fragment.getParentFragment();
        boolean parentHidden = parent != null && !parent.getUserVisibleHint();
        // A child hinted visible under a hidden parent marks itself waiting, so the parent's later
        // change(true) re-applies its hint.
        if (parentHidden && fragment.getUserVisibleHint()) waitingVisible = true;
        change(fragment.getUserVisibleHint() && !parentHidden);
    }

    private void change(boolean isVisible) {
        if (isVisible == visible) return;
        visible = isVisible;
        listener.onVisibleChanged(isVisible, inViewPager);
        // Example: a parent going hidden finds a child whose hint is true, marks it waiting and
        // sets its hint false, which reaches the child's own helper. When the parent shows again,
        // that child is cleared and re-hinted true.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (!(child instanceof LazyLoadListener)) continue;
            LazyLoadListener c = (LazyLoadListener) child;
            if (isVisible && c.isWaitingVisible()) {
                c.setWaitingVisible(false);
                c.applyUserVisibleHint(true);
            } else if (!isVisible && child.getUserVisibleHint()) {
                c.setWaitingVisible(true);
                c.applyUserVisibleHint(false);
            }
        }
    }

    public interface LazyLoadListener {
        boolean isWaitingVisible();

        void setWaitingVisible(boolean isVisible);

        /** Sets the fragment's own user-visible hint, which comes back to its helper. */
        void applyUserVisibleHint(boolean isVisible);

        void onVisibleChanged(boolean isVisible, boolean isInViewPager);
    }
}
