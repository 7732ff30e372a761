/*
 * Shows a race's registration applications in three lists (pending, approved and refused) and lets
 * the organizer approve or refuse pending ones. beforeInitView reads the race bean from the
 * intent. initView binds one adapter to each list and wires its item clicks. loadNetData picks one
 * of three list endpoints from is_particular and entry_type, and fillApplyData pushes the response
 * into the adapters and the count labels. Approve and refuse requests reuse the same netOption as
 * the list load: each one resets it, fills in params, calls getData, and on success reloads the
 * lists. Opening a detail screen sets isBack, so onResume reloads once on return, and a back press
 * posts a refresh event on RxBus.
 */
package com.pelranex.dongbaofb.ui.race.activity

import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.TypeReference
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.flyco.dialog.listener.OnBtnClickL
import com.luck.picture.lib.rxbus2.RxBus
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.adapter.TeamRaceApplyAdapter
import com.pelranex.dongbaofb.bean.ApplyBean
import com.pelranex.dongbaofb.bean.MRaceBean
import com.pelranex.dongbaofb.bean.base.BaseData
import com.pelranex.dongbaofb.bean.base.BaseModel
import com.pelranex.dongbaofb.bean.responseBean.RaceTeamApplyResponse
import com.pelranex.dongbaofb.common.ApiUrls
import com.pelranex.dongbaofb.net.NetRequestCallbackImp
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity
import com.pelranex.dongbaofb.ui.view.InputDialog
import com.pelranex.dongbaofb.ui.view.LinearList
import io.reactivex.disposables.Disposable

/**
 * 报名管理
 */
class RaceTeamApplyManageActivity : BaseViewActivity() {
    /**
     * Set to true whenever a detail screen is opened from any list. onResume checks it and clears
     * it, so the lists reload only after coming back from a detail screen, not on every resume.
     */
    var isBack: Boolean = false
    internal var team_id = ""
    internal var refuse_content = ""
    /**
     * Holds a default instance only until beforeInitView replaces it with the intent extra. Every
     * endpoint, branch and title below reads is_particular, entry_type and id from it.
     */
    var mRaceBean: MRaceBean = MRaceBean()
    /**
     * Only the pending adapter is built with true, and only its listener handles the approve,
     * refuse and icon children. The other two lists react only to taps on the whole item.
     */
    val waitVerifyAdapter: TeamRaceApplyAdapter = TeamRaceApplyAdapter(this, true)
    val passedVerifyAdapter: TeamRaceApplyAdapter = TeamRaceApplyAdapter(this, false)
    val refuseVerifyAdapter: TeamRaceApplyAdapter = TeamRaceApplyAdapter(this, false)

    /**
     * The refresh event is posted after super has finished the activity. Leaving the screen any
     * other way posts nothing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        RxBus.getDefault().post("EVENT_RACE_REFRESH")
    }

    /**
     * 标题
     */
    val headerTitle: String
        get() = if (mRaceBean.entry_type == "1") "参赛队伍管理" else "参赛成员管理"

    override fun getLayoutId(): Int = R.layout.activity_race_team_manage

    override fun beforeInitView() {
        super.beforeInitView()
        // A hard cast: if the "ARG_RACE_BEAN" extra is missing or is not an MRaceBean, this throws
        // and the screen never builds.
        mRaceBean = intent.getSerializableExtra("ARG_RACE_BEAN") as MRaceBean
    }

