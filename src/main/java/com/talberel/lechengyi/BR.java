/*
 * Data binding variable ids; the only one declared is _all, numbered 0.
 */
package com.talberel.lechengyi;

public class BR {
  public static final int _all = 0;
}
