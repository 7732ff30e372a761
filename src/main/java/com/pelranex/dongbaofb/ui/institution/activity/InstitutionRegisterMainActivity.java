/*
 * Serves as the entry screen for institution registration. Four buttons open registration or
 * change screens, and a tabbed pager below shows three fragments. initView makes the activity the
 * click listener of the four buttons, builds the fragment list, sets the pager adapter and then
 * links the tab strip to the pager. onClick routes by view id, and the inner adapter serves the
 * prebuilt fragments and titles by position.
 */
package com.pelranex.dongbaofb.ui.institution.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.base.fragment.BaseFragment;
import com.pelranex.dongbaofb.ui.institution.fragment.InstitutionApplyStatusFragment;
import com.pelranex.dongbaofb.ui.institution.fragment.InstitutionChangeIntoFragment;
import com.pelranex.dongbaofb.ui.institution.fragment.InstitutionChangeOutFragment;

import java.util.ArrayList;
import java.util.List;

public class InstitutionRegisterMainActivity extends BaseViewActivity implements View.OnClickListener {
    @BindView(R.id.player_register) TextView mPlayerRegister;
    @BindView(R.id.referee_register) TextView mRefereeRegister;
    @BindView(R.id.leader_register) TextView mLeaderRegister;
    @BindView(R.id.institution_change) TextView mInstitutionChange;
    @BindView(R.id.tab) SlidingTabLayout mTabs;
    @BindView(R.id.viewpager) ViewPager mViewPager;

    private List<BaseFragment> fragments;
    /**
     * Titles pair with fragments by index: entry 0 labels the first fragment added in
     * initPageData. Both must keep the same length, because getPageTitle indexes this array with
     * pager positions counted from fragments.size().
     */
    private String[] tabTitles = {"申请状态", "转入记录", "转出记录"};
    private MyViewPagerAdapter pagerAdapter;

    @Override
    protected void initView() {
        setTitle("机构注册");
        mPlayerRegister.setOnClickListener(this);
        mRefereeRegister.setOnClickListener(this);
        mLeaderRegister.setOnClickListener(this);
        mInstitutionChange.setOnClickListener(this);

        // Must run before setAdapter, since the adapter's getCount and getItem read fragments and
        // would fail on a null list.
        initPageData();
        pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Called after the pager has its adapter, whose page titles the tab strip shows.
        mTabs.setViewPager(mViewPager);
    }

    private void initPageData() {
        fragments = new ArrayList<>();
        fragments.add(new InstitutionApplyStatusFragment());
        fragments.add(new InstitutionChangeIntoFragment());
        fragments.add(new InstitutionChangeOutFragment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_institution_register_main;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.player_register:
                // 运动员注册
                intent = new Intent(this, InstitutionTeamApplyActivity.class);
                // The three registration screens each get should_choose_province false; the change
                // screen below is opened with no extras.
                intent.putExtra("should_choose_province", false);
                startActivity(intent);
                break;
            case R.id.referee_register:
                intent = new Intent(this, NewTyjgRefereeEditActivity.class);
                intent.putExtra("should_choose_province", false);
                startActivity(intent);
                break;
            case R.id.leader_register:
                intent = new Intent(this, NewTyjgLeaderEditActivity.class);
                intent.putExtra("should_choose_province", false);
                startActivity(intent);
                break;
            case R.id.institution_change:

                startActivity(new Intent(this, InstitutionChangeActivity.class));
                break;
        }
    }

    /**
     * A non-static inner class, so it reads the activity's fragments and tabTitles directly.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same prebuilt instance for a position on every call instead of creating
            // a new fragment.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * Not calling super skips FragmentPagerAdapter's default detach of the page's fragment.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept alive; nothing is destroyed
        }
    }
}
