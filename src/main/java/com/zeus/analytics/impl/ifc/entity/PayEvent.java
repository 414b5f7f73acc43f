/*
 * Immutable record of one payment step, with order id, platform and price.
 */
package com.zeus.analytics.impl.ifc.entity;

/**
 * A payment step, such as "channel_call_pay" or "channel_pay_success". The price is in cents.
 */
public class PayEvent {
    private final String payEvent;
    private final String zeusOrderId;
    private final String payPlatform;
    /**
     * In cents, as the class comment says, so 600 stands for 6.00. An int keeps it exact with no
     * fractions.
     */
    private final int price;

    /**
     * The first three arguments are Strings, so their order (event, order id, platform) is not
     * checked by the compiler.
     */
    public PayEvent(String payEvent, String zeusOrderId, String payPlatform, int price) {
        this.payEvent = payEvent;
        this.zeusOrderId = zeusOrderId;
        this.payPlatform = payPlatform;
        this.price = price;
    }

    public String getPayEvent() {
        return payEvent;
    }

    public String getZeusOrderId() {
        return zeusOrderId;
    }

    public String getPayPlatform() {
        return payPlatform;
    }

    public int getPrice() {
        return price;
    }

    @Override
    public String toString() {
        // Price is printed without quotes because it is a number.
        return "PayEvent{payEvent='" + payEvent + "', zeusOrderId='" + zeusOrderId
                + "', payPlatform='" + payPlatform + "', price=" + price + "}";
    }
}
