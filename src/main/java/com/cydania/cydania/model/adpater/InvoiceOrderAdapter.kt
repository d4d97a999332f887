/*
 * Lists orders that can be invoiced in a RecyclerView, with each row showing start time, duration,
 * amount and a check icon driven by the entity's isSelected flag. The adapter only draws selection
 * and never changes isSelected itself. Whoever handles a tap through the optional listener must
 * update the flag and rebind the row for the icon to change. Every bind also calls the listener's
 * onDataNotified.
 */
package com.cydania.cydania.model.adpater

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cydania.cydania.R
import com.cydania.cydania.model.entity.InvoiceOrderEntity
import com.cydania.cydania.utils.StringUtils

class InvoiceOrderAdapter(mContext: Context,
                          private val mData: List<InvoiceOrderEntity>,
                          private val onOrderDetailListener: OnOrderDetailListener?) : RecyclerView.Adapter<InvoiceOrderAdapter.MyViewHolder>() {

    private val mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View
        view = mInflater.inflate(R.layout.item_invoice_order, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val entity = mData[position]
        holder.tvStartTime.setText("" + StringUtils.getFormatTime(entity.startTime))
        // An empty duration gets a fixed label; any other value must be an integer string, or
        // Integer.valueOf throws NumberFormatException.
        holder.tvDurationTime.setText(if (TextUtils.isEmpty(entity.duration)) "1分" else caculateTime(Integer.valueOf(entity.duration)))
        holder.tvMoney.setText(if (TextUtils.isEmpty(entity.invoiceMoney)) "0" else entity.invoiceMoney)
        // The icon is picked on every bind, so a recycled holder always reflects the flag of the
        // entity now bound to it.
        holder.ivcheck.setImageResource(if (entity.isSelected) R.mipmap.icon_check_selected else R.mipmap.icon_check_normal)
        // The entity and position are captured at bind time and handed to the listener, which can
        // use them to toggle selection and refresh the row.
        holder.llLayout.setOnClickListener { v -> onOrderDetailListener?.onOrderDetailClick(v, entity, position) }
        // This is called on every bind, so the listener should expect repeated calls while the
        // list scrolls.
        onOrderDetailListener?.onDataNotified()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Inputs of 1 or below return one minute. 60 gives 1 hour 0 minutes, since 60 / 60 = 1 and the
     * remainder is 0, and 59 stays 59 minutes because hours is 0.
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
        var ivcheck: ImageView

        init {
            tvStartTime = itemView.findViewById(R.id.tv_startTime) as TextView
            tvDurationTime = itemView.findViewById(R.id.tv_durationTime) as TextView
            tvMoney = itemView.findViewById(R.id.tv_money) as TextView
            llLayout = itemView.findViewById(R.id.ll_layout) as LinearLayout
            ivcheck = itemView.findViewById(R.id.iv_check) as ImageView
        }
    }

    /**
     * A listener implements both callbacks, including the per-bind notification.
     */
    interface OnOrderDetailListener {
        fun onOrderDetailClick(v: View, invoiceOrderEntity: InvoiceOrderEntity, position: Int)
        fun onDataNotified()
    }
}
