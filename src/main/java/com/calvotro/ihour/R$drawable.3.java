/*
 * Maps each drawable name to a fixed int constant, so callers refer to an image by a field name
 * rather than a raw number. The class holds 393 public static final int fields and nothing else:
 * no state and no behaviour. The fields are ordered by name, compared character by character, and
 * their values run from 2131233156 to 2131233548, rising by exactly one per field in that order.
 * Where a value sits therefore depends on how its name sorts, which decides whether a numbered
 * series can be walked by adding to a value.
 */
package com.calvotro.ihour;

/**
 * Final, with only static members, so it is read as R$drawable.name and never subclassed. Because
 * the values step by one with no repeats, each value maps back to exactly one field name.
 */
public final class R$drawable {

    /**
     * The private, empty constructor stops code outside the class from creating instances. Every
     * member is static, so an instance would carry nothing.
     */
    private R$drawable() {
    }

    /**
     * First and lowest value of the range. Each later field is this value plus its position, so
     * pic_cdcover_forest is 2131233156 + 1 = 2131233157, and the last field, widget_guide_entry,
     * is 2131233156 + 392 = 2131233548.
     */
    public static final int pic_cdcover_carnon = 2131233156;

    /**
     * These are static final int fields set from literals, so they are compile-time constants. A
     * class that reads one gets the number copied in when it is compiled, and a changed value here
     * reaches that class only after it is recompiled. The same property lets the fields serve as
     * case labels in a switch.
     */
    public static final int pic_cdcover_forest = 2131233157;

    public static final int pic_cdcover_hawaii = 2131233158;

    public static final int pic_cdcover_icelandcafe = 2131233159;

    public static final int pic_cdcover_nyk = 2131233160;

    public static final int pic_cdcover_paris = 2131233161;

    public static final int pic_cdcover_parisbookstore = 2131233162;

    public static final int pic_cdcover_rain_forest = 2131233163;

    public static final int pic_cdcover_tokyo = 2131233164;

    public static final int pic_cdcover_wave = 2131233165;

    public static final int pic_cdcover_zen = 2131233166;

    public static final int pic_cdcover_zoo = 2131233167;

    /**
     * The pic_fail series is zero-based, so pic_failN = 2131233168 + N for N from 0 to 3;
     * pic_fail2 is 2131233170. pic_fail_large sorts after pic_fail3 because '_' (code 95) comes
     * after every digit.
     */
    public static final int pic_fail0 = 2131233168;

    public static final int pic_fail1 = 2131233169;

    public static final int pic_fail2 = 2131233170;

    public static final int pic_fail3 = 2131233171;

    public static final int pic_fail_large = 2131233172;

    /**
     * One-based, so pic_finishN = 2131233172 + N; pic_finish3 is 2131233175.
     */
    public static final int pic_finish1 = 2131233173;

    public static final int pic_finish2 = 2131233174;

    public static final int pic_finish3 = 2131233175;

    /**
     * Sorts after every pic_ field because '_' (code 95) comes before 'k' (code 107) at the fourth
     * character.
     */
    public static final int picker_focus = 2131233176;

    public static final int picker_focus_ipad = 2131233177;

    public static final int placeholder_history = 2131233178;

    public static final int planet_buypro = 2131233179;

    /**
     * The _normal and _selected variants are adjacent, so the selected value is the normal value
     * plus one.
     */
    public static final int positive_button_normal = 2131233180;

    public static final int positive_button_selected = 2131233181;

    public static final int prize_plan_cell_highlight = 2131233182;

    public static final int pro_banner_gopremium_text = 2131233183;

    public static final int pro_banner_title_before = 2131233184;

    public static final int pro_banner_title_thanks = 2131233185;

    public static final int pro_title = 2131233186;

    /**
     * Each proguide number has three fields in a fixed order: the plain one, then _en, then _fan.
     * So proguide_NN = 2131233187 + 3 × NN, with _en at +1 and _fan at +2. For NN = 04 that gives
     * 2131233199, 2131233200 and 2131233201.
     */
    public static final int proguide_00 = 2131233187;

    public static final int proguide_00_en = 2131233188;

