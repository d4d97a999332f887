/*
 * Splash screen that records the app opening, loads holiday icons through the presenter, then
 * requests the ad list and moves on to the next screen. However the icon request ends, its
 * callback calls GetAds with this activity as the listener. onRequestSuccess parses the ads and
 * merges them with per-ad show counts saved under "curbean" in SharedPreferences. It then picks,
 * at random, one ad still under its show limit and posts a message to handler. The handler opens
 * the welcome screen on first use, an advert screen when an ad with a picture was chosen, or the
 * main screen otherwise, and finishes this activity.
 */
package com.cydania.cydania.business.splash.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.cydania.cydania.MainActivity;
import com.cydania.cydania.R;
import com.cydania.cydania.base.view.BaseActivity;
import com.cydania.cydania.business.splash.presenter.StartBootPresenter;
import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.http.HttpRequestUtils;
import com.cydania.cydania.http.callback.OnUIListener;
import com.cydania.cydania.model.entity.AdressEntity;
import com.cydania.cydania.model.entity.HolidayIcon;
import com.cydania.cydania.service.TrackManager;
import com.cydania.cydania.utils.CacheInfo;
import com.cydania.cydania.utils.ColorUtils;
import com.cydania.cydania.utils.Common;
import com.cydania.cydania.utils.Constant;
import com.cydania.cydania.utils.GetTimestamp;
import com.cydania.cydania.utils.LogTools;
import com.cydania.cydania.utils.SharedPreferencesUtils;
import com.cydania.cydania.utils.amap.MarkerUtils;
import com.cydania.cydania.utils.win_map.AMapUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartBootActivity extends BaseActivity<StartBootPresenter> implements ACXResponseListener{

	private static final String TAG = StartBootActivity.class.getSimpleName();
	@Bind(R.id.staboot)
	RelativeLayout staboot;
	/**
	 * Index into adresslist of the ad chosen for display; it stays 0 when no ad is eligible.
	 */
	int ki = 0;
	/**
	 * Set in initData from the first-use preference; when true, the handler goes to
	 * WelcomeActivity whatever ads were loaded.
	 */
	boolean bFirst;
	private AdressEntity adressEntity = null;
	/**
	 * The ad picked in onRequestSuccess; while it is null, no advert screen is opened.
	 */
	private AdressEntity adress = null;
	/**
	 * Type-0 ads from the response, later merged with the saved ones; this is the list written
	 * back under "curbean".
	 */
	private List<AdressEntity> adresslist = new ArrayList<AdressEntity>();
	/**
	 * Serialized with Gson into the homeAds extra of the advert or main screen.
	 */
	private List<AdressEntity> homeAdsList = new ArrayList<AdressEntity>();//首页浮标广告
	/**
	 * Saved ads read back from "curbean"; entries not stamped today have their count reset.
	 */
	private List<AdressEntity> curAdressList = new ArrayList<AdressEntity>();
	/**
	 * Stays empty when AMapUtils has no location, and is then sent empty to GetAds.
	 */
	private String cityNo = "";

	/**
	 * Failure, error and success-with-result paths all post message 0 here; the message content is
	 * ignored, and only bFirst and adress decide the next screen.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (!bFirst) {
				// The advert screen opens only when an ad was chosen and it has a picture; its
				// picture, turn URL and title go along as extras.
				if (null!=adress&&!TextUtils.isEmpty(adress.getPicture())) {
					Intent mainintent = new Intent(StartBootActivity.this, AdvertActivity.class);
					mainintent.putExtra("homeAds", new Gson().toJson(homeAdsList));
					mainintent.putExtra("pic", adress.getPicture());
					mainintent.putExtra("turn", adress.getTurnUrl());
					mainintent.putExtra("title", adress.getTitle());
					startActivity(mainintent);
					overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
					finish();

				} else {
					Intent intent = new Intent(StartBootActivity.this, MainActivity.class);
					intent.putExtra("homeAds", new Gson().toJson(homeAdsList));
					startActivity(intent);
					overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
					finish();
				}
			} else {
				// First use goes to WelcomeActivity without passing any ad data.
				startMyActivity(WelcomeActivity.class);
				overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content view is set, so these calls come
		// ahead of super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_start_boot;
	}

	@Override
	public StartBootPresenter bindPresenter() {
		return new StartBootPresenter(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		TrackManager.getInstance().trackByType(TrackManager.TRACK_OPENAPP);
		mContextView.setBackgroundColor(ColorUtils.getColor(this, R.color.color_whire));
		// A missing preference reads as true, so a fresh install counts as first use.
		bFirst = (Boolean) SharedPreferencesUtils.getParam(this, Constant.isFirstUse, true);
		if (AMapUtils.getMapLocation(this) != null) {
			cityNo = Common.getCityNo(this);
		}
		final String cusId = CacheInfo.getUserID(this);
		((StartBootPresenter)getPresenter()).getHolidayIcons(new OnUIListener<HolidayIcon>() {
			@Override
			public void onSuccess(HolidayIcon s, int tag) {
				MarkerUtils.loadFile(s);
				HttpRequestUtils.GetAds(StartBootActivity.this, "", "0", cusId, cityNo, StartBootActivity.this);
			}
			@Override
			public void onError(String error, int tag) {
				MarkerUtils.loadFile(null);
				HttpRequestUtils.GetAds(StartBootActivity.this, "", "0", cusId, cityNo, StartBootActivity.this);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dropping pending messages keeps the handler from starting another screen after this
		// activity is destroyed.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}
	@Override
	public boolean onRequestSuccess(Object tag, Object result) throws JSONException {
		if (result != null) {
			// The result must be a JSON array string, and each object must carry all eight keys
			// read below, or getString throws JSONException out of this method.
			String string = (String) result;
			JSONArray arrayjson = new JSONArray(string);
			List<AdressEntity> curlist = SharedPreferencesUtils.getList(StartBootActivity.this, "curbean");
			// With no saved list, the parsed ads are saved at count 0 and no ad is chosen, so
			// adress stays null and the main or welcome screen follows.
			if (curlist == null) {
				for (int i = 0; i < arrayjson.length(); i++) {
					adressEntity = new AdressEntity();
					JSONObject addressject = arrayjson.getJSONObject(i);
					String id = addressject.getString("id");
					String type = addressject.getString("type");
					String title = addressject.getString("title");
					String showTotal = addressject.getString("showTotal");
					String picture = addressject.getString("picture");
					String applyType = addressject.getString("applyType");
					String turnType = addressject.getString("turnType");
					String turnUrl = addressject.getString("turnUrl");
					adressEntity.setId(id);
					adressEntity.setType(type);
					adressEntity.setTitle(title);
					adressEntity.setPicture(picture);
					adressEntity.setShowTotal(showTotal);
					adressEntity.setApplyType(applyType);
					adressEntity.setTurnType(turnType);
					adressEntity.setTurnUrl(turnUrl);
					adressEntity.setCount(0);
					String timestr = GetTimestamp.getStrTime(String.valueOf(System.currentTimeMillis()));
					adressEntity.setTime(timestr);
					// Only entries whose applyType contains "0" are kept: type "0" goes to
					// adresslist, type "1" to homeAdsList, and other types are dropped.
					if (arrayjson.getJSONObject(i).getString("applyType").contains("0") && "0".equals(arrayjson.getJSONObject(i).getString("type"))) { //类型为0 首次广告
						adresslist.add(adressEntity);
					}else if (arrayjson.getJSONObject(i).getString("applyType").contains("0") && "1".equals(arrayjson.getJSONObject(i).getString("type"))) { //类型为1 首页浮标广告
						homeAdsList.add(adressEntity);
					}
				}
				// Only the type-0 ads are persisted; homeAdsList is passed on to the next screen
				// but never saved.
				SharedPreferencesUtils.putList(this, "curbean", adresslist);
				handler.sendEmptyMessage(0);
			} else if (arrayjson.length() > 0) {
				curAdressList = SharedPreferencesUtils.getList(StartBootActivity.this, "curbean");
				// A saved entry whose time is not today gets today's timestamp and count 0, so
				// show limits apply per day; an unparseable time leaves the entry unchanged.
				for (int i = 0; i < curAdressList.size(); i++) {
					try {
						if (!GetTimestamp.IsToday(curAdressList.get(i).getTime())) {
							String timestr = GetTimestamp.getStrTime(String.valueOf(System.currentTimeMillis()));
							curAdressList.get(i).setTime(timestr);
							curAdressList.get(i).setCount(0);
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}

				// The response is parsed exactly as in the first branch, with every fresh entry
				// starting at count 0.
				for (int i = 0; i < arrayjson.length(); i++) {
					adressEntity = new AdressEntity();
					JSONObject addressject = arrayjson.getJSONObject(i);
					String id = addressject.getString("id");
					String type = addressject.getString("type");
					String title = addressject.getString("title");
					String showTotal = addressject.getString("showTotal");
					String picture = addressject.getString("picture");
					String applyType = addressject.getString("applyType");
					String turnType = addressject.getString("turnType");
					String turnUrl = addressject.getString("turnUrl");
					adressEntity.setId(id);
					adressEntity.setType(type);
					adressEntity.setTitle(title);
					adressEntity.setPicture(picture);
					adressEntity.setShowTotal(showTotal);
					adressEntity.setApplyType(applyType);
					adressEntity.setTurnType(turnType);
					adressEntity.setTurnUrl(turnUrl);
					adressEntity.setCount(0);
					String timestr = GetTimestamp.getStrTime(String.valueOf(System.currentTimeMillis()));
					adressEntity.setTime(timestr);
					if (arrayjson.getJSONObject(i).getString("applyType").contains("0") && "0".equals(arrayjson.getJSONObject(i).getString("type"))) { //类型为0 首次广告
						adresslist.add(adressEntity);
					}else if (arrayjson.getJSONObject(i).getString("applyType").contains("0") && "1".equals(arrayjson.getJSONObject(i).getString("type"))) { //类型为1 首页浮标广告
						homeAdsList.add(adressEntity);
					}
				}

				// Carries saved show counts over to fresh entries with the same id; for example, a
				// saved count of 2 for id "7" sets the new id-"7" entry to 2.
				for (int i = 0; i < curAdressList.size(); i++) {
					AdressEntity adres = curAdressList.get(i);
					for (int j = 0; j < adresslist.size(); j++) {
						AdressEntity madres = adresslist.get(j);
						if (adres.getId().equals(madres.getId())) {
							adresslist.get(j).setCount(adres.getCount());
						}
					}
				}

				// The loop walks backwards so that removals don't shift entries not yet visited;
				// saved entries that adresslist does not contain, judged by AdressEntity.equals,
				// are dropped.
				for (int i = curAdressList.size() - 1; i >= 0; i--) {
					if (!adresslist.contains(curAdressList.get(i))) {
						curAdressList.remove(i);
					}
				}

				// The remaining saved entries are appended, and the HashSet pass removes
				// duplicates by equals and hashCode; the set's iteration order, not the response
				// order, becomes the list order.
				adresslist.addAll(curAdressList);

				Set<AdressEntity> setData = new HashSet<AdressEntity>();
				setData.addAll(adresslist);
				adresslist.clear();
				for (AdressEntity adr : setData) {
					adresslist.add(adr);
				}

			
				// Collects the indexes of ads whose count is below showTotal. showTotal must parse
				// as an integer or Integer.valueOf throws NumberFormatException. For example,
				// counts 1 and 3 with totals 3 and 3 leave only index 0.
				List<String> ls = new ArrayList<String>();
				for (int i = 0; i < adresslist.size(); i++) {

					LogTools.logd(TAG, "adresslist.get(i):" + adresslist.get(i).toString());
					LogTools.logd(TAG, "adresslist.get(i).getShowTotal():" + adresslist.get(i).getShowTotal());
					if (adresslist.get(i).getCount() < Integer.valueOf(adresslist.get(i).getShowTotal())) {
						ki = i;
						ls.add(String.valueOf(ki));
					}
				}

				// One eligible index is picked uniformly at random; with none eligible, ki keeps
				// its earlier value and the check below decides.
				if (ls.size() > 0) {
					Random random = new Random();
					int s = random.nextInt(ls.size());
					ki = Integer.valueOf(ls.get(s));
				}

				// The chosen ad's count is checked again and incremented before saving, and adress
				// is set only here, which leads the handler to the advert screen. For example,
				// count 2 of showTotal 3 becomes 3, and that ad is not eligible again until its
				// saved date is no longer today.
				if (adresslist.size() > 0 && adresslist.get(ki).getCount() < Integer.valueOf(adresslist.get(ki).getShowTotal())) {
					adresslist.get(ki).setCount(adresslist.get(ki).getCount() + 1);
					SharedPreferencesUtils.putList(StartBootActivity.this, "curbean", adresslist);
					adress = adresslist.get(ki);
				
					handler.sendEmptyMessage(0);
				} else {
					// No eligible ad: the merged list is saved and navigation continues without an
					// advert.
					SharedPreferencesUtils.putList(StartBootActivity.this, "curbean", adresslist);
					handler.sendEmptyMessage(0);
				}
			} else {
				// An empty ad array with a saved list stores adresslist, still empty at this
				// point, in place of the saved counts.
				SharedPreferencesUtils.putList(StartBootActivity.this, "curbean", adresslist);
				handler.sendEmptyMessage(0);
			}
		}
		return false;
	}
	@Override
	public boolean onRequestFailure(Object tag, HttpException e, String s) {
		// A failed ad request still posts the navigation message, so the splash moves on without
		// ads.
		handler.sendEmptyMessage(0);
		return false;
	}
	@Override
	public boolean onRequestError(Object tag, String errcode, String errmsg) {
		handler.sendEmptyMessage(0);
		return false;
	}
	@Override
	public boolean onRequestCancelled(Object tag) {
		return false;
	}
	@Override
	public boolean onRequestLoading(Object tag, long total, long current, boolean isUploading) {
		return false;
	}
	@Override
	public boolean onRequestStart(Object tag) {
		return false;
	}
	@Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so Umeng pairs the start
        // and end of the page visit.
        MobclickAgent.onPageStart("启动界面");
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("启动界面");
        MobclickAgent.onPause(this);
    }
}
