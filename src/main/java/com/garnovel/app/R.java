package com.garnovel.app;

public final class R {
  private R() {}

  public static final class drawable {
    public static int bg_dialog_focused = 2131165305;

    public static int bg_dialog_normal = 2131165306;

    public static int bg_dialog_panel = 2131165307;

    public static int bg_rounded_button = 2131165308;

    public static int bg_rounded_button_focused = 2131165309;

    public static int bg_rounded_hint = 2131165310;

    public static int ic_launcher_foreground = 2131165334;

    public static int key_guide = 2131165344;

    private drawable() {}
  }

  public static final class id {
    public static int aboutOverlay = 2131230734;

    public static int aboutPanel = 2131230735;

    public static int keyOverlay = 2131230953;

    public static int keyPanel = 2131230954;

    public static int mapView = 2131230966;

    public static int modeHint = 2131230995;

    public static int settingsOverlay = 2131231116;

    public static int settingsPanel = 2131231117;

    private id() {}
  }

  public static final class layout {
    public static int activity_main = 2131427356;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131558400;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 2131689500;

    public static int btn_cancel = 2131689508;

    public static int btn_ok = 2131689509;

    public static int exit_confirm_message = 2131689523;

    public static int exit_confirm_title = 2131689524;

    public static int hint_back = 2131689529;

    public static int hint_menu = 2131689530;

    public static int hint_move = 2131689531;

    public static int hint_zoom = 2131689532;

    private string() {}
  }

  public static final class style {
    public static int Theme_TVMap = 2131755636;

    public static int Theme_TVMap_Fullscreen = 2131755637;

    private style() {}
  }
}
