/*
 * Maps names to fixed int drawable identifiers and holds no behaviour, exposing each value as a
 * public static final field. Values rise in step with the alphabetical order of the names, so a
 * name's position shows where its value falls, though the sequence has gaps. Most fields are
 * compile-time constants, which the Java compiler copies into every class that reads them, so
 * editing a value here has no effect on callers that are already compiled until they are rebuilt.
 * Two fields are instead set in a static initializer and are read at run time.
 */
package app.drawable;

/**
 * Drawable resource IDs.
 */
public final class DrawableIds {
  /**
   * Initialized with a literal, so this is a constant variable: a referencing class gets
   * 2131230738 inlined and may use the field as a switch case label. Every value in the class is
   * distinct, so each value identifies exactly one name.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230738;

  public static final int abc_action_bar_item_background_material = 2131230739;

  public static final int abc_btn_borderless_material = 2131230740;

  public static final int abc_btn_check_material = 2131230741;

  /**
   * Value 2131230743 follows abc_btn_check_material at 2131230741, and 2131230742 has no name in
   * this class, so an id cannot be found by adding one to a neighbour across a gap like this.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230743;

  /**
   * Suffixes 000 and 015 sit on consecutive values, 2131230743 and 2131230744, so the number in
   * the name is not an offset from the first entry.
   */
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230744;

  public static final int abc_btn_colored_material = 2131230745;

  public static final int abc_btn_default_mtrl_shape = 2131230746;

  public static final int abc_btn_radio_material = 2131230747;

  /**
   * As with the check pair, the radio 000 and 015 names take consecutive values, 2131230749 and
   * 2131230750, one past the unnamed 2131230748.
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230749;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230750;

  /**
   * Suffixes 00001 and 00012 map to 2131230751 and 2131230752, adjacent values again despite the
   * larger difference in the names.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230751;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230752;

  public static final int abc_cab_background_internal_bg = 2131230753;

  public static final int abc_cab_background_top_material = 2131230754;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230755;

  public static final int abc_control_background_material = 2131230756;

  public static final int abc_dialog_material_background = 2131230757;

  public static final int abc_edit_text_material = 2131230758;

  public static final int abc_ic_ab_back_material = 2131230759;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230760;

  public static final int abc_ic_clear_material = 2131230761;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230762;

  public static final int abc_ic_go_search_api_material = 2131230763;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230764;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230765;

  public static final int abc_ic_menu_overflow_material = 2131230766;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230767;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230768;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230769;

  public static final int abc_ic_search_api_material = 2131230770;

  public static final int abc_ic_voice_search_api_material = 2131230771;

  public static final int abc_item_background_holo_dark = 2131230772;

  public static final int abc_item_background_holo_light = 2131230773;

  public static final int abc_list_divider_material = 2131230774;

  public static final int abc_list_divider_mtrl_alpha = 2131230775;

  public static final int abc_list_focused_holo = 2131230776;

  public static final int abc_list_longpressed_holo = 2131230777;

  public static final int abc_list_pressed_holo_dark = 2131230778;

  public static final int abc_list_pressed_holo_light = 2131230779;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230780;

  public static final int abc_list_selector_background_transition_holo_light = 2131230781;

  public static final int abc_list_selector_disabled_holo_dark = 2131230782;

  public static final int abc_list_selector_disabled_holo_light = 2131230783;

  public static final int abc_list_selector_holo_dark = 2131230784;

  public static final int abc_list_selector_holo_light = 2131230785;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230786;

  public static final int abc_popup_background_mtrl_mult = 2131230787;

  public static final int abc_ratingbar_indicator_material = 2131230788;

  public static final int abc_ratingbar_material = 2131230789;

  public static final int abc_ratingbar_small_material = 2131230790;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230791;

  /**
   * The 000 and 005 scrubber names hold 2131230792 and 2131230793, continuing the unbroken run
   * that starts at abc_action_bar_item_background_material apart from the gaps noted above.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230792;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230793;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230794;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230795;

  public static final int abc_seekbar_thumb_material = 2131230796;

  public static final int abc_seekbar_tick_mark_material = 2131230797;

  public static final int abc_seekbar_track_material = 2131230798;

  public static final int abc_spinner_mtrl_am_alpha = 2131230799;

  public static final int abc_spinner_textfield_background_material = 2131230800;

  /**
   * Values jump from 2131230800 to 2131230803 here, leaving two values with no name in this class.
   */
  public static final int abc_switch_thumb_material = 2131230803;

