/*
 * Maps drawable resource names to the integer IDs that Android resource lookups expect, as one
 * final class of public static int constants in package com.calvotro.ihour. Nothing here runs code
 * or holds mutable state: every field is a constant variable, so javac copies its value into each
 * class that reads it, and a changed value only reaches those callers after they are recompiled.
 * The 364 IDs are contiguous, rising by one per field from 0x7f080028 to 0x7f080193. They follow
 * the order in which the names sort as strings, so a number's position depends on every name that
 * sorts before it. Callers should refer to the named constant rather than to a literal or computed
 * number.
 */
package com.calvotro.ihour;

/**
 * Final, so no subclass can add or shadow entries, and since every member is static, callers read
 * fields as R$drawable.name with no instance; the dollar sign is an ordinary Java identifier
 * character, so the class name is used exactly as written.
 */
public final class R$drawable {
	/**
	 * The ID follows the Android resource-table layout: 0x7f080028 splits into package byte 0x7f,
	 * type byte 0x08 and a 16-bit entry index 0x0028, which is 40; every constant below shares the
	 * 0x7f08 high half, so only the low 16 bits differ between them.
	 */
	public static final int a_mbg=0x7f080028;

	/**
	 * From here the low half rises by exactly one per field with no gaps: a_mi_daily_1 is 0x0029,
	 * one past a_mbg at 0x0028, and the run continues the same way through the last field.
	 */
	public static final int a_mi_daily_1=0x7f080029;
	public static final int a_mi_money_1=0x7f08002a;
	public static final int a_mi_museum_1=0x7f08002b;
	public static final int a_mi_note_1=0x7f08002c;
	public static final int a_mmy_weather_1=0x7f08002d;
	/**
	 * Names compare by character code, and an underscore (0x5F) sorts before any lowercase letter,
	 * so a_mmy_weather_1 at 0x7f08002d precedes abc_ab_share_pack_mtrl_alpha at 0x7f08002e because
	 * their second characters compare as '_' before 'b'.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha=0x7f08002e;
	public static final int abc_action_bar_item_background_material=0x7f08002f;
	public static final int abc_btn_borderless_material=0x7f080030;
	public static final int abc_btn_check_material=0x7f080031;
	public static final int abc_btn_check_material_anim=0x7f080032;
	/**
	 * Numeric suffixes compare as text rather than as numbers, so _000 takes 0x7f080033 and _015
	 * takes 0x7f080034; the order happens to match here only because both suffixes have the same
	 * width.
	 */
	public static final int abc_btn_check_to_on_mtrl_000=0x7f080033;
	public static final int abc_btn_check_to_on_mtrl_015=0x7f080034;
	public static final int abc_btn_colored_material=0x7f080035;
	public static final int abc_btn_default_mtrl_shape=0x7f080036;
	public static final int abc_btn_radio_material=0x7f080037;
	public static final int abc_btn_radio_material_anim=0x7f080038;
	public static final int abc_btn_radio_to_on_mtrl_000=0x7f080039;
	public static final int abc_btn_radio_to_on_mtrl_015=0x7f08003a;
	/**
	 * The suffix digits play no part in the value: _00001 and _00012 sit at consecutive IDs
	 * 0x7f08003b and 0x7f08003c, whatever gap the digits suggest.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001=0x7f08003b;
	public static final int abc_btn_switch_to_on_mtrl_00012=0x7f08003c;
	public static final int abc_cab_background_internal_bg=0x7f08003d;
	public static final int abc_cab_background_top_material=0x7f08003e;
	public static final int abc_cab_background_top_mtrl_alpha=0x7f08003f;
	public static final int abc_control_background_material=0x7f080040;
	public static final int abc_dialog_material_background=0x7f080041;
	public static final int abc_edit_text_material=0x7f080042;
	/**
	 * In Java these are plain ints with no type tag, so passing one where a string or another kind
	 * of resource ID is expected still compiles; only the 0x7f08 high half sets them apart from
	 * IDs with a different type byte.
	 */
	public static final int abc_ic_ab_back_material=0x7f080043;
	public static final int abc_ic_arrow_drop_right_black_24dp=0x7f080044;
	public static final int abc_ic_clear_material=0x7f080045;
	public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f080046;
	public static final int abc_ic_go_search_api_material=0x7f080047;
	public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080048;
	public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080049;
	public static final int abc_ic_menu_overflow_material=0x7f08004a;
	public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f08004b;
	public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f08004c;
	public static final int abc_ic_menu_share_mtrl_alpha=0x7f08004d;
	public static final int abc_ic_search_api_material=0x7f08004e;
	public static final int abc_ic_voice_search_api_material=0x7f08004f;
	/**
	 * The _holo_dark and _holo_light variants are separate entries (0x7f080050 and 0x7f080051).
	 * Getting one from the other by adding or subtracting 1 only holds while no other name sorts
	 * between them, so code should pick the named constant instead.
	 */
	public static final int abc_item_background_holo_dark=0x7f080050;
	public static final int abc_item_background_holo_light=0x7f080051;
	public static final int abc_list_divider_material=0x7f080052;
	public static final int abc_list_divider_mtrl_alpha=0x7f080053;
	public static final int abc_list_focused_holo=0x7f080054;
	public static final int abc_list_longpressed_holo=0x7f080055;
	public static final int abc_list_pressed_holo_dark=0x7f080056;
	public static final int abc_list_pressed_holo_light=0x7f080057;
	public static final int abc_list_selector_background_transition_holo_dark=0x7f080058;
	public static final int abc_list_selector_background_transition_holo_light=0x7f080059;
	public static final int abc_list_selector_disabled_holo_dark=0x7f08005a;
	public static final int abc_list_selector_disabled_holo_light=0x7f08005b;
	public static final int abc_list_selector_holo_dark=0x7f08005c;
	public static final int abc_list_selector_holo_light=0x7f08005d;
	public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08005e;
	public static final int abc_popup_background_mtrl_mult=0x7f08005f;
	public static final int abc_ratingbar_indicator_material=0x7f080060;
	public static final int abc_ratingbar_material=0x7f080061;
	public static final int abc_ratingbar_small_material=0x7f080062;
	public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080063;
	public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080064;
	public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080065;
	public static final int abc_scrubber_primary_mtrl_alpha=0x7f080066;
	public static final int abc_scrubber_track_mtrl_alpha=0x7f080067;
	public static final int abc_seekbar_thumb_material=0x7f080068;
	public static final int abc_seekbar_tick_mark_material=0x7f080069;
	public static final int abc_seekbar_track_material=0x7f08006a;
	public static final int abc_spinner_mtrl_am_alpha=0x7f08006b;
	public static final int abc_spinner_textfield_background_material=0x7f08006c;
	public static final int abc_star_black_48dp=0x7f08006d;
	public static final int abc_star_half_black_48dp=0x7f08006e;
	public static final int abc_switch_thumb_material=0x7f08006f;
	public static final int abc_switch_track_mtrl_alpha=0x7f080070;
	public static final int abc_tab_indicator_material=0x7f080071;
	public static final int abc_tab_indicator_mtrl_alpha=0x7f080072;
	public static final int abc_text_cursor_material=0x7f080073;
	public static final int abc_text_select_handle_left_mtrl=0x7f080074;
	public static final int abc_text_select_handle_middle_mtrl=0x7f080075;
	public static final int abc_text_select_handle_right_mtrl=0x7f080076;
	public static final int abc_textfield_activated_mtrl_alpha=0x7f080077;
	public static final int abc_textfield_default_mtrl_alpha=0x7f080078;
	public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080079;
	public static final int abc_textfield_search_default_mtrl_alpha=0x7f08007a;
	public static final int abc_textfield_search_material=0x7f08007b;
	public static final int abc_vector_test=0x7f08007c;
	public static final int achievement_bg=0x7f08007d;
	public static final int achievement_star=0x7f08007e;
	public static final int add_navy=0x7f08007f;
	public static final int add_purple=0x7f080080;
	/**
	 * alternate_ico_1 through alternate_ico_8 currently occupy 0x7f080081 to 0x7f080088, so index
	 * n matches 0x7f080080 + n. Arithmetic like that only holds while no other name sorts between
	 * these entries. Referring to each constant by name avoids depending on it.
	 */
	public static final int alternate_ico_1=0x7f080081;
	public static final int alternate_ico_2=0x7f080082;
	public static final int alternate_ico_3=0x7f080083;
	public static final int alternate_ico_4=0x7f080084;
	public static final int alternate_ico_5=0x7f080085;
	public static final int alternate_ico_6=0x7f080086;
	public static final int alternate_ico_7=0x7f080087;
	public static final int alternate_ico_8=0x7f080088;
	/**
	 * Letters sort after digits, so alternate_ico_selected comes right after alternate_ico_8 and
	 * takes 0x7f080089 rather than sitting apart from the numbered set.
	 */
	public static final int alternate_ico_selected=0x7f080089;
	public static final int arrow_probanner=0x7f08008a;
	public static final int avd_hide_password=0x7f08008b;
	public static final int avd_show_password=0x7f08008c;
	/**
	 * The name is used as spelled; it sorts before background because the sixth characters compare
	 * as 'o' before 'r', which places it at 0x7f08008d.
	 */
	public static final int backgound_bordered_label=0x7f08008d;
	/**
	 * A string that is a prefix of another sorts first, so background at 0x7f08008e precedes every
	 * background_* name that follows it.
	 */
	public static final int background=0x7f08008e;
	public static final int background_achievement=0x7f08008f;
	public static final int background_achievement_list_cell_selected=0x7f080090;
	public static final int background_achievement_notification=0x7f080091;
	public static final int background_achievement_page=0x7f080092;
	public static final int background_achievement_page_without_header=0x7f080093;
	public static final int background_achievement_seg=0x7f080094;
	public static final int background_achievement_seg_left=0x7f080095;
	public static final int background_achievement_seg_right=0x7f080096;
	public static final int background_achievement_share=0x7f080097;
	public static final int background_achievement_share_with_out_we_chat=0x7f080098;
	public static final int background_add_record_header=0x7f080099;
	public static final int background_analytics_cell_light=0x7f08009a;
	/**
	 * In these pairs the _classic name sorts directly after its base name, so the two IDs of a
	 * pair are adjacent, for example background_analytics_cell_light at 0x7f08009a and its
	 * _classic form at 0x7f08009b.
	 */
	public static final int background_analytics_cell_light_classic=0x7f08009b;
	public static final int background_analytics_cell_normal=0x7f08009c;
	public static final int background_analytics_cell_normal_classic=0x7f08009d;
	public static final int background_analytics_cell_selected=0x7f08009e;
	public static final int background_analytics_cell_selected_classic=0x7f08009f;
	public static final int background_appearance_selected=0x7f0800a0;
	public static final int background_chart_cell=0x7f0800a1;
	public static final int background_chart_cell_classic=0x7f0800a2;
	public static final int background_entry_achievement_cell_blue=0x7f0800a3;
	public static final int background_entry_achievement_cell_body_classic=0x7f0800a4;
	public static final int background_entry_achievement_cell_body_highlighted_classic=0x7f0800a5;
	public static final int background_entry_achievement_cell_header_classic=0x7f0800a6;
	public static final int background_entry_achievement_cell_pressed_blue=0x7f0800a7;
	public static final int background_entry_achievement_cell_pressed_white=0x7f0800a8;
	public static final int background_entry_achievement_cell_white=0x7f0800a9;
	public static final int background_entry_cell_body=0x7f0800aa;
	public static final int background_entry_cell_body_classic=0x7f0800ab;
	public static final int background_entry_cell_body_highlighted=0x7f0800ac;
	public static final int background_entry_cell_body_highlighted_classic=0x7f0800ad;
	public static final int background_entry_cell_header=0x7f0800ae;
	public static final int background_entry_cell_header_classic=0x7f0800af;
	public static final int background_entry_detail_chart=0x7f0800b0;
	public static final int background_entry_detail_chart_classic=0x7f0800b1;
	public static final int background_entry_detail_info=0x7f0800b2;
	public static final int background_entry_detail_info_classic=0x7f0800b3;
	public static final int background_entry_detail_plan=0x7f0800b4;
	public static final int background_entry_detail_plan_classic=0x7f0800b5;
	public static final int background_entry_plan_cell=0x7f0800b6;
	public static final int background_entry_plan_cell_highlighted=0x7f0800b7;
	public static final int background_entry_plan_star=0x7f0800b8;
	public static final int background_interval_picker=0x7f0800b9;
	public static final int background_picker=0x7f0800ba;
	public static final int background_plan_header_blue=0x7f0800bb;
	public static final int background_plan_header_classic=0x7f0800bc;
	public static final int background_record_history=0x7f0800bd;
	public static final int background_record_history_header=0x7f0800be;
	public static final int background_record_history_header_classic=0x7f0800bf;
	public static final int background_timer_setter=0x7f0800c0;
	public static final int background_timer_setter_classic=0x7f0800c1;
	public static final int background_timer_setter_item=0x7f0800c2;
	public static final int background_timer_setter_item_classic=0x7f0800c3;
	public static final int background_today_guide=0x7f0800c4;
	public static final int background_today_guide_bottom=0x7f0800c5;
	public static final int background_today_guide_top=0x7f0800c6;
	public static final int background_today_header_blue=0x7f0800c7;
	public static final int background_today_header_card_white=0x7f0800c8;
	public static final int background_today_header_classic=0x7f0800c9;
	public static final int background_today_header_white=0x7f0800ca;
	public static final int badge_green=0x7f0800cb;
	/**
	 * Two-digit suffixes keep text order equal to numeric order here, so base_0n sits at
	 * 0x7f0800cb + n: base_01 is 0x7f0800cc and base_07 is 0x7f0800d2.
	 */
	public static final int base_01=0x7f0800cc;
	public static final int base_02=0x7f0800cd;
	public static final int base_03=0x7f0800ce;
	public static final int base_04=0x7f0800cf;
	public static final int base_05=0x7f0800d0;
	public static final int base_06=0x7f0800d1;
	public static final int base_07=0x7f0800d2;
	public static final int bg1_probanner=0x7f0800d3;
	public static final int bg2_probanner=0x7f0800d4;
	public static final int bg_8bit=0x7f0800d5;
	public static final int bg_8bit_h=0x7f0800d6;
	/**
	 * Only odd suffixes appear, and text order puts _11 and _13 between _1 and _3: _1 is
	 * 0x7f0800d7, _11 is 0x7f0800d8, _13 is 0x7f0800d9 and _3 is 0x7f0800da. No index-to-ID
	 * formula holds across this group.
	 */
	public static final int bg_ac_prize_1=0x7f0800d7;
	public static final int bg_ac_prize_11=0x7f0800d8;
	public static final int bg_ac_prize_13=0x7f0800d9;
	public static final int bg_ac_prize_3=0x7f0800da;
	public static final int bg_ac_prize_5=0x7f0800db;
	public static final int bg_ac_prize_7=0x7f0800dc;
	public static final int bg_ac_prize_9=0x7f0800dd;
	public static final int bg_achievement_plan=0x7f0800de;
	public static final int bg_achievement_plan_pressed=0x7f0800df;
	/**
	 * bg_add and its colour and _pressed variants are separate IDs; the plain bg_add_pressed at
	 * 0x7f0800e5 sorts after the green pair because 'p' follows 'g', not next to bg_add.
	 */
	public static final int bg_add=0x7f0800e0;
	public static final int bg_add_blue=0x7f0800e1;
	public static final int bg_add_blue_pressed=0x7f0800e2;
	public static final int bg_add_green=0x7f0800e3;
	public static final int bg_add_green_pressed=0x7f0800e4;
	public static final int bg_add_pressed=0x7f0800e5;
	public static final int bg_add_record=0x7f0800e6;
	public static final int bg_add_record_center=0x7f0800e7;
	public static final int bg_add_record_date=0x7f0800e8;
	public static final int bg_add_white=0x7f0800e9;
	public static final int bg_add_white_pressed=0x7f0800ea;
	public static final int bg_ambient_off=0x7f0800eb;
	public static final int bg_battery_tip=0x7f0800ec;
	public static final int bg_bottom_sheet=0x7f0800ed;
	public static final int bg_btn_card_selector=0x7f0800ee;
	public static final int bg_btn_focus_alert_giveup=0x7f0800ef;
	public static final int bg_btn_focus_alert_giveup_pressed=0x7f0800f0;
	public static final int bg_btn_focus_alert_keep=0x7f0800f1;
	public static final int bg_btn_focus_alert_keep_pressed=0x7f0800f2;
	public static final int bg_btn_focus_finish_delete=0x7f0800f3;
	public static final int bg_btn_focus_finish_delete_pressed=0x7f0800f4;
	public static final int bg_btn_focus_finish_done=0x7f0800f5;
	public static final int bg_btn_focus_finish_done_pressed=0x7f0800f6;
	public static final int bg_btn_focus_finish_share=0x7f0800f7;
	public static final int bg_btn_focus_finish_share_pressed=0x7f0800f8;
	public static final int bg_btn_forget=0x7f0800f9;
	public static final int bg_btn_guide=0x7f0800fa;
	/**
	 * A trailing bare underscore makes a distinct identifier, so bg_btn_guide at 0x7f0800fa,
	 * bg_btn_guide_ at 0x7f0800fb and bg_btn_guide_pressed at 0x7f0800fc are three different
	 * resources that must not be swapped.
	 */
	public static final int bg_btn_guide_=0x7f0800fb;
	public static final int bg_btn_guide_pressed=0x7f0800fc;
	public static final int bg_btn_more_share=0x7f0800fd;
	public static final int bg_btn_more_share_pressed=0x7f0800fe;
	public static final int bg_btn_orange=0x7f0800ff;
	/**
	 * The low half crosses from 0x00ff to 0x0100 here without touching the package or type bytes:
	 * bg_btn_orange is 0x7f0800ff and bg_btn_orange_ is 0x7f080100, both still inside the 16-bit
	 * entry field.
	 */
	public static final int bg_btn_orange_=0x7f080100;
	public static final int bg_btn_orange_press=0x7f080101;
	public static final int bg_btn_pay=0x7f080102;
	public static final int bg_btn_record_add=0x7f080103;
	public static final int bg_btn_record_add_pressed=0x7f080104;
	public static final int bg_btn_save_white=0x7f080105;
	public static final int bg_btn_save_white_=0x7f080106;
	public static final int bg_btn_save_white_press=0x7f080107;
	public static final int bg_btn_share_chart=0x7f080108;
	public static final int bg_btn_share_unlock=0x7f080109;
	public static final int bg_btn_share_unlock_pressed=0x7f08010a;
	public static final int bg_btn_sign_in=0x7f08010b;
	public static final int bg_btn_sign_in_pressed=0x7f08010c;
	public static final int bg_btn_sign_up=0x7f08010d;
	public static final int bg_btn_sign_up_pressed=0x7f08010e;
	public static final int bg_btn_start_focus=0x7f08010f;
	public static final int bg_btn_start_focus_pressed=0x7f080110;
	public static final int bg_btn_toolbar=0x7f080111;
	public static final int bg_btn_welcome=0x7f080112;
	public static final int bg_btn_welcome_pressed=0x7f080113;
	public static final int bg_btn_widget_dao=0x7f080114;
	public static final int bg_btn_widget_island=0x7f080115;
	public static final int bg_btn_widget_sky=0x7f080116;
	public static final int bg_btn_widget_study=0x7f080117;
	public static final int bg_btn_widget_tabris=0x7f080118;
	public static final int bg_buypro=0x7f080119;
	public static final int bg_card=0x7f08011a;
	public static final int bg_card_achievement=0x7f08011b;
	public static final int bg_card_achievement_plan=0x7f08011c;
	public static final int bg_card_control_pressed=0x7f08011d;
	public static final int bg_card_focus=0x7f08011e;
	public static final int bg_cell=0x7f08011f;
	/**
	 * bg_cell_bottom sorts before bg_cell_btm because, after the shared 'b', 'o' precedes 't';
	 * that puts the two similar names at 0x7f080120 and 0x7f080121.
	 */
	public static final int bg_cell_bottom=0x7f080120;
	public static final int bg_cell_btm=0x7f080121;
	public static final int bg_cell_center=0x7f080122;
	public static final int bg_cell_full=0x7f080123;
	public static final int bg_cell_inbox_pressed=0x7f080124;
	public static final int bg_cell_mid=0x7f080125;
	public static final int bg_cell_monster_selected=0x7f080126;
	public static final int bg_cell_top=0x7f080127;
	public static final int bg_cell_widget_auto=0x7f080128;
	public static final int bg_cell_widget_black=0x7f080129;
	public static final int bg_cell_widget_black_=0x7f08012a;
	public static final int bg_cell_widget_black_press=0x7f08012b;
	public static final int bg_cell_widget_white=0x7f08012c;
	public static final int bg_cell_widget_white_=0x7f08012d;
	public static final int bg_cell_widget_white_press=0x7f08012e;
	public static final int bg_cloud_5=0x7f08012f;
	public static final int bg_cloud_6=0x7f080130;
	public static final int bg_control_ripple=0x7f080131;
	public static final int bg_corner_bottom=0x7f080132;
	public static final int bg_corner_top=0x7f080133;
	public static final int bg_custom_toast=0x7f080134;
	public static final int bg_di_scene_dao=0x7f080135;
	public static final int bg_di_scene_study=0x7f080136;
	public static final int bg_finishpage_light=0x7f080137;
	public static final int bg_finishpage_title=0x7f080138;
	public static final int bg_focus_card=0x7f080139;
	public static final int bg_focus_finish_card_entry_indicator=0x7f08013a;
	public static final int bg_focus_history_header=0x7f08013b;
	public static final int bg_focus_history_header_top_radius=0x7f08013c;
	public static final int bg_focus_indicator=0x7f08013d;
	public static final int bg_focus_project_selector=0x7f08013e;
	public static final int bg_focus_settings_box=0x7f08013f;
	public static final int bg_focus_settings_box_normal=0x7f080140;
	public static final int bg_focus_settings_box_press=0x7f080141;
	public static final int bg_focus_tooltip=0x7f080142;
	public static final int bg_focus_white_noise_hint=0x7f080143;
	public static final int bg_guide=0x7f080144;
	public static final int bg_hide_ad=0x7f080145;
	public static final int bg_hide_ad_=0x7f080146;
	public static final int bg_hide_ad_pressed=0x7f080147;
	public static final int bg_history_cell_shadow_up=0x7f080148;
	public static final int bg_hours_suffix=0x7f080149;
	public static final int bg_icon_round=0x7f08014a;
	/**
	 * With suffixes of mixed width, _10 sorts right after _1, so bg_knowledge_ico_guide_10 is
	 * 0x7f08014c and _2 is 0x7f08014d. Choosing an image by its number needs the named constant or
	 * a lookup by name, not an offset from _1.
	 */
	public static final int bg_knowledge_ico_guide_1=0x7f08014b;
	public static final int bg_knowledge_ico_guide_10=0x7f08014c;
	public static final int bg_knowledge_ico_guide_2=0x7f08014d;
	public static final int bg_knowledge_ico_guide_3=0x7f08014e;
	public static final int bg_knowledge_ico_guide_4=0x7f08014f;
	public static final int bg_knowledge_ico_guide_5=0x7f080150;
	public static final int bg_knowledge_ico_guide_6=0x7f080151;
	public static final int bg_knowledge_ico_guide_7=0x7f080152;
	public static final int bg_knowledge_ico_guide_8=0x7f080153;
	public static final int bg_knowledge_ico_guide_9=0x7f080154;
	/**
	 * Each bg_la_scene_* base name is followed directly by its _watch name, because a prefix sorts
	 * first; dao is 0x7f080155 and dao_watch is 0x7f080156, and the same holds for island, sky,
	 * study and tabris.
	 */
	public static final int bg_la_scene_dao=0x7f080155;
	public static final int bg_la_scene_dao_watch=0x7f080156;
	public static final int bg_la_scene_island=0x7f080157;
	public static final int bg_la_scene_island_watch=0x7f080158;
	public static final int bg_la_scene_sky=0x7f080159;
	public static final int bg_la_scene_sky_watch=0x7f08015a;
	public static final int bg_la_scene_study=0x7f08015b;
	public static final int bg_la_scene_study_watch=0x7f08015c;
	public static final int bg_la_scene_tabris=0x7f08015d;
	public static final int bg_la_scene_tabris_watch=0x7f08015e;
	public static final int bg_light=0x7f08015f;
	public static final int bg_list_card_indicator=0x7f080160;
	/**
	 * Each lock-widget guide image has a _cn entry and an _en entry, adjacent in that order
	 * because 'c' precedes 'e'. Choosing a language means choosing between two constants, for
	 * example 0x7f080161 and 0x7f080162.
	 */
	public static final int bg_lock_widget_guide_in_list_cn=0x7f080161;
	public static final int bg_lock_widget_guide_in_list_en=0x7f080162;
	public static final int bg_lock_widget_guide_preview_cn=0x7f080163;
	public static final int bg_lock_widget_guide_preview_en=0x7f080164;
	public static final int bg_lock_widget_guide_screen_1_cn=0x7f080165;
	public static final int bg_lock_widget_guide_screen_1_en=0x7f080166;
	public static final int bg_lock_widget_guide_selected_cn=0x7f080167;
	public static final int bg_lock_widget_guide_selected_en=0x7f080168;
	/**
	 * Two-digit suffixes keep bg_monster_0n at 0x7f080168 + n for n from 1 to 8.
	 * bg_monster_card_num and bg_monster_select follow because letters sort after digits.
	 */
	public static final int bg_monster_01=0x7f080169;
	public static final int bg_monster_02=0x7f08016a;
	public static final int bg_monster_03=0x7f08016b;
	public static final int bg_monster_04=0x7f08016c;
	public static final int bg_monster_05=0x7f08016d;
	public static final int bg_monster_06=0x7f08016e;
	public static final int bg_monster_07=0x7f08016f;
	public static final int bg_monster_08=0x7f080170;
	public static final int bg_monster_card_num=0x7f080171;
	public static final int bg_monster_select=0x7f080172;
	public static final int bg_mood=0x7f080173;
	public static final int bg_mood_=0x7f080174;
	public static final int bg_mood_item=0x7f080175;
	public static final int bg_mood_pressed=0x7f080176;
	public static final int bg_mood_selected=0x7f080177;
	public static final int bg_more_button=0x7f080178;
	public static final int bg_more_button_pressed=0x7f080179;
	public static final int bg_more_share=0x7f08017a;
	/**
	 * Entries for one colour are not all adjacent: every bg_nav_shadow_* name sorts between
	 * bg_nav_classic and bg_nav_white, so bg_nav_white lands at 0x7f080180, four places after
	 * bg_nav_classic.
	 */
	public static final int bg_nav_blue=0x7f08017b;
	public static final int bg_nav_classic=0x7f08017c;
	public static final int bg_nav_shadow_blue=0x7f08017d;
	public static final int bg_nav_shadow_classic=0x7f08017e;
	public static final int bg_nav_shadow_white=0x7f08017f;
	public static final int bg_nav_white=0x7f080180;
	public static final int bg_no_analyse=0x7f080181;
	public static final int bg_no_record=0x7f080182;
	public static final int bg_notification=0x7f080183;
	public static final int bg_pause=0x7f080184;
	public static final int bg_pause_pressed=0x7f080185;
	public static final int bg_picker_shadow=0x7f080186;
	public static final int bg_picker_window_shadow=0x7f080187;
	public static final int bg_pie_chart_name=0x7f080188;
	public static final int bg_pie_hint=0x7f080189;
	public static final int bg_pip_moon=0x7f08018a;
	public static final int bg_plan_date_picker_shadow=0x7f08018b;
	public static final int bg_plan_pattern_picker=0x7f08018c;
	public static final int bg_plan_pattern_picker_selection=0x7f08018d;
	public static final int bg_plan_picker_selection=0x7f08018e;
	public static final int bg_popover_arrow_small=0x7f08018f;
	public static final int bg_popover_rounder_deep_shadow=0x7f080190;
	/**
	 * Reading any of these fields uses a compile-time constant, so under the Java language rules
	 * it never triggers static initialization of R$drawable; the value is already fixed in the
	 * reading class.
	 */
	public static final int bg_positive_button=0x7f080191;

    /**
     * The last two fields continue the same sequence with 0x7f080192 and 0x7f080193 and behave
     * exactly like the rest; their different indentation has no effect on compilation.
     */
    public static final int bg_prize_entry_cell=0x7f080192;
    /**
     * 0x7f080193 is the highest ID here. The fields span 0x7f080028 to this value inclusive, and
     * 0x193 - 0x28 + 1 = 364, which matches the number of constants declared.
     */
    public static final int bg_prize_plan_cell=0x7f080193;

}
