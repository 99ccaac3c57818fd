package com.solrelio.shop.base;

import java.util.List;

/**
 * A list reply: {"code":0,"message":"","data":{"datalist":[...],"page":{"tp":N}}}. Data is a
 * static nested generic class, so a TypeToken of BaseListEntity&lt;X&gt; parses the items as X.
 */
public class BaseListEntity<T> {

    private Data<T> data;

    public Data<T> getData() {
        return data;
    }

    public static class Data<T> {
        private List<T> datalist;
        private Page page;

        public List<T> getDatalist() {
            return datalist;
        }

        public Page getPage() {
            return page;
        }
    }

    public static class Page {
        /** total pages */
        private int tp;

        public int getTp() {
            return tp;
        }
    }
}
