// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2), which no package registry
// serves.
package com.tbruyelle.rxpermissions2;

/**
 * The answer for one requested permission.
 */
public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
