package com.pelranex.dongbaofb.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelranex.dongbaofb.ui.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager whose pages come from the fragment list but whose titles come from a fixed five-entry
 * array.
 */
public class ScheduleViewerPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragemnts = new ArrayList<>();
    /**
     * getPageTitle indexes this array directly, so a fragment list longer than five throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = new String[]{"赛况", "阵容", "竞猜", "数据", "讨论"};

    public List<BaseFragment> getFragemnts() {
        return mFragemnts;
    }

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller must notify
     * the pager itself.
     */
    public void setFragemnts(List<BaseFragment> fragemnts) {
        mFragemnts = fragemnts;
    }

    public ScheduleViewerPagerAdapter(FragmentManager fm) {
        super(fm);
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
        return mTitles[position];
    }
}