  public static final int abc_switch_track_mtrl_alpha = 2131230804;

  public static final int abc_tab_indicator_material = 2131230805;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230806;

  public static final int abc_text_cursor_material = 2131230807;

  /**
   * Values jump from 2131230807 to 2131230811, leaving three values unnamed between the cursor and
   * text field entries.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230811;

  public static final int abc_textfield_default_mtrl_alpha = 2131230812;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230813;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230814;

  public static final int abc_textfield_search_material = 2131230815;

  /**
   * At 2131230816 this is the last abc_ value, and the next name starts at 2131231486, the largest
   * break in the class.
   */
  public static final int abc_vector_test = 2131230816;

  public static final int ic_audiotrack_dark = 2131231486;

  public static final int ic_audiotrack_light = 2131231487;

  public static final int ic_dialog_close_dark = 2131231541;

  public static final int ic_dialog_close_light = 2131231542;

  /**
   * ic_group_collapse_NN equals 2131231583 + NN for NN from 00 to 15, for example _07 =
   * 2131231590. The run has no gaps, so a frame can be computed from its index while the index
   * stays within 0 to 15, and an index of 16 lands on ic_group_expand_00 at 2131231599.
   */
  public static final int ic_group_collapse_00 = 2131231583;

  public static final int ic_group_collapse_01 = 2131231584;

  public static final int ic_group_collapse_02 = 2131231585;

  public static final int ic_group_collapse_03 = 2131231586;

  public static final int ic_group_collapse_04 = 2131231587;

  public static final int ic_group_collapse_05 = 2131231588;

  public static final int ic_group_collapse_06 = 2131231589;

  public static final int ic_group_collapse_07 = 2131231590;

  public static final int ic_group_collapse_08 = 2131231591;

  public static final int ic_group_collapse_09 = 2131231592;

  public static final int ic_group_collapse_10 = 2131231593;

  public static final int ic_group_collapse_11 = 2131231594;

  public static final int ic_group_collapse_12 = 2131231595;

  public static final int ic_group_collapse_13 = 2131231596;

  public static final int ic_group_collapse_14 = 2131231597;

  public static final int ic_group_collapse_15 = 2131231598;

  /**
   * ic_group_expand_NN equals 2131231599 + NN, for example _15 = 2131231614. The next value is
   * 2131231662, so an index past 15 reaches no name in this class.
   */
  public static final int ic_group_expand_00 = 2131231599;

  public static final int ic_group_expand_01 = 2131231600;

  public static final int ic_group_expand_02 = 2131231601;

  public static final int ic_group_expand_03 = 2131231602;

  public static final int ic_group_expand_04 = 2131231603;

  public static final int ic_group_expand_05 = 2131231604;

  public static final int ic_group_expand_06 = 2131231605;

  public static final int ic_group_expand_07 = 2131231606;

  public static final int ic_group_expand_08 = 2131231607;

  public static final int ic_group_expand_09 = 2131231608;

  public static final int ic_group_expand_10 = 2131231609;

  public static final int ic_group_expand_11 = 2131231610;

  public static final int ic_group_expand_12 = 2131231611;

  public static final int ic_group_expand_13 = 2131231612;

  public static final int ic_group_expand_14 = 2131231613;

  public static final int ic_group_expand_15 = 2131231614;

  /**
   * Within each dark and light pair the dark name sorts first and takes the lower value, for
   * example pause dark 2131231662 and light 2131231663.
   */
  public static final int ic_media_pause_dark = 2131231662;

  public static final int ic_media_pause_light = 2131231663;

  public static final int ic_media_play_dark = 2131231664;

  public static final int ic_media_play_light = 2131231665;

  public static final int ic_media_stop_dark = 2131231666;

  public static final int ic_media_stop_light = 2131231667;

  /**
   * Connected frames alternate between themes: _NN_dark equals 2131231674 + 2 * NN and _NN_light
   * is one higher, for NN from 00 to 30, giving 31 frames per theme. For NN = 12 that gives
   * 2131231698 and 2131231699. An index of 31 would give 2131231736, which is
   * ic_mr_button_connecting_00_dark.
   */
  public static final int ic_mr_button_connected_00_dark = 2131231674;

  public static final int ic_mr_button_connected_00_light = 2131231675;

  public static final int ic_mr_button_connected_01_dark = 2131231676;

  public static final int ic_mr_button_connected_01_light = 2131231677;

  public static final int ic_mr_button_connected_02_dark = 2131231678;

  public static final int ic_mr_button_connected_02_light = 2131231679;

