/*
 * Plain data holder for one bargain record: ids, a status with its display text and colours,
 * product name, image and attribute, timestamps, a ratio and several prices, each paired with an
 * _rmb variant. Every accessor reads or writes its field directly, so nothing is converted,
 * validated or kept consistent between related fields. All fields except ratio are Strings and
 * read null until set.
 */
package com.solrelio.shop.entity;

public class MyBargainEntity {

    /**
     * Ids are Strings, so they compare as text; for example "10" sorts before "9" in a plain
     * string comparison.
     */
    private String id;
    private String user_id;
    private String goods_id;
    private String bargain_id;
    /**
     * status and status_str are separate fields, and setting one leaves the other unchanged.
     */
    private String status;
    private String original_img;
    private String goods_name;
    /**
     * Each price has an _rmb twin stored independently. No exchange rate or conversion is applied
     * here, so each value is whatever was set.
     */
    private String goods_price;
    private String goods_price_rmb;
    /**
     * Timestamps are kept as raw text with no parsing, so their format is whatever the source
     * supplied.
     */
    private String create_time;
    private String update_time;
    private String bargain_price;
    private String bargain_price_rmb;
    /**
     * attributes_id and attributes_value are independent, so the value text is not looked up from
     * the id.
     */
    private String attributes_id;
    /**
     * is_delete is a String flag, not a boolean, so callers test its text.
     */
    private String is_delete;
    /**
     * The baseline, buy, now and order prices are independent fields; for example, setting
     * now_price does not change order_price or bargain_price.
     */
    private String baseline_price;
    private String baseline_price_rmb;
    private String buy_price;
    private String buy_price_rmb;
    private String now_price;
    private String now_price_rmb;
    private String order_price;
    private String order_price_rmb;
    private String order_url;
    private String status_str;
    /**
     * status_color and status_back_color are plain text; any parsing into a colour value happens
     * outside this class.
     */
    private String status_color;
    private String status_back_color;
    /**
     * Stored beside status_str with no link between the two.
     */
    private String status_centent;
    private String attributes_value;
    /**
     * The only numeric field. It reads 0 when never set, and no range is enforced, so negative or
     * very large values are stored as given.
     */
    private int ratio;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getBargain_id() {
        return bargain_id;
    }

    public void setBargain_id(String bargain_id) {
        this.bargain_id = bargain_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAttributes_value() {
        return attributes_value;
    }

    public void setAttributes_value(String attributes_value) {
        this.attributes_value = attributes_value;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getBargain_price() {
        return bargain_price;
    }

    public void setBargain_price(String bargain_price) {
        this.bargain_price = bargain_price;
    }

    public String getAttributes_id() {
        return attributes_id;
    }

    public void setAttributes_id(String attributes_id) {
        this.attributes_id = attributes_id;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getBaseline_price() {
        return baseline_price;
    }

    public void setBaseline_price(String baseline_price) {
        this.baseline_price = baseline_price;
    }

    public String getBuy_price() {
        return buy_price;
    }

    public void setBuy_price(String buy_price) {
        this.buy_price = buy_price;
    }

    public String getGoods_price_rmb() {
        return goods_price_rmb;
    }

    public void setGoods_price_rmb(String goods_price_rmb) {
        this.goods_price_rmb = goods_price_rmb;
    }

    public String getBargain_price_rmb() {
        return bargain_price_rmb;
    }

    public void setBargain_price_rmb(String bargain_price_rmb) {
        this.bargain_price_rmb = bargain_price_rmb;
    }

    public String getBaseline_price_rmb() {
        return baseline_price_rmb;
    }

    public void setBaseline_price_rmb(String baseline_price_rmb) {
        this.baseline_price_rmb = baseline_price_rmb;
    }

    public String getBuy_price_rmb() {
        return buy_price_rmb;
    }

    public void setBuy_price_rmb(String buy_price_rmb) {
        this.buy_price_rmb = buy_price_rmb;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getNow_price_rmb() {
        return now_price_rmb;
    }

    public void setNow_price_rmb(String now_price_rmb) {
        this.now_price_rmb = now_price_rmb;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getOrder_price_rmb() {
        return order_price_rmb;
    }

    public void setOrder_price_rmb(String order_price_rmb) {
        this.order_price_rmb = order_price_rmb;
    }

    public String getOrder_url() {
        return order_url;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getStatus_color() {
        return status_color;
    }

    public void setStatus_color(String status_color) {
        this.status_color = status_color;
    }

    public String getStatus_back_color() {
        return status_back_color;
    }

    public void setStatus_back_color(String status_back_color) {
        this.status_back_color = status_back_color;
    }

    public String getStatus_centent() {
        return status_centent;
    }

    public void setStatus_centent(String status_centent) {
        this.status_centent = status_centent;
    }

    /**
     * Returns the stored int unchanged; no percentage or division is computed here.
     */
    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

}
