/*
 * Holds 1170 public static final int constants, one per identifier name, in a final class that
 * cannot be instantiated. Values run without gaps from 0x7f090000 at the first field to 0x7f090491
 * at the last, rising by one per field in declaration order. That order is the code-point order of
 * the names: digits come before uppercase letters, which come before the underscore, which comes
 * before lowercase letters. The class holds no state and runs no logic. The fields are final, so
 * callers can only read them, and the compiler copies each value into the code that uses it.
 */
package com.calvotro.ihour;

/**
 * Final, and every member is static, so nothing can extend it or give it per-instance data. The
 * private constructor at the bottom stops code outside the class from creating instances, so
 * readers always write R$id.name rather than holding an object.
 */
public final class R$id {
  /**
   * The first field carries the base value 0x7f090000, which is 2131296256 in decimal. Every later
   * field adds one, so any field's value is the base plus its zero-based position. For example,
   * TOP_START is the fourteenth field, at position 13, so it is 0x7f09000d. Being compile-time
   * constants, these values are inlined into callers; after changing one, every class that reads
   * it must be recompiled or it keeps the old number.
   */
  public static final int ALT = 0x7f090000;

  /**
   * BOTTOM_END sorts before BOTTOM_START because 'E' precedes 'S'. Their values are 0x7f090001 and
   * 0x7f090002, one apart like every neighbouring pair in this class.
   */
  public static final int BOTTOM_END = 0x7f090001;

  public static final int BOTTOM_START = 0x7f090002;

  public static final int CTRL = 0x7f090003;

  /**
   * The fourteen all-uppercase names fill 0x7f090000 through 0x7f09000d. Uppercase letters precede
   * lowercase ones in code-point order, so this block leads the whole list. That is why TOP_START
   * (0x7f09000d) sits here, far from the lowercase top (0x7f090408).
   */
  public static final int FUNCTION = 0x7f090004;

  public static final int META = 0x7f090005;

  public static final int NO_DEBUG = 0x7f090006;

  public static final int SHIFT = 0x7f090007;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are consecutive (0x7f090008 to 0x7f09000a), ordered by
   * the first letter after the shared SHOW_ prefix. SHIFT comes just before them because 'I'
   * precedes 'O'.
   */
  public static final int SHOW_ALL = 0x7f090008;

  public static final int SHOW_PATH = 0x7f090009;

  public static final int SHOW_PROGRESS = 0x7f09000a;

  public static final int SYM = 0x7f09000b;

  public static final int TOP_END = 0x7f09000c;

  public static final int TOP_START = 0x7f09000d;

  /**
   * above is the first lowercase name and takes 0x7f09000e, the value right after TOP_START. From
   * here to the end, names compare by lowercase letters, digits, underscores and interior
   * capitals.
   */
  public static final int above = 0x7f09000e;

  public static final int accelerate = 0x7f09000f;

  /**
   * accessibility_action_clickable_span sorts before the custom-action run because "action"
   * precedes "custom" at the first differing letter. It takes 0x7f090010.
   */
  public static final int accessibility_action_clickable_span = 0x7f090010;

  /**
   * Starts a run of 32 accessibility_custom_action_ names spanning 0x7f090011 to 0x7f090030. The
   * run is ordered by string, not by the number in the suffix: _0, _1, _10 through _19, _2, _20
   * through _29, _3, _30, _31, then _4 through _9. The suffix therefore cannot be added to this
   * field's value to reach another member.
   */
  public static final int accessibility_custom_action_0 = 0x7f090011;

  public static final int accessibility_custom_action_1 = 0x7f090012;

  public static final int accessibility_custom_action_10 = 0x7f090013;

  public static final int accessibility_custom_action_11 = 0x7f090014;

  public static final int accessibility_custom_action_12 = 0x7f090015;

  public static final int accessibility_custom_action_13 = 0x7f090016;

  public static final int accessibility_custom_action_14 = 0x7f090017;

  public static final int accessibility_custom_action_15 = 0x7f090018;

  public static final int accessibility_custom_action_16 = 0x7f090019;

  public static final int accessibility_custom_action_17 = 0x7f09001a;

  public static final int accessibility_custom_action_18 = 0x7f09001b;

  public static final int accessibility_custom_action_19 = 0x7f09001c;

  /**
   * Worked example of the string order: _2 is 0x7f09001d, directly after _19 at 0x7f09001c. Adding
   * the suffix 2 to _0 (0x7f090011) would give 0x7f090013, which is the value of _10.
   */
  public static final int accessibility_custom_action_2 = 0x7f09001d;

  public static final int accessibility_custom_action_20 = 0x7f09001e;

  public static final int accessibility_custom_action_21 = 0x7f09001f;

  public static final int accessibility_custom_action_22 = 0x7f090020;

  public static final int accessibility_custom_action_23 = 0x7f090021;

  public static final int accessibility_custom_action_24 = 0x7f090022;

  public static final int accessibility_custom_action_25 = 0x7f090023;

  public static final int accessibility_custom_action_26 = 0x7f090024;

  public static final int accessibility_custom_action_27 = 0x7f090025;

  public static final int accessibility_custom_action_28 = 0x7f090026;

  public static final int accessibility_custom_action_29 = 0x7f090027;

  /**
   * _3 is 0x7f090028, placed after _29 (0x7f090027) and before _30 (0x7f090029). "3" sorts after
   * every name beginning with "2" and before "30", because the shorter string wins when one is a
   * prefix of the other.
   */
  public static final int accessibility_custom_action_3 = 0x7f090028;

  public static final int accessibility_custom_action_30 = 0x7f090029;

  public static final int accessibility_custom_action_31 = 0x7f09002a;

  public static final int accessibility_custom_action_4 = 0x7f09002b;

  public static final int accessibility_custom_action_5 = 0x7f09002c;

  public static final int accessibility_custom_action_6 = 0x7f09002d;

  public static final int accessibility_custom_action_7 = 0x7f09002e;

  public static final int accessibility_custom_action_8 = 0x7f09002f;

  /**
   * _9 closes the run at 0x7f090030. It comes last because '9' is the highest leading digit, even
   * though _31 is numerically larger.
   */
  public static final int accessibility_custom_action_9 = 0x7f090030;

  /**
   * actionDown, actionDownUp and actionUp (0x7f090031 to 0x7f090033) come before action_add
   * (0x7f090034). Uppercase 'D' and 'U' are lower code points than '_'. actionDown precedes
   * actionDownUp because a string sorts before any longer string that starts with it.
   */
  public static final int actionDown = 0x7f090031;

  public static final int actionDownUp = 0x7f090032;

  public static final int actionUp = 0x7f090033;

  /**
   * The action_ names run from 0x7f090034 to 0x7f090049. Names that share the words "action" and
   * "bar" still get unrelated values: action_bar is 0x7f090036 and action_mode_bar is 0x7f090045.
   */
  public static final int action_add = 0x7f090034;

  public static final int action_award = 0x7f090035;

  public static final int action_bar = 0x7f090036;

  public static final int action_bar_activity_content = 0x7f090037;

  public static final int action_bar_container = 0x7f090038;

  public static final int action_bar_root = 0x7f090039;

  public static final int action_bar_spinner = 0x7f09003a;

  public static final int action_bar_subtitle = 0x7f09003b;

  public static final int action_bar_title = 0x7f09003c;

  public static final int action_container = 0x7f09003d;

  public static final int action_context_bar = 0x7f09003e;

  public static final int action_divider = 0x7f09003f;

  public static final int action_edit = 0x7f090040;

  public static final int action_history = 0x7f090041;

  public static final int action_image = 0x7f090042;

  public static final int action_menu_divider = 0x7f090043;

  public static final int action_menu_presenter = 0x7f090044;

  public static final int action_mode_bar = 0x7f090045;

  public static final int action_mode_bar_stub = 0x7f090046;

  public static final int action_mode_close_button = 0x7f090047;

  public static final int action_share = 0x7f090048;

  public static final int action_text = 0x7f090049;

  /**
   * actions (0x7f09004a) sorts after every action_ name because 's' is a higher code point than
   * '_'.
   */
  public static final int actions = 0x7f09004a;

  public static final int activity_chooser_view_content = 0x7f09004b;

  /**
   * add (0x7f09004c) is followed by add_ad_json (0x7f09004d), because a prefix sorts before its
   * extensions. adjust_height and adjust_width follow at 0x7f09004e and 0x7f09004f.
   */
  public static final int add = 0x7f09004c;

  public static final int add_ad_json = 0x7f09004d;

  public static final int adjust_height = 0x7f09004e;

  public static final int adjust_width = 0x7f09004f;

  public static final int alertTitle = 0x7f090050;

  public static final int alignBounds = 0x7f090051;

  public static final int alignMargins = 0x7f090052;

  public static final int aligned = 0x7f090053;

  public static final int all = 0x7f090054;

  public static final int allStates = 0x7f090055;

  public static final int always = 0x7f090056;

  public static final int animateToEnd = 0x7f090057;

  public static final int animateToStart = 0x7f090058;

  public static final int antiClockwise = 0x7f090059;

  public static final int anticipate = 0x7f09005a;

  public static final int app_specific_view = 0x7f09005b;

  public static final int apps = 0x7f09005c;

  public static final int arc = 0x7f09005d;

  public static final int arrow = 0x7f09005e;

  public static final int asConfigured = 0x7f09005f;

  public static final int async = 0x7f090060;

  public static final int auto = 0x7f090061;

  public static final int autoComplete = 0x7f090062;

  public static final int autoCompleteToEnd = 0x7f090063;

  public static final int autoCompleteToStart = 0x7f090064;

  public static final int axisRelative = 0x7f090065;

  public static final int background = 0x7f090066;

  public static final int badge = 0x7f090067;

  public static final int bar_view = 0x7f090068;

  public static final int barrier = 0x7f090069;

  public static final int baseline = 0x7f09006a;

  public static final int battery_tip = 0x7f09006b;

