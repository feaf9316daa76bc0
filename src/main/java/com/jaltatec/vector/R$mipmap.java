package com.jaltatec.vector;

/**
 * Holds the integer id of the image resource named icon.
 */
public final class R$mipmap {
  public static int icon = 0x7f0c0000;

  private R$mipmap() {
  }
}
