/*
 * Holds named int id constants in a class that cannot be instantiated. Their values rise in
 * declaration order throughout, the two static-block entries included. Most are initialized where
 * declared and are compile-time constants, which Java copies into code that uses them. The two
 * blank finals set in the static block are instead read from this class at run time and cannot
 * serve as switch case labels.
 */
package locationcontrol;

public final class StringIds {

  /**
   * The abc_ entries from here to abc_toolbar_collapse_description take consecutive values, one
   * apart, in declaration order.
   */
  public static final int abc_action_bar_home_description = 2131886095;

  public static final int abc_action_bar_up_description = 2131886096;

  public static final int abc_action_menu_overflow_description = 2131886097;

  public static final int abc_action_mode_done = 2131886098;

  public static final int abc_activity_chooser_view_see_all = 2131886099;

  public static final int abc_activitychooserview_choose_application = 2131886100;

  public static final int abc_capital_off = 2131886101;

  public static final int abc_capital_on = 2131886102;

  public static final int abc_menu_alt_shortcut_label = 2131886103;

  public static final int abc_menu_ctrl_shortcut_label = 2131886104;

  public static final int abc_menu_delete_shortcut_label = 2131886105;

  public static final int abc_menu_enter_shortcut_label = 2131886106;

  public static final int abc_menu_function_shortcut_label = 2131886107;

  public static final int abc_menu_meta_shortcut_label = 2131886108;

  public static final int abc_menu_shift_shortcut_label = 2131886109;

  public static final int abc_menu_space_shortcut_label = 2131886110;

  public static final int abc_menu_sym_shortcut_label = 2131886111;

  public static final int abc_prepend_shortcut_label = 2131886112;

  public static final int abc_search_hint = 2131886113;

  public static final int abc_searchview_description_clear = 2131886114;

  public static final int abc_searchview_description_query = 2131886115;

  public static final int abc_searchview_description_search = 2131886116;

  public static final int abc_searchview_description_submit = 2131886117;

  public static final int abc_searchview_description_voice = 2131886118;

  public static final int abc_shareactionprovider_share_with = 2131886119;

  public static final int abc_shareactionprovider_share_with_application = 2131886120;

  public static final int abc_toolbar_collapse_description = 2131886121;

  public static final int app_name = 2131886165;

  /**
   * The common_ entries from here to common_signin_button_text_long are likewise consecutive, one
   * apart.
   */
  public static final int common_google_play_services_enable_button = 2131886210;

  public static final int common_google_play_services_enable_text = 2131886211;

  public static final int common_google_play_services_enable_title = 2131886212;

  public static final int common_google_play_services_install_button = 2131886213;

  public static final int common_google_play_services_install_text = 2131886214;

  public static final int common_google_play_services_install_title = 2131886215;

  public static final int common_google_play_services_notification_channel_name = 2131886216;

  public static final int common_google_play_services_notification_ticker = 2131886217;

  public static final int common_google_play_services_unknown_issue = 2131886218;

  public static final int common_google_play_services_unsupported_text = 2131886219;

  public static final int common_google_play_services_update_button = 2131886220;

  public static final int common_google_play_services_update_text = 2131886221;

  public static final int common_google_play_services_update_title = 2131886222;

  public static final int common_google_play_services_updating_text = 2131886223;

  public static final int common_google_play_services_wear_update_text = 2131886224;

  public static final int common_open_on_phone = 2131886225;

  public static final int common_signin_button_text = 2131886226;

  public static final int common_signin_button_text_long = 2131886227;

  /**
   * Blank final: the static block must assign it exactly once, or the class does not compile.
   */
  public static final int location_permission_name_for_title;

  public static final int location_permission_settings_message;

  /**
   * The three permission_not_available_ entries take consecutive values.
   */
  public static final int permission_not_available_message = 2131886553;

  public static final int permission_not_available_open_settings_option = 2131886554;

  public static final int permission_not_available_title = 2131886555;

  public static final int search_menu_title = 2131886598;

  public static final int status_bar_notification_info_overflow = 2131886614;

  // Assigned at class initialization, so these two are not compile-time constants
  static {
    location_permission_name_for_title = 2131886411;
    location_permission_settings_message = 2131886412;
  }

  /**
   * Private, so no instance can be created from outside and the class only serves its constants.
   */
  private StringIds() {
  }
}