  public static final int beginOnFirstDraw = 0x7f09006c;

  public static final int beginning = 0x7f09006d;

  public static final int below = 0x7f09006e;

  public static final int bestChoice = 0x7f09006f;

  /**
   * bgFlip1 and bgFlip2 are adjacent (0x7f090070, 0x7f090071), so bgFlip2 equals bgFlip1 plus one.
   * That holds only because no other name falls between them in sort order.
   */
  public static final int bgFlip1 = 0x7f090070;

  public static final int bgFlip2 = 0x7f090071;

  public static final int big_icon = 0x7f090072;

  public static final int blocking = 0x7f090073;

  public static final int bottom = 0x7f090074;

  public static final int bounce = 0x7f090075;

  public static final int bounceBoth = 0x7f090076;

  public static final int bounceEnd = 0x7f090077;

  public static final int bounceStart = 0x7f090078;

  public static final int boxDisable = 0x7f090079;

  public static final int boxLight = 0x7f09007a;

  public static final int boxMenuSetting = 0x7f09007b;

  public static final int boxMenuSettingStroke = 0x7f09007c;

  public static final int boxMenuTheme = 0x7f09007d;

  public static final int boxMenuThemeStroke = 0x7f09007e;

  public static final int boxMenuWhiteNoise = 0x7f09007f;

  public static final int boxMenuWhiteNoiseStroke = 0x7f090080;

  public static final int boxMute = 0x7f090081;

  public static final int boxPro = 0x7f090082;

  /**
   * btn_close (0x7f090083), buttonClose (0x7f090087), button_close (0x7f0900a2), cs_text_close
   * (0x7f090110), text_close (0x7f090388), view_close (0x7f090440) and image_close (0x7f0901ca)
   * are all distinct values. Substituting one for another compiles without complaint but refers to
   * a different number.
   */
  public static final int btn_close = 0x7f090083;

  /**
   * button (0x7f090084) comes before every other button name, since it is a prefix of all of them.
   */
  public static final int button = 0x7f090084;

  /**
   * The camel-case buttonX names fill 0x7f090085 to 0x7f090093, ahead of all button_ names.
   * Uppercase letters precede '_' in code-point order, so buttonStartFocus (0x7f090093) still
   * sorts before button_0 (0x7f090094).
   */
  public static final int buttonBackSelect = 0x7f090085;

  public static final int buttonCancel = 0x7f090086;

  public static final int buttonClose = 0x7f090087;

  public static final int buttonFinish = 0x7f090088;

  public static final int buttonGiveUp = 0x7f090089;

  public static final int buttonGoOn = 0x7f09008a;

  public static final int buttonGroupOnPause = 0x7f09008b;

  public static final int buttonPanel = 0x7f09008c;

  public static final int buttonPause = 0x7f09008d;

  public static final int buttonPlay = 0x7f09008e;

  public static final int buttonPro = 0x7f09008f;

  public static final int buttonRecord = 0x7f090090;

  public static final int buttonRotate = 0x7f090091;

  public static final int buttonSelectProject = 0x7f090092;

  public static final int buttonStartFocus = 0x7f090093;

  /**
   * button_0 through button_9 are contiguous from 0x7f090094 (2131296404 in decimal) to
   * 0x7f09009d. Single digits sort in numeric order, so for each digit d from 0 to 9, button_d
   * equals button_0 plus d; for example, button_7 is 0x7f090094 plus 7, which is 0x7f09009b.
   */
  public static final int button_0 = 0x7f090094;

  public static final int button_1 = 0x7f090095;

  public static final int button_2 = 0x7f090096;

  public static final int button_3 = 0x7f090097;

  public static final int button_4 = 0x7f090098;

  public static final int button_5 = 0x7f090099;

  public static final int button_6 = 0x7f09009a;

  public static final int button_7 = 0x7f09009b;

  public static final int button_8 = 0x7f09009c;

  public static final int button_9 = 0x7f09009d;

  /**
   * button_action (0x7f09009e) follows button_9 because letters sort after digits. The remaining
   * button_ names continue alphabetically to button_use_user_url at 0x7f0900bd.
   */
  public static final int button_action = 0x7f09009e;

  public static final int button_backup = 0x7f09009f;

  public static final int button_bottom = 0x7f0900a0;

  /**
   * button_cancel (0x7f0900a1), buttonCancel (0x7f090086), cancel_button (0x7f0900c0) and
   * text_cancel (0x7f090381) differ only in word order, case or separator. Their values are all
   * different.
   */
  public static final int button_cancel = 0x7f0900a1;

  public static final int button_close = 0x7f0900a2;

  public static final int button_color = 0x7f0900a3;

  public static final int button_confirm = 0x7f0900a4;

  public static final int button_del = 0x7f0900a5;

  public static final int button_edit = 0x7f0900a6;

  public static final int button_extra = 0x7f0900a7;

  public static final int button_feedback = 0x7f0900a8;

  public static final int button_finish = 0x7f0900a9;

  public static final int button_focus = 0x7f0900aa;

  /**
   * button_giveup_image and button_giveup_text (0x7f0900ab, 0x7f0900ac) sit next to
   * button_goon_image and button_goon_text (0x7f0900ad, 0x7f0900ae). They are neighbours only
   * because "gi" precedes "go".
   */
  public static final int button_giveup_image = 0x7f0900ab;

  public static final int button_giveup_text = 0x7f0900ac;

  public static final int button_goon_image = 0x7f0900ad;

  public static final int button_goon_text = 0x7f0900ae;

  public static final int button_import = 0x7f0900af;

  public static final int button_inbox = 0x7f0900b0;

  public static final int button_left = 0x7f0900b1;

  public static final int button_pause_image = 0x7f0900b2;

  public static final int button_pause_progress = 0x7f0900b3;

  public static final int button_right = 0x7f0900b4;

  public static final int button_save = 0x7f0900b5;

  public static final int button_security = 0x7f0900b6;

  public static final int button_select_project_icon = 0x7f0900b7;

  public static final int button_select_project_title = 0x7f0900b8;

  public static final int button_setting = 0x7f0900b9;

  public static final int button_share = 0x7f0900ba;

  public static final int button_use_cloud_page_url = 0x7f0900bb;

  public static final int button_use_sync_url = 0x7f0900bc;

  public static final int button_use_user_url = 0x7f0900bd;

  public static final int cache_measures = 0x7f0900be;

  public static final int callMeasure = 0x7f0900bf;

  public static final int cancel_button = 0x7f0900c0;

  public static final int card = 0x7f0900c1;

  public static final int cardViewFocus = 0x7f0900c2;

  public static final int card_entry = 0x7f0900c3;

  public static final int card_monster = 0x7f0900c4;

  public static final int card_result = 0x7f0900c5;

  public static final int carryVelocity = 0x7f0900c6;

  /**
   * center (0x7f0900c7) is followed by centerCrop and centerInside, then center_horizontal and
   * center_vertical (0x7f0900ca, 0x7f0900cb). Again the capitals sort before the underscore.
   */
  public static final int center = 0x7f0900c7;

  public static final int centerCrop = 0x7f0900c8;

  public static final int centerInside = 0x7f0900c9;

  public static final int center_horizontal = 0x7f0900ca;

  public static final int center_vertical = 0x7f0900cb;

  /**
   * chain (0x7f0900cc), chain2 (0x7f0900cd) and chains (0x7f0900ce) are consecutive: the bare
   * prefix first, then the digit, then the letter.
   */
  public static final int chain = 0x7f0900cc;

  public static final int chain2 = 0x7f0900cd;

  public static final int chains = 0x7f0900ce;

  public static final int chart = 0x7f0900cf;

  public static final int checkDisable = 0x7f0900d0;

  public static final int checkLight = 0x7f0900d1;

  public static final int checkMute = 0x7f0900d2;

  public static final int checkbox = 0x7f0900d3;

  public static final int checked = 0x7f0900d4;

  public static final int child_content = 0x7f0900d5;

  public static final int chosen = 0x7f0900d6;

  public static final int chronometer = 0x7f0900d7;

  public static final int circleIndicator = 0x7f0900d8;

  public static final int circle_center = 0x7f0900d9;

  public static final int clear_ad_json = 0x7f0900da;

  public static final int clear_app_start_info = 0x7f0900db;

  public static final int clear_history = 0x7f0900dc;

  public static final int clear_text = 0x7f0900dd;

  public static final int clip_horizontal = 0x7f0900de;

  public static final int clip_vertical = 0x7f0900df;

  public static final int clockwise = 0x7f0900e0;

  public static final int closest = 0x7f0900e1;

  public static final int collapseActionView = 0x7f0900e2;

  public static final int compress = 0x7f0900e3;

  public static final int config_wrapper = 0x7f0900e4;

  public static final int confirm_button = 0x7f0900e5;

  public static final int constraint = 0x7f0900e6;

  public static final int container = 0x7f0900e7;

  public static final int container_dialog = 0x7f0900e8;

  public static final int content = 0x7f0900e9;

  public static final int contentPanel = 0x7f0900ea;

  public static final int contiguous = 0x7f0900eb;

  public static final int continuousVelocity = 0x7f0900ec;

  public static final int coordinator = 0x7f0900ed;

  public static final int cos = 0x7f0900ee;

  public static final int counterclockwise = 0x7f0900ef;

  public static final int cradle = 0x7f0900f0;

  /**
   * Starts the cs_ run of 50 names, from cs_ais_bg_entity at 0x7f0900f1 to cs_view_signup_password
   * at 0x7f090122. The run has no other names mixed in, because no name outside it sorts between
   * "cs_a" and "cs_v".
   */
  public static final int cs_ais_bg_entity = 0x7f0900f1;

  public static final int cs_ais_design = 0x7f0900f2;

  public static final int cs_ais_style = 0x7f0900f3;

  public static final int cs_ais_text_color_name = 0x7f0900f4;

  public static final int cs_button_sign_container = 0x7f0900f5;

