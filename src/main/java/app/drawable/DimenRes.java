/*
 * Holds integer identifiers for dimension resources as public static final fields, which other
 * code reads wherever such an identifier is expected. The class has no behavior. Most fields are
 * initialized inline and so are compile-time constants, while six are blank finals assigned by the
 * static initializer at the end. The values rise with the alphabetical order of the names but are
 * not contiguous, so no identifier can be derived from a neighbor by adding an offset.
 */
package app.drawable;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated and
 * serves purely as a namespace for the constants.
 */
public final class DimenRes {
    /**
     * Private and empty so that no code outside the class can create an instance; nothing inside
     * the class calls it either.
     */
    private DimenRes() {}

    /**
     * Initializing with a literal makes this a compile-time constant, so javac copies 2131165188
     * into each class that reads it; changing the value here only reaches those callers once they
     * are recompiled as well.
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

    /**
     * Despite the alpha in its name, this holds only an int identifier like every other field
     * here; no alpha value is stored in this class.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165227;

    public static final int abc_disabled_alpha_material_light = 2131165228;

    public static final int abc_dropdownitem_icon_width = 2131165229;

    public static final int abc_dropdownitem_text_padding_left = 2131165230;

    public static final int abc_dropdownitem_text_padding_right = 2131165231;

    public static final int abc_edit_text_inset_bottom_material = 2131165232;

    public static final int abc_edit_text_inset_horizontal_material = 2131165233;

    public static final int abc_edit_text_inset_top_material = 2131165234;

    public static final int abc_floating_window_z = 2131165235;

    /**
     * The value jumps from 2131165235 on the field above to 2131165239 here, skipping three
     * numbers, which shows that adjacent fields are not guaranteed to differ by one.
     */
    public static final int abc_list_item_padding_horizontal_material = 2131165239;

    public static final int abc_panel_menu_list_width = 2131165240;

    public static final int abc_progress_bar_height_material = 2131165241;

    public static final int abc_search_view_preferred_height = 2131165242;

    public static final int abc_search_view_preferred_width = 2131165243;

    public static final int abc_seekbar_track_background_height_material = 2131165244;

    public static final int abc_seekbar_track_progress_height_material = 2131165245;

    public static final int abc_select_dialog_padding_start_material = 2131165246;

    /**
     * Another gap: the previous field is 2131165246 and this one is 2131165250, so the three
     * values in between belong to no field in this class.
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
     * A new name group starts with a larger jump, from 2131165268 on the last text size field to
     * 2131165300 here.
     */
    public static final int compat_button_inset_horizontal_material = 2131165300;

    public static final int compat_button_inset_vertical_material = 2131165301;

    public static final int compat_button_padding_horizontal_material = 2131165302;

    public static final int compat_button_padding_vertical_material = 2131165303;

    public static final int compat_control_corner_material = 2131165304;

    public static final int compat_notification_large_icon_max_height = 2131165305;

    public static final int compat_notification_large_icon_max_width = 2131165306;

    /**
     * The values jump again, from 2131165306 to 2131165374, where the next alphabetical group
     * begins.
     */
    public static final int disabled_alpha_material_dark = 2131165374;

    public static final int disabled_alpha_material_light = 2131165375;

    public static final int fastscroll_default_thickness = 2131165484;

    public static final int fastscroll_margin = 2131165485;

    public static final int fastscroll_minimum_range = 2131165486;

    public static final int highlight_alpha_material_colored = 2131165491;

    public static final int highlight_alpha_material_dark = 2131165492;

    public static final int highlight_alpha_material_light = 2131165493;

    public static final int hint_alpha_material_dark = 2131165494;

    public static final int hint_alpha_material_light = 2131165495;

    public static final int hint_pressed_alpha_material_dark = 2131165496;

    public static final int hint_pressed_alpha_material_light = 2131165497;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165500;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165501;

    public static final int item_touch_helper_swipe_escape_velocity = 2131165502;

    /**
     * Blank final with no initializer, so it must be assigned exactly once in the static
     * initializer below; removing that assignment, or adding a second, fails compilation. Because
     * it is not a constant variable, readers fetch its value at run time instead of having it
     * inlined, and it cannot be used as a switch case label or an annotation element value.
     */
    public static final int mr_controller_volume_group_list_item_height;

    public static final int mr_controller_volume_group_list_item_icon_size;

    public static final int mr_controller_volume_group_list_max_height;

    public static final int mr_controller_volume_group_list_padding_top;

    /**
     * Same blank final rules as the volume group fields above: assigned once in the static block,
     * read at run time, and unusable in constant expressions.
     */
    public static final int mr_dialog_fixed_width_major;

    public static final int mr_dialog_fixed_width_minor;

    /**
     * Inline constants resume here at 2131165991, above the 2131165794 that the static block gives
     * the last mr_ field, so the ascending order holds across both styles of initialization.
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
     * The tooltip group starts at 2131166051, well above 2131166005 on the last notification
     * field, another gap between name groups.
     */
    public static final int tooltip_corner_radius = 2131166051;

    public static final int tooltip_horizontal_padding = 2131166052;

    public static final int tooltip_margin = 2131166053;

    public static final int tooltip_precise_anchor_extra_offset = 2131166054;

    public static final int tooltip_precise_anchor_threshold = 2131166055;

    public static final int tooltip_vertical_padding = 2131166056;

    public static final int tooltip_y_offset_non_touch = 2131166057;

    public static final int tooltip_y_offset_touch = 2131166058;

    // Assigned here so these are not compile-time constants
    static {
        // Runs once, when the class is initialized. The first read of any of these six fields from
        // another class triggers that initialization, whereas reading an inline constant does not
        // initialize this class at all, because the value was already copied into the caller.
        mr_controller_volume_group_list_item_height = 2131165789;
        mr_controller_volume_group_list_item_icon_size = 2131165790;
        mr_controller_volume_group_list_max_height = 2131165791;
        mr_controller_volume_group_list_padding_top = 2131165792;
        // The six assignments use the consecutive values 2131165789 through 2131165794 in the same
        // order as the declarations; none reads another field, so their order inside the block
        // does not affect the results.
        mr_dialog_fixed_width_major = 2131165793;
        mr_dialog_fixed_width_minor = 2131165794;
    }
}
