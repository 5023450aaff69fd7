/*
 * Holds one public int constant for this package, _all, whose value is 0.
 */
package com.talberel.servicemodule;

public class BR {
  public static final int _all = 0;
}
