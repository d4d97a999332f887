/*
 * Drives the map screen of rental locations: each public method reads the context, zoom level or
 * device location from the IMapFragmentPresenter view and sends a request through
 * HttpRequestUtils. Most requests share mResponseListener, which routes each reply by its Integer
 * tag and hands the parsed result back to the view. The city list parsed under tag 7 is kept in
 * rentCity, and later location requests check it to decide whether a city's locations should be
 * fetched. shiftReturnRentalLocation stores the chosen marker and order id in fields so the tag 30
 * success branch can read them when its reply arrives.
 */
package com.cydania.cydania.view.presenter;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.maps.model.Marker;
import com.cydania.cydania.R;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.model.entity.RecommendRentalLocation;
import com.cydania.cydania.model.entity.RentalLocationCityEntity;
import com.cydania.cydania.model.entity.RentalLocationEntity_V20;
import com.cydania.cydania.model.entity.SearchEntity;
import com.cydania.cydania.utils.ACache;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.DialogUtil;
import com.cydania.cydania.utils.StringUtils;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.cydania.cydania.view.ToastUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

public class MapFragmentPresenter {

    private IMapFragmentPresenter mIMapPFragmentPresenter = null;
    /**
     * Cities known to have rental locations. The whole list is replaced each time a tag 7 reply is
     * parsed. Until then it is empty, and location requests are sent for any city code.
     */
    public List<RentalLocationCityEntity> rentCity = new ArrayList<>();
    /**
     * Marker and order id from the latest shiftReturnRentalLocation call, read later by the tag 30
     * success branch. A second call made before the reply arrives overwrites them.
     */
    private Marker marker ;
    private String orderId;
    public MapFragmentPresenter(IMapFragmentPresenter iMapPFragmentPresenter) {
        this.mIMapPFragmentPresenter = iMapPFragmentPresenter;
    }

    /**
     * 获取租车网点列表
     *
     * @param rlid
     */
    public void getRentalLocationList(String rlid) {
        // The reply reaches the shared mResponseListener, which routes it by tag.
        HttpRequestUtils.GetEVCInfoByRLID_V20(
                mIMapPFragmentPresenter.getActivityContext(), rlid,
                mResponseListener);
    }

    /**
     * 获取租车网点
     */
    public void getRentALLocations(String adcode) {
       //地图级别小于10时显示城市，否则显示网点
        if(mIMapPFragmentPresenter.getAmap().getCameraPosition().zoom< 10.0F){
            getAllRentalCity();//获取有网点的城市
        }else {
            // An empty adcode falls back to the city code of the current location. Without a
            // location fix it stays empty, and nothing is requested or cached.
            if (StringUtils.isEmpty(adcode)) {
                if (AMapUtils.getMapLocation(mIMapPFragmentPresenter.getActivityContext()) == null) {
                    adcode = "";
                } else {
                    adcode = Common.getCityNo(mIMapPFragmentPresenter.getActivityContext());
                }
            }
            if (!StringUtils.isEmpty(adcode)) {
                if(rentCity!=null&&rentCity.size()>0) {//当该城市存在网点才去获取网点
                    // Each rentCity entry whose city code equals adcode sends its own request. A
                    // code listed twice is therefore requested twice, and a code not in the list
                    // sends no request.
                    for(int i=0;i<rentCity.size();i++){
                       if(adcode.equals(rentCity.get(i).getCityCode())){
                           HttpRequestUtils.GetRentalLocations(
                                   mIMapPFragmentPresenter.getActivityContext(),
                                   adcode, mResponseListener);
                          ACache.get(mIMapPFragmentPresenter.getActivityContext()).put("ad",adcode); //保存当前ad
                       }
                    }
                }else {
                    // When no city list has been loaded yet, the request is sent without that
                    // check.
                    HttpRequestUtils.GetRentalLocations(
                            mIMapPFragmentPresenter.getActivityContext(),
                            adcode,mResponseListener);
                }
                // The adcode is cached under key "ad" whenever it is non-empty, even when no
                // request was sent because the city was missing from rentCity.
                ACache.get(mIMapPFragmentPresenter.getActivityContext()).put("ad",adcode);
            }
        }
    }

