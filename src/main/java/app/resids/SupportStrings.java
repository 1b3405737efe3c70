/*
 * Holds named int constants for string names with the same layout as the dimension holder: a run
 * of compile-time constants, then three blank finals filled in by the static block, then two
 * single values.
 */
package app.resids;

/**
 * Final, with a private-only constructor, so it is never instantiated or extended and every field
 * is read statically.
 */
public final class SupportStrings {

  private SupportStrings() {}

  /**
   * The abc_ fields run one apart from 2131886095 to 2131886121, 27 values in all. As constant
   * variables, they are copied into calling classes when those classes compile.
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
  /**
   * These three have no initializer here, so they are not constant variables: callers read them at
   * run time and cannot use them as switch case labels.
   */
  public static final int permission_not_available_message;
  public static final int permission_not_available_open_settings_option;
  public static final int permission_not_available_title;
  public static final int search_menu_title = 2131886598;
  public static final int status_bar_notification_info_overflow = 2131886614;

  static {
    // Assigns 2131886553 to 2131886555 in declaration order, once, during class initialisation.
    permission_not_available_message = 2131886553;
    permission_not_available_open_settings_option = 2131886554;
    permission_not_available_title = 2131886555;
  }
}
