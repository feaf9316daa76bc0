package com.jaltatec.vector;

/**
 * Holds the layout id that MyGame.onCreate passes to setContentView.
 */
public final class R$layout {
  public static int activity_main = 0x7f0b001c;

  private R$layout() {
  }
}
