/*
 * Holds int identifiers for drawable resources, one public static final field per drawable name,
 * in a final class whose only constructor is private, so it is never subclassed and is not
 * instantiated from outside. Callers read a field such as R$drawable.bg_tab and pass the int
 * wherever a drawable ID is expected; the class has no methods, no mutable state and no required
 * call order. Every field is a constant variable set from a literal, so javac copies its value
 * into each class that reads it, and a changed value reaches a caller only once that caller is
 * recompiled. Down the file the values rise in the same order as the field names sort character by
 * character.
 */
package com.calvotro.ihour_assets;

/**
 * With the private constructor at the end of the body, this final class serves only as a
 * namespace: code refers to R$drawable.name and never holds an R$drawable object. Because each
 * field is a compile-time constant, any of these names can also appear as a case label in a switch
 * on an int.
 */
public final class R$drawable {
  /**
   * Every value in this class starts with the hex digits 7f08 and differs only in its low four
   * digits; a_mbg holds the smallest, 0x7f080028, and widget_guide_entry at the end holds the
   * largest, 0x7f080b0c.
   */
  public static final int a_mbg = 0x7f080028;

  /**
   * The a_mi_ fields and a_mmy_weather_1 sit one apart, 0x7f080029 through 0x7f08002d, in name
   * order; every a_mi_ name sorts before a_mmy_ because i precedes m.
   */
  public static final int a_mi_daily_1 = 0x7f080029;

  public static final int a_mi_money_1 = 0x7f08002a;

  public static final int a_mi_museum_1 = 0x7f08002b;

  public static final int a_mi_note_1 = 0x7f08002c;

  public static final int a_mmy_weather_1 = 0x7f08002d;

  /**
   * achievement_bg (0x7f08007d) and achievement_star (0x7f08007e) are adjacent only because bg
   * sorts before star, so code names either field directly rather than deriving one from the
   * other.
   */
  public static final int achievement_bg = 0x7f08007d;

  public static final int achievement_star = 0x7f08007e;

  /**
   * alternate_ico_1 to alternate_ico_8 run 0x7f080081 to 0x7f080088, so alternate_ico_1 + (n - 1)
   * equals alternate_ico_n only for n from 1 to 8. One step further, alternate_ico_1 + 8 already
   * gives alternate_ico_selected (0x7f080089), because a letter sorts after every digit.
   */
  public static final int alternate_ico_1 = 0x7f080081;

  public static final int alternate_ico_2 = 0x7f080082;

  public static final int alternate_ico_3 = 0x7f080083;

  public static final int alternate_ico_4 = 0x7f080084;

  public static final int alternate_ico_5 = 0x7f080085;

  public static final int alternate_ico_6 = 0x7f080086;

  public static final int alternate_ico_7 = 0x7f080087;

  public static final int alternate_ico_8 = 0x7f080088;

  public static final int alternate_ico_selected = 0x7f080089;

  public static final int arrow_probanner = 0x7f08008a;

  /**
   * backgound_bordered_label (0x7f08008d) sorts ahead of background (0x7f08008e) because its sixth
   * letter, o, precedes r; it is referred to by exactly this name.
   */
  public static final int backgound_bordered_label = 0x7f08008d;

  /**
   * The plain name background, 0x7f08008e, comes right before every background_ name because a
   * name sorts ahead of any longer name that begins with it.
   */
  public static final int background = 0x7f08008e;

  /**
   * The background_achievement group runs from 0x7f08008f to 0x7f080098; inside it the shorter
   * background_achievement_seg (0x7f080094) precedes its _left and _right siblings at 0x7f080095
   * and 0x7f080096, and left sorts before right.
   */
  public static final int background_achievement = 0x7f08008f;

  public static final int background_achievement_list_cell_selected = 0x7f080090;

  public static final int background_achievement_notification = 0x7f080091;

  public static final int background_achievement_page = 0x7f080092;

  public static final int background_achievement_page_without_header = 0x7f080093;

  public static final int background_achievement_seg = 0x7f080094;

  public static final int background_achievement_seg_left = 0x7f080095;

  public static final int background_achievement_seg_right = 0x7f080096;

  public static final int background_achievement_share = 0x7f080097;

  /**
   * background_achievement_share_with_out_we_chat follows background_achievement_share directly,
   * 0x7f080097 then 0x7f080098; it is a separate drawable with its own field, and callers choose
   * between the two by name.
   */
  public static final int background_achievement_share_with_out_we_chat = 0x7f080098;

  public static final int background_add_record_header = 0x7f080099;

  /**
   * The three background_analytics_cell_ names each pair with a _classic sibling exactly one
   * higher: light 0x7f08009a/0x7f08009b, normal 0x7f08009c/0x7f08009d and selected
   * 0x7f08009e/0x7f08009f. The pairing comes from sort order, so code that switches between plain
   * and classic still names both fields.
   */
  public static final int background_analytics_cell_light = 0x7f08009a;

  public static final int background_analytics_cell_light_classic = 0x7f08009b;

  public static final int background_analytics_cell_normal = 0x7f08009c;

  public static final int background_analytics_cell_normal_classic = 0x7f08009d;

  public static final int background_analytics_cell_selected = 0x7f08009e;

  public static final int background_analytics_cell_selected_classic = 0x7f08009f;

  public static final int background_appearance_selected = 0x7f0800a0;

  /**
   * background_chart_cell (0x7f0800a1) is followed one higher by background_chart_cell_classic
   * (0x7f0800a2), the same plain-then-classic pattern as the analytics cells above.
   */
  public static final int background_chart_cell = 0x7f0800a1;

  public static final int background_chart_cell_classic = 0x7f0800a2;

  /**
   * The background_entry_achievement_cell_ group does not pair evenly: blue is 0x7f0800a3, the
   * three body and header _classic names take 0x7f0800a4 to 0x7f0800a6, pressed_blue and
   * pressed_white take 0x7f0800a7 and 0x7f0800a8, and white comes last at 0x7f0800a9. So blue and
   * white are six apart, and pressed_blue is four above blue.
   */
  public static final int background_entry_achievement_cell_blue = 0x7f0800a3;

  public static final int background_entry_achievement_cell_body_classic = 0x7f0800a4;

  public static final int background_entry_achievement_cell_body_highlighted_classic = 0x7f0800a5;

  public static final int background_entry_achievement_cell_header_classic = 0x7f0800a6;

  public static final int background_entry_achievement_cell_pressed_blue = 0x7f0800a7;

  public static final int background_entry_achievement_cell_pressed_white = 0x7f0800a8;

  public static final int background_entry_achievement_cell_white = 0x7f0800a9;

  /**
   * background_entry_cell_body, body_highlighted and header each pair with a _classic sibling one
   * higher, 0x7f0800aa to 0x7f0800af; body_highlighted (0x7f0800ac) comes after body_classic
   * (0x7f0800ab) because c precedes h.
   */
  public static final int background_entry_cell_body = 0x7f0800aa;

  public static final int background_entry_cell_body_classic = 0x7f0800ab;

  public static final int background_entry_cell_body_highlighted = 0x7f0800ac;

  public static final int background_entry_cell_body_highlighted_classic = 0x7f0800ad;

  public static final int background_entry_cell_header = 0x7f0800ae;

  public static final int background_entry_cell_header_classic = 0x7f0800af;

  /**
   * The three background_entry_detail_ names chart, info and plan each pair with a _classic
   * sibling one higher, spanning 0x7f0800b0 to 0x7f0800b5; for example info is 0x7f0800b2 and
   * info_classic 0x7f0800b3.
   */
  public static final int background_entry_detail_chart = 0x7f0800b0;

  public static final int background_entry_detail_chart_classic = 0x7f0800b1;

  public static final int background_entry_detail_info = 0x7f0800b2;

  public static final int background_entry_detail_info_classic = 0x7f0800b3;

  public static final int background_entry_detail_plan = 0x7f0800b4;

  public static final int background_entry_detail_plan_classic = 0x7f0800b5;

  /**
   * background_entry_plan_cell (0x7f0800b6), its _highlighted sibling (0x7f0800b7) and
   * background_entry_plan_star (0x7f0800b8) follow on in plain name order.
   */
  public static final int background_entry_plan_cell = 0x7f0800b6;

  public static final int background_entry_plan_cell_highlighted = 0x7f0800b7;

  public static final int background_entry_plan_star = 0x7f0800b8;

  /**
   * background_interval_picker (0x7f0800b9) sorts before background_picker (0x7f0800ba) because i
   * precedes p.
   */
  public static final int background_interval_picker = 0x7f0800b9;

  public static final int background_picker = 0x7f0800ba;

  /**
   * background_plan_header_blue is 0x7f0800bb and background_plan_header_classic 0x7f0800bc, blue
   * first because b precedes c.
   */
  public static final int background_plan_header_blue = 0x7f0800bb;

  public static final int background_plan_header_classic = 0x7f0800bc;

  /**
   * background_record_history (0x7f0800bd) comes before its _header (0x7f0800be), which is
   * followed by _header_classic (0x7f0800bf).
   */
  public static final int background_record_history = 0x7f0800bd;

  public static final int background_record_history_header = 0x7f0800be;

  public static final int background_record_history_header_classic = 0x7f0800bf;

  /**
   * background_timer_setter and background_timer_setter_item each pair with a _classic sibling one
   * higher, 0x7f0800c0/0x7f0800c1 and 0x7f0800c2/0x7f0800c3; the _item pair follows the plain
   * _classic because c precedes i.
   */
  public static final int background_timer_setter = 0x7f0800c0;

  public static final int background_timer_setter_classic = 0x7f0800c1;

  public static final int background_timer_setter_item = 0x7f0800c2;

  public static final int background_timer_setter_item_classic = 0x7f0800c3;

  /**
   * background_today_guide (0x7f0800c4) precedes its _bottom and _top siblings at 0x7f0800c5 and
   * 0x7f0800c6; bottom sorts first since b precedes t.
   */
  public static final int background_today_guide = 0x7f0800c4;

  public static final int background_today_guide_bottom = 0x7f0800c5;

  public static final int background_today_guide_top = 0x7f0800c6;

  /**
   * The background_today_header_ names run blue 0x7f0800c7, card_white 0x7f0800c8, classic
   * 0x7f0800c9 and white 0x7f0800ca, so card_white lies between blue and classic and is not next
   * to white.
   */
  public static final int background_today_header_blue = 0x7f0800c7;

  public static final int background_today_header_card_white = 0x7f0800c8;

  public static final int background_today_header_classic = 0x7f0800c9;

  public static final int background_today_header_white = 0x7f0800ca;

  /**
   * badge_green is 0x7f0800cb, directly after the last background_ value, because bad sorts after
   * bac.
   */
  public static final int badge_green = 0x7f0800cb;

  /**
   * base_01 to base_07 are consecutive, 0x7f0800cc to 0x7f0800d2; the two-digit suffixes keep name
   * order equal to number order, so base_01 + 6 equals base_07.
   */
  public static final int base_01 = 0x7f0800cc;

  public static final int base_02 = 0x7f0800cd;

  public static final int base_03 = 0x7f0800ce;

  public static final int base_04 = 0x7f0800cf;

  public static final int base_05 = 0x7f0800d0;

  public static final int base_06 = 0x7f0800d1;

  public static final int base_07 = 0x7f0800d2;

  /**
   * bg1_probanner (0x7f0800d3) and bg2_probanner (0x7f0800d4) come before every bg_ name because
   * the digits 1 and 2 sort below the underscore.
   */
  public static final int bg1_probanner = 0x7f0800d3;

  public static final int bg2_probanner = 0x7f0800d4;

  /**
   * bg_8bit (0x7f0800d5) and bg_8bit_h (0x7f0800d6) are the first bg_ names, since the digit 8
   * sorts before every letter.
   */
  public static final int bg_8bit = 0x7f0800d5;

  public static final int bg_8bit_h = 0x7f0800d6;

  /** 成就-奖励等级图 */
  public static final int bg_ac_prize_1 = 0x7f0800d7;

  /**
   * Together with bg_ac_prize_1 above, the suffixes are the odd numbers 1 to 13, but the values
   * follow text order, not number order: 1 is 0x7f0800d7, 11 is 0x7f0800d8, 13 is 0x7f0800d9, then
   * 3, 5, 7 and 9 run 0x7f0800da to 0x7f0800dd. Mapping a level to a field therefore needs a named
   * choice per level; bg_ac_prize_1 + 1 yields bg_ac_prize_11, not bg_ac_prize_3.
   */
  public static final int bg_ac_prize_11 = 0x7f0800d8;

  public static final int bg_ac_prize_13 = 0x7f0800d9;

  public static final int bg_ac_prize_3 = 0x7f0800da;

  public static final int bg_ac_prize_5 = 0x7f0800db;

  public static final int bg_ac_prize_7 = 0x7f0800dc;

  public static final int bg_ac_prize_9 = 0x7f0800dd;

  /** 背景 */
  public static final int bg_btn_widget_dao = 0x7f080114;

  /**
   * After bg_btn_widget_dao (0x7f080114), the suffixes island, sky, study and tabris take
   * consecutive values up to 0x7f080118 in alphabetical order. The same five suffixes recur, in
   * the same order, in bg_la_scene_ and bg_widget_scene_, while theme_scene_ uses four of them
   * plus meditation; each family holds its own unrelated values, so a lookup keyed on a suffix
   * names the field in each family.
   */
  public static final int bg_btn_widget_island = 0x7f080115;

  public static final int bg_btn_widget_sky = 0x7f080116;

  public static final int bg_btn_widget_study = 0x7f080117;

  public static final int bg_btn_widget_tabris = 0x7f080118;

  public static final int bg_buypro = 0x7f080119;

  /**
   * The bg_cell names run bg_cell 0x7f08011f, then bottom, btm, center, full, inbox_pressed and
   * mid up to 0x7f080125, and top at 0x7f080127; bottom and btm are two distinct fields with
   * distinct values.
   */
  public static final int bg_cell = 0x7f08011f;

  public static final int bg_cell_bottom = 0x7f080120;

  public static final int bg_cell_btm = 0x7f080121;

  public static final int bg_cell_center = 0x7f080122;

  public static final int bg_cell_full = 0x7f080123;

  public static final int bg_cell_inbox_pressed = 0x7f080124;

  public static final int bg_cell_mid = 0x7f080125;

  public static final int bg_cell_top = 0x7f080127;

  /**
   * bg_corner_bottom (0x7f080132) precedes bg_corner_top (0x7f080133) because b precedes t.
   */
  public static final int bg_corner_bottom = 0x7f080132;

  public static final int bg_corner_top = 0x7f080133;

  /**
   * This class declares bg_di_scene_ fields only for dao (0x7f080135) and study (0x7f080136),
   * unlike the five-suffix scene families.
   */
  public static final int bg_di_scene_dao = 0x7f080135;

  public static final int bg_di_scene_study = 0x7f080136;

  /**
   * bg_finishpage_light is 0x7f080137 and bg_finishpage_title 0x7f080138, in alphabetical order.
   */
  public static final int bg_finishpage_light = 0x7f080137;

  public static final int bg_finishpage_title = 0x7f080138;

  public static final int bg_guide = 0x7f080144;

  public static final int bg_history_cell_shadow_up = 0x7f080148;

  /**
   * Each bg_la_scene_ name is followed one higher by its _watch sibling, from dao
   * 0x7f080155/0x7f080156 to tabris 0x7f08015d/0x7f08015e. For the scene at position i, counting
   * dao as 0 and tabris as 4, the plain ID is 0x7f080155 + 2i and the _watch ID one more; sky at i
   * = 2 gives 0x7f080159 and 0x7f08015a.
   */
  public static final int bg_la_scene_dao = 0x7f080155;

  public static final int bg_la_scene_dao_watch = 0x7f080156;

  public static final int bg_la_scene_island = 0x7f080157;

  public static final int bg_la_scene_island_watch = 0x7f080158;

  public static final int bg_la_scene_sky = 0x7f080159;

  public static final int bg_la_scene_sky_watch = 0x7f08015a;

  public static final int bg_la_scene_study = 0x7f08015b;

  public static final int bg_la_scene_study_watch = 0x7f08015c;

  public static final int bg_la_scene_tabris = 0x7f08015d;

  public static final int bg_la_scene_tabris_watch = 0x7f08015e;

  /**
   * The bg_lock_widget_guide_ names come in _cn/_en pairs one apart, in the order in_list,
   * preview, screen_1, selected, spanning 0x7f080161 to 0x7f080168; each _en value is its _cn
   * value plus one, e.g. preview_cn 0x7f080163 and preview_en 0x7f080164.
   */
  public static final int bg_lock_widget_guide_in_list_cn = 0x7f080161;

  public static final int bg_lock_widget_guide_in_list_en = 0x7f080162;

  public static final int bg_lock_widget_guide_preview_cn = 0x7f080163;

  public static final int bg_lock_widget_guide_preview_en = 0x7f080164;

  public static final int bg_lock_widget_guide_screen_1_cn = 0x7f080165;

  public static final int bg_lock_widget_guide_screen_1_en = 0x7f080166;

  public static final int bg_lock_widget_guide_selected_cn = 0x7f080167;

  public static final int bg_lock_widget_guide_selected_en = 0x7f080168;

  /**
   * bg_monster_01 to bg_monster_08 are consecutive, 0x7f080169 to 0x7f080170, so bg_monster_01 +
   * (n - 1) gives bg_monster_0n for n from 1 to 8; bg_monster_select is 0x7f080172, two above
   * bg_monster_08 rather than one.
   */
  public static final int bg_monster_01 = 0x7f080169;

  public static final int bg_monster_02 = 0x7f08016a;

  public static final int bg_monster_03 = 0x7f08016b;

  public static final int bg_monster_04 = 0x7f08016c;

  public static final int bg_monster_05 = 0x7f08016d;

  public static final int bg_monster_06 = 0x7f08016e;

  public static final int bg_monster_07 = 0x7f08016f;

  public static final int bg_monster_08 = 0x7f080170;

  public static final int bg_monster_select = 0x7f080172;

  /**
   * bg_mood is 0x7f080173 and bg_mood_selected 0x7f080177, four apart, so the selected value
   * cannot be reached by adding one to bg_mood.
   */
  public static final int bg_mood = 0x7f080173;

  public static final int bg_mood_selected = 0x7f080177;

  /**
   * The bg_nav_ names interleave colour and shadow: blue 0x7f08017b, classic 0x7f08017c,
   * shadow_blue, shadow_classic and shadow_white at 0x7f08017d to 0x7f08017f, then white
   * 0x7f080180. So shadow_blue and shadow_classic are two above their plain names, while
   * shadow_white is one below bg_nav_white, and bg_nav_white is five above bg_nav_blue.
   */
  public static final int bg_nav_blue = 0x7f08017b;

  public static final int bg_nav_classic = 0x7f08017c;

  public static final int bg_nav_shadow_blue = 0x7f08017d;

  public static final int bg_nav_shadow_classic = 0x7f08017e;

  public static final int bg_nav_shadow_white = 0x7f08017f;

  public static final int bg_nav_white = 0x7f080180;

  public static final int bg_notification = 0x7f080183;

  /**
   * bg_picker_shadow (0x7f080186) and bg_picker_window_shadow (0x7f080187) sort by their second
   * word, s before w.
   */
  public static final int bg_picker_shadow = 0x7f080186;

  public static final int bg_picker_window_shadow = 0x7f080187;

  public static final int bg_pip_moon = 0x7f08018a;

