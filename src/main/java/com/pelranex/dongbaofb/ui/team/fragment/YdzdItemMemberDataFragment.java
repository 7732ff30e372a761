/*
 * Shows one page of team member statistics: five column labels plus a member list, fetched from
 * ApiUrls.TEAM_MEMBER_DATA for the team id held by TeamInfoActivity and the page number in mPage.
 * The left and right arrows move mPage and call loadData. Its callback fills the labels and the
 * list through setMemberData, or steps mPage back on error. The fragment listens on RxBus between
 * initView2 and onDestroyView, and an "EVENT_TEAM_REFRESH" string reloads the current page.
 */
package com.pelranex.dongbaofb.ui.team.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.YdzdItemMemberDataAdapter;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.YdzdTeamDataResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;

import io.reactivex.disposables.Disposable;

public class YdzdItemMemberDataFragment extends BaseViewFragment implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private YdzdItemMemberDataAdapter mAdapter;

    private TextView mName;
    private TextView mMenuOne;
    private TextView mMenuTwo;
    private TextView mMenuThree;
    private TextView mMenuFour;
    private TextView mMenuFive;
    private ImageView mScrollToLeft;
    private ImageView mScrollToRight;

    private int mSelectedIndex = 0;
    /**
     * Zero-based page sent as the "p" parameter. The left arrow never takes it below 0. The right
     * arrow has no upper bound, so an out-of-range page is only undone by onLoadError.
     */
    private int mPage = 0;
    @Override
    protected void initView2(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new OwnLinearLayoutManager(getContext()));
        mAdapter = new YdzdItemMemberDataAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);

        mName = view.findViewById(R.id.name);
        mMenuOne = view.findViewById(R.id.menu_one);
        mMenuTwo = view.findViewById(R.id.menu_two);
        mMenuThree = view.findViewById(R.id.menu_three);
        mMenuFour = view.findViewById(R.id.menu_four);
        mMenuFive = view.findViewById(R.id.menu_five);
        mScrollToLeft = view.findViewById(R.id.scroll_to_left);
        mScrollToLeft.setOnClickListener(this);
        mScrollToRight = view.findViewById(R.id.scroll_to_right);
        mScrollToRight.setOnClickListener(this);

        // The isRegistered check keeps a second initView2 call from registering twice.
        // onDestroyView undoes the registration, so refresh events stop once the views are gone.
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
        // Any other string posted on the bus is ignored.
        if ("EVENT_TEAM_REFRESH".equals(type)) {
            loadData();
        }
    }
    @Override
    public void loadData() {

        NetRequestCallbackImp requestCallback = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                YdzdTeamDataResponse bean = (YdzdTeamDataResponse) data;
                setMemberData(bean);
            }

            @Override
            public void onLoadNoData() {
                dismissLoading();
            }

            @Override
            public void onLoadError(String msg) {
                dismissLoading();
                // Undoes the page step that started the request, so mPage again names the page on
                // screen. For example, on page 2 pressing right sets 3; if that load fails, mPage
                // returns to 2 and the message is toasted. A failure on page 0 is silent.
                if (mPage > 0) {
                    mPage--;
                    showToast(msg);
                }

            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                dismissLoading();
            }

            @Override
            public void addDisposable(Disposable disposable) {
                YdzdItemMemberDataFragment.this.addDisposable(disposable);
            }

            @Override
            public void onNetStart() {

            }

        };
        resetRequestParams();
        // The cast requires the host activity to be TeamInfoActivity; any other host throws
        // ClassCastException here.
        requestOption.mParams.put("team_id", ((TeamInfoActivity) getActivity()).getId());
        requestOption.mParams.put("p", mPage + "");
        requestOption.mUrl = ApiUrls.TEAM_MEMBER_DATA;
        // Tells fastjson the nested generic type to parse. onLoadSuccess casts the payload to
        // YdzdTeamDataResponse, so the two must agree.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<YdzdTeamDataResponse>>>() {};
        request(requestCallback);

    }

    private void setMemberData(YdzdTeamDataResponse bean) {
        mName.setText("姓名");
        // header needs at least five entries; a shorter list throws IndexOutOfBoundsException
        // before the member list is set.
        mMenuOne.setText(bean.header.get(0));
        mMenuTwo.setText(bean.header.get(1));
        mMenuThree.setText(bean.header.get(2));
        mMenuFour.setText(bean.header.get(3));
        mMenuFive.setText(bean.header.get(4));
        mAdapter.setNewData(bean.member_list);
        dismissLoading();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scroll_to_left:
                if (mPage > 0) {
                    mPage--;
                    loadData();
                }
                break;
            case R.id.scroll_to_right:
                mPage++;
                loadData();
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ydzd_item_member_data;
    }
}
