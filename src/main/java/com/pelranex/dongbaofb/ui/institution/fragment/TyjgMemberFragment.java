/*
 * Builds a tabbed pager of member lists for one institution from a navigation list fetched by
 * institution id. The response is filtered by buildPages into parallel lists of nav entries and
 * pages. Tab titles are then taken from the kept entries, and a new pager adapter is attached to
 * the ViewPager and the tab strip. The host activity must be a NewTyjgActivity, since the id is
 * read from it by cast.
 */
package com.pelranex.dongbaofb.ui.institution.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.fastjson.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.NewTyjgMemberNavBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TyjgMemberFragment extends BaseViewFragment {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private String[] titles;
    private List<Fragment> fragments;
    /**
     * Copied from the host activity when the view is built.
     */
    public String institutionId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tyjg_member;
    }

    @Override
    protected void initView2(View view) {
        institutionId = ((NewTyjgActivity) getActivity()).mInstitutionId;
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpager);
    }

    /**
     * Holds only the nav entries whose type has a page. Index i matches fragments.get(i) and
     * titles[i].
     */
    private List<NewTyjgMemberNavBean> navBeans = new ArrayList<>();

    @Override
    public void loadData() {
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                // The cast relies on the TypeReference in loadData, which asks for a list of
                // NewTyjgMemberNavBean.
                handleNavList((List<NewTyjgMemberNavBean>) data);
            }

            public void handleNavList(List<NewTyjgMemberNavBean> data) {
                // Cleared before buildPages so a second load does not keep entries from the first.
                // buildPages must run before titles is filled, because the titles come from
                // navBeans.
                navBeans.clear();
                buildPages(data);
                titles = new String[navBeans.size()];
                for (int i = 0; i < navBeans.size(); i++) {
                    titles[i] = navBeans.get(i).getName();
                }
                // A new adapter using the child fragment manager is created on each load. The tab
                // strip is bound after the pager has it.
                pagerAdapter = new TyjgMemberPagerAdapter(getChildFragmentManager());
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setViewPager(viewPager);
                dismissLoading();
            }

            @Override
            public void onLoadError(String error) { // 加载失败
                dismissLoading();
            }

            @Override
            public void onLoadSuccess(String s) {
                super.onLoadSuccess(s);
                dismissLoading();
            }

            @Override
            public void onNetStart() {

            }

            // The disposable is kept like the other fragments', so the request is disposed when
            // the fragment is destroyed.
            @Override
            public void addDisposable(Disposable disposable) {
                TyjgMemberFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
                showExceptionView();
            }
        };
        resetRequestParams();
        requestOption.mParams.put("institution_id", ((NewTyjgActivity) getActivity()).mInstitutionId);
        requestOption.mUrl = ApiUrls.TYJG_MEMBER_NAV;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<List<NewTyjgMemberNavBean>>>>(){};
        request(callback);
    }

    /**
     * Only types 1 to 5 get a page. For each match the entry and its page are added together, so
     * the two lists stay the same length. For example, types [1, 7, 3] keep two entries and give
     * the tabs Person and Referee, titled with the names of the first and third entries. Any other
     * type is dropped.
     */
    private void buildPages(List<NewTyjgMemberNavBean> data) {
        fragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            switch (data.get(i).getType()) {
                case 1:
                    navBeans.add(data.get(i));
                    fragments.add(new TyjgMemberPersonFragment());
                    break;
                case 2:
                    navBeans.add(data.get(i));
                    fragments.add(new TyjgMemberGroupFragment());
                    break;
                case 3:
                    navBeans.add(data.get(i));
                    fragments.add(new TyjgMemberRefereeFragment());
                    break;
                case 4:
                    navBeans.add(data.get(i));
                    fragments.add(new TyjgMemberLeaderFragment());
                    break;
                case 5:
                    navBeans.add(data.get(i));
                    fragments.add(new TyjgMemberPlayerFragment());
                    break;
                default:
                    break;
            }
        }
    }

    private TyjgMemberPagerAdapter pagerAdapter;

    /**
     * Count and pages come from fragments and titles from titles, which are the same length
     * because both come from buildPages.
     */
    private class TyjgMemberPagerAdapter extends FragmentPagerAdapter {
        public TyjgMemberPagerAdapter(FragmentManager fm) {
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
    }
}
