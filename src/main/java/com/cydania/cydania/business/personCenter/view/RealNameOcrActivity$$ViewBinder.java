/*
 * Binds the views of RealNameOcrActivity to its fields and connects its click handlers. bind looks
 * up each view by id in the given source, casts it to the field's type and stores it on the
 * target. Five of the views also get a click listener, and every one of them calls the same
 * target.onClick, which picks its action from the view id. unbind clears the same eighteen fields
 * so that the activity stops holding the views.
 */
package com.cydania.cydania.business.personCenter.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cydania.cydania.R;

public class RealNameOcrActivity$$ViewBinder<T extends com.cydania.cydania.business.personCenter.view.RealNameOcrActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView/castView pair fails at once with an exception that contains the
     * description text when a view is missing or has the wrong type. So a layout that lacks any
     * one of these ids breaks binding, not a later click.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local variable view is reused for every lookup. The listener calls below must
        // therefore follow the lookup of their own view, before view is assigned again.
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
        view = finder.findRequiredView(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        target.toolbarRightIv = finder.castView(view, R.id.toolbar_right_iv, "field 'toolbarRightIv'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
        target.toolbarReturnIv = finder.castView(view, R.id.toolbar_return_iv, "field 'toolbarReturnIv'");
        view = finder.findRequiredView(source, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
        target.toolbarCloseIv = finder.castView(view, R.id.toolbar_close_iv, "field 'toolbarCloseIv'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.iv_driver_img, "field 'ivDriverImg'");
        target.ivDriverImg = finder.castView(view, R.id.iv_driver_img, "field 'ivDriverImg'");
        // The description names both the field and the method because this view also gets a click
        // listener.
        view = finder.findRequiredView(source, R.id.ll_retry_takephoto, "field 'llRetryTakephoto' and method 'onClick'");
        target.llRetryTakephoto = finder.castView(view, R.id.ll_retry_takephoto, "field 'llRetryTakephoto'");
        // DebouncingOnClickListener drops rapid repeat clicks and then calls doClick. Each of the
        // five listeners forwards the clicked view, so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_driver_license_no, "field 'etDriverLicenseNo'");
        target.etDriverLicenseNo = finder.castView(view, R.id.et_driver_license_no, "field 'etDriverLicenseNo'");
        view = finder.findRequiredView(source, R.id.et_record_no, "field 'etRecordNo'");
        target.etRecordNo = finder.castView(view, R.id.et_record_no, "field 'etRecordNo'");
        view = finder.findRequiredView(source, R.id.tv_driver_type, "field 'tvDriverType'");
        target.tvDriverType = finder.castView(view, R.id.tv_driver_type, "field 'tvDriverType'");
        view = finder.findRequiredView(source, R.id.ll_driver_type, "field 'llDriverType' and method 'onClick'");
        target.llDriverType = finder.castView(view, R.id.ll_driver_type, "field 'llDriverType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_certification_date, "field 'tvCertificationDate'");
        target.tvCertificationDate = finder.castView(view, R.id.tv_certification_date, "field 'tvCertificationDate'");
        view = finder.findRequiredView(source, R.id.ll_certification_date, "field 'llCertificationDate' and method 'onClick'");
        target.llCertificationDate = finder.castView(view, R.id.ll_certification_date, "field 'llCertificationDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_valid_date, "field 'tvValidDate'");
        target.tvValidDate = finder.castView(view, R.id.tv_valid_date, "field 'tvValidDate'");
        view = finder.findRequiredView(source, R.id.ll_valid_date, "field 'llValidDate' and method 'onClick'");
        target.llValidDate = finder.castView(view, R.id.ll_valid_date, "field 'llValidDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * unbind only nulls the fields. The listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.toolbarRightTv = null;
        target.toolbarRightIv = null;
        target.toolbarTitle = null;
        target.toolbarReturnIv = null;
        target.toolbarCloseIv = null;
        target.toolbar = null;
        target.ivDriverImg = null;
        target.llRetryTakephoto = null;
        target.etName = null;
        target.etDriverLicenseNo = null;
        target.etRecordNo = null;
        target.tvDriverType = null;
        target.llDriverType = null;
        target.tvCertificationDate = null;
        target.llCertificationDate = null;
        target.tvValidDate = null;
        target.llValidDate = null;
        target.btnSubmit = null;
    }
}
