/*
 * Declares a class with no fields or methods, holding no state.
 */
package com.solrelio.shop.main.tab1.coupon;

public class CouponModel {
}