  /**
   * The bg_plan_ names date_picker_shadow, pattern_picker, pattern_picker_selection and
   * picker_selection take 0x7f08018b to 0x7f08018e; pattern_ sorts before picker_ because a
   * precedes i.
   */
  public static final int bg_plan_date_picker_shadow = 0x7f08018b;

  public static final int bg_plan_pattern_picker = 0x7f08018c;

  public static final int bg_plan_pattern_picker_selection = 0x7f08018d;

  public static final int bg_plan_picker_selection = 0x7f08018e;

  public static final int bg_popover_arrow_small = 0x7f08018f;

  public static final int bg_popover_rounder_deep_shadow = 0x7f080190;

  /**
   * bg_prize_entry_cell (0x7f080192) and bg_prize_plan_cell (0x7f080193) are adjacent in name
   * order, entry before plan.
   */
  public static final int bg_prize_entry_cell = 0x7f080192;

  public static final int bg_prize_plan_cell = 0x7f080193;

  /** 奖励进度图 */
  public static final int bg_prize_progress_1 = 0x7f080194;

  /**
   * As with bg_ac_prize_, the bg_prize_progress_ suffixes are odd numbers sorted as text: 1 is
   * 0x7f080194, 11 and 13 are 0x7f080195 and 0x7f080196, and 3 to 9 follow at 0x7f080197 to
   * 0x7f08019a. bg_prize_progress_cell_header (0x7f08019b) comes after all the numbered entries
   * since c sorts after every digit.
   */
  public static final int bg_prize_progress_11 = 0x7f080195;

  public static final int bg_prize_progress_13 = 0x7f080196;

  public static final int bg_prize_progress_3 = 0x7f080197;

  public static final int bg_prize_progress_5 = 0x7f080198;

  public static final int bg_prize_progress_7 = 0x7f080199;

  public static final int bg_prize_progress_9 = 0x7f08019a;

  public static final int bg_prize_progress_cell_header = 0x7f08019b;

  public static final int bg_profile_avatar = 0x7f0801a4;

  /**
   * The bg_rainbow_ names blue, green, pink, pink_right and yellow are consecutive, 0x7f0801a5 to
   * 0x7f0801a9, with pink_right directly after pink because a name sorts before any longer name it
   * begins.
   */
  public static final int bg_rainbow_blue = 0x7f0801a5;

  public static final int bg_rainbow_green = 0x7f0801a6;

  public static final int bg_rainbow_pink = 0x7f0801a7;

  public static final int bg_rainbow_pink_right = 0x7f0801a8;

  public static final int bg_rainbow_yellow = 0x7f0801a9;

  public static final int bg_rate_share = 0x7f0801aa;

  public static final int bg_segment = 0x7f0801af;

  public static final int bg_segment_cell_selected = 0x7f0801b0;

  /**
   * bg_setting_device_ and bg_setting_screen_ each have ipad, iphone and iphonex in that order,
   * 0x7f0801b2 to 0x7f0801b4 and 0x7f0801b5 to 0x7f0801b7, so in this class each screen value is
   * the matching device value plus three.
   */
  public static final int bg_setting_device_ipad = 0x7f0801b2;

  public static final int bg_setting_device_iphone = 0x7f0801b3;

  public static final int bg_setting_device_iphonex = 0x7f0801b4;

  public static final int bg_setting_screen_ipad = 0x7f0801b5;

  public static final int bg_setting_screen_iphone = 0x7f0801b6;

  public static final int bg_setting_screen_iphonex = 0x7f0801b7;

  /**
   * bg_setting_select (0x7f0801b8) and its _highlighted sibling (0x7f0801b9) are followed by the
   * style banner and card names at 0x7f0801ba and 0x7f0801bb.
   */
  public static final int bg_setting_select = 0x7f0801b8;

  public static final int bg_setting_select_highlighted = 0x7f0801b9;

  public static final int bg_setting_style_banner = 0x7f0801ba;

  public static final int bg_setting_style_card = 0x7f0801bb;

  public static final int bg_share = 0x7f0801bd;

  /**
   * bg_ssetting_selected_border (0x7f0801c7) and bg_ssetting_selected_borderg (0x7f0801c8) are two
   * distinct fields one apart; the final g is part of the second name.
   */
  public static final int bg_ssetting_selected_border = 0x7f0801c7;

  public static final int bg_ssetting_selected_borderg = 0x7f0801c8;

  /**
   * The bg_statistics names sort so that bg_statistics_classic (0x7f0801ce) sits after all four
   * chart entries rather than next to bg_statistics (0x7f0801c9): the order is plain, chart,
   * chart_classic, chart_press, chart_press_classic, classic, press, press_classic and
   * title_classic, ending at 0x7f0801d1.
   */
  public static final int bg_statistics = 0x7f0801c9;

  public static final int bg_statistics_chart = 0x7f0801ca;

  public static final int bg_statistics_chart_classic = 0x7f0801cb;

  public static final int bg_statistics_chart_press = 0x7f0801cc;

  public static final int bg_statistics_chart_press_classic = 0x7f0801cd;

  public static final int bg_statistics_classic = 0x7f0801ce;

  public static final int bg_statistics_press = 0x7f0801cf;

  public static final int bg_statistics_press_classic = 0x7f0801d0;

  public static final int bg_statistics_title_classic = 0x7f0801d1;

  /**
   * The bg_tab names use the suffix classi and run bg_tab 0x7f0801d2, badge, classi,
   * selected_classi, shadow and shadow_classi up to 0x7f0801d7.
   */
  public static final int bg_tab = 0x7f0801d2;

  public static final int bg_tab_badge = 0x7f0801d3;

  public static final int bg_tab_classi = 0x7f0801d4;

  public static final int bg_tab_selected_classi = 0x7f0801d5;

  public static final int bg_tab_shadow = 0x7f0801d6;

  public static final int bg_tab_shadow_classi = 0x7f0801d7;

  public static final int bg_tap_to_listen = 0x7f0801d8;

  public static final int bg_theme_rainbow = 0x7f0801db;

  /**
   * bg_today_cell and bg_today_cell_pressed each pair with a _classic sibling one higher,
   * 0x7f0801df/0x7f0801e0 and 0x7f0801e1/0x7f0801e2.
   */
  public static final int bg_today_cell = 0x7f0801df;

  public static final int bg_today_cell_classic = 0x7f0801e0;

  public static final int bg_today_cell_pressed = 0x7f0801e1;

  public static final int bg_today_cell_pressed_classic = 0x7f0801e2;

  /** 背景 */
  public static final int bg_widget_scene_dao = 0x7f0801ee;

  /**
   * Following bg_widget_scene_dao at 0x7f0801ee, the island, sky, study and tabris variants take
   * 0x7f0801ef to 0x7f0801f2, the same alphabetical order as bg_btn_widget_, but each suffix here
   * has its own field and value.
   */
  public static final int bg_widget_scene_island = 0x7f0801ef;

  public static final int bg_widget_scene_sky = 0x7f0801f0;

  public static final int bg_widget_scene_study = 0x7f0801f1;

  public static final int bg_widget_scene_tabris = 0x7f0801f2;

  public static final int bg_wooden = 0x7f0801f3;

  public static final int bi_info_circle = 0x7f0801f4;

  /**
   * btn_add_note (0x7f0801f8) and btn_add_note_pressed (0x7f0801f9) sort before btn_addrecord_back
   * (0x7f0801fd) because the underscore sorts below r.
   */
  public static final int btn_add_note = 0x7f0801f8;

  public static final int btn_add_note_pressed = 0x7f0801f9;

  public static final int btn_addrecord_back = 0x7f0801fd;

  /**
   * btn_arrow_chart_left and btn_arrow_chart_right each have a _press sibling one higher,
   * 0x7f0801fe/0x7f0801ff and 0x7f080200/0x7f080201.
   */
  public static final int btn_arrow_chart_left = 0x7f0801fe;

  public static final int btn_arrow_chart_left_press = 0x7f0801ff;

  public static final int btn_arrow_chart_right = 0x7f080200;

  public static final int btn_arrow_chart_right_press = 0x7f080201;

  /**
   * btn_auth_sign_in and btn_auth_sign_up each pair with a _pressed sibling one higher, 0x7f080202
   * to 0x7f080205; sign_in sorts before sign_up since i precedes u.
   */
  public static final int btn_auth_sign_in = 0x7f080202;

  public static final int btn_auth_sign_in_pressed = 0x7f080203;

  public static final int btn_auth_sign_up = 0x7f080204;

  public static final int btn_auth_sign_up_pressed = 0x7f080205;

  public static final int btn_buy_pro = 0x7f080207;

  public static final int btn_choose = 0x7f080210;

  public static final int btn_choose_pressed = 0x7f080211;

  public static final int btn_close = 0x7f080212;

  public static final int btn_close_press = 0x7f080213;

  public static final int btn_done = 0x7f080214;

  public static final int btn_done_press = 0x7f080215;

  /**
   * btn_finishpage_done and btn_finishpage_share each pair with a _press sibling one higher,
   * 0x7f080216/0x7f080217 and 0x7f080218/0x7f080219.
   */
  public static final int btn_finishpage_done = 0x7f080216;

  public static final int btn_finishpage_done_press = 0x7f080217;

  public static final int btn_finishpage_share = 0x7f080218;

  public static final int btn_finishpage_share_press = 0x7f080219;

  /**
   * The btn_focus_go_ names run 8bit_mask, 8bit_stroke, mask, mask_small, stroke, stroke_black and
   * stroke_white over 0x7f08021f to 0x7f080225; the 8bit forms come first because digits sort
   * before letters.
   */
  public static final int btn_focus_go_8bit_mask = 0x7f08021f;

  public static final int btn_focus_go_8bit_stroke = 0x7f080220;

  public static final int btn_focus_go_mask = 0x7f080221;

  public static final int btn_focus_go_mask_small = 0x7f080222;

  public static final int btn_focus_go_stroke = 0x7f080223;

  public static final int btn_focus_go_stroke_black = 0x7f080224;

  public static final int btn_focus_go_stroke_white = 0x7f080225;

  /**
   * btn_focus_menu_8bit (0x7f080226) precedes btn_focus_menu_8bit_mask (0x7f080227), followed by
   * mask, stroke_black and stroke_white up to 0x7f08022a.
   */
  public static final int btn_focus_menu_8bit = 0x7f080226;

  public static final int btn_focus_menu_8bit_mask = 0x7f080227;

  public static final int btn_focus_menu_mask = 0x7f080228;

  public static final int btn_focus_menu_stroke_black = 0x7f080229;

  public static final int btn_focus_menu_stroke_white = 0x7f08022a;

  /**
   * btn_focus_stop_ spans 0x7f08022c to 0x7f080237: 8bit_mask and 8bit_stroke, then five h_
   * entries (black, mask, stroke_black, stroke_white, white), then mask, mask_small, stroke,
   * stroke_black and stroke_white.
   */
  public static final int btn_focus_stop_8bit_mask = 0x7f08022c;

  public static final int btn_focus_stop_8bit_stroke = 0x7f08022d;

  public static final int btn_focus_stop_h_black = 0x7f08022e;

  public static final int btn_focus_stop_h_mask = 0x7f08022f;

  public static final int btn_focus_stop_h_stroke_black = 0x7f080230;

  public static final int btn_focus_stop_h_stroke_white = 0x7f080231;

  public static final int btn_focus_stop_h_white = 0x7f080232;

  public static final int btn_focus_stop_mask = 0x7f080233;

  public static final int btn_focus_stop_mask_small = 0x7f080234;

  public static final int btn_focus_stop_stroke = 0x7f080235;

  public static final int btn_focus_stop_stroke_black = 0x7f080236;

  public static final int btn_focus_stop_stroke_white = 0x7f080237;

  /**
   * btn_giveup and btn_goon each pair with a _press sibling one higher, 0x7f080238/0x7f080239 and
   * 0x7f08023a/0x7f08023b.
   */
  public static final int btn_giveup = 0x7f080238;

  public static final int btn_giveup_press = 0x7f080239;

  public static final int btn_goon = 0x7f08023a;

  public static final int btn_goon_press = 0x7f08023b;

  /**
   * btn_innerpage_ has green, green_small and white, each followed one higher by a _press sibling:
   * 0x7f08023c/0x7f08023d, 0x7f08023e/0x7f08023f and 0x7f080240/0x7f080241. green_press sorts
   * before green_small because p precedes s.
   */
  public static final int btn_innerpage_green = 0x7f08023c;

  public static final int btn_innerpage_green_press = 0x7f08023d;

  public static final int btn_innerpage_green_small = 0x7f08023e;

  public static final int btn_innerpage_green_small_press = 0x7f08023f;

  public static final int btn_innerpage_white = 0x7f080240;

  public static final int btn_innerpage_white_press = 0x7f080241;

  public static final int btn_more_love = 0x7f080243;

  public static final int btn_more_settings = 0x7f080244;

  public static final int btn_nav_classic = 0x7f080246;

  public static final int btn_nav_pressed_classic = 0x7f080247;

  /**
   * btn_notification_action has a _pressed sibling one higher (0x7f080248/0x7f080249), but
   * btn_notification_close is 0x7f08024a while its _pressed sibling is 0x7f08024d, because
   * close_border and close_border_pressed sort between them at 0x7f08024b and 0x7f08024c;
   * close_white ends the group at 0x7f08024e.
   */
  public static final int btn_notification_action = 0x7f080248;

  public static final int btn_notification_action_pressed = 0x7f080249;

  public static final int btn_notification_close = 0x7f08024a;

  public static final int btn_notification_close_border = 0x7f08024b;

  public static final int btn_notification_close_border_pressed = 0x7f08024c;

  public static final int btn_notification_close_pressed = 0x7f08024d;

  public static final int btn_notification_close_white = 0x7f08024e;

  public static final int btn_plan_picker_done = 0x7f080252;

  public static final int btn_plan_picker_done_pressed = 0x7f080253;

  public static final int btn_pro_user_guide_blue = 0x7f080254;

  public static final int btn_pro_user_guide_blue_pressed = 0x7f080255;

  public static final int btn_red = 0x7f08025b;

  public static final int btn_red_press = 0x7f08025c;

  /**
   * btn_review_ runs blue 0x7f08025d, classic 0x7f08025e, pressed_blue, pressed_classic and
   * pressed_white at 0x7f08025f to 0x7f080261, then white 0x7f080262. So each pressed_ value is
   * two above its base for blue and classic, while pressed_white is one below white.
   */
  public static final int btn_review_blue = 0x7f08025d;

  public static final int btn_review_classic = 0x7f08025e;

  public static final int btn_review_pressed_blue = 0x7f08025f;

  public static final int btn_review_pressed_classic = 0x7f080260;

  public static final int btn_review_pressed_white = 0x7f080261;

  public static final int btn_review_white = 0x7f080262;

  public static final int btn_setting_bg_rainbow = 0x7f080263;

  public static final int btn_share_chart = 0x7f080265;

  public static final int btn_share_chart_press = 0x7f080266;

  public static final int btn_start_focus = 0x7f08026a;

  public static final int btn_start_focus_press = 0x7f08026b;

  /**
   * btn_stop_procject and its _press sibling are 0x7f08026c and 0x7f08026d; callers use the names
   * exactly as spelled here.
   */
  public static final int btn_stop_procject = 0x7f08026c;

  public static final int btn_stop_procject_press = 0x7f08026d;

  public static final int btn_support_coffee = 0x7f08026e;

  public static final int button_achievement_navigation_close = 0x7f080276;

  public static final int button_achievement_navigation_close_highlighted = 0x7f080277;

  /**
   * The five button_achievement_share_..._highlighted fields run mail, sms, wechat_friend, wechat
   * and weibo over 0x7f080278 to 0x7f08027c; wechat_friend_highlighted (0x7f08027a) precedes
   * wechat_highlighted (0x7f08027b) because after wechat_ the letter f precedes h.
   */
  public static final int button_achievement_share_mail_highlighted = 0x7f080278;

  public static final int button_achievement_share_sms_highlighted = 0x7f080279;

  public static final int button_achievement_share_wechat_friend_highlighted = 0x7f08027a;

  public static final int button_achievement_share_wechat_highlighted = 0x7f08027b;

  public static final int button_achievement_share_weibo_highlighted = 0x7f08027c;

  /**
   * The button_entry_detail family spans 0x7f08027d to 0x7f08028c. Each compound name is directly
   * followed by its _classic form, e.g. long_highlighted 0x7f080287 and long_highlighted_classic
   * 0x7f080288, while the plain button_entry_detail_classic (0x7f080282) sits five above
   * button_entry_detail because the chart names sort between them.
   */
  public static final int button_entry_detail = 0x7f08027d;

  public static final int button_entry_detail_chart = 0x7f08027e;

  public static final int button_entry_detail_chart_classic = 0x7f08027f;

  public static final int button_entry_detail_chart_pressed = 0x7f080280;

  public static final int button_entry_detail_chart_pressed_classic = 0x7f080281;

  public static final int button_entry_detail_classic = 0x7f080282;

  public static final int button_entry_detail_highlighted = 0x7f080283;

  public static final int button_entry_detail_highlighted_classic = 0x7f080284;

  public static final int button_entry_detail_long = 0x7f080285;

  public static final int button_entry_detail_long_classic = 0x7f080286;

  public static final int button_entry_detail_long_highlighted = 0x7f080287;

  public static final int button_entry_detail_long_highlighted_classic = 0x7f080288;

  public static final int button_entry_detail_plan_highlighted = 0x7f080289;

  public static final int button_entry_detail_plan_highlighted_classic = 0x7f08028a;

  public static final int button_entry_detail_plan_single_highlighted = 0x7f08028b;

  public static final int button_entry_detail_plan_single_highlighted_classic = 0x7f08028c;

  public static final int button_entry_list_guide_add = 0x7f08028d;

  public static final int button_entry_list_guide_add_highlighted = 0x7f08028e;

  /**
   * button_record_ covers close 0x7f08028f, then date, done and done_round, each followed one
   * higher by a _highlighted sibling, ending at 0x7f080295.
   */
  public static final int button_record_close = 0x7f08028f;

  public static final int button_record_date = 0x7f080290;

  public static final int button_record_date_highlighted = 0x7f080291;

  public static final int button_record_done = 0x7f080292;

  public static final int button_record_done_highlighted = 0x7f080293;

  public static final int button_record_done_round = 0x7f080294;

  public static final int button_record_done_round_highlighted = 0x7f080295;

  public static final int button_switch = 0x7f080296;

  public static final int button_timer = 0x7f080297;

  public static final int button_timer_highlighted = 0x7f080298;

  public static final int button_today_guide_ok = 0x7f080299;

  public static final int button_today_guide_ok_highlighted = 0x7f08029a;

  /**
   * cat01 to cat05 are consecutive, 0x7f08029b to 0x7f08029f, so cat01 + 4 is cat05.
   */
  public static final int cat01 = 0x7f08029b;

  public static final int cat02 = 0x7f08029c;

  public static final int cat03 = 0x7f08029d;

  public static final int cat04 = 0x7f08029e;

  public static final int cat05 = 0x7f08029f;

  /**
   * cd_play_ and cd_stop_ each have normal and press forms, 0x7f0802a0 to 0x7f0802a3; play sorts
   * before stop, and normal before press within each.
   */
  public static final int cd_play_normal = 0x7f0802a0;

  public static final int cd_play_press = 0x7f0802a1;

  public static final int cd_stop_normal = 0x7f0802a2;

  public static final int cd_stop_press = 0x7f0802a3;

