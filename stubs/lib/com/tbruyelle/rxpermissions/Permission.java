/* Stand-in for RxPermissions (com.tbruyelle), not served on Maven Central: one permission and whether it is
   granted. */
package com.tbruyelle.rxpermissions;

public class Permission {

    public final String name;
    public final boolean granted;

    Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
