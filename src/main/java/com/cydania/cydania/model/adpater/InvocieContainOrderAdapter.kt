/*
 * Binds the orders contained in an invoice detail to a RecyclerView, and each row shows an order's
 * start time, duration and amount. Each row reads the nested orderVo of an OrderArrayBean, not the
 * bean itself. Row taps and every bind are reported to the optional listener. caculateTime turns
 * durations in minutes into minute text or hour-and-minute text.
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
import com.cydania.cydania.model.entity.InvoiceDetailEntity
import com.cydania.cydania.utils.StringUtils

class InvocieContainOrderAdapter(mContext: Context,
                                 private val mData: List<InvoiceDetailEntity.OrderArrayBean>,
                                 private val onOrderDetailListener: OnOrderDetailListener?) : RecyclerView.Adapter<InvocieContainOrderAdapter.MyViewHolder>() {

    private val mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View
        view = mInflater.inflate(R.layout.item_invoice_contain_order, parent, false)
        return MyViewHolder(view)
    }

    /**
     * onDataNotified fires on every bind rather than once per data change, so scrolling can call
     * it many times.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val entity = mData[position].orderVo
        holder.tvStartTime.setText("" + StringUtils.getFormatTime(entity.orderStartTime))
        // An empty duration gets a fixed label; any other value must parse as an integer, because
        // Integer.valueOf throws NumberFormatException otherwise.
        holder.tvDurationTime.setText(if (TextUtils.isEmpty(entity.orderDuration)) "1分" else caculateTime(Integer.valueOf(entity.orderDuration)))
        holder.tvMoney.setText(if (TextUtils.isEmpty(entity.apTaxInAmount)) "0" else entity.apTaxInAmount)
        // The lambda captures the entity and position from this bind, so the listener receives the
        // values from when the row was last bound.
        holder.llLayout.setOnClickListener { v -> onOrderDetailListener?.onOrderDetailClick(v, entity, position) }
        onOrderDetailListener?.onDataNotified()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Values of 1 or less, including zero and negatives, become one minute. 45 gives 45 minutes
     * because hours is 0, and 135 gives 2 hours 15 minutes because 135 / 60 = 2 and 135 - 120 =
     * 15.
     */
    private fun caculateTime(min: Int): String {
        if (min <= 1) return "1分钟"
        val hours = min / 60
        val mins = min - hours * 60
        return if (hours == 0) "${min}分钟"
        else "${hours}小时${mins}分钟"
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvStartTime: TextView
        var tvDurationTime: TextView
        var tvMoney: TextView
        var llLayout: LinearLayout

        init {
            tvStartTime = itemView.findViewById(R.id.tv_startTime) as TextView
            tvDurationTime = itemView.findViewById(R.id.tv_durationTime) as TextView
            tvMoney = itemView.findViewById(R.id.tv_money) as TextView
            llLayout = itemView.findViewById(R.id.ll_layout) as LinearLayout
        }
    }

    /**
     * The tap callback passes the inner order entity, not the OrderArrayBean that holds it.
     */
    interface OnOrderDetailListener {
        fun onOrderDetailClick(v: View, invoiceOrderEntity: InvoiceDetailEntity.OrderArrayBean.OrderVoBean, position: Int)
        fun onDataNotified()
    }
}