    /**
     * Same lookup as the zoomed-in branch of getRentALLocations, but without the zoom check, so it
     * fetches locations at any zoom level.
     */
    public void getRentALLocationsInCity(String adcode) {
        if (StringUtils.isEmpty(adcode)) {
            if (AMapUtils.getMapLocation(mIMapPFragmentPresenter.getActivityContext()) == null) {
                adcode = "";
            } else {
                adcode = Common.getCityNo(mIMapPFragmentPresenter.getActivityContext());
            }
        }
        if (!StringUtils.isEmpty(adcode)) {
            if(rentCity!=null&&rentCity.size()>0) {//当该城市存在网点才去获取网点
                for(int i=0;i<rentCity.size();i++){
                    if(adcode.equals(rentCity.get(i).getCityCode())){
                        HttpRequestUtils.GetRentalLocations(
                                mIMapPFragmentPresenter.getActivityContext(),
                                adcode, mResponseListener);
                        ACache.get(mIMapPFragmentPresenter.getActivityContext()).put("ad",adcode);//保存当前ad
                    }
                }
            }else {
                HttpRequestUtils.GetRentalLocations(
                        mIMapPFragmentPresenter.getActivityContext(),
                        adcode,mResponseListener);
            }
            ACache.get(mIMapPFragmentPresenter.getActivityContext()).put("ad",adcode);
        }
    }
    /**
     * 获取推荐租车点信息
     */
    public void getRecommendRentalLocation() {

        // Returns after a GPS toast when AMapUtils reports no location, since the request below
        // also needs the location's coordinates.
        if (AMapUtils.isNotLocation(mIMapPFragmentPresenter.getActivityContext())) {
            new DialogUtil().showToastNormal(mIMapPFragmentPresenter.getActivityContext(), mIMapPFragmentPresenter.getActivityContext().getString(R.string.gps_ungelivable));
            return;
        }
        String code;
        if (AMapUtils.getMapLocation(mIMapPFragmentPresenter.getActivityContext()) == null) {
            code = "";
        } else {
            code = Common.getCityNo(mIMapPFragmentPresenter.getActivityContext());
        }
        // Sends the request only when a city code was found. Latitude and longitude are read again
        // from the current location and turned into strings by appending an empty string.
        if (!StringUtils.isEmpty(code)) {
            HttpRequestUtils.getNearRentalLocation(
                    mIMapPFragmentPresenter.getActivityContext(),
                    code,
                    AMapUtils.getMapLocation(mIMapPFragmentPresenter.getActivityContext()).getLatitude() + "",
                    AMapUtils.getMapLocation(mIMapPFragmentPresenter.getActivityContext()).getLongitude() + "",
                    mResponseListener);
        }
    }

