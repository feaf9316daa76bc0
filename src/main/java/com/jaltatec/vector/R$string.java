package com.jaltatec.vector;

/**
 * MyGame.loadGameConfig reads AppShortName with getString for a log line.
 */
public final class R$string {
  public static int Admob_AppID = 0x7f0e0000;

  public static int Admob_UnitID = 0x7f0e0001;

  public static int AppShortName = 0x7f0e0002;

  public static int app_name = 0x7f0e001f;

  public static int open_url_tip = 0x7f0e0044;

  private R$string() {
  }
}
