/*
 * Declares an interface with no members, so it imposes nothing on implementers.
 */
package com.solrelio.shop.main.tab1.coupon.myCoupon;

public interface MyCouponContract {
}
