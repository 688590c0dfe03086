/*
 * Gives each text entry an int identifier under a readable field name: entries prefixed abc_ and
 * search_, an app_name entry, trios of country fields ending in _code, _name and _number, and a
 * few single entries. There are no methods and no instance state, so callers only ever read the
 * static fields. A few fields take their value in the declaration, which makes them compile-time
 * constants that a caller's compiler copies into the caller's own code. Every other field is a
 * blank final that the static initializer at the end assigns exactly once, when the class is first
 * initialized. Across the shown fields the values rise strictly in declaration order, and that
 * order is alphabetical by field name.
 */
package app.phone.res;

/**
 * Marking the class final and giving it only a private constructor leaves it as a holder of static
 * fields that nothing can instantiate or subclass. Every member is static, so callers write the
 * class name followed by the field name and never need an object.
 */
public final class StringResourceIds {
    /**
     * A static final int with a constant initializer is a constant variable. Any class that reads
     * it has 2131886088 compiled into its own code. If the number here changes, callers compiled
     * earlier keep the old number until they are recompiled. Because it is a constant, it can also
     * appear as a switch case label.
     */
    public static final int abc_action_bar_home_description = 2131886088;

    /**
     * The abc_ run climbs by one per field: home description 2131886088, up description
     * 2131886089, overflow description 2131886090, and so on up to capital_on at 2131886095.
     */
    public static final int abc_action_bar_up_description = 2131886089;

    public static final int abc_action_menu_overflow_description = 2131886090;

    public static final int abc_action_mode_done = 2131886091;

    public static final int abc_activity_chooser_view_see_all = 2131886092;

    public static final int abc_activitychooserview_choose_application = 2131886093;

    public static final int abc_capital_off = 2131886094;

    public static final int abc_capital_on = 2131886095;

    /**
     * The values are not contiguous here. abc_capital_on is 2131886095 and this field is
     * 2131886106, so moving from one field to the next by adding one would land on a number that
     * no field in this class holds.
     */
    public static final int abc_search_hint = 2131886106;

    /**
     * The searchview fields run from 2131886107 to 2131886111 in name order (clear, query, search,
     * submit, voice), each one higher than the last.
     */
    public static final int abc_searchview_description_clear = 2131886107;

    public static final int abc_searchview_description_query = 2131886108;

    public static final int abc_searchview_description_search = 2131886109;

    public static final int abc_searchview_description_submit = 2131886110;

    public static final int abc_searchview_description_voice = 2131886111;

    /**
     * share_with at 2131886112 sorts before share_with_application at 2131886113 because the
     * shorter name is a prefix of the longer one. The order of the values follows that name order.
     */
    public static final int abc_shareactionprovider_share_with = 2131886112;

    public static final int abc_shareactionprovider_share_with_application = 2131886113;

    /**
     * abc_toolbar_collapse_description at 2131886114 is the highest abc_ value, and app_name
     * follows well above it at 2131886155.
     */
    public static final int abc_toolbar_collapse_description = 2131886114;

    /**
     * Still a constant variable, so it is inlined into callers like the abc_ fields. By name and
     * by value it sits between the abc_ group and the first country_ field.
     */
    public static final int app_name = 2131886155;

    /**
     * The first blank final. With no initializer it is not a constant expression, so other classes
     * load it from this class at run time, and that first read triggers class initialization. It
     * cannot serve as a switch case label or as an annotation element. The static initializer
     * gives it 2131886305.
     */
    public static final int country_afghanistan_code;

    /**
     * Inside a trio the suffixes sort as _code, _name, _number, and the values follow that order:
     * Afghanistan's name is the code value plus one, 2131886306.
     */
    public static final int country_afghanistan_name;

    /**
     * The number field is the code value plus two, 2131886307. No field is computed from another,
     * though; all three are written out as separate literals in the static initializer.
     */
    public static final int country_afghanistan_number;

    /**
     * Trios are packed back to back: Albania's code, 2131886308, comes right after Afghanistan's
     * number, 2131886307.
     */
    public static final int country_albania_code;

    public static final int country_albania_name;

    public static final int country_albania_number;

    public static final int country_algeria_code;

    public static final int country_algeria_name;

    public static final int country_algeria_number;

    public static final int country_andorra_code;

    public static final int country_andorra_name;

    public static final int country_andorra_number;

    public static final int country_angola_code;

    public static final int country_angola_name;

    public static final int country_angola_number;

    public static final int country_anguilla_code;

    public static final int country_anguilla_name;

    public static final int country_anguilla_number;

    /**
     * Antarctica gets a trio like the other entries (2131886323 to 2131886325), so the country_
     * fields are not limited to sovereign states.
     */
    public static final int country_antarctica_code;

    public static final int country_antarctica_name;

    public static final int country_antarctica_number;

    /**
     * Multi-word names keep their words joined by underscores, as in antigua_and_barbuda. Its trio
     * runs from 2131886326 to 2131886328.
     */
    public static final int country_antigua_and_barbuda_code;

    public static final int country_antigua_and_barbuda_name;

    public static final int country_antigua_and_barbuda_number;

    public static final int country_argentina_code;

    public static final int country_argentina_name;

    public static final int country_argentina_number;

    public static final int country_armenia_code;

    public static final int country_armenia_name;

    public static final int country_armenia_number;

    public static final int country_aruba_code;

    public static final int country_aruba_name;

    public static final int country_aruba_number;

    /**
     * Australia's trio (2131886338 to 2131886340) is the last one before the constant-initialized
     * Austria trio, so its number value, 2131886340, is the last assignment before the static
     * initializer skips ahead.
     */
    public static final int country_australia_code;

    public static final int country_australia_name;

    public static final int country_australia_number;

    /**
     * Unlike its neighbours, the Austria trio (2131886341 to 2131886343) has constant
     * initializers, so these three values are inlined into callers while the neighbouring trios
     * are read at run time. Changing Austria's literals without recompiling callers leaves those
     * callers on the old numbers, whereas a change to a neighbour's value in the static
     * initializer is seen on the next run.
     */
    public static final int country_austria_code = 2131886341;

    public static final int country_austria_name = 2131886342;

    public static final int country_austria_number = 2131886343;

    /**
     * Back to a blank final. Azerbaijan's code, 2131886344, continues right after Austria's
     * number, 2131886343, even though the two trios are initialized in different ways.
     */
    public static final int country_azerbaijan_code;

    public static final int country_azerbaijan_name;

    public static final int country_azerbaijan_number;

    public static final int country_bahamas_code;

    public static final int country_bahamas_name;

    public static final int country_bahamas_number;

    public static final int country_bahrain_code;

    public static final int country_bahrain_name;

    public static final int country_bahrain_number;

    public static final int country_bangladesh_code;

    public static final int country_bangladesh_name;

    public static final int country_bangladesh_number;

    public static final int country_barbados_code;

    public static final int country_barbados_name;

    public static final int country_barbados_number;

    public static final int country_belarus_code;

    public static final int country_belarus_name;

    public static final int country_belarus_number;

    public static final int country_belgium_code;

    public static final int country_belgium_name;

    public static final int country_belgium_number;

    public static final int country_belize_code;

    public static final int country_belize_name;

    public static final int country_belize_number;

    public static final int country_benin_code;

    public static final int country_benin_name;

    public static final int country_benin_number;

    public static final int country_bermuda_code;

    public static final int country_bermuda_name;

    public static final int country_bermuda_number;

    public static final int country_bhutan_code;

    public static final int country_bhutan_name;

    public static final int country_bhutan_number;

    public static final int country_bolivia_code;

    public static final int country_bolivia_name;

    public static final int country_bolivia_number;

    /**
     * Bosnia and Herzegovina holds 2131886380 to 2131886382; as with the other trios, adding "and"
     * to the name only changes where the field sorts.
     */
    public static final int country_bosnia_and_herzegovina_code;

    public static final int country_bosnia_and_herzegovina_name;

    public static final int country_bosnia_and_herzegovina_number;

    public static final int country_botswana_code;

    public static final int country_botswana_name;

    public static final int country_botswana_number;

    public static final int country_brazil_code;

    public static final int country_brazil_name;

    public static final int country_brazil_number;

    public static final int country_british_virgin_islands_code;

    public static final int country_british_virgin_islands_name;

    public static final int country_british_virgin_islands_number;

    public static final int country_brunei_darussalam_code;

    public static final int country_brunei_darussalam_name;

    public static final int country_brunei_darussalam_number;

    public static final int country_bulgaria_code;

    public static final int country_bulgaria_name;

    public static final int country_bulgaria_number;

