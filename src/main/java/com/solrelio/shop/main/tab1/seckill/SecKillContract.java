/*
 * Empty contract interface for the flash-sale screen; it declares no view or presenter.
 */
package com.solrelio.shop.main.tab1.seckill;

public interface SecKillContract {

}
