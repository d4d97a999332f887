/*
 * Sets a password for a customer passed in through the intent, then finishes that customer's
 * login. Two text watchers keep the confirm button enabled only while both password fields are
 * non-blank after trimming. The click handler checks the input, shows a progress dialog and sends
 * the first password, along with the customer's ID and token, through
 * HttpRequestUtils.setPassword. On success, LoginSuccess stores the session and leaves this
 * screen. initData must run first, because it reads the customer that the request and LoginSuccess
 * depend on.
 */
package com.cydania.cydania.business.login.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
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
import com.cydania.cydania.utils.DialogUtil
import com.cydania.cydania.utils.SharedPreferencesManager
import com.google.gson.Gson
import com.lidroid.xutils.exception.HttpException
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import kotlinx.android.synthetic.main.activity_edit_psw.*

class EditPswActivity<P : MvpBasePresenter<*>> : BaseActivity<P>(), View.OnClickListener {
    // Filled in initData from the "success" extra; the non-null cast there throws if that extra is
    // absent.
    var customersEntity: CustomersEntity? = null
    // Shown in tvPhone first, but initData then replaces that text with the customer's cusMobile.
    val phone by lazy{intent.getStringExtra("UserPhone")}
    override fun bindLayout() = R.layout.activity_edit_psw

    // This screen uses no presenter.
    override fun bindPresenter(): P? = null
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        tvPhone.text = phone
        etPsw1.addTextChangedListener(MyTextPassOneWatcher())
        etPsw2.addTextChangedListener(MyTextPassTwoWatcher())
        // Stays disabled until a watcher sees text in both fields.
        loginOut_bt.isEnabled = false
        loginOut_bt.setOnClickListener(this)
        customersEntity = intent.getSerializableExtra("success") as CustomersEntity
        tvPhone.setText(customersEntity?.cusMobile)
    }

    // Both watchers read both fields, because an edit to either one can change whether the button
    // should be enabled.
    inner class MyTextPassOneWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            // The trim predicate drops spaces and control characters from both ends, so "   "
            // becomes empty and keeps the button disabled.
            val etPas = etPsw2.getText().toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(etPas)) {
                val etPass = etPsw1.getText().toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(etPass)) {
                    loginOut_bt.setEnabled(false)
                } else {
                    loginOut_bt.setEnabled(true)
                }
            } else {
                loginOut_bt.setEnabled(false)
            }
        }
    }

    inner class MyTextPassTwoWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            // Mirrors the first watcher with the roles of the fields swapped, so the result is the
            // same whichever field was edited last.
            val etPas = etPsw1.getText().toString().trim { it <= ' ' }
            if (!TextUtils.isEmpty(etPas)) {
                val etPass = etPsw2.getText().toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(etPass)) {
                    loginOut_bt.setEnabled(false)
                } else {
                    loginOut_bt.setEnabled(true)
                }
            } else {
                loginOut_bt.setEnabled(false)
            }
        }
    }

    override fun onClick(v: View?) {
        if (TextUtils.isEmpty(etPsw1.getText()) || TextUtils.isEmpty(etPsw2.getText())) {
            DialogUtil().showToastNormal(this, "密码不能为空")
            return
        }

        val pass1 = etPsw1.text.toString().trim()

        val pass2 = etPsw2.text.toString().trim()

        // Compares trimmed text, so " 123456" and "123456" count as equal.
        if (pass1 != pass2) {
            DialogUtil().showToastNormal(this, "密码不一致")
            return
        }

        if (etPsw1.text.length != 6 && etPsw2.text.length != 6) {
            DialogUtil().showToastNormal(this, "密码只能为6位")
            return
        }


        showProgressDialog("", true);
        // Sends the trimmed first password; if customersEntity is null, the ID and token are sent
        // as null.
        HttpRequestUtils.setPassword(this, etPsw1.text.toString().trim(), customersEntity?.cusID, customersEntity?.cusToken, object : ACXResponseListener {
            // Every callback returns false, and progress updates are ignored.
            override fun onRequestStart(tag: Any): Boolean {
                return false;
            }

            // Closes the spinner before LoginSuccess finishes this activity.
            override fun onRequestSuccess(tag: Any, result: Any): Boolean {
                hideProgressDialog()
                LoginSuccess(customersEntity!!)
                ActivityCollectorUtlis.removeActivityByName(LoginActivity::class.java.simpleName)
                return false;
            }

            // Failure, error and cancel only hide the spinner and show no message, so the user
            // stays here and can retry.
            override fun onRequestFailure(tag: Any, e: HttpException, s: String): Boolean {
                hideProgressDialog()
                return false;
            }

            override fun onRequestError(tag: Any, errcode: String, errmsg: String): Boolean {
                hideProgressDialog()
                return false;
            }

            override fun onRequestCancelled(tag: Any): Boolean {
                hideProgressDialog()
                return false;
            }

            override fun onRequestLoading(tag: Any, total: Long, current: Long, isUploading: Boolean): Boolean {
                return false;
            }
        })


    }

    // Signs the customer in with analytics and a push alias, then saves the Gson-serialized
    // customer together with the "IsLogin" flag (stored as the string "true"), the token and the
    // phone number in the user-info preferences. apply() writes to disk in the background.
    fun LoginSuccess(customers: CustomersEntity) {
        MobclickAgent.onProfileSignIn("PHONE", customers.cusID);
        val mPushAgent = PushAgent.getInstance(this)
        mPushAgent.setAlias(customers.cusID, "jiabei", { isSuccess, message -> })
        val gson = Gson()
        val userInfo = gson.toJson(customers)
        val editor = SharedPreferencesManager.getUserInfoPreferences(App.getApplication()).edit()
        editor.putString("UserInfo", userInfo)
        editor.putString("IsLogin", "true")
        editor.putString("CusToken", customers.cusToken)
        editor.putString("Phone", customers.cusMobile)
        editor.apply()
        ActivityCollectorUtlis.removeActivityByName(LoginActivity::class.java.simpleName)
        // Records a registration event, not a login.
        TrackManager.getInstance().trackByType(TrackManager.TRACK_REGIST)
        // Starts MainActivity only if none exists yet, which avoids a second instance, then closes
        // this screen either way.
        if(App.getApplication().isExistMainActivity(MainActivity::class.java) === false){
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
        finish()
    }
}