    public static final int country_burkina_faso_code;

    public static final int country_burkina_faso_name;

    public static final int country_burkina_faso_number;

    public static final int country_burundi_code;

    public static final int country_burundi_name;

    public static final int country_burundi_number;

    public static final int country_cambodia_code;

    public static final int country_cambodia_name;

    public static final int country_cambodia_number;

    public static final int country_cameroon_code;

    public static final int country_cameroon_name;

    public static final int country_cameroon_number;

    /**
     * Worked example: Canada's code, name and number fields hold 2131886410, 2131886411 and
     * 2131886412, three apart from Cameroon's 2131886407 to 2131886409.
     */
    public static final int country_canada_code;

    public static final int country_canada_name;

    public static final int country_canada_number;

    public static final int country_cape_verde_code;

    public static final int country_cape_verde_name;

    public static final int country_cape_verde_number;

    public static final int country_cayman_islands_code;

    public static final int country_cayman_islands_name;

    public static final int country_cayman_islands_number;

    public static final int country_central_african_republic_code;

    public static final int country_central_african_republic_name;

    public static final int country_central_african_republic_number;

    public static final int country_chad_code;

    public static final int country_chad_name;

    public static final int country_chad_number;

    public static final int country_chile_code;

    public static final int country_chile_name;

    public static final int country_chile_number;

    public static final int country_china_code;

    public static final int country_china_name;

    public static final int country_china_number;

    public static final int country_christmas_island_code;

    public static final int country_christmas_island_name;

    public static final int country_christmas_island_number;

    /**
     * Cocos (Keeling) Islands becomes cocos_keeling_islands, with the brackets dropped. Its trio
     * ends at 2131886436, right before the single entry below.
     */
    public static final int country_cocos_keeling_islands_code;

    public static final int country_cocos_keeling_islands_name;

    public static final int country_cocos_keeling_islands_number;

    /**
     * A single field, not part of a trio, even though its name starts with country_ and ends with
     * _code like a trio's code field. No country_code_and_phone_name or _number field exists. It
     * sorts between cocos and colombia because "coc" < "cod" < "col", and its value, 2131886437,
     * sits between Cocos's number 2131886436 and Colombia's code 2131886438.
     */
    public static final int country_code_and_phone_code;

    public static final int country_colombia_code;

    public static final int country_colombia_name;

    public static final int country_colombia_number;

    public static final int country_comoros_code;

    public static final int country_comoros_name;

    public static final int country_comoros_number;

    /**
     * Congo (2131886444 to 2131886446) sorts under c, while the_democratic_republic_of_congo sorts
     * under t (2131886911 to 2131886913), so the two are far apart in both name order and value.
     */
    public static final int country_congo_code;

    public static final int country_congo_name;

    public static final int country_congo_number;

    public static final int country_cook_islands_code;

    public static final int country_cook_islands_name;

    public static final int country_cook_islands_number;

    public static final int country_costa_rica_code;

    public static final int country_costa_rica_name;

    public static final int country_costa_rica_number;

    /**
     * The apostrophe in the country's name becomes an underscore here: cote_d_ivoire, 2131886453
     * to 2131886455.
     */
    public static final int country_cote_d_ivoire_code;

    public static final int country_cote_d_ivoire_name;

    public static final int country_cote_d_ivoire_number;

    public static final int country_croatia_code;

    public static final int country_croatia_name;

    public static final int country_croatia_number;

    public static final int country_cuba_code;

    public static final int country_cuba_name;

    public static final int country_cuba_number;

    public static final int country_cyprus_code;

    public static final int country_cyprus_name;

    public static final int country_cyprus_number;

    public static final int country_czech_republic_code;

    public static final int country_czech_republic_name;

    public static final int country_czech_republic_number;

    public static final int country_denmark_code;

    public static final int country_denmark_name;

    public static final int country_denmark_number;

    public static final int country_djibouti_code;

    public static final int country_djibouti_name;

    public static final int country_djibouti_number;

    public static final int country_dominica_code;

    public static final int country_dominica_name;

    public static final int country_dominica_number;

    public static final int country_dominican_republic_code;

    public static final int country_dominican_republic_name;

    public static final int country_dominican_republic_number;

    public static final int country_ecuador_code;

    public static final int country_ecuador_name;

    public static final int country_ecuador_number;

    public static final int country_egypt_code;

    public static final int country_egypt_name;

    public static final int country_egypt_number;

    public static final int country_el_salvador_code;

    public static final int country_el_salvador_name;

    public static final int country_el_salvador_number;

    public static final int country_equatorial_guinea_code;

    public static final int country_equatorial_guinea_name;

    public static final int country_equatorial_guinea_number;

    public static final int country_eritrea_code;

    public static final int country_eritrea_name;

    public static final int country_eritrea_number;

    public static final int country_estonia_code;

    public static final int country_estonia_name;

    public static final int country_estonia_number;

    public static final int country_ethiopia_code;

    public static final int country_ethiopia_name;

    public static final int country_ethiopia_number;

    /**
     * Falkland Islands (Malvinas) keeps both names joined, falkland_islands_malvinas, with values
     * 2131886501 to 2131886503.
     */
    public static final int country_falkland_islands_malvinas_code;

    public static final int country_falkland_islands_malvinas_name;

    public static final int country_falkland_islands_malvinas_number;

    public static final int country_faroe_islands_code;

    public static final int country_faroe_islands_name;

    public static final int country_faroe_islands_number;

    public static final int country_fiji_code;

    public static final int country_fiji_name;

    public static final int country_fiji_number;

    public static final int country_finland_code;

    public static final int country_finland_name;

    public static final int country_finland_number;

    public static final int country_france_code;

    public static final int country_france_name;

    public static final int country_france_number;

    public static final int country_french_guyana_code;

    public static final int country_french_guyana_name;

    public static final int country_french_guyana_number;

    public static final int country_french_polynesia_code;

    public static final int country_french_polynesia_name;

    public static final int country_french_polynesia_number;

    /**
     * Another lone country_ field ending in _code with no matching _name or _number partner. "fu"
     * sorts after "fr" and before "ga", so it sits between french_polynesia and gabon, and its
     * value 2131886522 sits between 2131886521 and 2131886523.
     */
    public static final int country_full_name_and_phone_code;

    public static final int country_gabon_code;

    public static final int country_gabon_name;

    public static final int country_gabon_number;

    public static final int country_gambia_code;

    public static final int country_gambia_name;

    public static final int country_gambia_number;

    public static final int country_georgia_code;

    public static final int country_georgia_name;

    public static final int country_georgia_number;

    public static final int country_germany_code;

    public static final int country_germany_name;

    public static final int country_germany_number;

    public static final int country_ghana_code;

    public static final int country_ghana_name;

    public static final int country_ghana_number;

    public static final int country_gibraltar_code;

    public static final int country_gibraltar_name;

    public static final int country_gibraltar_number;

    public static final int country_greece_code;

    public static final int country_greece_name;

    public static final int country_greece_number;

    public static final int country_greenland_code;

    public static final int country_greenland_name;

    public static final int country_greenland_number;

    public static final int country_grenada_code;

    public static final int country_grenada_name;

    public static final int country_grenada_number;

    public static final int country_guatemala_code;

    public static final int country_guatemala_name;

    public static final int country_guatemala_number;

    /**
     * guinea_bissau is declared before guinea because, after the shared "guinea_", 'b' sorts
     * before 'c' in guinea_code. Its values, 2131886553 to 2131886555, are lower than Guinea's.
     */
    public static final int country_guinea_bissau_code;

    public static final int country_guinea_bissau_name;

    public static final int country_guinea_bissau_number;

    /**
     * Guinea's trio, 2131886556 to 2131886558, comes after Guinea-Bissau's for the name-order
     * reason noted above.
     */
    public static final int country_guinea_code;

    public static final int country_guinea_name;

    public static final int country_guinea_number;

    public static final int country_guyana_code;

    public static final int country_guyana_name;

    public static final int country_guyana_number;

    public static final int country_haiti_code;

    public static final int country_haiti_name;

    public static final int country_haiti_number;

    /**
     * The full title holy_see_vatican_city_state is used as the key. Its trio is 2131886565 to
     * 2131886567, so a search under v would not find it.
     */
    public static final int country_holy_see_vatican_city_state_code;

    public static final int country_holy_see_vatican_city_state_name;

    public static final int country_holy_see_vatican_city_state_number;

    public static final int country_honduras_code;

    public static final int country_honduras_name;

    public static final int country_honduras_number;

    public static final int country_hong_kong_code;

    public static final int country_hong_kong_name;

    public static final int country_hong_kong_number;

