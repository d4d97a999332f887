/*
 * Holds the app's custom permission name strings, each prefixed with the application id.
 */
package com.cydania.cydania;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE="com.cydania.cydania.Tonglida.permission.C2D_MESSAGE";
    public static final java.lang.String MESSAGE="com.cydania.cydania.Tonglida.push.permission.MESSAGE";
    public static final java.lang.String MIPUSH_RECEIVE="com.cydania.cydania.Tonglida.permission.MIPUSH_RECEIVE";
  }
}
