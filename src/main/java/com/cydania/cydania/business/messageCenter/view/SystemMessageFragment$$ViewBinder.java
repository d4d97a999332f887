/*
 * Finds the fragment's recycler list and its empty-state layout by id in source and stores them in
 * target's fields; unbind clears both. Both ids come from the R class imported here, so both views
 * must exist in the inflated layout or findRequiredView fails with the field name given.
 */
package com.cydania.cydania.business.messageCenter.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cydania.cydania.Tonglida.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SystemMessageFragment$$ViewBinder<T extends SystemMessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.xRecyclerView, "field 'xRecyclerView'");
        target.xRecyclerView = (XRecyclerView) finder.castView(view, R.id.xRecyclerView, "field 'xRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.ll_empty_layout, "field 'llEmptyLayout'");
        target.llEmptyLayout = (LinearLayout) finder.castView(view, R.id.ll_empty_layout, "field 'llEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        target.xRecyclerView = null;
        target.llEmptyLayout = null;
    }
}