    public static final int country_hungary_code;

    public static final int country_hungary_name;

    public static final int country_hungary_number;

    public static final int country_india_code;

    public static final int country_india_name;

    public static final int country_india_number;

    public static final int country_indonesia_code;

    public static final int country_indonesia_name;

    public static final int country_indonesia_number;

    public static final int country_iran_code;

    public static final int country_iran_name;

    public static final int country_iran_number;

    public static final int country_iraq_code;

    public static final int country_iraq_name;

    public static final int country_iraq_number;

    public static final int country_ireland_code;

    public static final int country_ireland_name;

    public static final int country_ireland_number;

    public static final int country_isle_of_man_code;

    public static final int country_isle_of_man_name;

    public static final int country_isle_of_man_number;

    public static final int country_israel_code;

    public static final int country_israel_name;

    public static final int country_israel_number;

    public static final int country_italy_code;

    public static final int country_italy_name;

    public static final int country_italy_number;

    public static final int country_jamaica_code;

    public static final int country_jamaica_name;

    public static final int country_jamaica_number;

    public static final int country_japan_code;

    public static final int country_japan_name;

    public static final int country_japan_number;

    public static final int country_jordan_code;

    public static final int country_jordan_name;

    public static final int country_jordan_number;

    public static final int country_kazakhstan_code;

    public static final int country_kazakhstan_name;

    public static final int country_kazakhstan_number;

    public static final int country_kenya_code;

    public static final int country_kenya_name;

    public static final int country_kenya_number;

    public static final int country_kiribati_code;

    public static final int country_kiribati_name;

    public static final int country_kiribati_number;

    public static final int country_kuwait_code;

    public static final int country_kuwait_name;

    public static final int country_kuwait_number;

    public static final int country_kyrgyzstan_code;

    public static final int country_kyrgyzstan_name;

    public static final int country_kyrgyzstan_number;

    /**
     * The apostrophe in "People's" is dropped, giving lao_peoples_democratic_republic, with values
     * 2131886625 to 2131886627.
     */
    public static final int country_lao_peoples_democratic_republic_code;

    public static final int country_lao_peoples_democratic_republic_name;

    public static final int country_lao_peoples_democratic_republic_number;

    public static final int country_latvia_code;

    public static final int country_latvia_name;

    public static final int country_latvia_number;

    public static final int country_lebanon_code;

    public static final int country_lebanon_name;

    public static final int country_lebanon_number;

    public static final int country_lesotho_code;

    public static final int country_lesotho_name;

    public static final int country_lesotho_number;

    public static final int country_liberia_code;

    public static final int country_liberia_name;

    public static final int country_liberia_number;

    public static final int country_libya_code;

    public static final int country_libya_name;

    public static final int country_libya_number;

    public static final int country_liechtenstein_code;

    public static final int country_liechtenstein_name;

    public static final int country_liechtenstein_number;

    public static final int country_lithuania_code;

    public static final int country_lithuania_name;

    public static final int country_lithuania_number;

    public static final int country_luxembourg_code;

    public static final int country_luxembourg_name;

    public static final int country_luxembourg_number;

    /**
     * Macao's trio is 2131886652 to 2131886654, and Macedonia follows at 2131886655, since "maca"
     * < "mace".
     */
    public static final int country_macao_code;

    public static final int country_macao_name;

    public static final int country_macao_number;

    public static final int country_macedonia_code;

    public static final int country_macedonia_name;

    public static final int country_macedonia_number;

    public static final int country_madagascar_code;

    public static final int country_madagascar_name;

    public static final int country_madagascar_number;

    public static final int country_malawi_code;

    public static final int country_malawi_name;

    public static final int country_malawi_number;

    public static final int country_malaysia_code;

    public static final int country_malaysia_name;

    public static final int country_malaysia_number;

    public static final int country_maldives_code;

    public static final int country_maldives_name;

    public static final int country_maldives_number;

    public static final int country_mali_code;

    public static final int country_mali_name;

    public static final int country_mali_number;

    public static final int country_malta_code;

    public static final int country_malta_name;

    public static final int country_malta_number;

    public static final int country_marshall_islands_code;

    public static final int country_marshall_islands_name;

    public static final int country_marshall_islands_number;

    public static final int country_martinique_code;

    public static final int country_martinique_name;

    public static final int country_martinique_number;

    public static final int country_mauritania_code;

    public static final int country_mauritania_name;

    public static final int country_mauritania_number;

    public static final int country_mauritius_code;

    public static final int country_mauritius_name;

    public static final int country_mauritius_number;

    public static final int country_mayotte_code;

    public static final int country_mayotte_name;

    public static final int country_mayotte_number;

    public static final int country_mexico_code;

    public static final int country_mexico_name;

    public static final int country_mexico_number;

    public static final int country_micronesia_code;

    public static final int country_micronesia_name;

    public static final int country_micronesia_number;

    public static final int country_moldova_code;

    public static final int country_moldova_name;

    public static final int country_moldova_number;

    public static final int country_monaco_code;

    public static final int country_monaco_name;

    public static final int country_monaco_number;

    public static final int country_mongolia_code;

    public static final int country_mongolia_name;

    public static final int country_mongolia_number;

    public static final int country_montenegro_code;

    public static final int country_montenegro_name;

    public static final int country_montenegro_number;

    public static final int country_montserrat_code;

    public static final int country_montserrat_name;

    public static final int country_montserrat_number;

    public static final int country_morocco_code;

    public static final int country_morocco_name;

    public static final int country_morocco_number;

    public static final int country_mozambique_code;

    public static final int country_mozambique_name;

    public static final int country_mozambique_number;

    /**
     * Like Austria, the Myanmar trio carries constant initializers (2131886718 to 2131886720), so
     * these values are inlined into callers and do not appear in the static initializer.
     */
    public static final int country_myanmar_code = 2131886718;

    public static final int country_myanmar_name = 2131886719;

    public static final int country_myanmar_number = 2131886720;

    /**
     * A third lone country_ field ending in _code. "name" sorts before "namibia" because 'e' <
     * 'i', so it comes after myanmar and before namibia. Its value, 2131886721, follows Myanmar's
     * number, 2131886720, and precedes Namibia's code, 2131886722.
     */
    public static final int country_name_and_code;

    public static final int country_namibia_code;

    public static final int country_namibia_name;

    public static final int country_namibia_number;

    public static final int country_nauru_code;

    public static final int country_nauru_name;

    public static final int country_nauru_number;

    public static final int country_nepal_code;

    public static final int country_nepal_name;

    public static final int country_nepal_number;

    public static final int country_netherlands_code;

    public static final int country_netherlands_name;

    public static final int country_netherlands_number;

    public static final int country_new_caledonia_code;

    public static final int country_new_caledonia_name;

    public static final int country_new_caledonia_number;

    public static final int country_new_zealand_code;

    public static final int country_new_zealand_name;

    public static final int country_new_zealand_number;

    public static final int country_nicaragua_code;

    public static final int country_nicaragua_name;

    public static final int country_nicaragua_number;

    public static final int country_niger_code;

    public static final int country_niger_name;

    public static final int country_niger_number;

    public static final int country_nigeria_code;

    public static final int country_nigeria_name;

    public static final int country_nigeria_number;

    public static final int country_niue_code;

    public static final int country_niue_name;

    public static final int country_niue_number;

    /**
     * Korea is split into north_korea (2131886752 to 2131886754) and south_korea (2131886872 to
     * 2131886874), so the two sort under n and s rather than next to each other.
     */
    public static final int country_north_korea_code;

    public static final int country_north_korea_name;

    public static final int country_north_korea_number;

    public static final int country_norway_code;

    public static final int country_norway_name;

    public static final int country_norway_number;

    public static final int country_oman_code;

    public static final int country_oman_name;

    public static final int country_oman_number;

    public static final int country_pakistan_code;

    public static final int country_pakistan_name;

    public static final int country_pakistan_number;

    public static final int country_palau_code;

    public static final int country_palau_name;

    public static final int country_palau_number;

    public static final int country_panama_code;

    public static final int country_panama_name;

    public static final int country_panama_number;

    public static final int country_papua_new_guinea_code;

    public static final int country_papua_new_guinea_name;

    public static final int country_papua_new_guinea_number;

    public static final int country_paraguay_code;

    public static final int country_paraguay_name;

    public static final int country_paraguay_number;

    public static final int country_peru_code;

    public static final int country_peru_name;

    public static final int country_peru_number;

    public static final int country_philippines_code;

    public static final int country_philippines_name;

    public static final int country_philippines_number;

    public static final int country_pitcairn_code;

