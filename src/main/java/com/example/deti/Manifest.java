/*
 * Holds the push message permission name as a string constant for code that requests or checks it.
 */
package com.example.deti;

public final class Manifest {
  public static final class permission {
    public final static java.lang.String JPUSH_MESSAGE="com.example.deti.permission.JPUSH_MESSAGE";
  }
}