  public static final int ic_mr_button_connected_03_dark = 2131231680;

  public static final int ic_mr_button_connected_03_light = 2131231681;

  public static final int ic_mr_button_connected_04_dark = 2131231682;

  public static final int ic_mr_button_connected_04_light = 2131231683;

  public static final int ic_mr_button_connected_05_dark = 2131231684;

  public static final int ic_mr_button_connected_05_light = 2131231685;

  public static final int ic_mr_button_connected_06_dark = 2131231686;

  public static final int ic_mr_button_connected_06_light = 2131231687;

  public static final int ic_mr_button_connected_07_dark = 2131231688;

  public static final int ic_mr_button_connected_07_light = 2131231689;

  public static final int ic_mr_button_connected_08_dark = 2131231690;

  public static final int ic_mr_button_connected_08_light = 2131231691;

  public static final int ic_mr_button_connected_09_dark = 2131231692;

  public static final int ic_mr_button_connected_09_light = 2131231693;

  public static final int ic_mr_button_connected_10_dark = 2131231694;

  public static final int ic_mr_button_connected_10_light = 2131231695;

  public static final int ic_mr_button_connected_11_dark = 2131231696;

  public static final int ic_mr_button_connected_11_light = 2131231697;

  public static final int ic_mr_button_connected_12_dark = 2131231698;

  public static final int ic_mr_button_connected_12_light = 2131231699;

  public static final int ic_mr_button_connected_13_dark = 2131231700;

  public static final int ic_mr_button_connected_13_light = 2131231701;

  public static final int ic_mr_button_connected_14_dark = 2131231702;

  public static final int ic_mr_button_connected_14_light = 2131231703;

  public static final int ic_mr_button_connected_15_dark = 2131231704;

  public static final int ic_mr_button_connected_15_light = 2131231705;

  public static final int ic_mr_button_connected_16_dark = 2131231706;

  public static final int ic_mr_button_connected_16_light = 2131231707;

  public static final int ic_mr_button_connected_17_dark = 2131231708;

  public static final int ic_mr_button_connected_17_light = 2131231709;

  public static final int ic_mr_button_connected_18_dark = 2131231710;

  public static final int ic_mr_button_connected_18_light = 2131231711;

  public static final int ic_mr_button_connected_19_dark = 2131231712;

  public static final int ic_mr_button_connected_19_light = 2131231713;

  public static final int ic_mr_button_connected_20_dark = 2131231714;

  public static final int ic_mr_button_connected_20_light = 2131231715;

  public static final int ic_mr_button_connected_21_dark = 2131231716;

  public static final int ic_mr_button_connected_21_light = 2131231717;

  public static final int ic_mr_button_connected_22_dark = 2131231718;

  public static final int ic_mr_button_connected_22_light = 2131231719;

  public static final int ic_mr_button_connected_23_dark = 2131231720;

  public static final int ic_mr_button_connected_23_light = 2131231721;

  public static final int ic_mr_button_connected_24_dark = 2131231722;

  public static final int ic_mr_button_connected_24_light = 2131231723;

  public static final int ic_mr_button_connected_25_dark = 2131231724;

  public static final int ic_mr_button_connected_25_light = 2131231725;

  public static final int ic_mr_button_connected_26_dark = 2131231726;

  public static final int ic_mr_button_connected_26_light = 2131231727;

  public static final int ic_mr_button_connected_27_dark = 2131231728;

  public static final int ic_mr_button_connected_27_light = 2131231729;

  public static final int ic_mr_button_connected_28_dark = 2131231730;

  public static final int ic_mr_button_connected_28_light = 2131231731;

  public static final int ic_mr_button_connected_29_dark = 2131231732;

  public static final int ic_mr_button_connected_29_light = 2131231733;

  public static final int ic_mr_button_connected_30_dark = 2131231734;

  public static final int ic_mr_button_connected_30_light = 2131231735;

  /**
   * Connecting frames follow the same rule from a new base: _NN_dark equals 2131231736 + 2 * NN
   * and light is one higher. NN = 30 gives 2131231796 and 2131231797, and continuing to 31 would
   * reach 2131231798, which is ic_mr_button_disabled_dark.
   */
  public static final int ic_mr_button_connecting_00_dark = 2131231736;

  public static final int ic_mr_button_connecting_00_light = 2131231737;

  public static final int ic_mr_button_connecting_01_dark = 2131231738;

  public static final int ic_mr_button_connecting_01_light = 2131231739;

  public static final int ic_mr_button_connecting_02_dark = 2131231740;