  /**
   * cs_button_sign_in (0x7f0900f6) and cs_button_signin (0x7f0900f8) differ only by an underscore
   * and hold different values. cs_button_sign_up (0x7f0900f7) falls between them because '_' sorts
   * before 'i'.
   */
  public static final int cs_button_sign_in = 0x7f0900f6;

  public static final int cs_button_sign_up = 0x7f0900f7;

  public static final int cs_button_signin = 0x7f0900f8;

  public static final int cs_button_signup = 0x7f0900f9;

  public static final int cs_cell_bg_name = 0x7f0900fa;

  public static final int cs_cell_container_id = 0x7f0900fb;

  public static final int cs_cell_id = 0x7f0900fc;

  public static final int cs_cell_text_color_name = 0x7f0900fd;

  public static final int cs_cell_type = 0x7f0900fe;

  public static final int cs_check_confirm = 0x7f0900ff;

  public static final int cs_image_back = 0x7f090100;

  public static final int cs_image_cover = 0x7f090101;

  public static final int cs_image_full = 0x7f090102;

  public static final int cs_image_logo = 0x7f090103;

  public static final int cs_image_mute = 0x7f090104;

  public static final int cs_image_play = 0x7f090105;

  /**
   * cs_image_signin_name (0x7f090106), cs_view_signin_name (0x7f09011e) and edit_signin_name
   * (0x7f090154) share a suffix but have three separate values.
   */
  public static final int cs_image_signin_name = 0x7f090106;

  public static final int cs_image_signin_password = 0x7f090107;

  public static final int cs_image_signup_email = 0x7f090108;

  public static final int cs_image_signup_name = 0x7f090109;

  public static final int cs_image_signup_password = 0x7f09010a;

  public static final int cs_indicator = 0x7f09010b;

  public static final int cs_inner_container = 0x7f09010c;

  public static final int cs_seek_bar = 0x7f09010d;

  public static final int cs_sender_id = 0x7f09010e;

  public static final int cs_tag_onpresent = 0x7f09010f;

  public static final int cs_text_close = 0x7f090110;

  public static final int cs_text_content = 0x7f090111;

  public static final int cs_text_current = 0x7f090112;

  public static final int cs_text_forget = 0x7f090113;

  public static final int cs_text_privacy = 0x7f090114;

  public static final int cs_text_signin_title = 0x7f090115;

  public static final int cs_text_signup_title = 0x7f090116;

  public static final int cs_text_summary = 0x7f090117;

  public static final int cs_text_title = 0x7f090118;

  public static final int cs_text_total = 0x7f090119;

  public static final int cs_title_container = 0x7f09011a;

  public static final int cs_view_footer = 0x7f09011b;

  public static final int cs_view_hint = 0x7f09011c;

  public static final int cs_view_pager = 0x7f09011d;

  public static final int cs_view_signin_name = 0x7f09011e;

  public static final int cs_view_signin_password = 0x7f09011f;

  public static final int cs_view_signup_email = 0x7f090120;

  public static final int cs_view_signup_name = 0x7f090121;

  public static final int cs_view_signup_password = 0x7f090122;

  /**
   * currentState (0x7f090123) directly follows the cs_ run, because 'u' comes after 's'.
   */
  public static final int currentState = 0x7f090123;

  public static final int custom = 0x7f090124;

  public static final int customPanel = 0x7f090125;

  public static final int custom_switch = 0x7f090126;

  public static final int cut = 0x7f090127;

  public static final int dark = 0x7f090128;

  public static final int date_picker_actions = 0x7f090129;

  public static final int decelerate = 0x7f09012a;

  public static final int decelerateAndComplete = 0x7f09012b;

  public static final int decor_content_parent = 0x7f09012c;

  public static final int default_activity_button = 0x7f09012d;

  public static final int deltaRelative = 0x7f09012e;

  public static final int dependency_ordering = 0x7f09012f;

  /**
   * descDisable, descLight, descMute and descPro are consecutive (0x7f090130 to 0x7f090133). The
   * same suffixes appear under box, check, image and title, each with its own values:
   * titleDisable, for example, is 0x7f0903fb.
   */
  public static final int descDisable = 0x7f090130;

  public static final int descLight = 0x7f090131;

  public static final int descMute = 0x7f090132;

  public static final int descPro = 0x7f090133;

  public static final int design_bottom_sheet = 0x7f090134;

  public static final int design_menu_item_action_area = 0x7f090135;

  public static final int design_menu_item_action_area_stub = 0x7f090136;

  public static final int design_menu_item_text = 0x7f090137;

  public static final int design_navigation_view = 0x7f090138;

  public static final int dialog_button = 0x7f090139;

  public static final int dimensions = 0x7f09013a;

  public static final int direct = 0x7f09013b;

  public static final int disableHome = 0x7f09013c;

  public static final int disableIntraAutoTransition = 0x7f09013d;

  public static final int disablePostScroll = 0x7f09013e;

  public static final int disableScroll = 0x7f09013f;

  public static final int disjoint = 0x7f090140;

  /**
   * The drag names run in string order from dragAnticlockwise (0x7f090141) to dragUp (0x7f090148).
   * Direction words sort alphabetically, so dragDown is followed by dragEnd and dragLeft, not by
   * dragUp.
   */
  public static final int dragAnticlockwise = 0x7f090141;

  public static final int dragClockwise = 0x7f090142;

  public static final int dragDown = 0x7f090143;

  public static final int dragEnd = 0x7f090144;

  public static final int dragLeft = 0x7f090145;

  public static final int dragRight = 0x7f090146;

  public static final int dragStart = 0x7f090147;

  public static final int dragUp = 0x7f090148;

  public static final int dropdown_menu = 0x7f090149;

  public static final int easeIn = 0x7f09014a;

  public static final int easeInOut = 0x7f09014b;

  public static final int easeOut = 0x7f09014c;

  public static final int east = 0x7f09014d;

  public static final int edge = 0x7f09014e;

  /**
   * edit_ad_json (0x7f09014f) is distinct from add_ad_json (0x7f09004d) and clear_ad_json
   * (0x7f0900da). The edit_ names then run through edit_user_url at 0x7f09015e.
   */
  public static final int edit_ad_json = 0x7f09014f;

  public static final int edit_cloud_page_url = 0x7f090150;

  public static final int edit_content = 0x7f090151;

  public static final int edit_input = 0x7f090152;

  public static final int edit_query = 0x7f090153;

  /**
   * edit_signin_name and edit_signin_password (0x7f090154, 0x7f090155) are followed by
   * edit_signup_email, edit_signup_name and edit_signup_password (0x7f090156 to 0x7f090158).
   * "signi" sorts before "signu".
   */
  public static final int edit_signin_name = 0x7f090154;

  public static final int edit_signin_password = 0x7f090155;

  public static final int edit_signup_email = 0x7f090156;

  public static final int edit_signup_name = 0x7f090157;

  public static final int edit_signup_password = 0x7f090158;

  public static final int edit_sync_url = 0x7f090159;

  public static final int edit_text_id = 0x7f09015a;

  public static final int edit_title = 0x7f09015b;

  public static final int edit_trigger_custom = 0x7f09015c;

  public static final int edit_trigger_inview_custom = 0x7f09015d;

  public static final int edit_user_url = 0x7f09015e;

  public static final int elastic = 0x7f09015f;

  public static final int embed = 0x7f090160;

  public static final int empty_view = 0x7f090161;

  public static final int end = 0x7f090162;

  public static final int endToStart = 0x7f090163;

  public static final int enterAlways = 0x7f090164;

  public static final int enterAlwaysCollapsed = 0x7f090165;

  public static final int entry_card_parent = 0x7f090166;

  public static final int entry_icon = 0x7f090167;

  public static final int escape = 0x7f090168;

  public static final int exitUntilCollapsed = 0x7f090169;

  public static final int expand_activities_button = 0x7f09016a;

  public static final int expanded_menu = 0x7f09016b;

  public static final int fade = 0x7f09016c;

  public static final int fill = 0x7f09016d;

  public static final int fill_horizontal = 0x7f09016e;

  public static final int fill_vertical = 0x7f09016f;

  public static final int filled = 0x7f090170;

  public static final int fingerprint_description = 0x7f090171;

  public static final int fingerprint_error = 0x7f090172;

  public static final int fingerprint_icon = 0x7f090173;

  public static final int fingerprint_subtitle = 0x7f090174;

  public static final int finish_banner = 0x7f090175;

  public static final int fitBottomStart = 0x7f090176;

  public static final int fitCenter = 0x7f090177;

  public static final int fitEnd = 0x7f090178;

  public static final int fitStart = 0x7f090179;

  public static final int fitToContents = 0x7f09017a;

  public static final int fitXY = 0x7f09017b;

  public static final int fixed = 0x7f09017c;

  public static final int flip = 0x7f09017d;

  /**
   * flip (0x7f09017d), flip1 (0x7f09017e) and flip2 (0x7f09017f) are consecutive, so flip2 equals
   * flip plus two.
   */
  public static final int flip1 = 0x7f09017e;

  public static final int flip2 = 0x7f09017f;

  public static final int floating = 0x7f090180;

  public static final int focusCrop = 0x7f090181;

  public static final int forever = 0x7f090182;

  public static final int fragment_container_view_tag = 0x7f090183;

  public static final int frost = 0x7f090184;

  public static final int fullscreen_header = 0x7f090185;

  public static final int ghost_view = 0x7f090186;

  public static final int ghost_view_holder = 0x7f090187;

  public static final int gone = 0x7f090188;

  public static final int gradient = 0x7f090189;

  public static final int gradient_view = 0x7f09018a;

  public static final int graph = 0x7f09018b;

  public static final int graph_view = 0x7f09018c;

  public static final int graph_views = 0x7f09018d;

  public static final int graph_wrap = 0x7f09018e;

  public static final int groupPicker = 0x7f09018f;

  public static final int groupProjectList = 0x7f090190;

  public static final int group_divider = 0x7f090191;

