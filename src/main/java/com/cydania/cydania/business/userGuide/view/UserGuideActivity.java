/*
 * Opens the user guide page at Common.url + Constant.URL_GUIDE_SHOW_NET in the parent's WebView,
 * without reading the intent extras or calling the parent's initData.
 */
package com.cydania.cydania.business.userGuide.view;

import android.os.Bundle;

import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.Constant;

/**
 * 用户指南（侧边栏"用户指南"）
 */
public class UserGuideActivity extends OnlyShowH5Activity {

    @Override
    public void initData(Bundle savedInstanceState) {
        loadPage("用户指南", Common.url + Constant.URL_GUIDE_SHOW_NET);
    }
}
