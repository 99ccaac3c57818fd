/*
 * Declares a class with no members, extending only Object.
 */
package com.solrelio.shop.main.tab1.coupon.myCoupon;

public class MyCouponPresenter {
}