  public static final int grouping = 0x7f090192;

  public static final int groups = 0x7f090193;

  public static final int guideline = 0x7f090194;

  public static final int header_title = 0x7f090195;

  public static final int hide_ime_id = 0x7f090196;

  public static final int hideable = 0x7f090197;

  public static final int hint_last = 0x7f090198;

  public static final int hint_records = 0x7f090199;

  public static final int hint_total = 0x7f09019a;

  public static final int hint_week = 0x7f09019b;

  public static final int home = 0x7f09019c;

  public static final int homeAsUp = 0x7f09019d;

  public static final int honorRequest = 0x7f09019e;

  public static final int horizontal = 0x7f09019f;

  public static final int horizontal_only = 0x7f0901a0;

  /**
   * icon (0x7f0901a1) opens the icon names. icon_bg through icon_star_4 follow, all with
   * underscores, because no camel-case icon name exists to sort before them.
   */
  public static final int icon = 0x7f0901a1;

  public static final int icon_bg = 0x7f0901a2;

  public static final int icon_container = 0x7f0901a3;

  public static final int icon_frame = 0x7f0901a4;

  public static final int icon_group = 0x7f0901a5;

  public static final int icon_monster_chosen = 0x7f0901a6;

  public static final int icon_only = 0x7f0901a7;

  public static final int icon_selected = 0x7f0901a8;

  /**
   * icon_star_1 through icon_star_4 are contiguous (0x7f0901a9 to 0x7f0901ac), so icon_star_n
   * equals icon_star_1 plus n minus 1 for n from 1 to 4.
   */
  public static final int icon_star_1 = 0x7f0901a9;

  public static final int icon_star_2 = 0x7f0901aa;

  public static final int icon_star_3 = 0x7f0901ab;

  public static final int icon_star_4 = 0x7f0901ac;

  public static final int ifRoom = 0x7f0901ad;

  public static final int ignore = 0x7f0901ae;

  public static final int ignoreRequest = 0x7f0901af;

  /**
   * image (0x7f0901b0) is followed by the camel-case names imageAdd to imageViewChange (0x7f0901b1
   * to 0x7f0901b9). The image_ names follow from 0x7f0901ba, the same capital-before-underscore
   * order seen with button.
   */
  public static final int image = 0x7f0901b0;

  public static final int imageAdd = 0x7f0901b1;

  public static final int imageDisable = 0x7f0901b2;

  public static final int imageLight = 0x7f0901b3;

  public static final int imageLogo = 0x7f0901b4;

  public static final int imageMute = 0x7f0901b5;

  public static final int imagePro = 0x7f0901b6;

  public static final int imageTheme = 0x7f0901b7;

  public static final int imageView = 0x7f0901b8;

  public static final int imageViewChange = 0x7f0901b9;

  public static final int image_achievement = 0x7f0901ba;

  /**
   * image_add (0x7f0901bb), imageAdd (0x7f0901b1) and text_add (0x7f09037a) are separate values
   * despite the shared word.
   */
  public static final int image_add = 0x7f0901bb;

  public static final int image_arrow = 0x7f0901bc;

  public static final int image_avatar = 0x7f0901bd;

  public static final int image_background = 0x7f0901be;

  public static final int image_bg = 0x7f0901bf;

  public static final int image_bg_center = 0x7f0901c0;

  /**
   * image_bg_cloud_1 through image_bg_cloud_4 are contiguous (0x7f0901c1 to 0x7f0901c4), after
   * image_bg (0x7f0901bf) and image_bg_center (0x7f0901c0).
   */
  public static final int image_bg_cloud_1 = 0x7f0901c1;

  public static final int image_bg_cloud_2 = 0x7f0901c2;

  public static final int image_bg_cloud_3 = 0x7f0901c3;

  public static final int image_bg_cloud_4 = 0x7f0901c4;

  public static final int image_big_icon = 0x7f0901c5;

  public static final int image_bottom = 0x7f0901c6;

  public static final int image_cat = 0x7f0901c7;

  public static final int image_check = 0x7f0901c8;

  public static final int image_chosen = 0x7f0901c9;

  public static final int image_close = 0x7f0901ca;

  public static final int image_cloud = 0x7f0901cb;

  public static final int image_color = 0x7f0901cc;

  public static final int image_confirm = 0x7f0901cd;

  public static final int image_content = 0x7f0901ce;

  public static final int image_cover = 0x7f0901cf;

  public static final int image_done = 0x7f0901d0;

  public static final int image_drag = 0x7f0901d1;

  public static final int image_finger = 0x7f0901d2;

  public static final int image_focus = 0x7f0901d3;

  public static final int image_guid_1 = 0x7f0901d4;

  public static final int image_header = 0x7f0901d5;

  public static final int image_hint = 0x7f0901d6;

  public static final int image_home = 0x7f0901d7;

  public static final int image_ibetter = 0x7f0901d8;

  public static final int image_icon = 0x7f0901d9;

  /**
   * image_icon1 to image_icon3 (0x7f0901da to 0x7f0901dc) come before image_icon_1 to image_icon_5
   * (0x7f0901dd to 0x7f0901e1), because '1' sorts before '_'. image_icon1 and image_icon_1 are
   * different values.
   */
  public static final int image_icon1 = 0x7f0901da;

  public static final int image_icon2 = 0x7f0901db;

  public static final int image_icon3 = 0x7f0901dc;

  public static final int image_icon_1 = 0x7f0901dd;

  public static final int image_icon_2 = 0x7f0901de;

  public static final int image_icon_3 = 0x7f0901df;

  public static final int image_icon_4 = 0x7f0901e0;

  public static final int image_icon_5 = 0x7f0901e1;

  /**
   * image_icon_bg (0x7f0901e2) follows image_icon_5, since letters sort after digits. It is
   * distinct from icon_bg (0x7f0901a2).
   */
  public static final int image_icon_bg = 0x7f0901e2;

  public static final int image_icon_card = 0x7f0901e3;

  public static final int image_icon_left = 0x7f0901e4;

  public static final int image_icon_pro = 0x7f0901e5;

  public static final int image_icon_right = 0x7f0901e6;

  public static final int image_indicator_line = 0x7f0901e7;

  public static final int image_left = 0x7f0901e8;

  public static final int image_light = 0x7f0901e9;

  public static final int image_logo = 0x7f0901ea;

  public static final int image_monster = 0x7f0901eb;

  public static final int image_monster_add = 0x7f0901ec;

  public static final int image_monster_base = 0x7f0901ed;

  public static final int image_mood = 0x7f0901ee;

  public static final int image_moon = 0x7f0901ef;

  public static final int image_overview = 0x7f0901f0;

  public static final int image_pause = 0x7f0901f1;

  public static final int image_phone = 0x7f0901f2;

  public static final int image_placeholder = 0x7f0901f3;

  public static final int image_powered = 0x7f0901f4;

  public static final int image_pro = 0x7f0901f5;

  public static final int image_pro_bg = 0x7f0901f6;

  public static final int image_pro_title = 0x7f0901f7;

  public static final int image_right = 0x7f0901f8;

  public static final int image_select = 0x7f0901f9;

  public static final int image_setting = 0x7f0901fa;

  public static final int image_splash = 0x7f0901fb;

  /**
   * image_star1 through image_star4 are contiguous (0x7f0901fc to 0x7f0901ff). They do not share
   * values with icon_star_1 to icon_star_4 or with star1 to star3.
   */
  public static final int image_star1 = 0x7f0901fc;

  public static final int image_star2 = 0x7f0901fd;

  public static final int image_star3 = 0x7f0901fe;

  public static final int image_star4 = 0x7f0901ff;

  public static final int image_start = 0x7f090200;

  public static final int image_tag = 0x7f090201;

  /**
   * image_tap_1 and image_tap_2 are adjacent (0x7f090202, 0x7f090203). image_guid_1 (0x7f0901d4)
   * has no neighbouring numbered partner.
   */
  public static final int image_tap_1 = 0x7f090202;

  public static final int image_tap_2 = 0x7f090203;

  public static final int image_theme_custom_bg = 0x7f090204;

  public static final int image_title = 0x7f090205;

  public static final int image_top = 0x7f090206;

  public static final int image_view = 0x7f090207;

  public static final int immediateStop = 0x7f090208;

  public static final int include_chart = 0x7f090209;

  public static final int included = 0x7f09020a;

  public static final int indeterminate = 0x7f09020b;

  public static final int indicator = 0x7f09020c;

  public static final int info = 0x7f09020d;

  /**
   * input_hint_1 through input_hint_4 are contiguous (0x7f09020e to 0x7f090211). input_hint_n
   * equals input_hint_1 plus n minus 1.
   */
  public static final int input_hint_1 = 0x7f09020e;

  public static final int input_hint_2 = 0x7f09020f;

  public static final int input_hint_3 = 0x7f090210;

  public static final int input_hint_4 = 0x7f090211;

  public static final int invisible = 0x7f090212;

  public static final int invisibleTextView = 0x7f090213;

  public static final int inward = 0x7f090214;

  public static final int is_pooling_container_tag = 0x7f090215;

  public static final int italic = 0x7f090216;

  /**
   * item_1, item_2 and item_3 are contiguous (0x7f090217 to 0x7f090219). sync_type_item_1 to
   * sync_type_item_3 form a separate run at 0x7f09034d.
   */
  public static final int item_1 = 0x7f090217;

  public static final int item_2 = 0x7f090218;

  public static final int item_3 = 0x7f090219;

  public static final int item_touch_helper_previous_elevation = 0x7f09021a;

  public static final int jumpToEnd = 0x7f09021b;

  public static final int jumpToStart = 0x7f09021c;

  public static final int labeled = 0x7f09021d;

  public static final int layout = 0x7f09021e;

  /**
   * The layout_ names run from layout_bottom_container (0x7f09021f) to
   * layout_title_subtitle_banner (0x7f09022a), after bare layout at 0x7f09021e.
   */
  public static final int layout_bottom_container = 0x7f09021f;

