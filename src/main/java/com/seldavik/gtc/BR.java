/*
 * Holds one binding property id, _all, fixed at 0 for this package.
 */
package com.seldavik.gtc;

public class BR {
    public static final int _all = 0;
}
