/*
 * Shows YdzdItemInstructionFragment and YdzdItemHonorFragment as two tabs in a ViewPager linked to
 * a SlidingTabLayout. initView2 fills the fragment list before creating the adapter, and sets the
 * adapter before giving the pager to the tab strip, which reads its titles from that adapter.
 * titles and fragments share positions, so both must keep the same length.
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;

import java.util.ArrayList;
import java.util.List;

public class YdzdItemTwoFragment extends BaseViewFragment {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[]{"简介", "荣誉"};

    @Override
    protected int getLayoutId() {
        return R.layout.ydzd_fragment_item_two;
    }

    @Override
    protected void initView2(View view) {
        tabLayout = view.findViewById(R.id.stb_tab);
        viewPager = view.findViewById(R.id.viewpager);

        initFragments();
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void loadData() {

    }

    private void initFragments() {
        // Replaced rather than appended to, so repeated view builds keep exactly two entries.
        fragments = new ArrayList<>();
        fragments.add(new YdzdItemInstructionFragment());
        fragments.add(new YdzdItemHonorFragment());
    }


    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Index-aligned with fragments; a position past the length of titles would throw.
            return titles[position];
        }
    }
}