    public static final int proguide_00_fan = 2131233189;

    public static final int proguide_01 = 2131233190;

    public static final int proguide_01_en = 2131233191;

    public static final int proguide_01_fan = 2131233192;

    public static final int proguide_02 = 2131233193;

    public static final int proguide_02_en = 2131233194;

    public static final int proguide_02_fan = 2131233195;

    public static final int proguide_03 = 2131233196;

    public static final int proguide_03_en = 2131233197;

    public static final int proguide_03_fan = 2131233198;

    public static final int proguide_04 = 2131233199;

    public static final int proguide_04_en = 2131233200;

    public static final int proguide_04_fan = 2131233201;

    public static final int proguide_05 = 2131233202;

    public static final int proguide_05_en = 2131233203;

    public static final int proguide_05_fan = 2131233204;

    public static final int project_cell_top = 2131233205;

    public static final int ptr_rotate_arrow = 2131233206;

    public static final int recommend_bg_btn = 2131233207;

    public static final int recommend_bg_btn_pressed = 2131233208;

    public static final int recommend_bg_close = 2131233209;

    public static final int recommend_bg_close_flat = 2131233210;

    public static final int scene_1_bg = 2131233211;

    /**
     * Name order puts book_10 straight after book_1: book_1 is 2131233212, book_10 is 2131233213,
     * book_2 is 2131233214 and book_9 is 2131233221. Adding one to book_1 therefore reaches
     * book_10, not book_2. Code that needs the series in numeric order must pick fields by name or
     * from an explicit list.
     */
    public static final int scene_1_book_1 = 2131233212;

    public static final int scene_1_book_10 = 2131233213;

    public static final int scene_1_book_2 = 2131233214;

    public static final int scene_1_book_3 = 2131233215;

    public static final int scene_1_book_4 = 2131233216;

    public static final int scene_1_book_5 = 2131233217;

    public static final int scene_1_book_6 = 2131233218;

    public static final int scene_1_book_7 = 2131233219;

    public static final int scene_1_book_8 = 2131233220;

    public static final int scene_1_book_9 = 2131233221;

    public static final int scene_1_bubble = 2131233222;

    /**
     * scene_1_eye and scene_1_hair have the same shape as the books: ten entries numbered 1 to 10,
     * with 10 sorted second. eye_1 is 2131233223 and eye_2 is 2131233225.
     */
    public static final int scene_1_eye_1 = 2131233223;

    public static final int scene_1_eye_10 = 2131233224;

    public static final int scene_1_eye_2 = 2131233225;

    public static final int scene_1_eye_3 = 2131233226;

    public static final int scene_1_eye_4 = 2131233227;

    public static final int scene_1_eye_5 = 2131233228;

    public static final int scene_1_eye_6 = 2131233229;

    public static final int scene_1_eye_7 = 2131233230;

    public static final int scene_1_eye_8 = 2131233231;

    public static final int scene_1_eye_9 = 2131233232;

    public static final int scene_1_hair_1 = 2131233233;

    public static final int scene_1_hair_10 = 2131233234;

    public static final int scene_1_hair_2 = 2131233235;

    public static final int scene_1_hair_3 = 2131233236;

    public static final int scene_1_hair_4 = 2131233237;

    public static final int scene_1_hair_5 = 2131233238;

    public static final int scene_1_hair_6 = 2131233239;

    public static final int scene_1_hair_7 = 2131233240;

    public static final int scene_1_hair_8 = 2131233241;

    public static final int scene_1_hair_9 = 2131233242;

    public static final int scene_2_bg = 2131233243;

    public static final int scene_2_bubble = 2131233244;

    /**
     * This series starts at 0 and runs to 13, fourteen entries. hair_0 is 2131233245 and hair_1 is
     * 2131233246, but hair_2 is 2131233251 because hair_10 to hair_13 sit between them.
     */
    public static final int scene_2_hair_0 = 2131233245;

    public static final int scene_2_hair_1 = 2131233246;

    public static final int scene_2_hair_10 = 2131233247;

    public static final int scene_2_hair_11 = 2131233248;

    public static final int scene_2_hair_12 = 2131233249;

