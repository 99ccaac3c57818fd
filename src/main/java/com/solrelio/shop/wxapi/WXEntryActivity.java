package com.solrelio.shop.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信、微信朋友圈登陆分享入口
 */
public class WXEntryActivity extends WXCallbackActivity {

}
