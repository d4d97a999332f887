package com.cydania.cydania.utils;

import com.cydania.cydania.view.classview.CusReentryView;

/**
 * 金额输入过滤器：规则见 {@link CusReentryView.CashierInputFilter}。
 */
public class CashierInputFilter extends CusReentryView.CashierInputFilter {
}
