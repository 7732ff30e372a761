/*
 * Builds the team home tab: an announcement line, a four-column member grid, and a ViewPager whose
 * two child fragments cover team matches and team activities. loadData fills request parameters
 * from UserSession and TeamInfoActivity and picks the request by mRequestType. The callback's
 * applyInfo passes the membership flag and notice to TeamInfoActivity, sets the announcement text
 * and its dialog, and refreshes the grid. Switching pages changes mSelectedType and reloads, and
 * an "EVENT_TEAM_REFRESH" string on RxBus forces a team-info reload. The @BindView fields are
 * filled by YdzdItemOneFragment_ViewBinding and cleared when it unbinds.
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.TypeReference;
import com.flyco.tablayout.SlidingTabLayout;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.YdzdItemOneAdapter;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.ui.team.dialog.TeamssggDialogFragment;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class YdzdItemOneFragment extends BaseViewFragment {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.tabs)
    SlidingTabLayout mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ydzd_ssgg)
    TextView ssgg;

    private YdzdItemOneFragmentPagerAdapter mPagerAdapter;
    /**
     * Child pages in tab order. The pager adapter reads this list on demand, so it must be filled
     * before the adapter is attached to the ViewPager.
     */
    private List<Fragment> mFragments;

    private YdzdItemOneAdapter mAdapter;
    /**
     * Selects the request built in loadData: 0 applies for an event, 1 loads team info,
     * 2 cancels. Only 1 is ever set in this class, so mEventsId stays empty.
     */
    private int mRequestType = 1;//默认为获取团队信息

    private String mEventsId = "";

    /**
     * Tab titles indexed by page position. They must keep the same order and count as mFragments,
     * since getPageTitle indexes this array with positions up to mFragments.size() - 1.
     */
    private String[] mTitles = new String[]{"球队赛事", "球队活动"};
    /**
     * Sent as the "type" parameter of the team-info request. onPageSelected maps the first page to
     * 1 and the second to 0. The default of 1 matches the first page, which is shown before any
     * page change fires.
     */
    private int mSelectedType = 1;//默认比赛类型

    private UserSession userSession;
    /**
     * FragmentPagerAdapter keeps the pages it has created in the child FragmentManager, so getItem
     * is asked only for pages not yet created.
     */
    private class YdzdItemOneFragmentPagerAdapter extends FragmentPagerAdapter {
        public YdzdItemOneFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
    @Override
    protected void initViews() {
        // loadData reads userSession, so it depends on initViews running before the first load.
        userSession = UserSession.INSTANCE;
    }
    @Override
    protected void initView2(View view) {
        ssgg.setText(String.format(getString(R.string.zdgg), "暂无"));
        // The child FragmentManager makes this fragment the parent of both pages.
        // YdzdItemOneZdhdFragment relies on that when it casts getParentFragment() to this class.
        mPagerAdapter = new YdzdItemOneFragmentPagerAdapter(getChildFragmentManager());
        mFragments = new ArrayList<>();
        mFragments.add(new YdzdItemOneZdssFragment());
        mFragments.add(new YdzdItemOneZdhdFragment());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 gives type 1 and position 1 gives type 0, and each page change
                // reloads the team info with the new type.
                mSelectedType = 1 - position;
                loadData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Attached after setAdapter so the tab strip can take its titles from getPageTitle.
        mTabs.setViewPager(mViewPager);

        mRecyclerView.setLayoutManager(new OwnGridLayoutManager(getContext(), 4));
        mAdapter = new YdzdItemOneAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);


        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String type) {
        if ("EVENT_TEAM_REFRESH".equals(type)) {
            // Resets the request kind so a refresh always fetches team info, whatever was set
            // before.
            mRequestType = 1;
            loadData();
        }
    }
    @Override
    public void loadData() {

        NetRequestCallbackImp requestCallback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                InfoBean bean = (InfoBean) data;
                applyInfo(bean);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
                // Errors are only printed to standard output; the user sees no message and the
                // previous content stays.
                System.out.println(msg);
            }

            @Override
            public void addDisposable(Disposable disposable) {
                YdzdItemOneFragment.this.addDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }

            private void applyInfo(InfoBean bean) {
                // Only the exact string "1" turns invite on; every other value turns it off.
                if (bean.is_team_member.equals("1")) {
                    ((TeamInfoActivity)getActivity()).setInvite(true);

                } else {
                    ((TeamInfoActivity)getActivity()).setInvite(false);

                }
                // Without a notice, the placeholder text returns and the click listener is
                // removed, so tapping the line opens no dialog.
                if (bean.notify != null) {
                    ((TeamInfoActivity) getActivity()).setNotity(bean.notify);
                    if (ssgg != null) {
                        ssgg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog receives the full displayed text, including the
                                // R.string.zdgg wording around the notice.
                                TeamssggDialogFragment teamssggDialogFragment = TeamssggDialogFragment.newInstance(ssgg.getText().toString());
                                teamssggDialogFragment.show(getChildFragmentManager(), teamssggDialogFragment.getClass().getSimpleName());

                            }
                        });
                        ssgg.setText(String.format(getString(R.string.zdgg), bean.notify));
                    }
                } else {
                    ssgg.setOnClickListener(null);
                    ssgg.setText(String.format(getString(R.string.zdgg), "暂无"));
                }
                // A null member_list leaves the grid unchanged; an empty one clears it with a new
                // empty list.
                if (null!=bean.member_list) {
                    List<MemberBean> list = bean.member_list;
                    if (null == list || list.size() <= 0) {
                        mAdapter.setData(new ArrayList<MemberBean>());
                    } else {
                        mAdapter.setData(list);
                    }
                }
                dismissLoading();
            }
        };


        resetRequestParams();
        // An empty uid marks a signed-out user, and uid and token are then left out of the
        // request.
        if (!userSession.getUid().equals("")) {
            requestOption.mParams.put("uid", userSession.getUid());
            requestOption.mParams.put("token", userSession.getToken());
        }
        // Values other than 0, 1 and 2 send no request.
        switch (mRequestType) {
            case 0:
                requestOption.mParams.put("team_id", ((TeamInfoActivity) getActivity()).getId());
                requestOption.mParams.put("events_id", mEventsId);
                requestOption.mUrl = ApiUrls.TEAM_EVENT_APPLY;
                requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {};
                request(requestCallback);
                break;
            case 1:
                // The team-info request names the team "id", while the apply and cancel requests
                // use "team_id".
                requestOption.mParams.put("id", ((TeamInfoActivity) getActivity()).getId());
                requestOption.mParams.put("model", "index");
                requestOption.mParams.put("type", mSelectedType + "");
                requestOption.mUrl = ApiUrls.TEAM_INFO;
                requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {};
                request(requestCallback);
                break;
            case 2:
                requestOption.mParams.put("team_id", ((TeamInfoActivity) getActivity()).getId());
                requestOption.mParams.put("events_id", mEventsId);
                requestOption.mUrl = ApiUrls.TEAM_EVENT_CANCEL;
                requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<InfoBean>>>() {};
                request(requestCallback);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ydzd_fragment_item_one;
    }

}