  public static final int ic_mr_button_connecting_02_light = 2131231741;

  public static final int ic_mr_button_connecting_03_dark = 2131231742;

  public static final int ic_mr_button_connecting_03_light = 2131231743;

  public static final int ic_mr_button_connecting_04_dark = 2131231744;

  public static final int ic_mr_button_connecting_04_light = 2131231745;

  public static final int ic_mr_button_connecting_05_dark = 2131231746;

  public static final int ic_mr_button_connecting_05_light = 2131231747;

  public static final int ic_mr_button_connecting_06_dark = 2131231748;

  public static final int ic_mr_button_connecting_06_light = 2131231749;

  public static final int ic_mr_button_connecting_07_dark = 2131231750;

  public static final int ic_mr_button_connecting_07_light = 2131231751;

  public static final int ic_mr_button_connecting_08_dark = 2131231752;

  public static final int ic_mr_button_connecting_08_light = 2131231753;

  public static final int ic_mr_button_connecting_09_dark = 2131231754;

  public static final int ic_mr_button_connecting_09_light = 2131231755;

  public static final int ic_mr_button_connecting_10_dark = 2131231756;

  public static final int ic_mr_button_connecting_10_light = 2131231757;

  public static final int ic_mr_button_connecting_11_dark = 2131231758;

  public static final int ic_mr_button_connecting_11_light = 2131231759;

  public static final int ic_mr_button_connecting_12_dark = 2131231760;

  public static final int ic_mr_button_connecting_12_light = 2131231761;

  public static final int ic_mr_button_connecting_13_dark = 2131231762;

  public static final int ic_mr_button_connecting_13_light = 2131231763;

  public static final int ic_mr_button_connecting_14_dark = 2131231764;

  public static final int ic_mr_button_connecting_14_light = 2131231765;

  public static final int ic_mr_button_connecting_15_dark = 2131231766;

  public static final int ic_mr_button_connecting_15_light = 2131231767;

  public static final int ic_mr_button_connecting_16_dark = 2131231768;

  public static final int ic_mr_button_connecting_16_light = 2131231769;

  public static final int ic_mr_button_connecting_17_dark = 2131231770;

  public static final int ic_mr_button_connecting_17_light = 2131231771;

  public static final int ic_mr_button_connecting_18_dark = 2131231772;

  public static final int ic_mr_button_connecting_18_light = 2131231773;

  public static final int ic_mr_button_connecting_19_dark = 2131231774;

  public static final int ic_mr_button_connecting_19_light = 2131231775;

  public static final int ic_mr_button_connecting_20_dark = 2131231776;

  public static final int ic_mr_button_connecting_20_light = 2131231777;

  public static final int ic_mr_button_connecting_21_dark = 2131231778;

  public static final int ic_mr_button_connecting_21_light = 2131231779;

  public static final int ic_mr_button_connecting_22_dark = 2131231780;

  public static final int ic_mr_button_connecting_22_light = 2131231781;

  public static final int ic_mr_button_connecting_23_dark = 2131231782;

  public static final int ic_mr_button_connecting_23_light = 2131231783;

  public static final int ic_mr_button_connecting_24_dark = 2131231784;

  public static final int ic_mr_button_connecting_24_light = 2131231785;

  public static final int ic_mr_button_connecting_25_dark = 2131231786;

  public static final int ic_mr_button_connecting_25_light = 2131231787;

  public static final int ic_mr_button_connecting_26_dark = 2131231788;

  public static final int ic_mr_button_connecting_26_light = 2131231789;

  public static final int ic_mr_button_connecting_27_dark = 2131231790;

  public static final int ic_mr_button_connecting_27_light = 2131231791;

  public static final int ic_mr_button_connecting_28_dark = 2131231792;

  public static final int ic_mr_button_connecting_28_light = 2131231793;

  public static final int ic_mr_button_connecting_29_dark = 2131231794;

  public static final int ic_mr_button_connecting_29_light = 2131231795;

  public static final int ic_mr_button_connecting_30_dark = 2131231796;

  public static final int ic_mr_button_connecting_30_light = 2131231797;

  /**
   * The disabled and disconnected pairs continue the connecting run with no gap, holding
   * 2131231798 through 2131231801.
   */
  public static final int ic_mr_button_disabled_dark = 2131231798;

  public static final int ic_mr_button_disabled_light = 2131231799;

  public static final int ic_mr_button_disconnected_dark = 2131231800;

  public static final int ic_mr_button_disconnected_light = 2131231801;

