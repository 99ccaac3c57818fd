// Stand-in for RxPermissions' Permission (not served by any registry): the answer for a request.
package com.tbruyelle.rxpermissions2;

public class Permission {

    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