  /**
   * The cell_ names run down, down_press, full, full_press, ihor_inbox_entry_background_image,
   * line, mid_press, review_share, up and up_press over 0x7f0802a4 to 0x7f0802ad.
   */
  public static final int cell_down = 0x7f0802a4;

  public static final int cell_down_press = 0x7f0802a5;

  public static final int cell_full = 0x7f0802a6;

  public static final int cell_full_press = 0x7f0802a7;

  public static final int cell_ihor_inbox_entry_background_image = 0x7f0802a8;

  public static final int cell_line = 0x7f0802a9;

  public static final int cell_mid_press = 0x7f0802aa;

  public static final int cell_review_share = 0x7f0802ab;

  public static final int cell_up = 0x7f0802ac;

  public static final int cell_up_press = 0x7f0802ad;

  public static final int checkbox_focus_setting = 0x7f0802ae;

  public static final int checkbox_focus_setting_pressed = 0x7f0802af;

  /**
   * cl_angle_left_l, cl_angle_left_ln and cl_angle_right_l are 0x7f0802b1 to 0x7f0802b3; the
   * ihor_angle_left_l and ihor_angle_left_ln fields further down share suffixes with these but
   * hold their own values.
   */
  public static final int cl_angle_left_l = 0x7f0802b1;

  public static final int cl_angle_left_ln = 0x7f0802b2;

  public static final int cl_angle_right_l = 0x7f0802b3;

  public static final int cloud_bg_nav_shadow_white = 0x7f0802b4;

  public static final int cloud_bg_nav_shadow_white_pdf = 0x7f0802b5;

  public static final int cloud_bg_nav_white = 0x7f0802b6;

  /**
   * co_setting_bell_big, co_setting_light_big and co_setting_pro_big (0x7f0802b7 to 0x7f0802b9)
   * share suffixes with ico_setting_bell_big, ico_setting_light_big and ico_setting_pro_big but
   * are separate fields with different values, such as 0x7f0802b7 against 0x7f08058c for bell.
   */
  public static final int co_setting_bell_big = 0x7f0802b7;

  public static final int co_setting_light_big = 0x7f0802b8;

  public static final int co_setting_pro_big = 0x7f0802b9;

  public static final int dot_focus = 0x7f08037b;

  public static final int dot_total = 0x7f08037c;

  public static final int earth_buypro = 0x7f08037d;

  /**
   * flip_1 (0x7f080383) is followed by flip_1_h, flip_1_h_ipad and flip_1_ipad, so the _h forms
   * come before the plain _ipad form because h precedes i; flip_3 has bg, h_bg, h_ipad and ipad
   * forms at 0x7f080387 to 0x7f08038a.
   */
  public static final int flip_1 = 0x7f080383;

  public static final int flip_1_h = 0x7f080384;

  public static final int flip_1_h_ipad = 0x7f080385;

  public static final int flip_1_ipad = 0x7f080386;

  public static final int flip_3_bg = 0x7f080387;

  public static final int flip_3_h_bg = 0x7f080388;

  public static final int flip_3_h_ipad = 0x7f080389;

  public static final int flip_3_ipad = 0x7f08038a;

  /**
   * flip_left and flip_right each have blur_ipad, h and h_blur_ipad forms: left spans 0x7f08038b
   * to 0x7f08038e and right 0x7f080390 to 0x7f080393, with flip_moon (0x7f08038f) between them
   * because m sorts between l and r.
   */
  public static final int flip_left = 0x7f08038b;

  public static final int flip_left_blur_ipad = 0x7f08038c;

  public static final int flip_left_h = 0x7f08038d;

  public static final int flip_left_h_blur_ipad = 0x7f08038e;

  public static final int flip_moon = 0x7f08038f;

  public static final int flip_right = 0x7f080390;

  public static final int flip_right_blur_ipad = 0x7f080391;

  public static final int flip_right_h = 0x7f080392;

  public static final int flip_right_h_blur_ipad = 0x7f080393;

  /**
   * The flip_wood_ names (bg_h_ipad, bg_ipad and four line forms, 0x7f080394 to 0x7f080399) come
   * before flip_wooden because flip_wood_ has an underscore where flip_wooden has e, and the
   * underscore sorts lower.
   */
  public static final int flip_wood_bg_h_ipad = 0x7f080394;

  public static final int flip_wood_bg_ipad = 0x7f080395;

  public static final int flip_wood_line = 0x7f080396;

  public static final int flip_wood_line_h = 0x7f080397;

  public static final int flip_wood_line_h_ipad = 0x7f080398;

  public static final int flip_wood_line_ipad = 0x7f080399;

  /**
   * flip_wooden (0x7f08039a) and its h, h_left, h_left_ipad, h_right, h_right_ipad, left,
   * left_ipad, right and right_ipad forms run to 0x7f0803a3; each _ipad form here is one above the
   * same name without _ipad, e.g. left 0x7f0803a0 and left_ipad 0x7f0803a1.
   */
  public static final int flip_wooden = 0x7f08039a;

  public static final int flip_wooden_h = 0x7f08039b;

  public static final int flip_wooden_h_left = 0x7f08039c;

  public static final int flip_wooden_h_left_ipad = 0x7f08039d;

  public static final int flip_wooden_h_right = 0x7f08039e;

  public static final int flip_wooden_h_right_ipad = 0x7f08039f;

  public static final int flip_wooden_left = 0x7f0803a0;

  public static final int flip_wooden_left_ipad = 0x7f0803a1;

  public static final int flip_wooden_right = 0x7f0803a2;

  public static final int flip_wooden_right_ipad = 0x7f0803a3;

  public static final int focus_setting_box_bg = 0x7f0803a4;

  public static final int focus_setting_box_bg_pressed = 0x7f0803a5;

  /**
   * guide0 to guide8 each come in cn, en and fan forms, three consecutive values per number, but
   * the spacing between numbers is uneven: guide0_cn is 0x7f0803af and guide1_cn 0x7f0803b2, three
   * apart, while guide2_cn is 0x7f0803b6, four above guide1_cn, and guide3_cn 0x7f0803ba is again
   * four above guide2_cn. Picking a guide by number and language therefore has to go through named
   * fields rather than guide0_cn + 3n.
   */
  public static final int guide0_cn = 0x7f0803af;

  public static final int guide0_en = 0x7f0803b0;

  public static final int guide0_fan = 0x7f0803b1;

  public static final int guide1_cn = 0x7f0803b2;

  public static final int guide1_en = 0x7f0803b3;

  public static final int guide1_fan = 0x7f0803b4;

  public static final int guide2_cn = 0x7f0803b6;

  public static final int guide2_en = 0x7f0803b7;

  public static final int guide2_fan = 0x7f0803b8;

  public static final int guide3_cn = 0x7f0803ba;

  public static final int guide3_en = 0x7f0803bb;

  public static final int guide3_fan = 0x7f0803bc;

  public static final int guide4_cn = 0x7f0803bd;

  public static final int guide4_en = 0x7f0803be;

  public static final int guide4_fan = 0x7f0803bf;

  public static final int guide5_cn = 0x7f0803c0;

  public static final int guide5_en = 0x7f0803c1;

  public static final int guide5_fan = 0x7f0803c2;

  public static final int guide6_cn = 0x7f0803c3;

  public static final int guide6_en = 0x7f0803c4;

  public static final int guide6_fan = 0x7f0803c5;

  public static final int guide7_cn = 0x7f0803c6;

  public static final int guide7_en = 0x7f0803c7;

  public static final int guide7_fan = 0x7f0803c8;

  public static final int guide8_cn = 0x7f0803c9;

  public static final int guide8_en = 0x7f0803ca;

  public static final int guide8_fan = 0x7f0803cb;

  /**
   * guide_number_1 to guide_number_8 are consecutive, 0x7f0803cc to 0x7f0803d3, so guide_number_1
   * + (n - 1) gives guide_number_n for n from 1 to 8.
   */
  public static final int guide_number_1 = 0x7f0803cc;

  public static final int guide_number_2 = 0x7f0803cd;

  public static final int guide_number_3 = 0x7f0803ce;

  public static final int guide_number_4 = 0x7f0803cf;

  public static final int guide_number_5 = 0x7f0803d0;

  public static final int guide_number_6 = 0x7f0803d1;

  public static final int guide_number_7 = 0x7f0803d2;

  public static final int guide_number_8 = 0x7f0803d3;

  /**
   * home_theme_ blue, classic and white each have a plain form plus _en and _fan forms one and two
   * higher, e.g. classic at 0x7f0803d8, 0x7f0803d9 and 0x7f0803da; home_theme_choosen (0x7f0803d7)
   * falls between the blue and classic triples.
   */
  public static final int home_theme_blue = 0x7f0803d4;

  public static final int home_theme_blue_en = 0x7f0803d5;

  public static final int home_theme_blue_fan = 0x7f0803d6;

  public static final int home_theme_choosen = 0x7f0803d7;

  public static final int home_theme_classic = 0x7f0803d8;

  public static final int home_theme_classic_en = 0x7f0803d9;

  public static final int home_theme_classic_fan = 0x7f0803da;

  public static final int home_theme_white = 0x7f0803db;

  public static final int home_theme_white_en = 0x7f0803dc;

  public static final int home_theme_white_fan = 0x7f0803dd;

  public static final int ico_about = 0x7f080479;

  /**
   * The ico_ac_prize_ suffixes are four digits with leading zeros, so unlike bg_ac_prize_ their
   * name order equals number order. Below 0254 the numbers are sparse (0002, 0004, 0005, 0010 and
   * so on) while the values still step by one, so an ID cannot be computed from the number in that
   * range: 0002 is 0x7f08047a and 0004 is 0x7f08047b.
   */
  public static final int ico_ac_prize_0002 = 0x7f08047a;

  public static final int ico_ac_prize_0004 = 0x7f08047b;

  public static final int ico_ac_prize_0005 = 0x7f08047c;

  public static final int ico_ac_prize_0010 = 0x7f08047d;

  public static final int ico_ac_prize_0014 = 0x7f08047e;

  public static final int ico_ac_prize_0019 = 0x7f08047f;

  public static final int ico_ac_prize_0024 = 0x7f080480;

  public static final int ico_ac_prize_0026 = 0x7f080481;

  public static final int ico_ac_prize_0029 = 0x7f080482;

  public static final int ico_ac_prize_0036 = 0x7f080483;

  public static final int ico_ac_prize_0042 = 0x7f080484;

  public static final int ico_ac_prize_0044 = 0x7f080485;

  public static final int ico_ac_prize_0046 = 0x7f080486;

  public static final int ico_ac_prize_0054 = 0x7f080487;

  public static final int ico_ac_prize_0060 = 0x7f080488;

  public static final int ico_ac_prize_0072 = 0x7f080489;

  public static final int ico_ac_prize_0075 = 0x7f08048a;

  public static final int ico_ac_prize_0089 = 0x7f08048b;

  public static final int ico_ac_prize_0093 = 0x7f08048c;

  public static final int ico_ac_prize_0094 = 0x7f08048d;

  public static final int ico_ac_prize_0095 = 0x7f08048e;

  public static final int ico_ac_prize_0096 = 0x7f08048f;

  public static final int ico_ac_prize_0097 = 0x7f080490;

  public static final int ico_ac_prize_0112 = 0x7f080491;

  public static final int ico_ac_prize_0141 = 0x7f080492;

  public static final int ico_ac_prize_0147 = 0x7f080493;

  public static final int ico_ac_prize_0196 = 0x7f080494;

  public static final int ico_ac_prize_0216 = 0x7f080495;

  public static final int ico_ac_prize_0218 = 0x7f080496;

  /**
   * 0232, 0233 and 0234 are consecutive at 0x7f080497 to 0x7f080499, and 0237 to 0241 run
   * 0x7f08049a to 0x7f08049e, so ico_ac_prize_0237 is only one above ico_ac_prize_0234.
   */
  public static final int ico_ac_prize_0232 = 0x7f080497;

  public static final int ico_ac_prize_0233 = 0x7f080498;

  public static final int ico_ac_prize_0234 = 0x7f080499;

  public static final int ico_ac_prize_0237 = 0x7f08049a;

  public static final int ico_ac_prize_0238 = 0x7f08049b;

  public static final int ico_ac_prize_0239 = 0x7f08049c;

  public static final int ico_ac_prize_0240 = 0x7f08049d;

  public static final int ico_ac_prize_0241 = 0x7f08049e;

  /**
   * From ico_ac_prize_0254 (0x7f08049f) through ico_ac_prize_0302 (0x7f0804cf) every number has a
   * field and the values step by one, so for n from 254 to 302 the ID equals 0x7f08049f + (n -
   * 254). Check: 302 - 254 = 48 = 0x30, and 0x7f08049f + 0x30 = 0x7f0804cf.
   */
  public static final int ico_ac_prize_0254 = 0x7f08049f;

  public static final int ico_ac_prize_0255 = 0x7f0804a0;

  public static final int ico_ac_prize_0256 = 0x7f0804a1;

  public static final int ico_ac_prize_0257 = 0x7f0804a2;

  public static final int ico_ac_prize_0258 = 0x7f0804a3;

  public static final int ico_ac_prize_0259 = 0x7f0804a4;

  public static final int ico_ac_prize_0260 = 0x7f0804a5;

  public static final int ico_ac_prize_0261 = 0x7f0804a6;

  public static final int ico_ac_prize_0262 = 0x7f0804a7;

  public static final int ico_ac_prize_0263 = 0x7f0804a8;

  public static final int ico_ac_prize_0264 = 0x7f0804a9;

  public static final int ico_ac_prize_0265 = 0x7f0804aa;

  public static final int ico_ac_prize_0266 = 0x7f0804ab;

  public static final int ico_ac_prize_0267 = 0x7f0804ac;

  public static final int ico_ac_prize_0268 = 0x7f0804ad;

  public static final int ico_ac_prize_0269 = 0x7f0804ae;

  public static final int ico_ac_prize_0270 = 0x7f0804af;

  public static final int ico_ac_prize_0271 = 0x7f0804b0;

  public static final int ico_ac_prize_0272 = 0x7f0804b1;

  public static final int ico_ac_prize_0273 = 0x7f0804b2;

  public static final int ico_ac_prize_0274 = 0x7f0804b3;

  public static final int ico_ac_prize_0275 = 0x7f0804b4;

  public static final int ico_ac_prize_0276 = 0x7f0804b5;

  public static final int ico_ac_prize_0277 = 0x7f0804b6;

  public static final int ico_ac_prize_0278 = 0x7f0804b7;

  public static final int ico_ac_prize_0279 = 0x7f0804b8;

  public static final int ico_ac_prize_0280 = 0x7f0804b9;

  public static final int ico_ac_prize_0281 = 0x7f0804ba;

  public static final int ico_ac_prize_0282 = 0x7f0804bb;

  public static final int ico_ac_prize_0283 = 0x7f0804bc;

  public static final int ico_ac_prize_0284 = 0x7f0804bd;

  public static final int ico_ac_prize_0285 = 0x7f0804be;

  public static final int ico_ac_prize_0286 = 0x7f0804bf;

  public static final int ico_ac_prize_0287 = 0x7f0804c0;

  public static final int ico_ac_prize_0288 = 0x7f0804c1;

  public static final int ico_ac_prize_0289 = 0x7f0804c2;

  public static final int ico_ac_prize_0290 = 0x7f0804c3;

  public static final int ico_ac_prize_0291 = 0x7f0804c4;

  public static final int ico_ac_prize_0292 = 0x7f0804c5;

  public static final int ico_ac_prize_0293 = 0x7f0804c6;

  public static final int ico_ac_prize_0294 = 0x7f0804c7;

  public static final int ico_ac_prize_0295 = 0x7f0804c8;

  public static final int ico_ac_prize_0296 = 0x7f0804c9;

  public static final int ico_ac_prize_0297 = 0x7f0804ca;

  public static final int ico_ac_prize_0298 = 0x7f0804cb;

  public static final int ico_ac_prize_0299 = 0x7f0804cc;

  public static final int ico_ac_prize_0300 = 0x7f0804cd;

  public static final int ico_ac_prize_0301 = 0x7f0804ce;

  public static final int ico_ac_prize_0302 = 0x7f0804cf;

  /**
   * ico_add (0x7f0804d0), ico_add_background and ico_add_small come before ico_addnew (0x7f0804d4)
   * because the underscore sorts below n, which leaves ico_addnew four above ico_add.
   */
  public static final int ico_add = 0x7f0804d0;

  public static final int ico_add_background = 0x7f0804d1;

  public static final int ico_add_small = 0x7f0804d2;

  public static final int ico_addnew = 0x7f0804d4;

  public static final int ico_analytics = 0x7f0804d5;

  public static final int ico_analytics_pressed = 0x7f0804d6;

  /**
   * ico_arrow, ico_arrow_down, ico_arrow_down_grey and ico_arrow_settings run 0x7f0804d7 to
   * 0x7f0804da, each longer name directly after the name it begins with.
   */
  public static final int ico_arrow = 0x7f0804d7;

  public static final int ico_arrow_down = 0x7f0804d8;

  public static final int ico_arrow_down_grey = 0x7f0804d9;

  public static final int ico_arrow_settings = 0x7f0804da;

  /**
   * The ico_auth_ names cover app_logo, app_title, description, logo_mini, nav_back,
   * nav_back_pressed and tick over 0x7f0804db to 0x7f0804e1.
   */
  public static final int ico_auth_app_logo = 0x7f0804db;

  public static final int ico_auth_app_title = 0x7f0804dc;

  public static final int ico_auth_description = 0x7f0804dd;

  public static final int ico_auth_logo_mini = 0x7f0804de;

  public static final int ico_auth_nav_back = 0x7f0804df;

  public static final int ico_auth_nav_back_pressed = 0x7f0804e0;

  public static final int ico_auth_tick = 0x7f0804e1;

  public static final int ico_back_select_project = 0x7f0804e2;

  public static final int ico_badge_classi = 0x7f0804e3;

  public static final int ico_calendar_cell_border = 0x7f0804e5;

  /**
   * The ico_choose_ theme images come per theme in en_us, zh_cn, zh_tw order: blue at 0x7f0804e6
   * to 0x7f0804e8 and classic at 0x7f0804e9 to 0x7f0804eb, while white sits at 0x7f0804f1 to
   * 0x7f0804f3 because close, selected, selected_hook, start_week and start_week_choosen sort
   * between classic and white.
   */
  public static final int ico_choose_blue_en_us = 0x7f0804e6;

  public static final int ico_choose_blue_zh_cn = 0x7f0804e7;

  public static final int ico_choose_blue_zh_tw = 0x7f0804e8;

  public static final int ico_choose_classic_en_us = 0x7f0804e9;

  public static final int ico_choose_classic_zh_cn = 0x7f0804ea;

  public static final int ico_choose_classic_zh_tw = 0x7f0804eb;

  public static final int ico_choose_close = 0x7f0804ec;

  public static final int ico_choose_selected = 0x7f0804ed;

  public static final int ico_choose_selected_hook = 0x7f0804ee;

  public static final int ico_choose_start_week = 0x7f0804ef;

  public static final int ico_choose_start_week_choosen = 0x7f0804f0;

  public static final int ico_choose_white_en_us = 0x7f0804f1;

  public static final int ico_choose_white_zh_cn = 0x7f0804f2;

  public static final int ico_choose_white_zh_tw = 0x7f0804f3;

  /** 选择了项目的图标 */
  public static final int ico_chosen_select_project = 0x7f0804f4;

