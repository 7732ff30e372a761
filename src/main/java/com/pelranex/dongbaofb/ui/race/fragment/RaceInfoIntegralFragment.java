/*
 * Hosts three ranking tabs for one race: standings, top scorers, and red and yellow cards. Each
 * tab is a child fragment built with the race ID. initView2 fixes the title order, builds one
 * fragment per title in that same order and hands both to a pager adapter, so titles and fragments
 * must stay index-aligned. loadData separately fetches the races related to this race and keeps
 * the relation ID of the first one for getRelationRaceId.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MRaceBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RaceInfoIntegralFragment extends BaseViewFragment {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private String raceId;
    private TabPagerAdapter pagerAdapter;
    /**
     * Rebuilt by initFragments; position i pairs with titles[i].
     */
    private List<Fragment> fragments = new ArrayList<>();
    private  String[] titles;
    /**
     * Stays "0" until the related-race list loads.
     */
    private String relationRaceId = "0";

    public static RaceInfoIntegralFragment newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("data", data);
        RaceInfoIntegralFragment fragment = new RaceInfoIntegralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        raceId = getArguments().getString("data");
    }

    @Override
    protected void initView2(View view) {
        tabLayout = view.findViewById(R.id.stb_tab);
        viewPager = view.findViewById(R.id.viewpager);
        initTitles();
        initFragments();
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // With three pages, a limit of two keeps every tab alive whichever one is shown, so
        // switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // Set after the adapter, so the tab strip can read the page titles.
        tabLayout.setViewPager(viewPager);
    }

    private void initTitles(){
        titles = new String[]{"积分榜", "射手榜", "红黄牌"};
    }

    private void initFragments(){
        fragments = new ArrayList<>();

        // Each title is matched to its fragment by its text, so renaming a title also needs its
        // case changed, or no page is added for it.
        for (String  title:titles ) {
            switch (title){
                case "积分榜": fragments.add(JFBFragment.newInstance(raceId)); break;
                case "射手榜": fragments.add(SSBFragment.newInstance(raceId)); break;
                case "得分榜": fragments.add(SSBFragment.newInstance(raceId)); break;
                case "红黄牌": fragments.add(HHPFragment.newInstance(raceId)); break;
            }
        }
    }

    public String getRelationRaceId(){
        // Null, empty and "0" all come back as "0", while "12" is returned as is. The null test is
        // only reached after both equals calls return false, which they do for null.
        return "0".equals(relationRaceId) || "".equals(relationRaceId) || relationRaceId == null ? "0" : relationRaceId;
    }

    @Override
    public void loadData() {
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                bindList((ArrayList<MRaceBean>) data);
                RaceInfoIntegralFragment.this.dismissLoading();
            }

            @Override
            public void onNetStart() {}

            @Override
            public void onLoadNoData() {
                RaceInfoIntegralFragment.this.dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                RaceInfoIntegralFragment.this.dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                RaceInfoIntegralFragment.this.addDisposable(disposable);
            }

        };
        resetRequestParams();
        requestOption.mParams.put("id", raceId);
        // The race ID is sent under both "id" and "race_id31".
        requestOption.mParams.put("race_id31", raceId);
        requestOption.mUrl = ApiUrls.RACE_RELATION_LIST;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<ArrayList<MRaceBean>>>>() {};
        request(netRequestCallbackImp);
    }

    List<MRaceBean> raceList = new ArrayList<>();
    /**
     * Never changed here, so the first related race is always the one used.
     */
    private int currentIndex = 0;

    /**
     * Expects a non-empty list, because get(currentIndex) throws IndexOutOfBoundsException on an
     * empty one.
     */
    private void bindList(ArrayList<MRaceBean> list) {
        raceList = list;
        relationRaceId = raceList.get(currentIndex).getRelation_race_id();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_race_info_integral;
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already built for that position instead of creating a new one.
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
    }
}
