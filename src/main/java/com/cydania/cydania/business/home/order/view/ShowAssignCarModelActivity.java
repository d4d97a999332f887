/*
 * Reuses OnlyShowH5Activity to show a car-model page: the eVCModelID extra goes into the map
 * H5UrlUtils.getUrl builds the page URL from, and loadPage shows it under the title.
 */
package com.cydania.cydania.business.home.order.view;

import android.os.Bundle;

import com.cydania.cydania.business.userGuide.view.OnlyShowH5Activity;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.H5UrlUtils;

import java.util.HashMap;

/**
 * 订单面板"查看车型"：按 extra eVCModelID 显示车型介绍页
 */
public class ShowAssignCarModelActivity extends OnlyShowH5Activity {

    @Override
    public void initData(Bundle savedInstanceState) {
        HashMap<String, String> params = new HashMap<>();
        params.put("eVCModelID", getIntent().getStringExtra("eVCModelID"));
        loadPage("车型详情", H5UrlUtils.getUrl(params, this, Constant.URL_ASSIGN_MODEL_SHOW_NET));
    }
}
