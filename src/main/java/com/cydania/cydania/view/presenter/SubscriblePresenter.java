/*
 * Presents the booking screen for a vehicle. subscriblegetYuerData shows loading and requests
 * details for the entity's RLID and EVCID with this object as listener. The callbacks inherited
 * from BasePresenter are overridden to hide loading, show the tag 34 result or toast errors, and
 * then defer to the base class. The remaining methods only switch selection images on the
 * ImageViews they are given.
 */
package com.cydania.cydania.view.presenter;

import android.content.Context;
import android.widget.ImageView;

import com.cydania.cydania.R;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.EVCInfoEntity;
import com.cydania.cydania.model.entity.SubDeatal;
import com.cydania.cydania.view.base.BasePresenter;
import com.cydania.cydania.view.contract.SubscribleContract;
import com.lidroid.xutils.exception.HttpException;

public class SubscriblePresenter extends BasePresenter implements SubscribleContract.subscriblePresenter{
    private SubscribleContract.subscribleView subscribleView;
    private Context mcontext;
    public SubscriblePresenter(Context mContext, SubscribleContract.subscribleView subscribleView) {
        super(mContext);
        this.subscribleView=subscribleView;
        this.mcontext=mContext;
    }

    @Override
    public void onDestroyView() {
        if (subscribleView != null) {
            subscribleView = null;
        }
    }

    @Override
    public void subscriblegetYuerData(Context context, EVCInfoEntity evCinFoEntity) {
        // Shows loading before the request; each overridden callback below hides it again.
        subscribleView.showLoading();
        HttpRequestUtils.GetEVCInfoDetailByID(context, evCinFoEntity.getRLID(), evCinFoEntity.getEVCID(), this);

    }
    @Override
    public void subscribleMianPei(int chouseFenshi, ImageView ivMianpei) {
        // A value of 1 marks ivMianpei as chosen; any other value marks it unchosen.
        if (chouseFenshi==1){
            ivMianpei.setBackgroundResource(R.mipmap.youhuijuan_chouse);
        }else {
            ivMianpei.setBackgroundResource(R.mipmap.youhuiuan_nochose);
        }
    }

    @Override
    public void subscribletMethod(int chouseMethod, ImageView ivFenshi, ImageView ivRizu) {
        // A value of 0 selects ivFenshi and any other value selects ivRizu, so exactly one of the
        // two shows the chosen image.
        if (chouseMethod==0){
            ivFenshi.setBackgroundResource(R.mipmap.youhuijuan_chouse);
            ivRizu.setBackgroundResource(R.mipmap.youhuiuan_nochose);
        }else {
            ivFenshi.setBackgroundResource(R.mipmap.youhuiuan_nochose);
            ivRizu.setBackgroundResource(R.mipmap.youhuijuan_chouse);
        }
    }

    @Override
    public void subscribleSsubmitYuer(Context context) {

    }

    @Override
    public boolean onRequestSuccess(Object tag, Object result) {
        try {
            // Loading is hidden before the tag check, so it ends for any tag; only tag 34 carries
            // a SubDeatal for the view.
            subscribleView.dissLoading();
            if(tag.equals(34)){
                subscribleView.subscribleShowYuerData((SubDeatal) result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onRequestSuccess(tag, result);
    }

    @Override
    public boolean onRequestError(Object tag, String strErrCode, String strMsg) {
        // Errors show the server's message, while failures show the fixed please_checknet text
        // read through mcontext.
        showNormalErrorToast(strMsg);
        if (subscribleView != null) {
            subscribleView.dissLoading();
        }
        return super.onRequestError(tag, strErrCode, strMsg);
    }

    @Override
    public boolean onRequestFailure(Object tag, HttpException t, String strMsg) {
        showNormalErrorToast(mcontext.getResources().getString(R.string.please_checknet));
        if (subscribleView != null) {
            subscribleView.dissLoading();
        }
        // Defers to BasePresenter after the local handling, so its return value decides what this
        // callback returns.
        return super.onRequestFailure(tag, t, strMsg);
    }
}
