/*
 * Maps string names to fixed int values that other code can pass around in place of the names; the
 * class only holds constants. Each field is a public static final int. The names run
 * alphabetically and the values rise strictly in the same order, so no two names share a value.
 * Most values are compile-time constants that the compiler copies into any class that reads them.
 * The exception is permission_not_given and selection_count, which the static block below assigns.
 */
package app.resources;

/**
 * Being final with a private constructor means nothing can extend or instantiate this class, so
 * all access goes through the static fields.
 */
public final class StringResources {

    /**
     * The values are not contiguous. For example, abc_toolbar_collapse_description is 2131886114
     * but the next field, app_name, jumps to 2131886155. Code must not derive one value from
     * another by adding an offset.
     */
    public static final int abc_action_bar_home_description = 2131886088;
    public static final int abc_action_bar_up_description = 2131886089;
    public static final int abc_action_menu_overflow_description = 2131886090;
    public static final int abc_action_mode_done = 2131886091;
    public static final int abc_activity_chooser_view_see_all = 2131886092;
    public static final int abc_activitychooserview_choose_application = 2131886093;
    public static final int abc_capital_off = 2131886094;
    public static final int abc_capital_on = 2131886095;
    public static final int abc_menu_alt_shortcut_label = 2131886096;
    public static final int abc_menu_ctrl_shortcut_label = 2131886097;
    public static final int abc_menu_delete_shortcut_label = 2131886098;
    public static final int abc_menu_enter_shortcut_label = 2131886099;
    public static final int abc_menu_function_shortcut_label = 2131886100;
    public static final int abc_menu_meta_shortcut_label = 2131886101;
    public static final int abc_menu_shift_shortcut_label = 2131886102;
    public static final int abc_menu_space_shortcut_label = 2131886103;
    public static final int abc_menu_sym_shortcut_label = 2131886104;
    public static final int abc_prepend_shortcut_label = 2131886105;
    public static final int abc_search_hint = 2131886106;
    public static final int abc_searchview_description_clear = 2131886107;
    public static final int abc_searchview_description_query = 2131886108;
    public static final int abc_searchview_description_search = 2131886109;
    public static final int abc_searchview_description_submit = 2131886110;
    public static final int abc_searchview_description_voice = 2131886111;
    public static final int abc_shareactionprovider_share_with = 2131886112;
    public static final int abc_shareactionprovider_share_with_application = 2131886113;
    public static final int abc_toolbar_collapse_description = 2131886114;
    public static final int app_name = 2131886155;
    public static final int appbar_scrolling_view_behavior = 2131886157;
    public static final int bottom_sheet_behavior = 2131886191;
    public static final int character_counter_content_description = 2131886217;
    public static final int character_counter_overflowed_content_description = 2131886218;
    public static final int character_counter_pattern = 2131886219;
    public static final int chip_text = 2131886224;
    public static final int clear_text_end_icon_content_description = 2131886231;
    /**
     * By name, done sits between clear_text_end_icon_content_description and
     * error_icon_content_description, and its value 2131887034 also falls between 2131886231 and
     * 2131887069, keeping names and values in the same order.
     */
    public static final int done = 2131887034;
    public static final int error_icon_content_description = 2131887069;
    public static final int exposed_dropdown_menu_content_description = 2131887149;
    public static final int fab_transformation_scrim_behavior = 2131887150;
    public static final int fab_transformation_sheet_behavior = 2131887151;
    public static final int file_thumbnail = 2131887171;
    public static final int hide_bottom_view_on_scroll_behavior = 2131887228;
    public static final int icon_content_description = 2131887235;
    public static final int mtrl_badge_numberless_content_description = 2131887455;
    public static final int mtrl_chip_close_icon_content_description = 2131887456;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131887458;
    public static final int mtrl_picker_a11y_next_month = 2131887459;
    public static final int mtrl_picker_a11y_prev_month = 2131887460;
    public static final int mtrl_picker_announce_current_selection = 2131887461;
    public static final int mtrl_picker_cancel = 2131887462;
    public static final int mtrl_picker_confirm = 2131887463;
    public static final int mtrl_picker_date_header_selected = 2131887464;
    public static final int mtrl_picker_date_header_title = 2131887465;
    public static final int mtrl_picker_date_header_unselected = 2131887466;
    public static final int mtrl_picker_day_of_week_column_header = 2131887467;
    public static final int mtrl_picker_invalid_format = 2131887468;
    public static final int mtrl_picker_invalid_range = 2131887471;
    public static final int mtrl_picker_navigate_to_year_description = 2131887472;
    public static final int mtrl_picker_out_of_range = 2131887473;
    public static final int mtrl_picker_range_header_only_end_selected = 2131887474;
    public static final int mtrl_picker_range_header_only_start_selected = 2131887475;
    public static final int mtrl_picker_range_header_selected = 2131887476;
    public static final int mtrl_picker_range_header_title = 2131887477;
    public static final int mtrl_picker_range_header_unselected = 2131887478;
    public static final int mtrl_picker_save = 2131887479;
    public static final int mtrl_picker_text_input_date_hint = 2131887480;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131887481;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131887482;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131887486;
    public static final int mtrl_picker_toggle_to_day_selection = 2131887487;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131887488;
    public static final int mtrl_picker_toggle_to_year_selection = 2131887489;
    public static final int open_camera = 2131887556;
    public static final int password_toggle_content_description = 2131887581;
    public static final int path_password_eye = 2131887582;
    public static final int path_password_eye_mask_strike_through = 2131887583;
    public static final int path_password_eye_mask_visible = 2131887584;
    public static final int path_password_strike_through = 2131887585;
    /**
     * This is a blank final with no initializer, so it is not a compile-time constant. It cannot
     * serve as a switch case label, and callers read its value at run time after class
     * initialization instead of a copied literal.
     */
    public static final int permission_not_given;
    public static final int search_menu_title = 2131887720;
    /**
     * Like permission_not_given, this must be assigned exactly once in the static block, or the
     * class will not compile.
     */
    public static final int selection_count;
    public static final int status_bar_notification_info_overflow = 2131887790;

    static {
        // This runs once when the class is initialized. The value lies between
        // path_password_strike_through (2131887585) and search_menu_title (2131887720), so
        // ascending order still holds even though the assignment is done here.
        permission_not_given = 2131887607;
        // The value 2131887733 falls between search_menu_title (2131887720) and
        // status_bar_notification_info_overflow (2131887790), in line with the declaration order.
        selection_count = 2131887733;
    }

    /**
     * This constructor is never called; it exists only so that no instance can be created.
     */
    private StringResources() {
    }
}
