/*
 * Declares the operations on car-rental orders (running and long-rent orders, starting use,
 * cancelling, returning, creating, payment, checking cancel count) and a way for pages to register
 * an OrderCallBack that is told when an operation finishes. getInstance lazily builds one shared
 * OrderController and returns it on every later call, so all callers share the same callback list
 * and running-order state behind this type.
 */
package com.cydania.cydania.model.order;

import android.app.Activity;
import android.content.Context;

import com.cydania.cydania.http.ACXResponseListener;
import com.cydania.cydania.model.entity.EVCInfoEntity;
import com.cydania.cydania.model.entity.LongRentOrderEntity;
import com.cydania.cydania.model.entity.OrderEntity;
import com.cydania.cydania.utils.CustomProgressDialog;

public abstract class OrderAbs {
	/**
	 * The single shared implementation; it is assigned once by getInstance, and nothing here ever
	 * clears it.
	 */
	private static OrderAbs instance;

	public OrderAbs() {
	}

	// 更新当前运行中 订单
	abstract public void updateRunningOrder(Context context, String orderNo);

	// 更新当前运行中 长租订单
	abstract public void updateLongRentRunningOrder(Context context);

	// 使用车辆
	abstract public void startUseCar(Context context);

	// 使用长租用车
	abstract public void startUseLongRentCar(Context context);

	// 取消
	abstract public void cancelOrder(Context context, String cusID, String premisesID, String orderNo, OrderController.CancelEVCCallBack callBack);

	// 取消长租订单
	abstract public void cancelLongRentOrder(Context context, String cusID, String premisesID, String orderNo, OrderController.CancelEVCCallBack callBack);

	// 还车
	abstract public void returnCar(Context context, String cusID, String premisesID, String orderNo,
			ACXResponseListener listener);

	// 生成订单
	abstract public void create(Context context, String cusID, String premisesID, String PileNo, String pileID,
			EVCInfoEntity evcInfo);

	// 支付成功
	abstract public void paySuccess(Context context);

	// 加入调用接口 绑定页面
	abstract public void addCallBack(OrderCallBack callBack);

	// 移除回调接口
	abstract public void removeCallBack(OrderCallBack callBack);

	// 回调接口
	public interface OrderCallBack {
		// 获取当前运行中 订单
		int ACTION_GETRUNNING = 1;
		// 生成订单
		int ACTION_CREATE = 2;
		// 使用车辆
		int ACTION_USECAR = 3;
		// 取消订单
		int ACTION_CANCEL = 4;
		// 还车
		int ACTION_RETURN = 6;
		// 支付成功
		int ACTION_PAY = 7;
		/**
		 * ACTION carries one of the ACTION_ codes above, so one listener can tell which operation
		 * produced the result; runningOrderEntity and msg come with it.
		 */
		void onCallBack(int ACTION, boolean ifSuccess, OrderEntity runningOrderEntity, String msg);
	}

	// 获取运行中订单
	abstract public  void getRunningOrder(OrderController.GetRunningOrderCacheListener runningOrderCacheListener);

	/**
	 * Only the context passed on the first call reaches the OrderController constructor; every
	 * later call returns that same object and ignores its own context argument.
	 */
	public static OrderAbs getInstance(Context context) {
		if (instance == null) {
			instance = new OrderController(context);
		}
		return instance;
	}

	abstract public void setProgress(CustomProgressDialog progress);

	/**
	 * 检测当前用户取消订单次数
	 */
	abstract public void checkCancelCount(Context context);

	/**
	 * 获取运行中订单
	 */
	abstract public OrderEntity getRunningOrder();

	/**
	 * 获取运行中长租订单
	 */
	abstract public LongRentOrderEntity getRunningLongRentOrder();

	abstract public void holdActivity(Activity activity);
	abstract public void releaseActivity(Activity activity);

}