    /**
     * 获取所有可以用做还车点的点位
     */
    public void getReturnRenalLocation(String RLID){
        // Network and location checks each return after a toast, because the request below reads
        // longitude and latitude from the current location.
        if (!Common.isConnect(mIMapPFragmentPresenter.getActivityContext())) {
            new DialogUtil().showToastNormal(mIMapPFragmentPresenter.getActivityContext(), mIMapPFragmentPresenter.getActivityContext().getString(R.string.network_ungelivable));
            return;
        }
        if (AMapUtils.isNotLocation(mIMapPFragmentPresenter.getActivityContext())) {
            new DialogUtil().showToastNormal(mIMapPFragmentPresenter.getActivityContext(), mIMapPFragmentPresenter.getActivityContext().getString(R.string.gps_ungelivable));
            return;
        }
        // Passes longitude before latitude, the reverse order of getNearRentalLocation, followed
        // by the current city code.
        HttpRequestUtils.GetRentLocationByRLID_V20(
                mIMapPFragmentPresenter.getActivityContext(),
                null, RLID, AMapUtils
                        .getMapLocation(mIMapPFragmentPresenter.getActivityContext()).getLongitude() + ""
                , AMapUtils
                        .getMapLocation(mIMapPFragmentPresenter.getActivityContext()).getLatitude() + "",
                Common.getCityNo(mIMapPFragmentPresenter.getActivityContext())
                , mResponseListener);
    }
    /**
     * Sends the same request as getReturnRenalLocation but with its own listener. The result
     * therefore goes to freshReturnCarInfo together with the RLID, instead of through the shared
     * tag switch.
     */
    public void updateReturnRenalLocation(final String RLID){
        if (!Common.isConnect(mIMapPFragmentPresenter.getActivityContext())) {
            new DialogUtil().showToastNormal(mIMapPFragmentPresenter.getActivityContext(), mIMapPFragmentPresenter.getActivityContext().getString(R.string.network_ungelivable));
            return;
        }
        if (AMapUtils.isNotLocation(mIMapPFragmentPresenter.getActivityContext())) {
            new DialogUtil().showToastNormal(mIMapPFragmentPresenter.getActivityContext(), mIMapPFragmentPresenter.getActivityContext().getString(R.string.gps_ungelivable));
            return;
        }
        HttpRequestUtils.GetRentLocationByRLID_V20(
                mIMapPFragmentPresenter.getActivityContext(),
                null, RLID, AMapUtils
                        .getMapLocation(mIMapPFragmentPresenter.getActivityContext()).getLongitude() + ""
                , AMapUtils
                        .getMapLocation(mIMapPFragmentPresenter.getActivityContext()).getLatitude() + "",
                Common.getCityNo(mIMapPFragmentPresenter.getActivityContext())
                , new ACXResponseListener() {
                    @Override
                    public boolean onRequestStart(Object tag) {
                        return false;
                    }

                    @Override
                    public boolean onRequestSuccess(Object tag, Object result) {
                        // The result is cast unchecked to a list of SearchEntity.
                        List<SearchEntity> searchEntities = (List) result;
                        mIMapPFragmentPresenter.freshReturnCarInfo(searchEntities,RLID);
                        return false;
                    }

                    @Override
                    public boolean onRequestFailure(Object tag, HttpException e, String strMsg) {
                        return false;
                    }

                    @Override
                    public boolean onRequestError(Object tag, String strErrCode, String strErrMsg) {
                        // Only the error callback gives the user feedback; failures and
                        // cancellations are silent.
                        new DialogUtil().showToastNormal(mIMapPFragmentPresenter.getActivityContext(), strErrMsg);
                        return false;
                    }

                    @Override
                    public boolean onRequestLoading(Object tag, long arg1, long arg2, boolean arg3) {
                        return false;
                    }

                    @Override
                    public boolean onRequestCancelled(Object tag) {
                        return false;
                    }
                });
    }

    /**
     * 变更还车网点
     * @param orderId
     */
    public void shiftReturnRentalLocation(Marker marker,String orderId){
        // Marker and order id are stored before sending because the tag 30 success branch reads
        // them when the reply arrives.
        this.marker=marker;
        // The marker's attached object must be a SearchEntity; its RLID is sent as the new return
        // location.
        SearchEntity searchEntity=(SearchEntity) marker.getObject();
        this.orderId=orderId;
        HttpRequestUtils.setReturnRentalLocation(mIMapPFragmentPresenter.getActivityContext(),searchEntity.getRLID(),orderId,mResponseListener);
    }

    /**
     * 获取带所有有租车网点的城市
     */
    public void getAllRentalCity(){
        // Sends an empty string as the second argument, and the reply goes to mResponseListener.
        HttpRequestUtils.getRentalLocationCity(mIMapPFragmentPresenter.getActivityContext(),"",mResponseListener);
    }

