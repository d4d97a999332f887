/*
 * Lets the user fill in and submit an electronic invoice request for the amount and order IDs
 * passed in through the launching Intent. initData restores the title, tax number and email saved
 * in SharedPreferences, wires the click and text listeners, and fetches the invoice content line
 * from the server. Each text change and each switch between the enterprise and personal header
 * types re-runs judgeCommitState, which enables or disables the commit button. Committing saves
 * the enterprise fields and shows a bottom-sheet preview; only that preview's confirm button calls
 * applyInvoices, which posts the form and finishes the activity on success. The isEnterprise flag
 * is the shared state that decides which fields are shown, checked and sent.
 */
package com.cydania.cydania.business.mySchedule.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cydania.cydania.R
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter
import com.cydania.cydania.base.view.BaseActivity
import com.cydania.cydania.http.ACXRequestParam
import com.cydania.cydania.http.ACXResponseListener
import com.cydania.cydania.http.HttpRequestUtils
import com.cydania.cydania.model.entity.InvoiceInfoEntity
import com.cydania.cydania.model.entity.InvoiceShowEntity
import com.cydania.cydania.utils.ActivityCollectorUtlis
import com.cydania.cydania.utils.DialogUtil
import com.cydania.cydania.utils.SharedPreferencesUtils
import com.cydania.cydania.utils.ToastUtils
import com.cydania.cydania.view.dialog.BottomInvoiceDialog
import com.cydania.cydania.view.dialog.RetryListMessageDialog
import com.google.gson.Gson
import com.lidroid.xutils.exception.HttpException
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_invoicing.*

/*
* 开发票
* */
class InvoicingActivity<P : MvpBasePresenter<*>?> : BaseActivity<P>(), View.OnClickListener, TextWatcher {
    // No presenter is bound, so all requests and view updates happen directly in this activity.
    override fun bindPresenter(): P? {
        return null
    }

    override fun bindLayout(): Int {
        return R.layout.activity_invoicing
    }

    // True means the enterprise header type is selected. It starts true, so the tax number row and
    // the editable title are used until the user picks the personal type. onClick,
    // showPreviewInvoiceInfo, applyInvoices and judgeCommitState all read it.
    private var isEnterprise = true
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        Log.i("activity",InvoiceByOrderActivity::class.java.simpleName)
        // The optional "data" extra is JSON for an InvoiceShowEntity. When it is absent or empty,
        // invoceExplain stays null and clicks on the explanation row do nothing.
        val data=intent.getStringExtra("data")
        if(TextUtils.isEmpty(data)){
            invoceExplain=null
        }else{
            invoceExplain=Gson().fromJson(data,InvoiceShowEntity::class.java)
        }
        toolbarTitle.text = resources.getString(R.string.take_e_invoice)
        toolbar_right_Tv.visibility=View.VISIBLE
        toolbar_right_Tv.text=resources.getString(R.string.invoice_rule)
        toolbar_right_Tv.setOnClickListener(this)
        linInvoiceTypeEnterprise.setOnClickListener(this)
        linInvoiceTypeUnEnterprise.setOnClickListener(this)
        lin_shuoming.setOnClickListener(this)
        // The progress dialog shown by this request is hidden by whichever callback ends it:
        // cancel, success, error or failure.
        getInvoiceInfo()
        // Prefills the fields from the values stored on the last enterprise commit. The title is
        // read back from the "Token" key because onClick writes it under that same key.
        etInvoiceTitle.setText(SharedPreferencesUtils.getString(this,"Token"))
        etInvoiceTaxNo.setText(SharedPreferencesUtils.getString(this,"taxno"))
        etInvoiceEMail.setText(SharedPreferencesUtils.getString(this,"email"))
        // This is the same extra that applyInvoices later sends, so a missing extra shows and
        // sends 0.0.
        tvInvoiceSum.text=intent.getDoubleExtra("invoiceMoney",0.0).toString()
        btnInvoiceCommit.setOnClickListener(this)
        // The listeners are added after the prefill setText calls, so those calls don't trigger
        // checks. The judgeCommitState call below is what sets the initial button state.
        etInvoiceTitle.addTextChangedListener(this)
        etInvoiceTaxNo.addTextChangedListener(this)
        etInvoiceEMail.addTextChangedListener(this)
        judgeCommitState()
    }

    /*
    * 获取发票信息
    * */
    private fun getInvoiceInfo() {
        showProgressDialog("",false)
        HttpRequestUtils.getInvoiceInfo(this,object :ACXResponseListener{
            override fun onRequestStart(tag: Any?): Boolean {
                return true
            }

            override fun onRequestLoading(tag: Any?, total: Long, current: Long, isUploading: Boolean): Boolean {
                return true
            }

            override fun onRequestCancelled(tag: Any?): Boolean {
               hideProgressDialog()
                return true
            }

            // The response is cast to InvoiceInfoEntity and its content text is shown.
            // applyInvoices later sends that text as invoiceContent.
            override fun onRequestSuccess(tag: Any?, response: Any?): Boolean {
               hideProgressDialog()
                val info=response as InvoiceInfoEntity
                tv_invoice_content.text=info.invoiceContent
                return true
            }

            // Both error paths hide the progress dialog and show the message as a toast, so the
            // content line keeps its layout default.
            override fun onRequestError(tag: Any?, code: String?, msg: String?): Boolean {
                hideProgressDialog()
                val dialog=DialogUtil()
                dialog.showToastNormal(this@InvoicingActivity,msg)
                return true
            }

            override fun onRequestFailure(tag: Any?, t: HttpException?, msg: String?): Boolean {
                hideProgressDialog()
                val dialog=DialogUtil()
                dialog.showToastNormal(this@InvoicingActivity,msg)
                return true
            }

        })
    }

    // The when has no else branch, so clicks from any other view are ignored. v is
    // force-unwrapped, so a null view would throw.
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.linInvoiceTypeEnterprise -> {
                // The type switches only when the choice changes, so tapping the already selected
                // enterprise type does not clear the title.
                if (!isEnterprise) {
                    switchInvoiceType(true)
                }
            }
            R.id.linInvoiceTypeUnEnterprise -> {
                if (isEnterprise) {
                    switchInvoiceType(false)
                }
            }
            R.id.btnInvoiceCommit -> {
                // Only enterprise values are saved. In personal mode the title holds the fixed
                // personal text and is not stored, so the next prefill keeps the last enterprise
                // data.
                if (isEnterprise) {
                    SharedPreferencesUtils.setParam(this, "email", etInvoiceEMail.text.toString().trim())
                    SharedPreferencesUtils.setParam(this, "taxno", etInvoiceTaxNo.text.toString().trim())
                    SharedPreferencesUtils.setParam(this, "Token",etInvoiceTitle.text.toString().trim())
                }
                showPreviewInvoiceInfo()
            }
            R.id.lin_shuoming -> {
                // The explanation dialog is shown only when initData parsed an explanation entity.
                // Its confirm button just dismisses it.
                if(invoceExplain!=null){
                    val dialog=RetryListMessageDialog(this)
                    dialog.setMyTitle(invoceExplain!!.explain).setDesc(invoceExplain!!.explainDetail)
                            .setListData(invoceExplain!!.array)
                            .setMySubmitText("我知道了").setSubmitClickListener { _, d ->
                        d.dismiss()
                    }.show()
                }
            }
            R.id.toolbar_right_tv->{
               startMyActivity(InvoiceRulerActivity::class.java)
            }
        }
    }