  /**
   * With no dark or light variant, this name holds a single value, 2131231802, and ends the ic_mr_
   * run. The next value in the class is 2131231883.
   */
  public static final int ic_mr_button_grey = 2131231802;

  /**
   * Order follows the full name, so speaker_dark (2131231883) comes before speaker_group_dark
   * (2131231884), and speaker_group_light (2131231885) comes before speaker_light (2131231886). A
   * name's dark and light forms are therefore not always adjacent values.
   */
  public static final int ic_vol_type_speaker_dark = 2131231883;

  public static final int ic_vol_type_speaker_group_dark = 2131231884;

  public static final int ic_vol_type_speaker_group_light = 2131231885;

  public static final int ic_vol_type_speaker_light = 2131231886;

  public static final int ic_vol_type_tv_dark = 2131231887;

  public static final int ic_vol_type_tv_light = 2131231888;

  /**
   * The mr_ names run one by one from 2131231998 to 2131232017 with no gap, and the two fields set
   * in the static block fill 2131232008 and 2131232009 exactly where the alphabetical order places
   * them.
   */
  public static final int mr_button_connected_dark = 2131231998;

  public static final int mr_button_connected_light = 2131231999;

  public static final int mr_button_connecting_dark = 2131232000;

  public static final int mr_button_connecting_light = 2131232001;

  public static final int mr_button_dark = 2131232002;

  public static final int mr_button_light = 2131232003;

  /**
   * The close and dialog background pairs continue the mr_ run at 2131232004 through 2131232007,
   * dark before light in each pair.
   */
  public static final int mr_dialog_close_dark = 2131232004;

  public static final int mr_dialog_close_light = 2131232005;

  public static final int mr_dialog_material_background_dark = 2131232006;

  public static final int mr_dialog_material_background_light = 2131232007;

  /**
   * With no initializer, the Java compiler requires exactly one assignment to this field in the
   * static block below. Readers fetch its value at run time, and the first such read triggers
   * initialization of this class. It cannot serve as a switch case label or an annotation element
   * value.
   */
  public static final int mr_group_collapse;

  /**
   * Receives 2131232009 in the static block, one above mr_group_collapse and one below
   * mr_media_pause_dark, which keeps the value order matching the name order.
   */
  public static final int mr_group_expand;

  /**
   * Resumes the literal constants at 2131232010, right after the two values assigned in the static
   * block.
   */
  public static final int mr_media_pause_dark = 2131232010;

  public static final int mr_media_pause_light = 2131232011;

  public static final int mr_media_play_dark = 2131232012;

  public static final int mr_media_play_light = 2131232013;

  public static final int mr_media_stop_dark = 2131232014;

  public static final int mr_media_stop_light = 2131232015;

  public static final int mr_vol_type_audiotrack_dark = 2131232016;

  public static final int mr_vol_type_audiotrack_light = 2131232017;

  /**
   * The notification names hold twelve consecutive values from 2131232035 to 2131232046, in
   * alphabetical order, ending with notify_panel_notification_icon_bg.
   */
  public static final int notification_action_background = 2131232035;

  public static final int notification_bg = 2131232036;

  public static final int notification_bg_low = 2131232037;

  public static final int notification_bg_low_normal = 2131232038;

  public static final int notification_bg_low_pressed = 2131232039;

  public static final int notification_bg_normal = 2131232040;

  public static final int notification_bg_normal_pressed = 2131232041;

  public static final int notification_icon_background = 2131232042;

  public static final int notification_template_icon_bg = 2131232043;

  public static final int notification_template_icon_low_bg = 2131232044;

  public static final int notification_tile_bg = 2131232045;

  public static final int notify_panel_notification_icon_bg = 2131232046;

  /**
   * The tooltip pair holds 2131232167 and 2131232168, the two highest values in the class. Nothing
   * between 2131232046 and 2131232167 is named here.
   */
  public static final int tooltip_frame_dark = 2131232167;

  public static final int tooltip_frame_light = 2131232168;

  // Assigned at class initialization, so these two are not compile-time constants.
  static {
    // Runs once, when the class is first initialized. Deleting either assignment is a compile
    // error, because both fields are blank finals.
    mr_group_collapse = 2131232008;
    // 2131232009 sits one above the collapse value. The two assignments do not read each other, so
    // their order inside the block does not change either result.
    mr_group_expand = 2131232009;
  }

  /**
   * The constructor is private and the class is final, so no instance can be made from outside and
   * no subclass can be declared. The fields are reachable only through the class name.
   */
  private DrawableIds() {}
}
