/*
 * Builds one shared Retrofit ApiService for the shop client and turns each server action into a
 * signed relative request path. getApiService creates the service lazily under double-checked
 * locking; the private constructor itself assigns the shared static field, so creating an Api
 * object is how the service gets stored. getUrl(WsMethod, params) maps each enum constant to a
 * fixed controller and action pair and passes them on to getUrl(controller, method, params). That
 * method builds a sign from the parameters plus Token and formats the path, so the params shape
 * only the sign and never appear in the path.
 */
package com.solrelio.shop.api;

import com.solrelio.shop.base.BaseApi;
import com.solrelio.shop.utils.StringUtils;

import java.util.List;

import org.apache.http.NameValuePair;

import retrofit2.Retrofit;

public class Api {

    /**
     * Base address handed to BaseApi.getRetrofit in the constructor. It is public and not final,
     * but it is read only when the service is first built, so reassigning it after the first
     * getApiService call does not change the cached service.
     */
    public static String HOST = "https://app.mall.example//app/";
    public static String HOST_H5 = "https://app.mall.example";

    /** token */
    public final static String Token = "YOUR_API_TOKEN";

    /**
     * ApiService
     */
    private static volatile ApiService apiService;

    /**
     * 构造方法实例化
     */
    public static ApiService getApiService(){
        // This first check runs without the lock, so calls after creation return at once. It
        // relies on apiService being volatile: a thread that reads a non-null value also sees the
        // fully built proxy.
        if(apiService == null){
            // Locking on the class object lets only one thread at a time pass this point while the
            // field is still null.
            synchronized (Api.class){
                // Second check, made inside the lock: a thread that waited here while another
                // thread built the service now finds it set and skips creation, so two racing
                // callers do not both build it.
                if(apiService == null){
                    // The new Api object is not kept; the only effect used here is the
                    // constructor's assignment to the static apiService field.
                    new Api();
                }
            }
        }
        // If the constructor threw, the exception passes through to the caller and the field stays
        // null, so the next call tries the whole creation again.
        return apiService;
    }