    public static final int scene_2_hair_13 = 2131233250;

    public static final int scene_2_hair_2 = 2131233251;

    public static final int scene_2_hair_3 = 2131233252;

    public static final int scene_2_hair_4 = 2131233253;

    public static final int scene_2_hair_5 = 2131233254;

    public static final int scene_2_hair_6 = 2131233255;

    public static final int scene_2_hair_7 = 2131233256;

    public static final int scene_2_hair_8 = 2131233257;

    public static final int scene_2_hair_9 = 2131233258;

    public static final int scene_3_bg = 2131233259;

    public static final int scene_3_bubble = 2131233260;

    /**
     * The numbers here are all single digits, so name order matches numeric order and
     * scene_3_eye_N = 2131233260 + N; eye_9 is 2131233269.
     */
    public static final int scene_3_eye_1 = 2131233261;

    public static final int scene_3_eye_2 = 2131233262;

    public static final int scene_3_eye_3 = 2131233263;

    public static final int scene_3_eye_4 = 2131233264;

    public static final int scene_3_eye_5 = 2131233265;

    public static final int scene_3_eye_6 = 2131233266;

    public static final int scene_3_eye_7 = 2131233267;

    public static final int scene_3_eye_8 = 2131233268;

    public static final int scene_3_eye_9 = 2131233269;

    /**
     * Seventeen entries sort as 1, 10 to 17, then 2 to 9. hair_1 is 2131233270 and hair_2 is
     * 2131233279, eight places later.
     */
    public static final int scene_3_hair_1 = 2131233270;

    public static final int scene_3_hair_10 = 2131233271;

    public static final int scene_3_hair_11 = 2131233272;

    public static final int scene_3_hair_12 = 2131233273;

    public static final int scene_3_hair_13 = 2131233274;

    public static final int scene_3_hair_14 = 2131233275;

    public static final int scene_3_hair_15 = 2131233276;

    public static final int scene_3_hair_16 = 2131233277;

    public static final int scene_3_hair_17 = 2131233278;

    public static final int scene_3_hair_2 = 2131233279;

    public static final int scene_3_hair_3 = 2131233280;

    public static final int scene_3_hair_4 = 2131233281;

    public static final int scene_3_hair_5 = 2131233282;

    public static final int scene_3_hair_6 = 2131233283;

    public static final int scene_3_hair_7 = 2131233284;

    public static final int scene_3_hair_8 = 2131233285;

    public static final int scene_3_hair_9 = 2131233286;

    /**
     * Same shape as scene_3_hair: skirt_1 is 2131233287 and skirt_2 is 2131233296.
     */
    public static final int scene_3_skirt_1 = 2131233287;

    public static final int scene_3_skirt_10 = 2131233288;

    public static final int scene_3_skirt_11 = 2131233289;

    public static final int scene_3_skirt_12 = 2131233290;

    public static final int scene_3_skirt_13 = 2131233291;

    public static final int scene_3_skirt_14 = 2131233292;

    public static final int scene_3_skirt_15 = 2131233293;

    public static final int scene_3_skirt_16 = 2131233294;

    public static final int scene_3_skirt_17 = 2131233295;

    public static final int scene_3_skirt_2 = 2131233296;

    public static final int scene_3_skirt_3 = 2131233297;

    public static final int scene_3_skirt_4 = 2131233298;

    public static final int scene_3_skirt_5 = 2131233299;

    public static final int scene_3_skirt_6 = 2131233300;

    public static final int scene_3_skirt_7 = 2131233301;

    public static final int scene_3_skirt_8 = 2131233302;

    public static final int scene_3_skirt_9 = 2131233303;

    public static final int scene_4_bg = 2131233304;

    /**
     * Nine single-digit entries, so scene_4_hair_N = 2131233304 + N.
     */
    public static final int scene_4_hair_1 = 2131233305;

    public static final int scene_4_hair_2 = 2131233306;

    public static final int scene_4_hair_3 = 2131233307;

    public static final int scene_4_hair_4 = 2131233308;

    public static final int scene_4_hair_5 = 2131233309;

    public static final int scene_4_hair_6 = 2131233310;

