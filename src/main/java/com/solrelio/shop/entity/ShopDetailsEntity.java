/*
 * Carries everything the details page reads for one goods in private fields with getters; the only
 * setters are the select flags of SubAttributeBean and GoodsImgArrAttrIosBean, so apart from those
 * the object is written once and then only read. Top-level fields give ids, names, several price
 * pairs, counts and texts; nested types give lists of pictures, attributes, SKU rows, evaluations,
 * questions, recommendations, brand goods and labels. Matching a chosen combination of select
 * flags to an AttributeItemBean row is not done here and falls to the reader. Fields never written
 * stay null for objects and 0 for numbers.
 */
package com.solrelio.shop.entity;

import java.util.List;

/**
 * One goods as shown on its details page: prices, brand, shipping and tax texts, gallery,
 * evaluations, questions, attributes and SKUs, promotion, bargain and group data. Numbers the code
 * parses are kept as text.
 */
public class ShopDetailsEntity {

    /**
     * Each goods_data_list entry holds just an id and a picture.
     */
    private List<GoodsDataListBean> goods_data_list;
    /**
     * Each entry ties an attribute name to a picture and carries its own select flag, one of the
     * few values the client can change in this object.
     */
    private List<GoodsImgArrAttrIosBean> goods_img_arr_attr_ios;
    /**
     * activity_info is null when never written; its activity_time is a long that then reads 0.
     */
    private ActivityInfoBean activity_info;
    private List<GoodsAttributeListBean> goods_attribute_list;
    /**
     * shop_price and shop_price_rmb are one of several price pairs here, with market, baseline,
     * buy, present and vip; each member of a pair is stored separately and never converted.
     */
    private String shop_price;
    private String shop_price_rmb;
    /**
     * attribute_list is two-level: each entry has a name, an id and a list of sub-attributes with
     * their own ids, names and select flags.
     */
    private List<AttributeListBean> attribute_list;
    private String brand_img;
    /**
     * evaluate_lists_count is a single object with two text counts, unlike evaluate_lists, which
     * is a list of labelled counts.
     */
    private EvaluateListsCountBean evaluate_lists_count;
    /**
     * is_activity, is_attribute, is_collect and is_my are text flags, not booleans, so a check
     * must compare the exact strings used.
     */
    private String is_activity;
    private String market_price;
    private String market_price_rmb;
    private ActivityImgBean activity_img;
    /**
     * anxin_arr entries hold an image and a title, both read as given.
     */
    private List<AnxinArrBean> anxin_arr;
    /**
     * attribute_item lists rows that each hold an attribute set, a value, stock, a picture, a
     * price pair and a vip price pair; this class has no lookup from a chosen combination to a
     * row.
     */
    private List<AttributeItemBean> attribute_item;
    private String baseline_price;
    private String baseline_price_rmb;
    /**
     * brand_goods_count is text and nothing ties it to the size of brand_goods_list.
     */
    private String brand_goods_count;
    private List<BrandGoodsListBean> brand_goods_list;
    private String brand_id;
    private String brand_name;
    private String delivery_time;
    /**
     * evaluate_list holds single evaluations while evaluate_lists holds label and count pairs; the
     * names differ by one letter but their element types differ, so mixing them up fails to
     * compile.
     */
    private List<EvaluateListBean> evaluate_list;
    private List<EvaluateListsBean> evaluate_lists;
    /**
     * free_shipping, delivery_time, taxation and freight are text kept as received; no amount is
     * computed from them here.
     */
    private String free_shipping;
    private String goods_contents;
    private List<GoodsExplainContListBean> goods_explain_cont_list;
    private String goods_id;
    /**
     * goods_img_arr is a plain list of picture strings, separate from list_pic and from the
     * attribute-linked pictures in goods_img_arr_attr_ios.
     */
    private List<String> goods_img_arr;
    private String goods_name;
    /**
     * inventory is text here and again per row in AttributeItemBean; the top value is not derived
     * from the rows.
     */
    private String inventory;
    private String is_attribute;
    private String is_collect;
    /**
     * key_word here is singular, while the recommendation entries use ket_words; they are
     * different fields.
     */
    private String key_word;
    /**
     * label_arr entries are an image and a title, a different shape from the color and title
     * LabelBean types.
     */
    private List<LabelArrBean> label_arr;
    private String list_pic;
    /**
     * qusition_count is text and nothing checks it against the size of qusition_list.
     */
    private String qusition_count;
    private List<QusitionListBean> qusition_list;
    /**
     * ratio is an int that reads 0 when never written, so a reader dividing by it must handle
     * zero.
     */
    private int ratio;
    private List<RecommendListBean> recommend_list;
    /**
     * role_id is text; no role values are defined here.
     */
    private String role_id;
    /**
     * sales_num, goods_order_count and ranking are text, not numbers; compared as Strings, "10"
     * sorts before "9", so parse before ordering.
     */
    private String sales_num;
    /**
     * The share fields repeat ShareEntity's four names, but this class neither holds nor returns a
     * ShareEntity.
     */
    private String share_content;
    private String share_img;
    private String share_title;
    private String share_url;
    private String subtitle;
    private String taxation;
    /**
     * video_url and video_img are separate fields; either may be null without the other.
     */
    private String video_url;
    /**
     * This activity_list holds ShopDetailsEntity.ActivityListBean, which has only a title and is a
     * different type from the class of the same name in ShopDetailsActivityEntity.
     */
    private List<ActivityListBean> activity_list;
    private String activity_type;
    private String alone_price;
    /**
     * bargain_status, bargain_user_id and is_my are text, and no check here relates them.
     */
    private String bargain_status;
    private String bargain_user_id;
    private String buy_price;
    private String buy_price_rmb;
    private String category_name;
    private String freight;
    private String goods_order_count;
    /**
     * group_counts and group_number are both text counts; neither is checked against the other.
     */
    private String group_counts;
    private String group_number;
    private String guize;
    /**
     * income_url and set_meal_url are links kept as text; nothing here checks them.
     */
    private String income_url;
    private String is_my;
    private String present_price;
    private String present_price_rmb;
    private String ranking;
    private String set_meal_url;
    /**
     * time_remain is a long that reads 0 when never written, and unlike OrderEntity it has no
     * setter, so a countdown cannot be stored back into this object.
     */
    private long time_remain;
    private String video_img;
    private String vip_price;
    private String vip_price_rmb;

