/*
 * Hosts three circle-list fragments in a swipeable pager under a sliding tab strip, opening on the
 * tab chosen by the launching intent's "type" extra. initView builds the fragment list, binds the
 * pager to TabPagerAdapter, and then binds the tab layout to the pager. The adapter reads the
 * activity's fragments list and titles array by the same index, so their orders must match.
 */
package com.pelranex.dongbaofb.ui.tyq.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.tyq.fragment.NewTyqQzAhqFragment;
import com.pelranex.dongbaofb.ui.tyq.fragment.NewTyqQzSsqFragment;
import com.pelranex.dongbaofb.ui.tyq.fragment.NewTyqQzZdqFragment;

import java.util.ArrayList;
import java.util.List;

public class NewTyqQzActivity extends BaseViewActivity implements View.OnClickListener {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    /**
     * Tab titles indexed by pager position: entry i labels fragments.get(i), and getPageTitle
     * returns it.
     */
    private String[] titles = {"赛事圈", "球队圈", "爱好圈"};
    private TabPagerAdapter pagerAdapter;
    private ImageView backButton;
    private ImageView addButton;
    /**
     * Read in beforeInitView, before initView runs, because initView uses it to pick the starting
     * tab.
     */
    private String type;

    @Override
    protected void beforeInitView() {
        type = getIntent().getStringExtra("type");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_tyq_qz;
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.base_back);
        backButton.setOnClickListener(this);
        addButton = (ImageView) findViewById(R.id.base_add);
        addButton.setOnClickListener(this);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        fragments = new ArrayList<>();
        fragments.add(new NewTyqQzSsqFragment());
        fragments.add(new NewTyqQzZdqFragment());
        fragments.add(new NewTyqQzAhqFragment());
        viewPager.setAdapter(pagerAdapter);
        // Bound only after the pager has its adapter, because the tab strip builds one tab per
        // page from the adapter's count and page titles.
        tabLayout.setViewPager(viewPager);
        // The intent must carry "type", since switching on a null String throws
        // NullPointerException. For example, "1" opens the second tab, and any value other than
        // "0", "1" or "2" leaves the pager on its first page.
        switch (type){
            case "0":
                tabLayout.setCurrentTab(0);
                break;
            case "1":
                tabLayout.setCurrentTab(1);
                break;
            case "2":
                tabLayout.setCurrentTab(2);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back:
                finish();
                break;
        }
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Because super is not called, FragmentPagerAdapter never detaches a fragment that scrolls
         * off screen, so all three fragments keep their views once created.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //页面不销毁，保留已创建的Fragment
        }
    }
}
