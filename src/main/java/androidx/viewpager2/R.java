package androidx.viewpager2;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static int alpha = 2130903083;
        public static int fastScrollEnabled = 2130903335;
        public static int fastScrollHorizontalThumbDrawable = 2130903336;
        public static int fastScrollHorizontalTrackDrawable = 2130903337;
        public static int fastScrollVerticalThumbDrawable = 2130903338;
        public static int fastScrollVerticalTrackDrawable = 2130903339;
        public static int font = 2130903342;
        public static int fontProviderAuthority = 2130903344;
        public static int fontProviderCerts = 2130903345;
        public static int fontProviderFetchStrategy = 2130903346;
        public static int fontProviderFetchTimeout = 2130903347;
        public static int fontProviderPackage = 2130903348;
        public static int fontProviderQuery = 2130903349;
        public static int fontStyle = 2130903350;
        public static int fontVariationSettings = 2130903351;
        public static int fontWeight = 2130903352;
        public static int layoutManager = 2130903427;
        public static int recyclerViewStyle = 2130903609;
        public static int reverseLayout = 2130903612;
        public static int spanCount = 2130903656;
        public static int stackFromEnd = 2130903663;
        public static int ttcIndex = 2130903829;
    }

    public static final class color {
        private color() {}

        public static int notification_action_color_filter = 2131034338;
        public static int notification_icon_bg_color = 2131034339;
        public static int ripple_material_light = 2131034356;
        public static int secondary_text_default_material_light = 2131034358;
    }

    public static final class dimen {
        private dimen() {}

        public static int compat_button_inset_horizontal_material = 2131099733;
        public static int compat_button_inset_vertical_material = 2131099734;
        public static int compat_button_padding_horizontal_material = 2131099735;
        public static int compat_button_padding_vertical_material = 2131099736;
        public static int compat_control_corner_material = 2131099737;
        public static int compat_notification_large_icon_max_height = 2131099738;
        public static int compat_notification_large_icon_max_width = 2131099739;
        public static int fastscroll_default_thickness = 2131099798;
        public static int fastscroll_margin = 2131099799;
        public static int fastscroll_minimum_range = 2131099800;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131099808;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131099809;
        public static int item_touch_helper_swipe_escape_velocity = 2131099810;
        public static int notification_action_icon_size = 2131099982;
        public static int notification_action_text_size = 2131099983;
        public static int notification_big_circle_margin = 2131099984;
        public static int notification_content_margin_start = 2131099985;
        public static int notification_large_icon_height = 2131099986;
        public static int notification_large_icon_width = 2131099987;
        public static int notification_main_column_padding_top = 2131099988;
        public static int notification_media_narrow_margin = 2131099989;
        public static int notification_right_icon_size = 2131099990;
        public static int notification_right_side_padding_top = 2131099991;
        public static int notification_small_icon_background_padding = 2131099992;
        public static int notification_small_icon_size_as_large = 2131099993;
        public static int notification_subtext_size = 2131099994;
        public static int notification_top_pad = 2131099995;
        public static int notification_top_pad_large_text = 2131099996;
    }

    public static final class drawable {
        private drawable() {}

        public static int notification_action_background = 2131165450;
        public static int notification_bg = 2131165451;
        public static int notification_bg_low = 2131165452;
        public static int notification_bg_low_normal = 2131165453;
        public static int notification_bg_low_pressed = 2131165454;
        public static int notification_bg_normal = 2131165455;
        public static int notification_bg_normal_pressed = 2131165456;
        public static int notification_icon_background = 2131165457;
        public static int notification_template_icon_bg = 2131165458;
        public static int notification_template_icon_low_bg = 2131165459;
        public static int notification_tile_bg = 2131165460;
        public static int notify_panel_notification_icon_bg = 2131165461;
    }

    public static final class id {
        private id() {}

        public static int accessibility_action_clickable_span = 2131230745;
        public static int accessibility_custom_action_0 = 2131230746;
        public static int accessibility_custom_action_1 = 2131230747;
        public static int accessibility_custom_action_10 = 2131230748;
        public static int accessibility_custom_action_11 = 2131230749;
        public static int accessibility_custom_action_12 = 2131230750;
        public static int accessibility_custom_action_13 = 2131230751;
        public static int accessibility_custom_action_14 = 2131230752;
        public static int accessibility_custom_action_15 = 2131230753;
        public static int accessibility_custom_action_16 = 2131230754;
        public static int accessibility_custom_action_17 = 2131230755;
        public static int accessibility_custom_action_18 = 2131230756;
        public static int accessibility_custom_action_19 = 2131230757;
        public static int accessibility_custom_action_2 = 2131230758;
        public static int accessibility_custom_action_20 = 2131230759;
        public static int accessibility_custom_action_21 = 2131230760;
        public static int accessibility_custom_action_22 = 2131230761;
        public static int accessibility_custom_action_23 = 2131230762;
        public static int accessibility_custom_action_24 = 2131230763;
        public static int accessibility_custom_action_25 = 2131230764;
        public static int accessibility_custom_action_26 = 2131230765;
        public static int accessibility_custom_action_27 = 2131230766;
        public static int accessibility_custom_action_28 = 2131230767;
        public static int accessibility_custom_action_29 = 2131230768;
        public static int accessibility_custom_action_3 = 2131230769;
        public static int accessibility_custom_action_30 = 2131230770;
        public static int accessibility_custom_action_31 = 2131230771;
        public static int accessibility_custom_action_4 = 2131230772;
        public static int accessibility_custom_action_5 = 2131230773;
        public static int accessibility_custom_action_6 = 2131230774;
        public static int accessibility_custom_action_7 = 2131230775;
        public static int accessibility_custom_action_8 = 2131230776;
        public static int accessibility_custom_action_9 = 2131230777;
        public static int action_container = 2131230786;
        public static int action_divider = 2131230788;
        public static int action_image = 2131230789;
        public static int action_text = 2131230796;
        public static int actions = 2131230797;
        public static int async = 2131230824;
        public static int blocking = 2131230839;
        public static int chronometer = 2131230892;
        public static int dialog_button = 2131230929;
        public static int forever = 2131230990;
        public static int icon = 2131231014;
        public static int icon_group = 2131231015;
        public static int info = 2131231060;
        public static int italic = 2131231063;
        public static int item_touch_helper_previous_elevation = 2131231065;
        public static int line1 = 2131231095;
        public static int line3 = 2131231096;
        public static int normal = 2131231186;
        public static int notification_background = 2131231187;
        public static int notification_main_column = 2131231188;
        public static int notification_main_column_container = 2131231189;
        public static int right_icon = 2131231248;
        public static int right_side = 2131231249;
        public static int tag_accessibility_actions = 2131231337;
        public static int tag_accessibility_clickable_spans = 2131231338;
        public static int tag_accessibility_heading = 2131231339;
        public static int tag_accessibility_pane_title = 2131231340;
        public static int tag_screen_reader_focusable = 2131231341;
        public static int tag_transition_group = 2131231342;
        public static int tag_unhandled_key_event_manager = 2131231343;
        public static int tag_unhandled_key_listeners = 2131231344;
        public static int text = 2131231349;
        public static int text2 = 2131231350;
        public static int time = 2131231370;
        public static int title = 2131231371;
    }

    public static final class integer {
        private integer() {}

        public static int status_bar_notification_info_maxnum = 2131296277;
    }

    public static final class layout {
        private layout() {}

        public static int custom_dialog = 2131427439;
        public static int notification_action = 2131427599;
        public static int notification_action_tombstone = 2131427600;
        public static int notification_template_custom_big = 2131427607;
        public static int notification_template_icon_group = 2131427608;
        public static int notification_template_part_chronometer = 2131427612;
        public static int notification_template_part_time = 2131427613;
    }

    public static final class string {
        private string() {}

        public static int status_bar_notification_info_overflow = 2131755171;
    }

    public static final class style {
        private style() {}

        public static int TextAppearance_Compat_Notification = 2131820926;
        public static int TextAppearance_Compat_Notification_Info = 2131820927;
        public static int TextAppearance_Compat_Notification_Line2 = 2131820929;
        public static int TextAppearance_Compat_Notification_Time = 2131820932;
        public static int TextAppearance_Compat_Notification_Title = 2131820934;
        public static int Widget_Compat_NotificationActionContainer = 2131821168;
        public static int Widget_Compat_NotificationActionText = 2131821169;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] ColorStateListItem = {16843173, 16843551, 2130903083};
        public static int ColorStateListItem_alpha = 2;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int[] FontFamily = {2130903344, 2130903345, 2130903346, 2130903347, 2130903348, 2130903349};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903342, 2130903350, 2130903351, 2130903352, 2130903829};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130903335, 2130903336, 2130903337, 2130903338, 2130903339, 2130903427, 2130903612, 2130903656, 2130903663};
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
        public static int[] ViewPager2 = {16842948};
        public static int ViewPager2_android_orientation = 0;
    }
}
