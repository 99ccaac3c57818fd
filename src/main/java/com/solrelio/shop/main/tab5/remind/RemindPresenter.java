/*
 * Class with no fields or methods.
 */
package com.solrelio.shop.main.tab5.remind;

public class RemindPresenter {
}
