/*
 * Holds int string-resource IDs as static fields and has no behavior. Most are compile-time
 * constants that are inlined into the classes using them. Three are blank finals, assigned once in
 * the static initializer and read at run time.
 */
package app.strings;

/**
 * String resource IDs.
 */
public final class StringIds {

  /**
   * Within each run the values rise by one, but runs jump (0x7f12000f is followed by 0x7f12001a),
   * so an ID cannot be derived from a neighbor by offset.
   */
  public static final int abc_action_bar_home_description = 0x7f120008;
  public static final int abc_action_bar_up_description = 0x7f120009;
  public static final int abc_action_menu_overflow_description = 0x7f12000a;
  public static final int abc_action_mode_done = 0x7f12000b;
  public static final int abc_activity_chooser_view_see_all = 0x7f12000c;
  public static final int abc_activitychooserview_choose_application = 0x7f12000d;
  public static final int abc_capital_off = 0x7f12000e;
  public static final int abc_capital_on = 0x7f12000f;
  public static final int abc_search_hint = 0x7f12001a;
  public static final int abc_searchview_description_clear = 0x7f12001b;
  public static final int abc_searchview_description_query = 0x7f12001c;
  public static final int abc_searchview_description_search = 0x7f12001d;
  public static final int abc_searchview_description_submit = 0x7f12001e;
  public static final int abc_searchview_description_voice = 0x7f12001f;
  public static final int abc_shareactionprovider_share_with = 0x7f120020;
  public static final int abc_shareactionprovider_share_with_application = 0x7f120021;
  public static final int abc_toolbar_collapse_description = 0x7f120022;
  public static final int search_menu_title = 0x7f120668;
  public static final int status_bar_notification_info_overflow = 0x7f1206ae;

  /**
   * Java rejects compilation unless the static block assigns this blank final exactly once.
   */
  public static final int crop_image_activity_no_permissions;
  public static final int crop_image_activity_title;
  /**
   * With the two IDs set in the static block, the crop_image entries cover 0x7f120397 through
   * 0x7f12039e without gaps.
   */
  public static final int crop_image_menu_crop = 0x7f120399;
  public static final int crop_image_menu_flip = 0x7f12039a;
  public static final int crop_image_menu_flip_horizontally = 0x7f12039b;
  public static final int crop_image_menu_flip_vertically = 0x7f12039c;
  public static final int crop_image_menu_rotate_left = 0x7f12039d;
  public static final int crop_image_menu_rotate_right = 0x7f12039e;

  public static final int pick_image_intent_chooser_title;

  // Assigned at class init, so these are not compile-time constants.
  static {
    // Readers outside the class see these values only after this block has run.
    crop_image_activity_no_permissions = 0x7f120397;
    crop_image_activity_title = 0x7f120398;
    pick_image_intent_chooser_title = 0x7f1205fc;
  }

  /**
   * Private so the class is never instantiated.
   */
  private StringIds() {}
}
