/*
 * Empty class for the flash-sale screen, with no fields or methods.
 */
package com.solrelio.shop.main.tab1.seckill;

public class SecKillModel {

}
