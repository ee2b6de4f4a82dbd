package butterknife.runtime;

public final class R {
  private R() {
  }

  public static final class styleable {
    public static final int[] ColorStateListItem = new int[] { 16843173, 16843551, 2130772299 };
    public static final int ColorStateListItem_alpha = 2;
    public static final int ColorStateListItem_android_alpha = 1;
    public static final int ColorStateListItem_android_color = 0;
    public static final int[] FontFamily = new int[] { 2130772341, 2130772342, 2130772343, 2130772344, 2130772345, 2130772346 };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_fontStyle = 3;
    public static final int FontFamilyFont_fontWeight = 5;
    public static final int FontFamilyFont_font = 4;
    public static final int[] FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 2130772347, 2130772348, 2130772349 };
    public static final int FontFamily_fontProviderFetchStrategy = 4;
    public static final int FontFamily_fontProviderFetchTimeout = 5;
    public static final int FontFamily_fontProviderCerts = 3;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderPackage = 1;
    public static final int FontFamily_fontProviderQuery = 2;

    private styleable() {
    }
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131427446;
    public static final int TextAppearance_Compat_Notification_Info = 2131427447;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131427634;
    public static final int TextAppearance_Compat_Notification_Time = 2131427450;
    public static final int TextAppearance_Compat_Notification_Title = 2131427452;
    public static final int Widget_Compat_NotificationActionContainer = 2131427454;
    public static final int Widget_Compat_NotificationActionText = 2131427455;

    private style() {
    }
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 2131296274;

    private string() {
    }
  }

  public static final class layout {
    public static final int notification_action = 2130968853;
    public static final int notification_action_tombstone = 2130968854;
    public static final int notification_template_custom_big = 2130968861;
    public static final int notification_template_icon_group = 2130968862;
    public static final int notification_template_part_chronometer = 2130968866;
    public static final int notification_template_part_time = 2130968867;

    private layout() {
    }
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131558410;

    private integer() {
    }
  }

  public static final class id {
    public static final int action_container = 2131756399;
    public static final int action_divider = 2131756406;
    public static final int action_image = 2131756400;
    public static final int action_text = 2131756401;
    public static final int actions = 2131756415;
    public static final int async = 2131755140;
    public static final int blocking = 2131755141;
    public static final int chronometer = 2131756411;
    public static final int forever = 2131755142;
    public static final int icon = 2131755177;
    public static final int icon_group = 2131756416;
    public static final int info = 2131756412;
    public static final int italic = 2131755143;
    public static final int line1 = 2131755030;
    public static final int line3 = 2131755031;
    public static final int normal = 2131755101;
    public static final int notification_background = 2131756413;
    public static final int notification_main_column = 2131756408;
    public static final int notification_main_column_container = 2131756407;
    public static final int right_icon = 2131756414;
    public static final int right_side = 2131756409;
    public static final int tag_transition_group = 2131755056;
    public static final int text = 2131755059;
    public static final int text2 = 2131755060;
    public static final int time = 2131756410;
    public static final int title = 2131755063;

    private id() {
    }
  }

  public static final class drawable {
    public static final int notification_action_background = 2130837807;
    public static final int notification_bg = 2130837808;
    public static final int notification_bg_low = 2130837809;
    public static final int notification_bg_low_normal = 2130837810;
    public static final int notification_bg_low_pressed = 2130837811;
    public static final int notification_bg_normal = 2130837812;
    public static final int notification_bg_normal_pressed = 2130837813;
    public static final int notification_icon_background = 2130837814;
    public static final int notification_template_icon_bg = 2130837950;
    public static final int notification_template_icon_low_bg = 2130837951;
    public static final int notification_tile_bg = 2130837815;
    public static final int notify_panel_notification_icon_bg = 2130837816;

    private drawable() {
    }
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131362366;
    public static final int compat_button_inset_vertical_material = 2131362367;
    public static final int compat_button_padding_horizontal_material = 2131362368;
    public static final int compat_button_padding_vertical_material = 2131362369;
    public static final int compat_control_corner_material = 2131362370;
    public static final int notification_action_icon_size = 2131362513;
    public static final int notification_action_text_size = 2131362514;
    public static final int notification_big_circle_margin = 2131362515;
    public static final int notification_content_margin_start = 2131362269;
    public static final int notification_large_icon_height = 2131362516;
    public static final int notification_large_icon_width = 2131362517;
    public static final int notification_main_column_padding_top = 2131362270;
    public static final int notification_media_narrow_margin = 2131362271;
    public static final int notification_right_icon_size = 2131362518;
    public static final int notification_right_side_padding_top = 2131362267;
    public static final int notification_small_icon_background_padding = 2131362519;
    public static final int notification_small_icon_size_as_large = 2131362520;
    public static final int notification_subtext_size = 2131362521;
    public static final int notification_top_pad = 2131362522;
    public static final int notification_top_pad_large_text = 2131362523;

    private dimen() {
    }
  }

  public static final class color {
    public static final int notification_action_color_filter = 2131623937;
    public static final int notification_icon_bg_color = 2131624186;
    public static final int ripple_material_light = 2131624230;
    public static final int secondary_text_default_material_light = 2131624235;

    private color() {
    }
  }

  public static final class attr {
    public static final int alpha = 2130772299;
    public static final int font = 2130772348;
    public static final int fontProviderAuthority = 2130772341;
    public static final int fontProviderCerts = 2130772344;
    public static final int fontProviderFetchStrategy = 2130772345;
    public static final int fontProviderFetchTimeout = 2130772346;
    public static final int fontProviderPackage = 2130772342;
    public static final int fontProviderQuery = 2130772343;
    public static final int fontStyle = 2130772347;
    public static final int fontWeight = 2130772349;

    private attr() {
    }
  }
}
