/*
 * Feeds a ViewPager one page per fragment in a replaceable list, with tab titles taken from a
 * fixed two-entry array.
 */
package com.pelranex.dongbaofb.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelranex.dongbaofb.ui.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for the referee pages: main control and lineup setting.
 */
public class ScheduleRefereePagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragemnts = new ArrayList<>();
    private String[] mTitles = {"主控页面","阵容设定"};

    public ScheduleRefereePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public List<BaseFragment> getFragemnts() {
        return mFragemnts;
    }

    /**
     * Only replaces the list reference; getItem and getCount read whichever list is current when
     * called.
     */
    public void setFragemnts(List<BaseFragment> mFragemnts) {
        this.mFragemnts = mFragemnts;
    }

    @Override
    public BaseFragment getItem(int position) {
        return mFragemnts.get(position);
    }

    @Override
    public int getCount() {
        return mFragemnts.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by position in the fixed array, separately from the fragment list.
        return mTitles[position];
    }
}