  /**
   * ico_clockwise is 0x7f0804f5, one above ico_chosen_select_project; clockwise sorts first only
   * after chosen because h precedes l.
   */
  public static final int ico_clockwise = 0x7f0804f5;

  public static final int ico_close_review = 0x7f0804f7;

  public static final int ico_close_review_pressed = 0x7f0804f8;

  public static final int ico_coffeecup = 0x7f0804f9;

  public static final int ico_coffeecup_white = 0x7f0804fa;

  public static final int ico_countdown = 0x7f0804fb;

  /**
   * ico_default_avatar, ico_default_footer and ico_default_ihour are consecutive, 0x7f0804fc to
   * 0x7f0804fe.
   */
  public static final int ico_default_avatar = 0x7f0804fc;

  public static final int ico_default_footer = 0x7f0804fd;

  public static final int ico_default_ihour = 0x7f0804fe;

  public static final int ico_disable_phone_alert_header = 0x7f0804ff;

  public static final int ico_done = 0x7f080500;

  /**
   * The ico_entry_color_ values do not step evenly: default is 0x7f080501 and default_small_dark
   * 0x7f080503, two above, followed by selected, selected_default, selected_small and stroke at
   * 0x7f080504 to 0x7f080507.
   */
  public static final int ico_entry_color_default = 0x7f080501;

  public static final int ico_entry_color_default_small_dark = 0x7f080503;

  public static final int ico_entry_color_selected = 0x7f080504;

  public static final int ico_entry_color_selected_default = 0x7f080505;

  public static final int ico_entry_color_selected_small = 0x7f080506;

  public static final int ico_entry_color_stroke = 0x7f080507;

  public static final int ico_finishpage_star = 0x7f080508;

  /**
   * ico_focus_finish (0x7f080509) and ico_focus_go_on (0x7f08050d) each have black and black_8bit
   * forms, but their h forms are named differently: finish_black_h_8bit (0x7f08050c) keeps black
   * before h, while go_on_h_black_8bit (0x7f080510) puts h first.
   */
  public static final int ico_focus_finish = 0x7f080509;

  public static final int ico_focus_finish_black = 0x7f08050a;

  public static final int ico_focus_finish_black_8bit = 0x7f08050b;

  public static final int ico_focus_finish_black_h_8bit = 0x7f08050c;

  public static final int ico_focus_go_on = 0x7f08050d;

  public static final int ico_focus_go_on_black = 0x7f08050e;

  public static final int ico_focus_go_on_black_8bit = 0x7f08050f;

  public static final int ico_focus_go_on_h_black_8bit = 0x7f080510;

  public static final int ico_focus_record_black = 0x7f080511;

  public static final int ico_focus_record_white = 0x7f080512;

  public static final int ico_focus_setting_arrow = 0x7f080513;

  /**
   * ico_focus_stop spans 0x7f080514 to 0x7f080519: the plain name, black, black_8bit, h, h_black
   * and h_black_8bit.
   */
  public static final int ico_focus_stop = 0x7f080514;

  public static final int ico_focus_stop_black = 0x7f080515;

  public static final int ico_focus_stop_black_8bit = 0x7f080516;

  public static final int ico_focus_stop_h = 0x7f080517;

  public static final int ico_focus_stop_h_black = 0x7f080518;

  public static final int ico_focus_stop_h_black_8bit = 0x7f080519;

  public static final int ico_gotofocus = 0x7f08051a;

  /**
   * ico_guide_0 to ico_guide_5 are consecutive from 0x7f08051b to 0x7f080520, so ico_guide_0 + n
   * is ico_guide_n for n from 0 to 5; ico_guide_pro and ico_guide_star follow at 0x7f080521 and
   * 0x7f080522.
   */
  public static final int ico_guide_0 = 0x7f08051b;

  public static final int ico_guide_1 = 0x7f08051c;

  public static final int ico_guide_2 = 0x7f08051d;

  public static final int ico_guide_3 = 0x7f08051e;

  public static final int ico_guide_4 = 0x7f08051f;

  public static final int ico_guide_5 = 0x7f080520;

  public static final int ico_guide_pro = 0x7f080521;

  public static final int ico_guide_star = 0x7f080522;

  public static final int ico_hide_menu = 0x7f080523;

  public static final int ico_hide_menu_white = 0x7f080524;

  /**
   * ico_iap_ runs coffee_1, coffee_2, pro, pro_title, three star_ names (blue, purple, skyblue)
   * and tick over 0x7f080525 to 0x7f08052c.
   */
  public static final int ico_iap_coffee_1 = 0x7f080525;

  public static final int ico_iap_coffee_2 = 0x7f080526;

  public static final int ico_iap_pro = 0x7f080527;

  public static final int ico_iap_pro_title = 0x7f080528;

  public static final int ico_iap_star_blue = 0x7f080529;

  public static final int ico_iap_star_purple = 0x7f08052a;

  public static final int ico_iap_star_skyblue = 0x7f08052b;

  public static final int ico_iap_tick = 0x7f08052c;

  /**
   * The ico_innerpage_ names add_blue, add_white, focus, prize and share are consecutive,
   * 0x7f08052d to 0x7f080531.
   */
  public static final int ico_innerpage_add_blue = 0x7f08052d;

  public static final int ico_innerpage_add_white = 0x7f08052e;

  public static final int ico_innerpage_focus = 0x7f08052f;

  public static final int ico_innerpage_prize = 0x7f080530;

  public static final int ico_innerpage_share = 0x7f080531;

  public static final int ico_knowledge = 0x7f080532;

  /**
   * ico_list has classi, pressed and pressed_classi forms at 0x7f080533 to 0x7f080536; ico_more
   * further down repeats the same four-form order at 0x7f080549 to 0x7f08054c.
   */
  public static final int ico_list = 0x7f080533;

  public static final int ico_list_classi = 0x7f080534;

  public static final int ico_list_pressed = 0x7f080535;

  public static final int ico_list_pressed_classi = 0x7f080536;

  public static final int ico_minus = 0x7f080537;

  /**
   * ico_monster_ covers bubble_empty, change, choose, choosen, noun, random_cn, random_en and
   * selected, 0x7f080538 to 0x7f08053f; choose (0x7f08053a) and choosen (0x7f08053b) are distinct
   * fields one apart.
   */
  public static final int ico_monster_bubble_empty = 0x7f080538;

  public static final int ico_monster_change = 0x7f080539;

  public static final int ico_monster_choose = 0x7f08053a;

  public static final int ico_monster_choosen = 0x7f08053b;

  public static final int ico_monster_noun = 0x7f08053c;

  public static final int ico_monster_random_cn = 0x7f08053d;

  public static final int ico_monster_random_en = 0x7f08053e;

  public static final int ico_monster_selected = 0x7f08053f;

  /**
   * ico_mood_1 to ico_mood_8 are consecutive from 0x7f080540 to 0x7f080547, so ico_mood_1 + (n -
   * 1) is ico_mood_n for n from 1 to 8, and ico_mood_selected follows at 0x7f080548; bg_mood and
   * bg_mood_selected are separate fields with their own values.
   */
  public static final int ico_mood_1 = 0x7f080540;

  public static final int ico_mood_2 = 0x7f080541;

  public static final int ico_mood_3 = 0x7f080542;

  public static final int ico_mood_4 = 0x7f080543;

  public static final int ico_mood_5 = 0x7f080544;

  public static final int ico_mood_6 = 0x7f080545;

  public static final int ico_mood_7 = 0x7f080546;

  public static final int ico_mood_8 = 0x7f080547;

  public static final int ico_mood_selected = 0x7f080548;

  public static final int ico_more = 0x7f080549;

  public static final int ico_more_classi = 0x7f08054a;

  public static final int ico_more_pressed = 0x7f08054b;

  public static final int ico_more_pressed_classi = 0x7f08054c;

  public static final int ico_nav_back = 0x7f08054e;

  /**
   * ico_notification_sync, sync_fail, sync_success, tick and warning run 0x7f08054f to 0x7f080553.
   */
  public static final int ico_notification_sync = 0x7f08054f;

  public static final int ico_notification_sync_fail = 0x7f080550;

  public static final int ico_notification_sync_success = 0x7f080551;

  public static final int ico_notification_tick = 0x7f080552;

  public static final int ico_notification_warning = 0x7f080553;

  /**
   * ico_pause (0x7f080554), ico_picker_cancle, ico_pip_finish, ico_play and ico_plus follow in
   * name order to 0x7f080558, so ico_pause and ico_play are three apart, not adjacent.
   */
  public static final int ico_pause = 0x7f080554;

  public static final int ico_picker_cancle = 0x7f080555;

  public static final int ico_pip_finish = 0x7f080556;

  public static final int ico_play = 0x7f080557;

  public static final int ico_plus = 0x7f080558;

  /**
   * The ico_prize_ names entry_add, plan_goal, plan_repeat, plan_reward and schedule_unselected
   * run 0x7f080559 to 0x7f08055d.
   */
  public static final int ico_prize_entry_add = 0x7f080559;

  public static final int ico_prize_plan_goal = 0x7f08055a;

  public static final int ico_prize_plan_repeat = 0x7f08055b;

  public static final int ico_prize_plan_reward = 0x7f08055c;

  public static final int ico_prize_schedule_unselected = 0x7f08055d;

  /**
   * ico_pro (0x7f08055e) is followed by ico_pro_theme and by ico_pro_user_guide_upgrade with its
   * _pressed sibling, ending at 0x7f080561.
   */
  public static final int ico_pro = 0x7f08055e;

  public static final int ico_pro_theme = 0x7f08055f;

  public static final int ico_pro_user_guide_upgrade = 0x7f080560;

  public static final int ico_pro_user_guide_upgrade_pressed = 0x7f080561;

  public static final int ico_record_left_quotes = 0x7f080562;

  public static final int ico_record_right_quotes = 0x7f080563;

  public static final int ico_reset = 0x7f080569;

  /**
   * The ico_review family spans 0x7f08056a to 0x7f08057e. Its title images come per period in cn,
   * en, fan order, month at 0x7f080577 to 0x7f080579 and week at 0x7f08057a to 0x7f08057c, so in
   * this class each week value is the month value for the same language plus three.
   */
  public static final int ico_review = 0x7f08056a;

  public static final int ico_review_achievement = 0x7f08056b;

  public static final int ico_review_badge = 0x7f08056c;

  public static final int ico_review_badge_blue = 0x7f08056d;

  public static final int ico_review_banner_notification = 0x7f08056e;

  public static final int ico_review_blue = 0x7f08056f;

  public static final int ico_review_check = 0x7f080570;

  public static final int ico_review_list_badge = 0x7f080571;

  public static final int ico_review_monster = 0x7f080572;

  public static final int ico_review_my_week = 0x7f080573;

  public static final int ico_review_placeholder = 0x7f080574;

  public static final int ico_review_star = 0x7f080575;

  public static final int ico_review_sum = 0x7f080576;

  public static final int ico_review_title_month_cn = 0x7f080577;

  public static final int ico_review_title_month_en = 0x7f080578;

  public static final int ico_review_title_month_fan = 0x7f080579;

  public static final int ico_review_title_week_cn = 0x7f08057a;

  public static final int ico_review_title_week_en = 0x7f08057b;

  public static final int ico_review_title_week_fan = 0x7f08057c;

  public static final int ico_review_week_check = 0x7f08057d;

  public static final int ico_review_week_star = 0x7f08057e;

  public static final int ico_save_emoji = 0x7f080580;

  public static final int ico_schedule_guide = 0x7f080581;

  /**
   * ico_screen_ has black, black_h, four pip_ forms (black, black_ipad, white, white_ipad), white
   * and white_h over 0x7f080582 to 0x7f080589, so ico_screen_white is six above ico_screen_black
   * because the pip_ names sort between them.
   */
  public static final int ico_screen_black = 0x7f080582;

  public static final int ico_screen_black_h = 0x7f080583;

  public static final int ico_screen_pip_black = 0x7f080584;

  public static final int ico_screen_pip_black_ipad = 0x7f080585;

  public static final int ico_screen_pip_white = 0x7f080586;

  public static final int ico_screen_pip_white_ipad = 0x7f080587;

  public static final int ico_screen_white = 0x7f080588;

  public static final int ico_screen_white_h = 0x7f080589;

  /**
   * Each of ico_setting_bell, light, pro and touch has a plain form followed by _8bit, _big,
   * _highlight and _rainbow in that order, and bell alone adds _enable_big between _big and
   * _highlight. So bell spans six values, 0x7f08058a to 0x7f08058f, while light, pro and touch
   * span five each, e.g. pro at 0x7f080599 to 0x7f08059d.
   */
  public static final int ico_setting_bell = 0x7f08058a;

  public static final int ico_setting_bell_8bit = 0x7f08058b;

  public static final int ico_setting_bell_big = 0x7f08058c;

  public static final int ico_setting_bell_enable_big = 0x7f08058d;

  public static final int ico_setting_bell_highlight = 0x7f08058e;

  public static final int ico_setting_bell_rainbow = 0x7f08058f;

  public static final int ico_setting_check = 0x7f080591;

  public static final int ico_setting_light = 0x7f080592;

  public static final int ico_setting_light_8bit = 0x7f080593;

  public static final int ico_setting_light_big = 0x7f080594;

  public static final int ico_setting_light_highlight = 0x7f080595;

  public static final int ico_setting_light_rainbow = 0x7f080596;

  public static final int ico_setting_personal_info = 0x7f080598;

  public static final int ico_setting_pro = 0x7f080599;

  public static final int ico_setting_pro_8bit = 0x7f08059a;

  public static final int ico_setting_pro_big = 0x7f08059b;

  public static final int ico_setting_pro_highlight = 0x7f08059c;

  public static final int ico_setting_pro_rainbow = 0x7f08059d;

  /**
   * ico_setting_review_remind, ico_setting_review_style and ico_setting_sdk are 0x7f08059f to
   * 0x7f0805a1, placed between the pro and touch groups by sort order.
   */
  public static final int ico_setting_review_remind = 0x7f08059f;

  public static final int ico_setting_review_style = 0x7f0805a0;

  public static final int ico_setting_sdk = 0x7f0805a1;

  public static final int ico_setting_touch = 0x7f0805a2;

  public static final int ico_setting_touch_8bit = 0x7f0805a3;

  public static final int ico_setting_touch_big = 0x7f0805a4;

  public static final int ico_setting_touch_highlight = 0x7f0805a5;

  public static final int ico_setting_touch_rainbow = 0x7f0805a6;

  /**
   * The ico_settings_ names come after every ico_setting_ name because the underscore in
   * ico_setting_ sorts below s. They run alert, clause, focus_finish_sound, guide, icloud, logo,
   * password, review, shake, sound, theme and timer over 0x7f0805a8 to 0x7f0805b3.
   */
  public static final int ico_settings_alert = 0x7f0805a8;

  public static final int ico_settings_clause = 0x7f0805a9;

  public static final int ico_settings_focus_finish_sound = 0x7f0805aa;

  public static final int ico_settings_guide = 0x7f0805ab;

  public static final int ico_settings_icloud = 0x7f0805ac;

  public static final int ico_settings_logo = 0x7f0805ad;

  public static final int ico_settings_password = 0x7f0805ae;

  public static final int ico_settings_review = 0x7f0805af;

  public static final int ico_settings_shake = 0x7f0805b0;

  public static final int ico_settings_sound = 0x7f0805b1;

  public static final int ico_settings_theme = 0x7f0805b2;

  public static final int ico_settings_timer = 0x7f0805b3;

  /**
   * ico_share (0x7f0805b4) precedes album, changepicture, chart, shadow, shadow_pressed and
   * wallpaper, which end at 0x7f0805ba.
   */
  public static final int ico_share = 0x7f0805b4;

  public static final int ico_share_album = 0x7f0805b5;

  public static final int ico_share_changepicture = 0x7f0805b6;

  public static final int ico_share_chart = 0x7f0805b7;

  public static final int ico_share_shadow = 0x7f0805b8;

  public static final int ico_share_shadow_pressed = 0x7f0805b9;

  public static final int ico_share_wallpaper = 0x7f0805ba;

  public static final int ico_show_menu = 0x7f0805bb;

  public static final int ico_show_menu_white = 0x7f0805bc;

  /**
   * ico_sort, ico_sort_handle, ico_sound, ico_star, ico_subproject and ico_subproject_grey take
   * 0x7f0805be to 0x7f0805c3.
   */
  public static final int ico_sort = 0x7f0805be;

  public static final int ico_sort_handle = 0x7f0805bf;

  public static final int ico_sound = 0x7f0805c0;

  public static final int ico_star = 0x7f0805c1;

  public static final int ico_subproject = 0x7f0805c2;

  public static final int ico_subproject_grey = 0x7f0805c3;

  public static final int ico_tab_badge = 0x7f0805c4;

  public static final int ico_tab_sep_classi = 0x7f0805c5;

  /**
   * ico_theme_choosen (0x7f0805c8) is followed by ico_timer, ico_timer_pressed, ico_timersetter
   * and ico_timersetter_classic at 0x7f0805c9 to 0x7f0805cc; ico_timer_pressed sorts before
   * ico_timersetter because the underscore sorts below s.
   */
  public static final int ico_theme_choosen = 0x7f0805c8;

  public static final int ico_timer = 0x7f0805c9;

  public static final int ico_timer_pressed = 0x7f0805ca;

  public static final int ico_timersetter = 0x7f0805cb;

  public static final int ico_timersetter_classic = 0x7f0805cc;

  /**
   * ico_today has classi, pressed and pressed_classi forms at 0x7f0805cd to 0x7f0805d0, the same
   * four-form order as ico_list and ico_more.
   */
  public static final int ico_today = 0x7f0805cd;

  public static final int ico_today_classi = 0x7f0805ce;

  public static final int ico_today_pressed = 0x7f0805cf;

  public static final int ico_today_pressed_classi = 0x7f0805d0;

  public static final int ico_user_head_info = 0x7f0805d1;

  public static final int ico_wallpaper = 0x7f0805d2;

  public static final int ico_wechat_share = 0x7f0805d3;

  public static final int ico_week_start = 0x7f0805d4;

  public static final int ico_widget_guide = 0x7f0805d5;

  /**
   * ico_year_badge_0 to ico_year_badge_6 are consecutive, 0x7f0805d6 to 0x7f0805dc, so
   * ico_year_badge_0 + n gives ico_year_badge_n for n from 0 to 6; n = 7 would land on
   * icon_achievement_share at 0x7f0805dd.
   */
  public static final int ico_year_badge_0 = 0x7f0805d6;

  public static final int ico_year_badge_1 = 0x7f0805d7;

  public static final int ico_year_badge_2 = 0x7f0805d8;

  public static final int ico_year_badge_3 = 0x7f0805d9;

  public static final int ico_year_badge_4 = 0x7f0805da;

  public static final int ico_year_badge_5 = 0x7f0805db;

  public static final int ico_year_badge_6 = 0x7f0805dc;

  /**
   * Every icon_ name comes after every ico_ name because, after the shared ico, the underscore
   * sorts below n; icon_achievement_share is 0x7f0805dd, one above ico_year_badge_6.
   */
  public static final int icon_achievement_share = 0x7f0805dd;

  public static final int icon_achievement_star = 0x7f0805de;

  public static final int icon_analytics_share = 0x7f0805df;

  public static final int icon_badge = 0x7f0805e0;

  public static final int icon_cloud = 0x7f0805e1;

  public static final int icon_dismiss_banner = 0x7f0805e2;