    public static final int scene_4_hair_7 = 2131233311;

    public static final int scene_4_hair_8 = 2131233312;

    public static final int scene_4_hair_9 = 2131233313;

    /**
     * Eighteen entries: ribbon_1 is 2131233314, ribbon_10 to ribbon_18 are 2131233315 to
     * 2131233323, ribbon_2 is 2131233324 and ribbon_9 is 2131233331.
     */
    public static final int scene_4_ribbon_1 = 2131233314;

    public static final int scene_4_ribbon_10 = 2131233315;

    public static final int scene_4_ribbon_11 = 2131233316;

    public static final int scene_4_ribbon_12 = 2131233317;

    public static final int scene_4_ribbon_13 = 2131233318;

    public static final int scene_4_ribbon_14 = 2131233319;

    public static final int scene_4_ribbon_15 = 2131233320;

    public static final int scene_4_ribbon_16 = 2131233321;

    public static final int scene_4_ribbon_17 = 2131233322;

    public static final int scene_4_ribbon_18 = 2131233323;

    public static final int scene_4_ribbon_2 = 2131233324;

    public static final int scene_4_ribbon_3 = 2131233325;

    public static final int scene_4_ribbon_4 = 2131233326;

    public static final int scene_4_ribbon_5 = 2131233327;

    public static final int scene_4_ribbon_6 = 2131233328;

    public static final int scene_4_ribbon_7 = 2131233329;

    public static final int scene_4_ribbon_8 = 2131233330;

    public static final int scene_4_ribbon_9 = 2131233331;

    public static final int scene_5_bg = 2131233332;

    /**
     * Forty entries. Each single digit N comes right after the two-digit numbers that start with
     * N. water_2 is 2131233344, just after water_19 at 2131233343. water_4 is 2131233366, after
     * water_39, and water_40 follows at 2131233367.
     */
    public static final int scene_5_water_1 = 2131233333;

    public static final int scene_5_water_10 = 2131233334;

    public static final int scene_5_water_11 = 2131233335;

    public static final int scene_5_water_12 = 2131233336;

    public static final int scene_5_water_13 = 2131233337;

    public static final int scene_5_water_14 = 2131233338;

    public static final int scene_5_water_15 = 2131233339;

    public static final int scene_5_water_16 = 2131233340;

    public static final int scene_5_water_17 = 2131233341;

    public static final int scene_5_water_18 = 2131233342;

    public static final int scene_5_water_19 = 2131233343;

    public static final int scene_5_water_2 = 2131233344;

    public static final int scene_5_water_20 = 2131233345;

    public static final int scene_5_water_21 = 2131233346;

    public static final int scene_5_water_22 = 2131233347;

    public static final int scene_5_water_23 = 2131233348;

    public static final int scene_5_water_24 = 2131233349;

    public static final int scene_5_water_25 = 2131233350;

    public static final int scene_5_water_26 = 2131233351;

    public static final int scene_5_water_27 = 2131233352;

    public static final int scene_5_water_28 = 2131233353;

    public static final int scene_5_water_29 = 2131233354;

    public static final int scene_5_water_3 = 2131233355;

    public static final int scene_5_water_30 = 2131233356;

    public static final int scene_5_water_31 = 2131233357;

    public static final int scene_5_water_32 = 2131233358;

    public static final int scene_5_water_33 = 2131233359;

    public static final int scene_5_water_34 = 2131233360;

    public static final int scene_5_water_35 = 2131233361;

    public static final int scene_5_water_36 = 2131233362;

    public static final int scene_5_water_37 = 2131233363;

    public static final int scene_5_water_38 = 2131233364;

    public static final int scene_5_water_39 = 2131233365;

    public static final int scene_5_water_4 = 2131233366;

    public static final int scene_5_water_40 = 2131233367;

    public static final int scene_5_water_5 = 2131233368;

    public static final int scene_5_water_6 = 2131233369;

    public static final int scene_5_water_7 = 2131233370;

    public static final int scene_5_water_8 = 2131233371;

    public static final int scene_5_water_9 = 2131233372;

