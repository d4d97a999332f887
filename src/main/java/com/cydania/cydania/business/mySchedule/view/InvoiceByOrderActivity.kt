/*
 * Lists the orders that can be invoiced, loaded in pages of ten, and lets the user pick some or
 * all of them before sending them on for invoicing. Each successful load appends rows to
 * orderEntityList and moves mPage forward. Every pick goes into orderMap, keyed by list position,
 * and changes totalSelectOrderMoney, and the summary text is rebuilt from these two. A reload of
 * page one clears both the list and the selection. On commit, the picked orders are checked by the
 * server, and the result, ids and total are passed to InvoicingActivity.
 */
package com.cydania.cydania.business.mySchedule.view

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.cydania.cydania.R
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter
import com.cydania.cydania.base.view.BaseActivity
import com.cydania.cydania.http.ACXResponseListener
import com.cydania.cydania.http.HttpRequestUtils
import com.cydania.cydania.model.adpater.InvoiceOrderAdapter
import com.cydania.cydania.model.entity.InvoiceOrderEntity
import com.cydania.cydania.model.entity.InvoiceShowEntity
import com.cydania.cydania.model.entity.RowsEntity
import com.cydania.cydania.utils.DialogUtil
import com.cydania.cydania.utils.ToastUtils
import com.google.gson.Gson
import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.lidroid.xutils.exception.HttpException
import com.umeng.analytics.MobclickAgent

import java.math.BigDecimal

class InvoiceByOrderActivity<P : MvpBasePresenter<*>> : BaseActivity<P>(), InvoiceOrderAdapter.OnOrderDetailListener, View.OnClickListener {
    private val orderEntityList: ArrayList<InvoiceOrderEntity> by lazy {
        arrayListOf<InvoiceOrderEntity> ()//存放订单的集合
    }
    /**
     * Keys are positions in orderEntityList, so an entry is only valid while the list keeps its
     * order; every page-one reload clears it through notifyOrdersState(false).
     */
    private val orderMap: HashMap<Int, InvoiceOrderEntity> by lazy {
        hashMapOf<Int, InvoiceOrderEntity> ()//存放订单的map集合
    }
    private var adapter: InvoiceOrderAdapter? = null
    /**
     * Last page whose rows were appended. It moves only on success, so a failed load-more asks for
     * the same page again.
     */
    private var mPage = 1//记录当前页数
    private val num = 10//记录加载的行程数量
    private var isChooseAll = false//记录是否全选


    /**
     * Sum of the two-decimal amounts of every order in orderMap. It must be changed in step with
     * orderMap, or the summary and the committed total drift apart.
     */
    private var totalSelectOrderMoney: Double = 0.toDouble()

