/*
 * Declares two empty nested interfaces that tie a presenter to IBasePresenter and a view to
 * BaseView without adding methods.
 */
package com.cydania.cydania.view.contract;

import com.cydania.cydania.base.BaseView;
import com.cydania.cydania.base.IBasePresenter;

/**
 * 建议意见反馈的契约接口
 */

public class AdviseFeedbackContract {
    public interface adviseFeedbackPresenter extends IBasePresenter {

    }

    public interface adviseFeedbackView extends BaseView {

    }
}
