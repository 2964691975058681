package com.pelroria.commonlibrary;

public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {
        }
        public static final int[] CommonlibraryCircularProgressView = {R.attr.angleAnimationDurationMillis, R.attr.borderWidth, R.attr.colorSequence, R.attr.minSweepAngle, R.attr.sweepAnimationDurationMillis};
        public static final int CommonlibraryCircularProgressView_colorSequence = 2;
        public static final int CommonlibraryCircularProgressView_minSweepAngle = 3;
        public static final int CommonlibraryCircularProgressView_sweepAnimationDurationMillis = 4;
        public static final int CommonlibraryCircularProgressView_borderWidth = 1;
        public static final int CommonlibraryCircularProgressView_angleAnimationDurationMillis = 0;

        /**
         * 上下拉
         */
        public static final int[] PullToRefreshLayout = {R.attr.pf_view};
        public static final int PullToRefreshLayout_pf_view = 0;
        /**
         * fonts
         */
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = {R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        /**
         * model
         */
        public static final int[] model = {R.attr.file};
        public static final int model_file = 0;
    }

    public static final class style {
        private style() {
        }
        public static final int AppTheme = 0x7f0e0001;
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
        public static final int active_code_dialog = 0x7f0e0010;
        public static final int common_dialog_builder = 0x7f0e0015;
        public static final int loading_dialog = 0x7f0e0028;
        public static final int match_height_style = 0x7f0e0029;
        public static final int match_parent_style = 0x7f0e002a;
        public static final int match_width_style = 0x7f0e002b;
        public static final int model_dialog_style = 0x7f0e002c;
        public static final int paging_btn_style = 0x7f0e002d;
        public static final int paging_line_style = 0x7f0e002e;
        public static final int picture_dialog = 0x7f0e002f;
        public static final int roll_style = 0x7f0e0030;
        public static final int wrap_parent_style = 0x7f0e0032;
    }

    public static final class raw {
        private raw() {
        }
        public static final int model = 0x7f0c0012;
        public static final int sub_model = 0x7f0c0018;
    }

    public static final class mipmap {
        private mipmap() {
        }
        public static final int ic_launcher = 0x7f0b0027;
        public static final int ic_load_failed = 0x7f0b002b;
        public static final int ic_load_succeed = 0x7f0b002c;
        public static final int ic_bar_back = 0x7f0b001f;
        public static final int ic_arrow = 0x7f0b001c;
        public static final int ic_load = 0x7f0b0029;
        public static final int ic_load_erro = 0x7f0b002a;
        public static final int ic_not_data = 0x7f0b002d;
        public static final int ic_not_network = 0x7f0b002e;
    }

    public static final class layout {
        private layout() {
        }
        public static final int view_unlock_table_contentview = 0x7f0a0041;
        public static final int view_top_bar = 0x7f0a0040;
        public static final int view_table_view = 0x7f0a003d;
        public static final int view_table_paging = 0x7f0a003c;
        public static final int view_tablemodel = 0x7f0a003e;
        public static final int view_reload = 0x7f0a003b;
        public static final int view_navigationview_dialog = 0x7f0a003a;
        public static final int view_navigationview = 0x7f0a0039;
        public static final int view_multipage_model = 0x7f0a0037;
        public static final int view_model_base = 0x7f0a0036;
        public static final int view_lock_table_contentview = 0x7f0a0035;
        public static final int view_load_dialog = 0x7f0a0034;
        public static final int view_listmodel = 0x7f0a0033;
        public static final int view_header_view = 0x7f0a0032;
        public static final int view_footer_view = 0x7f0a0031;
        public static final int title_bar_text = 0x7f0a0030;
        public static final int notification_template_part_time = 0x7f0a002e;
        public static final int notification_template_part_chronometer = 0x7f0a002d;
        public static final int notification_template_media_custom = 0x7f0a002c;
        public static final int notification_template_media = 0x7f0a002b;
        public static final int notification_template_lines_media = 0x7f0a002a;
        public static final int notification_template_icon_group = 0x7f0a0029;
        public static final int notification_template_custom_big = 0x7f0a0028;
        public static final int notification_template_big_media_narrow_custom = 0x7f0a0027;
        public static final int notification_template_big_media_narrow = 0x7f0a0026;
        public static final int notification_template_big_media_custom = 0x7f0a0025;
        public static final int notification_template_big_media = 0x7f0a0024;
        public static final int notification_media_cancel_action = 0x7f0a0023;
        public static final int notification_media_action = 0x7f0a0022;
        public static final int notification_action_tombstone = 0x7f0a0021;
        public static final int notification_action = 0x7f0a0020;
        public static final int include_topbar = 0x7f0a000d;
        public static final int common_model_dialog = 0x7f0a0004;
    }
    public static final class id {
        private id() {
        }
        public static final int loading_view = 0x7f0800a2;
        public static final int loading_textview = 0x7f0800a1;
        public static final int loading_layout = 0x7f0800a0;
        public static final int listview = 0x7f08009f;
        public static final int left_layout = 0x7f080097;
        public static final int left_iv = 0x7f080096;
        public static final int line3 = 0x7f08009a;
        public static final int line1 = 0x7f080099;
        public static final int jump_page_view = 0x7f08008f;
        public static final int italic = 0x7f08008b;
        public static final int info = 0x7f080086;
        public static final int id_viewpager_layout = 0x7f080084;
        public static final int id_viewpage_indicator = 0x7f080083;
        public static final int id_unlock_head_view_scrollview = 0x7f080082;
        public static final int id_unlock_head_layout = 0x7f080081;
        public static final int id_topbar_view = 0x7f080080;
        public static final int id_table_scrollView = 0x7f08007e;
        public static final int id_table_model_layout = 0x7f08007d;
        public static final int id_table_model_container = 0x7f08007c;
        public static final int id_stickynavlayout_topview = 0x7f080079;
        public static final int id_refresh_listview = 0x7f080078;
        public static final int id_pulltorefreshlayout = 0x7f080077;
        public static final int id_navigation_view = 0x7f080076;
        public static final int id_navigation_dialog_view = 0x7f080075;
        public static final int id_multipagemodel_layout = 0x7f080073;
        public static final int id_multipagemodel_content_layout = 0x7f080072;
        public static final int id_multipagemodel_container = 0x7f080071;
        public static final int id_model_titlebar_text = 0x7f080070;
        public static final int id_model_layout = 0x7f08006f;
        public static final int id_model_container = 0x7f08006e;
        public static final int id_model_command_layout = 0x7f08006d;
        public static final int dialog_linear = 0x7f080031;
        public static final int forever = 0x7f08003c;
        public static final int final_page_view = 0x7f08003b;
        public static final int expanlistview = 0x7f08003a;
        public static final int end_padder = 0x7f080039;
        public static final int title = 0x7f0800e3;
        public static final int time = 0x7f0800e2;
        public static final int text2 = 0x7f0800e1;
        public static final int text = 0x7f0800e0;
        public static final int scrollview = 0x7f0800d6;
        public static final int right_side = 0x7f0800d4;
        public static final int right_layout = 0x7f0800d2;
        public static final int right_iv = 0x7f0800d1;
        public static final int right_icon = 0x7f0800d0;
        public static final int previous_page_view = 0x7f0800c4;
        public static final int page_number_view = 0x7f0800be;
        public static final int request_error_textview = 0x7f0800cf;
        public static final int request_error_layout = 0x7f0800ce;
        public static final int request_error_imageview = 0x7f0800cd;
        public static final int not_network_textview = 0x7f0800b7;
        public static final int not_network_layout = 0x7f0800b6;
        public static final int not_network_imageview = 0x7f0800b5;
        public static final int not_data_textview = 0x7f0800b4;
        public static final int not_data_layout = 0x7f0800b3;
        public static final int not_data_imageview = 0x7f0800b2;
        public static final int next_page_view = 0x7f0800ae;
        public static final int normal = 0x7f0800b1;
        public static final int lockView_parent = 0x7f0800a4;
        public static final int lockScrollView_parent = 0x7f0800a3;
        public static final int id_listmodelact_layout = 0x7f080064;
        public static final int id_load_text = 0x7f080066;
        public static final int id_header_state_img = 0x7f080060;
        public static final int id_header_state = 0x7f08005f;
        public static final int id_header_layout = 0x7f08005e;
        public static final int id_header_circle = 0x7f08005d;
        public static final int id_header_arrow = 0x7f08005c;
        public static final int id_footer_state_img = 0x7f08005a;
        public static final int id_footer_state = 0x7f080059;
        public static final int id_footer_layout = 0x7f080058;
        public static final int id_footer_circle = 0x7f080057;
        public static final int id_footer_arrow = 0x7f080056;
        public static final int id_content_view = 0x7f080055;
        public static final int icon = 0x7f08004b;
        public static final int action_container = 0x7f080004;
        public static final int action_image = 0x7f080006;
        public static final int action0 = 0x7f080003;
        public static final int action_divider = 0x7f080005;
        public static final int action_text = 0x7f080007;
        public static final int actions = 0x7f080008;
        public static final int async = 0x7f080010;
        public static final int cancel_action = 0x7f08001e;
        public static final int blocking = 0x7f080012;
        public static final int chronometer = 0x7f080023;
        public static final int icon_group = 0x7f08004c;
        public static final int media_actions = 0x7f0800aa;
        public static final int notification_main_column = 0x7f0800b9;
        public static final int notification_main_column_container = 0x7f0800ba;
        public static final int notification_background = 0x7f0800b8;
        public static final int status_bar_latest_event_content = 0x7f0800db;

        public static final int bottom_shadow = 0x7f080018;
        public static final int center_layout = 0x7f08001f;
        public static final int center_text = 0x7f080020;
        public static final int gridview = 0x7f080043;
        public static final int home_page_view = 0x7f080049;
        public static final int id_common_dialog_button_layout = 0x7f08004d;
        public static final int id_common_dialog_center_button_view = 0x7f08004e;
        public static final int id_common_dialog_content_layout = 0x7f08004f;
        public static final int id_common_dialog_content_text_view = 0x7f080050;
        public static final int id_common_dialog_left_button_view = 0x7f080051;
        public static final int id_common_dialog_right_button_view = 0x7f080052;
        public static final int id_common_dialog_title_layout = 0x7f080053;
        public static final int id_common_dialog_title_text_view = 0x7f080054;
        public static final int id_listmodel_container = 0x7f080061;
        public static final int id_listmodel_header = 0x7f080062;
        public static final int id_listmodel_layout = 0x7f080063;
        public static final int id_listmodelbaselayout = 0x7f080065;
        public static final int id_load_view = 0x7f080067;
        public static final int id_lock_head_layout = 0x7f080068;
        public static final int id_lock_head_view_Text = 0x7f080069;
        public static final int id_lock_head_view_scrollview = 0x7f08006a;
        public static final int id_model_base_scroll = 0x7f08006b;
        public static final int id_model_base_view = 0x7f08006c;
        public static final int topbar_layout = 0x7f0800e5;
        public static final int topbar_progress = 0x7f0800e6;
        public static final int unlockScrollView_parent = 0x7f0800fb;
    }
    public static final class integer {

        private integer() {
        }
        //	通知栏显示最大数据集
        public static final int status_bar_notification_info_maxnum = 0x7f090004;
        public static final int cancel_button_image_alpha = 0x7f090000;//透明度
	public static final int commonlibrary_circular_default_angleAnimationDurationMillis = 0x7f090001;
        public static final int commonlibrary_circular_default_miniSweepAngle = 0x7f090002;
        public static final int commonlibrary_circular_default_sweepAnimationDuration = 0x7f090003;
    }
    public static final class drawable {
        private drawable() {
        }
        public static final int navigationview_background = 0x7f070015;
        public static final int command_btn_bg = 0x7f070009;
        public static final int bg_white_grey = 0x7f070004;
        public static final int title_btn_selector = 0x7f07002f;
        public static final int table_row_bg = 0x7f07002c;
        public static final int table_paging_btn_bg = 0x7f07002b;
        public static final int shap_shade = 0x7f070027;
        public static final int notify_panel_notification_icon_bg = 0x7f070022;
        public static final int notification_tile_bg = 0x7f070021;
        public static final int notification_template_icon_low_bg = 0x7f070020;
        public static final int notification_template_icon_bg = 0x7f07001f;
        public static final int notification_icon_background = 0x7f07001e;
        public static final int notification_bg_normal_pressed = 0x7f07001d;
        public static final int notification_bg_normal = 0x7f07001c;
        public static final int notification_bg_low_pressed = 0x7f07001b;
        public static final int notification_bg_low_normal = 0x7f07001a;
        public static final int notification_bg_low = 0x7f070019;
        public static final int notification_bg = 0x7f070018;
        public static final int notification_action_background = 0x7f070017;
        public static final int navigationview_dialog_background = 0x7f070016;
        public static final int model_dialog_bg = 0x7f070014;
        public static final int load_dialog_bg = 0x7f070011;
    }

    public static final class dimen {
        private dimen() {
        }
        public static final int top_bar_height = 0x7f06002f;
        public static final int reload_text_size = 0x7f06002d;
        public static final int navigation_view_width = 0x7f06001b;
        public static final int navigation_view_text_size = 0x7f06001a;
        public static final int navigation_view_dialog_padding = 0x7f060017;
        public static final int navigation_view_dialog_height = 0x7f060016;
        public static final int net_work_image_width = 0x7f06001d;
        public static final int net_work_image_height = 0x7f06001c;
        public static final int commonlibrary_circular_default_border_width = 0x7f060005;
	public static final int title_var_center_size = 0x7f06002e;
        public static final int activity_horizontal_margin = 0x7f060000;
        public static final int activity_vertical_margin = 0x7f060001;

        public static final int notification_large_icon_height = 0x7f060022;
        public static final int notification_top_pad = 0x7f06002b;
        public static final int notification_subtext_size = 0x7f06002a;
        public static final int notification_small_icon_size_as_large = 0x7f060029;
        public static final int notification_right_side_padding_top = 0x7f060027;
        public static final int notification_right_icon_size = 0x7f060026;
        public static final int notification_media_narrow_margin = 0x7f060025;
        public static final int notification_main_column_padding_top = 0x7f060024;
        public static final int notification_big_circle_margin = 0x7f060020;
        public static final int notification_action_text_size = 0x7f06001f;
        public static final int notification_action_icon_size = 0x7f06001e;
        public static final int navigation_view_dialog_width = 0x7f060019;
        public static final int navigation_view_dialog_size = 0x7f060018;
        public static final int notification_large_icon_width = 0x7f060023;
        public static final int notification_top_pad_large_text = 0x7f06002c;
        public static final int notification_small_icon_background_padding = 0x7f060028;
        public static final int notification_content_margin_start = 0x7f060021;

        public static final int common_dialog_button_text_size = 0x7f060002;
        public static final int common_dialog_content_text_size = 0x7f060003;
        public static final int common_dialog_title_text_size = 0x7f060004;
        public static final int compat_button_inset_horizontal_material = 0x7f060006;
        public static final int compat_button_inset_vertical_material = 0x7f060007;
        public static final int compat_button_padding_horizontal_material = 0x7f060008;
        public static final int compat_button_padding_vertical_material = 0x7f060009;
        public static final int compat_control_corner_material = 0x7f06000a;
    }

    public static final class color {
        private color() {
        }
        public static final int common_dialog_title_color = 0x7f050012;
        public static final int common_dialog_content_color = 0x7f050011;
        public static final int common_dialog_button_color = 0x7f050010;
        public static final int beijin = 0x7f050000;

        public static final int commonlibrary_circular_green = 0x7f050014;
        public static final int commonlibrary_circular_red = 0x7f050015;
        public static final int notification_material_background_media_default_color = 0x7f05002a;
// 进度条类

        public static final int commonlibrary_circular_blue = 0x7f050013;
        public static final int titleBarRightColor = 0x7f05003c;
	public static final int commonlibrary_circular_yellow = 0x7f050016;
        public static final int secondary_text_default_material_dark = 0x7f050034;
        public static final int primary_text_default_material_dark = 0x7f05002b;
        public static final int navigationview_dialog_color = 0x7f050027;
        public static final int live_line_color = 0x7f050022;
        public static final int light_gray = 0x7f050020;
        public static final int indicator_bg_color = 0x7f05001c;
        public static final int indicator_color = 0x7f05001d;
        public static final int indicator_color_text_selected = 0x7f05001f;
        public static final int indicator_color_text_normal = 0x7f05001e;
        public static final int color_bottom_text_normal = 0x7f05000e;
        public static final int border_color = 0x7f050003;
        public static final int table_view_head_color = 0x7f050038;
        public static final int statusBarColor = 0x7f050037;
        public static final int titleBarColorPre = 0x7f05003b;
        public static final int titleBarColor = 0x7f05003a;
        public static final int titleBarCenterColor = 0x7f050039;
        public static final int reload_text_color = 0x7f05002f;
        public static final int ripple_material_light = 0x7f050030;
        public static final int secondary_text_default_material_light = 0x7f050035;
        public static final int pub_sel = 0x7f05002d;

        public static final int navigationview_color = 0x7f050026;
        public static final int my_line_color = 0x7f050025;
        public static final int line_color = 0x7f050021;
	public static final int notification_action_color_filter = 0x7f050028;
        public static final int notification_icon_bg_color = 0x7f050029;

        public static final int colorAccent = 0x7f05000a;
        public static final int colorPrimary = 0x7f05000b;
        public static final int colorPrimaryDark = 0x7f05000c;
        public static final int enabled_color = 0x7f050018;
        public static final int main_blue = 0x7f050023;
        public static final int shadow = 0x7f050036;
    }

    public static final class bool {
        private bool() {
        }
        public static final int abc_action_bar_embed_tabs = 0x7f040000;
    }

    public static final class attr {
        private attr() {
        }
        public static final int fontStyle = 0x7f03000c;
        public static final int fontWeight = 0x7f03000d;
        public static final int fontProviderFetchStrategy = 0x7f030008;
        public static final int font = 0x7f030005;
        public static final int fontProviderFetchTimeout = 0x7f030009;
        public static final int fontProviderCerts = 0x7f030007;
        public static final int fontProviderPackage = 0x7f03000a;
        public static final int fontProviderQuery = 0x7f03000b;
        public static final int fontProviderAuthority = 0x7f030006;
	public static final int file = 0x7f030004;
        public static final int borderWidth = 0x7f030002;
        public static final int colorSequence = 0x7f030003;
        public static final int minSweepAngle = 0x7f03000e;
        public static final int sweepAnimationDurationMillis = 0x7f030019;
        public static final int pf_view = 0x7f03000f;
        public static final int angleAnimationDurationMillis = 0x7f030000;//进度角度出现的全部时间
    }

    public static final class array {
        private array() {
        }
        public static final int commonlibrary_circular_default_color_sequence = 0x7f020000;
    }

    public static final class anim {
        private anim() {
        }
        public static final int anim_loading = 0x7f010000;
        public static final int left_start_activity = 0x7f010001;
        public static final int right_start_activity = 0x7f010002;
    }

    public static final class string {
        private string() {
        }
        public static final int MULTIPAGEMODELACTIVITY = 0x7f0d0012;
        public static final int MULTIPAGEMODELFRAGMENT = 0x7f0d0013;
        public static final int MULTIPAGEMODELVIEW = 0x7f0d0014;
        public static final int MODELACTIVITY = 0x7f0d0010;
        public static final int MODELBASEVIEW = 0x7f0d0011;
        public static final int ModelFragment = 0x7f0d0015;
        public static final int TABLEMODELFRAGMENT = 0x7f0d0018;
        public static final int status_bar_notification_info_overflow = 0x7f0d0088;
        public static final int LISTMODELACTIVITY = 0x7f0d000c;
        public static final int LISTMODELBASEVIEW = 0x7f0d000d;
        public static final int CommonLinearLayoutIndicator = 0x7f0d0007;
	public static final int CommonViewPager = 0x7f0d0008;
        public static final int CommonViewPagerIndicator = 0x7f0d0009;
        public static final int ListModelFragment = 0x7f0d000f;
        public static final int LinearLayout = 0x7f0d000e;

        public static final int common_dialog_right_button_text = 0x7f0d002d;
        public static final int common_dialog_left_button_text = 0x7f0d002c;
        public static final int common_dialog_title_text = 0x7f0d002e;
        public static final int common_dialog_center_button_text = 0x7f0d002b;//确定文本


        public static final int refreshing = 0x7f0d0081;
	public static final int release_to_load = 0x7f0d0082;
        public static final int release_to_refresh = 0x7f0d0083;
        public static final int refresh_succeed = 0x7f0d0080;//刷新成功
        public static final int pull_to_refresh = 0x7f0d007c;//下拉刷新
        public static final int pullup_to_load = 0x7f0d007d;//加载更多
        public static final int speak_reg = 0x7f0d0087;
        public static final int refresh_fail = 0x7f0d007f;
        public static final int previous_page = 0x7f0d007b;
        public static final int next_page = 0x7f0d006b;
        public static final int jump_page = 0x7f0d005d;
        public static final int home_page = 0x7f0d005b;
        public static final int http_reg = 0x7f0d005c;
        public static final int final_page = 0x7f0d0057;
        public static final int el_reg = 0x7f0d0040;
	public static final int db_version = 0x7f0d0034;
        public static final int db_packnames = 0x7f0d0033;
        public static final int not_data_message = 0x7f0d006e;
        public static final int net_work_erro = 0x7f0d006a;
        public static final int multipageview_extend = 0x7f0d0069;
        public static final int multipageextend_packs = 0x7f0d0068;
        public static final int tablemodelview_extend = 0x7f0d008b;
	public static final int tablemodelextend_packs = 0x7f0d008a;

        public static final int modelview_extend = 0x7f0d0066;
        public static final int modelextend_packs = 0x7f0d0065;
        public static final int listmodelextend_packs = 0x7f0d005e;
        public static final int load_succeed = 0x7f0d0061;
        public static final int load_fail = 0x7f0d0060;
        public static final int loading = 0x7f0d0062;
	public static final int listmodelview_extend = 0x7f0d005f;

        public static final int overall_extend = 0x7f0d0070;
        public static final int app_name = 0x7f0d0021;
        public static final int not_model_file = 0x7f0d006f;
	public static final int db_name = 0x7f0d0032;
    }

}
