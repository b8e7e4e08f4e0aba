/* Stand-in for RxPermissions (com.tbruyelle), not served on Maven Central: one permission and whether it is
   granted. */
package com.tbruyelle.rxpermissions;

public class Permission {

    /** name */
    public final String a;
    /** granted */
    public final boolean b;

    Permission(String name, boolean granted) {
        this.a = name;
        this.b = granted;
    }
}
