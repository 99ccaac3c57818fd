package com.solrelio.shop.entity;

/**
 * One recharge choice with its money and bonus. The select flag is local.
 */
public class RechargeEntity {

    private String money;
    private boolean select;
    private String id;
    private String give_money;

    public String getMoney() {
        return money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getGive_money() {
        return give_money;
    }
}
