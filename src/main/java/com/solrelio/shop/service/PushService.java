/*
 * Extends JPush's JCommonService with no members or overrides, keeping its behaviour.
 */
package com.solrelio.shop.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {}
