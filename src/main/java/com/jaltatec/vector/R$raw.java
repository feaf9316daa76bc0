package com.jaltatec.vector;

/**
 * playVideo looks these raw videos up by the name "video" plus a suffix through getIdentifier, not
 * through these fields.
 */
public final class R$raw {
  public static int video0 = 0x7f0d0000;

  public static int video1 = 0x7f0d0001;

  public static int video10 = 0x7f0d0002;

  public static int video2 = 0x7f0d0003;

  public static int video3 = 0x7f0d0004;

  public static int video4 = 0x7f0d0005;

  public static int video5 = 0x7f0d0006;

  public static int video6 = 0x7f0d0007;

  public static int video7 = 0x7f0d0008;

  public static int video8 = 0x7f0d0009;

  public static int video9 = 0x7f0d000a;

  private R$raw() {
  }
}