    override fun bindLayout(): Int {
        return R.layout.activity_invoice_by_order
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        toolbarTitle.text = getString(R.string.take_invoice)
        toolbar_right_Tv.visibility = View.VISIBLE
        toolbar_right_Tv.text = getString(R.string.invoice_record)

        toolbar_right_Tv.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lin_total_chose).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_commit).setOnClickListener(this)

        findViewById<XRecyclerView>(R.id.xRecyclerView).layoutManager = LinearLayoutManager(this, OrientationHelper.VERTICAL, false)

        // The footer views are inflated here so that MyFooterViewCallBack can show progress or
        // text in them once setFootView attaches them.
        mFooterView = View.inflate(this, R.layout.footer_view, null)
        mFooterProgress = mFooterView!!.findViewById<View>(R.id.listview_foot_progress) as ProgressBar
        mFooterText = mFooterView!!.findViewById<View>(R.id.listview_foot_text) as TextView
        findViewById<XRecyclerView>(R.id.xRecyclerView).setPullRefreshEnabled(true)
        findViewById<XRecyclerView>(R.id.xRecyclerView).setLoadingMoreEnabled(true)
        adapter = InvoiceOrderAdapter(this, orderEntityList, this)
        findViewById<XRecyclerView>(R.id.xRecyclerView).setAdapter(adapter)


        myFooterViewCallBack = MyFooterViewCallBack()
        findViewById<XRecyclerView>(R.id.xRecyclerView).setFootView(mFooterView!!, myFooterViewCallBack!!)

        // Pull-to-refresh always restarts from page 1, and load-more asks for the page after the
        // last one appended.
        findViewById<XRecyclerView>(R.id.xRecyclerView).setLoadingListener(object : XRecyclerView.LoadingListener {
            override fun onRefresh() {
                getInvoiceOrder(1)
            }

            override fun onLoadMore() {
                getInvoiceOrder(mPage + 1)
            }
        })
        getInvoiceOrder(mPage)
        // Shows zero orders and a zero total until the first response arrives.
        findViewById<TextView>(R.id.tv_total_info).text = getString(R.string.total_info, orderMap.size, totalSelectOrderMoney)


    }

    /**
     * 获取可开发票的订单列表
     */
    private fun getInvoiceOrder(page: Int) {
        HttpRequestUtils.getInvoiceOrder(this, num, page, object : ACXResponseListener {
            override fun onRequestStart(tag: Any?): Boolean {
                return true
            }

            override fun onRequestSuccess(tag: Any?, result: Any?): Boolean {
                // The listener passes an untyped result, so it is cast to the paged row wrapper
                // that holds rows and total.
                result as RowsEntity<InvoiceOrderEntity>


                // The empty layout is shown only when no rows are held; an empty further page
                // keeps the rows already loaded.
                if (!result.rows.isEmpty() || (page != 1 && orderEntityList.isNotEmpty())) {
                    findViewById<LinearLayout>(R.id.ll_normal_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_empty_layout).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.ll_normal_layout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_empty_layout).visibility = View.VISIBLE
                }

                // A fresh first page discards the old rows and the whole selection, because
                // orderMap positions would no longer match the new list.
                if (page == 1) {
                    mPage = 1
                    orderEntityList.clear()
                    findViewById<XRecyclerView>(R.id.xRecyclerView).refreshComplete()
                    isChooseAll = false
                    notifyOrdersState(isChooseAll)
                    findViewById<TextView>(R.id.tv_total_info).text = getString(R.string.total_info, orderMap.size, totalSelectOrderMoney)
                } else {
                    // Later pages only reset the select-all flag and icon, since the new rows
                    // arrive unselected. Picks already in orderMap and the total stay as they
                    // were.
                    isChooseAll = false
                    findViewById<ImageView>(R.id.iv_total_chose).setImageResource(R.mipmap.icon_check_normal)//重置全选状态

                }


                // The size is checked before the new rows are added. With total 25, pages 1 to 3
                // bring the list to 10, 20 and 25 rows, and only the fourth request finds 25 >= 25
                // and sets no-more. On page 1 the list was just cleared, so a total of 0 sets
                // no-more at once.
                if (orderEntityList.size >= result.total) {
                    findViewById<XRecyclerView>(R.id.xRecyclerView).setNoMore(true)
                } else {
                    orderEntityList.addAll(result.rows)
                    adapter?.notifyDataSetChanged()
                    mPage = page
                    findViewById<XRecyclerView>(R.id.xRecyclerView).loadMoreComplete()
                }
                return true
            }

            override fun onRequestLoading(tag: Any?, total: Long, current: Long, isUploading: Boolean): Boolean {
                return true
            }

            // A transport failure only stops the spinner that matches the request and leaves mPage
            // unchanged.
            override fun onRequestFailure(tag: Any?, e: HttpException?, s: String?): Boolean {
                DialogUtil().showToastNormal(this@InvoiceByOrderActivity, s)
                if (page == 1) findViewById<XRecyclerView>(R.id.xRecyclerView).refreshComplete()
                else findViewById<XRecyclerView>(R.id.xRecyclerView).loadMoreComplete()
                return true
            }

            override fun onRequestError(tag: Any?, errcode: String?, errmsg: String?): Boolean {
                DialogUtil().showToastNormal(this@InvoiceByOrderActivity, errmsg)
                if (page == 1) findViewById<XRecyclerView>(R.id.xRecyclerView).refreshComplete()
                else findViewById<XRecyclerView>(R.id.xRecyclerView).loadMoreComplete()
                return true
            }

            override fun onRequestCancelled(tag: Any?): Boolean {
                return true
            }
        })
    }

    override fun onOrderDetailClick(v: View, invoiceOrderEntity: InvoiceOrderEntity, position: Int) {

        // A click toggles the order at that position. Adding and subtracting the same rounded
        // amount keeps the total equal to the sum over orderMap. For example, an amount of 3.456
        // adds or removes 3.46.
        if (!orderMap.containsKey(position)) {//列表中是否存在该position
            orderEntityList[position].isSelected = true
            adapter!!.notifyDataSetChanged()
            //计算总额
            totalSelectOrderMoney += BigDecimal(invoiceOrderEntity.invoiceMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            orderMap.put(position, invoiceOrderEntity)
        } else {
            orderEntityList[position].isSelected = false
            adapter!!.notifyDataSetChanged()
            totalSelectOrderMoney -= BigDecimal(invoiceOrderEntity.invoiceMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            orderMap.remove(position)
        }
        findViewById<TextView>(R.id.tv_total_info).text = getString(R.string.total_info, orderMap.size, totalSelectOrderMoney)  // 刷新


    }

    /**
     * No presenter is bound. All requests go straight through HttpRequestUtils.
     */
    override fun bindPresenter(): P? {
        return null
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            // Toggling select-all either picks every loaded row or clears every pick, then
            // refreshes the summary from the rebuilt map and total.
            R.id.lin_total_chose -> {
                isChooseAll = !isChooseAll
                notifyOrdersState(isChooseAll)
                findViewById<TextView>(R.id.tv_total_info).text = getString(R.string.total_info, orderMap.size, totalSelectOrderMoney)
            }

            R.id.toolbar_right_tv -> {//查看记录
                startActivity(Intent(this@InvoiceByOrderActivity, InvoiceRecordActivity::class.java))
            }


            R.id.tv_commit -> {//提交
                // A commit needs at least one picked order and a positive total.
                if (orderMap.isEmpty() || totalSelectOrderMoney!! <= 0) {
                    ToastUtils.show(this@InvoiceByOrderActivity, getString(R.string.not_zero))
                } else {
                    // Ids are joined with a trailing comma, in map iteration order. The success
                    // callback drops that last comma, so ids 7 and 9 become "7,9".
                    var orderIds = ""
                    for (item in orderMap.entries) {
                        orderIds += item.value.carOrderId + ","//订单id
                    }
                    // The progress dialog is hidden again in the success, failure and error
                    // callbacks.
                    showProgressDialog("正在请求数据...", false)
                    //校验所选订单
                    HttpRequestUtils.checkInvoiceOrder(this, orderIds, object : ACXResponseListener {
                        override fun onRequestStart(tag: Any?): Boolean {
                            return true
                        }

                        override fun onRequestSuccess(tag: Any?, result: Any?): Boolean {
                            hideProgressDialog()
                            result as InvoiceShowEntity
                            val intent = Intent(this@InvoiceByOrderActivity, InvoicingActivity::class.java)
                            intent.putExtra("ReturnRLID", orderIds.substring(0, orderIds.length - 1))
                            // The total is rounded once more through its string form, because
                            // repeated double sums can leave tails. For example, 0.1 + 0.2 gives
                            // "0.30000000000000004", which becomes 0.3.
                            intent.putExtra("invoiceMoney", BigDecimal(totalSelectOrderMoney!!.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble())//开票总金额
                            // The check result is serialized with Gson, so the next screen can
                            // rebuild it from a string extra.
                            intent.putExtra("data", Gson().toJson(result))
                            startActivity(intent)
                            return true
                        }

                        override fun onRequestLoading(tag: Any?, total: Long, current: Long, isUploading: Boolean): Boolean {
                            return true
                        }

                        override fun onRequestFailure(tag: Any?, e: HttpException?, s: String?): Boolean {
                            hideProgressDialog()
                            DialogUtil().showToastNormal(this@InvoiceByOrderActivity, s)
                            return true
                        }

                        override fun onRequestError(tag: Any?, errcode: String?, errmsg: String?): Boolean {
                            hideProgressDialog()
                            DialogUtil().showToastNormal(this@InvoiceByOrderActivity, errmsg)
                            return true
                        }

                        override fun onRequestCancelled(tag: Any?): Boolean {
                            return true
                        }
                    })

                }
            }
        }
    }

    /**
     * notify ordersState by choose all
     *
     * @param state true:all choose ,else:false
     */
    fun notifyOrdersState(state: Boolean) {
        // Selecting all rebuilds orderMap from scratch, one entry per loaded row keyed by its
        // index, and recomputes the total. Any earlier partial selection therefore cannot be
        // counted twice.
        if (state) {
            orderMap.clear()
            totalSelectOrderMoney = 0.0
            (0 until orderEntityList.size).forEach { index ->
                orderEntityList[index].isSelected = true
                //全选每条行程，将其加入map容器中
                orderMap.put(index, orderEntityList[index])
                totalSelectOrderMoney += BigDecimal(orderEntityList.get(index).invoiceMoney).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            }
            adapter!!.notifyDataSetChanged()
            findViewById<ImageView>(R.id.iv_total_chose).setImageResource(R.mipmap.icon_check_selected)

        } else if (!state) {
            (0 until orderEntityList.size).forEach { index ->
                orderEntityList[index].isSelected = false
            }
            // Deselecting clears the flags, the map and the total together, so the summary shows
            // zero orders and 0.
            orderMap.clear()
            adapter!!.notifyDataSetChanged()
            totalSelectOrderMoney = 0.0
            findViewById<ImageView>(R.id.iv_total_chose).setImageResource(R.mipmap.icon_check_normal)
        }
    }

    /**
     * 选择订单填充布局之后的回调
     */
    override fun onDataNotified() {
        // The commit button is enabled only while at least one order is picked.
        findViewById<TextView>(R.id.tv_commit).isEnabled = orderMap.size > 0
    }

    private var mFooterView: View? = null
    private var mFooterProgress: ProgressBar? = null
    private var mFooterText: TextView? = null

    /**
     * 加载更多脚布局
     */
    private var myFooterViewCallBack: MyFooterViewCallBack? = null

    /**
     * Drives the custom load-more footer. It shows a loading message while a page is being
     * fetched, hides the footer when loading ends, and shows a no-more message once the list has
     * reached the server's total.
     */
    inner class MyFooterViewCallBack : CustomFooterViewCallBack {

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
         * Only the true case changes the footer; a false value leaves it as it is.
         */
        override fun onSetNoMore(yourFooterView: View, noMore: Boolean) {

            if (noMore) {
                yourFooterView.visibility = View.VISIBLE
                mFooterProgress?.visibility = View.GONE
                mFooterText?.text = "没有更多的数据了"
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Page tracking is paired by name: onPageStart here must match onPageEnd with the same
        // string in onPause.
        MobclickAgent.onPageStart("可开发票订单页面") //统计页面
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("可开发票订单页面")
        MobclickAgent.onPause(this)
    }

}
