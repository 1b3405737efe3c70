/*
 * Holds named int constants for dimension names; the fields are final, so callers can only read
 * them. Most fields are compile-time constants whose values sit in ascending runs that rise by one
 * per field in declaration order, with gaps between the runs. Two fields are blank finals set by
 * the static block instead, which keeps them out of constant expressions so that every reader
 * fetches them once this class has been initialised.
 */
package app.resids;

/**
 * Final, with only a private constructor, so it works purely as a namespace for static fields.
 * Fields initialised with constant expressions are copied into any class that uses them when that
 * class compiles, so a changed value reaches a caller only after that caller is recompiled.
 */
public final class SupportDimens {

  /**
   * This is the only constructor, so no code outside this class can create an instance; every
   * member is reached statically.
   */
  private SupportDimens() {}

  /**
   * This starts one unbroken run: values climb by exactly one per field, from 2131165844 here to
   * 2131165924 at abc_text_size_title_material_toolbar, 81 fields in all. A value inserted inside
   * this run would collide with one already in use.
   */
  public static final int abc_action_bar_content_inset_material = 2131165844;
  public static final int abc_action_bar_content_inset_with_nav = 2131165845;
  public static final int abc_action_bar_default_height_material = 2131165846;
  public static final int abc_action_bar_default_padding_end_material = 2131165847;
  public static final int abc_action_bar_default_padding_start_material = 2131165848;
  public static final int abc_action_bar_elevation_material = 2131165849;
  public static final int abc_action_bar_icon_vertical_padding_material = 2131165850;
  public static final int abc_action_bar_overflow_padding_end_material = 2131165851;
  public static final int abc_action_bar_overflow_padding_start_material = 2131165852;
  public static final int abc_action_bar_stacked_max_height = 2131165853;
  public static final int abc_action_bar_stacked_tab_max_width = 2131165854;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165855;
  public static final int abc_action_bar_subtitle_top_margin_material = 2131165856;
  public static final int abc_action_button_min_height_material = 2131165857;
  public static final int abc_action_button_min_width_material = 2131165858;
  public static final int abc_action_button_min_width_overflow_material = 2131165859;
  public static final int abc_alert_dialog_button_bar_height = 2131165860;
  public static final int abc_alert_dialog_button_dimen = 2131165861;
  public static final int abc_button_inset_horizontal_material = 2131165862;
  public static final int abc_button_inset_vertical_material = 2131165863;
  public static final int abc_button_padding_horizontal_material = 2131165864;
  public static final int abc_button_padding_vertical_material = 2131165865;
  public static final int abc_cascading_menus_min_smallest_width = 2131165866;
  public static final int abc_config_prefDialogWidth = 2131165867;
  public static final int abc_control_corner_material = 2131165868;
  public static final int abc_control_inset_material = 2131165869;
  public static final int abc_control_padding_material = 2131165870;
  public static final int abc_dialog_corner_radius_material = 2131165871;
  public static final int abc_dialog_fixed_height_major = 2131165872;
  public static final int abc_dialog_fixed_height_minor = 2131165873;
  public static final int abc_dialog_fixed_width_major = 2131165874;
  public static final int abc_dialog_fixed_width_minor = 2131165875;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165876;
  public static final int abc_dialog_list_padding_top_no_title = 2131165877;
  public static final int abc_dialog_min_width_major = 2131165878;
  public static final int abc_dialog_min_width_minor = 2131165879;
  public static final int abc_dialog_padding_material = 2131165880;
  public static final int abc_dialog_padding_top_material = 2131165881;
  public static final int abc_dialog_title_divider_material = 2131165882;
  public static final int abc_disabled_alpha_material_dark = 2131165883;
  public static final int abc_disabled_alpha_material_light = 2131165884;
  public static final int abc_dropdownitem_icon_width = 2131165885;
  public static final int abc_dropdownitem_text_padding_left = 2131165886;
  public static final int abc_dropdownitem_text_padding_right = 2131165887;
  public static final int abc_edit_text_inset_bottom_material = 2131165888;
  public static final int abc_edit_text_inset_horizontal_material = 2131165889;
  public static final int abc_edit_text_inset_top_material = 2131165890;
  public static final int abc_floating_window_z = 2131165891;
  public static final int abc_list_item_height_large_material = 2131165892;
  public static final int abc_list_item_height_material = 2131165893;
  public static final int abc_list_item_height_small_material = 2131165894;
  public static final int abc_list_item_padding_horizontal_material = 2131165895;
  public static final int abc_panel_menu_list_width = 2131165896;
  public static final int abc_progress_bar_height_material = 2131165897;
  public static final int abc_search_view_preferred_height = 2131165898;
  public static final int abc_search_view_preferred_width = 2131165899;
  public static final int abc_seekbar_track_background_height_material = 2131165900;
  public static final int abc_seekbar_track_progress_height_material = 2131165901;
  public static final int abc_select_dialog_padding_start_material = 2131165902;
  public static final int abc_star_big = 2131165903;
  public static final int abc_star_medium = 2131165904;
  public static final int abc_star_small = 2131165905;
  public static final int abc_switch_padding = 2131165906;
  public static final int abc_text_size_body_1_material = 2131165907;
  public static final int abc_text_size_body_2_material = 2131165908;
  public static final int abc_text_size_button_material = 2131165909;
  public static final int abc_text_size_caption_material = 2131165910;
  public static final int abc_text_size_display_1_material = 2131165911;
  public static final int abc_text_size_display_2_material = 2131165912;
  public static final int abc_text_size_display_3_material = 2131165913;
  public static final int abc_text_size_display_4_material = 2131165914;
  public static final int abc_text_size_headline_material = 2131165915;
  public static final int abc_text_size_large_material = 2131165916;
  public static final int abc_text_size_medium_material = 2131165917;
  public static final int abc_text_size_menu_header_material = 2131165918;
  public static final int abc_text_size_menu_material = 2131165919;
  public static final int abc_text_size_small_material = 2131165920;
  public static final int abc_text_size_subhead_material = 2131165921;
  public static final int abc_text_size_subtitle_material_toolbar = 2131165922;
  public static final int abc_text_size_title_material = 2131165923;
  public static final int abc_text_size_title_material_toolbar = 2131165924;
  /**
   * A second run starts 24 above the last abc_ value and goes from 2131165948 to 2131165954, seven
   * fields one apart. No field in this class uses the values between the two runs.
   */
  public static final int compat_button_inset_horizontal_material = 2131165948;
  public static final int compat_button_inset_vertical_material = 2131165949;
  public static final int compat_button_padding_horizontal_material = 2131165950;
  public static final int compat_button_padding_vertical_material = 2131165951;
  public static final int compat_control_corner_material = 2131165952;
  public static final int compat_notification_large_icon_max_height = 2131165953;
  public static final int compat_notification_large_icon_max_width = 2131165954;
  /**
   * The two disabled_alpha fields form a run of their own, 2131166012 and 2131166013. The next
   * value, 2131166021, is eight higher.
   */
  public static final int disabled_alpha_material_dark = 2131166012;
  public static final int disabled_alpha_material_light = 2131166013;
  /**
   * The highlight and hint fields share one run from 2131166021 to 2131166027, seven values one
   * apart, so the hint fields continue directly where the highlight ones stop.
   */
  public static final int highlight_alpha_material_colored = 2131166021;
  public static final int highlight_alpha_material_dark = 2131166022;
  public static final int highlight_alpha_material_light = 2131166023;
  public static final int hint_alpha_material_dark = 2131166024;
  public static final int hint_alpha_material_light = 2131166025;
  public static final int hint_pressed_alpha_material_dark = 2131166026;
  public static final int hint_pressed_alpha_material_light = 2131166027;
  /**
   * The notification run covers 2131166424 to 2131166438, fifteen values one apart. The two
   * large-icon fields hold its fifth and sixth values, but they get them from the static block
   * rather than here.
   */
  public static final int notification_action_icon_size = 2131166424;
  public static final int notification_action_text_size = 2131166425;
  public static final int notification_big_circle_margin = 2131166426;
  public static final int notification_content_margin_start = 2131166427;
  /**
   * This is a blank final, so Java requires the static block to assign it exactly once. Because it
   * is not a constant variable, other classes read its value at run time instead of having it
   * copied in, and it cannot serve as a switch case label.
   */
  public static final int notification_large_icon_height;
  /**
   * Gets the same blank-final treatment as the height field above; the static block sets it to one
   * more than the height, which keeps the run unbroken.
   */
  public static final int notification_large_icon_width;
  public static final int notification_main_column_padding_top = 2131166430;
  public static final int notification_media_narrow_margin = 2131166431;
  public static final int notification_right_icon_size = 2131166432;
  public static final int notification_right_side_padding_top = 2131166433;
  public static final int notification_small_icon_background_padding = 2131166434;
  public static final int notification_small_icon_size_as_large = 2131166435;
  public static final int notification_subtext_size = 2131166436;
  public static final int notification_top_pad = 2131166437;
  public static final int notification_top_pad_large_text = 2131166438;
  /**
   * The last run gives the tooltip fields 2131166486 to 2131166493, eight values one apart, which
   * makes tooltip_y_offset_touch the highest value in the class.
   */
  public static final int tooltip_corner_radius = 2131166486;
  public static final int tooltip_horizontal_padding = 2131166487;
  public static final int tooltip_margin = 2131166488;
  public static final int tooltip_precise_anchor_extra_offset = 2131166489;
  public static final int tooltip_precise_anchor_threshold = 2131166490;
  public static final int tooltip_vertical_padding = 2131166491;
  public static final int tooltip_y_offset_non_touch = 2131166492;
  public static final int tooltip_y_offset_touch = 2131166493;

  static {
    // Runs once, during class initialisation and before any read of the two blank finals
    // completes. It fills the gap between notification_content_margin_start at 2131166427 and
    // notification_main_column_padding_top at 2131166430.
    notification_large_icon_height = 2131166428;
    notification_large_icon_width = 2131166429;
  }
}
