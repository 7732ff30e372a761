/*
 * Hosts YdzdItemTeamMemberFragment and YdzdItemMemberDataFragment as two tabs in a ViewPager
 * linked to a SlidingTabLayout. initView2 builds the fragment list, then the adapter over the
 * child fragment manager, then hands the pager to the tab strip. The tab strip reads its titles
 * from that adapter, which is why this order matters. titles is indexed by the same positions as
 * fragments, so both must keep the same length.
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

public class YdzdItemThreeFragment extends BaseViewFragment {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[]{"队员名单", "队员数据"};

    @Override
    protected int getLayoutId() {
        return R.layout.ydzd_fragment_item_three;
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
        fragments = new ArrayList<>();
        fragments.add(new YdzdItemTeamMemberFragment());
        fragments.add(new YdzdItemMemberDataFragment());
    }


    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the prebuilt instance; FragmentPagerAdapter calls this only for positions it
            // has not already added to the fragment manager.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
