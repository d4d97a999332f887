/*
 * Shows the phone number passed in the launching Intent, lets the user request an SMS code for it,
 * and submits the typed code to log in before opening EditPswActivity. initData wires the click
 * and text listeners. afterTextChanged enables the submit button once enough characters are typed.
 * onClick sends either the code request or the login through HttpRequestUtils, each with an
 * anonymous ACXResponseListener. A successful code request starts a 60-second countdown whose tick
 * and finish callbacks lock and then restore the request button.
 */
package com.cydania.cydania.business.login.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.cydania.cydania.R
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter
import com.cydania.cydania.base.view.BaseActivity
import com.cydania.cydania.http.ACXResponseListener
import com.cydania.cydania.http.HttpRequestUtils
import com.cydania.cydania.model.entity.CustomersEntity
import com.cydania.cydania.utils.DialogUtilNoIv
import com.cydania.cydania.utils.LogTools
import com.cydania.cydania.utils.StringUtils
import com.cydania.cydania.utils.TimeCountUtils
import com.cydania.cydania.utils.ToastUtils
import com.lidroid.xutils.exception.HttpException

class VeritifyPswActivity<P : MvpBasePresenter<*>>(): BaseActivity<P>(), View.OnClickListener, TimeCountUtils.CountDownListener, TextWatcher {


    /**
     * Created lazily by startTimeCount and then reused, so every later code request restarts the
     * same countdown instead of building a new one.
     */
    private var mTimeCountButton: TimeCountUtils? = null

    /**
     * Filled from the "UserPhone" extra in initData; both request branches strip spaces from it
     * before sending it.
     */
    var phoneNumber = ""

    /**
     * Runs after every edit of the code field; trim only drops leading and trailing blanks, so "
     * 123 " gives length 3 and keeps the button disabled, while "1234" enables it.
     */
    override fun afterTextChanged(s: Editable?) {
        val view = findViewById<TextView>(R.id.login_out_bt)
        view.isEnabled = s.toString().trim().length >= 4
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun bindLayout(): Int {
        return R.layout.activity_veritify_psw
    }

    /**
     * No presenter is supplied; both network calls are made directly from onClick.
     */
    override fun bindPresenter(): P? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        (findViewById<ImageView>(R.id.btn_login_back)).setOnClickListener(this)
        (findViewById<RelativeLayout>(R.id.login_get_code_number)).setOnClickListener(this)
        // The number is only displayed here; its length is checked when a code is requested.
        phoneNumber = intent.getStringExtra("UserPhone")
        val name = findViewById<TextView>(R.id.tvPhone)
        name.text = phoneNumber
        (findViewById<TextView>(R.id.login_out_bt)).setOnClickListener(this)
        (findViewById<EditText>(R.id.login_input_code_number)).addTextChangedListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            com.cydania.cydania.Tonglida.R.id.btn_login_back -> finish()
            R.id.login_iv_back -> finish()
            com.cydania.cydania.Tonglida.R.id.login_get_code_number -> {
                //校验手机号码长度后发送验证码
                val number = StringUtils.deleteSpace(phoneNumber)
                LogTools.logd("号码:$number")
                // Only an 11-character number, counted after StringUtils.deleteSpace, sends the
                // request; any other length shows a toast and sends nothing.
                if (number.length != 11) {
                    ToastUtils.show(this, "请检查手机号是否正确")
                } else {
                    HttpRequestUtils.GetMessageCode(this, number, object : ACXResponseListener {
                        override fun onRequestLoading(tag: Any, total: Long, current: Long, isUploading: Boolean): Boolean {
                            return false
                        }

                        override fun onRequestCancelled(tag: Any): Boolean {
                            return false
                        }

                        // Only success reacts; every other callback returns false and shows
                        // nothing to the user.
                        override fun onRequestSuccess(tag: Any, result: Any): Boolean {
                            GetCodeSuccess()
                            return false
                        }

                        override fun onRequestError(tag: Any, errcode: String, errmsg: String): Boolean {
                            return false
                        }

                        override fun onRequestFailure(tag: Any, e: HttpException, s: String): Boolean {
                            return false
                        }

                        override fun onRequestStart(tag: Any): Boolean {
                            return false
                        }

                    })
                }
            }
            com.cydania.cydania.Tonglida.R.id.login_out_bt -> {
                //注册/登录 跳转
                val number = StringUtils.deleteSpace(phoneNumber)
                // The dialog is hidden again in the cancelled, success, error and failure
                // callbacks, but not in start or loading.
                showProgressDialog("", true)
                HttpRequestUtils.UserLogin(this, number, findViewById<EditText>(R.id.login_input_code_number).text.toString().trim(), true, object : ACXResponseListener {

                    override fun onRequestLoading(tag: Any, total: Long, current: Long, isUploading: Boolean): Boolean {
                        return false
                    }

                    override fun onRequestCancelled(tag: Any): Boolean {
                        hideProgressDialog()
                        return false
                    }

                    // The result must be a CustomersEntity or the cast throws; calling finish
                    // first removes this screen from the back stack, so back from EditPswActivity
                    // does not return here.
                    override fun onRequestSuccess(tag: Any, result: Any): Boolean {
                        hideProgressDialog()
                        finish()
                        val intent = Intent(this@VeritifyPswActivity, EditPswActivity::class.java)
                        intent.putExtra("success", result as CustomersEntity)
                        startActivity(intent)
                        return false
                    }

                    override fun onRequestError(tag: Any, errcode: String, errmsg: String): Boolean {
                        hideProgressDialog()
                        // The server's errmsg is shown as is; a failure, by contrast, only hides
                        // the dialog.
                        ToastUtils.show(this@VeritifyPswActivity, errmsg)
                        return false
                    }

                    override fun onRequestFailure(tag: Any, e: HttpException, s: String): Boolean {
                        hideProgressDialog()
                        return false
                    }

                    override fun onRequestStart(tag: Any): Boolean {
                        return false
                    }

                })
            }
        }
    }

    /**
     * Called only from the code request's success callback.
     */
    fun GetCodeSuccess() {

        //验证码发送成功提示信息
        DialogUtilNoIv().showToastNormal(this, getString(R.string.send_success))
        //验证码倒计时
        startTimeCount()
    }

    /**
     * Fires about once a second; clickability is cleared on every tick to keep the button locked,
     * and integer division turns 42500 ms into "42" in the R.string.repeat text.
     */
    override fun countDownOnTick(millisUntilFinished: Long) {
        findViewById<RelativeLayout>(R.id.login_get_code_number).isClickable = false
        findViewById<TextView>(R.id.login_tv_get_code).text = String.format(getString(R.string.repeat), (millisUntilFinished / 1000).toString())
        findViewById<TextView>(R.id.login_tv_get_code).setTextColor(resources.getColor(R.color.login_text_hint))
    }

    /**
     * Restores clickability, colour and the original label so a new code can be requested.
     */
    override fun countDownFinish() {
        findViewById<RelativeLayout>(R.id.login_get_code_number).isClickable = true
        findViewById<TextView>(R.id.login_tv_get_code).setTextColor(resources.getColor(R.color.colorPrimary))
        findViewById<TextView>(R.id.login_tv_get_code).text = getString(R.string.get_sms)
    }

    private fun startTimeCount() {
        if (mTimeCountButton == null) {
            // 60000 ms in total at 1000 ms steps gives about 60 ticks; the listener is added only
            // here, so repeated requests never register it twice.
            mTimeCountButton = TimeCountUtils(60000, 1000)
            mTimeCountButton?.addCountDownListener(this)
        }
        mTimeCountButton?.start()
    }
}
