/*
 * Lets the user rate a car order by picking one of three satisfaction options, giving two star
 * ratings and typing a suggestion, then sends them through the presenter for the order id from the
 * launching intent. ButterKnife fills the view fields, initData sets up the rating bars and
 * preselects an option, and onClick both switches the highlighted option and submits. checkIndex
 * holds the chosen option code, which setCheckStyle keeps in step with the icons and label colors.
 * Closing, going back and submitting all set RESULT_OK before finishing, so the caller gets the
 * same result code from each.
 */
package com.cydania.cydania.business.home.order.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.home.order.presenter.CarEvaluatePresenter;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.view.classview.CustomRatingView;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.umeng.analytics.MobclickAgent;

public class CarEvaluateActivity extends BaseActivity<CarEvaluatePresenter> {

    @Bind(R.id.iv_unsatisfaction_img)
    ImageView ivUnsatisfactionImg;
    @Bind(R.id.tv_unsatisfaction_name)
    TextView tvUnsatisfactionName;
    @Bind(R.id.ll_unsatisfaction_layout)
    LinearLayout llUnsatisfactionLayout;
    @Bind(R.id.iv_general_img)
    ImageView ivGeneralImg;
    @Bind(R.id.tv_general_name)
    TextView tvGeneralName;
    @Bind(R.id.ll_general_layout)
    LinearLayout llGeneralLayout;
    @Bind(R.id.iv_satisfaction_img)
    ImageView ivSatisfactionImg;
    @Bind(R.id.tv_satisfaction_name)
    TextView tvSatisfactionName;
    @Bind(R.id.ll_satisfaction_layout)
    LinearLayout llSatisfactionLayout;
    @Bind(R.id.rating_car_situation)
    XLHRatingBar ratingCarSituation;
    @Bind(R.id.rating_car_health)
    XLHRatingBar ratingCarHealth;
    @Bind(R.id.et_advise)
    EditText etAdvise;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Code of the selected option as sent to the presenter: 0 for the unsatisfaction layout, 1 for
     * satisfaction, 2 for general. It starts at -1 so the first setCheckStyle call always differs
     * and paints the views.
     */
    private int checkIndex=-1;
    /**
     * Read once in initData from the "orderId" extra; if the caller did not put it, null is passed
     * to the presenter.
     */
    private String orderId;
    @Override
    protected int bindLayout() {
        return R.layout.activity_car_evaluate;
    }

    @Override
    public CarEvaluatePresenter bindPresenter() {
        return new CarEvaluatePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        orderId=getIntent().getStringExtra("orderId");
         // Each bar is given its own CustomRatingView instance rather than sharing one.
         ratingCarSituation.setRatingView(new CustomRatingView());
         ratingCarHealth.setRatingView(new CustomRatingView());
         // Preselects the satisfaction option, so submitting without tapping any option sends "1".
         setCheckStyle(1);
         // The return control ends the screen with RESULT_OK like the close button, without
         // submitting anything.
         setReturnListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 setResult(RESULT_OK);
                 finish();
             }
         });
    }

    /**
     * One method serves all five ids and dispatches on the clicked view's id; the list must match
     * the listeners attached in the ViewBinder.
     */
    @OnClick({R.id.iv_close,R.id.ll_unsatisfaction_layout, R.id.ll_general_layout, R.id.ll_satisfaction_layout, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_unsatisfaction_layout:
                // The codes are not in field order: the general layout maps to 2 and the
                // satisfaction layout to 1.
                setCheckStyle(0);
                break;
            case R.id.ll_general_layout:
                setCheckStyle(2);
                break;
            case R.id.ll_satisfaction_layout:
                setCheckStyle(1);
                break;
            case R.id.tv_submit:
                // Ratings are floats rounded to the nearest whole value, e.g. 3.5 becomes 4 and
                // 2.4 becomes 2, then sent as strings along with the option code.
                int carSituation=Math.round(ratingCarSituation.getRating());
                int carHealth=Math.round(ratingCarHealth.getRating());
                // Trimmed, so a suggestion of only spaces is sent as an empty string.
                String advise=etAdvise.getText().toString().trim();
                // Both callbacks end the screen with RESULT_OK, so the result code does not tell
                // the caller whether the request succeeded.
                getPresenter().orderEvaluation(orderId,checkIndex+"",carSituation+"",carHealth+"",advise, new OnUIListener<String>() {
                    @Override
                    public void onSuccess(String s, int tag) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String error, int tag) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
                // The screen is also finished right after the request is started, without waiting
                // for either callback.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void setCheckStyle(int index) {
        // Does nothing when the index equals the current choice, so tapping the selected option
        // changes nothing.
        if (this.checkIndex!=index){
            this.checkIndex=index;
            // Each case sets all three icons and all three label colors, the chosen one to its
            // checked look and the other two to normal; an index outside 0 to 2 still updates
            // checkIndex but leaves the views as they were.
            switch (index){
                case 0:
                    ivSatisfactionImg.setImageResource(R.mipmap.icon_evaluate_satisfaction_normal);
                    ivGeneralImg.setImageResource(R.mipmap.icon_evaluate_general_normal);
                    ivUnsatisfactionImg.setImageResource(R.mipmap.icon_evaluate_unsatisfaction_check);
                    tvSatisfactionName.setTextColor(ColorUtils.getColor(this,R.color.rating_font_normal));
                    tvGeneralName.setTextColor(ColorUtils.getColor(this,R.color.rating_font_normal));
                    tvUnsatisfactionName.setTextColor(ColorUtils.getColor(this,R.color.rating_font_check));
                    break;
                case 1:
                    ivSatisfactionImg.setImageResource(R.mipmap.icon_evaluate_satisfaction_check);
                    ivGeneralImg.setImageResource(R.mipmap.icon_evaluate_general_normal);
                    ivUnsatisfactionImg.setImageResource(R.mipmap.icon_evaluate_unsatisfaction_normal);
                    tvSatisfactionName.setTextColor(ColorUtils.getColor(this,R.color.rating_font_check));
                    tvGeneralName.setTextColor(ColorUtils.getColor(this,R.color.rating_font_normal));
                    tvUnsatisfactionName.setTextColor(ColorUtils.getColor(this,R.color.rating_font_normal));
                    break;
                case 2:
                    ivSatisfactionImg.setImageResource(R.mipmap.icon_evaluate_satisfaction_normal);
                    ivGeneralImg.setImageResource(R.mipmap.icon_evaluate_general_check);
                    ivUnsatisfactionImg.setImageResource(R.mipmap.icon_evaluate_unsatisfaction_normal);

                    tvSatisfactionName.setTextColor(ColorUtils.getColor(this,R.color.rating_font_normal));
                    tvGeneralName.setTextColor(ColorUtils.getColor(this,R.color.rating_font_check));
                    tvUnsatisfactionName.setTextColor(ColorUtils.getColor(this,R.color.rating_font_normal));
                    break;
                default: break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same name string in onResume and onPause, so the
        // analytics pair stays matched.
        MobclickAgent.onPageStart("用车评价");
        MobclickAgent.onResume(this);
        // Posting runs the scroll after work already queued on the main thread, such as layout, so
        // fullScroll works on measured content and returns to the top on each resume.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume, ending the named page before reporting the pause.
        MobclickAgent.onPageEnd("用车评价");
        MobclickAgent.onPause(this);
    }
}