    public static final int country_pitcairn_name;

    public static final int country_pitcairn_number;

    public static final int country_poland_code;

    public static final int country_poland_name;

    public static final int country_poland_number;

    public static final int country_portugal_code;

    public static final int country_portugal_name;

    public static final int country_portugal_number;

    public static final int country_puerto_rico_code;

    public static final int country_puerto_rico_name;

    public static final int country_puerto_rico_number;

    public static final int country_qatar_code;

    public static final int country_qatar_name;

    public static final int country_qatar_number;

    public static final int country_reunion_code;

    public static final int country_reunion_name;

    public static final int country_reunion_number;

    public static final int country_romania_code;

    public static final int country_romania_name;

    public static final int country_romania_number;

    /**
     * The formal name russian_federation is used, with values 2131886803 to 2131886805.
     */
    public static final int country_russian_federation_code;

    public static final int country_russian_federation_name;

    public static final int country_russian_federation_number;

    public static final int country_rwanda_code;

    public static final int country_rwanda_name;

    public static final int country_rwanda_number;

    /**
     * The saint_ entries run in name order from saint_barthelemy (2131886809) to
     * saint_vincent_the_grenadines (2131886826), six trios back to back.
     */
    public static final int country_saint_barthelemy_code;

    public static final int country_saint_barthelemy_name;

    public static final int country_saint_barthelemy_number;

    public static final int country_saint_helena_code;

    public static final int country_saint_helena_name;

    public static final int country_saint_helena_number;

    public static final int country_saint_kitts_and_nevis_code;

    public static final int country_saint_kitts_and_nevis_name;

    public static final int country_saint_kitts_and_nevis_number;

    public static final int country_saint_lucia_code;

    public static final int country_saint_lucia_name;

    public static final int country_saint_lucia_number;

    public static final int country_saint_pierre_and_miquelon_code;

    public static final int country_saint_pierre_and_miquelon_name;

    public static final int country_saint_pierre_and_miquelon_number;

    /**
     * This name contains "the", unlike trinidad_tobago further on, which has no "and". The names
     * have no single pattern, so a field name cannot be derived mechanically from a country's full
     * title.
     */
    public static final int country_saint_vincent_the_grenadines_code;

    public static final int country_saint_vincent_the_grenadines_name;

    public static final int country_saint_vincent_the_grenadines_number;

    public static final int country_samoa_code;

    public static final int country_samoa_name;

    public static final int country_samoa_number;

    public static final int country_san_marino_code;

    public static final int country_san_marino_name;

    public static final int country_san_marino_number;

    public static final int country_sao_tome_and_principe_code;

    public static final int country_sao_tome_and_principe_name;

    public static final int country_sao_tome_and_principe_number;

    public static final int country_saudi_arabia_code;

    public static final int country_saudi_arabia_name;

    public static final int country_saudi_arabia_number;

    public static final int country_senegal_code;

    public static final int country_senegal_name;

    public static final int country_senegal_number;

    public static final int country_serbia_code;

    public static final int country_serbia_name;

    public static final int country_serbia_number;

    public static final int country_seychelles_code;

    public static final int country_seychelles_name;

    public static final int country_seychelles_number;

    public static final int country_sierra_leone_code;

    public static final int country_sierra_leone_name;

    public static final int country_sierra_leone_number;

    public static final int country_singapore_code;

    public static final int country_singapore_name;

    public static final int country_singapore_number;

    /**
     * sint_maarten sorts after singapore because "sint" > "sing" ('t' > 'g'). Its values are
     * 2131886854 to 2131886856.
     */
    public static final int country_sint_maarten_code;

    public static final int country_sint_maarten_name;

    public static final int country_sint_maarten_number;

    public static final int country_slovakia_code;

    public static final int country_slovakia_name;

    public static final int country_slovakia_number;

    public static final int country_slovenia_code;

    public static final int country_slovenia_name;

    public static final int country_slovenia_number;

    public static final int country_solomon_islands_code;

    public static final int country_solomon_islands_name;

    public static final int country_solomon_islands_number;

    public static final int country_somalia_code;

    public static final int country_somalia_name;

    public static final int country_somalia_number;

    public static final int country_south_africa_code;

    public static final int country_south_africa_name;

    public static final int country_south_africa_number;

    public static final int country_south_korea_code;

    public static final int country_south_korea_name;

    public static final int country_south_korea_number;

    public static final int country_spain_code;

    public static final int country_spain_name;

    public static final int country_spain_number;

    public static final int country_sri_lanka_code;

    public static final int country_sri_lanka_name;

    public static final int country_sri_lanka_number;

    public static final int country_sudan_code;

    public static final int country_sudan_name;

    public static final int country_sudan_number;

    public static final int country_suriname_code;

    public static final int country_suriname_name;

    public static final int country_suriname_number;

    public static final int country_swaziland_code;

    public static final int country_swaziland_name;

    public static final int country_swaziland_number;

    public static final int country_sweden_code;

    public static final int country_sweden_name;

    public static final int country_sweden_number;

    public static final int country_switzerland_code;

    public static final int country_switzerland_name;

    public static final int country_switzerland_number;

    public static final int country_syrian_arab_republic_code;

    public static final int country_syrian_arab_republic_name;

    public static final int country_syrian_arab_republic_number;

    public static final int country_taiwan_code;

    public static final int country_taiwan_name;

    public static final int country_taiwan_number;

    public static final int country_tajikistan_code;

    public static final int country_tajikistan_name;

    public static final int country_tajikistan_number;

    public static final int country_tanzania_code;

    public static final int country_tanzania_name;

    public static final int country_tanzania_number;

    public static final int country_thailand_code;

    public static final int country_thailand_name;

    public static final int country_thailand_number;

    /**
     * Sorted under t by its leading "the_", this trio (2131886911 to 2131886913) falls between
     * thailand and timor_leste rather than near congo.
     */
    public static final int country_the_democratic_republic_of_congo_code;

    public static final int country_the_democratic_republic_of_congo_name;

    public static final int country_the_democratic_republic_of_congo_number;

    public static final int country_timor_leste_code;

    public static final int country_timor_leste_name;

    public static final int country_timor_leste_number;

    public static final int country_togo_code;

    public static final int country_togo_name;

    public static final int country_togo_number;

    public static final int country_tokelau_code;

    public static final int country_tokelau_name;

    public static final int country_tokelau_number;

    public static final int country_tonga_code;

    public static final int country_tonga_name;

    public static final int country_tonga_number;

    /**
     * trinidad_tobago has no "and", while antigua_and_barbuda and saint_kitts_and_nevis do. Field
     * names must be matched exactly as written.
     */
    public static final int country_trinidad_tobago_code;

    public static final int country_trinidad_tobago_name;

    public static final int country_trinidad_tobago_number;

    public static final int country_tunisia_code;

    public static final int country_tunisia_name;

    public static final int country_tunisia_number;

    public static final int country_turkey_code;

    public static final int country_turkey_name;

    public static final int country_turkey_number;

    public static final int country_turkmenistan_code;

    public static final int country_turkmenistan_name;

    public static final int country_turkmenistan_number;

    public static final int country_turks_and_caicos_islands_code;

    public static final int country_turks_and_caicos_islands_name;

    public static final int country_turks_and_caicos_islands_number;

    public static final int country_tuvalu_code;

    public static final int country_tuvalu_name;

    public static final int country_tuvalu_number;

    public static final int country_uganda_code;

    public static final int country_uganda_name;

    public static final int country_uganda_number;

    public static final int country_ukraine_code;

    public static final int country_ukraine_name;

    public static final int country_ukraine_number;

    public static final int country_united_arab_emirates_code;

    public static final int country_united_arab_emirates_name;

    public static final int country_united_arab_emirates_number;

    public static final int country_united_kingdom_code;

    public static final int country_united_kingdom_name;

    public static final int country_united_kingdom_number;

    /**
     * Worked example: United States holds code 2131886956, name 2131886957 and number 2131886958,
     * directly after United Kingdom's 2131886953 to 2131886955.
     */
    public static final int country_united_states_code;

    public static final int country_united_states_name;

    public static final int country_united_states_number;

    public static final int country_uruguay_code;

    public static final int country_uruguay_name;

    public static final int country_uruguay_number;

    /**
     * us_virgin_islands sorts after uruguay because "us" > "ur", and british_virgin_islands sorts
     * under b, so the two virgin_islands trios sit far apart.
     */
    public static final int country_us_virgin_islands_code;

    public static final int country_us_virgin_islands_name;

    public static final int country_us_virgin_islands_number;

    public static final int country_uzbekistan_code;