  public static final int layout_buttons = 0x7f090220;

  public static final int layout_content = 0x7f090221;

  public static final int layout_footer = 0x7f090222;

  public static final int layout_header = 0x7f090223;

  public static final int layout_main_container = 0x7f090224;

  public static final int layout_signin = 0x7f090225;

  public static final int layout_signin_wrapper = 0x7f090226;

  public static final int layout_signup = 0x7f090227;

  public static final int layout_summary = 0x7f090228;

  public static final int layout_title_subtitle = 0x7f090229;

  public static final int layout_title_subtitle_banner = 0x7f09022a;

  public static final int left = 0x7f09022b;

  public static final int leftToRight = 0x7f09022c;

  public static final int legacy = 0x7f09022d;

  public static final int light = 0x7f09022e;

  public static final int line = 0x7f09022f;

  /**
   * line1 (0x7f090230) and line3 (0x7f090231) are adjacent because no line2 exists. line3 is line1
   * plus one, not plus two, so the suffix cannot be used to compute the value.
   */
  public static final int line1 = 0x7f090230;

  public static final int line3 = 0x7f090231;

  /**
   * lineFlip1 and lineFlip2 (0x7f090232, 0x7f090233) follow line3, since 'F' sorts after '3'. They
   * are a separate pair from bgFlip1 and bgFlip2.
   */
  public static final int lineFlip1 = 0x7f090232;

  public static final int lineFlip2 = 0x7f090233;

  public static final int line_v = 0x7f090234;

  public static final int linear = 0x7f090235;

  public static final int list = 0x7f090236;

  /**
   * listHour, listMinute and listMode (0x7f090237 to 0x7f090239) differ from list_hour
   * (0x7f09023d) and list_minute (0x7f09023f). The camel-case and underscore spellings are not
   * interchangeable.
   */
  public static final int listHour = 0x7f090237;

  public static final int listMinute = 0x7f090238;

  public static final int listMode = 0x7f090239;

  public static final int list_backup = 0x7f09023a;

  public static final int list_data = 0x7f09023b;

  public static final int list_history = 0x7f09023c;

  public static final int list_hour = 0x7f09023d;

  public static final int list_item = 0x7f09023e;

  public static final int list_minute = 0x7f09023f;

  public static final int list_repeat = 0x7f090240;

  public static final int list_setting = 0x7f090241;

  public static final int list_type = 0x7f090242;

  public static final int list_view = 0x7f090243;

  public static final int list_widgets = 0x7f090244;

  public static final int lock_title = 0x7f090245;

  public static final int lock_view = 0x7f090246;

  public static final int m3_side_sheet = 0x7f090247;

  public static final int marquee = 0x7f090248;

  public static final int mask = 0x7f090249;

  public static final int masked = 0x7f09024a;

  public static final int match_constraint = 0x7f09024b;

  public static final int match_parent = 0x7f09024c;

  /**
   * The material_ names occupy 0x7f09024d to 0x7f090260 in string order, so related names such as
   * the clock entries and the timepicker entries form two separate runs.
   */
  public static final int material_clock_display = 0x7f09024d;

  public static final int material_clock_display_and_toggle = 0x7f09024e;

  public static final int material_clock_face = 0x7f09024f;

  public static final int material_clock_hand = 0x7f090250;

  public static final int material_clock_level = 0x7f090251;

  public static final int material_clock_period_am_button = 0x7f090252;

  public static final int material_clock_period_pm_button = 0x7f090253;

  public static final int material_clock_period_toggle = 0x7f090254;

  public static final int material_hour_text_input = 0x7f090255;

  public static final int material_hour_tv = 0x7f090256;

  public static final int material_label = 0x7f090257;

  public static final int material_minute_text_input = 0x7f090258;

  public static final int material_minute_tv = 0x7f090259;

  public static final int material_textinput_timepicker = 0x7f09025a;

  public static final int material_timepicker_cancel_button = 0x7f09025b;

  public static final int material_timepicker_container = 0x7f09025c;

  public static final int material_timepicker_mode_button = 0x7f09025d;

  public static final int material_timepicker_ok_button = 0x7f09025e;

  public static final int material_timepicker_view = 0x7f09025f;

  public static final int material_value_index = 0x7f090260;

  public static final int matrix = 0x7f090261;

  public static final int max_frame = 0x7f090262;

  public static final int menuSettingBell = 0x7f090263;

  public static final int menuSettingLight = 0x7f090264;

  public static final int menuSettingPro = 0x7f090265;

  public static final int menuSettingTouch = 0x7f090266;

  public static final int message = 0x7f090267;

  public static final int middle = 0x7f090268;

  public static final int mini = 0x7f090269;

  public static final int monster_progress_bar = 0x7f09026a;

  public static final int month_calendar = 0x7f09026b;

  public static final int month_grid = 0x7f09026c;

  public static final int month_navigation_bar = 0x7f09026d;

  public static final int month_navigation_fragment_toggle = 0x7f09026e;

  public static final int month_navigation_next = 0x7f09026f;

  public static final int month_navigation_previous = 0x7f090270;

  public static final int month_title = 0x7f090271;

  public static final int motion_base = 0x7f090272;

  /**
   * Starts a run of 23 mtrl_ names, from 0x7f090273 to mtrl_view_tag_bottom_padding at 0x7f090289.
   */
  public static final int mtrl_anchor_parent = 0x7f090273;

  public static final int mtrl_calendar_day_selector_frame = 0x7f090274;

  public static final int mtrl_calendar_days_of_week = 0x7f090275;

  public static final int mtrl_calendar_frame = 0x7f090276;

  public static final int mtrl_calendar_main_pane = 0x7f090277;

  public static final int mtrl_calendar_months = 0x7f090278;

  public static final int mtrl_calendar_selection_frame = 0x7f090279;

  public static final int mtrl_calendar_text_input_frame = 0x7f09027a;

  public static final int mtrl_calendar_year_selector_frame = 0x7f09027b;

  public static final int mtrl_card_checked_layer_id = 0x7f09027c;

  public static final int mtrl_child_content_container = 0x7f09027d;

  public static final int mtrl_internal_children_alpha_tag = 0x7f09027e;

  public static final int mtrl_motion_snapshot_view = 0x7f09027f;

  public static final int mtrl_picker_fullscreen = 0x7f090280;

  public static final int mtrl_picker_header = 0x7f090281;

  public static final int mtrl_picker_header_selection_text = 0x7f090282;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090283;

  public static final int mtrl_picker_header_toggle = 0x7f090284;

  public static final int mtrl_picker_text_input_date = 0x7f090285;

  public static final int mtrl_picker_text_input_range_end = 0x7f090286;

  public static final int mtrl_picker_text_input_range_start = 0x7f090287;

  public static final int mtrl_picker_title_text = 0x7f090288;

  public static final int mtrl_view_tag_bottom_padding = 0x7f090289;

  public static final int multiply = 0x7f09028a;

  public static final int musicView = 0x7f09028b;

  public static final int name = 0x7f09028c;

  /**
   * The navigation_bar_item_ names run from 0x7f09028d to 0x7f090292. navigation_header_container
   * (0x7f090293) follows, because "bar" sorts before "header".
   */
  public static final int navigation_bar_item_active_indicator_view = 0x7f09028d;

  public static final int navigation_bar_item_icon_container = 0x7f09028e;

  public static final int navigation_bar_item_icon_view = 0x7f09028f;

  public static final int navigation_bar_item_labels_group = 0x7f090290;

  public static final int navigation_bar_item_large_label_view = 0x7f090291;

  public static final int navigation_bar_item_small_label_view = 0x7f090292;

  public static final int navigation_header_container = 0x7f090293;

  public static final int never = 0x7f090294;

  public static final int neverCompleteToEnd = 0x7f090295;

  public static final int neverCompleteToStart = 0x7f090296;

  public static final int noScroll = 0x7f090297;

  public static final int noState = 0x7f090298;

  public static final int none = 0x7f090299;

  public static final int normal = 0x7f09029a;

  public static final int north = 0x7f09029b;

  public static final int notification_background = 0x7f09029c;

  public static final int notification_main_column = 0x7f09029d;

  public static final int notification_main_column_container = 0x7f09029e;

  /**
   * off (0x7f09029f) and on (0x7f0902a0) are adjacent. onInterceptTouchReturnSwipe (0x7f0902a1)
   * follows on as a longer string with the same start.
   */
  public static final int off = 0x7f09029f;

  public static final int on = 0x7f0902a0;

  public static final int onInterceptTouchReturnSwipe = 0x7f0902a1;

  /**
   * open_search_bar_text_view (0x7f0902a2) precedes the 14 open_search_view_ names (0x7f0902a3 to
   * 0x7f0902b0 exclusive of outline). That run ends at open_search_view_toolbar_container,
   * 0x7f0902af.
   */
  public static final int open_search_bar_text_view = 0x7f0902a2;

  public static final int open_search_view_background = 0x7f0902a3;

  public static final int open_search_view_clear_button = 0x7f0902a4;

  public static final int open_search_view_content_container = 0x7f0902a5;

  public static final int open_search_view_divider = 0x7f0902a6;

  public static final int open_search_view_dummy_toolbar = 0x7f0902a7;

  public static final int open_search_view_edit_text = 0x7f0902a8;

  public static final int open_search_view_header_container = 0x7f0902a9;

  public static final int open_search_view_root = 0x7f0902aa;

  public static final int open_search_view_scrim = 0x7f0902ab;

  public static final int open_search_view_search_prefix = 0x7f0902ac;

  public static final int open_search_view_status_bar_spacer = 0x7f0902ad;

  public static final int open_search_view_toolbar = 0x7f0902ae;

  public static final int open_search_view_toolbar_container = 0x7f0902af;

  public static final int outline = 0x7f0902b0;

  public static final int outward = 0x7f0902b1;

  public static final int overshoot = 0x7f0902b2;

