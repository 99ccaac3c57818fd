/*
 * Wraps one flag, fixed at construction, marking an entry as the add button.
 */
package com.solrelio.shop.widget.pictureSelector;

/**
 * 图片列表的一项；isAdd 为 true 时是“添加图片”按钮。
 */
public class ImageInfoEntity {

    private boolean isAdd;

    public ImageInfoEntity(boolean isAdd) {
        this.isAdd = isAdd;
    }
}