    public static final int country_uzbekistan_name;

    public static final int country_uzbekistan_number;

    public static final int country_vanuatu_code;

    public static final int country_vanuatu_name;

    public static final int country_vanuatu_number;

    public static final int country_venezuela_code;

    public static final int country_venezuela_name;

    public static final int country_venezuela_number;

    public static final int country_viet_nam_code;

    public static final int country_viet_nam_name;

    public static final int country_viet_nam_number;

    public static final int country_wallis_and_futuna_code;

    public static final int country_wallis_and_futuna_name;

    public static final int country_wallis_and_futuna_number;

    public static final int country_yemen_code;

    public static final int country_yemen_name;

    public static final int country_yemen_number;

    public static final int country_zambia_code;

    public static final int country_zambia_name;

    public static final int country_zambia_number;

    /**
     * Zimbabwe's trio, 2131886986 to 2131886988, closes the country_ block. In the shown values,
     * that block runs without gaps from 2131886305 to 2131886988.
     */
    public static final int country_zimbabwe_code;

    public static final int country_zimbabwe_name;

    public static final int country_zimbabwe_number;

    /**
     * A blank final whose name ends in _number but has no country_ prefix, so it is not part of
     * any trio. Its value, 2131887077, comes well after the country_ block ends at 2131886988.
     */
    public static final int error_unregister_carrier_number;

    /**
     * A constant variable, inlined into callers. Its value, 2131887534, fits between
     * error_unregister_carrier_number and phone_code in both name order and value.
     */
    public static final int no_result_found = 2131887534;

    /**
     * A blank final, unrelated to the many country_*_code fields despite the shared word; its
     * value, 2131887609, is outside the country_ range.
     */
    public static final int phone_code;

    /**
     * search_hint (2131887719) and abc_search_hint (2131886106) are separate fields with different
     * values, so choosing one over the other changes which entry a caller gets.
     */
    public static final int search_hint = 2131887719;

    /**
     * 2131887720 is one above search_hint, matching the name order "search_h" < "search_m".
     */
    public static final int search_menu_title = 2131887720;

    /**
     * select_country, 2131887729, sorts after the search_ fields because "sel" > "sea".
     */
    public static final int select_country = 2131887729;

    /**
     * The last declared field and the highest value shown, 2131887790. It is a constant, inlined
     * into callers like the other fields with initializers.
     */
    public static final int status_bar_notification_info_overflow = 2131887790;

    /**
     * The empty private constructor is the only constructor, so no instance can be created outside
     * this class. Nothing inside the class creates one either.
     */
    private StringResourceIds() {
    }

