/*
 * Contract interface that declares no members.
 */
package com.solrelio.shop.main.tab5.remind;

public interface RemindContract {

}
