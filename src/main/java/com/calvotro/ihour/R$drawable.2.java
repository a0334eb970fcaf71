/*
 * Maps drawable names to fixed int resource ids that all share the high bits 0x7f08 and rise by
 * exactly one per field, in the character order of their names, so each name stands for one image
 * resource that Android lookups such as Resources.getDrawable resolve at run time.
 */
package com.calvotro.ihour;

/**
 * Holds only constants, with no state or methods. Each field is a public static final int with a
 * literal initializer, so it is a compile-time constant. javac copies the value into every class
 * that reads it, so a changed value reaches a caller only after that caller is recompiled. For the
 * same reason, any of these ids can be used as a case label in a switch.
 */
public final class R$drawable {
    /**
     * An Android resource id packs three parts as 0xPPTTEEEE. The top byte 0x7f is the
     * application's own package. The next byte, 0x08, is the same in every field here and marks
     * this resource type. The low 16 bits are the entry index: here 0x061a, which is 1562. The top
     * bit is clear, so every id is a positive int, and none is 0, the value Android uses for no
     * resource.
     */
    public static final int icon_settings_should_password = 0x7f08061a;
    /**
     * The entry indexes follow the field order with no gaps: 0x7f08061a above plus one gives
     * 0x7f08061b here, and the step holds to the end. Reading the named constant, rather than
     * adding offsets to a neighbour, keeps a caller right if the order shifts.
     */
    public static final int icon_settings_should_remind = 0x7f08061b;
    public static final int icon_settings_sound = 0x7f08061c;
    public static final int icon_settings_theme = 0x7f08061d;
    public static final int icon_settings_wall_paper = 0x7f08061e;
    public static final int icon_settings_weibo = 0x7f08061f;
    /**
     * icon_switch follows every icon_settings_ name because names are compared character by
     * character by code: after "icon_s", 'w' is higher than 'e'. The ids follow that order.
     */
    public static final int icon_switch = 0x7f080620;
    /**
     * Passing an id that the loaded resource table does not contain to a Resources lookup throws
     * Resources.NotFoundException. So an id only works with the resources it was built alongside.
     */
    public static final int icon_table_detail = 0x7f080621;
    public static final int icon_table_mood = 0x7f080622;
    public static final int icon_table_plan = 0x7f080623;
    /**
     * A name that is a prefix of another sorts first. So icon_table_plan takes 0x7f080623 and
     * icon_table_plan_highlighted takes the next value, 0x7f080624.
     */
    public static final int icon_table_plan_highlighted = 0x7f080624;
    public static final int icon_table_remind = 0x7f080625;
    public static final int icon_table_title = 0x7f080626;
    public static final int icon_theme = 0x7f080627;
    /**
     * The three timer names sort as done, pause, play, because 'd' is lower than 'p' and "pa" is
     * lower than "pl". That gives them 0x7f080628, 0x7f080629 and 0x7f08062a.
     */
    public static final int icon_timer_done = 0x7f080628;
    public static final int icon_timer_pause = 0x7f080629;
    public static final int icon_timer_play = 0x7f08062a;
    /**
     * The prefix rule applies again: icon_today_guide_swipe comes just before
     * icon_today_guide_swipe_right. Both come before icon_today_guide_tap because 's' is lower
     * than 't'.
     */
    public static final int icon_today_guide_swipe = 0x7f08062b;
    public static final int icon_today_guide_swipe_right = 0x7f08062c;
    public static final int icon_today_guide_tap = 0x7f08062d;
    public static final int icon_today_header_white = 0x7f08062e;
    public static final int icon_today_remind = 0x7f08062f;
    /**
     * icon_today_remind_classic comes one above icon_today_remind (0x7f08062f to 0x7f080630),
     * since the shorter name is its prefix.
     */
    public static final int icon_today_remind_classic = 0x7f080630;
    /**
     * This is the last name starting "icon_", at 0x7f080631. "icon" sorts before "ihor" because
     * its second character, 'c', is lower than 'h'.
     */
    public static final int icon_volume_chart_no_record = 0x7f080631;
    /**
     * ihor_ names come before ihour_ names: the two match through "iho", and then 'r' is lower
     * than 'u'.
     */
    public static final int ihor_angle_left_l = 0x7f080632;
    public static final int ihor_angle_left_ln = 0x7f080633;
    public static final int ihor_edit_m = 0x7f080634;
    public static final int ihor_gear_m = 0x7f080635;
    public static final int ihor_user_head_bg = 0x7f080636;
    /**
     * ihour_title at 0x7f080637 is a prefix of ihour_title_black at 0x7f080638, so the shorter
     * name takes the lower id.
     */
    public static final int ihour_title = 0x7f080637;
    public static final int ihour_title_black = 0x7f080638;
    /**
     * image_proguide_00 to _05 take six consecutive ids, and each suffix equals its offset from
     * the first id: _03 is 0x7f080639 + 3 = 0x7f08063c. This lines up only because the suffixes
     * are zero-padded to the same width, so character order matches numeric order.
     */
    public static final int image_proguide_00 = 0x7f080639;
    public static final int image_proguide_01 = 0x7f08063a;
    public static final int image_proguide_02 = 0x7f08063b;
    public static final int image_proguide_03 = 0x7f08063c;
    public static final int image_proguide_04 = 0x7f08063d;
    public static final int image_proguide_05 = 0x7f08063e;
    public static final int image_share = 0x7f08063f;
    /**
     * indeterminate_static follows the image_ names because 'n' is higher than 'm'.
     * ino_storage_round comes next because, after "in", 'o' is higher than 'd'.
     */
    public static final int indeterminate_static = 0x7f080640;
    public static final int ino_storage_round = 0x7f080641;
    /**
     * Each numbered name is followed directly by its _en form, because "knowledge_ico_guide_0" is
     * a prefix of "knowledge_ico_guide_0_en". So for N from 0 to 9 the base entry is 0x7f080642 +
     * 2N and its _en form is one above. For N = 3 that gives 0x7f080648 and 0x7f080649.
     */
    public static final int knowledge_ico_guide_0 = 0x7f080642;
    /**
     * The _en entries have their own ids, separate from the base names. A lookup by one id never
     * returns the other drawable.
     */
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
    /**
     * The line_ names follow all knowledge_ names because 'l' is higher than 'k'. The two
     * line_chart_fill_fade names differ only in their last word, and blue sorts before gray.
     */
    public static final int line_card_indicator = 0x7f080656;
    public static final int line_chart_fill_fade_blue = 0x7f080657;
    public static final int line_chart_fill_fade_gray = 0x7f080658;
    public static final int line_entry_detail_plan = 0x7f080659;
    /**
     * line_main, line_sub and line_table take 0x7f08065a to 0x7f08065c, in the order m, s, t.
     */
    public static final int line_main = 0x7f08065a;
    public static final int line_sub = 0x7f08065b;
    public static final int line_table = 0x7f08065c;
    /**
     * list_header_shadow follows every line_ name: after "li", 's' is higher than 'n'.
     */
    public static final int list_header_shadow = 0x7f08065d;
    /**
     * In the lock_ names the prefix rule and letter order combine. lock_arrow comes before
     * lock_arrow_error. Then lock_line, lock_line_error and lock_line_semicircle follow, since 'e'
     * is lower than 's'.
     */
    public static final int lock_arrow = 0x7f08065e;
    public static final int lock_arrow_error = 0x7f08065f;
    public static final int lock_line = 0x7f080660;
    public static final int lock_line_error = 0x7f080661;
    public static final int lock_line_semicircle = 0x7f080662;
    /**
     * The three lock_round_ names sort as click, error, original, taking 0x7f080663 to 0x7f080665.
     */
    public static final int lock_round_click = 0x7f080663;
    public static final int lock_round_error = 0x7f080664;
    public static final int lock_round_original = 0x7f080665;
    /**
     * locus_line_semicircle_error follows every lock_ name: after "loc", 'u' is higher than 'k'.
     */
    public static final int locus_line_semicircle_error = 0x7f080666;
    /**
     * The logo_ names take 0x7f080667 to 0x7f080671. Within the group they are ordered by
     * character code, not by any grouping of meaning.
     */
    public static final int logo_daysmatter_round = 0x7f080667;
    public static final int logo_ibetter_round = 0x7f080668;
    public static final int logo_idaily_round = 0x7f080669;
    /**
     * logo_ihour50 comes before logo_ihour_round because the digit '5' (0x35) is lower than the
     * underscore (0x5f).
     */
    public static final int logo_ihour50 = 0x7f08066a;
    public static final int logo_ihour_round = 0x7f08066b;
    /**
     * The two watermark names differ only in their ending: en_us sorts before zh_cn, so they take
     * 0x7f08066c and 0x7f08066d.
     */
    public static final int logo_ihour_watermark_en_us = 0x7f08066c;
    public static final int logo_ihour_watermark_zh_cn = 0x7f08066d;
    public static final int logo_jewelry_round = 0x7f08066e;
    public static final int logo_watch_round = 0x7f08066f;
    /**
     * logo_watermark follows logo_watch_round because, after "wat", 'e' is higher than 'c'.
     * logo_watermark_bottom comes next by the prefix rule.
     */
    public static final int logo_watermark = 0x7f080670;
    public static final int logo_watermark_bottom = 0x7f080671;
    /**
     * The m3_ names follow the logo_ names because 'm' is higher than 'l'. They come before
     * material_ because the digit '3' (0x33) is lower than the letter 'a' (0x61): digits sort
     * before lowercase letters.
     */
    public static final int m3_avd_hide_password = 0x7f080672;
    public static final int m3_avd_show_password = 0x7f080673;
    public static final int m3_bottom_sheet_drag_handle = 0x7f080674;
    public static final int m3_password_eye = 0x7f080675;
    public static final int m3_popupmenu_background_overlay = 0x7f080676;
    public static final int m3_radiobutton_ripple = 0x7f080677;
    public static final int m3_selection_control_ripple = 0x7f080678;
    public static final int m3_tabs_background = 0x7f080679;
    public static final int m3_tabs_line_indicator = 0x7f08067a;
    public static final int m3_tabs_rounded_line_indicator = 0x7f08067b;
    public static final int m3_tabs_transparent_background = 0x7f08067c;
    /**
     * material_cursor_drawable comes first in its group because, after "material_", 'c' is lower
     * than 'i', the first letter of the material_ic_ names.
     */
    public static final int material_cursor_drawable = 0x7f08067d;
    public static final int material_ic_calendar_black_24dp = 0x7f08067e;
    public static final int material_ic_clear_black_24dp = 0x7f08067f;
    public static final int material_ic_edit_black_24dp = 0x7f080680;
    /**
     * The four keyboard_arrow names sort as left, next, previous, right by their first letters (l,
     * n, p, r), not by direction.
     */
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080681;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080682;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080683;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080684;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080685;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080686;
    /**
     * The mock_widget_ names take 0x7f080687 to 0x7f08068a. "mock" sorts before "monster" because,
     * after "mo", 'c' is lower than 'n'.
     */
    public static final int mock_widget_focus = 0x7f080687;
    public static final int mock_widget_list_medium = 0x7f080688;
    public static final int mock_widget_list_small = 0x7f080689;
    public static final int mock_widget_single = 0x7f08068a;
    /**
     * monster01 runs from _01 to _07, seven ids from 0x7f08068b to 0x7f080691. Every other monster
     * group here starts at _02.
     */
    public static final int monster01_01 = 0x7f08068b;
    public static final int monster01_02 = 0x7f08068c;
    public static final int monster01_03 = 0x7f08068d;
    public static final int monster01_04 = 0x7f08068e;
    public static final int monster01_05 = 0x7f08068f;
    public static final int monster01_06 = 0x7f080690;
    public static final int monster01_07 = 0x7f080691;
    /**
     * monster02_02 at 0x7f080692 directly follows monster01_07. With six ids per group,
     * monsterNN_0k for NN from 02 to 09 sits at 0x7f080692 + 6*(NN-2) + (k-2). For monster05_04:
     * 0x7f080692 + 18 + 2 = 0x7f0806a6.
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
     * monster100 follows monster09 because, after "monster", '1' is higher than '0'. monster100 to
     * monster109 also come before monster10_: the names match through "monster10", and then '0' is
     * lower than '_'. So numeric order breaks here. monster100_02 is 0x7f080692 + 6*8 =
     * 0x7f0806c2.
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
     * monster10_02 lands at 0x7f0806fe, after all ten groups monster100 to monster109 (60 ids past
     * 0x7f0806c2). It sits between monster109 and monster110 by the same character rule.
     */
    public static final int monster10_02 = 0x7f0806fe;
    public static final int monster10_03 = 0x7f0806ff;
    public static final int monster10_04 = 0x7f080700;
    public static final int monster10_05 = 0x7f080701;
    public static final int monster10_06 = 0x7f080702;
    public static final int monster10_07 = 0x7f080703;
    /**
     * monster110 to monster115 take six ids each, starting at 0x7f080704. They also come before
     * monster11_, because the digits after "monster11" are lower than '_'.
     */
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
     * monster11_02 is at 0x7f080728, after monster115_07 at 0x7f080727, because '_' is higher than
     * '5'.
     */
    public static final int monster11_02 = 0x7f080728;
    public static final int monster11_03 = 0x7f080729;
    public static final int monster11_04 = 0x7f08072a;
    public static final int monster11_05 = 0x7f08072b;
    public static final int monster11_06 = 0x7f08072c;
    public static final int monster11_07 = 0x7f08072d;
    /**
     * From monster12 on, no three-digit number falls between the two-digit groups. So each group
     * starts exactly six above the one before: monster12_02 is 0x7f08072e and monster13_02 is
     * 0x7f080734.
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
    /**
     * The six-per-group step holds: monster20_02 is 0x7f08072e + 8*6 = 0x7f08075e, which matches
     * the value here.
     */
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
    /**
     * From monster20_02, ten more groups of six give 0x7f08075e + 60 = 0x7f08079a for
     * monster30_02.
     */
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
    /**
     * Eight groups after monster30_02 gives 0x7f08079a + 48 = 0x7f0807ca. The last field here,
     * 0x7f0807ce, is 436 above the first, 0x7f08061a, which matches 437 consecutive constants with
     * no gap.
     */
    public static final int monster38_02 = 0x7f0807ca;
    public static final int monster38_03 = 0x7f0807cb;
    public static final int monster38_04 = 0x7f0807cc;
    public static final int monster38_05 = 0x7f0807cd;
    public static final int monster38_06 = 0x7f0807ce;
}