/*
* 展示预览开发票信息
* */
    @SuppressLint("InflateParams")
    private fun showPreviewInvoiceInfo() {
        // The view is inflated with a null parent, which is why the InflateParams lint warning is
        // suppressed. The bottom dialog is then built around this view.
        val mView: View =layoutInflater.inflate(R.layout.view_bottomdialog_bottom,null,false)
        val dialog: BottomInvoiceDialog = BottomInvoiceDialog(this,mView,false,false)
        mView.findViewById<TextView>(R.id.tv_view_title).text=etInvoiceTitle.text.toString().trim()
        // The tax number row appears in the preview only for enterprise invoices, matching the
        // form on screen.
        if(isEnterprise){
          mView.findViewById<TextView>(R.id.tv_view_no).text=etInvoiceTaxNo.text.toString().trim()
            mView.findViewById<LinearLayout>(R.id.lin_view_no).visibility=View.VISIBLE
        }else{
            mView.findViewById<LinearLayout>(R.id.lin_view_no).visibility=View.GONE
        }
        mView.findViewById<TextView>(R.id.tv_view_mail).text=etInvoiceEMail.text.toString().trim()
        mView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
           dialog.dismiss()
        }
        // Confirming submits and dismisses the preview at once. The result arrives later through
        // the applyInvoices callbacks.
        mView.findViewById<Button>(R.id.btn_view_commit).setOnClickListener {
            applyInvoices()
            dialog.dismiss()
        }
        dialog.show()
    }
    /*
    * 申请发票
    * */
    private fun applyInvoices() {
        showProgressDialog("",false)
        val params= ACXRequestParam(this)
        // The body fields mirror the form. An enterprise invoice of 120.5 sends invoiceMoney
        // "120.5", headType "01", and the entered title and tax number. A personal one sends
        // headType "03" and the fixed personal title, and the hidden tax number field's text is
        // still sent as invoiceCode.
        params.addBodyParameter("invoiceMoney",intent.getDoubleExtra("invoiceMoney",0.0).toString())
        params.addBodyParameter("invoiceType","0")
        params.addBodyParameter("invoiceContent",tv_invoice_content!!.text.toString().trim())
        params.addBodyParameter("headType",if(isEnterprise) "01" else "03")
        params.addBodyParameter("company",etInvoiceTitle.text.toString().trim())
        params.addBodyParameter("invoiceCode",etInvoiceTaxNo.text.toString().trim())
        params.addBodyParameter("email",etInvoiceEMail.text.toString().trim())
        // orderIds is taken unchanged from the ReturnRLID extra.
        params.addBodyParameter("orderIds",intent.getStringExtra("ReturnRLID"))
        HttpRequestUtils.applyInvoice(this,params,object :ACXResponseListener{
            override fun onRequestStart(tag: Any?): Boolean {
                return true
            }

            override fun onRequestLoading(tag: Any?, total: Long, current: Long, isUploading: Boolean): Boolean {
                return true
            }

            override fun onRequestCancelled(tag: Any?): Boolean {
                hideProgressDialog()
                return true
            }

            override fun onRequestSuccess(tag: Any?, result: Any?): Boolean {
                hideProgressDialog()
                // On success, the activity registered under InvoiceByOrderActivity's simple name
                // is removed through ActivityCollectorUtlis, a toast is shown, and this activity
                // finishes.
                ActivityCollectorUtlis.removeActivityByName(InvoiceByOrderActivity::class.java.simpleName)
                ToastUtils.show(this@InvoicingActivity,"开票成功，具体详情请到开票记录查看")
                finish()
                return true
            }

            // On error or failure the activity stays open with the form intact, so the user can
            // commit again.
            override fun onRequestError(tag: Any?, code: String?, msg: String?): Boolean {
                hideProgressDialog()
                val dialog=DialogUtil()
                dialog.showToastNormal(this@InvoicingActivity,msg)
                return true
            }

            override fun onRequestFailure(tag: Any?, t: HttpException?, msg: String?): Boolean {
                hideProgressDialog()
                val dialog=DialogUtil()
                dialog.showToastNormal(this@InvoicingActivity,msg)
                return true
            }

        })
    }

    // true selects enterprise and false selects personal. Enterprise re-enables the title and
    // clears it, so the personal text is not kept as a company name. Personal locks the title,
    // hides the tax number row and fills in the fixed personal text.
    private fun switchInvoiceType(type: Boolean) {
        if (type) {
            ivInvoiceTypeEnterprise.setImageResource(R.mipmap.icon_check_selected)
            ivInvoiceTypeUnEnterprise.setImageResource(R.mipmap.icon_check_normal)
            isEnterprise = true
            linInvoiceTaxNo.visibility = View.VISIBLE
            etInvoiceTitle.setClickable(true)
            etInvoiceTitle.isEnabled = true
            etInvoiceTitle.isFocusable = true
            etInvoiceTitle.isFocusableInTouchMode = true
            if (etInvoiceTitle.text.length > 0) {
                etInvoiceTitle.setText("")
            }
        } else if (!type) {
            ivInvoiceTypeEnterprise.setImageResource(R.mipmap.icon_check_normal)
            ivInvoiceTypeUnEnterprise.setImageResource(R.mipmap.icon_check_selected)
            isEnterprise = false
            linInvoiceTaxNo.visibility = View.GONE
            etInvoiceTitle.setClickable(false)
            etInvoiceTitle.isEnabled = false
            etInvoiceTitle.isFocusable = false
            etInvoiceTitle.isFocusableInTouchMode = false
            // This setText fires afterTextChanged, so judgeCommitState runs here as well as at the
            // end of the method.
            etInvoiceTitle.setText("个人")
        }
        judgeCommitState()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    // The activity is the single watcher for the title, tax number and email fields, so a change
    // to any of them re-runs the same check.
    override fun afterTextChanged(s: Editable?) {
        judgeCommitState()
    }

    // Enables commit only when the email and title are non-blank after trimming, and in enterprise
    // mode the tax number as well. For example, enterprise mode with email and title filled but
    // the tax number blank leaves the button disabled. Switching to personal then fills the title
    // with the fixed text and enables it.
    private fun judgeCommitState() {
        if (etInvoiceEMail.text.toString().trim().length > 0 && etInvoiceTitle.text.toString().trim().length > 0) {
            if (isEnterprise) {
                if (etInvoiceTaxNo.text.toString().trim().length > 0) {
                    btnInvoiceCommit.isEnabled = true
                } else {
                    btnInvoiceCommit.isEnabled = false
                }
            } else {
                btnInvoiceCommit.isEnabled = true
            }
        } else {
            btnInvoiceCommit.isEnabled = false
        }
    }
    // Set once in initData from the "data" extra, and read only when the explanation row is
    // clicked.
    private var invoceExplain:InvoiceShowEntity?=null
    override fun onResume() {
        super.onResume()
        // Page start and session resume are paired with the page end and pause in onPause, under
        // the same page name.
        MobclickAgent.onPageStart("开发票填信息页面") //统计页面
        MobclickAgent.onResume(this)

    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("开发票填信息页面")
        MobclickAgent.onPause(this)
    }
}