    /**
     * 构造方法
     */
    private Api(){
        // A fresh Retrofit instance is built for HOST on each construction and is not kept once
        // the constructor returns; only the service proxy made from it survives.
        Retrofit retrofit = new BaseApi().getRetrofit(HOST);
        // Retrofit.create returns a dynamic proxy that implements the ApiService interface.
        // Assigning it here, while getApiService holds the class lock, is what makes it visible to
        // every later caller through the volatile field.
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * 根据接口枚举获取请求地址，未匹配时返回空串
     */
    public static String getUrl(WsMethod method, List<NameValuePair> params){
        // A null method throws NullPointerException at the switch, as Java does for any switch on
        // a null enum reference. Each branch below differs only in its two literal strings.
        String url = "";
        // Each case ties one constant to one controller and one action. Constant names mostly read
        // as controller_action, but that pairing is written out, not parsed:
        // user_address_get_address_info goes to controller user_address, which splitting the name
        // at its first underscore would get wrong.
        switch (method){
            // Example: version_getandroid gives controller version and action getandroid, so the
            // result is version/getandroid.html?sign= followed by the computed hash.
            case version_getandroid:
                url = getUrl("version","getandroid",params);
                break;
            // files_upload gives files/upload.html; like every case, it signs the params it is
            // given rather than putting them in the path.
            case files_upload:
                url = getUrl("files","upload",params);
                break;
            // send_sms has no controller prefix in its name, yet it goes to controller sms with
            // action send_sms, alongside the two sms_ constants below.
            case send_sms:
                url = getUrl("sms","send_sms",params);
                break;
            case sms_get_area_code:
                url = getUrl("sms","get_area_code",params);
                break;
            case sms_get_preg_email:
                url = getUrl("sms","get_preg_email",params);
                break;
            // In the user block the action mostly equals the rest of the constant name, e.g.
            // user_do_login gives user/do_login.html.
            case user_do_register:
                url = getUrl("user","do_register",params);
                break;
            case user_do_login:
                url = getUrl("user","do_login",params);
                break;
            case user_do_forget:
                url = getUrl("user","do_forget",params);
                break;
            case user_get_user_goods_list:
                url = getUrl("user","get_user_goods_list",params);
                break;
            case user_get_data:
                url = getUrl("user","get_data",params);
                break;
            case user_set_phone_password:
                url = getUrl("user","set_phone_password",params);
                break;
            case user_update_password_data:
                url = getUrl("user","update_password_data",params);
                break;
            case user_update_data:
                url = getUrl("user","update_data",params);
                break;
            case user_set_phone:
                url = getUrl("user","set_phone",params);
                break;
            case user_set_email:
                url = getUrl("user","set_email",params);
                break;
            case user_get_user_integral_list:
                url = getUrl("user","get_user_integral_list",params);
                break;
            case user_get_user_browsing_list:
                url = getUrl("user","get_user_browsing_list",params);
                break;
            case user_get_goods_browsing_delete:
                url = getUrl("user","get_goods_browsing_delete",params);
                break;
            case user_get_user_order_refund_list:
                url = getUrl("user","get_user_order_refund_list",params);
                break;
            case user_get_amend_phone_verify:
                url = getUrl("user","get_amend_phone_verify",params);
                break;
            case user_get_amend_phone:
                url = getUrl("user","get_amend_phone",params);
                break;
            case user_get_amend_email_verify:
                url = getUrl("user","get_amend_email_verify",params);
                break;
            case user_get_amend_email:
                url = getUrl("user","get_amend_email",params);
                break;
            case user_get_user_growth_list:
                url = getUrl("user","get_user_growth_list",params);
                break;
            case user_wx_login:
                url = getUrl("user","wx_login",params);
                break;
            case user_do_band_unionid:
                url = getUrl("user","do_band_unionid",params);
                break;
            case user_get_user_balance_list:
                url = getUrl("user","get_user_balance_list",params);
                break;
            case user_get_store:
                url = getUrl("user","get_store",params);
                break;
            case user_get_store_action:
                url = getUrl("user","get_store_action",params);
                break;
            // Here the action differs from the constant's tail: user_get_earnings_list requests
            // user/get_earnings_list_xin.html. Editing the constant name would leave the path
            // unchanged, but editing the string would change it.
            case user_get_earnings_list:
                url = getUrl("user","get_earnings_list_xin",params);
                break;
            case user_get_data_statistics:
                url = getUrl("user","get_data_statistics",params);
                break;
            case user_get_user_earnings_data:
                url = getUrl("user", "get_user_earnings_data", params);
                break;
            case user_get_withdraw_create:
                url = getUrl("user", "get_withdraw_create", params);
                break;
            case user_get_withdraw_list:
                url = getUrl("user", "get_withdraw_list", params);
                break;
            case user_get_user_bargain_list:
                url = getUrl("user", "get_user_bargain_list", params);
                break;
            case user_get_bargain_delete:
                url = getUrl("user", "get_bargain_delete", params);
                break;
            case user_get_user_task_list:
                url = getUrl("user", "get_user_task_list", params);
                break;
            case user_get_task_delete:
                url = getUrl("user", "get_task_delete", params);
                break;
            case user_do_band_wechat:
                url = getUrl("user", "do_band_wechat", params);
                break;
            case user_get_user_shop_action:
                url = getUrl("user", "get_user_shop_action", params);
                break;
            case user_get_logo_data:
                url = getUrl("user", "get_logo_data", params);
                break;
            case user_get_room_share_data:
                url = getUrl("user", "get_room_share_data", params);
                break;
            case user_delete_user:
                url = getUrl("user","delete_user",params);
                break;
            // Both the controller and the action use the spelling feekback exactly as written,
            // giving feekback/feekback_action.html.
            case feekback_feekback_action:
                url = getUrl("feekback","feekback_action",params);
                break;
            // First goods block. Three more goods actions (get_list, get_salary_list, get_data)
            // are handled after the authority cases, so a search for goods mappings has to cover
            // both places.
            case goods_get_parent_category_list:
                url = getUrl("goods","get_parent_category_list",params);
                break;
            case goods_get_sub_category_list:
                url = getUrl("goods","get_sub_category_list",params);
                break;
            case goods_get_letter_brand_list:
                url = getUrl("goods","get_letter_brand_list",params);
                break;
            case goods_get_search_list:
                url = getUrl("goods","get_search_list",params);
                break;
            case goods_get_hot_search_list:
                url = getUrl("goods","get_hot_search_list",params);
                break;
            case goods_get_tabbar_list:
                url = getUrl("goods","get_tabbar_list",params);
                break;
            case goods_get_price_list:
                url = getUrl("goods","get_price_list",params);
                break;
            case goods_goods_hot_list:
                url = getUrl("goods","goods_hot_list",params);
                break;
            case goods_goods_collect:
                url = getUrl("goods","goods_collect",params);
                break;
            case goods_get_home_goods_list:
                url = getUrl("goods","get_home_goods_list",params);
                break;
            case goods_get_user_collect_category_list:
                url = getUrl("goods","get_user_collect_category_list",params);
                break;
            case goods_goods_collect_list:
                url = getUrl("goods","goods_collect_list",params);
                break;
            case goods_get_goods_collect_delete:
                url = getUrl("goods","get_goods_collect_delete",params);
                break;
            case goods_similarity_list:
                url = getUrl("goods","similarity_list",params);
                break;
            case goods_get_bargain_list:
                url = getUrl("goods","get_bargain_list",params);
                break;
            case goods_get_bargain_create:
                url = getUrl("goods","get_bargain_create",params);
                break;
            case goods_get_help_cut:
                url = getUrl("goods","get_help_cut",params);
                break;
            case goods_get_brand_list_default:
                url = getUrl("goods","get_brand_list_default",params);
                break;
            case goods_get_activity_list:
                url = getUrl("goods","get_activity_list",params);
                break;
            case goods_get_search_sku:
                url = getUrl("goods","get_search_sku",params);
                break;
            // Cart block. Each constant here, including the v2 and numbered variants further down,
            // has its own action string, so no two cart constants share a path.
            case cart_add_cart:
                url = getUrl("cart","add_cart",params);
                break;
            // cart_get_list sends action get_cart_list, not get_list, so the path is
            // cart/get_cart_list.html.
            case cart_get_list:
                url = getUrl("cart","get_cart_list",params);
                break;
            case cart_get_cant_buy_list:
                url = getUrl("cart","get_cant_buy_list",params);
                break;
            case cart_delete_cart:
                url = getUrl("cart","delete_cart",params);
                break;
            case cart_add_num:
                url = getUrl("cart","add_num",params);
                break;
            case cart_minus_num:
                url = getUrl("cart","minus_num",params);
                break;
            case cart_get_cart_item_update:
                url = getUrl("cart","get_cart_item_update",params);
                break;
            case cart_create_collection_cart:
                url = getUrl("cart","create_collection_cart",params);
                break;
            case cart_get_order_settle:
                url = getUrl("cart","get_order_settle",params);
                break;
            case cart_get_cart_similarity_list:
                url = getUrl("cart","get_cart_similarity_list",params);
                break;
            case cart_get_cart_num:
                url = getUrl("cart","get_cart_num",params);
                break;
            // cart_add_cart_v2 and cart_add_cart are separate actions: add_cart_v2 versus add_cart
            // under the same cart controller.
            case cart_add_cart_v2:
                url = getUrl("cart","add_cart_v2",params);
                break;
            case cart_get_cart_list_v2:
                url = getUrl("cart", "get_cart_list_v2", params);
                break;
            case cart_do_select:
                url = getUrl("cart", "do_select", params);
                break;
            case cart_update_cart_number:
                url = getUrl("cart", "update_cart_number", params);
                break;
            case cart_do_select2:
                url = getUrl("cart", "do_select2", params);
                break;
            case cart_delete_cart2:
                url = getUrl("cart", "delete_cart2", params);
                break;
            // Order block: settlement, creation, listing and state changes all go to controller
            // order.
            case order_create_goods_order:
                url = getUrl("order","create_goods_order",params);
                break;
            case order_get_order_list:
                url = getUrl("order","get_order_list",params);
                break;
            case order_cancel_order:
                url = getUrl("order","cancel_order",params);
                break;
            case order_delete_order:
                url = getUrl("order","delete_order",params);
                break;
            case order_confirm_order:
                url = getUrl("order","confirm_order",params);
                break;
            // order_pay_order maps to action order_pay, giving order/order_pay.html rather than
            // order/pay_order.html.
            case order_pay_order:
                url = getUrl("order","order_pay",params);
                break;
            case order_get_order_again_settle:
                url = getUrl("order","get_order_again_settle",params);
                break;
            case order_create_goods_again_order:
                url = getUrl("order","create_goods_again_order",params);
                break;
            case order_address_action:
                url = getUrl("order","address_action",params);
                break;
            case order_get_bargain_again_settle:
                url = getUrl("order","get_bargain_again_settle",params);
                break;
            case order_create_bargain_order:
                url = getUrl("order","create_bargain_order",params);
                break;
            // Authority block; the answer-related actions share the authority controller with the
            // question-level ones.
            case authority_get_authority_list:
                url = getUrl("authority","get_authority_list",params);
                break;
            case authority_authority_action:
                url = getUrl("authority","authority_action",params);
                break;
            case authority_get_authority_data:
                url = getUrl("authority", "get_authority_data", params);
                break;
            case authority_authority_answer_action:
                url = getUrl("authority", "authority_answer_action", params);
                break;
            case authority_answer_like:
                url = getUrl("authority", "answer_like", params);
                break;
            case authority_get_authority_answer_data:
                url = getUrl("authority", "get_authority_answer_data", params);
                break;
            // Second goods block. goods_get_list gives goods/get_list; the same action name
            // get_list also appears under group, room, recharge and activity, and only the
            // controller tells them apart.
            case goods_get_list:
                url = getUrl("goods","get_list",params);
                break;
            case goods_get_salary_list:
                url = getUrl("goods","get_salary_list",params);
                break;
            case goods_get_data:
                url = getUrl("goods","get_data",params);
                break;
            // Comment block. message_get_comment_list later maps to message/get_comment_list, a
            // different path from comment/get_comment_list here.
            case comment_comment_category:
                url = getUrl("comment","comment_category",params);
                break;
            case comment_comment_action:
                url = getUrl("comment","comment_action",params);
                break;
            case comment_get_comment_list:
                url = getUrl("comment","get_comment_list",params);
                break;
            // The controller string itself contains an underscore, user_address, and it is
            // distinct from the user controller above.
            case user_address_get_address_info:
                url = getUrl("user_address","get_address_info",params);
                break;
            case user_address_address_action:
                url = getUrl("user_address","address_action",params);
                break;
            case user_address_get_address_label:
                url = getUrl("user_address","get_address_label",params);
                break;
            case user_address_get_address_list:
                url = getUrl("user_address","get_address_list",params);
                break;
            case user_address_set_address_default:
                url = getUrl("user_address","set_address_default",params);
                break;
            case user_address_delete_address:
                url = getUrl("user_address","delete_address",params);
                break;
            case user_address_get_address_data:
                url = getUrl("user_address","get_address_data",params);
                break;
            // banner_get_activity_list gives banner/get_activity_list, while
            // goods_get_activity_list gave goods/get_activity_list; same action, different
            // controller.
            case banner_get_banner_list:
                url = getUrl("banner","get_banner_list",params);
                break;
            case banner_get_activity_list:
                url = getUrl("banner","get_activity_list",params);
                break;
            case banner_get_advertising_list:
                url = getUrl("banner","get_advertising_list",params);
                break;
            case banner_get_ad_list:
                url = getUrl("banner","get_ad_list",params);
                break;
            case banner_get_board_list:
                url = getUrl("banner","get_board_list",params);
                break;
            case banner_get_activity_screen:
                url = getUrl("banner", "get_activity_screen", params);
                break;
            // Group block. group_get_list and group_get_group_list are different actions, get_list
            // and get_group_list.
            case group_get_group_category:
                url = getUrl("group", "get_group_category", params);
                break;
            case group_get_list:
                url = getUrl("group", "get_list", params);
                break;
            case group_user_group_goods_list:
                url = getUrl("group", "user_group_goods_list", params);
                break;
            case group_get_group:
                url = getUrl("group", "get_group", params);
                break;
            case group_get_group_list:
                url = getUrl("group", "get_group_list", params);
                break;
            case group_group_delete:
                url = getUrl("group", "group_delete", params);
                break;
            case group_group_goods_settlement:
                url = getUrl("group", "group_goods_settlement", params);
                break;
            case group_group_order_create:
                url = getUrl("group", "group_order_create", params);
                break;
            case group_get_group_data:
                url = getUrl("group", "get_group_data", params);
                break;
            // Integral block. integral_confirm_order and integral_delete_order reuse the action
            // names of the order controller but go to integral/confirm_order.html and
            // integral/delete_order.html.
            case integral_get_integral_goods_list:
                url = getUrl("integral", "get_integral_goods_list", params);
                break;
            case integral_get_integral_banner_list:
                url = getUrl("integral", "get_integral_banner_list", params);
                break;
            case integral_get_integral_goods_data:
                url = getUrl("integral", "get_integral_goods_data", params);
                break;
            case integral_integral_order_create:
                url = getUrl("integral", "integral_order_create", params);
                break;
            case integral_integral_goods_settlement:
                url = getUrl("integral", "integral_goods_settlement", params);
                break;
            case integral_get_user_integral_order_list:
                url = getUrl("integral", "get_user_integral_order_list", params);
                break;
            case integral_confirm_order:
                url = getUrl("integral", "confirm_order", params);
                break;
            case integral_delete_order:
                url = getUrl("integral", "delete_order", params);
                break;
            case integral_integral_order_again_settlement:
                url = getUrl("integral", "integral_order_again_settlement", params);
                break;
            case integral_integral_order_again_create:
                url = getUrl("integral", "integral_order_again_create", params);
                break;
            // Community block. community_community_homepage is declared in the enum among the
            // comment constants, but its case sits here with the rest of the community controller.
            case community_get_community_category_list:
                url = getUrl("community", "get_community_category_list", params);
                break;
            case community_get_community_list:
                url = getUrl("community", "get_community_list", params);
                break;
            case community_community_like:
                url = getUrl("community", "community_like", params);
                break;
            case community_community_create:
                url = getUrl("community", "community_create", params);
                break;
            case community_get_community_data:
                url = getUrl("community", "get_community_data", params);
                break;
            case community_get_community_reply_list:
                url = getUrl("community", "get_community_reply_list", params);
                break;
            case community_community_collect:
                url = getUrl("community", "community_collect", params);
                break;
            case community_community_homepage:
                url = getUrl("community", "community_homepage", params);
                break;
            case community_community_follow_post:
                url = getUrl("community", "community_follow_post", params);
                break;
            case community_community_follow:
                url = getUrl("community", "community_follow", params);
                break;
            case community_community_homepage_list:
                url = getUrl("community", "community_homepage_list", params);
                break;
            case community_get_his_follow:
                url = getUrl("community", "get_his_follow", params);
                break;
            case community_get_his_fans:
                url = getUrl("community", "get_his_fans", params);
                break;
            case community_community_delete:
                url = getUrl("community", "community_delete", params);
                break;
            case community_community_reply_create:
                url = getUrl("community", "community_reply_create", params);
                break;
            case community_community_reply_like:
                url = getUrl("community", "community_reply_like", params);
                break;
            case community_get_community_reply_data:
                url = getUrl("community", "get_community_reply_data", params);
                break;
            case community_get_community_info:
                url = getUrl("community", "get_community_info", params);
                break;
            case community_get_goods_list:
                url = getUrl("community", "get_goods_list", params);
                break;
            case community_select_goods:
                url = getUrl("community", "select_goods", params);
                break;
            case community_get_select_goods:
                url = getUrl("community", "get_select_goods", params);
                break;
            case community_delete_select_goods:
                url = getUrl("community", "delete_select_goods", params);
                break;
            case community_update_goods_sort:
                url = getUrl("community", "update_goods_sort", params);
                break;
            // Room block. room_select_goods, room_get_select_goods, room_delete_select_goods and
            // room_update_goods_sort use the same action names as their community counterparts,
            // under controller room.
            case room_create_room:
                url = getUrl("room", "create_room", params);
                break;
            case room_get_list:
                url = getUrl("room", "get_list", params);
                break;
            case room_join_room:
                url = getUrl("room", "join_room", params);
                break;
            case room_get_audiences_list:
                url = getUrl("room", "get_audiences_list", params);
                break;
            case room_get_select_goods:
                url = getUrl("room", "get_select_goods", params);
                break;
            case room_get_goods_list:
                url = getUrl("room", "get_goods_list", params);
                break;
            case room_select_goods:
                url = getUrl("room", "select_goods", params);
                break;
            case room_delete_select_goods:
                url = getUrl("room", "delete_select_goods", params);
                break;
            case room_do_like:
                url = getUrl("room", "do_like", params);
                break;
            case room_update_goods_sort:
                url = getUrl("room", "update_goods_sort", params);
                break;
            // Message block, four actions under controller message.
            case message_get_message_center:
                url = getUrl("message", "get_message_center", params);
                break;
            case message_get_new_fans_list:
                url = getUrl("message", "get_new_fans_list", params);
                break;
            case message_get_comment_list:
                url = getUrl("message", "get_comment_list", params);
                break;
            case message_get_comment_like_list:
                url = getUrl("message", "get_comment_like_list", params);
                break;
            // Signin block: get_sign_explain, get_sign_action and get_sign_list under controller
            // signin.
            case signin_get_sign_explain:
                url = getUrl("signin", "get_sign_explain", params);
                break;
            case signin_get_sign_action:
                url = getUrl("signin", "get_sign_action", params);
                break;
            case signin_get_sign_list:
                url = getUrl("signin", "get_sign_list", params);
                break;
            // recharge_get_list gives recharge/get_list.html.
            case recharge_get_list:
                url = getUrl("recharge", "get_list", params);
                break;
            case recharge_recharge_money:
                url = getUrl("recharge", "recharge_money", params);
                break;
            case recharge_get_user_money:
                url = getUrl("recharge", "get_user_money", params);
                break;
            // brand_get_tabbar_list gives brand/get_tabbar_list, separate from
            // goods/get_tabbar_list above.
            case brand_get_brand_data:
                url = getUrl("brand", "get_brand_data", params);
                break;
            case brand_get_brand_goods_list:
                url = getUrl("brand", "get_brand_goods_list", params);
                break;
            case brand_get_tabbar_list:
                url = getUrl("brand", "get_tabbar_list", params);
                break;
            // Last cases: activity_get_task_data and activity_get_list under controller activity.
            case activity_get_task_data:
                url = getUrl("activity", "get_task_data", params);
                break;
            case activity_get_list:
                url = getUrl("activity", "get_list", params);
                break;
        }
        // A matched branch has already computed the sign by this point. An unmatched constant
        // falls through to the initial empty string, with no path and no sign.
        return url;
    }

    /**
     * 拼接接口地址，sign为参数串加token后的MD5
     */
    public static String getUrl(String controller, String method, List<NameValuePair> params) {
        // The three slots are filled in order by controller, action and sign. With controller
        // cart, action add_num and sign S, the result is cart/add_num.html?sign=S. No scheme, host
        // or leading slash is added here.
        String urlTemp = "%s/%s.html?sign=%s";
        // StringUtils.getSignSource turns the parameter list into the text to be signed; the
        // parameter values are not written into the returned path, only the hash derived from
        // them.
        String signSource = StringUtils.getSignSource(params);
        // Token goes after the parameter text, so for parameter text P the hashed input is P, then
        // &token=, then Token; any change to this order or separator gives a different sign.
        signSource = signSource + "&token=" + Token;
        // The hash is computed once, at this call, so the sign reflects params as they are right
        // now; changing the list afterwards leaves the returned path unchanged.
        return String.format(urlTemp, controller, method, StringUtils.getMD5Str(signSource));
    }

    /**
     * Names each server action that getUrl(WsMethod, params) can turn into a path. The switch
     * matches constants by identity, so their order here does not affect any path, though
     * reordering changes ordinal() values.
     */
    public enum WsMethod {
        /**
         * A new constant with no case in getUrl still compiles, because that switch has no
         * default, and it yields an empty string instead of a path.
         */
        version_getandroid,
        user_do_register,
        user_do_login,
        user_do_forget,
        user_get_user_goods_list,
        user_get_data,
        user_set_phone_password,
        user_update_password_data,
        user_update_data,
        user_set_phone,
        user_set_email,
        user_get_user_integral_list,
        user_get_user_browsing_list,
        user_get_goods_browsing_delete,
        user_get_user_order_refund_list,
        user_get_amend_phone_verify,
        user_get_amend_phone,
        user_get_amend_email_verify,
        user_get_amend_email,
        user_get_user_growth_list,
        user_wx_login,
        user_do_band_unionid,
        user_get_user_balance_list,
        user_get_store,
        user_get_store_action,
        user_get_earnings_list,
        user_get_data_statistics,
        user_get_user_earnings_data,
        user_get_withdraw_create,
        user_get_withdraw_list,
        user_get_user_bargain_list,
        user_get_bargain_delete,
        user_get_user_task_list,
        user_get_task_delete,
        user_do_band_wechat,
        user_get_user_shop_action,
        user_get_logo_data,
        user_get_room_share_data,
        user_delete_user,
        feekback_feekback_action,
        /**
         * send_sms, sms_get_area_code and sms_get_preg_email all map to the sms controller despite
         * their differing name patterns; files_upload maps to files/upload.
         */
        send_sms,
        sms_get_area_code,
        sms_get_preg_email,
        files_upload,
        goods_get_parent_category_list,
        goods_get_sub_category_list,

        /**
         * The authority constants are declared ahead of the remaining goods constants, but only
         * the explicit cases in getUrl decide their controller.
         */
        authority_get_authority_list,
        authority_authority_action,
        authority_get_authority_data,
        authority_authority_answer_action,
        authority_answer_like,
        authority_get_authority_answer_data,
        goods_get_list,
        goods_get_salary_list,
        goods_get_data,
        goods_get_search_list,
        goods_get_hot_search_list,
        goods_get_tabbar_list,
        goods_get_letter_brand_list,
        goods_get_price_list,
        goods_goods_hot_list,
        goods_goods_collect,
        goods_get_home_goods_list,
        goods_get_user_collect_category_list,
        goods_goods_collect_list,
        goods_get_goods_collect_delete,
        goods_similarity_list,
        goods_get_bargain_list,
        goods_get_bargain_create,
        goods_get_help_cut,
        goods_get_brand_list_default,
        goods_get_activity_list,
        goods_get_search_sku,
        cart_add_cart,
        /**
         * Maps to action get_cart_list, not get_list, as the switch shows.
         */
        cart_get_list,
        cart_get_cant_buy_list,
        cart_delete_cart,
        cart_add_num,
        cart_minus_num,
        cart_get_cart_item_update,
        cart_create_collection_cart,
        cart_get_order_settle,
        cart_get_cart_similarity_list,
        cart_get_cart_num,
        cart_add_cart_v2,
        cart_get_cart_list_v2,
        cart_do_select,
        cart_update_cart_number,
        cart_do_select2,
        cart_delete_cart2,
        order_create_goods_order,
        order_get_order_list,
        order_cancel_order,
        order_delete_order,
        order_confirm_order,
        /**
         * Maps to action order_pay, so its path is order/order_pay.html.
         */
        order_pay_order,
        order_get_order_again_settle,
        order_create_goods_again_order,
        order_address_action,
        order_get_bargain_again_settle,
        order_create_bargain_order,
        comment_comment_category,
        comment_comment_action,
        comment_get_comment_list,
        /**
         * Declared among the comment constants, yet its case maps it to the community controller,
         * giving community/community_homepage.html.
         */
        community_community_homepage,
        user_address_get_address_info,
        user_address_address_action,
        user_address_get_address_label,
        user_address_get_address_list,
        user_address_set_address_default,
        user_address_delete_address,
        user_address_get_address_data,
        banner_get_banner_list,
        banner_get_activity_list,
        banner_get_advertising_list,
        banner_get_ad_list,
        banner_get_board_list,
        banner_get_activity_screen,
        group_get_group_category,
        group_get_list,
        group_user_group_goods_list,
        group_get_group,
        group_get_group_list,
        group_group_delete,
        group_group_goods_settlement,
        group_group_order_create,
        group_get_group_data,
        integral_get_integral_goods_list,
        integral_get_integral_banner_list,
        integral_get_integral_goods_data,
        integral_integral_order_create,
        integral_integral_goods_settlement,
        integral_get_user_integral_order_list,
        integral_confirm_order,
        integral_delete_order,
        integral_integral_order_again_settlement,
        integral_integral_order_again_create,
        community_get_community_category_list,
        community_get_community_list,
        community_community_like,
        community_community_create,
        community_get_community_data,
        community_get_community_reply_list,
        community_community_collect,
        community_community_follow_post,
        community_community_follow,
        community_community_homepage_list,
        community_get_his_follow,
        community_get_his_fans,
        community_community_delete,
        community_community_reply_create,
        community_community_reply_like,
        community_get_community_reply_data,
        community_get_community_info,
        community_get_goods_list,
        community_select_goods,
        community_get_select_goods,
        community_delete_select_goods,
        community_update_goods_sort,
        /**
         * Room constants; each has its own case under controller room.
         */
        room_create_room,
        room_get_list,
        room_join_room,
        room_get_audiences_list,
        room_get_select_goods,
        room_get_goods_list,
        room_select_goods,
        room_delete_select_goods,
        room_do_like,
        room_update_goods_sort,
        message_get_message_center,
        message_get_new_fans_list,
        message_get_comment_list,
        message_get_comment_like_list,
        signin_get_sign_explain,
        signin_get_sign_action,
        signin_get_sign_list,
        /**
         * Recharge constants: get_list, recharge_money and get_user_money under controller
         * recharge.
         */
        recharge_get_list,
        recharge_recharge_money,
        recharge_get_user_money,
        brand_get_brand_data,
        brand_get_brand_goods_list,
        brand_get_tabbar_list,
        /**
         * The last two constants map to activity/get_task_data.html and activity/get_list.html.
         */
        activity_get_task_data,
        activity_get_list,
    }
}
