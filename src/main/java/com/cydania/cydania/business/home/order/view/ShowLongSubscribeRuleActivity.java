/*
 * Shows the long-rental pickup rule page through OnlyShowH5Activity.loadPage; the URL needs no
 * extra parameters, hence the null map.
 */
package com.cydania.cydania.business.home.order.view;

import android.os.Bundle;

import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.H5UrlUtils;

/**
 * 长租预约取车的规则说明
 */
public class ShowLongSubscribeRuleActivity extends OnlyShowH5Activity {

    @Override
    public void initData(Bundle savedInstanceState) {
        loadPage("预约规则", H5UrlUtils.getUrl(null, this, Constant.URL_SHOW_LONG_SUBSCRIBE_RULE_PAGE));
    }
}
