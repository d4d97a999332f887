/*
 * Shows a paged, pull-to-refresh list of invoice records fetched five at a time, and opens a
 * record's detail screen when one is tapped. orderEntityList is the same list the adapter draws
 * from, so every request edits it in place and then notifies the adapter. mPage holds the last
 * page that was loaded. Refresh always asks for page 1 and load-more asks for mPage + 1.
 * getInvoiceRecord decides from the server's total whether to append results or mark the end.
 * MyFooterViewCallBack drives a custom footer whose progress bar and text are cached in fields.
 */
package com.cydania.cydania.business.mySchedule.view

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.cydania.cydania.R
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter
import com.cydania.cydania.base.view.BaseActivity
import com.cydania.cydania.http.ACXResponseListener
import com.cydania.cydania.http.HttpRequestUtils
import com.cydania.cydania.model.adpater.InvoiceRecordAdapter
import com.cydania.cydania.model.entity.InvoiceRecordEntity
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.lidroid.xutils.exception.HttpException
import kotlinx.android.synthetic.main.activity_invoice_recod.*

import java.io.Serializable

/**
 * 开票记录
 */
class InvoiceRecordActivity<P : MvpBasePresenter<*>> : BaseActivity<P>(), InvoiceRecordAdapter.OnOrderDetailListener {
    private var adapter: InvoiceRecordAdapter? = null
    private var mFooterProgress: ProgressBar? = null
    private var mFooterText: TextView? = null
    private var mFooterView: View? = null
    /**
     * The adapter keeps this list object, so it must be cleared or appended to and never replaced.
     */
    private val orderEntityList by lazy { ArrayList<InvoiceRecordEntity.ListBean>() }
    /**
     * Page size sent with every request.
     */
    private val num: Int = 5
    /**
     * Last page merged into the list; it is advanced only after a successful load-more, so a
     * failed request is retried with the same page number.
     */
    private var mPage = 1
    private var myFooterViewCallBack: MyFooterViewCallBack? = null

    override fun bindPresenter(): P? {
        return null
    }

    override fun bindLayout(): Int {
        return R.layout.activity_invoice_recod
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        toolbarTitle.text = getString(R.string.invoice_record)
        xRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mFooterView = View.inflate(this, R.layout.footer_view, null)
        // The footer's child views are kept in fields so the callback can change them later
        // without looking them up again.
        mFooterProgress = mFooterView!!.findViewById(R.id.listview_foot_progress) as ProgressBar
        mFooterText = mFooterView!!.findViewById(R.id.listview_foot_text) as TextView
        xRecyclerView.setPullRefreshEnabled(true)
        xRecyclerView.setLoadingMoreEnabled(true)
        adapter = InvoiceRecordAdapter(this, orderEntityList, this)
        xRecyclerView.adapter = adapter
        //给XRecyclerView 设置自定义足布局
        myFooterViewCallBack = MyFooterViewCallBack()
        xRecyclerView.setFootView(mFooterView!!, myFooterViewCallBack!!)
        xRecyclerView.setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                getInvoiceRecord(1)
            }

            override fun onLoadMore() {
                getInvoiceRecord(mPage + 1)
            }

        })
        // The first load uses mPage, which is still 1 here, so it follows the refresh path.
        getInvoiceRecord(mPage)
    }

    inner class MyFooterViewCallBack : CustomFooterViewCallBack {

        /**
         * Shown while a load-more request runs: the footer is made visible with both its progress
         * bar and text.
         */
        override fun onLoadingMore(yourFooterView: View) {
            yourFooterView.visibility = View.VISIBLE
            mFooterProgress?.visibility = View.VISIBLE
            mFooterText?.visibility = View.VISIBLE
            mFooterText?.text = "正在加载更多的数据"

        }

        override fun onLoadMoreComplete(yourFooterView: View) {
            yourFooterView.visibility = View.GONE
        }

        /**
         * When noMore is false nothing changes, so the footer keeps whatever state it was left in.
         */
        override fun onSetNoMore(yourFooterView: View, noMore: Boolean) {
            if (noMore) {
                yourFooterView.visibility = View.VISIBLE
                mFooterProgress?.visibility = View.GONE
                mFooterText?.text = "没有更多的数据了"
            }
        }
    }

    /**
     * 获取开票记录
     */
    private fun getInvoiceRecord(page: Int) {
        HttpRequestUtils.getInvoiceRecords(this, num, page, object : ACXResponseListener {
            override fun onRequestSuccess(tag: Any?, result: Any?): Boolean {
                val entities = result as InvoiceRecordEntity
                // Page 1 means a refresh or the first load: the list is emptied so old rows are
                // not shown twice, and the pull indicator is stopped.
                if (page == 1) {
                    mPage = 1
                    orderEntityList.clear()
                    xRecyclerView.refreshComplete()
                }
                // Example with total 12 and page size 5: pages 1 to 3 bring the list to 5, 10 and
                // then 12 items; the next load-more asks for page 4, finds 12 >= 12 and marks the
                // end without appending. A refresh with total 0 also goes this way and leaves the
                // list empty.
                if (orderEntityList.size >= entities.total) {
                    xRecyclerView.setNoMore(true)
                } else {
                    orderEntityList.addAll(entities.list)
                    adapter?.notifyDataSetChanged()
                    mPage = page
                    xRecyclerView.loadMoreComplete()
                }
                return true
            }

            override fun onRequestLoading(tag: Any?, total: Long, progress: Long, isUploading: Boolean): Boolean {
                return true
            }

            override fun onRequestFailure(tag: Any?, error: HttpException?, msg: String?): Boolean {
                // Whichever indicator this request started is stopped, so the list does not stay
                // in a loading state. mPage and the list are left unchanged.
                if (page == 1) xRecyclerView.refreshComplete() else xRecyclerView.loadMoreComplete()
                return true
            }

            override fun onRequestError(tag: Any?, errCode: String?, message: String?): Boolean {
                if (page == 1) xRecyclerView.refreshComplete() else xRecyclerView.loadMoreComplete()
                return true
            }

            override fun onRequestStart(tag: Any?): Boolean {
                return true
            }

            override fun onRequestCancelled(tag: Any?): Boolean {
                return true
            }

        })
    }

    override fun onOrderDetailClick(v: View, invoiceOrderEntity: InvoiceRecordEntity.ListBean, position: Int) {
        val intent = Intent(this, InvoiceDetailActivity::class.java)
        // The key and Serializable cast match what InvoiceDetailActivity reads back with
        // getSerializableExtra("content").
        intent.putExtra("content", invoiceOrderEntity as Serializable)
        startActivity(intent)
    }
}
