/*
 * Empty class that does not extend BasePresenter; the activity's createPresenter returns null.
 */
package com.solrelio.shop.main.tab1.seckill;

public class SecKillPresenter {

}