  /**
   * icon_entry_detail_add and icon_entry_detail_share each pair with a _classic sibling one
   * higher, 0x7f0805e3/0x7f0805e4 and 0x7f0805e5/0x7f0805e6.
   */
  public static final int icon_entry_detail_add = 0x7f0805e3;

  public static final int icon_entry_detail_add_classic = 0x7f0805e4;

  public static final int icon_entry_detail_share = 0x7f0805e5;

  public static final int icon_entry_detail_share_classic = 0x7f0805e6;

  public static final int icon_entry_history_no_record = 0x7f0805e7;

  /**
   * icon_entry_list_guide_add (0x7f0805e8) precedes the two language images, en_us at 0x7f0805e9
   * and zh_cn at 0x7f0805ea.
   */
  public static final int icon_entry_list_guide_add = 0x7f0805e8;

  public static final int icon_entry_list_guide_en_us = 0x7f0805e9;

  public static final int icon_entry_list_guide_zh_cn = 0x7f0805ea;

  public static final int icon_guide_remind = 0x7f0805eb;

  public static final int icon_guide_remind_selected = 0x7f0805ec;

  /**
   * The eleven icon_nav_ actions (achievement, add, back, background, delete, done, edit, history,
   * settings, share, title) each take three consecutive values: plain, _blue, _white. For the
   * action at position k, counting achievement as 0, the plain ID is 0x7f0805ed + 3k; title at k =
   * 10 gives 0x7f0805ed + 30 = 0x7f08060b, with _blue at 0x7f08060c and _white at 0x7f08060d.
   */
  public static final int icon_nav_achievement = 0x7f0805ed;

  public static final int icon_nav_achievement_blue = 0x7f0805ee;

  public static final int icon_nav_achievement_white = 0x7f0805ef;

  public static final int icon_nav_add = 0x7f0805f0;

  public static final int icon_nav_add_blue = 0x7f0805f1;

  public static final int icon_nav_add_white = 0x7f0805f2;

  public static final int icon_nav_back = 0x7f0805f3;

  public static final int icon_nav_back_blue = 0x7f0805f4;

  public static final int icon_nav_back_white = 0x7f0805f5;

  public static final int icon_nav_background = 0x7f0805f6;

  public static final int icon_nav_background_blue = 0x7f0805f7;

  public static final int icon_nav_background_white = 0x7f0805f8;

  public static final int icon_nav_delete = 0x7f0805f9;

  public static final int icon_nav_delete_blue = 0x7f0805fa;

  public static final int icon_nav_delete_white = 0x7f0805fb;

  public static final int icon_nav_done = 0x7f0805fc;

  public static final int icon_nav_done_blue = 0x7f0805fd;

  public static final int icon_nav_done_white = 0x7f0805fe;

  public static final int icon_nav_edit = 0x7f0805ff;

  public static final int icon_nav_edit_blue = 0x7f080600;

  public static final int icon_nav_edit_white = 0x7f080601;

  public static final int icon_nav_history = 0x7f080602;

  public static final int icon_nav_history_blue = 0x7f080603;

  public static final int icon_nav_history_white = 0x7f080604;

  public static final int icon_nav_settings = 0x7f080605;

  public static final int icon_nav_settings_blue = 0x7f080606;

  public static final int icon_nav_settings_white = 0x7f080607;

  public static final int icon_nav_share = 0x7f080608;

  public static final int icon_nav_share_blue = 0x7f080609;

  public static final int icon_nav_share_white = 0x7f08060a;

  public static final int icon_nav_title = 0x7f08060b;

  public static final int icon_nav_title_blue = 0x7f08060c;

  public static final int icon_nav_title_white = 0x7f08060d;

  /**
   * icon_period_chart_no_record (0x7f08060e) and icon_volume_chart_no_record (0x7f080631) are far
   * apart despite the shared ending, because names sort from their first character.
   */
  public static final int icon_period_chart_no_record = 0x7f08060e;

  public static final int icon_pip = 0x7f08060f;

  public static final int icon_record_done = 0x7f080610;

  /**
   * The icon_settings_ names run i_cloud_backup, i_cloud_restore, info, mail_export, no_border,
   * privacy, remind_time, reset_guide, the three should_ names (face_id, password, remind), sound,
   * theme, wall_paper and weibo over 0x7f080611 to 0x7f08061f.
   */
  public static final int icon_settings_i_cloud_backup = 0x7f080611;

  public static final int icon_settings_i_cloud_restore = 0x7f080612;

  public static final int icon_settings_info = 0x7f080613;

  public static final int icon_settings_mail_export = 0x7f080614;

  public static final int icon_settings_no_border = 0x7f080615;

  public static final int icon_settings_privacy = 0x7f080616;

  public static final int icon_settings_remind_time = 0x7f080617;

  public static final int icon_settings_reset_guide = 0x7f080618;

  public static final int icon_settings_should_face_id = 0x7f080619;

  public static final int icon_settings_should_password = 0x7f08061a;

  public static final int icon_settings_should_remind = 0x7f08061b;

  public static final int icon_settings_sound = 0x7f08061c;

  public static final int icon_settings_theme = 0x7f08061d;

  public static final int icon_settings_wall_paper = 0x7f08061e;

  public static final int icon_settings_weibo = 0x7f08061f;

  /**
   * icon_switch is 0x7f080620, and the icon_table_ names detail, mood, plan, plan_highlighted,
   * remind and title follow at 0x7f080621 to 0x7f080626.
   */
  public static final int icon_switch = 0x7f080620;

  public static final int icon_table_detail = 0x7f080621;

  public static final int icon_table_mood = 0x7f080622;

  public static final int icon_table_plan = 0x7f080623;

  public static final int icon_table_plan_highlighted = 0x7f080624;

  public static final int icon_table_remind = 0x7f080625;

  public static final int icon_table_title = 0x7f080626;

  public static final int icon_theme = 0x7f080627;

  /**
   * icon_timer_done, icon_timer_pause and icon_timer_play are 0x7f080628 to 0x7f08062a; pause
   * sorts before play because a precedes l.
   */
  public static final int icon_timer_done = 0x7f080628;

  public static final int icon_timer_pause = 0x7f080629;

  public static final int icon_timer_play = 0x7f08062a;

  public static final int icon_today_guide_swipe = 0x7f08062b;

  public static final int icon_today_guide_swipe_right = 0x7f08062c;

  public static final int icon_today_guide_tap = 0x7f08062d;

  public static final int icon_today_header_white = 0x7f08062e;

  public static final int icon_today_remind = 0x7f08062f;

  public static final int icon_today_remind_classic = 0x7f080630;

  public static final int icon_volume_chart_no_record = 0x7f080631;

  /**
   * ihor_angle_left_l, ihor_angle_left_ln, ihor_edit_m, ihor_gear_m and ihor_user_head_bg take
   * 0x7f080632 to 0x7f080636.
   */
  public static final int ihor_angle_left_l = 0x7f080632;

  public static final int ihor_angle_left_ln = 0x7f080633;

  public static final int ihor_edit_m = 0x7f080634;

  public static final int ihor_gear_m = 0x7f080635;

  public static final int ihor_user_head_bg = 0x7f080636;

  /**
   * ihour_ names come after every ihor_ name because u sorts after r, so ihour_title is 0x7f080637
   * and ihour_title_black 0x7f080638.
   */
  public static final int ihour_title = 0x7f080637;

  public static final int ihour_title_black = 0x7f080638;

  /**
   * knowledge_ico_guide_0 to _9 each pair with an _en sibling one higher, from 0x7f080642 to
   * 0x7f080655, so for n from 0 to 9 the plain ID is 0x7f080642 + 2n and the _en ID one more; n =
   * 9 gives 0x7f080654 and 0x7f080655.
   */
  public static final int knowledge_ico_guide_0 = 0x7f080642;

  public static final int knowledge_ico_guide_0_en = 0x7f080643;

  public static final int knowledge_ico_guide_1 = 0x7f080644;

  public static final int knowledge_ico_guide_1_en = 0x7f080645;

  public static final int knowledge_ico_guide_2 = 0x7f080646;

  public static final int knowledge_ico_guide_2_en = 0x7f080647;

  public static final int knowledge_ico_guide_3 = 0x7f080648;

  public static final int knowledge_ico_guide_3_en = 0x7f080649;

  public static final int knowledge_ico_guide_4 = 0x7f08064a;

  public static final int knowledge_ico_guide_4_en = 0x7f08064b;

  public static final int knowledge_ico_guide_5 = 0x7f08064c;

  public static final int knowledge_ico_guide_5_en = 0x7f08064d;

  public static final int knowledge_ico_guide_6 = 0x7f08064e;

  public static final int knowledge_ico_guide_6_en = 0x7f08064f;

  public static final int knowledge_ico_guide_7 = 0x7f080650;

  public static final int knowledge_ico_guide_7_en = 0x7f080651;

  public static final int knowledge_ico_guide_8 = 0x7f080652;

  public static final int knowledge_ico_guide_8_en = 0x7f080653;

  public static final int knowledge_ico_guide_9 = 0x7f080654;

  public static final int knowledge_ico_guide_9_en = 0x7f080655;

  public static final int line_entry_detail_plan = 0x7f080659;

  public static final int line_main = 0x7f08065a;

  public static final int line_sub = 0x7f08065b;

  public static final int line_table = 0x7f08065c;

  /**
   * logo_ihour50 (0x7f08066a) precedes the two watermark forms, en_us at 0x7f08066c and zh_cn at
   * 0x7f08066d.
   */
  public static final int logo_ihour50 = 0x7f08066a;

  public static final int logo_ihour_watermark_en_us = 0x7f08066c;

  public static final int logo_ihour_watermark_zh_cn = 0x7f08066d;

  /**
   * monster01 is the only monster number with an _01 frame; its seven frames _01 to _07 run
   * 0x7f08068b to 0x7f080691.
   */
  public static final int monster01_01 = 0x7f08068b;

  public static final int monster01_02 = 0x7f08068c;

  public static final int monster01_03 = 0x7f08068d;

  public static final int monster01_04 = 0x7f08068e;

  public static final int monster01_05 = 0x7f08068f;

  public static final int monster01_06 = 0x7f080690;

  public static final int monster01_07 = 0x7f080691;

  /**
   * From monster02 on, each monster number has six fields, _02 to _07, with consecutive values, so
   * within one number frame f is that number's _02 value plus (f - 2); monster02_02 is 0x7f080692,
   * directly after monster01_07.
   */
  public static final int monster02_02 = 0x7f080692;

  public static final int monster02_03 = 0x7f080693;

  public static final int monster02_04 = 0x7f080694;

  public static final int monster02_05 = 0x7f080695;

  public static final int monster02_06 = 0x7f080696;

  public static final int monster02_07 = 0x7f080697;

  public static final int monster03_02 = 0x7f080698;

  public static final int monster03_03 = 0x7f080699;

  public static final int monster03_04 = 0x7f08069a;

  public static final int monster03_05 = 0x7f08069b;

  public static final int monster03_06 = 0x7f08069c;

  public static final int monster03_07 = 0x7f08069d;

  public static final int monster04_02 = 0x7f08069e;

  public static final int monster04_03 = 0x7f08069f;

  public static final int monster04_04 = 0x7f0806a0;

  public static final int monster04_05 = 0x7f0806a1;

  public static final int monster04_06 = 0x7f0806a2;

  public static final int monster04_07 = 0x7f0806a3;

  public static final int monster05_02 = 0x7f0806a4;

  public static final int monster05_03 = 0x7f0806a5;

  public static final int monster05_04 = 0x7f0806a6;

  public static final int monster05_05 = 0x7f0806a7;

  public static final int monster05_06 = 0x7f0806a8;

  public static final int monster05_07 = 0x7f0806a9;

  public static final int monster06_02 = 0x7f0806aa;

  public static final int monster06_03 = 0x7f0806ab;

  public static final int monster06_04 = 0x7f0806ac;

  public static final int monster06_05 = 0x7f0806ad;

  public static final int monster06_06 = 0x7f0806ae;

  public static final int monster06_07 = 0x7f0806af;

  public static final int monster07_02 = 0x7f0806b0;

  public static final int monster07_03 = 0x7f0806b1;

  public static final int monster07_04 = 0x7f0806b2;

  public static final int monster07_05 = 0x7f0806b3;

  public static final int monster07_06 = 0x7f0806b4;

  public static final int monster07_07 = 0x7f0806b5;

  public static final int monster08_02 = 0x7f0806b6;

  public static final int monster08_03 = 0x7f0806b7;

  public static final int monster08_04 = 0x7f0806b8;

  public static final int monster08_05 = 0x7f0806b9;

  public static final int monster08_06 = 0x7f0806ba;

  public static final int monster08_07 = 0x7f0806bb;

  public static final int monster09_02 = 0x7f0806bc;

  public static final int monster09_03 = 0x7f0806bd;

  public static final int monster09_04 = 0x7f0806be;

  public static final int monster09_05 = 0x7f0806bf;

  public static final int monster09_06 = 0x7f0806c0;

  public static final int monster09_07 = 0x7f0806c1;

  /**
   * monster100_02 (0x7f0806c2) comes right after monster09_07 (0x7f0806c1): names compare as text,
   * and monster100 sorts before monster10_ because 0 precedes the underscore. So monster numbers
   * do not map to IDs in number order, and a lookup by number has to go through named fields.
   */
  public static final int monster100_02 = 0x7f0806c2;

  public static final int monster100_03 = 0x7f0806c3;

  public static final int monster100_04 = 0x7f0806c4;

  public static final int monster100_05 = 0x7f0806c5;

  public static final int monster100_06 = 0x7f0806c6;

  public static final int monster100_07 = 0x7f0806c7;

  public static final int monster101_02 = 0x7f0806c8;

  public static final int monster101_03 = 0x7f0806c9;

  public static final int monster101_04 = 0x7f0806ca;

  public static final int monster101_05 = 0x7f0806cb;

  public static final int monster101_06 = 0x7f0806cc;

  public static final int monster101_07 = 0x7f0806cd;

  public static final int monster102_02 = 0x7f0806ce;

  public static final int monster102_03 = 0x7f0806cf;

  public static final int monster102_04 = 0x7f0806d0;

  public static final int monster102_05 = 0x7f0806d1;

  public static final int monster102_06 = 0x7f0806d2;

  public static final int monster102_07 = 0x7f0806d3;

  public static final int monster103_02 = 0x7f0806d4;

  public static final int monster103_03 = 0x7f0806d5;

  public static final int monster103_04 = 0x7f0806d6;

  public static final int monster103_05 = 0x7f0806d7;

  public static final int monster103_06 = 0x7f0806d8;

  public static final int monster103_07 = 0x7f0806d9;

  public static final int monster104_02 = 0x7f0806da;

  public static final int monster104_03 = 0x7f0806db;

  public static final int monster104_04 = 0x7f0806dc;

  public static final int monster104_05 = 0x7f0806dd;

  public static final int monster104_06 = 0x7f0806de;

  public static final int monster104_07 = 0x7f0806df;

  public static final int monster105_02 = 0x7f0806e0;

  public static final int monster105_03 = 0x7f0806e1;

  public static final int monster105_04 = 0x7f0806e2;

  public static final int monster105_05 = 0x7f0806e3;

  public static final int monster105_06 = 0x7f0806e4;

  public static final int monster105_07 = 0x7f0806e5;

  public static final int monster106_02 = 0x7f0806e6;

  public static final int monster106_03 = 0x7f0806e7;

  public static final int monster106_04 = 0x7f0806e8;

  public static final int monster106_05 = 0x7f0806e9;

  public static final int monster106_06 = 0x7f0806ea;

  public static final int monster106_07 = 0x7f0806eb;

  public static final int monster107_02 = 0x7f0806ec;

  public static final int monster107_03 = 0x7f0806ed;

  public static final int monster107_04 = 0x7f0806ee;

  public static final int monster107_05 = 0x7f0806ef;

  public static final int monster107_06 = 0x7f0806f0;

  public static final int monster107_07 = 0x7f0806f1;

  public static final int monster108_02 = 0x7f0806f2;

  public static final int monster108_03 = 0x7f0806f3;

  public static final int monster108_04 = 0x7f0806f4;

  public static final int monster108_05 = 0x7f0806f5;

  public static final int monster108_06 = 0x7f0806f6;

  public static final int monster108_07 = 0x7f0806f7;

  public static final int monster109_02 = 0x7f0806f8;

  public static final int monster109_03 = 0x7f0806f9;

  public static final int monster109_04 = 0x7f0806fa;

  public static final int monster109_05 = 0x7f0806fb;

  public static final int monster109_06 = 0x7f0806fc;

  public static final int monster109_07 = 0x7f0806fd;

  /**
   * monster10_02 (0x7f0806fe) follows monster109_07 (0x7f0806fd), and monster10_07 (0x7f080703) is
   * followed by monster110_02 (0x7f080704), so monster10's frames sit inside the monster100 to
   * monster115 block.
   */
  public static final int monster10_02 = 0x7f0806fe;

  public static final int monster10_03 = 0x7f0806ff;

  public static final int monster10_04 = 0x7f080700;

  public static final int monster10_05 = 0x7f080701;

  public static final int monster10_06 = 0x7f080702;

  public static final int monster10_07 = 0x7f080703;

  public static final int monster110_02 = 0x7f080704;

  public static final int monster110_03 = 0x7f080705;

  public static final int monster110_04 = 0x7f080706;

  public static final int monster110_05 = 0x7f080707;

  public static final int monster110_06 = 0x7f080708;

  public static final int monster110_07 = 0x7f080709;

  public static final int monster111_02 = 0x7f08070a;

  public static final int monster111_03 = 0x7f08070b;

  public static final int monster111_04 = 0x7f08070c;

  public static final int monster111_05 = 0x7f08070d;

  public static final int monster111_06 = 0x7f08070e;

  public static final int monster111_07 = 0x7f08070f;

  public static final int monster112_02 = 0x7f080710;

  public static final int monster112_03 = 0x7f080711;

  public static final int monster112_04 = 0x7f080712;

  public static final int monster112_05 = 0x7f080713;

  public static final int monster112_06 = 0x7f080714;

  public static final int monster112_07 = 0x7f080715;

  public static final int monster113_02 = 0x7f080716;

  public static final int monster113_03 = 0x7f080717;

  public static final int monster113_04 = 0x7f080718;

  public static final int monster113_05 = 0x7f080719;

  public static final int monster113_06 = 0x7f08071a;

  public static final int monster113_07 = 0x7f08071b;

  public static final int monster114_02 = 0x7f08071c;

  public static final int monster114_03 = 0x7f08071d;

  public static final int monster114_04 = 0x7f08071e;

  public static final int monster114_05 = 0x7f08071f;

  public static final int monster114_06 = 0x7f080720;

  public static final int monster114_07 = 0x7f080721;

  public static final int monster115_02 = 0x7f080722;

  public static final int monster115_03 = 0x7f080723;

  public static final int monster115_04 = 0x7f080724;

  public static final int monster115_05 = 0x7f080725;

  public static final int monster115_06 = 0x7f080726;

  public static final int monster115_07 = 0x7f080727;

  /**
   * monster11_02 is 0x7f080728, exactly one above monster115_07 (0x7f080727), for the same
   * text-order reason.
   */
  public static final int monster11_02 = 0x7f080728;

  public static final int monster11_03 = 0x7f080729;

  public static final int monster11_04 = 0x7f08072a;

  public static final int monster11_05 = 0x7f08072b;

  public static final int monster11_06 = 0x7f08072c;

