package com.solrelio.shop.entity;

/**
 * One evaluation label with its count. The select flag is local.
 */
public class EvaluateClassifyEntity {

    private String id;
    private boolean select;
    private String count;
    private String label_name;

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getCount() {
        return count;
    }

    public String getLabel_name() {
        return label_name;
    }
}