    /**
     * Twenty-three entries from 2131233373 to 2131233395, ordered 1, 10 to 19, 2, 20 to 23, then 3
     * to 9; whale_2 is 2131233384.
     */
    public static final int scene_5_whale_1 = 2131233373;

    public static final int scene_5_whale_10 = 2131233374;

    public static final int scene_5_whale_11 = 2131233375;

    public static final int scene_5_whale_12 = 2131233376;

    public static final int scene_5_whale_13 = 2131233377;

    public static final int scene_5_whale_14 = 2131233378;

    public static final int scene_5_whale_15 = 2131233379;

    public static final int scene_5_whale_16 = 2131233380;

    public static final int scene_5_whale_17 = 2131233381;

    public static final int scene_5_whale_18 = 2131233382;

    public static final int scene_5_whale_19 = 2131233383;

    public static final int scene_5_whale_2 = 2131233384;

    public static final int scene_5_whale_20 = 2131233385;

    public static final int scene_5_whale_21 = 2131233386;

    public static final int scene_5_whale_22 = 2131233387;

    public static final int scene_5_whale_23 = 2131233388;

    public static final int scene_5_whale_3 = 2131233389;

    public static final int scene_5_whale_4 = 2131233390;

    public static final int scene_5_whale_5 = 2131233391;

    public static final int scene_5_whale_6 = 2131233392;

    public static final int scene_5_whale_7 = 2131233393;

    public static final int scene_5_whale_8 = 2131233394;

    public static final int scene_5_whale_9 = 2131233395;

    /**
     * Sorts between the scene_ and shadow_ fields because "sel" comes before "sha".
     */
    public static final int select_project = 2131233396;

    public static final int shadow_bottom = 2131233397;

    public static final int shadow_card_bottom = 2131233398;

    public static final int shadow_cdcover = 2131233399;

    public static final int shadow_left = 2131233400;

    public static final int shadow_record = 2131233401;

    public static final int shadow_right = 2131233402;

    public static final int shape_after_bound_pro_banner_bg = 2131233403;

    public static final int shape_before_pro_banner_bg = 2131233404;

    /**
     * share_footer and share_head each have three suffixed variants in the same order. Footer
     * takes 2131233405 to 2131233407 and head takes 2131233408 to 2131233410, so a given suffix is
     * at the same offset, 0, 1 or 2, in both groups.
     */
    public static final int share_footer_en_us = 2131233405;

    public static final int share_footer_zh_cn = 2131233406;

    public static final int share_footer_zh_tw = 2131233407;

    public static final int share_head_en_us = 2131233408;

    public static final int share_head_zh_cn = 2131233409;

    public static final int share_head_zh_tw = 2131233410;

    public static final int share_ihour = 2131233411;

    public static final int share_logo = 2131233412;

    public static final int share_qr = 2131233413;

    /**
     * Single digits inside the name, so star1, star2 and star3 are consecutive: 2131233414 to
     * 2131233416.
     */
    public static final int star1_probanner = 2131233414;

    public static final int star2_probanner = 2131233415;

    public static final int star3_probanner = 2131233416;

    /**
     * The numbers are zero-padded to five digits, so name order equals numeric order, and each
     * plain field is followed by its _white field. For n from 0 to 24, the plain field is
     * 2131233417 + 2n and _white is one more. For n = 24 that gives 2131233465 and 2131233466. The
     * series has 25 numbers and 50 fields.
     */
    public static final int sync_cloud_00000 = 2131233417;

    public static final int sync_cloud_00000_white = 2131233418;

    public static final int sync_cloud_00001 = 2131233419;

    public static final int sync_cloud_00001_white = 2131233420;

    public static final int sync_cloud_00002 = 2131233421;

    public static final int sync_cloud_00002_white = 2131233422;

    public static final int sync_cloud_00003 = 2131233423;

    public static final int sync_cloud_00003_white = 2131233424;

    public static final int sync_cloud_00004 = 2131233425;

    public static final int sync_cloud_00004_white = 2131233426;

    public static final int sync_cloud_00005 = 2131233427;

    public static final int sync_cloud_00005_white = 2131233428;

    public static final int sync_cloud_00006 = 2131233429;

