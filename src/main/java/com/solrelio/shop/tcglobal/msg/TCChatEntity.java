/*
 * Holds one chat message: the sender name, the content and an int type. equals and hashCode both
 * use all three fields and handle null sender and content. This makes equal messages
 * interchangeable in hashed collections.
 */
package com.solrelio.shop.tcglobal.msg;

/**
 * Module:   TCChatEntity
 * <p>
 * 聊天消息实体类
 */
public class TCChatEntity {
    private String grpSendName;
    private String content;
    private int type;

    public String getSenderName() {
        // Callers get "" for a missing sender, but equals compares the raw field, so a null sender
        // and an "" sender are not equal.
        return grpSendName == null ? "" : grpSendName;
    }

    public void setSenderName(String senderName) {
        grpSendName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof TCChatEntity)) {
            return false;
        }
        TCChatEntity item = (TCChatEntity) obj;

        if (getType() != item.getType()) {
            return false;
        }

        // Two null senders match; a null and a non-null sender never do.
        if (grpSendName == null ? item.grpSendName != null : !grpSendName.equals(item.grpSendName)) {
            return false;
        }

        return getContent() == null ? item.getContent() == null : getContent().equals(item.getContent());
    }

    @Override
    public int hashCode() {
        // Hash is built as ((senderHash × 31) + contentHash) × 31 + type, with 0 for each null
        // string.
        int result = grpSendName == null ? 0 : grpSendName.hashCode();
        result = 31 * result + (getContent() == null ? 0 : getContent().hashCode());
        result = 31 * result + getType();
        return result;
    }
}
