/*
 * Race schedule management screen with three tabs: match settings, schedule groups and schedule
 * advancement. beforeInitView takes the race from the intent, swapping in a related race id for
 * particular races. initView fills the fragment list first, then attaches ScglPagerAdapter to the
 * ViewPager and the sliding tab bar. The adapter serves pages from that list and titles from
 * tabTitles by the same position, so both must keep the same length.
 */
package com.pelranex.dongbaofb.ui.race.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MRaceBean;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.race.fragment.ScglOneFragment;
import com.pelranex.dongbaofb.ui.race.fragment.ScglThreeFragment;
import com.pelranex.dongbaofb.ui.race.fragment.ScglTwoFragment;

import java.util.ArrayList;
import java.util.List;

public class ScglActivity extends BaseViewActivity {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Indexed by page position in getPageTitle, so it must hold one title per fragment added in
     * initPageData.
     */
    private String[] tabTitles = {"比赛设置", "赛程分组", "赛程晋级"};
    private ScglPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    private MRaceBean raceBean;
    private String relationRaceId;



    @Override
    protected void beforeInitView() {
        raceBean = (MRaceBean) getIntent().getSerializableExtra("ARG_RACE_BEAN");
        // equals is called on getIs_particular, so both the race and that field must be non-null.
        if(raceBean.getIs_particular().equals("1")){
            relationRaceId = getIntent().getStringExtra("relation_race_id");
            // Replaces the bean's id in place so that all three fragments below receive the
            // related race id.
            raceBean.setId(relationRaceId);
        }

    }

    @Override
    protected void initView() {
        setTitle(getResources().getString(R.string.scgl));
        tabLayout = (SlidingTabLayout) findViewById(R.id.stb_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // Runs before the adapter is set, so getCount already reports 3 when the pager first lays
        // out.
        initPageData();

        pagerAdapter = new ScglPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }





    private void initPageData() {
        fragments.add(ScglOneFragment.newInstance(raceBean.getId()));
        // The second and third tabs also receive the race's entry type.
        fragments.add(ScglTwoFragment.newInstance(raceBean.getId(), raceBean.getEntry_type()));
        fragments.add(ScglThreeFragment.newInstance(raceBean.getId(), raceBean.getEntry_type()));

    }

    public void OnBackClick(View view){
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scgl;
    }


    /**
     * 适配器
     */
    private class ScglPagerAdapter extends FragmentPagerAdapter {

        public ScglPagerAdapter(FragmentManager fm) {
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
            return tabTitles[position];
        }

    }



}
