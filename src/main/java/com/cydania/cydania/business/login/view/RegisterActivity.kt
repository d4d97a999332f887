/*
 * Lets a user request an SMS code for an 11-digit phone number and then sign in with that number
 * and code. Text edits re-check both fields to enable the submit button. A successful code request
 * shows a toast and starts a countdown whose tick and finish callbacks lock and then restore the
 * code button. A successful sign-in hands the returned CustomersEntity to LoginSuccess, which
 * records the sign-in, saves the user data and leaves the screen. The activity itself is the text
 * watcher, the click listener and the countdown listener.
 */
package com.cydania.cydania.business.login.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.cydania.cydania.MainActivity
import com.cydania.cydania.R
import com.cydania.cydania.base.App
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter
import com.cydania.cydania.base.view.BaseActivity
import com.cydania.cydania.http.ACXResponseListener
import com.cydania.cydania.http.HttpRequestUtils
import com.cydania.cydania.model.entity.CustomersEntity
import com.cydania.cydania.service.TrackManager
import com.cydania.cydania.utils.ActivityCollectorUtlis
import com.cydania.cydania.utils.DialogUtilNoIv
import com.cydania.cydania.utils.SharedPreferencesManager
import com.cydania.cydania.utils.TimeCountUtils
import com.google.gson.Gson
import com.lidroid.xutils.exception.HttpException
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import com.umeng.message.UTrack
import kotlinx.android.synthetic.main.activity_register.*
import org.json.JSONException

/**
 * 注册界面
 */
class RegisterActivity<P: MvpBasePresenter<*>> : BaseActivity<P>(), TextWatcher, View.OnClickListener, TimeCountUtils.CountDownListener {
    /**
     * Created on the first successful code request and then reused, so this activity is added as
     * its listener only once.
     */
    private var mTimeCountButton: TimeCountUtils? = null

    override fun bindLayout(): Int {
        return R.layout.activity_register
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // No text change has fired yet, so the button starts disabled until afterTextChanged sees
        // valid input.
        login_out_bt.isEnabled = false

        // Both fields share this watcher, so an edit to either one re-checks the button.
        login_input_phone_number.addTextChangedListener(this)
        login_input_code_number.addTextChangedListener(this)
        login_get_code_number.setOnClickListener(this)
        login_out_bt.setOnClickListener(this)
        btn_login_back.setOnClickListener(this)
        //点击进入到用户协议页面
        tv_user_page.setOnClickListener(this)
    }

    override fun bindPresenter(): P? {
        return null
    }