  public static final int packed = 0x7f0902b3;

  public static final int parallax = 0x7f0902b4;

  public static final int parent = 0x7f0902b5;

  public static final int parentPanel = 0x7f0902b6;

  public static final int parentRelative = 0x7f0902b7;

  public static final int parent_matrix = 0x7f0902b8;

  public static final int password_toggle = 0x7f0902b9;

  public static final int path = 0x7f0902ba;

  public static final int pathRelative = 0x7f0902bb;

  public static final int peekHeight = 0x7f0902bc;

  public static final int percent = 0x7f0902bd;

  public static final int picker = 0x7f0902be;

  public static final int pickerBg = 0x7f0902bf;

  public static final int pickerIndicator = 0x7f0902c0;

  public static final int pin = 0x7f0902c1;

  public static final int pooling_container_listener_holder_tag = 0x7f0902c2;

  public static final int position = 0x7f0902c3;

  public static final int postLayout = 0x7f0902c4;

  public static final int prepareView = 0x7f0902c5;

  public static final int pressed = 0x7f0902c6;

  public static final int preview = 0x7f0902c7;

  public static final int preview_background_1 = 0x7f0902c8;

  public static final int preview_background_2 = 0x7f0902c9;

  public static final int preview_timer = 0x7f0902ca;

  public static final int preview_wrapper = 0x7f0902cb;

  public static final int pro = 0x7f0902cc;

  public static final int progress = 0x7f0902cd;

  public static final int progress_bar = 0x7f0902ce;

  public static final int progress_circular = 0x7f0902cf;

  public static final int progress_horizontal = 0x7f0902d0;

  /**
   * The five ptr_classic_header_rotate_view names are consecutive (0x7f0902d1 to 0x7f0902d5). The
   * shortest name comes first, and the others follow by the text after its shared prefix.
   */
  public static final int ptr_classic_header_rotate_view = 0x7f0902d1;

  public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0902d2;

  public static final int ptr_classic_header_rotate_view_header_text = 0x7f0902d3;

  public static final int ptr_classic_header_rotate_view_header_title = 0x7f0902d4;

  public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0902d5;

  public static final int radio = 0x7f0902d6;

  public static final int rate_view = 0x7f0902d7;

  public static final int ratio = 0x7f0902d8;

  /**
   * record_achievement_title, record_days_title and record_most_title are consecutive (0x7f0902d9
   * to 0x7f0902db). text_record_achievement_count and its siblings form a separate run at
   * 0x7f0903ba.
   */
  public static final int record_achievement_title = 0x7f0902d9;

  public static final int record_days_title = 0x7f0902da;

  public static final int record_most_title = 0x7f0902db;

  public static final int rectangles = 0x7f0902dc;

  public static final int recycler_container = 0x7f0902dd;

  public static final int recycler_icon = 0x7f0902de;

  public static final int recycler_main = 0x7f0902df;

  public static final int recycler_timer = 0x7f0902e0;

  public static final int recycler_type = 0x7f0902e1;

  public static final int recycler_view = 0x7f0902e2;

  public static final int report_drawn = 0x7f0902e3;

  public static final int result_time = 0x7f0902e4;

  public static final int result_title = 0x7f0902e5;

  public static final int reverseSawtooth = 0x7f0902e6;

  public static final int right = 0x7f0902e7;

  public static final int rightToLeft = 0x7f0902e8;

  public static final int right_icon = 0x7f0902e9;

  public static final int right_side = 0x7f0902ea;

  public static final int root_container = 0x7f0902eb;

  public static final int rotate_header_list_view_frame = 0x7f0902ec;

  public static final int rounded = 0x7f0902ed;

  public static final int row_index_key = 0x7f0902ee;

  /**
   * rv (0x7f0902ef), then rvAudioList to rvThemeList (0x7f0902f0 to 0x7f0902f3), then rv_monster
   * (0x7f0902f4). The prefix comes first, capitals next, underscore last.
   */
  public static final int rv = 0x7f0902ef;

  public static final int rvAudioList = 0x7f0902f0;

  public static final int rvProjectList = 0x7f0902f1;

  public static final int rvSoundList = 0x7f0902f2;

  public static final int rvThemeList = 0x7f0902f3;

  public static final int rv_monster = 0x7f0902f4;

  public static final int save_non_transition_alpha = 0x7f0902f5;

  public static final int save_overlay_view = 0x7f0902f6;

  public static final int sawtooth = 0x7f0902f7;

  public static final int scale = 0x7f0902f8;

  public static final int screen = 0x7f0902f9;

  public static final int scroll = 0x7f0902fa;

  public static final int scrollIndicatorDown = 0x7f0902fb;

  public static final int scrollIndicatorUp = 0x7f0902fc;

  public static final int scrollView = 0x7f0902fd;

  public static final int scroll_container = 0x7f0902fe;

  public static final int scrollable = 0x7f0902ff;

  public static final int search_badge = 0x7f090300;

  public static final int search_bar = 0x7f090301;

  public static final int search_button = 0x7f090302;

  public static final int search_close_btn = 0x7f090303;

  public static final int search_edit_frame = 0x7f090304;

  public static final int search_go_btn = 0x7f090305;

  public static final int search_mag_icon = 0x7f090306;

  public static final int search_plate = 0x7f090307;

  public static final int search_src_text = 0x7f090308;

  public static final int search_voice_btn = 0x7f090309;

  public static final int seek = 0x7f09030a;

  public static final int seekbar = 0x7f09030b;

  public static final int select_dialog_listview = 0x7f09030c;

  public static final int selected = 0x7f09030d;

  public static final int selection_type = 0x7f09030e;

  public static final int selector = 0x7f09030f;

  public static final int setting_style_title = 0x7f090310;

  public static final int shadow = 0x7f090311;

  public static final int share_content = 0x7f090312;

  public static final int sharedValueSet = 0x7f090313;

  public static final int sharedValueUnset = 0x7f090314;

  public static final int shortcut = 0x7f090315;

  public static final int showCustom = 0x7f090316;

  public static final int showHome = 0x7f090317;

  public static final int showTitle = 0x7f090318;

  public static final int sin = 0x7f090319;

  public static final int skipCollapsed = 0x7f09031a;

  public static final int skipped = 0x7f09031b;

  public static final int slide = 0x7f09031c;

  public static final int snackbar_action = 0x7f09031d;

  public static final int snackbar_text = 0x7f09031e;

  public static final int snap = 0x7f09031f;

  public static final int snapMargins = 0x7f090320;

  public static final int solid = 0x7f090321;

  public static final int south = 0x7f090322;

  public static final int spacer = 0x7f090323;

  public static final int special_effects_controller_view_tag = 0x7f090324;

  public static final int spline = 0x7f090325;

  public static final int split_action_bar = 0x7f090326;

  public static final int spread = 0x7f090327;

  public static final int spread_inside = 0x7f090328;

  public static final int spring = 0x7f090329;

  public static final int square = 0x7f09032a;

  public static final int src_atop = 0x7f09032b;

  public static final int src_in = 0x7f09032c;

  public static final int src_over = 0x7f09032d;

  public static final int standard = 0x7f09032e;

  /**
   * star1, star2 and star3 are contiguous (0x7f09032f to 0x7f090331), so starN equals star1 plus N
   * minus 1.
   */
  public static final int star1 = 0x7f09032f;

  public static final int star2 = 0x7f090330;

  public static final int star3 = 0x7f090331;

  public static final int start = 0x7f090332;

  public static final int startHorizontal = 0x7f090333;

  public static final int startToEnd = 0x7f090334;

  public static final int startVertical = 0x7f090335;

  /**
   * start_button, start_button_icon and start_button_text are consecutive (0x7f090336 to
   * 0x7f090338). startHorizontal, startToEnd and startVertical come earlier, because their
   * capitals sort before '_'.
   */
  public static final int start_button = 0x7f090336;

  public static final int start_button_icon = 0x7f090337;

  public static final int start_button_text = 0x7f090338;

  public static final int staticLayout = 0x7f090339;

  public static final int staticPostLayout = 0x7f09033a;

  public static final int step_progress = 0x7f09033b;

  public static final int stop = 0x7f09033c;

  public static final int stretch = 0x7f09033d;

  public static final int stroke = 0x7f09033e;

  /**
   * stub_analyse, stub_empty, stub_view_list and stub_view_pager are consecutive (0x7f09033f to
   * 0x7f090342).
   */
  public static final int stub_analyse = 0x7f09033f;

  public static final int stub_empty = 0x7f090340;

  public static final int stub_view_list = 0x7f090341;

  public static final int stub_view_pager = 0x7f090342;

  public static final int sub_title = 0x7f090343;

  public static final int submenuarrow = 0x7f090344;

  public static final int submit_area = 0x7f090345;

  public static final int subtitle = 0x7f090346;

  public static final int summary = 0x7f090347;

  public static final int supportScrollUp = 0x7f090348;

  public static final int swipe = 0x7f090349;

  public static final int switch_is_debug = 0x7f09034a;

  public static final int switch_view = 0x7f09034b;

  public static final int switcher = 0x7f09034c;

  public static final int sync_type_item_1 = 0x7f09034d;

  public static final int sync_type_item_2 = 0x7f09034e;

  public static final int sync_type_item_3 = 0x7f09034f;

  public static final int tab = 0x7f090350;

  public static final int tabMode = 0x7f090351;

  public static final int tab_layout = 0x7f090352;

  /**
   * The tag_ names run from tag_accessibility_actions (0x7f090353) to
   * tag_window_insets_animation_callback (0x7f090361). tag_height and tag_width are far apart
   * because the names in between sort between "h" and "w".
   */
  public static final int tag_accessibility_actions = 0x7f090353;

  public static final int tag_accessibility_clickable_spans = 0x7f090354;

  public static final int tag_accessibility_heading = 0x7f090355;

  public static final int tag_accessibility_pane_title = 0x7f090356;

  public static final int tag_height = 0x7f090357;

