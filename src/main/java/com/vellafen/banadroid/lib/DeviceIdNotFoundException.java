/*
 * Checked exception that carries why no device identifier could be read, as one of three int
 * codes.
 */
package com.vellafen.banadroid.lib;

public class DeviceIdNotFoundException extends Exception {

  public static final int UNKNOWN = 0;
  public static final int AIRPLANE_MODE = 1;
  public static final int NO_SIMCARD = 2;

  public int cause;

  public DeviceIdNotFoundException(int cause) {
    super();
    this.cause = cause;
  }
}
