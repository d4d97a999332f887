/*
 * Shows a vertical list of the orders in one invoice. The orders arrive as the serializable
 * "lists" extra of InvoiceDetailEntity.OrderArrayBean items and are handed to
 * InvocieContainOrderAdapter. The activity registers as the adapter's listener, but both callbacks
 * are empty, so tapping an order does nothing.
 */
package com.cydania.cydania.business.mySchedule.view

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.cydania.cydania.R
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter
import com.cydania.cydania.base.view.BaseActivity
import com.cydania.cydania.model.adpater.InvocieContainOrderAdapter
import com.cydania.cydania.model.entity.InvoiceDetailEntity

class InvociedOrderListActivity<P : MvpBasePresenter<*>>() : BaseActivity<P>(), InvocieContainOrderAdapter.OnOrderDetailListener {

    override fun bindLayout(): Int {
        return R.layout.activity_invocied_order_list
    }

    override fun bindPresenter(): P? {
        return  null
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        getToolbarTitle().text = getString(R.string.invoice_dertails)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The launching Intent must carry "lists" as a List of OrderArrayBean, or the cast throws.
        var lists = intent.getSerializableExtra("lists") as  List<InvoiceDetailEntity.OrderArrayBean>
        var adapter = InvocieContainOrderAdapter(this, lists, this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * Left empty, so order taps are ignored.
     */
    override fun onOrderDetailClick(v: View, invoiceOrderEntity: InvoiceDetailEntity.OrderArrayBean.OrderVoBean, position: Int) {

    }

    override fun onDataNotified() {
    }
}
