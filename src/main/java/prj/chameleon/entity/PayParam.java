/*
 * Holds the payment a game requests: amount, display text, order id and notify URL, exposed both
 * as public fields and getters.
 */
package prj.chameleon.entity;

/**
 * 支付参数，由游戏填写
 */
public class PayParam {
    public int realPayMoney;
    public String payInfo;
    public String orderId;
    public String notifyUrl;

    public int getRealPayMoney() { return realPayMoney; }
    public String getPayInfo() { return payInfo; }
    public String getOrderId() { return orderId; }
    public String getNotifyUrl() { return notifyUrl; }
}