    public static final int sync_cloud_00006_white = 2131233430;

    public static final int sync_cloud_00007 = 2131233431;

    public static final int sync_cloud_00007_white = 2131233432;

    public static final int sync_cloud_00008 = 2131233433;

    public static final int sync_cloud_00008_white = 2131233434;

    public static final int sync_cloud_00009 = 2131233435;

    public static final int sync_cloud_00009_white = 2131233436;

    public static final int sync_cloud_00010 = 2131233437;

    public static final int sync_cloud_00010_white = 2131233438;

    public static final int sync_cloud_00011 = 2131233439;

    public static final int sync_cloud_00011_white = 2131233440;

    public static final int sync_cloud_00012 = 2131233441;

    public static final int sync_cloud_00012_white = 2131233442;

    public static final int sync_cloud_00013 = 2131233443;

    public static final int sync_cloud_00013_white = 2131233444;

    public static final int sync_cloud_00014 = 2131233445;

    public static final int sync_cloud_00014_white = 2131233446;

    public static final int sync_cloud_00015 = 2131233447;

    public static final int sync_cloud_00015_white = 2131233448;

    public static final int sync_cloud_00016 = 2131233449;

    public static final int sync_cloud_00016_white = 2131233450;

    public static final int sync_cloud_00017 = 2131233451;

    public static final int sync_cloud_00017_white = 2131233452;

    public static final int sync_cloud_00018 = 2131233453;

    public static final int sync_cloud_00018_white = 2131233454;

    public static final int sync_cloud_00019 = 2131233455;

    public static final int sync_cloud_00019_white = 2131233456;

    public static final int sync_cloud_00020 = 2131233457;

    public static final int sync_cloud_00020_white = 2131233458;

    public static final int sync_cloud_00021 = 2131233459;

    public static final int sync_cloud_00021_white = 2131233460;

    public static final int sync_cloud_00022 = 2131233461;

    public static final int sync_cloud_00022_white = 2131233462;

    public static final int sync_cloud_00023 = 2131233463;

    public static final int sync_cloud_00023_white = 2131233464;

    public static final int sync_cloud_00024 = 2131233465;

    public static final int sync_cloud_00024_white = 2131233466;

    /**
     * Most tab_ icons pair a base with _pressed at base + 1. tab_chart pairs with tab_chart_press
     * instead, and tab_icon_user has no pair. A lookup that appends "_pressed" to a base name
     * finds no field for those two.
     */
    public static final int tab_analysis = 2131233467;

    public static final int tab_analysis_pressed = 2131233468;

    public static final int tab_chart = 2131233469;

    public static final int tab_chart_press = 2131233470;

    public static final int tab_icon_user = 2131233471;

    public static final int tab_list = 2131233472;

    public static final int tab_list_pressed = 2131233473;

    public static final int tab_more = 2131233474;

    public static final int tab_more_pressed = 2131233475;

    public static final int tab_timer = 2131233476;

    public static final int tab_timer_pressed = 2131233477;

    public static final int tab_today = 2131233478;

    public static final int tab_today_pressed = 2131233479;

    public static final int test_level_drawable = 2131233480;

    /**
     * text2_ sorts before text_ because '2' (code 50) comes before '_' (code 95). The three plain
     * suffixes come first, then the three is_pro ones in the same order, so each is_pro field is
     * three above its plain one: cn is 2131233481 and is_pro_cn is 2131233484.
     */
    public static final int text2_probanner_cn = 2131233481;

    public static final int text2_probanner_en = 2131233482;

    public static final int text2_probanner_fan = 2131233483;

    public static final int text2_probanner_is_pro_cn = 2131233484;

    public static final int text2_probanner_is_pro_en = 2131233485;

    public static final int text2_probanner_is_pro_fan = 2131233486;

    public static final int text_probanner_thanks = 2131233487;

    public static final int text_probanner_upgrage = 2131233488;

    /**
     * The themes differ in which variants exist. flip has _en and _uplayer but no _uplayer_en,
     * moon adds _uplayer_black, and rainbow and wooden have _uplayer_en. With no fixed stride
     * between a theme and its variants, each must be named directly.
     */
    public static final int theme_8bit = 2131233489;

