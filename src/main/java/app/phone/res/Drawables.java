/*
 * Holds a fixed table of named int identifiers, grouped by name prefix, in a class that cannot be
 * instantiated or subclassed, so callers only ever read its static fields. Every value is a
 * compile-time constant, so the Java compiler copies it into each class that refers to it.
 * Changing a value here has no effect on callers that are already compiled until they are rebuilt.
 * Values rise strictly from top to bottom, so no two names share an id. Within each prefix group,
 * names are listed alphabetically and their numbers follow that order. Gaps separate the groups
 * and some groups have holes, so callers should look an id up by its name rather than work it out
 * from a neighbouring one.
 */
package app.phone.res;

/**
 * Declared final and given only a private constructor, so the type serves purely as a namespace
 * for constants and cannot be extended to add or override fields.
 */
public final class Drawables {
    /**
     * Private and empty, so no instance can be created outside this class. Nothing here reads
     * instance state, so an instance would have no use anyway.
     */
    private Drawables() {
    }

    /**
     * The first group, the names starting abc_, runs from 2131230738 here to 2131230816 at
     * abc_vector_test. That span holds 79 possible values for 71 names, so 8 numbers inside it
     * have no constant in this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230738;
    public static final int abc_action_bar_item_background_material = 2131230739;
    public static final int abc_btn_borderless_material = 2131230740;
    public static final int abc_btn_check_material = 2131230741;
    /**
     * The value jumps from 2131230741 on the line above to 2131230743, leaving 2131230742
     * unassigned. Adding one to an id in this group therefore does not reliably give the id of the
     * next name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230743;
    /**
     * Exactly one above the previous line. The numeric suffix in the name plays no part in the
     * value, which only follows the alphabetical position of the name.
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230744;
    public static final int abc_btn_colored_material = 2131230745;
    public static final int abc_btn_default_mtrl_shape = 2131230746;
    public static final int abc_btn_radio_material = 2131230747;
    /**
     * Skips 2131230748, the number just above abc_btn_radio_material's 2131230747. This is the
     * second hole in the abc_ group.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230749;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230750;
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
    /**
     * Skips 2131230774, because the previous name holds 2131230773. This is the third hole in the
     * abc_ group.
     */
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
     * Two numbers, 2131230801 and 2131230802, lie between
     * abc_spinner_textfield_background_material and this name with no constant of their own.
     */
    public static final int abc_switch_thumb_material = 2131230803;
    public static final int abc_switch_track_mtrl_alpha = 2131230804;
    public static final int abc_tab_indicator_material = 2131230805;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230806;
    public static final int abc_text_cursor_material = 2131230807;
    /**
     * This is the widest hole in the abc_ group: 2131230808 through 2131230810 are skipped after
     * abc_text_cursor_material's 2131230807. Together with the earlier holes at 2131230742,
     * 2131230748, 2131230774, 2131230801 and 2131230802, that makes the 8 missing values.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230811;
    public static final int abc_textfield_default_mtrl_alpha = 2131230812;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230813;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230814;
    public static final int abc_textfield_search_material = 2131230815;
    /**
     * Last value in the abc_ group. The next name starts the flag_ group at 2131231100, which is
     * 284 higher, so the two groups neither touch nor overlap.
     */
    public static final int abc_vector_test = 2131230816;
    /**
     * The flag_ group starts here and ends at flag_zimbabwe with 2131231333. Its 234 names fill
     * exactly the 234 values in that span, so each name in this group is one above its
     * predecessor; for example, flag_albania is flag_afghanistan plus 1.
     */
    public static final int flag_afghanistan = 2131231100;
    /**
     * Every field is a constant expression, so these ids can appear as case labels in a switch.
     * Since all values are distinct, no two labels taken from this class can clash in the same
     * switch.
     */
    public static final int flag_albania = 2131231101;
    public static final int flag_algeria = 2131231102;
    public static final int flag_american_samoa = 2131231103;
    public static final int flag_andorra = 2131231104;
    public static final int flag_angola = 2131231105;
    public static final int flag_anguilla = 2131231106;
    public static final int flag_antarctica = 2131231107;
    public static final int flag_antigua_and_barbuda = 2131231108;
    public static final int flag_argentina = 2131231109;
    public static final int flag_armenia = 2131231110;
    public static final int flag_aruba = 2131231111;
    public static final int flag_australia = 2131231112;
    public static final int flag_austria = 2131231113;
    public static final int flag_azerbaijan = 2131231114;
    public static final int flag_bahamas = 2131231115;
    public static final int flag_bahrain = 2131231116;
    public static final int flag_bangladesh = 2131231117;
    public static final int flag_barbados = 2131231118;
    public static final int flag_belarus = 2131231119;
    public static final int flag_belgium = 2131231120;
    public static final int flag_belize = 2131231121;
    public static final int flag_benin = 2131231122;
    public static final int flag_bermuda = 2131231123;
    public static final int flag_bhutan = 2131231124;
    public static final int flag_bolivia = 2131231125;
    public static final int flag_bosnia = 2131231126;
    public static final int flag_botswana = 2131231127;
    public static final int flag_brazil = 2131231128;
    public static final int flag_british_virgin_islands = 2131231129;
    public static final int flag_brunei = 2131231130;
    public static final int flag_bulgaria = 2131231131;
    public static final int flag_burkina_faso = 2131231132;
    public static final int flag_burundi = 2131231133;
    public static final int flag_cambodia = 2131231134;
    public static final int flag_cameroon = 2131231135;
    public static final int flag_canada = 2131231136;
    public static final int flag_cape_verde = 2131231137;
    public static final int flag_cayman_islands = 2131231138;
    public static final int flag_central_african_republic = 2131231139;
    public static final int flag_chad = 2131231140;
    public static final int flag_chile = 2131231141;
    public static final int flag_china = 2131231142;
    public static final int flag_christmas_island = 2131231143;
    public static final int flag_cocos = 2131231144;
    public static final int flag_colombia = 2131231145;
    public static final int flag_comoros = 2131231146;
    public static final int flag_cook_islands = 2131231147;
    public static final int flag_costa_rica = 2131231148;
    public static final int flag_cote_divoire = 2131231149;
    public static final int flag_croatia = 2131231150;
    public static final int flag_cuba = 2131231151;
    public static final int flag_cyprus = 2131231152;
    public static final int flag_czech_republic = 2131231153;
    public static final int flag_democratic_republic_of_the_congo = 2131231154;
    public static final int flag_denmark = 2131231155;
    public static final int flag_djibouti = 2131231156;
    public static final int flag_dominica = 2131231157;
    public static final int flag_dominican_republic = 2131231158;
    public static final int flag_ecuador = 2131231159;
    public static final int flag_egypt = 2131231160;
    public static final int flag_el_salvador = 2131231161;
    public static final int flag_equatorial_guinea = 2131231162;
    public static final int flag_eritrea = 2131231163;
    public static final int flag_estonia = 2131231164;
    public static final int flag_ethiopia = 2131231165;
    public static final int flag_falkland_islands = 2131231166;
    public static final int flag_faroe_islands = 2131231167;
    public static final int flag_fiji = 2131231168;
    public static final int flag_finland = 2131231169;
    public static final int flag_france = 2131231170;
    public static final int flag_french_polynesia = 2131231171;
    public static final int flag_gabon = 2131231172;
    public static final int flag_gambia = 2131231173;
    public static final int flag_georgia = 2131231174;
    /**
     * Because the flag_ group has no holes, a name's position in the group equals its value minus
     * 2131231100. For flag_germany that is 2131231175 minus 2131231100, which gives index 75 when
     * flag_afghanistan counts as 0.
     */
    public static final int flag_germany = 2131231175;
    public static final int flag_ghana = 2131231176;
    public static final int flag_gibraltar = 2131231177;
    public static final int flag_greece = 2131231178;
    public static final int flag_greenland = 2131231179;
    public static final int flag_grenada = 2131231180;
    public static final int flag_guam = 2131231181;
    public static final int flag_guatemala = 2131231182;
    public static final int flag_guinea = 2131231183;
    public static final int flag_guinea_bissau = 2131231184;
    public static final int flag_guyana = 2131231185;
    public static final int flag_guyane = 2131231186;
    public static final int flag_haiti = 2131231187;
    public static final int flag_honduras = 2131231188;
    public static final int flag_hong_kong = 2131231189;
    public static final int flag_hungary = 2131231190;
    public static final int flag_iceland = 2131231191;
    public static final int flag_india = 2131231192;
    public static final int flag_indonesia = 2131231193;
    public static final int flag_iran = 2131231194;
    public static final int flag_iraq = 2131231195;
    public static final int flag_ireland = 2131231196;
    public static final int flag_isleof_man = 2131231197;
    public static final int flag_israel = 2131231198;
    public static final int flag_italy = 2131231199;
    public static final int flag_jamaica = 2131231200;
    public static final int flag_japan = 2131231201;
    public static final int flag_jordan = 2131231202;
    public static final int flag_kazakhstan = 2131231203;
    public static final int flag_kenya = 2131231204;
    public static final int flag_kiribati = 2131231205;
    public static final int flag_kuwait = 2131231206;
    public static final int flag_kyrgyzstan = 2131231207;
    public static final int flag_laos = 2131231208;
    public static final int flag_latvia = 2131231209;
    public static final int flag_lebanon = 2131231210;
    public static final int flag_lesotho = 2131231211;
    public static final int flag_liberia = 2131231212;
    public static final int flag_libya = 2131231213;
    public static final int flag_liechtenstein = 2131231214;
    public static final int flag_lithuania = 2131231215;
    public static final int flag_luxembourg = 2131231216;
    public static final int flag_macao = 2131231217;
    public static final int flag_macedonia = 2131231218;
    public static final int flag_madagascar = 2131231219;
    public static final int flag_malawi = 2131231220;
    /**
     * Names are the only link callers have to these values. Renaming any field breaks every
     * reference to it at compile time, while changing only the number breaks nothing at compile
     * time but leaves stale inlined copies in callers that are not rebuilt.
     */
    public static final int flag_malaysia = 2131231221;
    public static final int flag_maldives = 2131231222;
    public static final int flag_mali = 2131231223;
    public static final int flag_malta = 2131231224;
    public static final int flag_marshall_islands = 2131231225;
    public static final int flag_martinique = 2131231226;
    public static final int flag_mauritania = 2131231227;
    public static final int flag_mauritius = 2131231228;
    public static final int flag_mexico = 2131231229;
    public static final int flag_micronesia = 2131231230;
    public static final int flag_moldova = 2131231231;
    public static final int flag_monaco = 2131231232;
    public static final int flag_mongolia = 2131231233;
    public static final int flag_montserrat = 2131231234;
    public static final int flag_morocco = 2131231235;
    public static final int flag_mozambique = 2131231236;
    public static final int flag_myanmar = 2131231237;
    public static final int flag_namibia = 2131231238;
    public static final int flag_nauru = 2131231239;
    public static final int flag_nepal = 2131231240;
    public static final int flag_netherlands = 2131231241;
    public static final int flag_netherlands_antilles = 2131231242;
    public static final int flag_new_caledonia = 2131231243;
    public static final int flag_new_zealand = 2131231244;
    public static final int flag_nicaragua = 2131231245;
    public static final int flag_niger = 2131231246;
    public static final int flag_nigeria = 2131231247;
    public static final int flag_niue = 2131231248;
    public static final int flag_norfolk_island = 2131231249;
    public static final int flag_north_korea = 2131231250;
    public static final int flag_norway = 2131231251;
    /**
     * Placed between flag_norway and flag_oman because the sort uses the whole field name as
     * written, and "of" falls between "no" and "om". Its value therefore follows that position.
     */
    public static final int flag_of_montenegro = 2131231252;
    public static final int flag_oman = 2131231253;
    public static final int flag_pakistan = 2131231254;
    public static final int flag_palau = 2131231255;
    public static final int flag_panama = 2131231256;
    public static final int flag_papua_new_guinea = 2131231257;
    public static final int flag_paraguay = 2131231258;
    public static final int flag_peru = 2131231259;
    public static final int flag_philippines = 2131231260;
    public static final int flag_pitcairn_islands = 2131231261;
    public static final int flag_poland = 2131231262;
    public static final int flag_portugal = 2131231263;
    public static final int flag_puerto_rico = 2131231264;
    public static final int flag_qatar = 2131231265;
    public static final int flag_republic_of_the_congo = 2131231266;
    public static final int flag_romania = 2131231267;
    public static final int flag_russian_federation = 2131231268;
    public static final int flag_rwanda = 2131231269;
    public static final int flag_saint_barthelemy = 2131231270;
    public static final int flag_saint_helena = 2131231271;
    public static final int flag_saint_kitts_and_nevis = 2131231272;
    public static final int flag_saint_lucia = 2131231273;
    public static final int flag_saint_pierre = 2131231274;
    public static final int flag_saint_vicent_and_the_grenadines = 2131231275;
    public static final int flag_samoa = 2131231276;
    public static final int flag_san_marino = 2131231277;
    public static final int flag_sao_tome_and_principe = 2131231278;
    public static final int flag_saudi_arabia = 2131231279;
    public static final int flag_senegal = 2131231280;
    public static final int flag_serbia = 2131231281;
    public static final int flag_serbia_and_montenegro = 2131231282;
    public static final int flag_seychelles = 2131231283;
    public static final int flag_sierra_leone = 2131231284;
    public static final int flag_singapore = 2131231285;
    public static final int flag_slovakia = 2131231286;
    public static final int flag_slovenia = 2131231287;
    public static final int flag_soloman_islands = 2131231288;
    public static final int flag_somalia = 2131231289;
    public static final int flag_south_africa = 2131231290;
    public static final int flag_south_georgia = 2131231291;
    public static final int flag_south_korea = 2131231292;
    public static final int flag_soviet_union = 2131231293;
    public static final int flag_spain = 2131231294;
    public static final int flag_sri_lanka = 2131231295;
    public static final int flag_sudan = 2131231296;
    public static final int flag_suriname = 2131231297;
    public static final int flag_swaziland = 2131231298;
    public static final int flag_sweden = 2131231299;
    public static final int flag_switzerland = 2131231300;
    public static final int flag_syria = 2131231301;
    public static final int flag_taiwan = 2131231302;
    public static final int flag_tajikistan = 2131231303;
    public static final int flag_tanzania = 2131231304;
    public static final int flag_thailand = 2131231305;
    public static final int flag_tibet = 2131231306;
    public static final int flag_timor_leste = 2131231307;
    public static final int flag_togo = 2131231308;
    public static final int flag_tokelau = 2131231309;
    public static final int flag_tonga = 2131231310;
    /**
     * Sorted by name among the other flag_ entries rather than kept apart from them, so it takes
     * 2131231311 between flag_tonga and flag_trinidad_and_tobago. A loop or range check over the
     * whole flag_ span includes this entry as well.
     */
    public static final int flag_transparent = 2131231311;
    public static final int flag_trinidad_and_tobago = 2131231312;
    public static final int flag_tunisia = 2131231313;
    public static final int flag_turkey = 2131231314;
    public static final int flag_turkmenistan = 2131231315;
    public static final int flag_turks_and_caicos_islands = 2131231316;
    public static final int flag_tuvalu = 2131231317;
    public static final int flag_uae = 2131231318;
    public static final int flag_uganda = 2131231319;
    public static final int flag_ukraine = 2131231320;
    public static final int flag_united_kingdom = 2131231321;
    /**
     * A worked index check: 2131231322 minus the group start 2131231100 gives 222, and counting
     * names down from flag_afghanistan as 0 also reaches this name at position 222. This confirms
     * the one-per-step layout holds this far into the group.
     */
    public static final int flag_united_states_of_america = 2131231322;
    public static final int flag_uruguay = 2131231323;
    public static final int flag_us_virgin_islands = 2131231324;
    public static final int flag_uzbekistan = 2131231325;
    public static final int flag_vanuatu = 2131231326;
    public static final int flag_vatican_city = 2131231327;
    public static final int flag_venezuela = 2131231328;
    public static final int flag_vietnam = 2131231329;
    public static final int flag_wallis_and_futuna = 2131231330;
    public static final int flag_yemen = 2131231331;
    public static final int flag_zambia = 2131231332;
    /**
     * End of the flag_ group. The constant below is 138 higher and the abc_ group ends 284 below
     * the flag_ start. A test for values from 2131231100 through 2131231333 inclusive therefore
     * matches only flag_ names among the constants here.
     */
    public static final int flag_zimbabwe = 2131231333;
    /**
     * The only name with the ic_ prefix. It stands alone between the flag_ and notification_
     * groups, with gaps on both sides, so no neighbouring value can be derived from it.
     */
    public static final int ic_arrow_drop_down_black_24dp = 2131231471;
    /**
     * Start of the last group, the names starting notif: twelve names taking every value from
     * 2131232035 to 2131232046 with no holes. The start is 564 above
     * ic_arrow_drop_down_black_24dp.
     */
    public static final int notification_action_background = 2131232035;
    /**
     * The shorter name notification_bg sorts before its longer variants, so it takes the lower
     * value 2131232036. The _low forms then come before the _normal forms.
     */
    public static final int notification_bg = 2131232036;
    public static final int notification_bg_low = 2131232037;
    public static final int notification_bg_low_normal = 2131232038;
    /**
     * Sits two below notification_bg_normal's 2131232040 because notification_bg_normal, at
     * 2131232040, precedes notification_bg_normal_pressed in the sort. All of these names differ
     * only in their suffixes.
     */
    public static final int notification_bg_low_pressed = 2131232039;
    public static final int notification_bg_normal = 2131232040;
    public static final int notification_bg_normal_pressed = 2131232041;
    public static final int notification_icon_background = 2131232042;
    /**
     * Follows notification_icon_background by exactly one, which keeps this group contiguous from
     * its first name to its last.
     */
    public static final int notification_template_icon_bg = 2131232043;
    public static final int notification_template_icon_low_bg = 2131232044;
    public static final int notification_tile_bg = 2131232045;
    /**
     * Largest id in the class, 2131232046. Nothing in the code checks the ascending order or the
     * contiguity of a group, so whoever edits the table must preserve those properties if callers
     * rely on range checks or offsets like the ones traced above.
     */
    public static final int notify_panel_notification_icon_bg = 2131232046;

}
