/*
 * Maps animation names to int resource identifiers, which callers pass wherever the Android
 * platform or its support libraries expect an animation resource ID. Each field is a compile-time
 * constant, so dependent code inlines the value, and changing one here without rebuilding those
 * dependents leaves them holding the old number.
 */
package com.calvotro.clover_cloud;

/**
 * Being final with only static constants, the class serves purely as a namespace for these IDs.
 */
public final class R$anim {
		/**
		 * Values rise by one from abc_fade_in (2130771968) through abc_tooltip_exit (2130771979),
		 * and no two fields share a value, so each name refers to one distinct resource.
		 */
		public static final int abc_fade_in = 2130771968;
		public static final int abc_fade_out = 2130771969;
		public static final int abc_grow_fade_in_from_bottom = 2130771970;
		public static final int abc_popup_enter = 2130771971;
		public static final int abc_popup_exit = 2130771972;
		public static final int abc_shrink_fade_out_from_bottom = 2130771973;
		public static final int abc_slide_in_bottom = 2130771974;
		public static final int abc_slide_in_top = 2130771975;
		public static final int abc_slide_out_bottom = 2130771976;
		public static final int abc_slide_out_top = 2130771977;
		public static final int abc_tooltip_enter = 2130771978;
		public static final int abc_tooltip_exit = 2130771979;
		/**
		 * The sequence jumps from 2130771979 to 2130771984, so IDs are not contiguous across
		 * groups and must never be derived from one another by offset.
		 */
		public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771984;
		public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771985;
		public static final int btn_checkbox_to_checked_icon_null_animation = 2130771986;
		public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771987;
		public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771988;
		public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771989;
		public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771990;
		public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771991;
		public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771992;
		public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771993;
		public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771994;
		public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771995;
		public static final int cs_activity_fade_enter_anim = 2130771996;
		public static final int cs_activity_fade_exit_anim = 2130771997;
		public static final int cs_anim_fade_in = 2130771998;
		public static final int cs_anim_fade_out = 2130771999;
		public static final int cs_upgrade_popup_close = 2130772000;
		public static final int cs_upgrade_popup_show = 2130772001;
		public static final int design_bottom_sheet_slide_in = 2130772002;
		public static final int design_bottom_sheet_slide_out = 2130772003;
		public static final int design_snackbar_in = 2130772004;
		public static final int design_snackbar_out = 2130772005;
		public static final int fragment_fast_out_extra_slow_in = 2130772006;
		/**
		 * Another gap follows, from 2130772006 to 2130772019.
		 */
		public static final int mtrl_bottom_sheet_slide_in = 2130772019;
		public static final int mtrl_bottom_sheet_slide_out = 2130772020;
		public static final int mtrl_card_lowers_interpolator = 2130772021;

        /**
         * The private constructor blocks instantiation, so the class is only read through its
         * static fields.
         */
        private R$anim() {}
	}