    /**
     * 清除城市标记
     */
    public void clearCityMarker(){
        mIMapPFragmentPresenter.clearRentalCity();
    }
    /**
     * 请求回调
     */
    private ACXResponseListener mResponseListener = new ACXResponseListener() {

        @Override
        public boolean onRequestStart(Object tag) {
            return false;
        }

        @Override
        public boolean onRequestSuccess(Object tag, Object result) {

            // The tag is unboxed from Integer, so a non-Integer tag throws ClassCastException and
            // a null tag throws NullPointerException.
            switch ((Integer) tag) {
                // 获取网点列表信息
                case 1:
                    RentalLocationEntity_V20 rlEntity = (RentalLocationEntity_V20) result;
                    mIMapPFragmentPresenter.showRentalLocationListView(rlEntity);
                    break;
                // 获取所有租车网点
                case 6:
                    mIMapPFragmentPresenter.showRentALLocationsMarker((List) result);
                    break;
                    //获取所有城市
                case 7:
                    // The result arrives as a JSON array string. fastjson splits it into elements
                    // and Gson maps each element to a RentalLocationCityEntity, so a three-element
                    // array gives a three-entry list.
                    List<RentalLocationCityEntity> rentalCity=new ArrayList<>();
                    JSONArray jsonArray= JSONArray.parseArray((String) result);
                    for (int i=0;i<jsonArray.size();i++){
                        rentalCity.add(new Gson().fromJson(jsonArray.getString(i),RentalLocationCityEntity.class));
                    }
                    // The new list replaces rentCity rather than merging with it, so cities
                    // missing from this reply are no longer matched by getRentALLocations.
                    rentCity=rentalCity;
                    mIMapPFragmentPresenter.showRentalCity(rentalCity);
                    break;
                //设置租车网点
                case 29:
                    mIMapPFragmentPresenter.selectedRentalLocation((RecommendRentalLocation) result);
                    break;
                    //变更还车网点
                case 30:
                    ToastUtil.show(mIMapPFragmentPresenter.getActivityContext(),"更改还车网点成功~");
                    // Uses the marker stored by shiftReturnRentalLocation; the cache key below is
                    // the stored order id.
                    mIMapPFragmentPresenter.swapReturnLocation(marker);
                    if (orderId!=null){//记录本次选择的租车网点
                        ACache.get(mIMapPFragmentPresenter.getActivityContext()).put(orderId,((SearchEntity) marker.getObject()).getRLID());
                    }
                    break;
                case 31:
                    List<SearchEntity> searchEntities=(List)result;
                    mIMapPFragmentPresenter.showAllReturnRentalLocation(searchEntities);
                    break;
            }

            return false;
        }

        @Override
        public boolean onRequestFailure(Object tag, HttpException t, String strMsg) {

            return false;
        }

        @Override
        public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
            return false;
        }

        @Override
        public boolean onRequestError(Object tag, String strErrCode, String strMsg) {

            // Every error shows its message. Tag 6 additionally passes an empty list, so the view
            // still receives a marker update.
            new DialogUtil().showToastNormal(mIMapPFragmentPresenter.getActivityContext(), strMsg);

            switch ((Integer) tag) {
                case 6:
                    mIMapPFragmentPresenter.showRentALLocationsMarker(new ArrayList<>());    // 获取数据失败时传入空列表
                    break;
            }

            return false;
        }

        @Override
        public boolean onRequestCancelled(Object tag) {

            return false;
        }
    };

    /**
     * 校验是否显示城市
     * @return true 是 false 否
     */
    public boolean isShowCity(){
        // True only when the view's city list has at least one entry; a null list would throw.
        if(mIMapPFragmentPresenter.getCityList().size()==0){
            return false;
        }else{
            return true;
        }

    }
}
