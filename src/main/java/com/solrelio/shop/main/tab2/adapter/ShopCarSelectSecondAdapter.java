/*
 * Declares an empty class with no fields or methods.
 */
package com.solrelio.shop.main.tab2.adapter;

public class ShopCarSelectSecondAdapter {
}