  public static final int monster11_07 = 0x7f08072d;

  /**
   * For n from 12 to 99 the runs sit back to back, six values per number, so monsterN_02 equals
   * 0x7f08072e + 6 × (n - 12): n = 50 gives 0x7f08072e + 228 = 0x7f080812, which is monster50_02,
   * and n = 99 gives 0x7f080938, which is monster99_02. The formula does not hold below 12 or
   * above 99.
   */
  public static final int monster12_02 = 0x7f08072e;

  public static final int monster12_03 = 0x7f08072f;

  public static final int monster12_04 = 0x7f080730;

  public static final int monster12_05 = 0x7f080731;

  public static final int monster12_06 = 0x7f080732;

  public static final int monster12_07 = 0x7f080733;

  public static final int monster13_02 = 0x7f080734;

  public static final int monster13_03 = 0x7f080735;

  public static final int monster13_04 = 0x7f080736;

  public static final int monster13_05 = 0x7f080737;

  public static final int monster13_06 = 0x7f080738;

  public static final int monster13_07 = 0x7f080739;

  public static final int monster14_02 = 0x7f08073a;

  public static final int monster14_03 = 0x7f08073b;

  public static final int monster14_04 = 0x7f08073c;

  public static final int monster14_05 = 0x7f08073d;

  public static final int monster14_06 = 0x7f08073e;

  public static final int monster14_07 = 0x7f08073f;

  public static final int monster15_02 = 0x7f080740;

  public static final int monster15_03 = 0x7f080741;

  public static final int monster15_04 = 0x7f080742;

  public static final int monster15_05 = 0x7f080743;

  public static final int monster15_06 = 0x7f080744;

  public static final int monster15_07 = 0x7f080745;

  public static final int monster16_02 = 0x7f080746;

  public static final int monster16_03 = 0x7f080747;

  public static final int monster16_04 = 0x7f080748;

  public static final int monster16_05 = 0x7f080749;

  public static final int monster16_06 = 0x7f08074a;

  public static final int monster16_07 = 0x7f08074b;

  public static final int monster17_02 = 0x7f08074c;

  public static final int monster17_03 = 0x7f08074d;

  public static final int monster17_04 = 0x7f08074e;

  public static final int monster17_05 = 0x7f08074f;

  public static final int monster17_06 = 0x7f080750;

  public static final int monster17_07 = 0x7f080751;

  public static final int monster18_02 = 0x7f080752;

  public static final int monster18_03 = 0x7f080753;

  public static final int monster18_04 = 0x7f080754;

  public static final int monster18_05 = 0x7f080755;

  public static final int monster18_06 = 0x7f080756;

  public static final int monster18_07 = 0x7f080757;

  public static final int monster19_02 = 0x7f080758;

  public static final int monster19_03 = 0x7f080759;

  public static final int monster19_04 = 0x7f08075a;

  public static final int monster19_05 = 0x7f08075b;

  public static final int monster19_06 = 0x7f08075c;

  public static final int monster19_07 = 0x7f08075d;

  public static final int monster20_02 = 0x7f08075e;

  public static final int monster20_03 = 0x7f08075f;

  public static final int monster20_04 = 0x7f080760;

  public static final int monster20_05 = 0x7f080761;

  public static final int monster20_06 = 0x7f080762;

  public static final int monster20_07 = 0x7f080763;

  public static final int monster21_02 = 0x7f080764;

  public static final int monster21_03 = 0x7f080765;

  public static final int monster21_04 = 0x7f080766;

  public static final int monster21_05 = 0x7f080767;

  public static final int monster21_06 = 0x7f080768;

  public static final int monster21_07 = 0x7f080769;

  public static final int monster22_02 = 0x7f08076a;

  public static final int monster22_03 = 0x7f08076b;

  public static final int monster22_04 = 0x7f08076c;

  public static final int monster22_05 = 0x7f08076d;

  public static final int monster22_06 = 0x7f08076e;

  public static final int monster22_07 = 0x7f08076f;

  public static final int monster23_02 = 0x7f080770;

  public static final int monster23_03 = 0x7f080771;

  public static final int monster23_04 = 0x7f080772;

  public static final int monster23_05 = 0x7f080773;

  public static final int monster23_06 = 0x7f080774;

  public static final int monster23_07 = 0x7f080775;

  public static final int monster24_02 = 0x7f080776;

  public static final int monster24_03 = 0x7f080777;

  public static final int monster24_04 = 0x7f080778;

  public static final int monster24_05 = 0x7f080779;

  public static final int monster24_06 = 0x7f08077a;

  public static final int monster24_07 = 0x7f08077b;

  public static final int monster25_02 = 0x7f08077c;

  public static final int monster25_03 = 0x7f08077d;

  public static final int monster25_04 = 0x7f08077e;

  public static final int monster25_05 = 0x7f08077f;

  public static final int monster25_06 = 0x7f080780;

  public static final int monster25_07 = 0x7f080781;

  public static final int monster26_02 = 0x7f080782;

  public static final int monster26_03 = 0x7f080783;

  public static final int monster26_04 = 0x7f080784;

  public static final int monster26_05 = 0x7f080785;

  public static final int monster26_06 = 0x7f080786;

  public static final int monster26_07 = 0x7f080787;

  public static final int monster27_02 = 0x7f080788;

  public static final int monster27_03 = 0x7f080789;

  public static final int monster27_04 = 0x7f08078a;

  public static final int monster27_05 = 0x7f08078b;

  public static final int monster27_06 = 0x7f08078c;

  public static final int monster27_07 = 0x7f08078d;

  public static final int monster28_02 = 0x7f08078e;

  public static final int monster28_03 = 0x7f08078f;

  public static final int monster28_04 = 0x7f080790;

  public static final int monster28_05 = 0x7f080791;

  public static final int monster28_06 = 0x7f080792;

  public static final int monster28_07 = 0x7f080793;

  public static final int monster29_02 = 0x7f080794;

  public static final int monster29_03 = 0x7f080795;

  public static final int monster29_04 = 0x7f080796;

  public static final int monster29_05 = 0x7f080797;

  public static final int monster29_06 = 0x7f080798;

  public static final int monster29_07 = 0x7f080799;

  public static final int monster30_02 = 0x7f08079a;

  public static final int monster30_03 = 0x7f08079b;

  public static final int monster30_04 = 0x7f08079c;

  public static final int monster30_05 = 0x7f08079d;

  public static final int monster30_06 = 0x7f08079e;

  public static final int monster30_07 = 0x7f08079f;

  public static final int monster31_02 = 0x7f0807a0;

  public static final int monster31_03 = 0x7f0807a1;

  public static final int monster31_04 = 0x7f0807a2;

  public static final int monster31_05 = 0x7f0807a3;

  public static final int monster31_06 = 0x7f0807a4;

  public static final int monster31_07 = 0x7f0807a5;

  public static final int monster32_02 = 0x7f0807a6;

  public static final int monster32_03 = 0x7f0807a7;

  public static final int monster32_04 = 0x7f0807a8;

  public static final int monster32_05 = 0x7f0807a9;

  public static final int monster32_06 = 0x7f0807aa;

  public static final int monster32_07 = 0x7f0807ab;

  public static final int monster33_02 = 0x7f0807ac;

  public static final int monster33_03 = 0x7f0807ad;

  public static final int monster33_04 = 0x7f0807ae;

  public static final int monster33_05 = 0x7f0807af;

  public static final int monster33_06 = 0x7f0807b0;

  public static final int monster33_07 = 0x7f0807b1;

  public static final int monster34_02 = 0x7f0807b2;

  public static final int monster34_03 = 0x7f0807b3;

  public static final int monster34_04 = 0x7f0807b4;

  public static final int monster34_05 = 0x7f0807b5;

  public static final int monster34_06 = 0x7f0807b6;

  public static final int monster34_07 = 0x7f0807b7;

  public static final int monster35_02 = 0x7f0807b8;

  public static final int monster35_03 = 0x7f0807b9;

  public static final int monster35_04 = 0x7f0807ba;

  public static final int monster35_05 = 0x7f0807bb;

  public static final int monster35_06 = 0x7f0807bc;

  public static final int monster35_07 = 0x7f0807bd;

  public static final int monster36_02 = 0x7f0807be;

  public static final int monster36_03 = 0x7f0807bf;

  public static final int monster36_04 = 0x7f0807c0;

  public static final int monster36_05 = 0x7f0807c1;

  public static final int monster36_06 = 0x7f0807c2;

  public static final int monster36_07 = 0x7f0807c3;

  public static final int monster37_02 = 0x7f0807c4;

  public static final int monster37_03 = 0x7f0807c5;

  public static final int monster37_04 = 0x7f0807c6;

  public static final int monster37_05 = 0x7f0807c7;

  public static final int monster37_06 = 0x7f0807c8;

  public static final int monster37_07 = 0x7f0807c9;

  public static final int monster38_02 = 0x7f0807ca;

  public static final int monster38_03 = 0x7f0807cb;

  public static final int monster38_04 = 0x7f0807cc;

  public static final int monster38_05 = 0x7f0807cd;

  public static final int monster38_06 = 0x7f0807ce;

  public static final int monster38_07 = 0x7f0807cf;

  public static final int monster39_02 = 0x7f0807d0;

  public static final int monster39_03 = 0x7f0807d1;

  public static final int monster39_04 = 0x7f0807d2;

  public static final int monster39_05 = 0x7f0807d3;

  public static final int monster39_06 = 0x7f0807d4;

  public static final int monster39_07 = 0x7f0807d5;

  public static final int monster40_02 = 0x7f0807d6;

  public static final int monster40_03 = 0x7f0807d7;

  public static final int monster40_04 = 0x7f0807d8;

  public static final int monster40_05 = 0x7f0807d9;

  public static final int monster40_06 = 0x7f0807da;

  public static final int monster40_07 = 0x7f0807db;

  public static final int monster41_02 = 0x7f0807dc;

  public static final int monster41_03 = 0x7f0807dd;

  public static final int monster41_04 = 0x7f0807de;

  public static final int monster41_05 = 0x7f0807df;

  public static final int monster41_06 = 0x7f0807e0;

  public static final int monster41_07 = 0x7f0807e1;

  public static final int monster42_02 = 0x7f0807e2;

  public static final int monster42_03 = 0x7f0807e3;

  public static final int monster42_04 = 0x7f0807e4;

  public static final int monster42_05 = 0x7f0807e5;

  public static final int monster42_06 = 0x7f0807e6;

  public static final int monster42_07 = 0x7f0807e7;

  public static final int monster43_02 = 0x7f0807e8;

  public static final int monster43_03 = 0x7f0807e9;

  public static final int monster43_04 = 0x7f0807ea;

  public static final int monster43_05 = 0x7f0807eb;

  public static final int monster43_06 = 0x7f0807ec;

  public static final int monster43_07 = 0x7f0807ed;

  public static final int monster44_02 = 0x7f0807ee;

  public static final int monster44_03 = 0x7f0807ef;

  public static final int monster44_04 = 0x7f0807f0;

  public static final int monster44_05 = 0x7f0807f1;

  public static final int monster44_06 = 0x7f0807f2;

  public static final int monster44_07 = 0x7f0807f3;

  public static final int monster45_02 = 0x7f0807f4;

  public static final int monster45_03 = 0x7f0807f5;

  public static final int monster45_04 = 0x7f0807f6;

  public static final int monster45_05 = 0x7f0807f7;

  public static final int monster45_06 = 0x7f0807f8;

  public static final int monster45_07 = 0x7f0807f9;

  public static final int monster46_02 = 0x7f0807fa;

  public static final int monster46_03 = 0x7f0807fb;

  public static final int monster46_04 = 0x7f0807fc;

  public static final int monster46_05 = 0x7f0807fd;

  public static final int monster46_06 = 0x7f0807fe;

  public static final int monster46_07 = 0x7f0807ff;

  public static final int monster47_02 = 0x7f080800;

  public static final int monster47_03 = 0x7f080801;

  public static final int monster47_04 = 0x7f080802;

  public static final int monster47_05 = 0x7f080803;

  public static final int monster47_06 = 0x7f080804;

  public static final int monster47_07 = 0x7f080805;

  public static final int monster48_02 = 0x7f080806;

  public static final int monster48_03 = 0x7f080807;

  public static final int monster48_04 = 0x7f080808;

  public static final int monster48_05 = 0x7f080809;

  public static final int monster48_06 = 0x7f08080a;

  public static final int monster48_07 = 0x7f08080b;

  public static final int monster49_02 = 0x7f08080c;

  public static final int monster49_03 = 0x7f08080d;

  public static final int monster49_04 = 0x7f08080e;

  public static final int monster49_05 = 0x7f08080f;

  public static final int monster49_06 = 0x7f080810;

  public static final int monster49_07 = 0x7f080811;

  public static final int monster50_02 = 0x7f080812;

  public static final int monster50_03 = 0x7f080813;

  public static final int monster50_04 = 0x7f080814;

  public static final int monster50_05 = 0x7f080815;

  public static final int monster50_06 = 0x7f080816;

  public static final int monster50_07 = 0x7f080817;

  public static final int monster51_02 = 0x7f080818;

  public static final int monster51_03 = 0x7f080819;

  public static final int monster51_04 = 0x7f08081a;

  public static final int monster51_05 = 0x7f08081b;

  public static final int monster51_06 = 0x7f08081c;

  public static final int monster51_07 = 0x7f08081d;

  public static final int monster52_02 = 0x7f08081e;

  public static final int monster52_03 = 0x7f08081f;

  public static final int monster52_04 = 0x7f080820;

  public static final int monster52_05 = 0x7f080821;

  public static final int monster52_06 = 0x7f080822;

  public static final int monster52_07 = 0x7f080823;

  public static final int monster53_02 = 0x7f080824;

  public static final int monster53_03 = 0x7f080825;

  public static final int monster53_04 = 0x7f080826;

  public static final int monster53_05 = 0x7f080827;

  public static final int monster53_06 = 0x7f080828;

  public static final int monster53_07 = 0x7f080829;

  public static final int monster54_02 = 0x7f08082a;

  public static final int monster54_03 = 0x7f08082b;

  public static final int monster54_04 = 0x7f08082c;

  public static final int monster54_05 = 0x7f08082d;

  public static final int monster54_06 = 0x7f08082e;

  public static final int monster54_07 = 0x7f08082f;

  public static final int monster55_02 = 0x7f080830;

  public static final int monster55_03 = 0x7f080831;

  public static final int monster55_04 = 0x7f080832;

  public static final int monster55_05 = 0x7f080833;

  public static final int monster55_06 = 0x7f080834;

  public static final int monster55_07 = 0x7f080835;

  public static final int monster56_02 = 0x7f080836;

  public static final int monster56_03 = 0x7f080837;

  public static final int monster56_04 = 0x7f080838;

  public static final int monster56_05 = 0x7f080839;

  public static final int monster56_06 = 0x7f08083a;

  public static final int monster56_07 = 0x7f08083b;

  public static final int monster57_02 = 0x7f08083c;

  public static final int monster57_03 = 0x7f08083d;

  public static final int monster57_04 = 0x7f08083e;

  public static final int monster57_05 = 0x7f08083f;

  public static final int monster57_06 = 0x7f080840;

  public static final int monster57_07 = 0x7f080841;

  public static final int monster58_02 = 0x7f080842;

  public static final int monster58_03 = 0x7f080843;

  public static final int monster58_04 = 0x7f080844;

  public static final int monster58_05 = 0x7f080845;

  public static final int monster58_06 = 0x7f080846;

  public static final int monster58_07 = 0x7f080847;

  public static final int monster59_02 = 0x7f080848;

  public static final int monster59_03 = 0x7f080849;

  public static final int monster59_04 = 0x7f08084a;

  public static final int monster59_05 = 0x7f08084b;

  public static final int monster59_06 = 0x7f08084c;

  public static final int monster59_07 = 0x7f08084d;

  public static final int monster60_02 = 0x7f08084e;

  public static final int monster60_03 = 0x7f08084f;

  public static final int monster60_04 = 0x7f080850;

  public static final int monster60_05 = 0x7f080851;

  public static final int monster60_06 = 0x7f080852;

  public static final int monster60_07 = 0x7f080853;

  public static final int monster61_02 = 0x7f080854;

  public static final int monster61_03 = 0x7f080855;

  public static final int monster61_04 = 0x7f080856;

  public static final int monster61_05 = 0x7f080857;

  public static final int monster61_06 = 0x7f080858;

  public static final int monster61_07 = 0x7f080859;

  public static final int monster62_02 = 0x7f08085a;

  public static final int monster62_03 = 0x7f08085b;

  public static final int monster62_04 = 0x7f08085c;

  public static final int monster62_05 = 0x7f08085d;

  public static final int monster62_06 = 0x7f08085e;

  public static final int monster62_07 = 0x7f08085f;

  public static final int monster63_02 = 0x7f080860;

  public static final int monster63_03 = 0x7f080861;

  public static final int monster63_04 = 0x7f080862;

  public static final int monster63_05 = 0x7f080863;

  public static final int monster63_06 = 0x7f080864;

  public static final int monster63_07 = 0x7f080865;

  public static final int monster64_02 = 0x7f080866;

  public static final int monster64_03 = 0x7f080867;

  public static final int monster64_04 = 0x7f080868;

  public static final int monster64_05 = 0x7f080869;

  public static final int monster64_06 = 0x7f08086a;

  public static final int monster64_07 = 0x7f08086b;

  public static final int monster65_02 = 0x7f08086c;

  public static final int monster65_03 = 0x7f08086d;

  public static final int monster65_04 = 0x7f08086e;

  public static final int monster65_05 = 0x7f08086f;

  public static final int monster65_06 = 0x7f080870;

  public static final int monster65_07 = 0x7f080871;

  public static final int monster66_02 = 0x7f080872;

  public static final int monster66_03 = 0x7f080873;

  public static final int monster66_04 = 0x7f080874;

  public static final int monster66_05 = 0x7f080875;

  public static final int monster66_06 = 0x7f080876;

  public static final int monster66_07 = 0x7f080877;

  public static final int monster67_02 = 0x7f080878;

  public static final int monster67_03 = 0x7f080879;

  public static final int monster67_04 = 0x7f08087a;

  public static final int monster67_05 = 0x7f08087b;

  public static final int monster67_06 = 0x7f08087c;

  public static final int monster67_07 = 0x7f08087d;

  public static final int monster68_02 = 0x7f08087e;

  public static final int monster68_03 = 0x7f08087f;

  public static final int monster68_04 = 0x7f080880;

  public static final int monster68_05 = 0x7f080881;

  public static final int monster68_06 = 0x7f080882;

  public static final int monster68_07 = 0x7f080883;

  public static final int monster69_02 = 0x7f080884;

  public static final int monster69_03 = 0x7f080885;

  public static final int monster69_04 = 0x7f080886;

  public static final int monster69_05 = 0x7f080887;

  public static final int monster69_06 = 0x7f080888;

  public static final int monster69_07 = 0x7f080889;

  public static final int monster70_02 = 0x7f08088a;

  public static final int monster70_03 = 0x7f08088b;

  public static final int monster70_04 = 0x7f08088c;

  public static final int monster70_05 = 0x7f08088d;

  public static final int monster70_06 = 0x7f08088e;

  public static final int monster70_07 = 0x7f08088f;

  public static final int monster71_02 = 0x7f080890;

  public static final int monster71_03 = 0x7f080891;

  public static final int monster71_04 = 0x7f080892;

