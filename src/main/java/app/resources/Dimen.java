/*
 * Holds a fixed table of named int constants and does nothing else: it has no methods, so callers
 * simply read the static fields. Every field but grid_spacing is a compile-time constant, so javac
 * copies its number into each class that reads it. grid_spacing is a blank final set in the static
 * block, so reads of it go through the field and first cause Dimen to be initialized. The class
 * cannot be instantiated or extended, and it shares no mutable state. Read down the listing, the
 * names run in alphabetical order and the values rise strictly, with gaps, so no two fields share
 * a number.
 */
package app.resources;

/**
 * Final, and paired with the private constructor at the end, so the type serves only as a
 * namespace for static fields. There is no instance state, and every field is a primitive final,
 * so nothing here can change once class initialization has finished.
 */
public final class Dimen {

	/**
	 * A field initialized with a literal is a constant variable, so any class that reads it
	 * compiles the number itself into its own code. A changed value therefore reaches other
	 * classes only after they are recompiled. Until then a stale caller keeps the old number, for
	 * example 2131165188 for this field, and such reads never trigger initialization of Dimen.
	 */
	public static final int abc_action_bar_content_inset_material = 2131165188;
	public static final int abc_action_bar_content_inset_with_nav = 2131165189;
	public static final int abc_action_bar_default_height_material = 2131165190;
	public static final int abc_action_bar_default_padding_end_material = 2131165191;
	public static final int abc_action_bar_default_padding_start_material = 2131165192;
	public static final int abc_action_bar_elevation_material = 2131165193;
	public static final int abc_action_bar_icon_vertical_padding_material = 2131165194;
	public static final int abc_action_bar_overflow_padding_end_material = 2131165195;
	public static final int abc_action_bar_overflow_padding_start_material = 2131165196;
	public static final int abc_action_bar_stacked_max_height = 2131165197;
	public static final int abc_action_bar_stacked_tab_max_width = 2131165198;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165199;
	public static final int abc_action_bar_subtitle_top_margin_material = 2131165200;
	public static final int abc_action_button_min_height_material = 2131165201;
	public static final int abc_action_button_min_width_material = 2131165202;
	public static final int abc_action_button_min_width_overflow_material = 2131165203;
	public static final int abc_alert_dialog_button_bar_height = 2131165204;
	public static final int abc_alert_dialog_button_dimen = 2131165205;
	public static final int abc_button_inset_horizontal_material = 2131165206;
	public static final int abc_button_inset_vertical_material = 2131165207;
	public static final int abc_button_padding_horizontal_material = 2131165208;
	public static final int abc_button_padding_vertical_material = 2131165209;
	public static final int abc_cascading_menus_min_smallest_width = 2131165210;
	public static final int abc_config_prefDialogWidth = 2131165211;
	public static final int abc_control_corner_material = 2131165212;
	public static final int abc_control_inset_material = 2131165213;
	public static final int abc_control_padding_material = 2131165214;
	public static final int abc_dialog_corner_radius_material = 2131165215;
	public static final int abc_dialog_fixed_height_major = 2131165216;
	/**
	 * Because these are constant expressions, any of them can serve as a switch case label or an
	 * annotation element. grid_spacing cannot, since it lacks an initializer.
	 */
	public static final int abc_dialog_fixed_height_minor = 2131165217;
	public static final int abc_dialog_fixed_width_major = 2131165218;
	public static final int abc_dialog_fixed_width_minor = 2131165219;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165220;
	public static final int abc_dialog_list_padding_top_no_title = 2131165221;
	public static final int abc_dialog_min_width_major = 2131165222;
	public static final int abc_dialog_min_width_minor = 2131165223;
	public static final int abc_dialog_padding_material = 2131165224;
	public static final int abc_dialog_padding_top_material = 2131165225;
	public static final int abc_dialog_title_divider_material = 2131165226;
	public static final int abc_disabled_alpha_material_dark = 2131165227;
	public static final int abc_disabled_alpha_material_light = 2131165228;
	public static final int abc_dropdownitem_icon_width = 2131165229;
	public static final int abc_dropdownitem_text_padding_left = 2131165230;
	public static final int abc_dropdownitem_text_padding_right = 2131165231;
	public static final int abc_edit_text_inset_bottom_material = 2131165232;
	public static final int abc_edit_text_inset_horizontal_material = 2131165233;
	public static final int abc_edit_text_inset_top_material = 2131165234;
	public static final int abc_floating_window_z = 2131165235;
	public static final int abc_list_item_height_large_material = 2131165236;
	public static final int abc_list_item_height_material = 2131165237;
	public static final int abc_list_item_height_small_material = 2131165238;
	public static final int abc_list_item_padding_horizontal_material = 2131165239;
	public static final int abc_panel_menu_list_width = 2131165240;
	public static final int abc_progress_bar_height_material = 2131165241;
	public static final int abc_search_view_preferred_height = 2131165242;
	public static final int abc_search_view_preferred_width = 2131165243;
	public static final int abc_seekbar_track_background_height_material = 2131165244;
	public static final int abc_seekbar_track_progress_height_material = 2131165245;
	/**
	 * This closes a run with no gaps. The 59 fields from 2131165188 at the top to 2131165246 here
	 * each rise by exactly one, which makes 58 steps in all.
	 */
	public static final int abc_select_dialog_padding_start_material = 2131165246;
	/**
	 * The numbering jumps here from 2131165246 to 2131165250, skipping three values. A constant
	 * therefore cannot be found by adding an offset to a neighbour, so look each one up by name.
	 */
	public static final int abc_switch_padding = 2131165250;
	public static final int abc_text_size_body_1_material = 2131165251;
	public static final int abc_text_size_body_2_material = 2131165252;
	public static final int abc_text_size_button_material = 2131165253;
	public static final int abc_text_size_caption_material = 2131165254;
	public static final int abc_text_size_display_1_material = 2131165255;
	public static final int abc_text_size_display_2_material = 2131165256;
	public static final int abc_text_size_display_3_material = 2131165257;
	public static final int abc_text_size_display_4_material = 2131165258;
	public static final int abc_text_size_headline_material = 2131165259;
	public static final int abc_text_size_large_material = 2131165260;
	public static final int abc_text_size_medium_material = 2131165261;
	public static final int abc_text_size_menu_header_material = 2131165262;
	public static final int abc_text_size_menu_material = 2131165263;
	public static final int abc_text_size_small_material = 2131165264;
	public static final int abc_text_size_subhead_material = 2131165265;
	public static final int abc_text_size_subtitle_material_toolbar = 2131165266;
	public static final int abc_text_size_title_material = 2131165267;
	public static final int abc_text_size_title_material_toolbar = 2131165268;
	/**
	 * action_bar_size takes 2131165269, directly after 2131165268 on the field above. Name order
	 * and value order still agree across the change of prefix.
	 */
	public static final int action_bar_size = 2131165269;
	/**
	 * This field skips from 2131165269 to 2131165275, so five numbers between them belong to no
	 * field in this class.
	 */
	public static final int appcompat_dialog_background_inset = 2131165275;
	public static final int cardview_compat_inset_shadow = 2131165278;
	public static final int cardview_default_elevation = 2131165279;
	public static final int cardview_default_radius = 2131165280;
	/**
	 * The step from cardview_default_radius (2131165280) to here (2131165300) skips nineteen
	 * values. A reverse lookup of, say, 2131165290 finds no name in this class.
	 */
	public static final int compat_button_inset_horizontal_material = 2131165300;
	public static final int compat_button_inset_vertical_material = 2131165301;
	public static final int compat_button_padding_horizontal_material = 2131165302;
	public static final int compat_button_padding_vertical_material = 2131165303;
	public static final int compat_control_corner_material = 2131165304;
	public static final int compat_notification_large_icon_max_height = 2131165305;
	public static final int compat_notification_large_icon_max_width = 2131165306;
	/**
	 * default_dimension (2131165310) sits between compat_notification_large_icon_max_width
	 * (2131165306) and design_appbar_elevation (2131165311), which keeps the strictly rising
	 * order.
	 */
	public static final int default_dimension = 2131165310;
	public static final int design_appbar_elevation = 2131165311;
	public static final int design_bottom_navigation_active_item_max_width = 2131165312;
	public static final int design_bottom_navigation_active_item_min_width = 2131165313;
	public static final int design_bottom_navigation_active_text_size = 2131165314;
	public static final int design_bottom_navigation_elevation = 2131165315;
	public static final int design_bottom_navigation_height = 2131165316;
	public static final int design_bottom_navigation_icon_size = 2131165317;
	public static final int design_bottom_navigation_item_max_width = 2131165318;
	public static final int design_bottom_navigation_item_min_width = 2131165319;
	/**
	 * The field above holds 2131165319 and this one holds 2131165321, so 2131165320 is unused
	 * here. Code that maps numbers back to names must expect misses like this.
	 */
	public static final int design_bottom_navigation_margin = 2131165321;
	public static final int design_bottom_navigation_shadow_height = 2131165322;
	public static final int design_bottom_navigation_text_size = 2131165323;
	public static final int design_bottom_sheet_elevation = 2131165324;
	public static final int design_bottom_sheet_modal_elevation = 2131165325;
	public static final int design_bottom_sheet_peek_height_min = 2131165326;
	public static final int design_fab_border_width = 2131165327;
	public static final int design_fab_elevation = 2131165328;
	public static final int design_fab_image_size = 2131165329;
	public static final int design_fab_size_mini = 2131165330;
	public static final int design_fab_size_normal = 2131165331;
	public static final int design_fab_translation_z_hovered_focused = 2131165332;
	public static final int design_fab_translation_z_pressed = 2131165333;
	public static final int design_navigation_elevation = 2131165334;
	public static final int design_navigation_icon_padding = 2131165335;
	public static final int design_navigation_icon_size = 2131165336;
	public static final int design_navigation_item_horizontal_padding = 2131165337;
	public static final int design_navigation_item_icon_padding = 2131165338;
	/**
	 * design_navigation_item_icon_padding holds 2131165338 and this field holds 2131165340, which
	 * is another single skipped value inside the design-prefixed run.
	 */
	public static final int design_navigation_max_width = 2131165340;
	public static final int design_navigation_padding_bottom = 2131165341;
	public static final int design_navigation_separator_vertical_padding = 2131165342;
	public static final int design_snackbar_action_inline_max_width = 2131165343;
	public static final int design_snackbar_action_text_color_alpha = 2131165344;
	public static final int design_snackbar_background_corner_radius = 2131165345;
	public static final int design_snackbar_elevation = 2131165346;
	public static final int design_snackbar_extra_spacing_horizontal = 2131165347;
	public static final int design_snackbar_max_width = 2131165348;
	public static final int design_snackbar_min_width = 2131165349;
	public static final int design_snackbar_padding_horizontal = 2131165350;
	public static final int design_snackbar_padding_vertical = 2131165351;
	public static final int design_snackbar_padding_vertical_2lines = 2131165352;
	public static final int design_snackbar_text_size = 2131165353;
	public static final int design_tab_max_width = 2131165354;
	public static final int design_tab_scrollable_min_width = 2131165355;
	public static final int design_tab_text_size = 2131165356;
	public static final int design_tab_text_size_2line = 2131165357;
	public static final int design_textinput_caption_translate_y = 2131165358;
	/**
	 * The value jumps from 2131165358 to 2131165374. If a new field is inserted alphabetically,
	 * give it a value that keeps the listing rising so the order stays easy to check.
	 */
	public static final int disabled_alpha_material_dark = 2131165374;
	public static final int disabled_alpha_material_light = 2131165375;
	/**
	 * The step from 2131165375 to 2131165484 skips 108 values, one of the widest gaps in the
	 * table.
	 */
	public static final int fastscroll_default_thickness = 2131165484;
	public static final int fastscroll_margin = 2131165485;
	public static final int fastscroll_minimum_range = 2131165486;
	/**
	 * This blank final must be assigned exactly once, which the static block does. Removing that
	 * assignment, or adding a second one, is a compile error. Because it is not a constant
	 * expression, it cannot appear as a switch case label or an annotation element, unlike the
	 * fields around it.
	 */
	public static final int grid_spacing;
	/**
	 * Resumes at 2131165491 after the 2131165488 assigned to grid_spacing. So the value set in the
	 * static block still falls in order between fastscroll_minimum_range (2131165486) and this
	 * field.
	 */
	public static final int highlight_alpha_material_colored = 2131165491;
	public static final int highlight_alpha_material_dark = 2131165492;
	public static final int highlight_alpha_material_light = 2131165493;
	public static final int hint_alpha_material_dark = 2131165494;
	public static final int hint_alpha_material_light = 2131165495;
	public static final int hint_pressed_alpha_material_dark = 2131165496;
	public static final int hint_pressed_alpha_material_light = 2131165497;
	/**
	 * Resumes at 2131165500 after hint_pressed_alpha_material_light at 2131165497, leaving two
	 * unused numbers between them.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165500;
	public static final int item_touch_helper_swipe_escape_max_velocity = 2131165501;
	public static final int item_touch_helper_swipe_escape_velocity = 2131165502;
	/**
	 * The widest jump in the table comes here: from 2131165502 to 2131165725, which skips 222
	 * values. 2131165726 is skipped as well, so the next field holds 2131165727.
	 */
	public static final int material_emphasis_disabled = 2131165725;
	public static final int material_emphasis_high_type = 2131165727;
	public static final int material_emphasis_medium = 2131165728;
	/**
	 * The value jumps from 2131165728 to 2131165741. The two test-named fields that follow are
	 * ordinary public constants, readable from any class like the rest.
	 */
	public static final int material_text_view_test_line_height = 2131165741;
	public static final int material_text_view_test_line_height_override = 2131165742;
	/**
	 * The mtrl-prefixed run starts at 2131165795 and ends at 2131165982, and it has nine internal
	 * gaps.
	 */
	public static final int mtrl_alert_dialog_background_inset_bottom = 2131165795;
	public static final int mtrl_alert_dialog_background_inset_end = 2131165796;
	public static final int mtrl_alert_dialog_background_inset_start = 2131165797;
	public static final int mtrl_alert_dialog_background_inset_top = 2131165798;
	public static final int mtrl_alert_dialog_picker_background_inset = 2131165799;
	public static final int mtrl_badge_horizontal_edge_offset = 2131165800;
	public static final int mtrl_badge_long_text_horizontal_padding = 2131165801;
	public static final int mtrl_badge_radius = 2131165802;
	public static final int mtrl_badge_text_horizontal_edge_offset = 2131165803;
	public static final int mtrl_badge_text_size = 2131165804;
	/**
	 * The field above holds 2131165804 and this one holds 2131165807, so two numbers in between
	 * have no name.
	 */
	public static final int mtrl_badge_with_text_radius = 2131165807;
	public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165808;
	public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165809;
	public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165810;
	public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165811;
	public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165812;
	public static final int mtrl_bottomappbar_height = 2131165813;
	public static final int mtrl_btn_corner_radius = 2131165814;
	public static final int mtrl_btn_dialog_btn_min_width = 2131165815;
	public static final int mtrl_btn_disabled_elevation = 2131165816;
	public static final int mtrl_btn_disabled_z = 2131165817;
	public static final int mtrl_btn_elevation = 2131165818;
	public static final int mtrl_btn_focused_z = 2131165819;
	public static final int mtrl_btn_hovered_z = 2131165820;
	public static final int mtrl_btn_icon_btn_padding_left = 2131165821;
	public static final int mtrl_btn_icon_padding = 2131165822;
	public static final int mtrl_btn_inset = 2131165823;
	public static final int mtrl_btn_letter_spacing = 2131165824;
	/**
	 * The field above holds 2131165824 and this one holds 2131165826, so 2131165825 is unused.
	 */
	public static final int mtrl_btn_padding_bottom = 2131165826;
	public static final int mtrl_btn_padding_left = 2131165827;
	public static final int mtrl_btn_padding_right = 2131165828;
	public static final int mtrl_btn_padding_top = 2131165829;
	public static final int mtrl_btn_pressed_z = 2131165830;
	/**
	 * The field above holds 2131165830 and this one holds 2131165832, so 2131165831 is unused.
	 */
	public static final int mtrl_btn_stroke_size = 2131165832;
	public static final int mtrl_btn_text_btn_icon_padding = 2131165833;
	public static final int mtrl_btn_text_btn_padding_left = 2131165834;
	public static final int mtrl_btn_text_btn_padding_right = 2131165835;
	public static final int mtrl_btn_text_size = 2131165836;
	public static final int mtrl_btn_z = 2131165837;
	/**
	 * The field above holds 2131165837 and this one holds 2131165839. From here an unbroken run of
	 * 83 fields climbs to 2131165921.
	 */
	public static final int mtrl_calendar_action_height = 2131165839;
	public static final int mtrl_calendar_action_padding = 2131165840;
	public static final int mtrl_calendar_bottom_padding = 2131165841;
	public static final int mtrl_calendar_content_padding = 2131165842;
	public static final int mtrl_calendar_day_corner = 2131165843;
	public static final int mtrl_calendar_day_height = 2131165844;
	public static final int mtrl_calendar_day_horizontal_padding = 2131165845;
	public static final int mtrl_calendar_day_today_stroke = 2131165846;
	public static final int mtrl_calendar_day_vertical_padding = 2131165847;
	public static final int mtrl_calendar_day_width = 2131165848;
	public static final int mtrl_calendar_days_of_week_height = 2131165849;
	public static final int mtrl_calendar_dialog_background_inset = 2131165850;
	public static final int mtrl_calendar_header_content_padding = 2131165851;
	public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165852;
	public static final int mtrl_calendar_header_divider_thickness = 2131165853;
	public static final int mtrl_calendar_header_height = 2131165854;
	public static final int mtrl_calendar_header_height_fullscreen = 2131165855;
	public static final int mtrl_calendar_header_selection_line_height = 2131165856;
	public static final int mtrl_calendar_header_text_padding = 2131165857;
	public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165858;
	public static final int mtrl_calendar_header_toggle_margin_top = 2131165859;
	public static final int mtrl_calendar_landscape_header_width = 2131165860;
	public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165861;
	public static final int mtrl_calendar_month_horizontal_padding = 2131165862;
	public static final int mtrl_calendar_month_vertical_padding = 2131165863;
	public static final int mtrl_calendar_navigation_bottom_padding = 2131165864;
	public static final int mtrl_calendar_navigation_height = 2131165865;
	public static final int mtrl_calendar_navigation_top_padding = 2131165866;
	public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165867;
	public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165868;
	public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165869;
	public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165870;
	public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165871;
	public static final int mtrl_calendar_text_input_padding_top = 2131165872;
	public static final int mtrl_calendar_title_baseline_to_top = 2131165873;
	public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165874;
	public static final int mtrl_calendar_year_corner = 2131165875;
	public static final int mtrl_calendar_year_height = 2131165876;
	public static final int mtrl_calendar_year_horizontal_padding = 2131165877;
	public static final int mtrl_calendar_year_vertical_padding = 2131165878;
	public static final int mtrl_calendar_year_width = 2131165879;
	public static final int mtrl_card_checked_icon_margin = 2131165880;
	public static final int mtrl_card_checked_icon_size = 2131165881;
	public static final int mtrl_card_corner_radius = 2131165882;
	public static final int mtrl_card_dragged_z = 2131165883;
	public static final int mtrl_card_elevation = 2131165884;
	public static final int mtrl_card_spacing = 2131165885;
	public static final int mtrl_chip_pressed_translation_z = 2131165886;
	public static final int mtrl_chip_text_size = 2131165887;
	public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165888;
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165889;
	public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165890;
	public static final int mtrl_extended_fab_bottom_padding = 2131165891;
	public static final int mtrl_extended_fab_corner_radius = 2131165892;
	public static final int mtrl_extended_fab_disabled_elevation = 2131165893;
	public static final int mtrl_extended_fab_disabled_translation_z = 2131165894;
	public static final int mtrl_extended_fab_elevation = 2131165895;
	public static final int mtrl_extended_fab_end_padding = 2131165896;
	public static final int mtrl_extended_fab_end_padding_icon = 2131165897;
	public static final int mtrl_extended_fab_icon_size = 2131165898;
	public static final int mtrl_extended_fab_icon_text_spacing = 2131165899;
	public static final int mtrl_extended_fab_min_height = 2131165900;
	public static final int mtrl_extended_fab_min_width = 2131165901;
	public static final int mtrl_extended_fab_start_padding = 2131165902;
	public static final int mtrl_extended_fab_start_padding_icon = 2131165903;
	public static final int mtrl_extended_fab_top_padding = 2131165904;
	public static final int mtrl_extended_fab_translation_z_base = 2131165905;
	public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165906;
	public static final int mtrl_extended_fab_translation_z_pressed = 2131165907;
	public static final int mtrl_fab_elevation = 2131165908;
	public static final int mtrl_fab_min_touch_target = 2131165909;
	public static final int mtrl_fab_translation_z_hovered_focused = 2131165910;
	public static final int mtrl_fab_translation_z_pressed = 2131165911;
	public static final int mtrl_high_ripple_default_alpha = 2131165912;
	public static final int mtrl_high_ripple_focused_alpha = 2131165913;
	public static final int mtrl_high_ripple_hovered_alpha = 2131165914;
	public static final int mtrl_high_ripple_pressed_alpha = 2131165915;
	public static final int mtrl_large_touch_target = 2131165916;
	public static final int mtrl_low_ripple_default_alpha = 2131165917;
	public static final int mtrl_low_ripple_focused_alpha = 2131165918;
	public static final int mtrl_low_ripple_hovered_alpha = 2131165919;
	public static final int mtrl_low_ripple_pressed_alpha = 2131165920;
	public static final int mtrl_min_touch_target_size = 2131165921;
	/**
	 * The field above holds 2131165921 and this one holds 2131165924, so two numbers in between
	 * are unused.
	 */
	public static final int mtrl_navigation_elevation = 2131165924;
	public static final int mtrl_navigation_item_horizontal_padding = 2131165925;
	public static final int mtrl_navigation_item_icon_padding = 2131165926;
	public static final int mtrl_navigation_item_icon_size = 2131165927;
	public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165928;
	public static final int mtrl_navigation_item_shape_vertical_margin = 2131165929;
	/**
	 * The value jumps from 2131165929 to 2131165953, which skips 23 values.
	 */
	public static final int mtrl_shape_corner_size_large_component = 2131165953;
	public static final int mtrl_shape_corner_size_medium_component = 2131165954;
	public static final int mtrl_shape_corner_size_small_component = 2131165955;
	/**
	 * The value jumps from 2131165955 to 2131165966, which skips ten values.
	 */
	public static final int mtrl_snackbar_action_text_color_alpha = 2131165966;
	public static final int mtrl_snackbar_background_corner_radius = 2131165967;
	public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165968;
	public static final int mtrl_snackbar_margin = 2131165969;
	/**
	 * The field above holds 2131165969 and this one holds 2131165972, so two values are skipped.
	 */
	public static final int mtrl_switch_thumb_elevation = 2131165972;
	public static final int mtrl_textinput_box_corner_radius_medium = 2131165973;
	public static final int mtrl_textinput_box_corner_radius_small = 2131165974;
	public static final int mtrl_textinput_box_label_cutout_padding = 2131165975;
	public static final int mtrl_textinput_box_stroke_width_default = 2131165976;
	public static final int mtrl_textinput_box_stroke_width_focused = 2131165977;
	/**
	 * The field above holds 2131165977 and this one holds 2131165979, so one value is skipped.
	 */
	public static final int mtrl_textinput_end_icon_margin_start = 2131165979;
	public static final int mtrl_textinput_outline_box_expanded_padding = 2131165980;
	public static final int mtrl_textinput_start_icon_margin_end = 2131165981;
	public static final int mtrl_toolbar_default_height = 2131165982;
	/**
	 * The notification-prefixed run covers 15 fields with no gaps, from 2131165991 to 2131166005.
	 */
	public static final int notification_action_icon_size = 2131165991;
	public static final int notification_action_text_size = 2131165992;
	public static final int notification_big_circle_margin = 2131165993;
	public static final int notification_content_margin_start = 2131165994;
	public static final int notification_large_icon_height = 2131165995;
	public static final int notification_large_icon_width = 2131165996;
	public static final int notification_main_column_padding_top = 2131165997;
	public static final int notification_media_narrow_margin = 2131165998;
	public static final int notification_right_icon_size = 2131165999;
	public static final int notification_right_side_padding_top = 2131166000;
	public static final int notification_small_icon_background_padding = 2131166001;
	public static final int notification_small_icon_size_as_large = 2131166002;
	public static final int notification_subtext_size = 2131166003;
	public static final int notification_top_pad = 2131166004;
	public static final int notification_top_pad_large_text = 2131166005;
	/**
	 * Jumps from 2131166005 to 2131166034. This field is public static final like the others, so
	 * callers read it in the same way.
	 */
	public static final int test_mtrl_calendar_day_cornerSize = 2131166034;
	/**
	 * The last run covers eight consecutive values, from 2131166051 to 2131166058.
	 */
	public static final int tooltip_corner_radius = 2131166051;
	public static final int tooltip_horizontal_padding = 2131166052;
	public static final int tooltip_margin = 2131166053;
	public static final int tooltip_precise_anchor_extra_offset = 2131166054;
	public static final int tooltip_precise_anchor_threshold = 2131166055;
	public static final int tooltip_vertical_padding = 2131166056;
	public static final int tooltip_y_offset_non_touch = 2131166057;
	/**
	 * This is the highest value in the table. It lies 16317589 below Integer.MAX_VALUE
	 * (2147483647), so every value fits in an int without overflow or sign change.
	 */
	public static final int tooltip_y_offset_touch = 2131166058;

	// Set at class initialization, so it is not inlined as a compile-time constant.
	static {
		// Runs once, when Dimen is first initialized, for example on the first read of
		// grid_spacing. Reads of the literal-valued fields from other classes do not start it,
		// because those values were copied into the readers at compile time.
		grid_spacing = 2131165488;
	}

	/**
	 * Private and empty, so no code outside the class can create an instance. An instance would
	 * carry nothing anyway, because every field is static.
	 */
	private Dimen() {}
}
