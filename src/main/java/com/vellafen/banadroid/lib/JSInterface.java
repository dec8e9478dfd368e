/*
 * Callbacks for closing and launching a URL.
 */
package com.vellafen.banadroid.lib;

public interface JSInterface {
  public void close();
  public void launch(String url);
}
