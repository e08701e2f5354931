/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.zentelio.unityadultwebview;

public final class Manifest
{ 
  public static final class permission {
    public static final String C2D_MESSAGE="kr.co.zentelio.jackpot777.permission.C2D_MESSAGE";
  }
}
