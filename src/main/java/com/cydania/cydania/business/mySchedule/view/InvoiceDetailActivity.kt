/*
 * Shows one invoice record passed in through the "content" extra, then fetches its linked orders
 * from the server. initData fills the text fields from the passed record and uses its detailType
 * to show or hide the tax-number row. It then calls HttpRequestUtils.getInvoiceDetail with the
 * record's invoiceId. Only when that request succeeds does the order-count row get its count and a
 * click handler that opens InvociedOrderListActivity. The info icon opens a fixed explanation
 * dialog, and onResume/onPause report page views and time to MobclickAgent.
 */
package com.cydania.cydania.business.mySchedule.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cydania.cydania.R
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter
import com.cydania.cydania.base.view.BaseActivity
import com.cydania.cydania.http.ACXResponseListener
import com.cydania.cydania.http.HttpRequestUtils
import com.cydania.cydania.model.entity.InvoiceDetailEntity
import com.cydania.cydania.model.entity.InvoiceRecordEntity
import com.cydania.cydania.view.dialog.RetryMessageDialog
import com.lidroid.xutils.exception.HttpException
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_invoice_detail.*

import java.io.Serializable

/**
 * 发票详情
 */
class InvoiceDetailActivity<P : MvpBasePresenter<*>> : BaseActivity<P>(), View.OnClickListener {
    /**
     * Returning null means no presenter is bound; this screen makes its requests directly through
     * HttpRequestUtils.
     */
    override fun bindPresenter(): P? {
        return null
    }

    override fun bindLayout(): Int {
        return R.layout.activity_invoice_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        toolbarTitle.text = getString(R.string.invoice_dertails)
        iv_shuoming.setOnClickListener(this)
        // The extra is read as nullable, so a missing extra leaves every field below set to null
        // text rather than throwing.
        val invoiceEntity = intent.getSerializableExtra("content") as InvoiceRecordEntity.ListBean?
        viewByInvoiceType("1" == invoiceEntity?.detailType)
        tv_title.text = invoiceEntity?.companyName
        tv_tax_no.text = invoiceEntity?.taxpayerCode
        tv_content.text = invoiceEntity?.contextType
        tvInvoiceSum.text = invoiceEntity?.invoiceAmount
        tvInvoiceTime.text = invoiceEntity?.createTime
        endTime.text = invoiceEntity?.invoiceTime
        order_id.text = invoiceEntity?.requestCode
        email.text = invoiceEntity?.email
        // The id may be null when no record was passed; the request is still sent with it.
        HttpRequestUtils.getInvoiceDetail(this, invoiceEntity?.invoiceId, object : ACXResponseListener {
            override fun onRequestSuccess(tag: Any?, result: Any?): Boolean {
                // The cast smart-casts result to InvoiceDetailEntity for the lines below, and
                // throws if the response is of another type.
                result as InvoiceDetailEntity
                // The order count, for example 3 entries in orderArray, is formatted into the
                // order_sum string resource.
                order_sum.text = getString(R.string.order_sum, result.orderArray.size)
                // The row gets its click handler only after a successful response, so tapping it
                // earlier or after a failed request does nothing.
                lin_order_sum.setOnClickListener {
                    val intent = Intent(this@InvoiceDetailActivity, InvociedOrderListActivity::class.java)
                    intent.putExtra("lists", result.orderArray as Serializable)
                    startActivity(intent)
                }
                return true
            }

            // Failure, error, cancel, loading and start are all handled by doing nothing and
            // returning true, so the order-count row stays unset.
            override fun onRequestFailure(tag: Any?, error: HttpException?, msg: String?): Boolean {
                return true
            }

            override fun onRequestError(tag: Any?, errCode: String?, message: String?): Boolean {
                return true
            }

            override fun onRequestCancelled(tag: Any?): Boolean {
                return true
            }

            override fun onRequestLoading(tag: Any?, total: Long, progress: Long, isUploading: Boolean): Boolean {
                return true
            }

            override fun onRequestStart(tag: Any?): Boolean {
                return true
            }
        })
    }


    override fun onClick(v: View?) {
        // Only the info icon is registered with this listener, so it is the only id matched here.
        when (v!!.id) {
            R.id.iv_shuoming -> {
                RetryMessageDialog(this)
                        .setMyTitle("开票金额说明")
                        .setMyMessage("订单金额中使用充值卡支付的金额、赠送余额支付的金额不可开票，优惠券扣减部分不可开票")
                        .setMySubmitText("我知道了").setSubmitClickListener({ _, dialog ->
                    dialog.dismiss()
                }).show()
            }
        }
    }

    /**
     * A true type shows the enterprise label and the tax-number row; a false type shows the other
     * label and removes the row from the layout.
     */
    private fun viewByInvoiceType(type: Boolean) {
        if (type) {
            tv_invoice_type.text = getString(R.string.enterprise)
            linTaxNo.visibility = View.VISIBLE
        } else if (!type) {
            tv_invoice_type.text = getString(R.string.no_enterprise)
            linTaxNo.visibility = View.GONE
        }
    }
    override fun onResume() {
        super.onResume()
        // The page name passed here must match the one in onPause so the analytics start/end calls
        // pair up.
        MobclickAgent.onPageStart("发票详情页面") //统计页面
        MobclickAgent.onResume(this) //统计时长
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("发票详情页面")
        MobclickAgent.onPause(this)
    }
}
