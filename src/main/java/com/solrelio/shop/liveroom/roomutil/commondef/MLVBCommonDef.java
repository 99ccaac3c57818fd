/*
 * Holds shared live-room constants; CustomFieldOp has the single value INC.
 */
package com.solrelio.shop.liveroom.roomutil.commondef;

public class MLVBCommonDef {

    /**
     * 房间自定义字段的操作
     */
    public enum CustomFieldOp {
        INC     //加
    }
}
