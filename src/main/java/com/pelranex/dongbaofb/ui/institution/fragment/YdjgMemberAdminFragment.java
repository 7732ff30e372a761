/*
 * Lets an institution's managers see its members and act on each one: delete after a confirm
 * dialog, grant or revoke admin through a radio group, and suspend or lift a suspension through a
 * switch. Every action fills the requestOption inherited from BaseViewFragment, sends it with
 * request(), and on success calls loadData so the list is redrawn from the server. Suspending
 * opens a dialog whose two date fields feed onDateSet, which stores suspendStartTime and endTime
 * for suspendMember to send. The switching and switchFailed flags are shared by the switch
 * listener, its dialog callbacks and the suspend request callbacks, and decide whether a switch
 * change starts a request.
 */
package com.pelranex.dongbaofb.ui.institution.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.adapter.InstitutionMemberSettingAdapter;
import com.pelranex.dongbaofb.bean.TyjgMemberPersonBean;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.bean.responseBean.TyjgMemberPersonResponse;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment;
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager;
import com.pelranex.dongbaofb.utils.DateTimePickerDialog;
import com.pelranex.dongbaofb.utils.DateUtil;

import io.reactivex.disposables.Disposable;

/**
 * 机构成员管理
 */

public class YdjgMemberAdminFragment extends BaseViewFragment implements DatePickerDialog.OnDateSetListener,InstitutionMemberSettingAdapter.onRadioGroupChangeListener, InstitutionMemberSettingAdapter.onSwitchButtonChangeListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    private InstitutionMemberSettingAdapter adapter;
    /**
     * suspendStartTime and endTime hold the chosen suspension bounds as strings ready to send;
     * both are set to null when the suspend dialog opens and are filled by onDateSet.
     * institutionId comes from the fragment arguments and goes with every request.
     */
    private String suspendStartTime,endTime,institutionId;
    /**
     * The date field last tapped in the suspend dialog; onDateSet reads its id to decide which
     * bound the picked date sets, so it is assigned before the picker is shown.
     */
    private View clickedView;

    /**
     * 开关按钮的点击标识
     */
    private boolean
            switching=false,
            switchFailed=false;

    /**
     * 获取碎片的实例化对象
     */
    public static YdjgMemberAdminFragment newInstance(String mInstitutionId) {
        // The id travels in the arguments Bundle under institution_id, which initViews reads back,
        // so a fragment rebuilt by the system keeps the same institution.
        Bundle args = new Bundle();
        args.putString("institution_id", mInstitutionId);
        YdjgMemberAdminFragment fragment = new YdjgMemberAdminFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        institutionId = getArguments().getString("institution_id");
    }

    @Override
    protected void initView2(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.single_swipe);
        // The fragment itself is the refresh listener; a pull calls onRefresh, which reloads the
        // list.
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.single_rv);
        recyclerView.setLayoutManager(new OwnLinearLayoutManager(getActivity()));
        adapter = new InstitutionMemberSettingAdapter(getActivity());
        // Only the delete child view acts here; taps on other child views fall through to default
        // and do nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter quickAdapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.delete:
                        final String deleteMid = ((TyjgMemberPersonBean) quickAdapter.getItem(position)).getMid();
                        new AlertDialog.Builder(YdjgMemberAdminFragment.this.getActivity()).setTitle("提示")
                                .setMessage("确定删除吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // The member is the one tapped when the dialog opened,
                                        // even if the list was reloaded since.
                                        YdjgMemberAdminFragment.this.deleteMember(deleteMid);
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create().show();
                        break;
                    default:
                        break;
                }
            }
        });
        // The fragment handles the switch and radio group changes of every row, in
        // onSwitchButtonCheckedChangeed and onRadioGroupCheckedChangeed.
        adapter.setmSwitchButtonChangeListener(this);
        adapter.setmRadioGroupChangeListener(this);
        adapter.bindToRecyclerView(recyclerView);

        // The isRegistered check keeps a second pass through initView2 from registering twice;
        // onDestroyView undoes it, so events are only handled while the view exists.
        if (!RxBus.getDefault().isRegistered(this)) RxBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (RxBus.getDefault().isRegistered(this)) RxBus.getDefault().unregister(this);
    }

    /**
     * 获取后台数据
     */
    @Override
    public void loadData() {
        // Callbacks for the member list request; on success the parsed response is handed to
        // showMembers, while no data or an error hides the loading view.
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void onLoadSuccess(Object data) {
                showMembers((TyjgMemberPersonResponse) data);
            }

            @Override
            public void addDisposable(Disposable disposable) {
                YdjgMemberAdminFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                YdjgMemberAdminFragment.this.dismissLoading();
                YdjgMemberAdminFragment.this.showExceptionView();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadError(String msg) {
                YdjgMemberAdminFragment.this.dismissLoading();
                YdjgMemberAdminFragment.this.showToast(msg);
            }

            public void showMembers(TyjgMemberPersonResponse data) {
                YdjgMemberAdminFragment.this.dismissLoading();
                adapter.setNewData(data.getNormal_member());
                // The adapter now holds the new list, so this test passes only when the response
                // has no members: 0 members gives the exception view, 3 members gives the list.
                if (data.getNormal_member().size() < 10 && adapter.getData().size() == 0) {
                    YdjgMemberAdminFragment.this.showExceptionView();
                }
            }
        };
        // requestOption is one object reused by every request in this fragment, so it is reset
        // before the keys for this call are added.
        resetRequestParams();
        requestOption.mParams.put("institution_id", institutionId);
        requestOption.mUrl = ApiUrls.INSTITUTION_MEMBER_LIST;
        // The list is the only request here typed with a payload, which is what lets onLoadSuccess
        // cast its data to TyjgMemberPersonResponse.
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData<TyjgMemberPersonResponse>>>() {
        };
        request(netRequestCallbackImp);
    }

    /**
     * 删除机构中的成员
     */
    private void deleteMember(String deleteMid) {
        // Both success paths reload the list so the deleted row disappears; the Object one also
        // toasts the payload's text. An error only hides the loading view and leaves the list as
        // it was.
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void addDisposable(Disposable disposable) {
                YdjgMemberAdminFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                YdjgMemberAdminFragment.this.loadData();
            }

            @Override
            public void onLoadNoData() {
                YdjgMemberAdminFragment.this.dismissLoading();
                YdjgMemberAdminFragment.this.showExceptionView();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadSuccess(Object data) {
                YdjgMemberAdminFragment.this.showToast(data.toString());
                YdjgMemberAdminFragment.this.loadData();
            }

            @Override
            public void onLoadError(String msg) {
                YdjgMemberAdminFragment.this.dismissLoading();
            }
        };
        resetRequestParams();
        requestOption.mParams.put("institution_id", institutionId);
        // mid names the member to remove; it is the row tapped when the confirm dialog opened.
        requestOption.mParams.put("mid", deleteMid);
        requestOption.mUrl = ApiUrls.INSTITUTION_DELETE_MEMBER;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        request(netRequestCallbackImp);
    }

    /**
     * 设置机构管理员
     */
    private void addAdmin(String mid) {
        // Unlike deleteMember, an error here also reloads the list, so the rows are redrawn from
        // the server's data rather than left with the user's radio choice.
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void addDisposable(Disposable disposable) {
                YdjgMemberAdminFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                YdjgMemberAdminFragment.this.dismissLoading();
                YdjgMemberAdminFragment.this.showExceptionView();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadError(String msg) {
                YdjgMemberAdminFragment.this.dismissLoading();
                YdjgMemberAdminFragment.this.loadData();
            }

            @Override
            public void onLoadSuccess(Object data) {

            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                YdjgMemberAdminFragment.this.loadData();
            }
        };
        resetRequestParams();
        requestOption.mParams.put("institution_id", institutionId);
        // The member is sent under admin_id; removeAdmin uses the same key with a different URL.
        requestOption.mParams.put("admin_id", mid);
        requestOption.mUrl = ApiUrls.INSTITUTION_ADD_ADMIN;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        request(netRequestCallbackImp);
    }

    /**
     * 取消机构管理员资格
     */
    private void removeAdmin(String mid) {
        // Same callbacks as addAdmin: success and error both reload the list; only the URL
        // differs.
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void addDisposable(Disposable disposable) {
                YdjgMemberAdminFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                YdjgMemberAdminFragment.this.dismissLoading();
                YdjgMemberAdminFragment.this.showExceptionView();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadError(String msg) {
                YdjgMemberAdminFragment.this.dismissLoading();
                YdjgMemberAdminFragment.this.loadData();
            }

            @Override
            public void onLoadSuccess(Object data) {

            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                YdjgMemberAdminFragment.this.loadData();
            }
        };
        resetRequestParams();
        requestOption.mParams.put("institution_id", institutionId);
        requestOption.mParams.put("admin_id", mid);
        requestOption.mUrl = ApiUrls.INSTITUTION_REMOVE_ADMIN;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        request(netRequestCallbackImp);
    }

    @Override
    public void onRefresh() {
        // The base refresh handling runs first, then the list is fetched again; both the pull
        // gesture and the RxBus event end here.
        super.onRefresh();
        loadData();
    }

    /**
     *禁言和解除禁言
     * @param memberId 成员id
     * @param checked true禁言，false是解除禁言
     */
    private boolean suspendMember(String memberId, boolean checked) {
        // Both outcomes clear switching and switchFailed, which ends the hold that
        // onSwitchButtonCheckedChangeed put on further switch changes, and both reload the list.
        NetRequestCallbackImp netRequestCallbackImp = new NetRequestCallbackImp() {
            @Override
            public void addDisposable(Disposable disposable) {
                YdjgMemberAdminFragment.this.addDisposable(disposable);
            }

            @Override
            public void onLoadNoData() {
                YdjgMemberAdminFragment.this.dismissLoading();
                YdjgMemberAdminFragment.this.showExceptionView();
            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void onLoadError(String msg) {
                YdjgMemberAdminFragment.this.dismissLoading();
                // The list is reloaded so the switch shows the server state again. Clearing both
                // flags allows later user toggles.
                switchFailed=false;
                switching=false;
                YdjgMemberAdminFragment.this.loadData();
            }

            @Override
            public void onLoadSuccess(Object data) {

            }

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                YdjgMemberAdminFragment.this.loadData();
                switching=false;
                switchFailed=false;
            }
        };
        resetRequestParams();
        requestOption.mParams.put("institution_id", institutionId);
        requestOption.mParams.put("member_id", memberId);
        // Lifting a suspension sends 0 for both bounds instead of dates.
        if(!checked){//解除禁言
            requestOption.mParams.put("suspension_start_time","0");
            requestOption.mParams.put("suspension_end_time","0");
        }else{//禁言
            // suspendStartTime and endTime are cleared when the dialog opens, and the dialog only
            // confirms once the user has picked both dates.
            requestOption.mParams.put("suspension_start_time",suspendStartTime);
            requestOption.mParams.put("suspension_end_time",endTime);

        }
        requestOption.mUrl = ApiUrls.INSTITUTION_SUSPEND_MEMBER;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        request(netRequestCallbackImp);
        // Returns switchFailed as it stands once request() has returned; the caller turns the
        // switch back when it is true.
        return switchFailed;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // clickedView is set by the tap on start_time or end_time just before the picker opens, so
        // its id tells which bound this date is for. The picker's month counts from 0, hence the
        // +1: month 0, day 5 is shown as year-1-5. The shown text is then converted by DateUtil
        // and stored as a string for suspendMember.
        switch (clickedView.getId()) {
            case R.id.start_time:
                ((TextView) clickedView).setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                suspendStartTime= DateUtil.getMs2SecondDateTime(DateUtil.toTimeStamp(((TextView) clickedView).getText().toString()))+"";
                break;
            case R.id.end_time:
                ((TextView) clickedView).setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                endTime=DateUtil.getMs2SecondDateTime(DateUtil.toTimeStamp(((TextView) clickedView).getText().toString()))+"";
                break;
            // Any other view leaves both bounds unchanged.
            default:
                break;
        }
    }

    /**
     *禁言按钮的改变监听
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     *                   false 解除禁言，true禁言
     *
     */
    @Override
    public void onSwitchButtonCheckedChangeed(final CompoundButton buttonView, final boolean isChecked, final BaseQuickAdapter quickAdapter, final int position) {
        // A change is acted on only when no suspend dialog or request is pending and no revert is
        // underway. If the setChecked revert in the dialog callbacks reaches this listener again,
        // switching is still true at that moment, so it lands in the else branch, which sends
        // nothing.
        if(!switching&& !switchFailed){
            switching=true;
            if(isChecked){
                final String suspendMid=((TyjgMemberPersonBean)quickAdapter.getItem(position)).getMid();
                // Clearing both bounds keeps dates from an earlier dialog from being sent; the
                // positive button then requires both to be picked again.
                suspendStartTime=null;
                YdjgMemberAdminFragment.this.endTime=null;
                // The picker dialog is a shared instance, so its date listener is pointed back at
                // this fragment each time the suspend dialog opens.
                DateTimePickerDialog.getInstance().setOnDateSetListener(this);
                final View view=getActivity().getLayoutInflater().inflate(R.layout.ydjg_member_ban_dialog_view,null);
                TextView startTime = (TextView) view.findViewById(R.id.start_time);
                startTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickedView = view;
                        DateTimePickerDialog.getInstance().showDatePickerDialog(getActivity());
                    }
                });
                TextView endTime = (TextView) view.findViewById(R.id.end_time);
                endTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickedView = view;
                        DateTimePickerDialog.getInstance().showDatePickerDialog(getActivity());
                    }
                });
                new AlertDialog.Builder(getActivity())
                        .setView(view)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                // Back key or outside touch: turned back like the cancel button.
                                switchFailed=true;
                                buttonView.setChecked(!isChecked);
                                switching=false;
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // With a bound missing, the switch is turned back the same way as
                                // on cancel and no request is sent.
                                if(suspendStartTime==null||YdjgMemberAdminFragment.this.endTime==null){
                                    showToast("请选择开始和结束时间");
                                    switchFailed=true;
                                    buttonView.setChecked(!isChecked);
                                    switching=false;
                                    return;
                                }
                                // The member id was read when the switch changed, so a reload
                                // while the dialog is open does not change it.
                                boolean f=suspendMember(suspendMid, isChecked);
                                if(f){
                                    buttonView.setChecked(!isChecked);
                                }

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                switchFailed=true;
                                buttonView.setChecked(!isChecked);
                                switching=false;
                                dialogInterface.dismiss();
                            }
                        })
                        .create()
                        .show();
            }else{
                // Turning the switch off sends the lift request at once, without a dialog;
                // switching stays true until a suspendMember callback clears it.
                suspendMember(((TyjgMemberPersonBean)quickAdapter.getItem(position)).getMid(), isChecked);
            }
        }else{
            // Nothing is sent on this branch; clearing switchFailed lets the next change after a
            // revert be handled again.
            switchFailed=false;
        }

    }

    /**
     * 设置机构管理员
     */
    @Override
    public void onRadioGroupCheckedChangeed(RadioGroup group, @IdRes int checkedId, BaseQuickAdapter quickAdapter, int position) {
        // R.id.cy grants admin and R.id.hy revokes it for the member in that row; any other id is
        // ignored.
        switch (checkedId) {
            case R.id.cy:
                addAdmin(((TyjgMemberPersonBean) quickAdapter.getItem(position)).getMid());
                break;
            case R.id.hy:
                removeAdmin(((TyjgMemberPersonBean) quickAdapter.getItem(position)).getMid());
                break;
        }
    }

    /**
     * 接收机构成员刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHandle(String msg) {
        // Only this exact string triggers a reload; every other String posted on the bus is
        // ignored here.
        if ("EVENT_INSTITUTION_MANAGER_BM_REFRESH".equals(msg)) {
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_admin;
    }
}
