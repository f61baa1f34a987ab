/*
 * Returns the current wall-clock time in milliseconds through a static helper.
 */
package com.fenlavan.system;

public class TINIOS{
  public static long uptimeMillis()
  {
    // Milliseconds since the Unix epoch, so results can jump if the system clock changes.
    return System.currentTimeMillis();
  }
}