  public static final int tag_on_apply_window_listener = 0x7f090358;

  public static final int tag_on_receive_content_listener = 0x7f090359;

  public static final int tag_on_receive_content_mime_types = 0x7f09035a;

  public static final int tag_screen_reader_focusable = 0x7f09035b;

  public static final int tag_state_description = 0x7f09035c;

  public static final int tag_transition_group = 0x7f09035d;

  public static final int tag_unhandled_key_event_manager = 0x7f09035e;

  public static final int tag_unhandled_key_listeners = 0x7f09035f;

  public static final int tag_width = 0x7f090360;

  public static final int tag_window_insets_animation_callback = 0x7f090361;

  /**
   * text (0x7f090362), text2 (0x7f090363) and textChange (0x7f090364) show the full ordering: a
   * prefix first, then a digit, then capitals. The capitals run to textView3 (0x7f090378), and
   * text_achievement (0x7f090379) begins the underscore names.
   */
  public static final int text = 0x7f090362;

  public static final int text2 = 0x7f090363;

  public static final int textChange = 0x7f090364;

  /**
   * textCountdown, textCountdownBegin and textCountdownType (0x7f090365 to 0x7f090367) are
   * distinct from text_countdown (0x7f09038d).
   */
  public static final int textCountdown = 0x7f090365;

  public static final int textCountdownBegin = 0x7f090366;

  public static final int textCountdownType = 0x7f090367;

  public static final int textDesc = 0x7f090368;

  public static final int textEnd = 0x7f090369;

  public static final int textHint = 0x7f09036a;

  public static final int textMenuNoiseName = 0x7f09036b;

  public static final int textMenuWhiteNoise = 0x7f09036c;

  public static final int textSelectTitle = 0x7f09036d;

  public static final int textSpacerNoButtons = 0x7f09036e;

  public static final int textSpacerNoTitle = 0x7f09036f;

  public static final int textStart = 0x7f090370;

  public static final int textStatus = 0x7f090371;

  public static final int textSubTitle = 0x7f090372;

  public static final int textTip = 0x7f090373;

  public static final int textTitle = 0x7f090374;

  public static final int textTop = 0x7f090375;

  public static final int textView = 0x7f090376;

  public static final int textView2 = 0x7f090377;

  public static final int textView3 = 0x7f090378;

  public static final int text_achievement = 0x7f090379;

  public static final int text_add = 0x7f09037a;

  public static final int text_alarm = 0x7f09037b;

  public static final int text_app = 0x7f09037c;

  public static final int text_app_start_info = 0x7f09037d;

  public static final int text_back = 0x7f09037e;

  public static final int text_bottom_button = 0x7f09037f;

  public static final int text_bottom_hint = 0x7f090380;

  public static final int text_cancel = 0x7f090381;

  public static final int text_card_new = 0x7f090382;

  public static final int text_card_sub_title = 0x7f090383;

  public static final int text_card_title = 0x7f090384;

  public static final int text_change_monster = 0x7f090385;

  public static final int text_chart = 0x7f090386;

  public static final int text_choose = 0x7f090387;

  public static final int text_close = 0x7f090388;

  public static final int text_confirm = 0x7f090389;

  public static final int text_contact = 0x7f09038a;

  public static final int text_content = 0x7f09038b;

  public static final int text_count = 0x7f09038c;

  public static final int text_countdown = 0x7f09038d;

  public static final int text_date = 0x7f09038e;

  public static final int text_days = 0x7f09038f;

  public static final int text_delete = 0x7f090390;

  public static final int text_desc = 0x7f090391;

  public static final int text_download = 0x7f090392;

  public static final int text_edit = 0x7f090393;

  public static final int text_entry_name = 0x7f090394;

  public static final int text_focus = 0x7f090395;

  public static final int text_full_feature = 0x7f090396;

  public static final int text_header = 0x7f090397;

  public static final int text_help = 0x7f090398;

  public static final int text_hint = 0x7f090399;

  public static final int text_hint_top = 0x7f09039a;

  public static final int text_hours = 0x7f09039b;

  public static final int text_hours_suffix = 0x7f09039c;

  public static final int text_input_end_icon = 0x7f09039d;

  public static final int text_input_error_icon = 0x7f09039e;

  public static final int text_input_start_icon = 0x7f09039f;

  public static final int text_is_focus = 0x7f0903a0;

  public static final int text_last_week = 0x7f0903a1;

  public static final int text_last_week_suffix = 0x7f0903a2;

  public static final int text_logout = 0x7f0903a3;

  public static final int text_marker = 0x7f0903a4;

  public static final int text_monster_tip = 0x7f0903a5;

  public static final int text_month = 0x7f0903a6;

  public static final int text_mood = 0x7f0903a7;

  public static final int text_more = 0x7f0903a8;

  public static final int text_name = 0x7f0903a9;

  public static final int text_need = 0x7f0903aa;

  public static final int text_new = 0x7f0903ab;

  public static final int text_nickname = 0x7f0903ac;

  public static final int text_num = 0x7f0903ad;

  public static final int text_package_name = 0x7f0903ae;

  /**
   * text_password (0x7f0903af) is distinct from cs_image_signin_password, cs_view_signin_password
   * and edit_signin_password, which each carry their own value.
   */
  public static final int text_password = 0x7f0903af;

  public static final int text_pause_count = 0x7f0903b0;

  public static final int text_paused = 0x7f0903b1;

  public static final int text_per_week = 0x7f0903b2;

  public static final int text_per_week_suffix = 0x7f0903b3;

  public static final int text_placeholder = 0x7f0903b4;

  public static final int text_pre_title = 0x7f0903b5;

  public static final int text_presentation = 0x7f0903b6;

  public static final int text_price = 0x7f0903b7;

  public static final int text_privacy = 0x7f0903b8;

  public static final int text_progress = 0x7f0903b9;

  public static final int text_record_achievement_count = 0x7f0903ba;

  public static final int text_record_days = 0x7f0903bb;

  public static final int text_record_hours = 0x7f0903bc;

  public static final int text_record_most = 0x7f0903bd;

  public static final int text_result_finish = 0x7f0903be;

  public static final int text_result_time = 0x7f0903bf;

  public static final int text_right = 0x7f0903c0;

  public static final int text_save = 0x7f0903c1;

  public static final int text_setting = 0x7f0903c2;

  public static final int text_share = 0x7f0903c3;

  public static final int text_sign_in = 0x7f0903c4;

  public static final int text_sign_up = 0x7f0903c5;

  public static final int text_sub_title = 0x7f0903c6;

  public static final int text_sub_title_2 = 0x7f0903c7;

  public static final int text_subname = 0x7f0903c8;

  public static final int text_subtitle = 0x7f0903c9;

  public static final int text_summary = 0x7f0903ca;

  public static final int text_tag = 0x7f0903cb;

  public static final int text_time = 0x7f0903cc;

  public static final int text_time_dot = 0x7f0903cd;

  public static final int text_time_left = 0x7f0903ce;

  public static final int text_time_name_left = 0x7f0903cf;

  public static final int text_time_name_right = 0x7f0903d0;

  public static final int text_time_pausing = 0x7f0903d1;

  public static final int text_time_right = 0x7f0903d2;

  public static final int text_time_suffix = 0x7f0903d3;

  public static final int text_tip = 0x7f0903d4;

  /**
   * text_title (0x7f0903d5) is followed by text_title_1 to text_title_4 (0x7f0903d6 to
   * 0x7f0903d9), then text_title_left and text_title_right. text_title_n equals text_title plus n
   * for n from 1 to 4.
   */
  public static final int text_title = 0x7f0903d5;

  public static final int text_title_1 = 0x7f0903d6;

  public static final int text_title_2 = 0x7f0903d7;

  public static final int text_title_3 = 0x7f0903d8;

  public static final int text_title_4 = 0x7f0903d9;

  public static final int text_title_left = 0x7f0903da;

  public static final int text_title_right = 0x7f0903db;

  public static final int text_toolbar_title = 0x7f0903dc;

  public static final int text_total = 0x7f0903dd;

  public static final int text_total_interval = 0x7f0903de;

  public static final int text_total_suffix = 0x7f0903df;

  public static final int text_type = 0x7f0903e0;

  public static final int text_unbound_hint = 0x7f0903e1;

  public static final int text_url = 0x7f0903e2;

  public static final int text_username = 0x7f0903e3;

  public static final int text_week = 0x7f0903e4;

  public static final int text_week_en = 0x7f0903e5;

  public static final int text_widget_name = 0x7f0903e6;

  public static final int text_wrapper = 0x7f0903e7;

  public static final int text_year = 0x7f0903e8;

  /**
   * textinput_counter (0x7f0903e9) comes after text_year (0x7f0903e8), although textView3 came
   * before every text_ name. A lowercase 'i' sorts after '_', while an uppercase 'V' sorts before
   * it.
   */
  public static final int textinput_counter = 0x7f0903e9;

  public static final int textinput_error = 0x7f0903ea;

  public static final int textinput_helper_text = 0x7f0903eb;

  public static final int textinput_placeholder = 0x7f0903ec;

  public static final int textinput_prefix_text = 0x7f0903ed;

  public static final int textinput_suffix_text = 0x7f0903ee;

  public static final int time = 0x7f0903ef;

  /**
   * timeDigital1 through timeDigital6 are contiguous (0x7f0903f0 to 0x7f0903f5), so timeDigitalN
   * equals timeDigital1 plus N minus 1. timeDot (0x7f0903f6) follows because "Do" sorts after
   * "Di".
   */
  public static final int timeDigital1 = 0x7f0903f0;

  public static final int timeDigital2 = 0x7f0903f1;

  public static final int timeDigital3 = 0x7f0903f2;

  public static final int timeDigital4 = 0x7f0903f3;

  public static final int timeDigital5 = 0x7f0903f4;

  public static final int timeDigital6 = 0x7f0903f5;

  public static final int timeDot = 0x7f0903f6;