    static {
        // The static initializer runs once, when the class is first initialized. The compiler
        // requires each blank final declared above to be assigned exactly once in it: dropping a
        // line is a compile error ("might not have been initialized"), and so is repeating one. No
        // assignment reads another field, so the order of the lines does not affect any result;
        // they follow declaration order, which keeps the rising values easy to check.
        country_afghanistan_code = 2131886305;
        country_afghanistan_name = 2131886306;
        country_afghanistan_number = 2131886307;
        // Each trio takes three lines. Albania's values continue directly from Afghanistan's:
        // 2131886308 follows 2131886307.
        country_albania_code = 2131886308;
        country_albania_name = 2131886309;
        country_albania_number = 2131886310;
        country_algeria_code = 2131886311;
        country_algeria_name = 2131886312;
        country_algeria_number = 2131886313;
        country_andorra_code = 2131886314;
        country_andorra_name = 2131886315;
        country_andorra_number = 2131886316;
        country_angola_code = 2131886317;
        country_angola_name = 2131886318;
        country_angola_number = 2131886319;
        country_anguilla_code = 2131886320;
        country_anguilla_name = 2131886321;
        country_anguilla_number = 2131886322;
        country_antarctica_code = 2131886323;
        country_antarctica_name = 2131886324;
        country_antarctica_number = 2131886325;
        country_antigua_and_barbuda_code = 2131886326;
        country_antigua_and_barbuda_name = 2131886327;
        country_antigua_and_barbuda_number = 2131886328;
        country_argentina_code = 2131886329;
        country_argentina_name = 2131886330;
        country_argentina_number = 2131886331;
        country_armenia_code = 2131886332;
        country_armenia_name = 2131886333;
        country_armenia_number = 2131886334;
        country_aruba_code = 2131886335;
        country_aruba_name = 2131886336;
        country_aruba_number = 2131886337;
        country_australia_code = 2131886338;
        country_australia_name = 2131886339;
        // Australia's number, 2131886340, is the last value before a jump: the next line assigns
        // 2131886344, because Austria's 2131886341 to 2131886343 are set in their declarations and
        // not here.
        country_australia_number = 2131886340;
        // Azerbaijan resumes the sequence at 2131886344. Adding an assignment for Austria here
        // would not compile, because a final field that already has an initializer cannot be
        // assigned again.
        country_azerbaijan_code = 2131886344;
        country_azerbaijan_name = 2131886345;
        country_azerbaijan_number = 2131886346;
        country_bahamas_code = 2131886347;
        country_bahamas_name = 2131886348;
        country_bahamas_number = 2131886349;
        country_bahrain_code = 2131886350;
        country_bahrain_name = 2131886351;
        country_bahrain_number = 2131886352;
        country_bangladesh_code = 2131886353;
        country_bangladesh_name = 2131886354;
        country_bangladesh_number = 2131886355;
        country_barbados_code = 2131886356;
        country_barbados_name = 2131886357;
        country_barbados_number = 2131886358;
        country_belarus_code = 2131886359;
        country_belarus_name = 2131886360;
        country_belarus_number = 2131886361;
        country_belgium_code = 2131886362;
        country_belgium_name = 2131886363;
        country_belgium_number = 2131886364;
        country_belize_code = 2131886365;
        country_belize_name = 2131886366;
        country_belize_number = 2131886367;
        country_benin_code = 2131886368;
        country_benin_name = 2131886369;
        country_benin_number = 2131886370;
        country_bermuda_code = 2131886371;
        country_bermuda_name = 2131886372;
        country_bermuda_number = 2131886373;
        country_bhutan_code = 2131886374;
        country_bhutan_name = 2131886375;
        country_bhutan_number = 2131886376;
        country_bolivia_code = 2131886377;
        country_bolivia_name = 2131886378;
        country_bolivia_number = 2131886379;
        country_bosnia_and_herzegovina_code = 2131886380;
        country_bosnia_and_herzegovina_name = 2131886381;
        country_bosnia_and_herzegovina_number = 2131886382;
        country_botswana_code = 2131886383;
        country_botswana_name = 2131886384;
        country_botswana_number = 2131886385;
        country_brazil_code = 2131886386;
        country_brazil_name = 2131886387;
        country_brazil_number = 2131886388;
        country_british_virgin_islands_code = 2131886389;
        country_british_virgin_islands_name = 2131886390;
        country_british_virgin_islands_number = 2131886391;
        country_brunei_darussalam_code = 2131886392;
        country_brunei_darussalam_name = 2131886393;
        country_brunei_darussalam_number = 2131886394;
        country_bulgaria_code = 2131886395;
        country_bulgaria_name = 2131886396;
        country_bulgaria_number = 2131886397;
        country_burkina_faso_code = 2131886398;
        country_burkina_faso_name = 2131886399;
        country_burkina_faso_number = 2131886400;
        country_burundi_code = 2131886401;
        country_burundi_name = 2131886402;
        country_burundi_number = 2131886403;
        country_cambodia_code = 2131886404;
        country_cambodia_name = 2131886405;
        country_cambodia_number = 2131886406;
        country_cameroon_code = 2131886407;
        country_cameroon_name = 2131886408;
        country_cameroon_number = 2131886409;
        // Worked check: Canada's three assignments, 2131886410 to 2131886412, sit inside the run
        // from Afghanistan at 2131886305, consistent with trios packed back to back from the
        // start.
        country_canada_code = 2131886410;
        country_canada_name = 2131886411;
        country_canada_number = 2131886412;
        country_cape_verde_code = 2131886413;
        country_cape_verde_name = 2131886414;
        country_cape_verde_number = 2131886415;
        country_cayman_islands_code = 2131886416;
        country_cayman_islands_name = 2131886417;
        country_cayman_islands_number = 2131886418;
        country_central_african_republic_code = 2131886419;
        country_central_african_republic_name = 2131886420;
        country_central_african_republic_number = 2131886421;
        country_chad_code = 2131886422;
        country_chad_name = 2131886423;
        country_chad_number = 2131886424;
        country_chile_code = 2131886425;
        country_chile_name = 2131886426;
        country_chile_number = 2131886427;
        country_china_code = 2131886428;
        country_china_name = 2131886429;
        country_china_number = 2131886430;
        country_christmas_island_code = 2131886431;
        country_christmas_island_name = 2131886432;
        country_christmas_island_number = 2131886433;
        country_cocos_keeling_islands_code = 2131886434;
        country_cocos_keeling_islands_name = 2131886435;
        country_cocos_keeling_islands_number = 2131886436;
        // The lone country_code_and_phone_code entry is assigned in name order among the trios,
        // taking 2131886437 between Cocos's number and Colombia's code.
        country_code_and_phone_code = 2131886437;
        country_colombia_code = 2131886438;
        country_colombia_name = 2131886439;
        country_colombia_number = 2131886440;
        country_comoros_code = 2131886441;
        country_comoros_name = 2131886442;
        country_comoros_number = 2131886443;
        country_congo_code = 2131886444;
        country_congo_name = 2131886445;
        country_congo_number = 2131886446;
        country_cook_islands_code = 2131886447;
        country_cook_islands_name = 2131886448;
        country_cook_islands_number = 2131886449;
        country_costa_rica_code = 2131886450;
        country_costa_rica_name = 2131886451;
        country_costa_rica_number = 2131886452;
        country_cote_d_ivoire_code = 2131886453;
        country_cote_d_ivoire_name = 2131886454;
        country_cote_d_ivoire_number = 2131886455;
        country_croatia_code = 2131886456;
        country_croatia_name = 2131886457;
        country_croatia_number = 2131886458;
        country_cuba_code = 2131886459;
        country_cuba_name = 2131886460;
        country_cuba_number = 2131886461;
        country_cyprus_code = 2131886462;
        country_cyprus_name = 2131886463;
        country_cyprus_number = 2131886464;
        country_czech_republic_code = 2131886465;
        country_czech_republic_name = 2131886466;
        country_czech_republic_number = 2131886467;
        country_denmark_code = 2131886468;
        country_denmark_name = 2131886469;
        country_denmark_number = 2131886470;
        country_djibouti_code = 2131886471;
        country_djibouti_name = 2131886472;
        country_djibouti_number = 2131886473;
        country_dominica_code = 2131886474;
        country_dominica_name = 2131886475;
        country_dominica_number = 2131886476;
        country_dominican_republic_code = 2131886477;
        country_dominican_republic_name = 2131886478;
        country_dominican_republic_number = 2131886479;
        country_ecuador_code = 2131886480;
        country_ecuador_name = 2131886481;
        country_ecuador_number = 2131886482;
        country_egypt_code = 2131886483;
        country_egypt_name = 2131886484;
        country_egypt_number = 2131886485;
        country_el_salvador_code = 2131886486;
        country_el_salvador_name = 2131886487;
        country_el_salvador_number = 2131886488;
        country_equatorial_guinea_code = 2131886489;
        country_equatorial_guinea_name = 2131886490;
        country_equatorial_guinea_number = 2131886491;
        country_eritrea_code = 2131886492;
        country_eritrea_name = 2131886493;
        country_eritrea_number = 2131886494;
        country_estonia_code = 2131886495;
        country_estonia_name = 2131886496;
        country_estonia_number = 2131886497;
        country_ethiopia_code = 2131886498;
        country_ethiopia_name = 2131886499;
        country_ethiopia_number = 2131886500;
        country_falkland_islands_malvinas_code = 2131886501;
        country_falkland_islands_malvinas_name = 2131886502;
        country_falkland_islands_malvinas_number = 2131886503;
        country_faroe_islands_code = 2131886504;
        country_faroe_islands_name = 2131886505;
        country_faroe_islands_number = 2131886506;
        country_fiji_code = 2131886507;
        country_fiji_name = 2131886508;
        country_fiji_number = 2131886509;
        country_finland_code = 2131886510;
        country_finland_name = 2131886511;
        country_finland_number = 2131886512;
        country_france_code = 2131886513;
        country_france_name = 2131886514;
        country_france_number = 2131886515;
        country_french_guyana_code = 2131886516;
        country_french_guyana_name = 2131886517;
        country_french_guyana_number = 2131886518;
        country_french_polynesia_code = 2131886519;
        country_french_polynesia_name = 2131886520;
        country_french_polynesia_number = 2131886521;
        // country_full_name_and_phone_code is likewise assigned in name order, taking 2131886522
        // between French Polynesia's number and Gabon's code.
        country_full_name_and_phone_code = 2131886522;
        country_gabon_code = 2131886523;
        country_gabon_name = 2131886524;
        country_gabon_number = 2131886525;
        country_gambia_code = 2131886526;
        country_gambia_name = 2131886527;
        country_gambia_number = 2131886528;
        country_georgia_code = 2131886529;
        country_georgia_name = 2131886530;
        country_georgia_number = 2131886531;
        country_germany_code = 2131886532;
        country_germany_name = 2131886533;
        country_germany_number = 2131886534;
        country_ghana_code = 2131886535;
        country_ghana_name = 2131886536;
        country_ghana_number = 2131886537;
        country_gibraltar_code = 2131886538;
        country_gibraltar_name = 2131886539;
        country_gibraltar_number = 2131886540;
        country_greece_code = 2131886541;
        country_greece_name = 2131886542;
        country_greece_number = 2131886543;
        country_greenland_code = 2131886544;
        country_greenland_name = 2131886545;
        country_greenland_number = 2131886546;
        country_grenada_code = 2131886547;
        country_grenada_name = 2131886548;
        country_grenada_number = 2131886549;
        country_guatemala_code = 2131886550;
        country_guatemala_name = 2131886551;
        country_guatemala_number = 2131886552;
        // Guinea-Bissau is assigned before Guinea, matching the declaration order; its 2131886553
        // to 2131886555 are lower than Guinea's 2131886556 to 2131886558.
        country_guinea_bissau_code = 2131886553;
        country_guinea_bissau_name = 2131886554;
        country_guinea_bissau_number = 2131886555;
        country_guinea_code = 2131886556;
        country_guinea_name = 2131886557;
        country_guinea_number = 2131886558;
        country_guyana_code = 2131886559;
        country_guyana_name = 2131886560;
        country_guyana_number = 2131886561;
        country_haiti_code = 2131886562;
        country_haiti_name = 2131886563;
        country_haiti_number = 2131886564;
        country_holy_see_vatican_city_state_code = 2131886565;
        country_holy_see_vatican_city_state_name = 2131886566;
        country_holy_see_vatican_city_state_number = 2131886567;
        country_honduras_code = 2131886568;
        country_honduras_name = 2131886569;
        country_honduras_number = 2131886570;
        country_hong_kong_code = 2131886571;
        country_hong_kong_name = 2131886572;
        country_hong_kong_number = 2131886573;
        country_hungary_code = 2131886574;
        country_hungary_name = 2131886575;
        country_hungary_number = 2131886576;
        country_india_code = 2131886577;
        country_india_name = 2131886578;
        country_india_number = 2131886579;
        country_indonesia_code = 2131886580;
        country_indonesia_name = 2131886581;
        country_indonesia_number = 2131886582;
        country_iran_code = 2131886583;
        country_iran_name = 2131886584;
        country_iran_number = 2131886585;
        country_iraq_code = 2131886586;
        country_iraq_name = 2131886587;
        country_iraq_number = 2131886588;
        country_ireland_code = 2131886589;
        country_ireland_name = 2131886590;
        country_ireland_number = 2131886591;
        country_isle_of_man_code = 2131886592;
        country_isle_of_man_name = 2131886593;
        country_isle_of_man_number = 2131886594;
        country_israel_code = 2131886595;
        country_israel_name = 2131886596;
        country_israel_number = 2131886597;
        country_italy_code = 2131886598;
        country_italy_name = 2131886599;
        country_italy_number = 2131886600;
        country_jamaica_code = 2131886601;
        country_jamaica_name = 2131886602;
        country_jamaica_number = 2131886603;
        country_japan_code = 2131886604;
        country_japan_name = 2131886605;
        country_japan_number = 2131886606;
        country_jordan_code = 2131886607;
        country_jordan_name = 2131886608;
        country_jordan_number = 2131886609;
        country_kazakhstan_code = 2131886610;
        country_kazakhstan_name = 2131886611;
        country_kazakhstan_number = 2131886612;
        country_kenya_code = 2131886613;
        country_kenya_name = 2131886614;
        country_kenya_number = 2131886615;
        country_kiribati_code = 2131886616;
        country_kiribati_name = 2131886617;
        country_kiribati_number = 2131886618;
        country_kuwait_code = 2131886619;
        country_kuwait_name = 2131886620;
        country_kuwait_number = 2131886621;
        country_kyrgyzstan_code = 2131886622;
        country_kyrgyzstan_name = 2131886623;
        country_kyrgyzstan_number = 2131886624;
        country_lao_peoples_democratic_republic_code = 2131886625;
        country_lao_peoples_democratic_republic_name = 2131886626;
        country_lao_peoples_democratic_republic_number = 2131886627;
        country_latvia_code = 2131886628;
        country_latvia_name = 2131886629;
        country_latvia_number = 2131886630;
        country_lebanon_code = 2131886631;
        country_lebanon_name = 2131886632;
        country_lebanon_number = 2131886633;
        country_lesotho_code = 2131886634;
        country_lesotho_name = 2131886635;
        country_lesotho_number = 2131886636;
        country_liberia_code = 2131886637;
        country_liberia_name = 2131886638;
        country_liberia_number = 2131886639;
        country_libya_code = 2131886640;
        country_libya_name = 2131886641;
        country_libya_number = 2131886642;
        country_liechtenstein_code = 2131886643;
        country_liechtenstein_name = 2131886644;
        country_liechtenstein_number = 2131886645;
        country_lithuania_code = 2131886646;
        country_lithuania_name = 2131886647;
        country_lithuania_number = 2131886648;
        country_luxembourg_code = 2131886649;
        country_luxembourg_name = 2131886650;
        country_luxembourg_number = 2131886651;
        country_macao_code = 2131886652;
        country_macao_name = 2131886653;
        country_macao_number = 2131886654;
        country_macedonia_code = 2131886655;
        country_macedonia_name = 2131886656;
        country_macedonia_number = 2131886657;
        country_madagascar_code = 2131886658;
        country_madagascar_name = 2131886659;
        country_madagascar_number = 2131886660;
        country_malawi_code = 2131886661;
        country_malawi_name = 2131886662;
        country_malawi_number = 2131886663;
        country_malaysia_code = 2131886664;
        country_malaysia_name = 2131886665;
        country_malaysia_number = 2131886666;
        country_maldives_code = 2131886667;
        country_maldives_name = 2131886668;
        country_maldives_number = 2131886669;
        country_mali_code = 2131886670;
        country_mali_name = 2131886671;
        country_mali_number = 2131886672;
        country_malta_code = 2131886673;
        country_malta_name = 2131886674;
        country_malta_number = 2131886675;
        country_marshall_islands_code = 2131886676;
        country_marshall_islands_name = 2131886677;
        country_marshall_islands_number = 2131886678;
        country_martinique_code = 2131886679;
        country_martinique_name = 2131886680;
        country_martinique_number = 2131886681;
        country_mauritania_code = 2131886682;
        country_mauritania_name = 2131886683;
        country_mauritania_number = 2131886684;
        country_mauritius_code = 2131886685;
        country_mauritius_name = 2131886686;
        country_mauritius_number = 2131886687;
        country_mayotte_code = 2131886688;
        country_mayotte_name = 2131886689;
        country_mayotte_number = 2131886690;
        country_mexico_code = 2131886691;
        country_mexico_name = 2131886692;
        country_mexico_number = 2131886693;
        country_micronesia_code = 2131886694;
        country_micronesia_name = 2131886695;
        country_micronesia_number = 2131886696;
        country_moldova_code = 2131886697;
        country_moldova_name = 2131886698;
        country_moldova_number = 2131886699;
        country_monaco_code = 2131886700;
        country_monaco_name = 2131886701;
        country_monaco_number = 2131886702;
        country_mongolia_code = 2131886703;
        country_mongolia_name = 2131886704;
        country_mongolia_number = 2131886705;
        country_montenegro_code = 2131886706;
        country_montenegro_name = 2131886707;
        country_montenegro_number = 2131886708;
        country_montserrat_code = 2131886709;
        country_montserrat_name = 2131886710;
        country_montserrat_number = 2131886711;
        country_morocco_code = 2131886712;
        country_morocco_name = 2131886713;
        country_morocco_number = 2131886714;
        country_mozambique_code = 2131886715;
        country_mozambique_name = 2131886716;
        // Mozambique's number, 2131886717, is followed by 2131886721 on the next line. The three
        // values in between belong to Myanmar, whose fields are initialized in their declarations.
        country_mozambique_number = 2131886717;
        // country_name_and_code takes 2131886721, directly above Myanmar's last value, 2131886720,
        // and directly below Namibia's first, 2131886722.
        country_name_and_code = 2131886721;
        country_namibia_code = 2131886722;
        country_namibia_name = 2131886723;
        country_namibia_number = 2131886724;
        country_nauru_code = 2131886725;
        country_nauru_name = 2131886726;
        country_nauru_number = 2131886727;
        country_nepal_code = 2131886728;
        country_nepal_name = 2131886729;
        country_nepal_number = 2131886730;
        country_netherlands_code = 2131886731;
        country_netherlands_name = 2131886732;
        country_netherlands_number = 2131886733;
        country_new_caledonia_code = 2131886734;
        country_new_caledonia_name = 2131886735;
        country_new_caledonia_number = 2131886736;
        country_new_zealand_code = 2131886737;
        country_new_zealand_name = 2131886738;
        country_new_zealand_number = 2131886739;
        country_nicaragua_code = 2131886740;
        country_nicaragua_name = 2131886741;
        country_nicaragua_number = 2131886742;
        country_niger_code = 2131886743;
        country_niger_name = 2131886744;
        country_niger_number = 2131886745;
        country_nigeria_code = 2131886746;
        country_nigeria_name = 2131886747;
        country_nigeria_number = 2131886748;
        country_niue_code = 2131886749;
        country_niue_name = 2131886750;
        country_niue_number = 2131886751;
        country_north_korea_code = 2131886752;
        country_north_korea_name = 2131886753;
        country_north_korea_number = 2131886754;
        country_norway_code = 2131886755;
        country_norway_name = 2131886756;
        country_norway_number = 2131886757;
        country_oman_code = 2131886758;
        country_oman_name = 2131886759;
        country_oman_number = 2131886760;
        country_pakistan_code = 2131886761;
        country_pakistan_name = 2131886762;
        country_pakistan_number = 2131886763;
        country_palau_code = 2131886764;
        country_palau_name = 2131886765;
        country_palau_number = 2131886766;
        country_panama_code = 2131886767;
        country_panama_name = 2131886768;
        country_panama_number = 2131886769;
        country_papua_new_guinea_code = 2131886770;
        country_papua_new_guinea_name = 2131886771;
        country_papua_new_guinea_number = 2131886772;
        country_paraguay_code = 2131886773;
        country_paraguay_name = 2131886774;
        country_paraguay_number = 2131886775;
        country_peru_code = 2131886776;
        country_peru_name = 2131886777;
        country_peru_number = 2131886778;
        country_philippines_code = 2131886779;
        country_philippines_name = 2131886780;
        country_philippines_number = 2131886781;
        country_pitcairn_code = 2131886782;
        country_pitcairn_name = 2131886783;
        country_pitcairn_number = 2131886784;
        country_poland_code = 2131886785;
        country_poland_name = 2131886786;
        country_poland_number = 2131886787;
        country_portugal_code = 2131886788;
        country_portugal_name = 2131886789;
        country_portugal_number = 2131886790;
        country_puerto_rico_code = 2131886791;
        country_puerto_rico_name = 2131886792;
        country_puerto_rico_number = 2131886793;
        country_qatar_code = 2131886794;
        country_qatar_name = 2131886795;
        country_qatar_number = 2131886796;
        country_reunion_code = 2131886797;
        country_reunion_name = 2131886798;
        country_reunion_number = 2131886799;
        country_romania_code = 2131886800;
        country_romania_name = 2131886801;
        country_romania_number = 2131886802;
        country_russian_federation_code = 2131886803;
        country_russian_federation_name = 2131886804;
        country_russian_federation_number = 2131886805;
        country_rwanda_code = 2131886806;
        country_rwanda_name = 2131886807;
        country_rwanda_number = 2131886808;
        country_saint_barthelemy_code = 2131886809;
        country_saint_barthelemy_name = 2131886810;
        country_saint_barthelemy_number = 2131886811;
        country_saint_helena_code = 2131886812;
        country_saint_helena_name = 2131886813;
        country_saint_helena_number = 2131886814;
        country_saint_kitts_and_nevis_code = 2131886815;
        country_saint_kitts_and_nevis_name = 2131886816;
        country_saint_kitts_and_nevis_number = 2131886817;
        country_saint_lucia_code = 2131886818;
        country_saint_lucia_name = 2131886819;
        country_saint_lucia_number = 2131886820;
        country_saint_pierre_and_miquelon_code = 2131886821;
        country_saint_pierre_and_miquelon_name = 2131886822;
        country_saint_pierre_and_miquelon_number = 2131886823;
        country_saint_vincent_the_grenadines_code = 2131886824;
        country_saint_vincent_the_grenadines_name = 2131886825;
        country_saint_vincent_the_grenadines_number = 2131886826;
        country_samoa_code = 2131886827;
        country_samoa_name = 2131886828;
        country_samoa_number = 2131886829;
        country_san_marino_code = 2131886830;
        country_san_marino_name = 2131886831;
        country_san_marino_number = 2131886832;
        country_sao_tome_and_principe_code = 2131886833;
        country_sao_tome_and_principe_name = 2131886834;
        country_sao_tome_and_principe_number = 2131886835;
        country_saudi_arabia_code = 2131886836;
        country_saudi_arabia_name = 2131886837;
        country_saudi_arabia_number = 2131886838;
        country_senegal_code = 2131886839;
        country_senegal_name = 2131886840;
        country_senegal_number = 2131886841;
        country_serbia_code = 2131886842;
        country_serbia_name = 2131886843;
        country_serbia_number = 2131886844;
        country_seychelles_code = 2131886845;
        country_seychelles_name = 2131886846;
        country_seychelles_number = 2131886847;
        country_sierra_leone_code = 2131886848;
        country_sierra_leone_name = 2131886849;
        country_sierra_leone_number = 2131886850;
        country_singapore_code = 2131886851;
        country_singapore_name = 2131886852;
        country_singapore_number = 2131886853;
        country_sint_maarten_code = 2131886854;
        country_sint_maarten_name = 2131886855;
        country_sint_maarten_number = 2131886856;
        country_slovakia_code = 2131886857;
        country_slovakia_name = 2131886858;
        country_slovakia_number = 2131886859;
        country_slovenia_code = 2131886860;
        country_slovenia_name = 2131886861;
        country_slovenia_number = 2131886862;
        country_solomon_islands_code = 2131886863;
        country_solomon_islands_name = 2131886864;
        country_solomon_islands_number = 2131886865;
        country_somalia_code = 2131886866;
        country_somalia_name = 2131886867;
        country_somalia_number = 2131886868;
        country_south_africa_code = 2131886869;
        country_south_africa_name = 2131886870;
        country_south_africa_number = 2131886871;
        country_south_korea_code = 2131886872;
        country_south_korea_name = 2131886873;
        country_south_korea_number = 2131886874;
        country_spain_code = 2131886875;
        country_spain_name = 2131886876;
        country_spain_number = 2131886877;
        country_sri_lanka_code = 2131886878;
        country_sri_lanka_name = 2131886879;
        country_sri_lanka_number = 2131886880;
        country_sudan_code = 2131886881;
        country_sudan_name = 2131886882;
        country_sudan_number = 2131886883;
        country_suriname_code = 2131886884;
        country_suriname_name = 2131886885;
        country_suriname_number = 2131886886;
        country_swaziland_code = 2131886887;
        country_swaziland_name = 2131886888;
        country_swaziland_number = 2131886889;
        country_sweden_code = 2131886890;
        country_sweden_name = 2131886891;
        country_sweden_number = 2131886892;
        country_switzerland_code = 2131886893;
        country_switzerland_name = 2131886894;
        country_switzerland_number = 2131886895;
        country_syrian_arab_republic_code = 2131886896;
        country_syrian_arab_republic_name = 2131886897;
        country_syrian_arab_republic_number = 2131886898;
        country_taiwan_code = 2131886899;
        country_taiwan_name = 2131886900;
        country_taiwan_number = 2131886901;
        country_tajikistan_code = 2131886902;
        country_tajikistan_name = 2131886903;
        country_tajikistan_number = 2131886904;
        country_tanzania_code = 2131886905;
        country_tanzania_name = 2131886906;
        country_tanzania_number = 2131886907;
        country_thailand_code = 2131886908;
        country_thailand_name = 2131886909;
        country_thailand_number = 2131886910;
        // The "the_" trio is assigned between Thailand and Timor-Leste, the same place it holds
        // among the declarations.
        country_the_democratic_republic_of_congo_code = 2131886911;
        country_the_democratic_republic_of_congo_name = 2131886912;
        country_the_democratic_republic_of_congo_number = 2131886913;
        country_timor_leste_code = 2131886914;
        country_timor_leste_name = 2131886915;
        country_timor_leste_number = 2131886916;
        country_togo_code = 2131886917;
        country_togo_name = 2131886918;
        country_togo_number = 2131886919;
        country_tokelau_code = 2131886920;
        country_tokelau_name = 2131886921;
        country_tokelau_number = 2131886922;
        country_tonga_code = 2131886923;
        country_tonga_name = 2131886924;
        country_tonga_number = 2131886925;
        country_trinidad_tobago_code = 2131886926;
        country_trinidad_tobago_name = 2131886927;
        country_trinidad_tobago_number = 2131886928;
        country_tunisia_code = 2131886929;
        country_tunisia_name = 2131886930;
        country_tunisia_number = 2131886931;
        country_turkey_code = 2131886932;
        country_turkey_name = 2131886933;
        country_turkey_number = 2131886934;
        country_turkmenistan_code = 2131886935;
        country_turkmenistan_name = 2131886936;
        country_turkmenistan_number = 2131886937;
        country_turks_and_caicos_islands_code = 2131886938;
        country_turks_and_caicos_islands_name = 2131886939;
        country_turks_and_caicos_islands_number = 2131886940;
        country_tuvalu_code = 2131886941;
        country_tuvalu_name = 2131886942;
        country_tuvalu_number = 2131886943;
        country_uganda_code = 2131886944;
        country_uganda_name = 2131886945;
        country_uganda_number = 2131886946;
        country_ukraine_code = 2131886947;
        country_ukraine_name = 2131886948;
        country_ukraine_number = 2131886949;
        country_united_arab_emirates_code = 2131886950;
        country_united_arab_emirates_name = 2131886951;
        country_united_arab_emirates_number = 2131886952;
        country_united_kingdom_code = 2131886953;
        country_united_kingdom_name = 2131886954;
        country_united_kingdom_number = 2131886955;
        // The United States trio is assigned 2131886956, 2131886957 and 2131886958 in the order
        // code, name, number, the same order as every trio's declarations.
        country_united_states_code = 2131886956;
        country_united_states_name = 2131886957;
        country_united_states_number = 2131886958;
        country_uruguay_code = 2131886959;
        country_uruguay_name = 2131886960;
        country_uruguay_number = 2131886961;
        country_us_virgin_islands_code = 2131886962;
        country_us_virgin_islands_name = 2131886963;
        country_us_virgin_islands_number = 2131886964;
        country_uzbekistan_code = 2131886965;
        country_uzbekistan_name = 2131886966;
        country_uzbekistan_number = 2131886967;
        country_vanuatu_code = 2131886968;
        country_vanuatu_name = 2131886969;
        country_vanuatu_number = 2131886970;
        country_venezuela_code = 2131886971;
        country_venezuela_name = 2131886972;
        country_venezuela_number = 2131886973;
        country_viet_nam_code = 2131886974;
        country_viet_nam_name = 2131886975;
        country_viet_nam_number = 2131886976;
        country_wallis_and_futuna_code = 2131886977;
        country_wallis_and_futuna_name = 2131886978;
        country_wallis_and_futuna_number = 2131886979;
        country_yemen_code = 2131886980;
        country_yemen_name = 2131886981;
        country_yemen_number = 2131886982;
        country_zambia_code = 2131886983;
        country_zambia_name = 2131886984;
        country_zambia_number = 2131886985;
        // Zimbabwe's trio, 2131886986 to 2131886988, is the last country assignment; the two
        // remaining lines handle single fields outside the country_ block.
        country_zimbabwe_code = 2131886986;
        country_zimbabwe_name = 2131886987;
        country_zimbabwe_number = 2131886988;
        // error_unregister_carrier_number jumps to 2131887077. It sits after the country_ fields
        // in both name and value, so the rising order still holds.
        error_unregister_carrier_number = 2131887077;
        // phone_code is the last blank final to be assigned, with 2131887609. The later-declared
        // no_result_found, search_hint, search_menu_title, select_country and
        // status_bar_notification_info_overflow are not assigned here because their declarations
        // already give them constant values.
        phone_code = 2131887609;
    }
}
