/*
 * Holds the binding variable ids; the only one, _all, is zero.
 */
package com.talberel.common;

public class BR {
  public static final int _all = 0;
}