  public static final int monster71_05 = 0x7f080893;

  public static final int monster71_06 = 0x7f080894;

  public static final int monster71_07 = 0x7f080895;

  public static final int monster72_02 = 0x7f080896;

  public static final int monster72_03 = 0x7f080897;

  public static final int monster72_04 = 0x7f080898;

  public static final int monster72_05 = 0x7f080899;

  public static final int monster72_06 = 0x7f08089a;

  public static final int monster72_07 = 0x7f08089b;

  public static final int monster73_02 = 0x7f08089c;

  public static final int monster73_03 = 0x7f08089d;

  public static final int monster73_04 = 0x7f08089e;

  public static final int monster73_05 = 0x7f08089f;

  public static final int monster73_06 = 0x7f0808a0;

  public static final int monster73_07 = 0x7f0808a1;

  public static final int monster74_02 = 0x7f0808a2;

  public static final int monster74_03 = 0x7f0808a3;

  public static final int monster74_04 = 0x7f0808a4;

  public static final int monster74_05 = 0x7f0808a5;

  public static final int monster74_06 = 0x7f0808a6;

  public static final int monster74_07 = 0x7f0808a7;

  public static final int monster75_02 = 0x7f0808a8;

  public static final int monster75_03 = 0x7f0808a9;

  public static final int monster75_04 = 0x7f0808aa;

  public static final int monster75_05 = 0x7f0808ab;

  public static final int monster75_06 = 0x7f0808ac;

  public static final int monster75_07 = 0x7f0808ad;

  public static final int monster76_02 = 0x7f0808ae;

  public static final int monster76_03 = 0x7f0808af;

  public static final int monster76_04 = 0x7f0808b0;

  public static final int monster76_05 = 0x7f0808b1;

  public static final int monster76_06 = 0x7f0808b2;

  public static final int monster76_07 = 0x7f0808b3;

  public static final int monster77_02 = 0x7f0808b4;

  public static final int monster77_03 = 0x7f0808b5;

  public static final int monster77_04 = 0x7f0808b6;

  public static final int monster77_05 = 0x7f0808b7;

  public static final int monster77_06 = 0x7f0808b8;

  public static final int monster77_07 = 0x7f0808b9;

  public static final int monster78_02 = 0x7f0808ba;

  public static final int monster78_03 = 0x7f0808bb;

  public static final int monster78_04 = 0x7f0808bc;

  public static final int monster78_05 = 0x7f0808bd;

  public static final int monster78_06 = 0x7f0808be;

  public static final int monster78_07 = 0x7f0808bf;

  public static final int monster79_02 = 0x7f0808c0;

  public static final int monster79_03 = 0x7f0808c1;

  public static final int monster79_04 = 0x7f0808c2;

  public static final int monster79_05 = 0x7f0808c3;

  public static final int monster79_06 = 0x7f0808c4;

  public static final int monster79_07 = 0x7f0808c5;

  public static final int monster80_02 = 0x7f0808c6;

  public static final int monster80_03 = 0x7f0808c7;

  public static final int monster80_04 = 0x7f0808c8;

  public static final int monster80_05 = 0x7f0808c9;

  public static final int monster80_06 = 0x7f0808ca;

  public static final int monster80_07 = 0x7f0808cb;

  public static final int monster81_02 = 0x7f0808cc;

  public static final int monster81_03 = 0x7f0808cd;

  public static final int monster81_04 = 0x7f0808ce;

  public static final int monster81_05 = 0x7f0808cf;

  public static final int monster81_06 = 0x7f0808d0;

  public static final int monster81_07 = 0x7f0808d1;

  public static final int monster82_02 = 0x7f0808d2;

  public static final int monster82_03 = 0x7f0808d3;

  public static final int monster82_04 = 0x7f0808d4;

  public static final int monster82_05 = 0x7f0808d5;

  public static final int monster82_06 = 0x7f0808d6;

  public static final int monster82_07 = 0x7f0808d7;

  public static final int monster83_02 = 0x7f0808d8;

  public static final int monster83_03 = 0x7f0808d9;

  public static final int monster83_04 = 0x7f0808da;

  public static final int monster83_05 = 0x7f0808db;

  public static final int monster83_06 = 0x7f0808dc;

  public static final int monster83_07 = 0x7f0808dd;

  public static final int monster84_02 = 0x7f0808de;

  public static final int monster84_03 = 0x7f0808df;

  public static final int monster84_04 = 0x7f0808e0;

  public static final int monster84_05 = 0x7f0808e1;

  public static final int monster84_06 = 0x7f0808e2;

  public static final int monster84_07 = 0x7f0808e3;

  public static final int monster85_02 = 0x7f0808e4;

  public static final int monster85_03 = 0x7f0808e5;

  public static final int monster85_04 = 0x7f0808e6;

  public static final int monster85_05 = 0x7f0808e7;

  public static final int monster85_06 = 0x7f0808e8;

  public static final int monster85_07 = 0x7f0808e9;

  public static final int monster86_02 = 0x7f0808ea;

  public static final int monster86_03 = 0x7f0808eb;

  public static final int monster86_04 = 0x7f0808ec;

  public static final int monster86_05 = 0x7f0808ed;

  public static final int monster86_06 = 0x7f0808ee;

  public static final int monster86_07 = 0x7f0808ef;

  public static final int monster87_02 = 0x7f0808f0;

  public static final int monster87_03 = 0x7f0808f1;

  public static final int monster87_04 = 0x7f0808f2;

  public static final int monster87_05 = 0x7f0808f3;

  public static final int monster87_06 = 0x7f0808f4;

  public static final int monster87_07 = 0x7f0808f5;

  public static final int monster88_02 = 0x7f0808f6;

  public static final int monster88_03 = 0x7f0808f7;

  public static final int monster88_04 = 0x7f0808f8;

  public static final int monster88_05 = 0x7f0808f9;

  public static final int monster88_06 = 0x7f0808fa;

  public static final int monster88_07 = 0x7f0808fb;

  public static final int monster89_02 = 0x7f0808fc;

  public static final int monster89_03 = 0x7f0808fd;

  public static final int monster89_04 = 0x7f0808fe;

  public static final int monster89_05 = 0x7f0808ff;

  public static final int monster89_06 = 0x7f080900;

  public static final int monster89_07 = 0x7f080901;

  public static final int monster90_02 = 0x7f080902;

  public static final int monster90_03 = 0x7f080903;

  public static final int monster90_04 = 0x7f080904;

  public static final int monster90_05 = 0x7f080905;

  public static final int monster90_06 = 0x7f080906;

  public static final int monster90_07 = 0x7f080907;

  public static final int monster91_02 = 0x7f080908;

  public static final int monster91_03 = 0x7f080909;

  public static final int monster91_04 = 0x7f08090a;

  public static final int monster91_05 = 0x7f08090b;

  public static final int monster91_06 = 0x7f08090c;

  public static final int monster91_07 = 0x7f08090d;

  public static final int monster92_02 = 0x7f08090e;

  public static final int monster92_03 = 0x7f08090f;

  public static final int monster92_04 = 0x7f080910;

  public static final int monster92_05 = 0x7f080911;

  public static final int monster92_06 = 0x7f080912;

  public static final int monster92_07 = 0x7f080913;

  public static final int monster93_02 = 0x7f080914;

  public static final int monster93_03 = 0x7f080915;

  public static final int monster93_04 = 0x7f080916;

  public static final int monster93_05 = 0x7f080917;

  public static final int monster93_06 = 0x7f080918;

  public static final int monster93_07 = 0x7f080919;

  public static final int monster94_02 = 0x7f08091a;

  public static final int monster94_03 = 0x7f08091b;

  public static final int monster94_04 = 0x7f08091c;

  public static final int monster94_05 = 0x7f08091d;

  public static final int monster94_06 = 0x7f08091e;

  public static final int monster94_07 = 0x7f08091f;

  public static final int monster95_02 = 0x7f080920;

  public static final int monster95_03 = 0x7f080921;

  public static final int monster95_04 = 0x7f080922;

  public static final int monster95_05 = 0x7f080923;

  public static final int monster95_06 = 0x7f080924;

  public static final int monster95_07 = 0x7f080925;

  public static final int monster96_02 = 0x7f080926;

  public static final int monster96_03 = 0x7f080927;

  public static final int monster96_04 = 0x7f080928;

  public static final int monster96_05 = 0x7f080929;

  public static final int monster96_06 = 0x7f08092a;

  public static final int monster96_07 = 0x7f08092b;

  public static final int monster97_02 = 0x7f08092c;

  public static final int monster97_03 = 0x7f08092d;

  public static final int monster97_04 = 0x7f08092e;

  public static final int monster97_05 = 0x7f08092f;

  public static final int monster97_06 = 0x7f080930;

  public static final int monster97_07 = 0x7f080931;

  public static final int monster98_02 = 0x7f080932;

  public static final int monster98_03 = 0x7f080933;

  public static final int monster98_04 = 0x7f080934;

  public static final int monster98_05 = 0x7f080935;

  public static final int monster98_06 = 0x7f080936;

  public static final int monster98_07 = 0x7f080937;

  /**
   * monster99's frames end at 0x7f08093d with monster99_07, the largest monster value;
   * moon_widget_watch follows at 0x7f08093f.
   */
  public static final int monster99_02 = 0x7f080938;

  public static final int monster99_03 = 0x7f080939;

  public static final int monster99_04 = 0x7f08093a;

  public static final int monster99_05 = 0x7f08093b;

  public static final int monster99_06 = 0x7f08093c;

  public static final int monster99_07 = 0x7f08093d;

  public static final int moon_widget_watch = 0x7f08093f;

  /**
   * music_choose (0x7f080965) and music_chosen (0x7f080966) are distinct fields one apart.
   */
  public static final int music_choose = 0x7f080965;

  public static final int music_chosen = 0x7f080966;

  /**
   * The overlay_ names cover interval_picker_selection, picker, tab_profile with _pressed,
   * timersetter with _classic, and today_add with _classic, _highlighted and _highlighted_classic,
   * over 0x7f080975 to 0x7f08097e.
   */
  public static final int overlay_interval_picker_selection = 0x7f080975;

  public static final int overlay_picker = 0x7f080976;

  public static final int overlay_tab_profile = 0x7f080977;

  public static final int overlay_tab_profile_pressed = 0x7f080978;

  public static final int overlay_timersetter = 0x7f080979;

  public static final int overlay_timersetter_classic = 0x7f08097a;

  public static final int overlay_today_add = 0x7f08097b;

  public static final int overlay_today_add_classic = 0x7f08097c;

  public static final int overlay_today_add_highlighted = 0x7f08097d;

  public static final int overlay_today_add_highlighted_classic = 0x7f08097e;

  /**
   * pic_break1 to pic_break4 are consecutive, 0x7f08097f to 0x7f080982, so pic_break1 + (n - 1) is
   * pic_breakn for n from 1 to 4.
   */
  public static final int pic_break1 = 0x7f08097f;

  public static final int pic_break2 = 0x7f080980;

  public static final int pic_break3 = 0x7f080981;

  public static final int pic_break4 = 0x7f080982;

  /**
   * The thirteen pic_cdcover_ names run in alphabetical order from canonair (0x7f080983) to zoo
   * (0x7f08098f); each is its own field, and rain_forest sorts after parisbookstore because r
   * follows p.
   */
  public static final int pic_cdcover_canonair = 0x7f080983;

  public static final int pic_cdcover_carnon = 0x7f080984;

  public static final int pic_cdcover_forest = 0x7f080985;

  public static final int pic_cdcover_hawaii = 0x7f080986;

  public static final int pic_cdcover_icelandcafe = 0x7f080987;

  public static final int pic_cdcover_nyk = 0x7f080988;

  public static final int pic_cdcover_paris = 0x7f080989;

  public static final int pic_cdcover_parisbookstore = 0x7f08098a;

  public static final int pic_cdcover_rain_forest = 0x7f08098b;

  public static final int pic_cdcover_tokyo = 0x7f08098c;

  public static final int pic_cdcover_wave = 0x7f08098d;

  public static final int pic_cdcover_zen = 0x7f08098e;

  public static final int pic_cdcover_zoo = 0x7f08098f;

  /**
   * pic_fail0 to pic_fail3 are consecutive, 0x7f080990 to 0x7f080993, with pic_fail_large at
   * 0x7f080994; the finish images are numbered from 1, pic_finish1 to pic_finish3 at 0x7f080995 to
   * 0x7f080997.
   */
  public static final int pic_fail0 = 0x7f080990;

  public static final int pic_fail1 = 0x7f080991;

  public static final int pic_fail2 = 0x7f080992;

  public static final int pic_fail3 = 0x7f080993;

  public static final int pic_fail_large = 0x7f080994;

  public static final int pic_finish1 = 0x7f080995;

  public static final int pic_finish2 = 0x7f080996;

  public static final int pic_finish3 = 0x7f080997;

  public static final int picker_focus = 0x7f080998;

  public static final int picker_focus_ipad = 0x7f080999;

  public static final int placeholder_history = 0x7f08099a;

  public static final int planet_buypro = 0x7f08099b;

  public static final int prize_plan_cell_highlight = 0x7f08099e;

  /**
   * proguide_00 to proguide_05 each have plain, _en and _fan forms, three consecutive values per
   * number from 0x7f0809a3 to 0x7f0809b4, so for n from 0 to 5 the plain ID is 0x7f0809a3 + 3n; n
   * = 5 gives 0x7f0809b2, with _en and _fan at 0x7f0809b3 and 0x7f0809b4.
   */
  public static final int proguide_00 = 0x7f0809a3;

  public static final int proguide_00_en = 0x7f0809a4;

  public static final int proguide_00_fan = 0x7f0809a5;

  public static final int proguide_01 = 0x7f0809a6;

  public static final int proguide_01_en = 0x7f0809a7;

  public static final int proguide_01_fan = 0x7f0809a8;

  public static final int proguide_02 = 0x7f0809a9;

  public static final int proguide_02_en = 0x7f0809aa;

  public static final int proguide_02_fan = 0x7f0809ab;

  public static final int proguide_03 = 0x7f0809ac;

  public static final int proguide_03_en = 0x7f0809ad;

  public static final int proguide_03_fan = 0x7f0809ae;

  public static final int proguide_04 = 0x7f0809af;

  public static final int proguide_04_en = 0x7f0809b0;

  public static final int proguide_04_fan = 0x7f0809b1;

  public static final int proguide_05 = 0x7f0809b2;

  public static final int proguide_05_en = 0x7f0809b3;

  public static final int proguide_05_fan = 0x7f0809b4;

  public static final int project_cell_top = 0x7f0809b5;

  /**
   * scene_1 has a background, ten book frames, a bubble, ten eye frames and ten hair frames. The
   * numbered frames sort as text, so 10 comes right after 1: scene_1_book_1 is 0x7f0809bc,
   * scene_1_book_10 0x7f0809bd and scene_1_book_2 0x7f0809be, and for n from 2 to 9 book n is
   * scene_1_book_1 + n.
   */
  public static final int scene_1_bg = 0x7f0809bb;

  public static final int scene_1_book_1 = 0x7f0809bc;

  public static final int scene_1_book_10 = 0x7f0809bd;

  public static final int scene_1_book_2 = 0x7f0809be;

  public static final int scene_1_book_3 = 0x7f0809bf;

  public static final int scene_1_book_4 = 0x7f0809c0;

  public static final int scene_1_book_5 = 0x7f0809c1;

  public static final int scene_1_book_6 = 0x7f0809c2;

  public static final int scene_1_book_7 = 0x7f0809c3;

  public static final int scene_1_book_8 = 0x7f0809c4;

  public static final int scene_1_book_9 = 0x7f0809c5;

  public static final int scene_1_bubble = 0x7f0809c6;

  /**
   * The eye frames keep the same text order: for n from 2 to 9 scene_1_eye_n is 0x7f0809c7 + n,
   * e.g. eye_9 at 0x7f0809d0, with eye_10 at 0x7f0809c8.
   */
  public static final int scene_1_eye_1 = 0x7f0809c7;

  public static final int scene_1_eye_10 = 0x7f0809c8;

  public static final int scene_1_eye_2 = 0x7f0809c9;

  public static final int scene_1_eye_3 = 0x7f0809ca;

  public static final int scene_1_eye_4 = 0x7f0809cb;

  public static final int scene_1_eye_5 = 0x7f0809cc;

  public static final int scene_1_eye_6 = 0x7f0809cd;

  public static final int scene_1_eye_7 = 0x7f0809ce;

  public static final int scene_1_eye_8 = 0x7f0809cf;

  public static final int scene_1_eye_9 = 0x7f0809d0;

  /**
   * The hair frames follow the same layout from 0x7f0809d1: hair_10 is 0x7f0809d2 and, for n from
   * 2 to 9, hair_n is 0x7f0809d1 + n, ending with hair_9 at 0x7f0809da.
   */
  public static final int scene_1_hair_1 = 0x7f0809d1;

  public static final int scene_1_hair_10 = 0x7f0809d2;

  public static final int scene_1_hair_2 = 0x7f0809d3;

  public static final int scene_1_hair_3 = 0x7f0809d4;

  public static final int scene_1_hair_4 = 0x7f0809d5;

  public static final int scene_1_hair_5 = 0x7f0809d6;

  public static final int scene_1_hair_6 = 0x7f0809d7;

  public static final int scene_1_hair_7 = 0x7f0809d8;

  public static final int scene_1_hair_8 = 0x7f0809d9;

  public static final int scene_1_hair_9 = 0x7f0809da;

  /**
   * scene_2 has a background, a bubble and fourteen hair frames numbered 0 to 13; sorted as text
   * they run 0, 1, 10, 11, 12, 13, then 2 to 9, so scene_2_hair_2 (0x7f0809e3) is six above
   * scene_2_hair_0 (0x7f0809dd).
   */
  public static final int scene_2_bg = 0x7f0809db;

  public static final int scene_2_bubble = 0x7f0809dc;

  public static final int scene_2_hair_0 = 0x7f0809dd;

  public static final int scene_2_hair_1 = 0x7f0809de;

  public static final int scene_2_hair_10 = 0x7f0809df;

  public static final int scene_2_hair_11 = 0x7f0809e0;

  public static final int scene_2_hair_12 = 0x7f0809e1;

  public static final int scene_2_hair_13 = 0x7f0809e2;

  public static final int scene_2_hair_2 = 0x7f0809e3;

  public static final int scene_2_hair_3 = 0x7f0809e4;

  public static final int scene_2_hair_4 = 0x7f0809e5;

  public static final int scene_2_hair_5 = 0x7f0809e6;

  public static final int scene_2_hair_6 = 0x7f0809e7;

  public static final int scene_2_hair_7 = 0x7f0809e8;

  public static final int scene_2_hair_8 = 0x7f0809e9;

  public static final int scene_2_hair_9 = 0x7f0809ea;

  /**
   * scene_3 has a background, a bubble, nine eye frames 1 to 9 that are consecutive at 0x7f0809ed
   * to 0x7f0809f5 because every suffix is one digit, and seventeen hair and seventeen skirt
   * frames.
   */
  public static final int scene_3_bg = 0x7f0809eb;

  public static final int scene_3_bubble = 0x7f0809ec;

  public static final int scene_3_eye_1 = 0x7f0809ed;

  public static final int scene_3_eye_2 = 0x7f0809ee;

  public static final int scene_3_eye_3 = 0x7f0809ef;

  public static final int scene_3_eye_4 = 0x7f0809f0;

  public static final int scene_3_eye_5 = 0x7f0809f1;

