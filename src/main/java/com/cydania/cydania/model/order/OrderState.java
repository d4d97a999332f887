package com.cydania.cydania.model.order;

/**
 * 订单状态(服务器 OrderState 的取值)。CAR_NONE 为无订单：服务器无订单时状态为空串。
 */
public class OrderState {
    //预约中
    public static final String CAR_SUBSCRIBE = "00";
    //使用中
    public static final String CAR_USING = "10";
    //还车未支付
    public static final String CAR_NON_PAYMENT = "15";
    //已结束
    public static final String CAR_FINISH = "20";
    //已取消
    public static final String CAR_CANCEL = "99";
    //无订单
    public static final String CAR_NONE = "";
}
