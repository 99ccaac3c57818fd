package com.solrelio.shop.liveroom.roomutil.commondef;

/**
 * 房间里的观众
 */
public class AudienceInfo {
}
