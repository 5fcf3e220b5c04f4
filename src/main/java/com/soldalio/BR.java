/*
 * Binding-variable id table with a single entry, _all, whose id is 0.
 */
package com.soldalio;

public class BR {
  public static final int _all = 0;
}