  public static final int scene_3_eye_6 = 0x7f0809f2;

  public static final int scene_3_eye_7 = 0x7f0809f3;

  public static final int scene_3_eye_8 = 0x7f0809f4;

  public static final int scene_3_eye_9 = 0x7f0809f5;

  /**
   * For the scene_3 hair frames, 1 is 0x7f0809f6, 10 to 17 follow at 0x7f0809f7 to 0x7f0809fe, and
   * 2 to 9 at 0x7f0809ff to 0x7f080a06, so scene_3_hair_2 is nine above scene_3_hair_1.
   */
  public static final int scene_3_hair_1 = 0x7f0809f6;

  public static final int scene_3_hair_10 = 0x7f0809f7;

  public static final int scene_3_hair_11 = 0x7f0809f8;

  public static final int scene_3_hair_12 = 0x7f0809f9;

  public static final int scene_3_hair_13 = 0x7f0809fa;

  public static final int scene_3_hair_14 = 0x7f0809fb;

  public static final int scene_3_hair_15 = 0x7f0809fc;

  public static final int scene_3_hair_16 = 0x7f0809fd;

  public static final int scene_3_hair_17 = 0x7f0809fe;

  public static final int scene_3_hair_2 = 0x7f0809ff;

  public static final int scene_3_hair_3 = 0x7f080a00;

  public static final int scene_3_hair_4 = 0x7f080a01;

  public static final int scene_3_hair_5 = 0x7f080a02;

  public static final int scene_3_hair_6 = 0x7f080a03;

  public static final int scene_3_hair_7 = 0x7f080a04;

  public static final int scene_3_hair_8 = 0x7f080a05;

  public static final int scene_3_hair_9 = 0x7f080a06;

  /**
   * scene_3_skirt_ uses the same seventeen suffixes in the same text order, starting at
   * 0x7f080a07, so each skirt frame sits 17 (0x11) above the hair frame with the same number, e.g.
   * hair_5 0x7f080a02 and skirt_5 0x7f080a13.
   */
  public static final int scene_3_skirt_1 = 0x7f080a07;

  public static final int scene_3_skirt_10 = 0x7f080a08;

  public static final int scene_3_skirt_11 = 0x7f080a09;

  public static final int scene_3_skirt_12 = 0x7f080a0a;

  public static final int scene_3_skirt_13 = 0x7f080a0b;

  public static final int scene_3_skirt_14 = 0x7f080a0c;

  public static final int scene_3_skirt_15 = 0x7f080a0d;

  public static final int scene_3_skirt_16 = 0x7f080a0e;

  public static final int scene_3_skirt_17 = 0x7f080a0f;

  public static final int scene_3_skirt_2 = 0x7f080a10;

  public static final int scene_3_skirt_3 = 0x7f080a11;

  public static final int scene_3_skirt_4 = 0x7f080a12;

  public static final int scene_3_skirt_5 = 0x7f080a13;

  public static final int scene_3_skirt_6 = 0x7f080a14;

  public static final int scene_3_skirt_7 = 0x7f080a15;

  public static final int scene_3_skirt_8 = 0x7f080a16;

  public static final int scene_3_skirt_9 = 0x7f080a17;

  /**
   * scene_4 has a background, nine hair frames 1 to 9 at consecutive values 0x7f080a19 to
   * 0x7f080a21, and eighteen ribbon frames.
   */
  public static final int scene_4_bg = 0x7f080a18;

  public static final int scene_4_hair_1 = 0x7f080a19;

  public static final int scene_4_hair_2 = 0x7f080a1a;

  public static final int scene_4_hair_3 = 0x7f080a1b;

  public static final int scene_4_hair_4 = 0x7f080a1c;

  public static final int scene_4_hair_5 = 0x7f080a1d;

  public static final int scene_4_hair_6 = 0x7f080a1e;

  public static final int scene_4_hair_7 = 0x7f080a1f;

  public static final int scene_4_hair_8 = 0x7f080a20;

  public static final int scene_4_hair_9 = 0x7f080a21;

  /**
   * The ribbon frames sort as text: 1 is 0x7f080a22, 10 to 18 take 0x7f080a23 to 0x7f080a2b, and 2
   * to 9 take 0x7f080a2c to 0x7f080a33, so scene_4_ribbon_2 is ten above scene_4_ribbon_1.
   */
  public static final int scene_4_ribbon_1 = 0x7f080a22;

  public static final int scene_4_ribbon_10 = 0x7f080a23;

  public static final int scene_4_ribbon_11 = 0x7f080a24;

  public static final int scene_4_ribbon_12 = 0x7f080a25;

  public static final int scene_4_ribbon_13 = 0x7f080a26;

  public static final int scene_4_ribbon_14 = 0x7f080a27;

  public static final int scene_4_ribbon_15 = 0x7f080a28;

  public static final int scene_4_ribbon_16 = 0x7f080a29;

  public static final int scene_4_ribbon_17 = 0x7f080a2a;

  public static final int scene_4_ribbon_18 = 0x7f080a2b;

  public static final int scene_4_ribbon_2 = 0x7f080a2c;

  public static final int scene_4_ribbon_3 = 0x7f080a2d;

  public static final int scene_4_ribbon_4 = 0x7f080a2e;

  public static final int scene_4_ribbon_5 = 0x7f080a2f;

  public static final int scene_4_ribbon_6 = 0x7f080a30;

  public static final int scene_4_ribbon_7 = 0x7f080a31;

  public static final int scene_4_ribbon_8 = 0x7f080a32;

  public static final int scene_4_ribbon_9 = 0x7f080a33;

  /**
   * scene_5 has a background, forty water frames and twenty-three whale frames, all sorted as
   * text. For water, frame 1 is 0x7f080a35, 10 to 19 follow, frame 2 is 0x7f080a40, then 20 to 29,
   * then frame 3 at 0x7f080a4b, so frame 2 is eleven (0xb) above frame 1.
   */
  public static final int scene_5_bg = 0x7f080a34;

  public static final int scene_5_water_1 = 0x7f080a35;

  public static final int scene_5_water_10 = 0x7f080a36;

  public static final int scene_5_water_11 = 0x7f080a37;

  public static final int scene_5_water_12 = 0x7f080a38;

  public static final int scene_5_water_13 = 0x7f080a39;

  public static final int scene_5_water_14 = 0x7f080a3a;

  public static final int scene_5_water_15 = 0x7f080a3b;

  public static final int scene_5_water_16 = 0x7f080a3c;

  public static final int scene_5_water_17 = 0x7f080a3d;

  public static final int scene_5_water_18 = 0x7f080a3e;

  public static final int scene_5_water_19 = 0x7f080a3f;

  public static final int scene_5_water_2 = 0x7f080a40;

  public static final int scene_5_water_20 = 0x7f080a41;

  public static final int scene_5_water_21 = 0x7f080a42;

  public static final int scene_5_water_22 = 0x7f080a43;

  public static final int scene_5_water_23 = 0x7f080a44;

  public static final int scene_5_water_24 = 0x7f080a45;

  public static final int scene_5_water_25 = 0x7f080a46;

  public static final int scene_5_water_26 = 0x7f080a47;

  public static final int scene_5_water_27 = 0x7f080a48;

  public static final int scene_5_water_28 = 0x7f080a49;

  public static final int scene_5_water_29 = 0x7f080a4a;

  public static final int scene_5_water_3 = 0x7f080a4b;

  public static final int scene_5_water_30 = 0x7f080a4c;

  public static final int scene_5_water_31 = 0x7f080a4d;

  public static final int scene_5_water_32 = 0x7f080a4e;

  public static final int scene_5_water_33 = 0x7f080a4f;

  public static final int scene_5_water_34 = 0x7f080a50;

  public static final int scene_5_water_35 = 0x7f080a51;

  public static final int scene_5_water_36 = 0x7f080a52;

  public static final int scene_5_water_37 = 0x7f080a53;

  public static final int scene_5_water_38 = 0x7f080a54;

  public static final int scene_5_water_39 = 0x7f080a55;

  /**
   * scene_5_water_4 (0x7f080a56) is followed by scene_5_water_40 (0x7f080a57), and frames 5 to 9
   * are then consecutive up to 0x7f080a5c.
   */
  public static final int scene_5_water_4 = 0x7f080a56;

  public static final int scene_5_water_40 = 0x7f080a57;

  public static final int scene_5_water_5 = 0x7f080a58;

  public static final int scene_5_water_6 = 0x7f080a59;

  public static final int scene_5_water_7 = 0x7f080a5a;

  public static final int scene_5_water_8 = 0x7f080a5b;

  public static final int scene_5_water_9 = 0x7f080a5c;

  /**
   * The whale frames follow the same text order: 1 at 0x7f080a5d, 10 to 19, then 2 at 0x7f080a68,
   * 20 to 23, then 3 at 0x7f080a6d through 9 at 0x7f080a73.
   */
  public static final int scene_5_whale_1 = 0x7f080a5d;

  public static final int scene_5_whale_10 = 0x7f080a5e;

  public static final int scene_5_whale_11 = 0x7f080a5f;

  public static final int scene_5_whale_12 = 0x7f080a60;

  public static final int scene_5_whale_13 = 0x7f080a61;

  public static final int scene_5_whale_14 = 0x7f080a62;

  public static final int scene_5_whale_15 = 0x7f080a63;

  public static final int scene_5_whale_16 = 0x7f080a64;

  public static final int scene_5_whale_17 = 0x7f080a65;

  public static final int scene_5_whale_18 = 0x7f080a66;

  public static final int scene_5_whale_19 = 0x7f080a67;

  public static final int scene_5_whale_2 = 0x7f080a68;

  public static final int scene_5_whale_20 = 0x7f080a69;

  public static final int scene_5_whale_21 = 0x7f080a6a;

  public static final int scene_5_whale_22 = 0x7f080a6b;

  public static final int scene_5_whale_23 = 0x7f080a6c;

  public static final int scene_5_whale_3 = 0x7f080a6d;

  public static final int scene_5_whale_4 = 0x7f080a6e;

  public static final int scene_5_whale_5 = 0x7f080a6f;

  public static final int scene_5_whale_6 = 0x7f080a70;

  public static final int scene_5_whale_7 = 0x7f080a71;

  public static final int scene_5_whale_8 = 0x7f080a72;

  public static final int scene_5_whale_9 = 0x7f080a73;

  /** 选择了项目时，选择下拉选择的图标 */
  public static final int select_project = 0x7f080a74;

  public static final int shadow_cdcover = 0x7f080a77;

  public static final int shadow_record = 0x7f080a79;

  /**
   * share_footer_ and share_head_ each come in en_us, zh_cn and zh_tw forms, 0x7f080a7d to
   * 0x7f080a7f and 0x7f080a80 to 0x7f080a82, so each head value is the footer value for the same
   * language plus three.
   */
  public static final int share_footer_en_us = 0x7f080a7d;

  public static final int share_footer_zh_cn = 0x7f080a7e;

  public static final int share_footer_zh_tw = 0x7f080a7f;

  public static final int share_head_en_us = 0x7f080a80;

  public static final int share_head_zh_cn = 0x7f080a81;

  public static final int share_head_zh_tw = 0x7f080a82;

  public static final int star1_probanner = 0x7f080a86;

  public static final int star2_probanner = 0x7f080a87;

  public static final int star3_probanner = 0x7f080a88;

  /** 云图标动画 */
  public static final int sync_cloud_00000 = 0x7f080a89;

  /**
   * The sync_cloud_ frames 00000 to 00024 are interleaved with their _white forms, so each step to
   * the next frame adds two: sync_cloud_00000 is 0x7f080a89, its _white form 0x7f080a8a and
   * sync_cloud_00001 0x7f080a8b. For frame n from 0 to 24 the plain ID is 0x7f080a89 + 2n and the
   * white ID one more; n = 24 gives 0x7f080ab9 and 0x7f080aba.
   */
  public static final int sync_cloud_00000_white = 0x7f080a8a;

  public static final int sync_cloud_00001 = 0x7f080a8b;

  public static final int sync_cloud_00001_white = 0x7f080a8c;

  public static final int sync_cloud_00002 = 0x7f080a8d;

  public static final int sync_cloud_00002_white = 0x7f080a8e;

  public static final int sync_cloud_00003 = 0x7f080a8f;

  public static final int sync_cloud_00003_white = 0x7f080a90;

  public static final int sync_cloud_00004 = 0x7f080a91;

  public static final int sync_cloud_00004_white = 0x7f080a92;

  public static final int sync_cloud_00005 = 0x7f080a93;

  public static final int sync_cloud_00005_white = 0x7f080a94;

  public static final int sync_cloud_00006 = 0x7f080a95;

  public static final int sync_cloud_00006_white = 0x7f080a96;

  public static final int sync_cloud_00007 = 0x7f080a97;

  public static final int sync_cloud_00007_white = 0x7f080a98;

  public static final int sync_cloud_00008 = 0x7f080a99;

  public static final int sync_cloud_00008_white = 0x7f080a9a;

  public static final int sync_cloud_00009 = 0x7f080a9b;

  public static final int sync_cloud_00009_white = 0x7f080a9c;

  /**
   * Frame 10 follows frame 9 directly because the suffixes are padded to five digits, so
   * sync_cloud_00010 is 0x7f080a9d, which equals 0x7f080a89 + 2 × 10.
   */
  public static final int sync_cloud_00010 = 0x7f080a9d;

  public static final int sync_cloud_00010_white = 0x7f080a9e;

  public static final int sync_cloud_00011 = 0x7f080a9f;

  public static final int sync_cloud_00011_white = 0x7f080aa0;

  public static final int sync_cloud_00012 = 0x7f080aa1;

  public static final int sync_cloud_00012_white = 0x7f080aa2;

  public static final int sync_cloud_00013 = 0x7f080aa3;

  public static final int sync_cloud_00013_white = 0x7f080aa4;

  public static final int sync_cloud_00014 = 0x7f080aa5;

  public static final int sync_cloud_00014_white = 0x7f080aa6;

  public static final int sync_cloud_00015 = 0x7f080aa7;

  public static final int sync_cloud_00015_white = 0x7f080aa8;

  public static final int sync_cloud_00016 = 0x7f080aa9;

  public static final int sync_cloud_00016_white = 0x7f080aaa;

  public static final int sync_cloud_00017 = 0x7f080aab;

  public static final int sync_cloud_00017_white = 0x7f080aac;

  public static final int sync_cloud_00018 = 0x7f080aad;

  public static final int sync_cloud_00018_white = 0x7f080aae;

  public static final int sync_cloud_00019 = 0x7f080aaf;

  public static final int sync_cloud_00019_white = 0x7f080ab0;

  public static final int sync_cloud_00020 = 0x7f080ab1;

  public static final int sync_cloud_00020_white = 0x7f080ab2;

  public static final int sync_cloud_00021 = 0x7f080ab3;

  public static final int sync_cloud_00021_white = 0x7f080ab4;

  public static final int sync_cloud_00022 = 0x7f080ab5;

  public static final int sync_cloud_00022_white = 0x7f080ab6;

  public static final int sync_cloud_00023 = 0x7f080ab7;

  public static final int sync_cloud_00023_white = 0x7f080ab8;

  public static final int sync_cloud_00024 = 0x7f080ab9;

  public static final int sync_cloud_00024_white = 0x7f080aba;

  public static final int tab_chart = 0x7f080abd;

  public static final int tab_chart_press = 0x7f080abe;

  /**
   * text2_probanner_ has cn, en and fan forms at 0x7f080ac9 to 0x7f080acb and is_pro_cn, is_pro_en
   * and is_pro_fan at 0x7f080acc to 0x7f080ace, so each is_pro_ value is its plain value plus
   * three.
   */
  public static final int text2_probanner_cn = 0x7f080ac9;

  public static final int text2_probanner_en = 0x7f080aca;

  public static final int text2_probanner_fan = 0x7f080acb;

  public static final int text2_probanner_is_pro_cn = 0x7f080acc;

  public static final int text2_probanner_is_pro_en = 0x7f080acd;

  public static final int text2_probanner_is_pro_fan = 0x7f080ace;

  /**
   * theme_8bit, theme_8bit_en and theme_8bit_uplayer are 0x7f080ad1 to 0x7f080ad3; theme_flip has
   * the same three forms, while theme_moon, theme_rainbow and theme_wooden have four, so the
   * spacing between themes varies.
   */
  public static final int theme_8bit = 0x7f080ad1;

  public static final int theme_8bit_en = 0x7f080ad2;

  public static final int theme_8bit_uplayer = 0x7f080ad3;

  public static final int theme_add_photo = 0x7f080ad4;

  public static final int theme_chosen = 0x7f080ad5;

  public static final int theme_flip = 0x7f080ad6;

  public static final int theme_flip_en = 0x7f080ad7;

  public static final int theme_flip_uplayer = 0x7f080ad8;

  /**
   * theme_moon's fourth form is _uplayer_black (0x7f080adc), whereas theme_rainbow and
   * theme_wooden end with _uplayer_en (0x7f080ae0 and 0x7f080aee).
   */
  public static final int theme_moon = 0x7f080ad9;

  public static final int theme_moon_en = 0x7f080ada;

  public static final int theme_moon_uplayer = 0x7f080adb;

  public static final int theme_moon_uplayer_black = 0x7f080adc;

  public static final int theme_rainbow = 0x7f080add;

  public static final int theme_rainbow_en = 0x7f080ade;

  public static final int theme_rainbow_uplayer = 0x7f080adf;

  public static final int theme_rainbow_uplayer_en = 0x7f080ae0;

  /**
   * The theme_scene_ names island, meditation, sky, study and tabris each pair with an _en sibling
   * one higher, 0x7f080ae1 to 0x7f080aea, so for position i from 0 (island) to 4 (tabris) the
   * plain ID is 0x7f080ae1 + 2i.
   */
  public static final int theme_scene_island = 0x7f080ae1;

  public static final int theme_scene_island_en = 0x7f080ae2;

  public static final int theme_scene_meditation = 0x7f080ae3;

  public static final int theme_scene_meditation_en = 0x7f080ae4;

  public static final int theme_scene_sky = 0x7f080ae5;

  public static final int theme_scene_sky_en = 0x7f080ae6;

  public static final int theme_scene_study = 0x7f080ae7;

  public static final int theme_scene_study_en = 0x7f080ae8;

  public static final int theme_scene_tabris = 0x7f080ae9;

  public static final int theme_scene_tabris_en = 0x7f080aea;

  public static final int theme_wooden = 0x7f080aeb;

  public static final int theme_wooden_en = 0x7f080aec;

  public static final int theme_wooden_uplayer = 0x7f080aed;

  public static final int theme_wooden_uplayer_en = 0x7f080aee;

  public static final int today_cell_top = 0x7f080af1;

  public static final int whale_buypro = 0x7f080b01;

  /**
   * white_noise_cd_background, highlight, mask and shadow are consecutive, 0x7f080b02 to
   * 0x7f080b05.
   */
  public static final int white_noise_cd_background = 0x7f080b02;

  public static final int white_noise_cd_highlight = 0x7f080b03;

  public static final int white_noise_cd_mask = 0x7f080b04;

  public static final int white_noise_cd_shadow = 0x7f080b05;

  /** 桌面插件引导页 */
  public static final int widget_guide_entry = 0x7f080b0c;

  /**
   * The private constructor keeps other classes from creating an R$drawable; the class has no
   * instance members, so an object would carry nothing beyond the static fields.
   */
  private R$drawable() {}
}