  /**
   * timeTitle1 and timeTitle2 are adjacent (0x7f0903f7, 0x7f0903f8). timerView (0x7f0903f9)
   * follows, since lowercase 'r' sorts after uppercase 'T'.
   */
  public static final int timeTitle1 = 0x7f0903f7;

  public static final int timeTitle2 = 0x7f0903f8;

  public static final int timerView = 0x7f0903f9;

  public static final int title = 0x7f0903fa;

  public static final int titleDisable = 0x7f0903fb;

  public static final int titleDividerNoCustom = 0x7f0903fc;

  public static final int titleLight = 0x7f0903fd;

  public static final int titleMute = 0x7f0903fe;

  public static final int titlePro = 0x7f0903ff;

  public static final int title_template = 0x7f090400;

  public static final int toggle = 0x7f090401;

  /**
   * tool_bar (0x7f090402) and toolbar (0x7f090403) differ only by an underscore and hold different
   * values. tool_bar comes first because '_' sorts before 'b'.
   */
  public static final int tool_bar = 0x7f090402;

  public static final int toolbar = 0x7f090403;

  public static final int toolbar_content = 0x7f090404;

  /**
   * toolbar_title (0x7f090405) and text_toolbar_title (0x7f0903dc) are separate values.
   */
  public static final int toolbar_title = 0x7f090405;

  public static final int tooltip_container = 0x7f090406;

  public static final int tooltip_text = 0x7f090407;

  public static final int top = 0x7f090408;

  public static final int topPanel = 0x7f090409;

  public static final int touch_outside = 0x7f09040a;

  public static final int transitionToEnd = 0x7f09040b;

  public static final int transitionToStart = 0x7f09040c;

  public static final int transition_clip = 0x7f09040d;

  public static final int transition_current_scene = 0x7f09040e;

  public static final int transition_image_transform = 0x7f09040f;

  public static final int transition_layout_save = 0x7f090410;

  public static final int transition_pause_alpha = 0x7f090411;

  public static final int transition_position = 0x7f090412;

  public static final int transition_scene_layoutid_cache = 0x7f090413;

  public static final int transition_transform = 0x7f090414;

  public static final int triangle = 0x7f090415;

  /**
   * The trigger_ names run from trigger_custom (0x7f090416) to trigger_url (0x7f09041c).
   * trigger_custom differs from edit_trigger_custom (0x7f09015c).
   */
  public static final int trigger_custom = 0x7f090416;

  public static final int trigger_foreground = 0x7f090417;

  public static final int trigger_in_view = 0x7f090418;

  public static final int trigger_launch = 0x7f090419;

  public static final int trigger_launch_double = 0x7f09041a;

  public static final int trigger_pre_in_view = 0x7f09041b;

  public static final int trigger_url = 0x7f09041c;

  public static final int unchecked = 0x7f09041d;

  public static final int uniform = 0x7f09041e;

  public static final int unlabeled = 0x7f09041f;

  public static final int up = 0x7f090420;

  public static final int useLogo = 0x7f090421;

  public static final int vertical = 0x7f090422;

  public static final int vertical_only = 0x7f090423;

  /**
   * The camel-case view names viewBackground to viewWrapper (0x7f090424 to 0x7f09042d) come before
   * view_achievement (0x7f09042e). viewBackground and view_background (0x7f090436) are different
   * values.
   */
  public static final int viewBackground = 0x7f090424;

  public static final int viewCdBg = 0x7f090425;

  public static final int viewCdHighlight = 0x7f090426;

  public static final int viewCdImage = 0x7f090427;

  public static final int viewCdShadow = 0x7f090428;

  public static final int viewCover = 0x7f090429;

  public static final int viewCoverCd = 0x7f09042a;

  public static final int viewCoverCdHighlight = 0x7f09042b;

  public static final int viewCoverImage = 0x7f09042c;

  public static final int viewWrapper = 0x7f09042d;

  public static final int view_achievement = 0x7f09042e;

  /**
   * view_ais, view_ais_left, view_ais_right, view_ais_tips and view_ais_topright are consecutive
   * (0x7f09042f to 0x7f090433). They are separate from cs_ais_bg_entity and the other cs_ais_
   * names.
   */
  public static final int view_ais = 0x7f09042f;

  public static final int view_ais_left = 0x7f090430;

  public static final int view_ais_right = 0x7f090431;

  public static final int view_ais_tips = 0x7f090432;

  public static final int view_ais_topright = 0x7f090433;

  public static final int view_all_config = 0x7f090434;

  public static final int view_anim = 0x7f090435;

  public static final int view_background = 0x7f090436;

  public static final int view_button = 0x7f090437;

  public static final int view_buttons = 0x7f090438;

  public static final int view_card_container = 0x7f090439;

  public static final int view_card_title = 0x7f09043a;

  public static final int view_center = 0x7f09043b;

  public static final int view_change_bg = 0x7f09043c;

  public static final int view_change_monster = 0x7f09043d;

  public static final int view_change_monster_summary = 0x7f09043e;

  public static final int view_child = 0x7f09043f;

  public static final int view_close = 0x7f090440;

  public static final int view_config_in = 0x7f090441;

  public static final int view_config_out = 0x7f090442;

  public static final int view_container = 0x7f090443;

  public static final int view_content = 0x7f090444;

  public static final int view_control = 0x7f090445;

  public static final int view_custom = 0x7f090446;

  public static final int view_detail = 0x7f090447;

  public static final int view_drag = 0x7f090448;

  public static final int view_egg = 0x7f090449;

  public static final int view_empty = 0x7f09044a;

  public static final int view_entry_sort = 0x7f09044b;

  public static final int view_extra = 0x7f09044c;

  public static final int view_guide = 0x7f09044d;

  public static final int view_header = 0x7f09044e;

  public static final int view_hint = 0x7f09044f;

  public static final int view_hours = 0x7f090450;

  public static final int view_indicator = 0x7f090451;

  public static final int view_input_hint = 0x7f090452;

  public static final int view_item_list = 0x7f090453;

  public static final int view_knowledge = 0x7f090454;

  public static final int view_left = 0x7f090455;

  public static final int view_line = 0x7f090456;

  public static final int view_logout = 0x7f090457;

  public static final int view_main = 0x7f090458;

  public static final int view_menus = 0x7f090459;

  public static final int view_mood = 0x7f09045a;

  public static final int view_name = 0x7f09045b;

  public static final int view_not_exist = 0x7f09045c;

  public static final int view_offset_helper = 0x7f09045d;

  public static final int view_pager = 0x7f09045e;

  public static final int view_plan = 0x7f09045f;

  public static final int view_preview = 0x7f090460;

  public static final int view_pro_card = 0x7f090461;

  public static final int view_progress = 0x7f090462;

  public static final int view_recycler_wrapper = 0x7f090463;

  public static final int view_remind = 0x7f090464;

  public static final int view_result = 0x7f090465;

  public static final int view_right = 0x7f090466;

  public static final int view_scroll = 0x7f090467;

  public static final int view_select_sku = 0x7f090468;

  public static final int view_selector = 0x7f090469;

  public static final int view_separator = 0x7f09046a;

  public static final int view_statistics = 0x7f09046b;

  public static final int view_sync_type = 0x7f09046c;

  public static final int view_tab_wrapper = 0x7f09046d;

  public static final int view_time = 0x7f09046e;

  public static final int view_timer = 0x7f09046f;

  public static final int view_tip = 0x7f090470;

  public static final int view_title = 0x7f090471;

  public static final int view_transition = 0x7f090472;

  /**
   * The four view_tree_ names are consecutive (0x7f090473 to 0x7f090476), ordered by the words
   * after the shared prefix.
   */
  public static final int view_tree_lifecycle_owner = 0x7f090473;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f090474;

  public static final int view_tree_saved_state_registry_owner = 0x7f090475;

  public static final int view_tree_view_model_store_owner = 0x7f090476;

  public static final int view_welcome = 0x7f090477;

  public static final int view_whale = 0x7f090478;

  public static final int view_widget = 0x7f090479;

  public static final int view_wrapper = 0x7f09047a;

  public static final int visible = 0x7f09047b;

  public static final int visibleTextView = 0x7f09047c;

  public static final int visible_removing_fragment_view_tag = 0x7f09047d;

  public static final int warpper = 0x7f09047e;

  public static final int web_view = 0x7f09047f;

  public static final int web_view_container = 0x7f090480;

  public static final int week_grid = 0x7f090481;

  public static final int west = 0x7f090482;

  public static final int wide = 0x7f090483;

  /**
   * widget_container, widget_content and widget_frame are consecutive (0x7f090484 to 0x7f090486).
   * view_widget (0x7f090479) and list_widgets (0x7f090244) are unrelated values.
   */
  public static final int widget_container = 0x7f090484;

  public static final int widget_content = 0x7f090485;

  public static final int widget_frame = 0x7f090486;

  public static final int withText = 0x7f090487;

  public static final int with_icon = 0x7f090488;

  public static final int withinBounds = 0x7f090489;

  public static final int wrap = 0x7f09048a;

  public static final int wrap_content = 0x7f09048b;

  public static final int wrap_content_constrained = 0x7f09048c;

  public static final int wrapper = 0x7f09048d;

  public static final int wrapper_bottom = 0x7f09048e;

  /**
   * x_left and x_right are adjacent (0x7f09048f, 0x7f090490). They differ from view_left,
   * view_right, button_left and the other left and right names.
   */
  public static final int x_left = 0x7f09048f;

  public static final int x_right = 0x7f090490;

  /**
   * The last field, at position 1169, so its value is 0x7f090000 plus 0x491, which is 0x7f090491
   * or 2131297425 in decimal. Every value in the class lies between 2131296256 and 2131297425, so
   * none is zero or negative.
   */
  public static final int year_tab = 0x7f090491;

  /**
   * The private constructor takes no arguments and does nothing. Its only effect is that no code
   * outside the class can create an instance, since every member is static.
   */
  private R$id() {}
}
