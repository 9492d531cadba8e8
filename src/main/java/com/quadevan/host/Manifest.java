/*
 * Holds the app's custom message permission name as a string constant.
 */
package com.quadevan.host;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.quadevan.host.permission.JPUSH_MESSAGE";
  }
}
