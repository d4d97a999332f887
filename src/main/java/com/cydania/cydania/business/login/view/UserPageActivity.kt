/*
 * Shows the user agreement page. It sets the toolbar title, configures the WebView through
 * ViewHelper, and then loads a page path appended to Common.url.
 */
package com.cydania.cydania.business.login.view

import android.os.Bundle
import com.cydania.cydania.R
import com.cydania.cydania.base.mvp.presenter.impl.MvpBasePresenter
import com.cydania.cydania.base.view.BaseActivity
import com.cydania.cydania.utils.Common
import com.cydania.cydania.utils.ViewHelper
import kotlinx.android.synthetic.main.activity_user_page.*

/**
 * 用户协议
 */
class UserPageActivity<P : MvpBasePresenter<*>>:BaseActivity<P>(){

    override fun bindLayout(): Int {
        return R.layout.activity_user_page
    }
    override fun bindPresenter(): P? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        toolbarTitle.text=getString(R.string.user_agreement)
        ViewHelper.setWebViewAttribute(webView)
        // The path is appended with no separator, so the final address depends on Common.url
        // ending in a slash.
        webView.loadUrl(Common.url+"H5View/tld/pages/serviceAgreement.html")
    }

}