    public List<GoodsDataListBean> getGoods_data_list() {
        return goods_data_list;
    }

    public List<GoodsImgArrAttrIosBean> getGoods_img_arr_attr_ios() {
        return goods_img_arr_attr_ios;
    }

    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public List<GoodsAttributeListBean> getGoods_attribute_list() {
        return goods_attribute_list;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getShop_price_rmb() {
        return shop_price_rmb;
    }

    public List<AttributeListBean> getAttribute_list() {
        return attribute_list;
    }

    public String getBrand_img() {
        return brand_img;
    }

    public EvaluateListsCountBean getEvaluate_lists_count() {
        return evaluate_lists_count;
    }

    public String getIs_activity() {
        return is_activity;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMarket_price_rmb() {
        return market_price_rmb;
    }

    public ActivityImgBean getActivity_img() {
        return activity_img;
    }

    public List<AnxinArrBean> getAnxin_arr() {
        return anxin_arr;
    }

    public List<AttributeItemBean> getAttribute_item() {
        return attribute_item;
    }

    public String getBaseline_price() {
        return baseline_price;
    }

    public String getBaseline_price_rmb() {
        return baseline_price_rmb;
    }

    public String getBrand_goods_count() {
        return brand_goods_count;
    }

    public List<BrandGoodsListBean> getBrand_goods_list() {
        return brand_goods_list;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public List<EvaluateListBean> getEvaluate_list() {
        return evaluate_list;
    }

    public List<EvaluateListsBean> getEvaluate_lists() {
        return evaluate_lists;
    }

    public String getFree_shipping() {
        return free_shipping;
    }

    public String getGoods_contents() {
        return goods_contents;
    }

    public List<GoodsExplainContListBean> getGoods_explain_cont_list() {
        return goods_explain_cont_list;
    }

    public String getGoods_id() {
        return goods_id;
    }

    /**
     * Returns the stored list of picture strings; entries are not checked to be non-empty.
     */
    public List<String> getGoods_img_arr() {
        return goods_img_arr;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getInventory() {
        return inventory;
    }

    public String getIs_attribute() {
        return is_attribute;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public String getKey_word() {
        return key_word;
    }

    public List<LabelArrBean> getLabel_arr() {
        return label_arr;
    }

    public String getList_pic() {
        return list_pic;
    }

    public String getQusition_count() {
        return qusition_count;
    }

    public List<QusitionListBean> getQusition_list() {
        return qusition_list;
    }

    public int getRatio() {
        return ratio;
    }

    public List<RecommendListBean> getRecommend_list() {
        return recommend_list;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getSales_num() {
        return sales_num;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTaxation() {
        return taxation;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getAlone_price() {
        return alone_price;
    }

    public String getBargain_status() {
        return bargain_status;
    }

    public String getBargain_user_id() {
        return bargain_user_id;
    }

    public String getBuy_price() {
        return buy_price;
    }

    public String getBuy_price_rmb() {
        return buy_price_rmb;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getFreight() {
        return freight;
    }

    public String getGoods_order_count() {
        return goods_order_count;
    }

    public String getGroup_counts() {
        return group_counts;
    }

    public String getGroup_number() {
        return group_number;
    }

    public String getGuize() {
        return guize;
    }

    public String getIncome_url() {
        return income_url;
    }

    public String getIs_my() {
        return is_my;
    }

    public String getPresent_price() {
        return present_price;
    }

    public String getPresent_price_rmb() {
        return present_price_rmb;
    }

    public String getRanking() {
        return ranking;
    }

    public String getSet_meal_url() {
        return set_meal_url;
    }

    public long getTime_remain() {
        return time_remain;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVip_price() {
        return vip_price;
    }

    public String getVip_price_rmb() {
        return vip_price_rmb;
    }

    /**
     * One entry of activity_list.
     */
    public static class ActivityListBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * One entry of anxin_arr.
     */
    public static class AnxinArrBean {

        private String img;
        private String title;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One entry of attribute_item.
     */
    public static class AttributeItemBean {

        /**
         * attributes and attributes_value are both text; how a row's attributes relate to the
         * sub_attribute ids of attribute_list is not defined in this class.
         */
        private String attributes;
        private String attributes_value;
        private String id;
        private String inventory;
        /**
         * is_have is text, so availability is read by comparing strings; inventory beside it is
         * also text.
         */
        private String is_have;
        private String pic_url;
        private String price;
        private String price_rmb;
        private String vip_price;
        private String vip_price_rmb;

        public String getAttributes() {
            return attributes;
        }

        public String getAttributes_value() {
            return attributes_value;
        }

        public String getId() {
            return id;
        }

        public String getInventory() {
            return inventory;
        }

        public String getIs_have() {
            return is_have;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getPrice() {
            return price;
        }

        public String getPrice_rmb() {
            return price_rmb;
        }

        public String getVip_price() {
            return vip_price;
        }

        public String getVip_price_rmb() {
            return vip_price_rmb;
        }
    }

    /**
     * One entry of attribute_list.
     */
    public static class AttributeListBean {

        /**
         * sub_attribute is returned as stored, so setting select on an entry changes that same
         * entry for every holder of this object.
         */
        private List<SubAttributeBean> sub_attribute;
        private String attribute_name;
        private String id;

        public List<SubAttributeBean> getSub_attribute() {
            return sub_attribute;
        }

        public String getAttribute_name() {
            return attribute_name;
        }

        public String getId() {
            return id;
        }

        /**
         * One entry of sub_attribute.
         */
        public static class SubAttributeBean {

            /**
             * select starts false and changes only through setSelect, which touches this entry
             * alone; a caller that wants one choice per group must clear the other entries itself.
             */
            private boolean select;
            private String sub_attribute_name;
            private String sub_attribute_id;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getSub_attribute_name() {
                return sub_attribute_name;
            }

            public String getSub_attribute_id() {
                return sub_attribute_id;
            }
        }
    }

    /**
     * One entry of brand_goods_list.
     */
    public static class BrandGoodsListBean {

        private String id;
        private String brand_img;
        private String brand_name;
        private String goods_name;
        private String list_pic;
        private String shop_price;
        private String shop_price_rmb;

        public String getId() {
            return id;
        }

        public String getBrand_img() {
            return brand_img;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getList_pic() {
            return list_pic;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getShop_price_rmb() {
            return shop_price_rmb;
        }

        /**
         * One entry of the LabelBean list.
         */
        public static class LabelBean {

            private String color;
            private String title;

            public String getColor() {
                return color;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * One entry of the DetailsPicArrBean list.
     */
    public static class DetailsPicArrBean {

        private int height;
        private String pic_url;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getPic_url() {
            return pic_url;
        }

        public int getWidth() {
            return width;
        }
    }

    /**
     * One entry of evaluate_list.
     */
    public static class EvaluateListBean {

        private String attributes_value;
        private String contents;
        private String nickname;
        /**
         * pic_arr is one String, not a list, and pic_arr_count is a separate String; nothing here
         * splits the one or checks it against the other.
         */
        private String pic_arr;
        private String pic_arr_count;
        private String portrait;
        /**
         * star is text, so a numeric rating needs parsing and handling of null or non-numeric
         * values.
         */
        private String star;

        public String getAttributes_value() {
            return attributes_value;
        }

        public String getContents() {
            return contents;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPic_arr() {
            return pic_arr;
        }

        public String getPic_arr_count() {
            return pic_arr_count;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getStar() {
            return star;
        }
    }

    /**
     * One entry of evaluate_lists.
     */
    public static class EvaluateListsBean {

        /**
         * count is text per label, so summing labels needs each one parsed.
         */
        private String count;
        private String label_name;

        public String getCount() {
            return count;
        }

        public String getLabel_name() {
            return label_name;
        }
    }

    /**
     * One entry of goods_attribute_list.
     */
    public static class GoodsAttributeListBean {

        private String contents;
        private String title;

        public String getContents() {
            return contents;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One entry of goods_explain_cont_list.
     */
    public static class GoodsExplainContListBean {

        /**
         * name and url are text; url is neither parsed nor checked here.
         */
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One entry of goods_img_arr_attr_ios.
     */
    public static class GoodsImgArrAttrIosBean {

        private String attribute_name;
        private String pic_url;
        /**
         * select starts false and only setSelect changes it; as with SubAttributeBean, clearing
         * the other entries is left to the caller.
         */
        private boolean select;

        public String getAttribute_name() {
            return attribute_name;
        }

        public String getPic_url() {
            return pic_url;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * One entry of label_arr.
     */
    public static class LabelArrBean {

        private String img;
        private String title;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One entry of qusition_list.
     */
    public static class QusitionListBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * One entry of recommend_list.
     */
    public static class RecommendListBean {

        private String market_price;
        private String market_price_rmb;
        private String comment_count;
        private String good_comment_count;
        private String id;
        private String ket_words;
        private String brand_img;
        private String brand_name;
        private String goods_name;
        /**
         * This class has the same fields as ScanResultEntity.RecommendListBean but is a separate
         * type, so values cannot pass between them without copying field by field.
         */
        private String is_newest;
        /**
         * label uses this class's own LabelBean, distinct from the other LabelBean types shown
         * here.
         */
        private List<LabelBean> label;
        private String list_pic;
        private String shop_price;
        private String shop_price_rmb;
        private String vip_price;
        private String vip_price_rmb;

        public String getMarket_price() {
            return market_price;
        }

        public String getMarket_price_rmb() {
            return market_price_rmb;
        }

        public String getComment_count() {
            return comment_count;
        }

        public String getGood_comment_count() {
            return good_comment_count;
        }

        public String getId() {
            return id;
        }

        public String getKet_words() {
            return ket_words;
        }

        public String getBrand_img() {
            return brand_img;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getIs_newest() {
            return is_newest;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public String getList_pic() {
            return list_pic;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getShop_price_rmb() {
            return shop_price_rmb;
        }

        public String getVip_price() {
            return vip_price;
        }

        public String getVip_price_rmb() {
            return vip_price_rmb;
        }

        /**
         * One entry of label.
         */
        public static class LabelBean {

            private String color;
            private String title;

            public String getColor() {
                return color;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * One entry of goods_data_list.
     */
    public static class GoodsDataListBean {

        private String id;
        private String list_pic;

        public String getId() {
            return id;
        }

        public String getList_pic() {
            return list_pic;
        }
    }

    /**
     * The activity_info object.
     */
    public static class ActivityInfoBean {

        private String activity_id;
        /**
         * activity_price and activity_price_rmb form one more price pair, kept inside
         * activity_info, so reading it needs activity_info to be non-null first.
         */
        private String activity_price;
        private String activity_price_rmb;
        /**
         * activity_time is a long, so a value never written reads 0; its unit is not fixed by this
         * class.
         */
        private long activity_time;

        public String getActivity_id() {
            return activity_id;
        }

        public String getActivity_price() {
            return activity_price;
        }

        public String getActivity_price_rmb() {
            return activity_price_rmb;
        }

        public long getActivity_time() {
            return activity_time;
        }
    }

    /**
     * The evaluate_lists_count object.
     */
    public static class EvaluateListsCountBean {

        /**
         * Both counts are text; a good-comment share needs both parsed and a zero or missing
         * comment_count handled before dividing.
         */
        private String comment_count;
        private String good_comment_count;

        public String getComment_count() {
            return comment_count;
        }

        public String getGood_comment_count() {
            return good_comment_count;
        }
    }

    /**
     * The activity_img object.
     */
    public static class ActivityImgBean {

        /**
         * img and link_url are text; activity_img itself may be null, so check it before calling
         * these getters.
         */
        private String img;
        private String link_url;

        public String getImg() {
            return img;
        }

        public String getLink_url() {
            return link_url;
        }
    }
}
