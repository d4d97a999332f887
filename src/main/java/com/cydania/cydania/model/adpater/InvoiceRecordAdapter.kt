/*
 * Lists past invoice records in a RecyclerView, with each row showing the record's creation time
 * and invoice amount. Row taps pass the tapped record and its position to the optional listener.
 * Unlike the two order adapters, binding here sends no per-bind notification.
 */
package com.cydania.cydania.model.adpater

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cydania.cydania.R
import com.cydania.cydania.model.entity.InvoiceRecordEntity
import com.cydania.cydania.utils.StringUtils

class InvoiceRecordAdapter(mContext: Context,
                           private val mData: List<InvoiceRecordEntity.ListBean>,
                           private val onOrderDetailListener: OnOrderDetailListener?) : RecyclerView.Adapter<InvoiceRecordAdapter.MyViewHolder>() {

    private val mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View
        view = mInflater.inflate(R.layout.item_invoice_record, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val entity = mData[position]
        // The formatted creation time is joined to an empty string to form the displayed text.
        holder.tvStartTime.setText("" + StringUtils.getFormatTime(entity.createTime))
        // TextUtils.isEmpty treats null as empty, so a missing amount also displays 0.
        holder.tvMoney.setText(if (TextUtils.isEmpty(entity.invoiceAmount)) "0" else entity.invoiceAmount)
        // With a null listener the click handler is still set, but the safe call makes it do
        // nothing.
        holder.llLayout.setOnClickListener { v -> onOrderDetailListener?.onOrderDetailClick(v, entity, position) }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    private fun caculateTime(min: Int): String {
        if (min <= 1) return "1分钟"
        val hours = min / 60
        val mins = min - hours * 60
        return if (hours == 0) "${min}分钟"
        else "${hours}小时${mins}分钟"
    }

    /**
     * Each holder looks up its three views by id once, so each bind reuses them and needs no
     * further lookups.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvStartTime: TextView
        var tvMoney: TextView
        var llLayout: LinearLayout

        init {
            tvStartTime = itemView.findViewById(R.id.tv_startTime) as TextView
            tvMoney = itemView.findViewById(R.id.tv_money) as TextView
            llLayout = itemView.findViewById(R.id.ll_layout) as LinearLayout
        }
    }

    /**
     * This is the only callback, so rows react to taps only when a listener is supplied.
     */
    interface OnOrderDetailListener {
        fun onOrderDetailClick(v: View, invoiceOrderEntity: InvoiceRecordEntity.ListBean, position: Int)
    }
}
