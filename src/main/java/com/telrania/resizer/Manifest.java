/*
 * Holds this app's C2D_MESSAGE permission name as a constant for code to reference.
 */
package com.telrania.resizer;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.telrania.resizer.permission.C2D_MESSAGE";
    }
}
