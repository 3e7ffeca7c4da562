/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.elrino.tipcalculator;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.elrino.tipcalculator.permission.C2D_MESSAGE";
    }
}
