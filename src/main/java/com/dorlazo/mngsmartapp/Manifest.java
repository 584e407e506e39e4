/*
 * Holds one permission name as a compile-time string constant.
 */
package com.dorlazo.mngsmartapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.dorlazo.mngsmartapp.permission.C2D_MESSAGE";
    }
}