    override fun afterTextChanged(s: Editable?) {
        // The code is trimmed before counting. For example, an 11-character phone with a code of "
        // 1234 " (4 characters once trimmed) enables the button, while a 10-character phone or a
        // 3-character code disables it.
        login_out_bt.isEnabled = login_input_phone_number.getPhoneText().length == 11 && login_input_code_number.text.toString().trim().length >= 4
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onClick(view: View?) {

        when (view!!.id) {
            R.id.btn_login_back -> finish()
        //获取验证码
            R.id.login_get_code_number -> {//发送验证码
                val telPhoneNumber = login_input_phone_number.getPhoneText()
                // Any other length sends no request and shows no message.
                if (telPhoneNumber.length == 11) {
                    HttpRequestUtils.GetMessageCode(this, telPhoneNumber, object : ACXResponseListener {
                        @Throws(JSONException::class)
                        override fun onRequestSuccess(tag: Any, result: Any): Boolean {
                            //获取验证码成功
                            GetCodeSuccess()
                            // Only success reacts. The other callbacks do nothing, so a failed
                            // request leaves the code button clickable with no countdown.
                            return false
                        }

                        override fun onRequestFailure(tag: Any, e: HttpException, s: String): Boolean {
                            return false
                        }

                        override fun onRequestError(tag: Any, errcode: String, errmsg: String): Boolean {
                            return false
                        }

                        override fun onRequestCancelled(tag: Any): Boolean {
                            return false
                        }

                        override fun onRequestLoading(tag: Any, total: Long, current: Long, isUploading: Boolean): Boolean {
                            return false
                        }

                        override fun onRequestStart(tag: Any): Boolean {
                            return false
                        }
                    })
                }
            }
        //登陆
            R.id.login_out_bt -> {//请求登录接口
                // Every final callback hides this dialog (success, failure, error, cancel). The
                // start and loading callbacks leave it showing.
                showProgressDialog("", true)
                HttpRequestUtils.UserLogin(this, login_input_phone_number.getPhoneText(), login_input_code_number.text.toString().trim(), true, object : ACXResponseListener {
                    @Throws(JSONException::class)
                    override fun onRequestSuccess(tag: Any, result: Any): Boolean {
                        // The cast throws if the result is not a CustomersEntity, and the dialog
                        // is already hidden by then.
                        hideProgressDialog()
                        //登录成功
                        LoginSuccess(result as CustomersEntity)
                        // This runs after LoginSuccess has already called finish() on this screen.
                        ActivityCollectorUtlis.removeActivityByName(LoginActivity::class.java.simpleName)
                        return false
                    }

                    override fun onRequestFailure(tag: Any, e: HttpException, s: String): Boolean {
                        hideProgressDialog()
                        return false
                    }

                    override fun onRequestError(tag: Any, errcode: String, errmsg: String): Boolean {
                        hideProgressDialog()
                        return false
                    }

                    override fun onRequestCancelled(tag: Any): Boolean {
                        hideProgressDialog()
                        return false
                    }

                    override fun onRequestLoading(tag: Any, total: Long, current: Long, isUploading: Boolean): Boolean {
                        return false
                    }

                    override fun onRequestStart(tag: Any): Boolean {
                        return false
                    }
                })
            }
        //用户协议
            R.id.tv_user_page -> {
                // Opens the agreement page, which does not depend on any input entered here.
                startMyActivity(UserPageActivity::class.java)
            }
        }
    }

    fun GetCodeSuccess() {
        DialogUtilNoIv().showToastNormal(this, getString(R.string.send_success))
        //开始倒计时
        startTimeCount()
    }

    override fun countDownOnTick(millisUntilFinished: Long) {
        //开始倒计时
        login_get_code_number.isClickable = false
        // Integer division truncates the remaining time. For example, 59,500 ms shows as "59" in
        // the R.string.repeat pattern.
        login_tv_get_code.text = String.format(getString(R.string.repeat), (millisUntilFinished / 1000).toString())
        login_tv_get_code.setTextColor(resources.getColor(R.color.login_text_hint))
    }

    override fun countDownFinish() {
        login_get_code_number.isClickable = true
        login_tv_get_code.setTextColor(resources.getColor(R.color.colorPrimary))
        login_tv_get_code.text = getString(R.string.get_sms)//获取验证码
    }

    /**
     * 开始计时
     */
    private fun startTimeCount() {
        // The timer is built with 60 * 1000 and 1000, matching the millisecond values that
        // countDownOnTick receives.
        if (mTimeCountButton == null) {
            mTimeCountButton = TimeCountUtils(60 * 1000, 1000)
            mTimeCountButton?.addCountDownListener(this)
        }
        // Called on every successful code request, including when the timer already exists.
        mTimeCountButton?.start()
    }

    fun LoginSuccess(customers: CustomersEntity) {
        //统计登陆状态
        MobclickAgent.onProfileSignIn("PHONE", customers.getCusID())

        //友盟消息相关联
        val mPushAgent = PushAgent.getInstance(this)
        // The alias callback ignores its result, so a failed alias does not stop the sign-in flow.
        mPushAgent.setAlias(customers.getCusID(), "jiabei", object : UTrack.ICallBack {
            override fun onMessage(isSuccess: Boolean, message: String) {
                //true 成功
            }
        })
        val gson = Gson()
        // The whole entity is stored as JSON so it can be read back later from preferences.
        val customerInfo = gson.toJson(customers)
        val editor = SharedPreferencesManager.getUserInfoPreferences(App.getApplication()).edit()
        editor.putString("UserInfo", customerInfo)
        // The login flag is stored as the string "true", not as a boolean.
        editor.putString("IsLogin", "true")
        editor.putString("CusToken", customers.getCusToken())
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply()

        TrackManager.getInstance().trackByType(TrackManager.TRACK_REGIST)
        // MainActivity is started only when the application reports none exists, which avoids a
        // second instance. This screen finishes either way.
        if (!App.getApplication().isExistMainActivity(MainActivity::class.java)) {
            val indent = Intent(this, MainActivity::class.java)
            startActivity(indent)
        }
        finish()
    }
}