    override fun initView() {
        // The title depends on entry_type. "1" gives the team management title, and any other
        // value, including empty, gives the member management title.
        setTitle(headerTitle)
        findViewById<LinearList>(R.id.ll_wait_verify).adapter = waitVerifyAdapter
        findViewById<LinearList>(R.id.ll_passed_verify).adapter = passedVerifyAdapter
        findViewById<LinearList>(R.id.ll_refuse_verify).adapter = refuseVerifyAdapter

        // Each listener extends OnItemChildClickListener and also implements the adapter's
        // interface. onSimpleItemChildClick is left empty, and the real handling is in
        // onItemChildClick, which calls super first and then switches on the clicked view's id.
        waitVerifyAdapter.onItemChildClickListener = object : OnItemChildClickListener(),
            BaseQuickAdapter.OnItemChildClickListener {
            override fun onSimpleItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
            }

            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                super.onItemChildClick(adapter, view, position)
                // getItem can give null. The approve and refuse branches force it with !!, so a
                // null item throws there, while the icon and item branches use safe calls and pass
                // nulls into the intent.
                val bean = waitVerifyAdapter.getItem(position)
                when (view!!.id) {
                    R.id.tv_passe -> {
                        agreeItem(bean!!)
                    }
                    R.id.tv_refuse -> {
                        //拒绝
                        refuseItem(bean!!)
                    }
                    R.id.iv_icon -> {
                        // The icon only reacts for particular races (is_particular "1"). For any
                        // other race, tapping it does nothing.
                        if (mRaceBean.is_particular == "1") {
                            val intent = Intent()
                            intent.putExtra("race_id", mRaceBean.id)
                            intent.putExtra("cate_name_id", bean?.team_cate_id)
                            intent.putExtra("race_name", bean?.name ?: bean?.name)
                            intent.putExtra("is_show", true)
                            intent.putExtra("is_show_un", true)
                            startActivityForResult(intent, 0)
                        }
                    }
                    R.id.linear_item -> {
                        val intent = Intent(
                            this@RaceTeamApplyManageActivity,
                            RaceTeamApplyDetailActivity::class.java
                        )
                        intent.putExtra("race_id", mRaceBean.id)
                        intent.putExtra("team_id", bean?.team_id)
                        //状态4按0传递
                        if (bean != null && bean.status == 4) {
                            intent.putExtra("status", "0")
                        } else {
                            intent.putExtra("status", bean?.status.toString())
                        }
                        intent.putExtra("is_particular", mRaceBean.is_particular)
                        startActivity(intent)
                        // Marks that a detail screen was opened, so onResume reloads the three
                        // lists when the user comes back.
                        isBack = true
                    }
                }
            }
        }

        passedVerifyAdapter.onItemChildClickListener = object : OnItemChildClickListener(),
            BaseQuickAdapter.OnItemChildClickListener {
            override fun onSimpleItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
            }

            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                super.onItemChildClick(adapter, view, position)
                val bean = passedVerifyAdapter.getItem(position)
                when (view!!.id) {
                    R.id.linear_item -> {
                        val intent = Intent(
                            this@RaceTeamApplyManageActivity,
                            RaceTeamApplyDetailActivity::class.java
                        )
                        intent.putExtra("race_id", mRaceBean.id)
                        // Unlike the pending and refused lists, this one skips the team_id extra
                        // entirely when the item is null, instead of putting a null value.
                        bean?.let {
                            intent.putExtra("team_id", bean.team_id)
                        }

                        //状态4按0传递
                        if (bean != null && bean.status == 4) {
                            intent.putExtra("status", "0")
                        } else {
                            intent.putExtra("status", bean?.status.toString())
                        }

                        intent.putExtra("is_particular", mRaceBean.is_particular)
                        startActivity(intent)
                        isBack = true
                    }
                }
            }
        }
        refuseVerifyAdapter.onItemChildClickListener = object : OnItemChildClickListener(),
            BaseQuickAdapter.OnItemChildClickListener {
            override fun onSimpleItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
            }

            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                super.onItemChildClick(adapter, view, position)
                val bean = refuseVerifyAdapter.getItem(position)
                when (view!!.id) {
                    R.id.linear_item -> {
                        val intent = Intent(
                            this@RaceTeamApplyManageActivity,
                            RaceTeamApplyDetailActivity::class.java
                        )
                        intent.putExtra("race_id", mRaceBean.id)
                        intent.putExtra("team_id", bean?.team_id)
                        //状态4按0传递
                        if (bean != null && bean.status == 4) {
                            intent.putExtra("status", "0")
                        } else {
                            intent.putExtra("status", bean?.status.toString())
                        }
                        intent.putExtra("is_particular", mRaceBean.is_particular)
                        startActivity(intent)
                        isBack = true
                    }
                }
            }
        }
    }

    /**
     * Approves one application. For a particular race, the request goes out at once with race_id
     * and team_id and no confirmation. Otherwise a confirmation dialog is shown, and only its
     * positive button sends apply_id. Success reloads all three lists through loadNetData, while
     * an error or an empty result only dismisses the loading view.
     */
    fun agreeItem(item: ApplyBean) {
        val requestCallback = object : NetRequestCallbackImp<Any>() {
            override fun onNetStart() {

            }

            override fun onLoadSuccess(data: Any?) {
                loadNetData()
            }

            override fun onLoadError(msg: String) {
                dismissLoading()
            }

            override fun onLoadNoData() {
                dismissLoading()
            }

            override fun addDisposable(disposable: Disposable) {
                addViewDisposable(disposable)
            }


        }
        // The reset runs once, before either branch. In the dialog branch, netOption stays empty
        // until the user confirms, and the params are added only at that moment.
        resetNetOption()
        //特殊比赛
        if (mRaceBean.is_particular == "1") {
            netOption.mParams.put("race_id", mRaceBean.id)
            netOption.mParams.put("team_id", item.team_id)
            netOption.mUrl = ApiUrls.PARTICULAR_APPLY_AGREE
            netOption.mTypeReference = ApplyAgreeTypeReference()
            getData(requestCallback)
        } else {
            // The negative button uses the shared DismissClickListener, so cancelling closes the
            // dialog without sending anything.
            AlertDialog.Builder(this@RaceTeamApplyManageActivity)
                .setMessage("确定通过申请？")
                .setPositiveButton("确定") { _, _ ->
                    netOption.mParams.put("apply_id", item.apply_id)
                    netOption.mUrl = ApiUrls.APPLY_AGREE
                    netOption.mTypeReference = AgreeConfirmTypeReference()
                    getData(requestCallback)
                }.setNegativeButton("取消", DismissClickListener)
                .create()
                .show()
        }
    }

    /**
     * Refuses one application, with the reverse pattern to agreeItem. A particular race asks for a
     * reason in an InputDialog and sends race_id, team_id and refuse_content. A normal race is
     * refused at once with apply_id and no confirmation.
     */
    fun refuseItem(item: ApplyBean) {
        val requestCallback = object : NetRequestCallbackImp<Any>() {
            override fun onNetStart() {

            }

            override fun onLoadSuccess(data: Any?) {
                loadNetData()
            }

            override fun onLoadError(msg: String) {
                dismissLoading()
            }

            override fun onLoadNoData() {
                dismissLoading()
            }

            override fun addDisposable(disposable: Disposable) {
                addViewDisposable(disposable)
            }
        }
        resetNetOption()
        //特殊比赛
        if (mRaceBean.is_particular == "1") {
            val dialog = InputDialog(this@RaceTeamApplyManageActivity)
                .setMessage("确定拒绝申请？")
                .setType(2)
                .setButtons("取消", "确定")
            // The first listener is null and the request listener is passed second, matching the
            // second button label "确定". The first, "取消", gets no handler here.
            dialog.setOnItemClick(null, OnBtnClickL {
                netOption.mParams.put("race_id", mRaceBean.id)
                netOption.mParams.put("team_id", item.team_id)
                // The reason text is read when the button is clicked, not when the dialog is
                // built, so it holds whatever the user typed. An empty input is sent as-is.
                netOption.mParams.put("refuse_content", dialog.getInputText())
                netOption.mUrl = ApiUrls.PARTICULAR_APPLY_REFUSE
                netOption.mTypeReference = RefuseConfirmTypeReference()
                getData(requestCallback)
            })
            dialog.show()
        } else {
            netOption.mParams.put("apply_id", item.apply_id)
            netOption.mUrl = ApiUrls.APPLY_REFUSE
            netOption.mTypeReference = RefuseApplyTypeReference()
            getData(requestCallback)
        }
    }

    /**
     * The three branches differ only in URL and TypeReference, and all of them parse into
     * RaceTeamApplyResponse. is_particular "1" wins first and uses PARTICULAR_APPLY_LIST.
     * Otherwise entry_type "1" uses TEAM_APPLY_LIST, and anything else uses MEMBER_APPLY_LIST. For
     * example, is_particular "0" with entry_type "2" loads the member list.
     */
    override fun loadNetData() {
        super.loadNetData()
        if (mRaceBean.is_particular == "1") {
            val mRequestCallback =
                object : NetRequestCallbackImp<Any>() {
                    override fun onNetStart() {

                    }

                    override fun onLoadSuccess(data: Any?) {

                        // A nullable cast, so a null response passes through to fillApplyData and
                        // is ignored there, while a response of any other type would throw
                        // ClassCastException.
                        val listData = data as RaceTeamApplyResponse?
                        handleResponse(listData)
                    }

                    override fun onLoadError(msg: String) {
                        dismissLoading()

                    }

                    override fun onLoadNoData() {
                        dismissLoading()
                    }

                    override fun addDisposable(disposable: Disposable) {
                        addViewDisposable(disposable)
                    }

                    private fun handleResponse(listData: RaceTeamApplyResponse?) {
                        // Loading is dismissed before the lists are filled, so the indicator
                        // clears even if filling changes nothing.
                        dismissLoading()
                        fillApplyData(listData)
                    }
                }

            // netOption is reset before race_id is added, so params left from an approve or refuse
            // call that triggered this reload are cleared first.
            resetNetOption()
            netOption.mParams.put("race_id", mRaceBean.id)
            netOption.mUrl = ApiUrls.PARTICULAR_APPLY_LIST
            netOption.mTypeReference = ParticularApplyListTypeReference()
            getData(mRequestCallback)
        } else {
            if (mRaceBean.entry_type == "1") {
                //Sub Team
                val mRequestCallback =
                    object : NetRequestCallbackImp<Any>() {
                        override fun onNetStart() {

                        }

                        override fun onLoadSuccess(data: Any?) {

                            // The team branch casts and handles the response exactly as the
                            // particular branch does.
                            val listData = data as RaceTeamApplyResponse?
                            handleResponse(listData)
                        }

                        override fun onLoadError(msg: String) {
                            dismissLoading()

                        }

                        override fun onLoadNoData() {
                            dismissLoading()
                        }

                        override fun addDisposable(disposable: Disposable) {
                            addViewDisposable(disposable)
                        }

                        private fun handleResponse(listData: RaceTeamApplyResponse?) {
                            dismissLoading()
                            fillApplyData(listData)
                        }
                    }

                resetNetOption()
                netOption.mParams.put("race_id", mRaceBean.id)
                netOption.mUrl = ApiUrls.TEAM_APPLY_LIST
                netOption.mTypeReference = EntryApplyListTypeReference()
                getData(mRequestCallback)
            } else {
                //Sub individual
                val mRequestCallback =
                    object : NetRequestCallbackImp<Any>() {
                        override fun onNetStart() {

                        }

                        override fun onLoadSuccess(data: Any?) {

                            // The member branch handles it the same way, so all three list
                            // endpoints end in fillApplyData.
                            val listData = data as RaceTeamApplyResponse?
                            handleResponse(listData)
                        }

                        override fun onLoadError(msg: String) {
                            dismissLoading()
                        }

                        override fun onLoadNoData() {
                            dismissLoading()
                        }

                        override fun addDisposable(disposable: Disposable) {
                            addViewDisposable(disposable)
                        }

                        private fun handleResponse(listData: RaceTeamApplyResponse?) {
                            dismissLoading()
                            fillApplyData(listData)
                        }
                    }

                resetNetOption()
                netOption.mParams.put("race_id", mRaceBean.id)
                netOption.mUrl = ApiUrls.MEMBER_APPLY_LIST
                netOption.mTypeReference = ApplyListTypeReference()
                getData(mRequestCallback)
            }
        }
    }

    /**
     * A null response leaves all three lists and all three counts unchanged. Otherwise each
     * adapter's data is replaced wholesale, not merged.
     */
    private fun fillApplyData(listData: RaceTeamApplyResponse?) {
        listData?.let {
            waitVerifyAdapter.setNewData(it.pending)
            passedVerifyAdapter.setNewData(it.agree)
            refuseVerifyAdapter.setNewData(it.refuse)

            // The counts come from pending_num, refuse_num and agree_num in the response, not from
            // the list sizes, so a label can differ from the number of rows shown.
            findViewById<TextView>(R.id.tv_wait_verify_num).text =
                it.pending_num.toString()
            findViewById<TextView>(R.id.tv_refuse_verify_num).text =
                it.refuse_num.toString()
            findViewById<TextView>(R.id.tv_passed_verify_num).text =
                it.agree_num.toString()
        }
    }

    /**
     * 申请信息列表
     */
    class ApplyListTypeReference : TypeReference<BaseModel<BaseData<RaceTeamApplyResponse>>>()

    /**
     * 拒绝申请
     */
    class RefuseApplyTypeReference : TypeReference<BaseModel<BaseData<Any>>>()

    /**
     * 特殊申请-》通过申请
     */
    class ApplyAgreeTypeReference : TypeReference<BaseModel<BaseData<Any>>>()

    /**
     * 特殊申请-》拒绝申请
     */
    class RefuseConfirmTypeReference : TypeReference<BaseModel<BaseData<Any>>>()

    /**
     * 通过申请
     */
    class AgreeConfirmTypeReference : TypeReference<BaseModel<BaseData<Any>>>()

    /**
     * Each endpoint has its own TypeReference subclass so that fastjson can read the full generic
     * type at runtime. Several of them share the same type argument and differ only in name.
     */
    class EntryApplyListTypeReference : TypeReference<BaseModel<BaseData<RaceTeamApplyResponse>>>() //队伍项目-》获取申请列表

    class ParticularApplyListTypeReference :
        TypeReference<BaseModel<BaseData<RaceTeamApplyResponse>>>()//特殊项目-》获取申请列表


    /**
     * A single shared object used as the cancel handler in the approve dialog. It only dismisses
     * the dialog.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, which: Int) {
            di.dismiss()
        }

    }

    override fun onResume() {
        super.onResume()
        // The reload happens before the flag is cleared. Each return from a detail screen triggers
        // exactly one reload, and later resumes do nothing until a detail screen is opened again.
        if (isBack) {
            loadNetData()
            isBack = false
        }
    }
}
