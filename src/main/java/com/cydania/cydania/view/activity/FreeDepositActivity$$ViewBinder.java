/*
 * Connects FreeDepositActivity's five view fields to the views of its layout. bind looks up each
 * id in source through the ButterKnife finder, casts the view to the field's type and stores it on
 * target. unbind sets the same five fields back to null, so the activity stops holding the views.
 */
package com.cydania.cydania.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cydania.cydania.R;

public class FreeDepositActivity$$ViewBinder<T extends FreeDepositActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an error naming the quoted field when the id is not in the bound
        // layout, so every id here must exist there.
        view = finder.findRequiredView(source, R.id.iv_activity_deposit_free, "field 'ivActivityDepositFree'");
        // castView converts the found view to the declared field type, here ImageView, and reports
        // the same field description if the cast fails.
        target.ivActivityDepositFree = finder.castView(view, R.id.iv_activity_deposit_free, "field 'ivActivityDepositFree'");
        view = finder.findRequiredView(source, R.id.tv_activity_deposit_free_title, "field 'tvActivityDepositFreeTitle'");
        target.tvActivityDepositFreeTitle = finder.castView(view, R.id.tv_activity_deposit_free_title, "field 'tvActivityDepositFreeTitle'");
        view = finder.findRequiredView(source, R.id.tv_activity_deposit_free_text, "field 'tvActivityDepositFreeText'");
        target.tvActivityDepositFreeText = finder.castView(view, R.id.tv_activity_deposit_free_text, "field 'tvActivityDepositFreeText'");
        view = finder.findRequiredView(source, R.id.tv_activity_deposit_free_btn, "field 'tvActivityDepositFreeBtn'");
        target.tvActivityDepositFreeBtn = finder.castView(view, R.id.tv_activity_deposit_free_btn, "field 'tvActivityDepositFreeBtn'");
        view = finder.findRequiredView(source, R.id.rl_activity_deposit_free_btn, "field 'rlActivityDepositFreeBtn'");
        target.rlActivityDepositFreeBtn = finder.castView(view, R.id.rl_activity_deposit_free_btn, "field 'rlActivityDepositFreeBtn'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigned; no listeners were installed, so there is
        // nothing else to undo.
        target.ivActivityDepositFree = null;
        target.tvActivityDepositFreeTitle = null;
        target.tvActivityDepositFreeText = null;
        target.tvActivityDepositFreeBtn = null;
        target.rlActivityDepositFreeBtn = null;
    }
}
