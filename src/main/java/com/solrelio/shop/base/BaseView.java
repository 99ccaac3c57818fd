package com.solrelio.shop.base;

/**
 * Common part of every Contract.View. getError gets 1 for a network or other failure, 2 for a
 * non-zero code or a reply that does not parse, 3 where a screen has a third case.
 */
public interface BaseView {

    void getError(int code);
}
