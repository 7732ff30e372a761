/*
 * Shows a pull-to-refresh, paged news list for one race. `loadData` calls `onRefresh`, which
 * resets `page` to 0 and calls `loadNews`; the callback's handler replaces or appends the rows,
 * stores the server's next page and either ends paging or registers a load-more listener that
 * calls `loadNews` again. `page` and `adapter` are shared by the request and the handler. A
 * request is built only when `newsType` is `TYPE_RACE`, so any other type shows nothing.
 */
package com.pelranex.dongbaofb.ui.main.fragment

import android.support.v4.widget.SwipeRefreshLayout
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelranex.dongbaofb.R
import com.pelranex.dongbaofb.adapter.NewsAdapter
import com.pelranex.dongbaofb.bean.responseBean.NewsListResponse
import com.pelranex.dongbaofb.common.ApiUrls
import com.pelranex.dongbaofb.net.NetRequestCallbackImp
import com.pelranex.dongbaofb.ui.base.fragment.BaseViewFragment
import com.pelranex.dongbaofb.ui.widget.OwnLinearLayoutManager
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.layout_refresh_recycler.*

class NewsListFragment : BaseViewFragment(), SwipeRefreshLayout.OnRefreshListener {
    companion object {
        val NEWS_TYPE_KEY = "NEWS_TYPE"
        val TYPE_ALL = 0
        val TYPE_RACE = 1

        val RACE_ID_KEY = "ARG_RACE_ID"
    }

    private var newsType = TYPE_ALL

    // Page to request, sent as "p"; 0 marks a fresh load, and after each response it holds the
    // server's `next_page`.
    private var page = 0
    private var raceId = ""
    // Created on first use, which needs the fragment to be attached to an activity.
    val adapter by lazy { NewsAdapter(activity!!) }

    override fun getLayoutId(): Int {
        return R.layout.layout_refresh_recycler
    }

    override fun loadData() {
        onRefresh()
    }

    override fun onRefresh() {
        // A zero page makes the handler replace the list rather than append, and disabling
        // load-more stops a scroll from starting a second request during the refresh.
        page = 0
        adapter.isEnableLoadMore = false
        refresh.isRefreshing = true
        loadNews()
    }

    override fun initViews() {
        super.initViews()

        val args = arguments
        if (args != null) {
            newsType = args.getInt(NEWS_TYPE_KEY, TYPE_ALL)
        }
        if (newsType == TYPE_RACE) {
            // Safe to force here because `newsType` can only become `TYPE_RACE` when arguments
            // exist.
            raceId = args!!.getString(RACE_ID_KEY)
        }

        page = 0
    }

    override fun initView2(view: View?) {
        refresh.setOnRefreshListener(this)
        recycler.adapter = this.adapter
        recycler.layoutManager = OwnLinearLayoutManager(activity)
    }


    fun loadNews() {
        val iListener = object : NetRequestCallbackImp<Any>() {
            override fun onLoadSuccess(data: Any?) {
                handleResponse(data as NewsListResponse?)
            }

            override fun addDisposable(d: Disposable) {
                this@NewsListFragment.addDisposable(d)
            }

            fun handleResponse(b: NewsListResponse?) {
                dismissLoading()
                refresh.isRefreshing = false
                adapter.loadMoreComplete()
                if (b != null) {
                    adapter.isEnableLoadMore = true

                    // If page is 0, `setNewData` replaces the list; any later page is appended
                    // with `addData`.
                    if (page == 0) {
                        adapter.setNewData(b.list)
                    } else {
                        adapter.addData(b.list)
                    }

                    // Stored before the size check so the next `loadNews` call, from the load-more
                    // listener, sends this page.
                    page = b.next_page
                    // fewer than 10 items means this was the last page
                    if (b.list.size < 10) {
                        adapter.loadMoreEnd(false)
                        // For example, a first page of 0 items ends paging and finds the adapter
                        // empty, so the exception view is shown instead.
                        if (adapter.data.size == 0) {
                            showExceptionView()
                        }
                    } else {
                        // Re-registered after each full page; it calls `loadNews`, which reads the
                        // current `page`.
                        val listener = object : BaseQuickAdapter.RequestLoadMoreListener {
                            override fun onLoadMoreRequested() {
                                loadNews()
                            }
                        }
                        adapter.setOnLoadMoreListener(listener, recycler)
                    }
                }
                dismissLoading()
            }


            override fun onNetStart() {}

            override fun onLoadNoData() {
                dismissLoading()
            }

            override fun onLoadSuccess(response: String?) {
                super.onLoadSuccess(response)
                dismissLoading()
            }

            // `page` is left unchanged, so a retried load-more asks for the same page again.
            override fun onLoadError(msg: String) {
                showLoadFailure()
                dismissLoading()
            }
        }


        if (newsType == TYPE_RACE) {
            // Clears earlier parameters so old `race_id` and `p` values are not reused.
            resetRequestParams()
            requestOption.mParams.put("race_id", raceId)
            requestOption.mParams.put("p", page)
            requestOption.mUrl = ApiUrls.RACE_NEWS_LIST_API
            // Makes the parser decode into `BaseModel<BaseData<NewsListResponse>>`;
            // `onLoadSuccess` then casts its data to `NewsListResponse`.
            requestOption.mTypeReference = NewsListTypeReference()
            request(iListener)
        }
    }

    private fun showLoadFailure() {
        dismissLoading()
        // Re-enabled and marked failed so the list footer allows another load-more attempt.
        adapter.isEnableLoadMore = true
        refresh.isRefreshing = false
        adapter.loadMoreFail()
        adapter.loadMoreComplete()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
