package com.jaltatec.vector;

/**
 * Holds the id that getGameLayout passes to findViewById.
 */
public final class R$id {
  public static int gameLayout = 0x7f08009c;

  private R$id() {
  }
}