    public static final int theme_8bit_en = 2131233490;

    public static final int theme_8bit_uplayer = 2131233491;

    public static final int theme_add_photo = 2131233492;

    public static final int theme_chosen = 2131233493;

    public static final int theme_flip = 2131233494;

    public static final int theme_flip_en = 2131233495;

    public static final int theme_flip_uplayer = 2131233496;

    public static final int theme_moon = 2131233497;

    public static final int theme_moon_en = 2131233498;

    public static final int theme_moon_uplayer = 2131233499;

    public static final int theme_moon_uplayer_black = 2131233500;

    public static final int theme_rainbow = 2131233501;

    public static final int theme_rainbow_en = 2131233502;

    public static final int theme_rainbow_uplayer = 2131233503;

    public static final int theme_rainbow_uplayer_en = 2131233504;

    /**
     * In the theme_scene_ group each base is followed directly by its _en field. island is
     * 2131233505 and 2131233506, and tabris is 2131233513 and 2131233514.
     */
    public static final int theme_scene_island = 2131233505;

    public static final int theme_scene_island_en = 2131233506;

    public static final int theme_scene_meditation = 2131233507;

    public static final int theme_scene_meditation_en = 2131233508;

    public static final int theme_scene_sky = 2131233509;

    public static final int theme_scene_sky_en = 2131233510;

    public static final int theme_scene_study = 2131233511;

    public static final int theme_scene_study_en = 2131233512;

    public static final int theme_scene_tabris = 2131233513;

    public static final int theme_scene_tabris_en = 2131233514;

    public static final int theme_wooden = 2131233515;

    public static final int theme_wooden_en = 2131233516;

    public static final int theme_wooden_uplayer = 2131233517;

    public static final int theme_wooden_uplayer_en = 2131233518;

    public static final int title_record_month = 2131233519;

    public static final int title_record_week = 2131233520;

    public static final int today_cell_top = 2131233521;

    public static final int tooltip_frame_dark = 2131233522;

    public static final int tooltip_frame_light = 2131233523;

    public static final int user_bg_edit = 2131233524;

    public static final int user_bg_input = 2131233525;

    public static final int user_bg_input_error = 2131233526;

    public static final int user_bg_photo = 2131233527;

    public static final int user_btn_close = 2131233528;

    /**
     * A separate field from user_btn_close. It sorts between that field and user_btn_close_pressed
     * because a name that is a prefix of another comes first.
     */
    public static final int user_btn_close_ = 2131233529;

    public static final int user_btn_close_pressed = 2131233530;

    public static final int user_ic_banner_sign = 2131233531;

    public static final int user_ic_modify_user = 2131233532;

    public static final int user_ic_quote_left = 2131233533;

    public static final int user_ic_quote_right = 2131233534;

    public static final int user_ic_set_user = 2131233535;

    public static final int user_ic_txt_confirm = 2131233536;

    /**
     * Sorts before white_noise_ because 'a' comes before 'i' at the third character.
     */
    public static final int whale_buypro = 2131233537;

    /**
     * The four white_noise_cd_ fields are consecutive, from 2131233538 to 2131233541, ordered
     * background, highlight, mask, shadow.
     */
    public static final int white_noise_cd_background = 2131233538;

    public static final int white_noise_cd_highlight = 2131233539;

    public static final int white_noise_cd_mask = 2131233540;

    public static final int white_noise_cd_shadow = 2131233541;

    /**
     * The widget_bg_ variants take 2131233542 to 2131233545, in the order auto, black, focus,
     * white.
     */
    public static final int widget_bg_auto = 2131233542;

    public static final int widget_bg_black = 2131233543;

    public static final int widget_bg_focus = 2131233544;

    public static final int widget_bg_white = 2131233545;

    public static final int widget_btn = 2131233546;

    public static final int widget_guide = 2131233547;

    /**
     * Last and highest value. The 393 fields cover 2131233156 to 2131233548 with no gaps, so each
     * int in that range matches exactly one field.
     */
    public static final int widget_guide_entry = 2131233548;

}
