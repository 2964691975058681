package com.pelroria.permissions;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int font = 0x7f030005;
        public static final int fontProviderAuthority = 0x7f030006;
        public static final int fontProviderCerts = 0x7f030007;
        public static final int fontProviderFetchStrategy = 0x7f030008;
        public static final int fontProviderFetchTimeout = 0x7f030009;
        public static final int fontProviderPackage = 0x7f03000a;
        public static final int fontProviderQuery = 0x7f03000b;
        public static final int fontStyle = 0x7f03000c;
        public static final int fontWeight = 0x7f03000d;
    }
    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs = 0x7f040000;
    }
    public static final class color {
        private color() {}

        public static final int notification_action_color_filter = 0x7f050028;
        public static final int notification_icon_bg_color = 0x7f050029;
        public static final int notification_material_background_media_default_color = 0x7f05002a;
        public static final int primary_text_default_material_dark = 0x7f05002b;
        public static final int ripple_material_light = 0x7f050030;
        public static final int secondary_text_default_material_dark = 0x7f050034;
        public static final int secondary_text_default_material_light = 0x7f050035;
    }
    public static final class dimen {
        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 0x7f060006;
        public static final int compat_button_inset_vertical_material = 0x7f060007;
        public static final int compat_button_padding_horizontal_material = 0x7f060008;
        public static final int compat_button_padding_vertical_material = 0x7f060009;
        public static final int compat_control_corner_material = 0x7f06000a;
        public static final int notification_action_icon_size = 0x7f06001e;
        public static final int notification_action_text_size = 0x7f06001f;
        public static final int notification_big_circle_margin = 0x7f060020;
        public static final int notification_content_margin_start = 0x7f060021;
        public static final int notification_large_icon_height = 0x7f060022;
        public static final int notification_large_icon_width = 0x7f060023;
        public static final int notification_main_column_padding_top = 0x7f060024;
        public static final int notification_media_narrow_margin = 0x7f060025;
        public static final int notification_right_icon_size = 0x7f060026;
        public static final int notification_right_side_padding_top = 0x7f060027;
        public static final int notification_small_icon_background_padding = 0x7f060028;
        public static final int notification_small_icon_size_as_large = 0x7f060029;
        public static final int notification_subtext_size = 0x7f06002a;
        public static final int notification_top_pad = 0x7f06002b;
        public static final int notification_top_pad_large_text = 0x7f06002c;
    }
    public static final class drawable {
        private drawable() {}

        public static final int notification_action_background = 0x7f070017;
        public static final int notification_bg = 0x7f070018;
        public static final int notification_bg_low = 0x7f070019;
        public static final int notification_bg_low_normal = 0x7f07001a;
        public static final int notification_bg_low_pressed = 0x7f07001b;
        public static final int notification_bg_normal = 0x7f07001c;
        public static final int notification_bg_normal_pressed = 0x7f07001d;
        public static final int notification_icon_background = 0x7f07001e;
        public static final int notification_template_icon_bg = 0x7f07001f;
        public static final int notification_template_icon_low_bg = 0x7f070020;
        public static final int notification_tile_bg = 0x7f070021;
        public static final int notify_panel_notification_icon_bg = 0x7f070022;
    }
    public static final class id {
        private id() {}

        public static final int action0 = 0x7f080003;
        public static final int action_container = 0x7f080004;
        public static final int action_divider = 0x7f080005;
        public static final int action_image = 0x7f080006;
        public static final int action_text = 0x7f080007;
        public static final int actions = 0x7f080008;
        public static final int async = 0x7f080010;
        public static final int blocking = 0x7f080012;
        public static final int cancel_action = 0x7f08001e;
        public static final int chronometer = 0x7f080023;
        public static final int end_padder = 0x7f080039;
        public static final int forever = 0x7f08003c;
        public static final int icon = 0x7f08004b;
        public static final int icon_group = 0x7f08004c;
        public static final int info = 0x7f080086;
        public static final int italic = 0x7f08008b;
        public static final int line1 = 0x7f080099;
        public static final int line3 = 0x7f08009a;
        public static final int media_actions = 0x7f0800aa;
        public static final int normal = 0x7f0800b1;
        public static final int notification_background = 0x7f0800b8;
        public static final int notification_main_column = 0x7f0800b9;
        public static final int notification_main_column_container = 0x7f0800ba;
        public static final int right_icon = 0x7f0800d0;
        public static final int right_side = 0x7f0800d4;
        public static final int status_bar_latest_event_content = 0x7f0800db;
        public static final int text = 0x7f0800e0;
        public static final int text2 = 0x7f0800e1;
        public static final int time = 0x7f0800e2;
        public static final int title = 0x7f0800e3;
    }
    public static final class integer {
        private integer() {}

        public static final int cancel_button_image_alpha = 0x7f090000;
        public static final int status_bar_notification_info_maxnum = 0x7f090004;
    }
    public static final class layout {
        private layout() {}

        public static final int notification_action = 0x7f0a0020;
        public static final int notification_action_tombstone = 0x7f0a0021;
        public static final int notification_media_action = 0x7f0a0022;
        public static final int notification_media_cancel_action = 0x7f0a0023;
        public static final int notification_template_big_media = 0x7f0a0024;
        public static final int notification_template_big_media_custom = 0x7f0a0025;
        public static final int notification_template_big_media_narrow = 0x7f0a0026;
        public static final int notification_template_big_media_narrow_custom = 0x7f0a0027;
        public static final int notification_template_custom_big = 0x7f0a0028;
        public static final int notification_template_icon_group = 0x7f0a0029;
        public static final int notification_template_lines_media = 0x7f0a002a;
        public static final int notification_template_media = 0x7f0a002b;
        public static final int notification_template_media_custom = 0x7f0a002c;
        public static final int notification_template_part_chronometer = 0x7f0a002d;
        public static final int notification_template_part_time = 0x7f0a002e;
    }
    public static final class string {
        private string() {}

        public static final int status_bar_notification_info_overflow = 0x7f0d0088;
    }
    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification = 0x7f0e0004;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0e0005;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0e0006;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0e0007;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0e0008;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0e0009;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0e000a;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0e000b;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0e000c;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0e000d;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0e000e;
        public static final int Widget_Compat_NotificationActionText = 0x7f0e000f;
    }
    public static final class styleable {
        private styleable() {}

        public static final int[] FontFamily = { 0x7f030006, 0x7f030007, 0x7f030008, 0x7f030009, 0x7f03000a, 0x7f03000b };
        public static final int[] FontFamilyFont = { 0x7f030005, 0x7f03000c, 0x7f03000d };
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
