/*
 * Declares the client's HTTP calls as a Retrofit interface, and Retrofit generates the
 * implementation at runtime. Each method takes the request URL as its first argument through @Url,
 * so the caller chooses the endpoint and no path is fixed here. Apart from uploadFile and
 * downLoadFile, every method posts a form-encoded body built from its String parameters and
 * returns the response text through an RxJava Observable<String>. No request leaves until the
 * Observable is subscribed, and each new subscription sends the request again.
 */
package com.solrelio.shop.api;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * Carries phone and area_code but no app_user_id. Values are percent-encoded by Retrofit
     * because encoded is left false, so callers pass raw text, and an already-encoded value would
     * be encoded twice.
     */
    @FormUrlEncoded
    @POST
    Observable<String> send_sms(@Url String url,
                                @Field("phone") String phone,
                                @Field("area_code") String area_code);

    @POST
    @Multipart
    Observable<ResponseBody> uploadFile(@Url String url,
                                        @Part MultipartBody.Part file);

    /**
     * Unlike uploadFile, the content travels as the single form field file_contents, so all of it
     * is percent-encoded into the text body and the request grows with the content.
     */
    @FormUrlEncoded
    @POST
    Observable<String> files_upload(@Url String url,
                                    @Field("file_contents") String file_contents);

    /**
     * Posts app_user_id as the only field. The reply reaches subscribers as raw text, and any
     * parsing happens in the caller.
     */
    @FormUrlEncoded
    @POST
    Observable<String> version_getandroid(@Url String url,
                                          @Field("app_user_id") String app_user_id);

    /**
     * Has the same one-field shape as version_getandroid, so only the URL argument separates the
     * two at runtime. Passing the wrong URL produces a well-formed request to the other endpoint.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_data(@Url String url,
                                     @Field("app_user_id") String app_user_id);

    /**
     * Posts app_user_id alone. If that argument is null, Retrofit omits the pair and the POST goes
     * out with an empty form body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> banner_get_advertising_list(@Url String url,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * Sends phone, code, then app_user_id. Unlike user_get_amend_phone, this call has no area_code
     * field.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_set_phone(@Url String url,
                                      @Field("phone") String phone,
                                      @Field("code") String code,
                                      @Field("app_user_id") String app_user_id);

    /**
     * Its field list (email, code, app_user_id) matches user_set_email and
     * user_get_amend_email_verify exactly, so the three calls differ only by the URL supplied.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_amend_email(@Url String url,
                                            @Field("email") String email,
                                            @Field("code") String code,
                                            @Field("app_user_id") String app_user_id);

    /**
     * Both email and code are Strings in adjacent positions, so passing them swapped still
     * compiles and sends each value under the other key.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_set_email(@Url String url,
                                      @Field("email") String email,
                                      @Field("code") String code,
                                      @Field("app_user_id") String app_user_id);

    /**
     * Sends day as text without any checking here. Whatever date or number format the server
     * expects must be produced by the caller before the call.
     */
    @FormUrlEncoded
    @POST
    Observable<String> signin_get_sign_list(@Url String url,
                                            @Field("day") String day,
                                            @Field("app_user_id") String app_user_id);

    /**
     * Has the same single app_user_id body as signin_get_sign_explain, so the URL argument alone
     * selects the action.
     */
    @FormUrlEncoded
    @POST
    Observable<String> signin_get_sign_action(@Url String url,
                                              @Field("app_user_id") String app_user_id);

    /**
     * Has the same one-field shape as signin_get_sign_action. It is a separate method only so
     * callers can name it, since the body is identical.
     */
    @FormUrlEncoded
    @POST
    Observable<String> signin_get_sign_explain(@Url String url,
                                               @Field("app_user_id") String app_user_id);

    @FormUrlEncoded
    @POST
    Observable<String> goods_get_hot_search_list(@Url String url,
                                                 @Field("app_user_id") String app_user_id);

    /**
     * Sends type plus paging. For example, type "1", page_no "2" and page_size "10" produce
     * type=1&page_no=2&page_size=10 followed by the app_user_id pair.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_home_goods_list(@Url String url,
                                                 @Field("type") String type,
                                                 @Field("page_no") String page_no,
                                                 @Field("page_size") String page_size,
                                                 @Field("app_user_id") String app_user_id);

    /**
     * The longest list query, with twelve body fields. A null filter is left out of the body and
     * "" sends it empty, which the server may treat differently. The json field is free text that
     * Retrofit percent-encodes, so JSON is passed raw and not pre-escaped. goods_get_tabbar_list
     * takes the same fields without page_no and page_size.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_list(@Url String url,
                                      @Field("goods_name") String goods_name,
                                      @Field("type") String type,
                                      @Field("type_sort") String type_sort,
                                      @Field("category_three_id") String category_three_id,
                                      @Field("min_price") String min_price,
                                      @Field("max_price") String max_price,
                                      @Field("json") String json,
                                      @Field("brand_id") String brand_id,
                                      @Field("type_zong") String type_zong,
                                      @Field("page_no") String page_no,
                                      @Field("page_size") String page_size,
                                      @Field("app_user_id") String app_user_id);

    /**
     * Sends id together with bargain_id, bargain_detail_id, discount_id and activity_type. Any of
     * the extra ids can be null, and the pair is then left out rather than sent blank.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_data(@Url String url,
                                      @Field("id") String id,
                                      @Field("bargain_id") String bargain_id,
                                      @Field("bargain_detail_id") String bargain_detail_id,
                                      @Field("discount_id") String discount_id,
                                      @Field("activity_type") String activity_type,
                                      @Field("app_user_id") String app_user_id);

    /**
     * Sends label_id, type and goods_id before paging. comment_comment_category takes type and
     * goods_id alone, without label_id or paging.
     */
    @FormUrlEncoded
    @POST
    Observable<String> comment_get_comment_list(@Url String url,
                                                @Field("label_id") String label_id,
                                                @Field("type") String type,
                                                @Field("goods_id") String goods_id,
                                                @Field("page_no") String page_no,
                                                @Field("page_size") String page_size,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Sends id and cate_id, two adjacent String identifiers that the compiler cannot tell apart if
     * they are swapped.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_goods_hot_list(@Url String url,
                                            @Field("id") String id,
                                            @Field("cate_id") String cate_id,
                                            @Field("app_user_id") String app_user_id);

    /**
     * Sends id with app_user_id. It has the same shape as several delete and detail calls here, so
     * the URL is what sets it apart.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_similarity_list(@Url String url,
                                             @Field("id") String id,
                                             @Field("app_user_id") String app_user_id);

    /**
     * Pages with page_no and page_size given as text, such as "1" and "20". No other filter is
     * sent.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_browsing_list(@Url String url,
                                                   @Field("page_no") String page_no,
                                                   @Field("page_size") String page_size,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * Sends one id value per call, as declared. The id travels in the form body, not in the URL
     * path.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_goods_browsing_delete(@Url String url,
                                                      @Field("id") String id,
                                                      @Field("app_user_id") String app_user_id);

    /**
     * content, phone and email are percent-encoded in the body, so free text with spaces, line
     * breaks or symbols reaches the server intact without the caller escaping it. The name of the
     * method and URL segment is spelled as it stands.
     */
    @FormUrlEncoded
    @POST
    Observable<String> feekback_feekback_action(@Url String url,
                                                @Field("content") String content,
                                                @Field("phone") String phone,
                                                @Field("email") String email,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Same fields and order as user_set_phone (phone, code, app_user_id), without the area_code
     * that user_get_amend_phone adds.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_amend_phone_verify(@Url String url,
                                                   @Field("phone") String phone,
                                                   @Field("code") String code,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * Adds area_code between code and app_user_id. This is a different position from
     * user_set_phone_password, where area_code follows password.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_amend_phone(@Url String url,
                                            @Field("phone") String phone,
                                            @Field("code") String code,
                                            @Field("area_code") String area_code,
                                            @Field("app_user_id") String app_user_id);

    /**
     * Field list is identical to user_get_amend_email and user_set_email, so a wrong URL constant
     * would silently call one of those instead.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_amend_email_verify(@Url String url,
                                                   @Field("email") String email,
                                                   @Field("code") String code,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * Uses the key search for the query text, unlike goods_get_search_list, which uses goods_name,
     * followed by paging and app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_search_sku(@Url String url,
                                            @Field("search") String search,
                                            @Field("page_no") String page_no,
                                            @Field("page_size") String page_size,
                                            @Field("app_user_id") String app_user_id);

    /**
     * Sends id, buy_now, coupon_id and is_use_integral. order_get_order_again_settle and
     * group_group_goods_settlement take the same fields without is_use_integral.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_get_order_settle(@Url String url,
                                             @Field("id") String id,
                                             @Field("buy_now") String buy_now,
                                             @Field("coupon_id") String coupon_id,
                                             @Field("is_use_integral") String is_use_integral,
                                             @Field("app_user_id") String app_user_id);

    /**
     * Like cart_get_order_settle but without is_use_integral. Callers moving between the two must
     * drop that argument, or the remaining ones shift position.
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_get_order_again_settle(@Url String url,
                                                    @Field("id") String id,
                                                    @Field("buy_now") String buy_now,
                                                    @Field("coupon_id") String coupon_id,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * Nine body fields with id first and is_use_money before pay_type.
     * order_create_goods_again_order has the same list in the same order.
     * order_create_bargain_order drops id and places bargain_id after pay_type.
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_create_goods_order(@Url String url,
                                                @Field("id") String id,
                                                @Field("address_id") String address_id,
                                                @Field("message") String message,
                                                @Field("is_use_money") String is_use_money,
                                                @Field("pay_type") String pay_type,
                                                @Field("is_use_integral") String is_use_integral,
                                                @Field("buy_now") String buy_now,
                                                @Field("coupon_id") String coupon_id,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Here pay_type comes before is_use_money, the reverse of order_create_goods_order. Arguments
     * copied between the two calls need reordering, because the compiler will not notice.
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_pay_order(@Url String url,
                                       @Field("id") String id,
                                       @Field("pay_type") String pay_type,
                                       @Field("is_use_money") String is_use_money,
                                       @Field("app_user_id") String app_user_id);

    @GET
    @Streaming
    Observable<ResponseBody> downLoadFile(@Url String fileUrl);

    /**
     * Sends type, goods_id and title. The title text is percent-encoded by Retrofit, so it can
     * contain spaces and punctuation as typed.
     */
    @FormUrlEncoded
    @POST
    Observable<String> authority_authority_action(@Url String url,
                                                  @Field("type") String type,
                                                  @Field("goods_id") String goods_id,
                                                  @Field("title") String title,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * Sends type, question_id, answer_id and contents. The two id fields are adjacent Strings, so
     * their order at the call site must match this declaration.
     */
    @FormUrlEncoded
    @POST
    Observable<String> authority_authority_answer_action(@Url String url,
                                                         @Field("type") String type,
                                                         @Field("question_id") String question_id,
                                                         @Field("answer_id") String answer_id,
                                                         @Field("contents") String contents,
                                                         @Field("app_user_id") String app_user_id);

    /**
     * start_time and end_time go out as plain text. Their format is whatever the caller builds,
     * since nothing here converts or validates dates.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_data_statistics(@Url String url,
                                                @Field("start_time") String start_time,
                                                @Field("end_time") String end_time,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Seven body fields: type, freeze, a time range, then paging. Passing null for an unused
     * filter removes that key from the request.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_earnings_list(@Url String url,
                                              @Field("type") String type,
                                              @Field("freeze") String freeze,
                                              @Field("start_time") String start_time,
                                              @Field("end_time") String end_time,
                                              @Field("page_no") String page_no,
                                              @Field("page_size") String page_size,
                                              @Field("app_user_id") String app_user_id);

    /**
     * Sends goods_id then type. Note the key order differs from cart_create_collection_cart, which
     * uses cart_id rather than goods_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_goods_collect(@Url String url,
                                           @Field("goods_id") String goods_id,
                                           @Field("type") String type,
                                           @Field("app_user_id") String app_user_id);

    /**
     * Sends status plus paging. user_get_user_bargain_list has the identical field list, so the
     * URL alone distinguishes them.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_task_list(@Url String url,
                                               @Field("status") String status,
                                               @Field("page_no") String page_no,
                                               @Field("page_size") String page_size,
                                               @Field("app_user_id") String app_user_id);

    /**
     * Sends status before word. group_get_group_list and integral_get_user_integral_order_list use
     * the same keys but put word first, so argument order is not interchangeable between them.
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_get_order_list(@Url String url,
                                            @Field("status") String status,
                                            @Field("word") String word,
                                            @Field("page_no") String page_no,
                                            @Field("page_size") String page_size,
                                            @Field("app_user_id") String app_user_id);

    /**
     * Sends id and app_user_id. order_delete_order and order_confirm_order have the identical
     * body, so the URL determines which order action runs.
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_cancel_order(@Url String url,
                                          @Field("id") String id,
                                          @Field("app_user_id") String app_user_id);

    /**
     * Identical body to order_cancel_order. Only the supplied URL changes what the server does
     * with the id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_delete_order(@Url String url,
                                          @Field("id") String id,
                                          @Field("app_user_id") String app_user_id);

    /**
     * Same id plus app_user_id form as the other order actions, and the same shape as
     * integral_confirm_order.
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_confirm_order(@Url String url,
                                           @Field("id") String id,
                                           @Field("app_user_id") String app_user_id);

    /**
     * Sends community_id. community_community_collect posts exactly the same two fields.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_community_like(@Url String url,
                                                @Field("community_id") String community_id,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Has the same body as community_community_like. Mixing up the URL constants would toggle the
     * other action without any error.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_community_collect(@Url String url,
                                                   @Field("community_id") String community_id,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * Sends type and goods_id without paging, the same two keys that comment_get_comment_list
     * sends alongside label_id and paging.
     */
    @FormUrlEncoded
    @POST
    Observable<String> comment_comment_category(@Url String url,
                                                @Field("type") String type,
                                                @Field("goods_id") String goods_id,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Ten body fields. pic_url is a single String, so any joining of several picture values is
     * done by the caller. event_id and activity_type can be null to leave them out.
     */
    @FormUrlEncoded
    @POST
    Observable<String> comment_comment_action(@Url String url,
                                              @Field("order_id") String order_id,
                                              @Field("goods_id") String goods_id,
                                              @Field("attributes_value") String attributes_value,
                                              @Field("star") String star,
                                              @Field("contents") String contents,
                                              @Field("pic_url") String pic_url,
                                              @Field("type") String type,
                                              @Field("event_id") String event_id,
                                              @Field("activity_type") String activity_type,
                                              @Field("app_user_id") String app_user_id);

    /**
     * Both passwords travel as fields in the form body, not in the URL. Retrofit percent-encodes
     * them, so symbols in a password arrive unchanged.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_update_password_data(@Url String url,
                                                 @Field("old_password") String old_password,
                                                 @Field("new_password") String new_password,
                                                 @Field("app_user_id") String app_user_id);

    /**
     * Sends portrait, nickname, sex and birthday. Any of them passed as null is dropped from the
     * body instead of being sent empty.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_update_data(@Url String url,
                                        @Field("portrait") String portrait,
                                        @Field("nickname") String nickname,
                                        @Field("sex") String sex,
                                        @Field("birthday") String birthday,
                                        @Field("app_user_id") String app_user_id);

    /**
     * Sends phone, code, password, then area_code. Here area_code sits after password, unlike
     * user_get_amend_phone, where it follows code.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_set_phone_password(@Url String url,
                                               @Field("phone") String phone,
                                               @Field("code") String code,
                                               @Field("password") String password,
                                               @Field("area_code") String area_code,
                                               @Field("app_user_id") String app_user_id);

    /**
     * Single app_user_id body. The reply text is returned unparsed for the caller to decode.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_address_get_address_label(@Url String url,
                                                      @Field("app_user_id") String app_user_id);

    /**
     * Sends id with app_user_id. It has the same shape as activity_get_task_data, differing only
     * by URL.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_activity_list(@Url String url,
                                               @Field("id") String id,
                                               @Field("app_user_id") String app_user_id);

    /**
     * Seven fields with buy_now first, then goods_id, attribute_id, attributes_value, num and
     * type. cart_add_cart_v2 uses a different order and extra activity fields, so calls cannot be
     * switched by changing the URL alone.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_add_cart(@Url String url,
                                     @Field("buy_now") String buy_now,
                                     @Field("goods_id") String goods_id,
                                     @Field("attribute_id") String attribute_id,
                                     @Field("attributes_value") String attributes_value,
                                     @Field("num") String num,
                                     @Field("type") String type,
                                     @Field("app_user_id") String app_user_id);

    /**
     * Sends id and num. cart_add_num has the identical body, so the URL decides whether the count
     * goes up or down.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_minus_num(@Url String url,
                                      @Field("id") String id,
                                      @Field("num") String num,
                                      @Field("app_user_id") String app_user_id);

    /**
     * Same fields as cart_minus_num. num is text, so a value like "1" is sent as num=1.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_add_num(@Url String url,
                                    @Field("id") String id,
                                    @Field("num") String num,
                                    @Field("app_user_id") String app_user_id);

    /**
     * Sends a single id. cart_do_select2 takes activity_id and selected instead of id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_do_select(@Url String url,
                                      @Field("id") String id,
                                      @Field("app_user_id") String app_user_id);

    /**
     * Sends id only. cart_delete_cart2 uses activity_id in its place.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_delete_cart(@Url String url,
                                        @Field("id") String id,
                                        @Field("app_user_id") String app_user_id);

    /**
     * Sends cart_id and type. It uses the key cart_id, not the id used by most other cart calls.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_create_collection_cart(@Url String url,
                                                   @Field("cart_id") String cart_id,
                                                   @Field("type") String type,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * Sends goods_name and category_three_id, a subset of the filters that goods_get_list accepts,
     * with no paging.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_price_list(@Url String url,
                                            @Field("goods_name") String goods_name,
                                            @Field("category_three_id") String category_three_id,
                                            @Field("app_user_id") String app_user_id);

    /**
     * Sends id with app_user_id, the same body as goods_get_activity_list.
     */
    @FormUrlEncoded
    @POST
    Observable<String> activity_get_task_data(@Url String url,
                                              @Field("id") String id,
                                              @Field("app_user_id") String app_user_id);

    /**
     * Sends category_one_id plus paging. group_get_list posts the identical field list.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_goods_collect_list(@Url String url,
                                                @Field("category_one_id") String category_one_id,
                                                @Field("page_no") String page_no,
                                                @Field("page_size") String page_size,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Sends id plus paging, for example id "5", page_no "1" and page_size "10" as text values.
     */
    @FormUrlEncoded
    @POST
    Observable<String> authority_get_authority_answer_data(@Url String url,
                                                           @Field("id") String id,
                                                           @Field("page_no") String page_no,
                                                           @Field("page_size") String page_size,
                                                           @Field("app_user_id") String app_user_id);

    /**
     * Sends type, goods_id and paging. authority_get_authority_data uses the same layout with
     * question_id where this call has goods_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> authority_get_authority_list(@Url String url,
                                                    @Field("type") String type,
                                                    @Field("goods_id") String goods_id,
                                                    @Field("page_no") String page_no,
                                                    @Field("page_size") String page_size,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * Paging only, on top of app_user_id. Like the other list calls, page numbers are passed as
     * text.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_growth_list(@Url String url,
                                                 @Field("page_no") String page_no,
                                                 @Field("page_size") String page_size,
                                                 @Field("app_user_id") String app_user_id);

    /**
     * Sends answer_id alone besides app_user_id. The key differs from the question_id used by
     * related calls.
     */
    @FormUrlEncoded
    @POST
    Observable<String> authority_answer_like(@Url String url,
                                             @Field("answer_id") String answer_id,
                                             @Field("app_user_id") String app_user_id);

    /**
     * Same ten filter fields as goods_get_list with no page_no or page_size. json is again passed
     * as raw text and encoded by Retrofit.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_tabbar_list(@Url String url,
                                             @Field("goods_name") String goods_name,
                                             @Field("type") String type,
                                             @Field("type_sort") String type_sort,
                                             @Field("category_three_id") String category_three_id,
                                             @Field("min_price") String min_price,
                                             @Field("max_price") String max_price,
                                             @Field("json") String json,
                                             @Field("brand_id") String brand_id,
                                             @Field("type_zong") String type_zong,
                                             @Field("app_user_id") String app_user_id);

    /**
     * Posts app_user_id only. cart_get_list and cart_get_cart_num share this one-field body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_get_cart_list_v2(@Url String url,
                                             @Field("app_user_id") String app_user_id);

    /**
     * Sends brand_id. brand_get_brand_data has the same body, so the two differ only by URL.
     */
    @FormUrlEncoded
    @POST
    Observable<String> brand_get_tabbar_list(@Url String url,
                                             @Field("brand_id") String brand_id,
                                             @Field("app_user_id") String app_user_id);

    /**
     * One-field body. If app_user_id is null the form body is empty, because null fields are
     * skipped.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_brand_list_default(@Url String url,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * Same brand_id plus app_user_id shape as brand_get_tabbar_list.
     */
    @FormUrlEncoded
    @POST
    Observable<String> brand_get_brand_data(@Url String url,
                                            @Field("brand_id") String brand_id,
                                            @Field("app_user_id") String app_user_id);

    /**
     * Starts with brand_id and omits goods_name, category_three_id and type_zong compared with
     * goods_get_list. It keeps type, type_sort, the price range, json and paging.
     */
    @FormUrlEncoded
    @POST
    Observable<String> brand_get_brand_goods_list(@Url String url,
                                                  @Field("brand_id") String brand_id,
                                                  @Field("type") String type,
                                                  @Field("type_sort") String type_sort,
                                                  @Field("min_price") String min_price,
                                                  @Field("max_price") String max_price,
                                                  @Field("json") String json,
                                                  @Field("page_no") String page_no,
                                                  @Field("page_size") String page_size,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * Sends goods_id, which is a different key from the id used by goods_similarity_list.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_get_cart_similarity_list(@Url String url,
                                                     @Field("goods_id") String goods_id,
                                                     @Field("app_user_id") String app_user_id);

    /**
     * Posts app_user_id alone, and the response text is handed over unparsed.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_salary_list(@Url String url,
                                             @Field("app_user_id") String app_user_id);

    /**
     * Sends cart_id, attribute_id and attributes_value. The key attribute_id is singular here,
     * while goods_get_bargain_create uses attributes_id, and keys must match the server exactly.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_get_cart_item_update(@Url String url,
                                                 @Field("cart_id") String cart_id,
                                                 @Field("attribute_id") String attribute_id,
                                                 @Field("attributes_value") String attributes_value,
                                                 @Field("app_user_id") String app_user_id);

    /**
     * Single-field body, like the other banner list calls except banner_get_banner_list and
     * banner_get_activity_list.
     */
    @FormUrlEncoded
    @POST
    Observable<String> banner_get_board_list(@Url String url,
                                             @Field("app_user_id") String app_user_id);

    /**
     * Sends category_type. No other call here uses that key.
     */
    @FormUrlEncoded
    @POST
    Observable<String> banner_get_banner_list(@Url String url,
                                              @Field("category_type") String category_type,
                                              @Field("app_user_id") String app_user_id);

    /**
     * Sends type with app_user_id. A null type omits the key instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_get_community_category_list(@Url String url,
                                                             @Field("type") String type,
                                                             @Field("app_user_id") String app_user_id);

    /**
     * Sends category_id, title and sort_id before paging. title is free text and is
     * percent-encoded for the caller.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_get_community_list(@Url String url,
                                                    @Field("category_id") String category_id,
                                                    @Field("title") String title,
                                                    @Field("sort_id") String sort_id,
                                                    @Field("page_no") String page_no,
                                                    @Field("page_size") String page_size,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * Sends page_size without page_no, so the request carries only a size limit.
     */
    @FormUrlEncoded
    @POST
    Observable<String> banner_get_activity_list(@Url String url,
                                                @Field("page_size") String page_size,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Uses the key group_id, while group_get_group_data sends the key id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> group_get_group(@Url String url,
                                       @Field("group_id") String group_id,
                                       @Field("app_user_id") String app_user_id);

    /**
     * Posts app_user_id only.
     */
    @FormUrlEncoded
    @POST
    Observable<String> group_get_group_category(@Url String url,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Sends word, status, then paging. order_get_order_list takes the same keys with status first,
     * so argument positions differ between them.
     */
    @FormUrlEncoded
    @POST
    Observable<String> group_get_group_list(@Url String url,
                                            @Field("word") String word,
                                            @Field("status") String status,
                                            @Field("page_no") String page_no,
                                            @Field("page_size") String page_size,
                                            @Field("app_user_id") String app_user_id);

    /**
     * Sends id, not group_id as group_get_group does, even though both name a group in their
     * method names.
     */
    @FormUrlEncoded
    @POST
    Observable<String> group_get_group_data(@Url String url,
                                            @Field("id") String id,
                                            @Field("app_user_id") String app_user_id);

    /**
     * Identical field list to goods_goods_collect_list: category_one_id, page_no, page_size,
     * app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> group_get_list(@Url String url,
                                      @Field("category_one_id") String category_one_id,
                                      @Field("page_no") String page_no,
                                      @Field("page_size") String page_size,
                                      @Field("app_user_id") String app_user_id);

    /**
     * Sends id plus paging, the same shape as authority_get_authority_answer_data.
     */
    @FormUrlEncoded
    @POST
    Observable<String> group_user_group_goods_list(@Url String url,
                                                   @Field("id") String id,
                                                   @Field("page_no") String page_no,
                                                   @Field("page_size") String page_size,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * Sends id with app_user_id. A mistaken URL constant here would apply the id to another
     * id-only endpoint without complaint.
     */
    @FormUrlEncoded
    @POST
    Observable<String> group_group_delete(@Url String url,
                                          @Field("id") String id,
                                          @Field("app_user_id") String app_user_id);

    /**
     * Sends a single id. The key is id, as in the other address calls except
     * user_address_get_address_info.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_address_set_address_default(@Url String url,
                                                        @Field("id") String id,
                                                        @Field("app_user_id") String app_user_id);

    /**
     * id and address_id are adjacent Strings, so swapping them at the call site compiles but sends
     * each under the wrong key.
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_address_action(@Url String url,
                                            @Field("id") String id,
                                            @Field("address_id") String address_id,
                                            @Field("app_user_id") String app_user_id);

    /**
     * Takes bargain_id where order_get_order_again_settle takes id. The remaining fields buy_now
     * and coupon_id are in the same order.
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_get_bargain_again_settle(@Url String url,
                                                      @Field("bargain_id") String bargain_id,
                                                      @Field("buy_now") String buy_now,
                                                      @Field("coupon_id") String coupon_id,
                                                      @Field("app_user_id") String app_user_id);

    /**
     * Body is identical in keys and order to order_create_goods_order, so a wrong URL would create
     * through the other path without any error.
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_create_goods_again_order(@Url String url,
                                                      @Field("id") String id,
                                                      @Field("address_id") String address_id,
                                                      @Field("message") String message,
                                                      @Field("is_use_money") String is_use_money,
                                                      @Field("pay_type") String pay_type,
                                                      @Field("is_use_integral") String is_use_integral,
                                                      @Field("buy_now") String buy_now,
                                                      @Field("coupon_id") String coupon_id,
                                                      @Field("app_user_id") String app_user_id);

    /**
     * No id field. bargain_id follows pay_type, and the rest match order_create_goods_order, so
     * arguments copied from that call must be moved.
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_create_bargain_order(@Url String url,
                                                  @Field("address_id") String address_id,
                                                  @Field("message") String message,
                                                  @Field("is_use_money") String is_use_money,
                                                  @Field("pay_type") String pay_type,
                                                  @Field("bargain_id") String bargain_id,
                                                  @Field("is_use_integral") String is_use_integral,
                                                  @Field("buy_now") String buy_now,
                                                  @Field("coupon_id") String coupon_id,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * Sends bargain_id with app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_bargain_list(@Url String url,
                                              @Field("bargain_id") String bargain_id,
                                              @Field("app_user_id") String app_user_id);

    /**
     * Sends goods_id, bargain_id, attributes_value and attributes_id, in that order. Note
     * attributes_id here against attribute_id in the cart and integral calls.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_bargain_create(@Url String url,
                                                @Field("goods_id") String goods_id,
                                                @Field("bargain_id") String bargain_id,
                                                @Field("attributes_value") String attributes_value,
                                                @Field("attributes_id") String attributes_id,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Sends goods_id, bargain_id and activity_id, three adjacent String ids whose order the
     * compiler cannot check.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_help_cut(@Url String url,
                                          @Field("goods_id") String goods_id,
                                          @Field("bargain_id") String bargain_id,
                                          @Field("activity_id") String activity_id,
                                          @Field("app_user_id") String app_user_id);

    /**
     * Posts app_user_id only.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_letter_brand_list(@Url String url,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * Uses activity_id where cart_delete_cart uses id. The two calls are not interchangeable by
     * URL alone.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_delete_cart2(@Url String url,
                                         @Field("activity_id") String activity_id,
                                         @Field("app_user_id") String app_user_id);

    /**
     * Sends activity_id and selected. selected is text, so any flag value is the string the caller
     * chooses.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_do_select2(@Url String url,
                                       @Field("activity_id") String activity_id,
                                       @Field("selected") String selected,
                                       @Field("app_user_id") String app_user_id);

    /**
     * Sends goods_ids and image_url as single strings. Any list inside goods_ids is formatted by
     * the caller before the call.
     */
    @FormUrlEncoded
    @POST
    Observable<String> room_create_room(@Url String url,
                                        @Field("goods_ids") String goods_ids,
                                        @Field("image_url") String image_url,
                                        @Field("app_user_id") String app_user_id);

    /**
     * Paging on top of app_user_id. message_get_comment_like_list and message_get_new_fans_list
     * post the same field list.
     */
    @FormUrlEncoded
    @POST
    Observable<String> message_get_comment_list(@Url String url,
                                                @Field("page_no") String page_no,
                                                @Field("page_size") String page_size,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Posts app_user_id only.
     */
    @FormUrlEncoded
    @POST
    Observable<String> message_get_message_center(@Url String url,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * Same id plus app_user_id body as order_confirm_order, reached through a different URL.
     */
    @FormUrlEncoded
    @POST
    Observable<String> integral_confirm_order(@Url String url,
                                              @Field("id") String id,
                                              @Field("app_user_id") String app_user_id);

    /**
     * Same body as order_delete_order. The URL selects which kind of order the id refers to.
     */
    @FormUrlEncoded
    @POST
    Observable<String> integral_delete_order(@Url String url,
                                             @Field("id") String id,
                                             @Field("app_user_id") String app_user_id);

    /**
     * Single-field body with app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> integral_get_integral_banner_list(@Url String url,
                                                         @Field("app_user_id") String app_user_id);

    /**
     * Sends id with app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> integral_get_integral_goods_data(@Url String url,
                                                        @Field("id") String id,
                                                        @Field("app_user_id") String app_user_id);

    /**
     * Sends type, exchange, integral and goods_name before paging. Unused filters can be null to
     * keep them out of the body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> integral_get_integral_goods_list(@Url String url,
                                                        @Field("type") String type,
                                                        @Field("exchange") String exchange,
                                                        @Field("integral") String integral,
                                                        @Field("goods_name") String goods_name,
                                                        @Field("page_no") String page_no,
                                                        @Field("page_size") String page_size,
                                                        @Field("app_user_id") String app_user_id);

    /**
     * Sends word then status, matching group_get_group_list and the reverse of
     * order_get_order_list.
     */
    @FormUrlEncoded
    @POST
    Observable<String> integral_get_user_integral_order_list(@Url String url,
                                                             @Field("word") String word,
                                                             @Field("status") String status,
                                                             @Field("page_no") String page_no,
                                                             @Field("page_size") String page_size,
                                                             @Field("app_user_id") String app_user_id);

    /**
     * Sends id, attribute_id, num, then attributes_value. The order differs from cart_add_cart,
     * where attributes_value comes before num.
     */
    @FormUrlEncoded
    @POST
    Observable<String> integral_integral_goods_settlement(@Url String url,
                                                          @Field("id") String id,
                                                          @Field("attribute_id") String attribute_id,
                                                          @Field("num") String num,
                                                          @Field("attributes_value") String attributes_value,
                                                          @Field("app_user_id") String app_user_id);

    /**
     * address_id comes before id here, the reverse of order_create_goods_order. This matters
     * because both are Strings.
     */
    @FormUrlEncoded
    @POST
    Observable<String> integral_integral_order_again_create(@Url String url,
                                                            @Field("address_id") String address_id,
                                                            @Field("id") String id,
                                                            @Field("message") String message,
                                                            @Field("app_user_id") String app_user_id);

    /**
     * Sends id only besides app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> integral_integral_order_again_settlement(@Url String url,
                                                                @Field("id") String id,
                                                                @Field("app_user_id") String app_user_id);

    /**
     * Sends address_id, id, attribute_id, num, message, then attributes_value. message sits
     * between num and attributes_value, so positional calls must follow this exact list.
     */
    @FormUrlEncoded
    @POST
    Observable<String> integral_integral_order_create(@Url String url,
                                                      @Field("address_id") String address_id,
                                                      @Field("id") String id,
                                                      @Field("attribute_id") String attribute_id,
                                                      @Field("num") String num,
                                                      @Field("message") String message,
                                                      @Field("attributes_value") String attributes_value,
                                                      @Field("app_user_id") String app_user_id);

    /**
     * Same paging body as message_get_comment_list.
     */
    @FormUrlEncoded
    @POST
    Observable<String> message_get_comment_like_list(@Url String url,
                                                     @Field("page_no") String page_no,
                                                     @Field("page_size") String page_size,
                                                     @Field("app_user_id") String app_user_id);

    /**
     * Same paging body as the other message list calls.
     */
    @FormUrlEncoded
    @POST
    Observable<String> message_get_new_fans_list(@Url String url,
                                                 @Field("page_no") String page_no,
                                                 @Field("page_size") String page_size,
                                                 @Field("app_user_id") String app_user_id);

    /**
     * Sends only address, with no app_user_id. This is one of the few form calls here that carries
     * no user identifier.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_address_get_address_info(@Url String url,
                                                     @Field("address") String address);

    /**
     * Posts app_user_id only.
     */
    @FormUrlEncoded
    @POST
    Observable<String> activity_get_list(@Url String url,
                                         @Field("app_user_id") String app_user_id);

    /**
     * One-field body, identical to cart_get_list and cart_get_cart_list_v2.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_get_cart_num(@Url String url,
                                         @Field("app_user_id") String app_user_id);

    /**
     * Sends id and cart_number. The key is cart_number, not the num used by cart_add_num and
     * cart_minus_num.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_update_cart_number(@Url String url,
                                               @Field("id") String id,
                                               @Field("cart_number") String cart_number,
                                               @Field("app_user_id") String app_user_id);

    /**
     * Eight fields with goods_id first and buy_now near the end, adding activity_type and
     * activity_id compared with cart_add_cart, whose order is different.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_add_cart_v2(@Url String url,
                                        @Field("goods_id") String goods_id,
                                        @Field("num") String num,
                                        @Field("attribute_id") String attribute_id,
                                        @Field("attributes_value") String attributes_value,
                                        @Field("activity_type") String activity_type,
                                        @Field("activity_id") String activity_id,
                                        @Field("buy_now") String buy_now,
                                        @Field("app_user_id") String app_user_id);

    /**
     * Posts app_user_id only, the same shape as cart_get_cart_num.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_get_list(@Url String url,
                                     @Field("app_user_id") String app_user_id);

    /**
     * Sends room_id and nickname before paging. The nickname text is percent-encoded by Retrofit.
     */
    @FormUrlEncoded
    @POST
    Observable<String> room_get_audiences_list(@Url String url,
                                               @Field("room_id") String room_id,
                                               @Field("nickname") String nickname,
                                               @Field("page_no") String page_no,
                                               @Field("page_size") String page_size,
                                               @Field("app_user_id") String app_user_id);

    /**
     * Sends room_id, type, key_word and paging. community_get_goods_list mirrors it with
     * community_id in the first position.
     */
    @FormUrlEncoded
    @POST
    Observable<String> room_get_goods_list(@Url String url,
                                           @Field("room_id") String room_id,
                                           @Field("type") String type,
                                           @Field("key_word") String key_word,
                                           @Field("page_no") String page_no,
                                           @Field("page_size") String page_size,
                                           @Field("app_user_id") String app_user_id);

    /**
     * Paging only, on top of app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> room_get_list(@Url String url,
                                     @Field("page_no") String page_no,
                                     @Field("page_size") String page_size,
                                     @Field("app_user_id") String app_user_id);

    /**
     * Sends room_id and goods_ids. Its community counterpart is community_delete_select_goods.
     */
    @FormUrlEncoded
    @POST
    Observable<String> room_delete_select_goods(@Url String url,
                                                @Field("room_id") String room_id,
                                                @Field("goods_ids") String goods_ids,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Sends room_id with app_user_id. Several room calls share this body, so only the URL
     * separates them.
     */
    @FormUrlEncoded
    @POST
    Observable<String> room_do_like(@Url String url,
                                    @Field("room_id") String room_id,
                                    @Field("app_user_id") String app_user_id);

    /**
     * Same room_id plus app_user_id body as room_do_like and room_join_room.
     */
    @FormUrlEncoded
    @POST
    Observable<String> room_get_select_goods(@Url String url,
                                             @Field("room_id") String room_id,
                                             @Field("app_user_id") String app_user_id);

    /**
     * Same two-field body as the other room_id calls.
     */
    @FormUrlEncoded
    @POST
    Observable<String> room_join_room(@Url String url,
                                      @Field("room_id") String room_id,
                                      @Field("app_user_id") String app_user_id);

    /**
     * Sends a singular goods_id. room_delete_select_goods and room_update_goods_sort take
     * goods_ids instead.
     */
    @FormUrlEncoded
    @POST
    Observable<String> room_select_goods(@Url String url,
                                         @Field("room_id") String room_id,
                                         @Field("goods_id") String goods_id,
                                         @Field("app_user_id") String app_user_id);

    /**
     * goods_ids is one string, so the order of ids inside it is exactly what the caller builds.
     * Nothing here reorders it.
     */
    @FormUrlEncoded
    @POST
    Observable<String> room_update_goods_sort(@Url String url,
                                              @Field("room_id") String room_id,
                                              @Field("goods_ids") String goods_ids,
                                              @Field("app_user_id") String app_user_id);

    /**
     * Sends name with no app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> sms_get_area_code(@Url String url,
                                         @Field("name") String name);

    /**
     * Thirteen body fields. id can be null, in which case Retrofit omits it. position_the and
     * position_just are sent under those exact keys.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_address_address_action(@Url String url,
                                                   @Field("id") String id,
                                                   @Field("name") String name,
                                                   @Field("phone") String phone,
                                                   @Field("area_code") String area_code,
                                                   @Field("province") String province,
                                                   @Field("city") String city,
                                                   @Field("area") String area,
                                                   @Field("address") String address,
                                                   @Field("label_id") String label_id,
                                                   @Field("body_number") String body_number,
                                                   @Field("position_the") String position_the,
                                                   @Field("position_just") String position_just,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * Sends id with app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_address_get_address_data(@Url String url,
                                                     @Field("id") String id,
                                                     @Field("app_user_id") String app_user_id);

    /**
     * Paging on top of app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_address_get_address_list(@Url String url,
                                                     @Field("page_no") String page_no,
                                                     @Field("page_size") String page_size,
                                                     @Field("app_user_id") String app_user_id);

    /**
     * Sends id with app_user_id. This is the same body as user_address_set_address_default.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_address_delete_address(@Url String url,
                                                   @Field("id") String id,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * Posts app_user_id only.
     */
    @FormUrlEncoded
    @POST
    Observable<String> banner_get_activity_screen(@Url String url,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * Sends id with app_user_id. goods_get_parent_category_list takes no id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_sub_category_list(@Url String url,
                                                   @Field("id") String id,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * One-field body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_parent_category_list(@Url String url,
                                                      @Field("app_user_id") String app_user_id);

    /**
     * One-field body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> banner_get_ad_list(@Url String url,
                                          @Field("app_user_id") String app_user_id);

    /**
     * One-field body, like the other cart_get list calls.
     */
    @FormUrlEncoded
    @POST
    Observable<String> cart_get_cant_buy_list(@Url String url,
                                              @Field("app_user_id") String app_user_id);

    /**
     * One-field body. recharge_get_user_money shares it.
     */
    @FormUrlEncoded
    @POST
    Observable<String> recharge_get_list(@Url String url,
                                         @Field("app_user_id") String app_user_id);

    /**
     * Same app_user_id-only body as recharge_get_list.
     */
    @FormUrlEncoded
    @POST
    Observable<String> recharge_get_user_money(@Url String url,
                                               @Field("app_user_id") String app_user_id);

    /**
     * Sends id and pay_type. pay_type is text, so whatever code the caller passes is sent
     * unchanged.
     */
    @FormUrlEncoded
    @POST
    Observable<String> recharge_recharge_money(@Url String url,
                                               @Field("id") String id,
                                               @Field("pay_type") String pay_type,
                                               @Field("app_user_id") String app_user_id);

    /**
     * apply_amount is text, so "10.50" goes out as apply_amount=10.50 with no rounding here. It is
     * followed by type, account and realname.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_withdraw_create(@Url String url,
                                                @Field("apply_amount") String apply_amount,
                                                @Field("type") String type,
                                                @Field("account") String account,
                                                @Field("realname") String realname,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Paging on top of app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_withdraw_list(@Url String url,
                                              @Field("page_no") String page_no,
                                              @Field("page_size") String page_size,
                                              @Field("app_user_id") String app_user_id);

    /**
     * Paging on top of app_user_id, the same as user_get_withdraw_list.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_balance_list(@Url String url,
                                                  @Field("page_no") String page_no,
                                                  @Field("page_size") String page_size,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * Sends type before paging. A null type is dropped from the body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_integral_list(@Url String url,
                                                   @Field("type") String type,
                                                   @Field("page_no") String page_no,
                                                   @Field("page_size") String page_size,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * Posts app_user_id only.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_user_collect_category_list(@Url String url,
                                                            @Field("app_user_id") String app_user_id);

    /**
     * Sends id with app_user_id. user_get_bargain_delete posts the identical body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_task_delete(@Url String url,
                                            @Field("id") String id,
                                            @Field("app_user_id") String app_user_id);

    /**
     * Same body as user_get_task_delete, so the URL chooses what is deleted.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_bargain_delete(@Url String url,
                                               @Field("id") String id,
                                               @Field("app_user_id") String app_user_id);

    /**
     * Sends status plus paging, identical to user_get_user_task_list.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_bargain_list(@Url String url,
                                                  @Field("status") String status,
                                                  @Field("page_no") String page_no,
                                                  @Field("page_size") String page_size,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * Ten fields matching order_create_goods_order, plus group_id inserted between pay_type and
     * is_use_integral, which shifts every later argument.
     */
    @FormUrlEncoded
    @POST
    Observable<String> group_group_order_create(@Url String url,
                                                @Field("id") String id,
                                                @Field("address_id") String address_id,
                                                @Field("message") String message,
                                                @Field("is_use_money") String is_use_money,
                                                @Field("pay_type") String pay_type,
                                                @Field("group_id") String group_id,
                                                @Field("is_use_integral") String is_use_integral,
                                                @Field("buy_now") String buy_now,
                                                @Field("coupon_id") String coupon_id,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Sends id, buy_now and coupon_id without is_use_integral, the same as
     * order_get_order_again_settle.
     */
    @FormUrlEncoded
    @POST
    Observable<String> group_group_goods_settlement(@Url String url,
                                                    @Field("id") String id,
                                                    @Field("buy_now") String buy_now,
                                                    @Field("coupon_id") String coupon_id,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * Sends type, question_id and paging, the authority_get_authority_list layout with question_id
     * where that call has goods_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> authority_get_authority_data(@Url String url,
                                                    @Field("type") String type,
                                                    @Field("question_id") String question_id,
                                                    @Field("page_no") String page_no,
                                                    @Field("page_size") String page_size,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * Sends id with app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_get_community_reply_data(@Url String url,
                                                          @Field("id") String id,
                                                          @Field("app_user_id") String app_user_id);

    /**
     * Sends community_id plus paging.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_get_community_reply_list(@Url String url,
                                                          @Field("community_id") String community_id,
                                                          @Field("page_no") String page_no,
                                                          @Field("page_size") String page_size,
                                                          @Field("app_user_id") String app_user_id);

    /**
     * Sends community_id, contents, reply_id and to_user_id. reply_id and to_user_id can be null
     * so that they are left out.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_community_reply_create(@Url String url,
                                                        @Field("community_id") String community_id,
                                                        @Field("contents") String contents,
                                                        @Field("reply_id") String reply_id,
                                                        @Field("to_user_id") String to_user_id,
                                                        @Field("app_user_id") String app_user_id);

    /**
     * Sends community_id and reply_id, two adjacent String ids.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_community_reply_like(@Url String url,
                                                      @Field("community_id") String community_id,
                                                      @Field("reply_id") String reply_id,
                                                      @Field("app_user_id") String app_user_id);

    /**
     * Posts app_user_id only.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_store(@Url String url,
                                      @Field("app_user_id") String app_user_id);

    /**
     * Sends invite_code with app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_store_action(@Url String url,
                                             @Field("invite_code") String invite_code,
                                             @Field("app_user_id") String app_user_id);

    /**
     * One-field body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_earnings_data(@Url String url,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * One-field body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_goods_list(@Url String url,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Sends shop_name, which is percent-encoded like all free text here.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_shop_action(@Url String url,
                                                 @Field("shop_name") String shop_name,
                                                 @Field("app_user_id") String app_user_id);

    /**
     * Paging on top of app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_user_order_refund_list(@Url String url,
                                                       @Field("page_no") String page_no,
                                                       @Field("page_size") String page_size,
                                                       @Field("app_user_id") String app_user_id);

    /**
     * Posts app_user_id only.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_logo_data(@Url String url,
                                          @Field("app_user_id") String app_user_id);

    /**
     * Sends type, author_user_id and paging. community_get_his_follow has the identical list, so
     * only the URL distinguishes them.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_get_his_fans(@Url String url,
                                              @Field("type") String type,
                                              @Field("author_user_id") String author_user_id,
                                              @Field("page_no") String page_no,
                                              @Field("page_size") String page_size,
                                              @Field("app_user_id") String app_user_id);

    /**
     * Same body as community_get_his_fans.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_get_his_follow(@Url String url,
                                                @Field("type") String type,
                                                @Field("author_user_id") String author_user_id,
                                                @Field("page_no") String page_no,
                                                @Field("page_size") String page_size,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Sends follow_user_id. community_community_follow_post uses author_user_id together with
     * community_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_community_follow(@Url String url,
                                                  @Field("follow_user_id") String follow_user_id,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * Sends community_id then author_user_id, two adjacent String ids.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_community_follow_post(@Url String url,
                                                       @Field("community_id") String community_id,
                                                       @Field("author_user_id") String author_user_id,
                                                       @Field("app_user_id") String app_user_id);

    /**
     * Sends id with app_user_id. community_get_community_data has the same body.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_get_community_info(@Url String url,
                                                    @Field("id") String id,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * Same body as community_get_community_info.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_get_community_data(@Url String url,
                                                    @Field("id") String id,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * Sends author_user_id with app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_community_homepage(@Url String url,
                                                    @Field("author_user_id") String author_user_id,
                                                    @Field("app_user_id") String app_user_id);

    /**
     * Sends author_user_id, type, then paging.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_community_homepage_list(@Url String url,
                                                         @Field("author_user_id") String author_user_id,
                                                         @Field("type") String type,
                                                         @Field("page_no") String page_no,
                                                         @Field("page_size") String page_size,
                                                         @Field("app_user_id") String app_user_id);

    /**
     * Seven fields with id placed after goods_ids. A null id leaves the key out entirely, while ""
     * would send it empty.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_community_create(@Url String url,
                                                  @Field("category_id") String category_id,
                                                  @Field("title") String title,
                                                  @Field("contents") String contents,
                                                  @Field("pic_url") String pic_url,
                                                  @Field("goods_ids") String goods_ids,
                                                  @Field("id") String id,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * Sends community_id with app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_community_delete(@Url String url,
                                                  @Field("community_id") String community_id,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * Community counterpart of room_get_select_goods, keyed by community_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_get_select_goods(@Url String url,
                                                  @Field("community_id") String community_id,
                                                  @Field("app_user_id") String app_user_id);

    /**
     * Community counterpart of room_delete_select_goods. goods_ids is one caller-built string.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_delete_select_goods(@Url String url,
                                                     @Field("community_id") String community_id,
                                                     @Field("goods_ids") String goods_ids,
                                                     @Field("app_user_id") String app_user_id);

    /**
     * Sends a singular goods_id, like room_select_goods.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_select_goods(@Url String url,
                                              @Field("community_id") String community_id,
                                              @Field("goods_id") String goods_id,
                                              @Field("app_user_id") String app_user_id);

    /**
     * Mirrors room_get_goods_list with community_id in place of room_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_get_goods_list(@Url String url,
                                                @Field("community_id") String community_id,
                                                @Field("type") String type,
                                                @Field("key_word") String key_word,
                                                @Field("page_no") String page_no,
                                                @Field("page_size") String page_size,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Mirrors room_update_goods_sort. The order inside goods_ids is sent exactly as the caller
     * built it.
     */
    @FormUrlEncoded
    @POST
    Observable<String> community_update_goods_sort(@Url String url,
                                                   @Field("community_id") String community_id,
                                                   @Field("goods_ids") String goods_ids,
                                                   @Field("app_user_id") String app_user_id);

    /**
     * Sends id with app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_goods_collect_delete(@Url String url,
                                                      @Field("id") String id,
                                                      @Field("app_user_id") String app_user_id);

    /**
     * Sends only unionid, with no app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_wx_login(@Url String url,
                                     @Field("unionid") String unionid);

    /**
     * Seven fields and no app_user_id. type comes first, and area_code precedes phone, the reverse
     * of user_set_phone_password.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_do_register(@Url String url,
                                        @Field("type") String type,
                                        @Field("area_code") String area_code,
                                        @Field("phone") String phone,
                                        @Field("code") String code,
                                        @Field("email") String email,
                                        @Field("invite_code") String invite_code,
                                        @Field("password") String password);

    /**
     * Posts app_user_id only.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_delete_user(@Url String url,
                                        @Field("app_user_id") String app_user_id);

    /**
     * Sends email alone, with no user id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> sms_get_preg_email(@Url String url,
                                          @Field("email") String email);

    /**
     * Sends type, phone, email, code and password with no area_code, unlike user_do_register.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_do_forget(@Url String url,
                                      @Field("type") String type,
                                      @Field("phone") String phone,
                                      @Field("email") String email,
                                      @Field("code") String code,
                                      @Field("password") String password);

    /**
     * Sends type, phone, code and password. It has no email field, so any other login form must
     * fit these keys.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_do_login(@Url String url,
                                     @Field("type") String type,
                                     @Field("phone") String phone,
                                     @Field("code") String code,
                                     @Field("password") String password);

    /**
     * Sends unionid first, then portrait, nickname, phone and code. user_do_band_wechat puts
     * unionid after nickname.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_do_band_unionid(@Url String url,
                                            @Field("unionid") String unionid,
                                            @Field("portrait") String portrait,
                                            @Field("nickname") String nickname,
                                            @Field("phone") String phone,
                                            @Field("code") String code);

    /**
     * Sends portrait, nickname, unionid, then app_user_id. The order differs from
     * user_do_band_unionid.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_do_band_wechat(@Url String url,
                                           @Field("portrait") String portrait,
                                           @Field("nickname") String nickname,
                                           @Field("unionid") String unionid,
                                           @Field("app_user_id") String app_user_id);

    /**
     * Sends type, room_id and app_user_id.
     */
    @FormUrlEncoded
    @POST
    Observable<String> user_get_room_share_data(@Url String url,
                                                @Field("type") String type,
                                                @Field("room_id") String room_id,
                                                @Field("app_user_id") String app_user_id);

    /**
     * Sends only goods_name with no app_user_id. It differs from goods_get_search_sku, which uses
     * the key search.
     */
    @FormUrlEncoded
    @POST
    Observable<String> goods_get_search_list(@Url String url,
                                             @Field("goods_name") String goods_name);

}
