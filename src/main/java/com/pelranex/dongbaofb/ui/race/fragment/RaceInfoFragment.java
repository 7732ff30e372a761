/*
 * Shows the detail page for one race. initViews reads the race ID passed through newInstance, and
 * loadData posts it to the race-info endpoint; the success callback stores the returned MRaceBean
 * and fills the header texts, notice row and member grid through bindRaceInfo. The stored bean
 * gates every click: it decides between the login screen and the sign-up or sign-up edit screens,
 * and it supplies the race ID to the notice and team screens. The fragment is registered on RxBus
 * while its view exists, so an "EVENT_RACE_REFRESH" string posted on the bus reloads the page. The
 * register-if-absent check and the unregister in onDestroyView must stay paired.
 */
package com.pelranex.dongbaofb.ui.race.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.RaceInfoMemberAdapter;
import com.pelranex.dongbaofb.bean.MRaceBean;
import com.pelranex.dongbaofb.bean.MemberBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.common.TimeFormatter;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.race.activity.HdssggActivity;
import com.pelranex.dongbaofb.ui.race.activity.NewRaceEntryActivity;
import com.pelranex.dongbaofb.ui.race.activity.NewRaceEntryUpdateActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceJoinTeamMemberActivity;
import com.pelranex.dongbaofb.ui.widget.OwnGridLayoutManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RaceInfoFragment extends BaseViewFragment implements View.OnClickListener, RaceInfoMemberAdapter.onItemClickListener {
    private TextView nameText;  //题目
    private TextView raceEnterText; //报名时间
    private TextView raceStartText; //比赛时间
    private TextView hostText;  //主办方
    private TextView organizerText;
    private TextView addressText;
    private TextView phoneText;
    private TextView applyNumText;
    private TextView allNumText;
    private TextView notifyTitleText;
    private TextView notifyTimeText;

    private TextView bondText;
    private TextView feeText;
    private RecyclerView memberRecycler;
    private TextView xianbaoTagText;

    /**
     * Race ID from the "data" argument, sent as the "id" request parameter.
     */
    private String raceId;
    /**
     * Null until the first successful load, and onClick ignores every tap while it is null.
     */
    private MRaceBean raceBean = null;
    private RelativeLayout notifyLayout;

    /**
     * Shared session; an empty token means the user is not logged in.
     */
    private UserSession userSession = UserSession.INSTANCE;
    private TextView applyText;
    private RaceInfoMemberAdapter memberAdapter;
    /**
     * Starts at "0" and is overwritten with the race's is_particular value on each bind.
     */
    private String particularFlag = "0";

    /**
     * Stores the race ID under the "data" key, which initViews reads back. A fragment created
     * without these arguments gets null from getArguments() and fails there.
     */
    public static RaceInfoFragment newInstance(String data) {
        Bundle args = new Bundle();
        args.putString("data", data);
        RaceInfoFragment fragment = new RaceInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        raceId = getArguments().getString("data");
    }

    @Override
    protected void initView2(View view) {
        nameText = view.findViewById(R.id.name);
        raceEnterText = view.findViewById(R.id.race_enter);
        raceStartText = view.findViewById(R.id.race_start);
        hostText = view.findViewById(R.id.zubanfang);
        organizerText = view.findViewById(R.id.chengbanfang);
        addressText = view.findViewById(R.id.address);
        phoneText = view.findViewById(R.id.telphoneac);
        applyNumText = view.findViewById(R.id.num);
        allNumText = view.findViewById(R.id.all_num);

        notifyTitleText = view.findViewById(R.id.ggc);
        notifyTimeText = view.findViewById(R.id.ggc_time);

        bondText = view.findViewById(R.id.bond);
        feeText = view.findViewById(R.id.fee);

        memberRecycler = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Six cells per row, so the checked teams are laid out as a grid six items wide.
        memberRecycler.setLayoutManager(new OwnGridLayoutManager(getContext(), 6));
        memberAdapter = new RaceInfoMemberAdapter(getActivity());
        // Taps on a member cell come back through onItemClick.
        memberAdapter.setOnItemClickListener(this);
        memberAdapter.bindToRecyclerView(memberRecycler);

        xianbaoTagText = (TextView) view.findViewById(R.id.xianbao_tag);

        notifyLayout = (RelativeLayout) view.findViewById(R.id.rela_notify);

        applyText = (TextView) view.findViewById(R.id.textbm);
        applyText.setOnClickListener(this);

        // The check avoids registering twice when initView2 runs again for a recreated view.
        if(!RxBus.getDefault().isRegistered(this)){
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view stops refresh events from calling loadData and
        // writing into views that no longer exist.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Both the notice row and the sign-up button need race data, so taps before the first load
        // do nothing.
        if (raceBean == null) return;
        switch (v.getId()) {
            case R.id.rela_notify:
                startActivity(new Intent(getActivity(), HdssggActivity.class).putExtra("id", raceBean.getId()));
                break;
            case R.id.textbm:

                // With no token, the user is sent to log in instead of to the entry form.
                if (TextUtils.isEmpty(userSession.getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    // An is_apply of 1 opens the edit screen and any other value opens the
                    // new-entry screen. Both screens receive the whole bean under ARG_RACE_BEAN,
                    // plus an is_gr flag that is false for entry_type "1" and true for "2".
                    if (raceBean.getIs_apply() == 1) {
                        //修改
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ARG_RACE_BEAN", raceBean);
                        if ("1".equals(raceBean.getEntry_type())) {
                            bundle.putBoolean("is_gr", false);
                            intent.setClass(getActivity(), NewRaceEntryUpdateActivity.class);
                        } else if ("2".equals(raceBean.getEntry_type())) {
                            bundle.putBoolean("is_gr", true);
                            intent.setClass(getActivity(), NewRaceEntryUpdateActivity.class);
                        }
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 0);
                    } else {
                        //报名
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ARG_RACE_BEAN", raceBean);
                        if ("1".equals(raceBean.getEntry_type())) {
                            bundle.putBoolean("is_gr", false);
                            intent.setClass(getActivity(), NewRaceEntryActivity.class);
                        } else if ("2".equals(raceBean.getEntry_type())) {
                            bundle.putBoolean("is_gr", true);
                            intent.setClass(getActivity(), NewRaceEntryActivity.class);
                        }
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 0);
                    }
                }
                break;
        }
    }

    @Override
    public void loadData() {
        // Success and no-data both hide the loading indicator. No-data also swaps in the exception
        // view, while an error only hides the indicator.
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                bindBean((MRaceBean) data);
            }

            // The field is set before binding, so bindRaceInfo's reads of this.raceBean see the
            // same object as its parameter.
            public void bindBean(MRaceBean bean) {
                raceBean = bean;
                bindRaceInfo(bean);
                RaceInfoFragment.this.dismissLoading();
            }

            @Override
            public void onNetStart() {
            }

            @Override
            public void addDisposable(Disposable disposable) {
                // Passes the request's subscription to the fragment so the fragment keeps track of
                // it.
                RaceInfoFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                RaceInfoFragment.this.dismissLoading();
                RaceInfoFragment.this.showExceptionView();
            }

            @Override
            public void onLoadError(String msg) {
                RaceInfoFragment.this.dismissLoading();
            }

        };
        // Clears parameters from an earlier request, since loadData runs again on every refresh
        // event.
        resetRequestParams();
        requestOption.mParams.put("id", raceId);
        requestOption.mUrl = ApiUrls.RACE_INFO;
        // The anonymous subclass keeps the full generic type, so fastjson can parse the nested
        // wrapper down to an MRaceBean.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<MRaceBean>>>() {
        };
        request(netRequestCallbackImp);
    }

    /**
     * Runs on the main thread, so the reload and the later view updates happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String eventFlag) {
        if ("EVENT_RACE_REFRESH".equals(eventFlag)) {
            loadData();
        }
    }

    /**
     * Date fields arrive as strings of integers and are passed to TimeFormatter, so a non-numeric
     * value makes Integer.parseInt throw NumberFormatException.
     */
    private void bindRaceInfo(MRaceBean raceBean) {
        particularFlag = raceBean.getIs_particular();
        // The button text follows is_apply, matching the branch that onClick takes.
        if (raceBean.getIs_apply() == 1) {
            applyText.setText("修改名单");
        } else {
            applyText.setText(getString(R.string.ksbm));
        }
        nameText.setText(raceBean.getName());
        String endTime = "";
        // A race_end of "0" shows only the start date; any other value is formatted and appended
        // after "至", giving start至end.
        if("0".equals(raceBean.getRace_end())){
            endTime = "";
        } else {
            endTime = TimeFormatter.formatDate(Integer.parseInt(raceBean.getRace_end()));
            endTime = "至" + endTime;
        }

        raceStartText.setText(TimeFormatter.formatDate(Integer.parseInt(raceBean.getRace_start()))+ endTime);
        raceEnterText.setText(TimeFormatter.formatDate(Integer.parseInt(raceBean.getBaoming_start()))
                + " 至 "
                + TimeFormatter.formatDate(Integer.parseInt(raceBean.getBaoming_end())));
        hostText.setText(raceBean.getZubanfang());
        organizerText.setText(raceBean.getCengbanfang());
        addressText.setText(raceBean.getAddress());
        // Mobile number and contact are separated by two full-width spaces.
        phoneText.setText(raceBean.getAdmin_mobile() + "　　" + raceBean.getContact());

        // Entry type "1" relabels the counter as a count of registered teams. Both branches then
        // write apply_num and "/" plus all_num, for example "5" and "/16".
        if ("1".equals(this.raceBean.getEntry_type())) {
            xianbaoTagText.setText("报名队数：");
            applyNumText.setText(raceBean.getApply_num()+"");
            allNumText.setText("/" + raceBean.getAll_num());
        } else {
            applyNumText.setText(raceBean.getApply_num()+"");
            allNumText.setText("/" + raceBean.getAll_num());
        }
        bondText.setText(raceBean.getBond());
        feeText.setText(raceBean.getFee());

        // Without a notice, the row's listener is removed so tapping it does nothing. The title
        // and time texts keep whatever they held before.
        if(raceBean.getNotify() != null){
            notifyLayout.setOnClickListener(this);
            notifyTitleText.setText(raceBean.getNotify().getTitle());
            notifyTimeText.setText(TimeFormatter.format(raceBean.getNotify().getCtime()));
        } else {
            notifyLayout.setOnClickListener(null);
        }

        // Each member is given the race's entry_type so that onItemClick can route on it. An empty
        // list leaves the adapter's earlier data in place.
        List<MemberBean> memberBeans = raceBean.getCheck_team();
        if(!memberBeans.isEmpty()){
            for (int i = 0; i < memberBeans.size(); i++ ){
                memberBeans.get(i).setEntry_type(this.raceBean.getEntry_type());
            }
            memberAdapter.setNewData(memberBeans);
        }
    }

    @Override
    public void onItemClick(MemberBean memberBean) {
        if("1".equals(memberBean.getEntry_type())){
            startActivity(new Intent(getActivity(), RaceJoinTeamMemberActivity.class)
                    .putExtra("team_id", memberBean.getTeam_id())
                    .putExtra("race_id", raceBean.getId()));
        } else if("2".equals(raceBean.getEntry_type())){
            TeamNavigator.openTeamDetail(memberBean.getTeam_id(), getActivity());
        }
    }

    /**
     * Images loaded through the base fragment here are drawn as circles, with the same drawable
     * used for placeholder, error and fallback.
     */
    @Override
    protected void onImageLoadStart(View view) {
        super.onImageLoadStart(view);
        imageOption.isCircle = true;
        imageOption.fallbackRes = R.drawable.t1;
        imageOption.placeholderRes = R.drawable.t1;
        imageOption.errorRes = R.drawable.t1;
    }

    protected boolean loaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_race_info;
    }
}
