/*
 * Shows the account management screen and fills its password-status and phone rows once from the
 * cached user info during setup. Taps on those two rows open the phone-check screen or the
 * set-password screen. The screen has no presenter, and it reports page start and end to Umeng
 * analytics on each resume and pause.
 */
package com.cydania.cydania.business.personCenter.view

import android.os.Bundle
import android.view.View
import com.cydania.cydania.R
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter
import com.cydania.cydania.base.view.BaseActivity
import com.cydania.cydania.utils.CacheInfo
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_account_manage.*

/**
 * @描述  账号管理界面
 */
class AccountManageActivity<P : MvpBasePresenter<*>> : BaseActivity<P>(), View.OnClickListener {
    override fun bindLayout(): Int {
        return R.layout.activity_account_manage
    }

    // Returns null, so this screen has no presenter object.
    override fun bindPresenter(): P? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        toolbarTitle.text = getString(R.string.account_manage)
        var userInfo = CacheInfo.getUserInfoFromCache(this)
        // The password row shows the "set" label only when the cached user has a password;
        // otherwise it is left blank.
        tv_set_psw.text = if (userInfo.hasPwd) getString(R.string.seted) else ""
        tv_set_phone.text = userInfo.cusMobile
        rl_set_phone.setOnClickListener(this);
        rl_set_psw.setOnClickListener(this);
    }


    override fun onClick(v: View?) {
        // Taps on any view other than the two rows do nothing.
        when (v!!.getId()) {
            R.id.rl_set_phone -> startMyActivity(CheckAccountPermissionActivity::class.java)
            R.id.rl_set_psw -> startMyActivity(SetPwdActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Page start pairs with onPageEnd in onPause under the same page name, so the two strings
        // must be changed together.
        MobclickAgent.onPageStart("账号管理页面");
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPageEnd("账号管理页面");
        MobclickAgent.onPause(this)
    }
}
