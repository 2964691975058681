package com.galvito.ske_common;

/** aapt-generated file to map described resources to identifiers. */
public final class R {
    private R() {}

    public static final class string {
    public static final int BOOKCITYURL = 0x7f0d0000;
    public static final int LISTDATANAME = 0x7f0d000b;
    public static final int LISTMODELACTIVITY = 0x7f0d000c;
    public static final int LISTMODELBASEVIEW = 0x7f0d000d;
    public static final int MODELACTIVITY = 0x7f0d0010;
    public static final int MODELBASEVIEW = 0x7f0d0011;
    public static final int MULTIPAGEMODELACTIVITY = 0x7f0d0012;
    public static final int MULTIPAGEMODELFRAGMENT = 0x7f0d0013;
    public static final int MULTIPAGEMODELVIEW = 0x7f0d0014;
    public static final int SUBITEMNAME = 0x7f0d0017;
    public static final int TABLEMODELFRAGMENT = 0x7f0d0018;
    public static final int USER_EXIST_URL = 0x7f0d0019;
    public static final int USER_LOGIN = 0x7f0d001b;
    public static final int about_app_version_name = 0x7f0d001d;
    public static final int about_us_text = 0x7f0d001f;
    public static final int active_ing = 0x7f0d0020;
    public static final int app_name = 0x7f0d0021;
    public static final int app_official_copyright = 0x7f0d0022;
    public static final int app_url = 0x7f0d0023;
    public static final int channel = 0x7f0d0026;
    public static final int check_phone_ing = 0x7f0d0027;
    public static final int click_to_signin_text = 0x7f0d0028;
    public static final int codeName = 0x7f0d0029;
    public static final int commit_btn_text = 0x7f0d002a;
    public static final int common_dialog_center_button_text = 0x7f0d002b;
    public static final int common_dialog_left_button_text = 0x7f0d002c;
    public static final int common_dialog_right_button_text = 0x7f0d002d;
    public static final int common_dialog_title_text = 0x7f0d002e;
    public static final int common_login_text = 0x7f0d002f;
    public static final int common_register_text = 0x7f0d0030;
    public static final int dataName = 0x7f0d0031;
    public static final int db_name = 0x7f0d0032;
    public static final int db_packnames = 0x7f0d0033;
    public static final int db_version = 0x7f0d0034;
    public static final int doctor_book_activite_author_name = 0x7f0d0035;
    public static final int doctor_book_activite_big = 0x7f0d0036;
    public static final int doctor_book_activite_brief_lable = 0x7f0d0037;
    public static final int doctor_book_activite_buy = 0x7f0d0038;
    public static final int doctor_book_activite_dir = 0x7f0d0039;
    public static final int doctor_book_activite_info_title = 0x7f0d003a;
    public static final int doctor_book_activite_pubnish_name = 0x7f0d003b;
    public static final int doctor_book_activite_time = 0x7f0d003c;
    public static final int doctor_book_activite_word_num = 0x7f0d003d;
    public static final int doctor_book_buy = 0x7f0d003e;
    public static final int doctor_book_start_read = 0x7f0d003f;
    public static final int el_reg = 0x7f0d0040;
    public static final int exercises_ans_card = 0x7f0d0043;
    public static final int exercises_dir = 0x7f0d004a;
    public static final int exercises_hint_ans = 0x7f0d004d;
    public static final int exercises_hint_parse = 0x7f0d004e;
    public static final int exercises_hint_parse_no = 0x7f0d004f;
    public static final int exercises_hint_stat = 0x7f0d0050;
    public static final int exercises_hint_testpoint = 0x7f0d0051;
    public static final int exercises_hint_testpoint_no = 0x7f0d0052;
    public static final int exercises_my_err_rate = 0x7f0d0053;
    public static final int exercises_other_err_rate = 0x7f0d0054;
    public static final int exercises_your_ans = 0x7f0d0055;
    public static final int feedback_text = 0x7f0d0056;
    public static final int final_page = 0x7f0d0057;
    public static final int find_back_pwd_ing = 0x7f0d0058;
    public static final int forget_pwd_btn_text = 0x7f0d0059;
    public static final int forget_pwd_title_text = 0x7f0d005a;
    public static final int home_page = 0x7f0d005b;
    public static final int http_reg = 0x7f0d005c;
    public static final int jump_page = 0x7f0d005d;
    public static final int listmodelextend_packs = 0x7f0d005e;
    public static final int listmodelview_extend = 0x7f0d005f;
    public static final int load_fail = 0x7f0d0060;
    public static final int load_succeed = 0x7f0d0061;
    public static final int loading = 0x7f0d0062;
    public static final int login_ing = 0x7f0d0063;
    public static final int me_logout_text = 0x7f0d0064;
    public static final int modelextend_packs = 0x7f0d0065;
    public static final int modelview_extend = 0x7f0d0066;
    public static final int msgName = 0x7f0d0067;
    public static final int multipageextend_packs = 0x7f0d0068;
    public static final int multipageview_extend = 0x7f0d0069;
    public static final int next_page = 0x7f0d006b;
    public static final int next_step_text = 0x7f0d006c;
    public static final int nick_name_text = 0x7f0d006d;
    public static final int not_data_message = 0x7f0d006e;
    public static final int not_model_file = 0x7f0d006f;
    public static final int overall_extend = 0x7f0d0070;
    public static final int password_rule_hint_text = 0x7f0d0072;
    public static final int phone_number_hint_text = 0x7f0d0073;
    public static final int plz_input_captcha_text = 0x7f0d0074;
    public static final int plz_input_new_password_hint_text = 0x7f0d0075;
    public static final int plz_input_phonenum_invalid_text = 0x7f0d0077;
    public static final int plz_input_phonenum_text = 0x7f0d0078;
    public static final int plz_set_password_hint_text = 0x7f0d0079;
    public static final int policy_text = 0x7f0d007a;
    public static final int previous_page = 0x7f0d007b;
    public static final int pull_to_refresh = 0x7f0d007c;
    public static final int pullup_to_load = 0x7f0d007d;
    public static final int question_commit = 0x7f0d007e;
    public static final int refresh_fail = 0x7f0d007f;
    public static final int refresh_succeed = 0x7f0d0080;
    public static final int refreshing = 0x7f0d0081;
    public static final int release_to_load = 0x7f0d0082;
    public static final int release_to_refresh = 0x7f0d0083;
    public static final int send_verify_code_ing = 0x7f0d0084;
    public static final int sign_up_ing = 0x7f0d0086;
    public static final int speak_reg = 0x7f0d0087;
    public static final int status_bar_notification_info_overflow = 0x7f0d0088;
    public static final int succeedCode = 0x7f0d0089;
    public static final int tablemodelextend_packs = 0x7f0d008a;
    public static final int tablemodelview_extend = 0x7f0d008b;
    public static final int this_number_already_signed_text = 0x7f0d008c;
    public static final int verify_code_text = 0x7f0d008d;

    public static final int CommonLinearLayoutIndicator = 0x7f0d0007;

    public static final int CommonViewPager = 0x7f0d0008;

    public static final int CommonViewPagerIndicator = 0x7f0d0009;

    public static final int GETTIKUOTHERERRORRATE = 0x7f0d000a;
    public static final int LinearLayout = 0x7f0d000e;
    public static final int ListModelFragment = 0x7f0d000f;
    public static final int ModelFragment = 0x7f0d0015;

    public static final int SMS_SENDNUM = 0x7f0d0016;

    public static final int USER_REGISTER = 0x7f0d001c;

    public static final int book_detail_title = 0x7f0d0025;

    public static final int exercises_card_error = 0x7f0d0046;
    public static final int exercises_card_not_do = 0x7f0d0047;
    public static final int exercises_card_right = 0x7f0d0048;
    public static final int exercises_card_title = 0x7f0d0049;
    public static final int exercises_err_recovery = 0x7f0d004b;
    public static final int exercises_err_recovery_contribute = 0x7f0d004c;

    public static final int BOOK_DETAILS = 0x7f0d0004;
    public static final int BOOK_GETDOWNINFO = 0x7f0d0005;
    public static final int BOOK_CATALOG = 0x7f0d0002;

    public static final int BOOK_ACTIVATE  = 0x7f0d0001;

    public static final int USER_FINDPASSWORD = 0x7f0d001a;

   public static final int net_work_erro = 0x7f0d006a;
    public static final int verify_phone_exps = 0x7f0d008e;

    public static final int exam_ans_double = 0x7f0d0041;
    public static final int exam_ans_single = 0x7f0d0042;

    public static final int password_invalid_error_msg = 0x7f0d0071;
    public static final int plz_input_password_hint_text = 0x7f0d0076;
    public static final int send_verify_code_text = 0x7f0d0085;

    private string() {}
    }
    public static final class raw {
    public static final int about_us = 0x7f0c0000;
    public static final int active_code = 0x7f0c0001;
    public static final int book_city = 0x7f0c0003;
    public static final int book_detail = 0x7f0c0004;
    public static final int collection_book = 0x7f0c0005;
    public static final int custom_webview = 0x7f0c0006;
    public static final int forget_pwd = 0x7f0c0007;
    public static final int get_active_help = 0x7f0c0008;
    public static final int guidance = 0x7f0c0009;
    public static final int input_phone = 0x7f0c000a;
    public static final int is_collection_question = 0x7f0c000b;
    public static final int login = 0x7f0c000c;
    public static final int make_collection_book = 0x7f0c000d;
    public static final int make_mistak_book = 0x7f0c000e;
    public static final int mistak_book = 0x7f0c0010;
    public static final int mistak_collection_answer_sheet = 0x7f0c0011;
    public static final int model = 0x7f0c0012;
    public static final int my_layout = 0x7f0c0013;
    public static final int req_book_tiku_error_rate = 0x7f0c0016;
    public static final int sign_up = 0x7f0c0017;
    public static final int sub_model = 0x7f0c0018;
    public static final int up_next_mistak_collection = 0x7f0c0019;
    public static final int watch_book_menu = 0x7f0c001b;

    private raw() {}
    }
    public static final class mipmap {
    public static final int about_us_label = 0x7f0b0000;
    public static final int app_bg_pic = 0x7f0b0001;
    public static final int app_btn_bg_normal = 0x7f0b0002;
    public static final int app_btn_bg_pressed = 0x7f0b0003;
    public static final int app_close_btn_normal = 0x7f0b0004;
    public static final int app_close_btn_pressed = 0x7f0b0005;
    public static final int arrow_right_img = 0x7f0b0006;
    public static final int book_default_cover = 0x7f0b0007;
    public static final int buy_book_tip = 0x7f0b0008;
    public static final int code_commit_btn_normal = 0x7f0b0009;
    public static final int code_commit_btn_pressed = 0x7f0b000a;
    public static final int code_input_bg = 0x7f0b000b;
    public static final int common_back_btn_normal = 0x7f0b000c;
    public static final int common_back_btn_pressed = 0x7f0b000d;
    public static final int exam_question_btn_bg_normal = 0x7f0b000e;
    public static final int exam_question_btn_bg_pressed = 0x7f0b000f;
    public static final int exec_ic_ans_small_err = 0x7f0b0010;
    public static final int exec_ic_ans_small_nor = 0x7f0b0011;
    public static final int exec_ic_ans_small_right = 0x7f0b0012;
    public static final int exec_ic_main_answersheet = 0x7f0b0013;
    public static final int exec_ic_main_catalog = 0x7f0b0014;
    public static final int exec_ic_que_item_cur = 0x7f0b0015;
    public static final int exec_ic_que_item_nor = 0x7f0b0016;
    public static final int exec_ic_que_item_right = 0x7f0b0017;
    public static final int exec_ic_que_item_wrong = 0x7f0b0018;
    public static final int feedbanck_icon = 0x7f0b0019;
    public static final int get_activate_code_bg = 0x7f0b001a;
    public static final int ic_already_bought = 0x7f0b001b;
    public static final int ic_arrow = 0x7f0b001c;
    public static final int ic_arrows_left_nor = 0x7f0b001d;
    public static final int ic_arrows_right_nor = 0x7f0b001e;
    public static final int ic_bar_back = 0x7f0b001f;
    public static final int ic_check_update = 0x7f0b0020;
    public static final int ic_collection_nor = 0x7f0b0021;
    public static final int ic_collection_sel = 0x7f0b0022;
    public static final int ic_guidance_01 = 0x7f0b0023;
    public static final int ic_guidance_02 = 0x7f0b0024;
    public static final int ic_guidance_03 = 0x7f0b0025;
    public static final int ic_guidance_04 = 0x7f0b0026;
    public static final int ic_launcher = 0x7f0b0027;
    public static final int ic_launcher_round = 0x7f0b0028;
    public static final int ic_load = 0x7f0b0029;
    public static final int ic_load_erro = 0x7f0b002a;
    public static final int ic_load_failed = 0x7f0b002b;
    public static final int ic_load_succeed = 0x7f0b002c;
    public static final int ic_not_data = 0x7f0b002d;
    public static final int ic_not_network = 0x7f0b002e;
    public static final int ic_not_to_buy = 0x7f0b002f;
    public static final int icon_below = 0x7f0b0030;
    public static final int icon_clear_cache = 0x7f0b0031;
    public static final int icon_close_dialog = 0x7f0b0032;
    public static final int icon_left = 0x7f0b0033;
    public static final int icon_start_bg = 0x7f0b0035;
    public static final int icon_tab_home = 0x7f0b0036;
    public static final int icon_tab_home_press = 0x7f0b0037;
    public static final int icon_tab_we = 0x7f0b0038;
    public static final int icon_tab_we_press = 0x7f0b0039;
    public static final int me_logout_btn_normal = 0x7f0b003a;
    public static final int me_logout_btn_pressed = 0x7f0b003b;
    public static final int me_title_bg = 0x7f0b003c;
    public static final int send_code_btn_bg = 0x7f0b003d;
    public static final int tiku_checkerror_contribute_normal = 0x7f0b003e;
    public static final int tiku_checkerror_contribute_pressed = 0x7f0b003f;
    public static final int tiku_checkerror_normal = 0x7f0b0040;
    public static final int tiku_checkerror_pressed = 0x7f0b0041;
    public static final int tk_homeoage_cstudy_normal = 0x7f0b0042;
    public static final int tk_homeoage_cstudy_pressed = 0x7f0b0043;
    public static final int user_logined_icon = 0x7f0b0044;
    public static final int user_not_login_icon = 0x7f0b0045;
    public static final int verifycode_count_down_bg = 0x7f0b0046;

    private mipmap() {}
    }
    public static final class layout {
    public static final int activity_main = 0x7f0a0001;
    public static final int activity_start = 0x7f0a0002;
    public static final int book_detail_layout = 0x7f0a0003;
    public static final int common_model_dialog = 0x7f0a0004;
    public static final int custom_show_image_dialog_container = 0x7f0a0005;
    public static final int dialog_active_code = 0x7f0a0006;
    public static final int doctor_book_show_image_dialog = 0x7f0a0007;
    public static final int forget_pwd_layout = 0x7f0a0008;
    public static final int get_activat_layout = 0x7f0a0009;
    public static final int header_mistak_collection_answer_sheet = 0x7f0a000b;
    public static final int include_tab_bar = 0x7f0a000c;
    public static final int include_topbar = 0x7f0a000d;
    public static final int input_phone_num_layout = 0x7f0a000e;
    public static final int item_adapter_book_menu = 0x7f0a0010;
    public static final int item_adapter_book_menu_child = 0x7f0a0011;
    public static final int item_adapter_bookcity = 0x7f0a0012;
    public static final int item_adapter_collection = 0x7f0a0013;
    public static final int item_adapter_mistak = 0x7f0a0014;
    public static final int item_adapter_mistak_collection_answer_sheet = 0x7f0a0015;
    public static final int item_question_option = 0x7f0a0016;
    public static final int layout_guidance = 0x7f0a0017;
    public static final int layout_make_collection_bottom = 0x7f0a0018;
    public static final int layout_make_mistak_bottom = 0x7f0a0019;
    public static final int layout_make_question_page_item = 0x7f0a001b;
    public static final int layout_round_corner_progress_bar = 0x7f0a001c;
    public static final int layout_webview = 0x7f0a001d;
    public static final int login_layout = 0x7f0a001e;
    public static final int me_layout = 0x7f0a001f;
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
    public static final int signup_layout = 0x7f0a002f;
    public static final int title_bar_text = 0x7f0a0030;
    public static final int view_footer_view = 0x7f0a0031;
    public static final int view_header_view = 0x7f0a0032;
    public static final int view_listmodel = 0x7f0a0033;
    public static final int view_load_dialog = 0x7f0a0034;
    public static final int view_lock_table_contentview = 0x7f0a0035;
    public static final int view_model_base = 0x7f0a0036;
    public static final int view_multipage_model = 0x7f0a0037;
    public static final int view_my_webview = 0x7f0a0038;
    public static final int view_navigationview = 0x7f0a0039;
    public static final int view_navigationview_dialog = 0x7f0a003a;
    public static final int view_reload = 0x7f0a003b;
    public static final int view_table_paging = 0x7f0a003c;
    public static final int view_table_view = 0x7f0a003d;
    public static final int view_tablemodel = 0x7f0a003e;
    public static final int view_tiku_exercises = 0x7f0a003f;
    public static final int view_top_bar = 0x7f0a0040;
    public static final int view_unlock_table_contentview = 0x7f0a0041;

    private layout() {}
    }
    public static final class integer {
    public static final int cancel_button_image_alpha = 0x7f090000;
    public static final int commonlibrary_circular_default_angleAnimationDurationMillis = 0x7f090001;
    public static final int commonlibrary_circular_default_miniSweepAngle = 0x7f090002;
    public static final int commonlibrary_circular_default_sweepAnimationDuration = 0x7f090003;
    public static final int status_bar_notification_info_maxnum = 0x7f090004;

    private integer() {}
    }
    public static final class id {
    public static final int active_code_btn = 0x7f080009;
    public static final int active_code_edit = 0x7f08000a;
    public static final int answer_hint = 0x7f08000c;
    public static final int answer_sheet_btn = 0x7f08000d;
    public static final int answer_value = 0x7f08000e;
    public static final int answer_your_value = 0x7f08000f;
    public static final int book_menu_child_layout = 0x7f080014;
    public static final int booktiku_view = 0x7f080016;
    public static final int bootom_layout = 0x7f080017;
    public static final int btn_buy = 0x7f080019;
    public static final int btn_commit = 0x7f08001a;
    public static final int btn_start_read = 0x7f08001b;
    public static final int buy_active_layout = 0x7f08001c;
    public static final int buy_state = 0x7f08001d;
    public static final int check_update_layout = 0x7f080022;
    public static final int clear_cacher_layout = 0x7f080025;
    public static final int click_to_signin_area = 0x7f080027;
    public static final int close_view = 0x7f080028;
    public static final int collection_bottom = 0x7f080029;
 public static final int common_back_btn = 0x7f08002a;
    public static final int common_close_btn = 0x7f08002b;
    public static final int common_commit_btn = 0x7f08002c;
    public static final int common_next_step_btn = 0x7f08002d;
    public static final int common_signin_btn = 0x7f08002e;
    public static final int common_signup_btn = 0x7f08002f;
    public static final int download_pg = 0x7f080032;
    public static final int eacm_err_value = 0x7f080034;
    public static final int eacm_right_value = 0x7f080035;
    public static final int eacm_tv_total = 0x7f080036;
    public static final int eacm_undo_value = 0x7f080037;
    public static final int forget_title_tv = 0x7f08003d;
    public static final int forgot_pwd_btn = 0x7f08003e;
    public static final int fragment_wrap = 0x7f08003f;
    public static final int glide_tag_id = 0x7f080042;
    public static final int gridview_ans_result = 0x7f080044;
    public static final int guide_ll_point = 0x7f080046;
    public static final int guide_vp = 0x7f080047;
    public static final int head_img_view = 0x7f080048;
    public static final int home_page_view = 0x7f080049;
    public static final int id_footer_arrow = 0x7f080056;
    public static final int id_footer_circle = 0x7f080057;
    public static final int id_footer_layout = 0x7f080058;
    public static final int id_footer_state = 0x7f080059;
    public static final int id_footer_state_img = 0x7f08005a;
    public static final int id_group_arrow = 0x7f08005b;
    public static final int id_header_arrow = 0x7f08005c;
    public static final int id_header_circle = 0x7f08005d;
    public static final int id_header_layout = 0x7f08005e;
    public static final int id_header_state = 0x7f08005f;
    public static final int id_header_state_img = 0x7f080060;
    public static final int id_listmodel_container = 0x7f080061;
    public static final int id_listmodel_header = 0x7f080062;
    public static final int id_listmodel_layout = 0x7f080063;
    public static final int id_listmodelact_layout = 0x7f080064;
    public static final int id_listmodelbaselayout = 0x7f080065;
    public static final int id_load_text = 0x7f080066;
    public static final int id_load_view = 0x7f080067;
    public static final int id_lock_head_layout = 0x7f080068;
    public static final int id_lock_head_view_Text = 0x7f080069;
    public static final int id_lock_head_view_scrollview = 0x7f08006a;
    public static final int id_model_base_scroll = 0x7f08006b;
    public static final int id_model_base_view = 0x7f08006c;
    public static final int id_model_command_layout = 0x7f08006d;
    public static final int id_model_container = 0x7f08006e;
    public static final int id_model_layout = 0x7f08006f;
    public static final int id_model_titlebar_text = 0x7f080070;
    public static final int id_multipagemodel_container = 0x7f080071;
    public static final int id_multipagemodel_content_layout = 0x7f080072;
    public static final int id_multipagemodel_layout = 0x7f080073;
    public static final int id_mywebview = 0x7f080074;
    public static final int id_navigation_dialog_view = 0x7f080075;
    public static final int id_navigation_view = 0x7f080076;
    public static final int id_pulltorefreshlayout = 0x7f080077;
    public static final int id_refresh_listview = 0x7f080078;
    public static final int id_stickynavlayout_topview = 0x7f080079;
    public static final int id_tab_home = 0x7f08007a;
    public static final int id_tab_we = 0x7f08007b;
    public static final int id_table_model_container = 0x7f08007c;
    public static final int id_table_model_layout = 0x7f08007d;
    public static final int id_table_scrollView = 0x7f08007e;
    public static final int id_team_group_layout = 0x7f08007f;
    public static final int id_topbar_view = 0x7f080080;
    public static final int id_unlock_head_layout = 0x7f080081;
    public static final int id_unlock_head_view_scrollview = 0x7f080082;
    public static final int id_viewpage_indicator = 0x7f080083;
    public static final int id_viewpager_layout = 0x7f080084;
    public static final int id_webview = 0x7f080085;
    public static final int iv_current_flag = 0x7f08008c;
    public static final int iv_show_big_image = 0x7f08008d;
    public static final int join_main_view = 0x7f08008e;
    public static final int jump_page_view = 0x7f08008f;
    public static final int layout_background = 0x7f080090;
    public static final int layout_progress = 0x7f080091;
    public static final int layout_question_bottom = 0x7f080093;
    public static final int layout_question_top = 0x7f080094;
    public static final int layout_secondary_progress = 0x7f080095;
    public static final int left_question_view = 0x7f080098;
    public static final int line_1 = 0x7f08009b;
    public static final int line_2 = 0x7f08009c;
    public static final int line_3 = 0x7f08009d;
    public static final int line_4 = 0x7f08009e;
    public static final int listview = 0x7f08009f;
    public static final int log_out_view = 0x7f0800a5;
    public static final int nick_name = 0x7f0800af;
    public static final int option = 0x7f0800bb;
    public static final int option_content = 0x7f0800bc;
    public static final int option_layout = 0x7f0800bd;
    public static final int parse_layout = 0x7f0800bf;
    public static final int parse_value = 0x7f0800c0;
    public static final int press_view = 0x7f0800c3;
    public static final int question_answer_container = 0x7f0800c6;
    public static final int question_container = 0x7f0800c7;
    public static final int question_name_bottom = 0x7f0800c8;
    public static final int question_name_top = 0x7f0800c9;
    public static final int question_share = 0x7f0800ca;
    public static final int question_type_bottom = 0x7f0800cb;
    public static final int question_type_top = 0x7f0800cc;
    public static final int right_question_view = 0x7f0800d3;
    public static final int section_name = 0x7f0800d7;
 public static final int send_code_btn = 0x7f0800d8;
    public static final int switch_value_view = 0x7f0800dd;
    public static final int testing_centre_layout = 0x7f0800de;
    public static final int testing_centre_value = 0x7f0800df;
    public static final int tv_dialog_get_code = 0x7f0800e7;
    public static final int tv_doctor_book_acitivite_buy = 0x7f0800ed;
    public static final int tv_doctor_book_brief_content = 0x7f0800f6;
    public static final int tv_progress = 0x7f0800f7;
    public static final int tv_section_name = 0x7f0800fa;
    public static final int watch_book_menu = 0x7f0800fd;
    public static final int webview_progress = 0x7f0800fe;
    public static final int your_answer_hint = 0x7f0800ff;
    public static final int about_us_layout = 0x7f080001;
 public static final int action0 = 0x7f080003;
    public static final int action_container = 0x7f080004;
    public static final int action_divider = 0x7f080005;
    public static final int action_image = 0x7f080006;
    public static final int action_text = 0x7f080007;
    public static final int actions = 0x7f080008;
    public static final int ahu_policy_area = 0x7f08000b;
    public static final int async = 0x7f080010;
    public static final int basic_msg_layout = 0x7f080011;
    public static final int blocking = 0x7f080012;
    public static final int book_act_layout = 0x7f080013;
    public static final int bottom_shadow = 0x7f080018;
    public static final int cancel_action = 0x7f08001e;
    public static final int center_layout = 0x7f08001f;
    public static final int center_text = 0x7f080020;
    public static final int check_img_view = 0x7f080021;
    public static final int chronometer = 0x7f080023;
    public static final int circle = 0x7f080024;
    public static final int clear_imageview = 0x7f080026;
    public static final int cover = 0x7f080030;
    public static final int dialog_linear = 0x7f080031;
    public static final int em_bottom_lay = 0x7f080038;
    public static final int end_padder = 0x7f080039;
    public static final int expanlistview = 0x7f08003a;
    public static final int final_page_view = 0x7f08003b;
 public static final int forever = 0x7f08003c;
    public static final int gct_layout = 0x7f080040;
    public static final int get_code_bg_layout = 0x7f080041;
    public static final int gridview = 0x7f080043;
    public static final int groupName = 0x7f080045;
 public static final int  ib_dialog_title = 0x7f08004a;
    public static final int icon = 0x7f08004b;
    public static final int icon_group = 0x7f08004c;
 public static final int id_common_dialog_button_layout = 0x7f08004d;
    public static final int id_common_dialog_center_button_view = 0x7f08004e;
    public static final int id_common_dialog_content_layout = 0x7f08004f;
    public static final int id_common_dialog_content_text_view = 0x7f080050;
    public static final int id_common_dialog_left_button_view = 0x7f080051;
    public static final int id_common_dialog_right_button_view = 0x7f080052;
    public static final int id_common_dialog_title_layout = 0x7f080053;
    public static final int id_common_dialog_title_text_view = 0x7f080054;
    public static final int id_content_view = 0x7f080055;
    public static final int info = 0x7f080086;
    public static final int input_nickname_layout = 0x7f080087;
    public static final int input_phone_layout = 0x7f080088;
    public static final int input_pwd_layout = 0x7f080089;
    public static final int input_verify_code_layout = 0x7f08008a;
    public static final int italic = 0x7f08008b;
    public static final int layout_progress_holder = 0x7f080092;
    public static final int left_iv = 0x7f080096;
    public static final int left_layout = 0x7f080097;
    public static final int line1 = 0x7f080099;
    public static final int line3 = 0x7f08009a;
    public static final int loading_layout = 0x7f0800a0;
    public static final int loading_textview = 0x7f0800a1;
    public static final int loading_view = 0x7f0800a2;
    public static final int lockScrollView_parent = 0x7f0800a3;
    public static final int lockView_parent = 0x7f0800a4;
    public static final int login_title_tv = 0x7f0800a6;
    public static final int main_bottom = 0x7f0800a8;
    public static final int main_layout = 0x7f0800a9;
    public static final int media_actions = 0x7f0800aa;
    public static final int mistak_bottom = 0x7f0800ab;
    public static final int name = 0x7f0800ac;
    public static final int new_password_et = 0x7f0800ad;
 public static final int next_page_view = 0x7f0800ae;
    public static final int nickname_et = 0x7f0800b0;
    public static final int normal = 0x7f0800b1;
    public static final int not_data_imageview = 0x7f0800b2;
    public static final int not_data_layout = 0x7f0800b3;
    public static final int not_data_textview = 0x7f0800b4;
    public static final int not_network_imageview = 0x7f0800b5;
    public static final int not_network_layout = 0x7f0800b6;
    public static final int not_network_textview = 0x7f0800b7;
    public static final int notification_background = 0x7f0800b8;
 public static final int notification_main_column = 0x7f0800b9;
 public static final int notification_main_column_container = 0x7f0800ba;
    public static final int page_number_view = 0x7f0800be;
    public static final int password_et = 0x7f0800c1;
    public static final int phone_num_et = 0x7f0800c2;
    public static final int previous_page_view = 0x7f0800c4;
 public static final int prompt_text_tv = 0x7f0800c5;
    public static final int request_error_imageview = 0x7f0800cd;
    public static final int request_error_layout = 0x7f0800ce;
    public static final int request_error_textview = 0x7f0800cf;
    public static final int right_icon = 0x7f0800d0;
    public static final int right_iv = 0x7f0800d1;
    public static final int right_layout = 0x7f0800d2;
    public static final int right_side = 0x7f0800d4;
    public static final int round = 0x7f0800d5;
    public static final int scrollview = 0x7f0800d6;
    public static final int share_label = 0x7f0800d9;
    public static final int signup_title_tv = 0x7f0800da;
 public static final int status_bar_latest_event_content = 0x7f0800db;
    public static final int submit_answer = 0x7f0800dc;
    public static final int text = 0x7f0800e0;
    public static final int text2 = 0x7f0800e1;
    public static final int time = 0x7f0800e2;
    public static final int title = 0x7f0800e3;
 public static final int top_bar_area = 0x7f0800e4;
 public static final int topbar_layout = 0x7f0800e5;
    public static final int topbar_progress = 0x7f0800e6;
    public static final int tv_doctor_book_acitivite_author = 0x7f0800e8;
    public static final int tv_doctor_book_acitivite_author_title = 0x7f0800e9;
    public static final int tv_doctor_book_acitivite_big = 0x7f0800ea;
    public static final int tv_doctor_book_acitivite_big_lable = 0x7f0800eb;
    public static final int tv_doctor_book_acitivite_brief_lable = 0x7f0800ec;
    public static final int tv_doctor_book_acitivite_date = 0x7f0800ee;
    public static final int tv_doctor_book_acitivite_date_name = 0x7f0800ef;
    public static final int tv_doctor_book_acitivite_info_title = 0x7f0800f0;
    public static final int tv_doctor_book_acitivite_name = 0x7f0800f1;
    public static final int tv_doctor_book_acitivite_publish = 0x7f0800f2;
    public static final int tv_doctor_book_acitivite_pubnish_title = 0x7f0800f3;
    public static final int tv_doctor_book_acitivite_word_num = 0x7f0800f4;
    public static final int tv_doctor_book_acitivite_word_num_lable = 0x7f0800f5;
    public static final int unlockScrollView_parent = 0x7f0800fb;
    public static final int verify_code_et = 0x7f0800fc;

    private id() {}
    }
    public static final class drawable {
    public static final int active_btn_bg_normal = 0x7f070000;
    public static final int app_btn_bg_selector = 0x7f070001;
    public static final int app_close_btn_bg_selector = 0x7f070002;
    public static final int bg_book_commit = 0x7f070003;
    public static final int bg_white_grey = 0x7f070004;
    public static final int book_commit_text_color = 0x7f070005;
    public static final int code_commit_btn_bg_selector = 0x7f070006;
    public static final int command_btn_bg = 0x7f070009;
    public static final int common_back_btn_bg = 0x7f07000a;
    public static final int doctor_detail_dir_selector = 0x7f07000b;
 public static final int exam_question_btn_bg_selector = 0x7f07000c;
    public static final int guidance_view_bg = 0x7f07000d;
    public static final int home_top_ic_point_off = 0x7f07000e;
    public static final int home_top_ic_point_on = 0x7f07000f;
    public static final int ic_launcher_background = 0x7f070010;
    public static final int load_dialog_bg = 0x7f070011;
    public static final int me_layout_item_bg = 0x7f070012;
 public static final int me_logout_selector = 0x7f070013;
    public static final int model_dialog_bg = 0x7f070014;
    public static final int navigationview_background = 0x7f070015;
    public static final int navigationview_dialog_background = 0x7f070016;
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
 public static final int progressbar_color = 0x7f070023;
    public static final int read_btn_bg = 0x7f070024;
    public static final int read_btn_bg_normal = 0x7f070025;
    public static final int read_btn_bg_pressed = 0x7f070026;
    public static final int shap_shade = 0x7f070027;
    public static final int tab_home_bg = 0x7f070028;
 public static final int tab_textcolor = 0x7f070029;
    public static final int tab_we_bg = 0x7f07002a;
    public static final int table_paging_btn_bg = 0x7f07002b;
    public static final int table_row_bg = 0x7f07002c;
    public static final int tiku_check_error_bg_selector = 0x7f07002d;
    public static final int tiku_check_error_contribute_bg_selector = 0x7f07002e;
    public static final int title_btn_selector = 0x7f07002f;
    public static final int tk_homeoage_cstudy_selector = 0x7f070030;

    private drawable() {}
    }
    public static final class dimen {
    public static final int activity_horizontal_margin = 0x7f060000;
 public static final int activity_vertical_margin = 0x7f060001;
    public static final int common_dialog_button_text_size = 0x7f060002;
    public static final int common_dialog_content_text_size = 0x7f060003;
    public static final int common_dialog_title_text_size = 0x7f060004;
    public static final int commonlibrary_circular_default_border_width = 0x7f060005;
    public static final int compat_button_inset_horizontal_material = 0x7f060006;
    public static final int compat_button_inset_vertical_material = 0x7f060007;
    public static final int compat_button_padding_horizontal_material = 0x7f060008;
    public static final int compat_button_padding_vertical_material = 0x7f060009;
    public static final int compat_control_corner_material = 0x7f06000a;
    public static final int default_book_size_height = 0x7f06000b;
    public static final int default_book_size_width = 0x7f06000c;
    public static final int edge_distance_big = 0x7f06000d;
    public static final int edge_distance_mid = 0x7f06000e;
    public static final int edge_distance_shut_up = 0x7f06000f;
    public static final int edge_distance_small = 0x7f060010;
    public static final int edge_distance_super = 0x7f060011;
    public static final int font_size_big = 0x7f060012;
    public static final int font_size_mid = 0x7f060013;
    public static final int font_size_small = 0x7f060014;
    public static final int font_size_super = 0x7f060015;
    public static final int navigation_view_dialog_height = 0x7f060016;
    public static final int navigation_view_dialog_padding = 0x7f060017;
    public static final int navigation_view_dialog_size = 0x7f060018;
    public static final int navigation_view_dialog_width = 0x7f060019;
    public static final int navigation_view_text_size = 0x7f06001a;
    public static final int navigation_view_width = 0x7f06001b;
    public static final int net_work_image_height = 0x7f06001c;
    public static final int net_work_image_width = 0x7f06001d;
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
    public static final int reload_text_size = 0x7f06002d;
 public static final int title_var_center_size = 0x7f06002e;
    public static final int top_bar_height = 0x7f06002f;

    private dimen() {}
    }
    public static final class color {
    public static final int beijin = 0x7f050000;
    public static final int bgcolor = 0x7f050001;
    public static final int blue = 0x7f050002;
    public static final int border_color = 0x7f050003;
    public static final int bright_foreground_disabled_holo_dark = 0x7f050004;
    public static final int bright_foreground_disabled_holo_light = 0x7f050005;
    public static final int bright_foreground_holo_dark = 0x7f050006;
    public static final int bright_foreground_holo_light = 0x7f050007;
    public static final int bright_foreground_inverse_holo_dark = 0x7f050008;
    public static final int bright_foreground_inverse_holo_light = 0x7f050009;
    public static final int colorAccent = 0x7f05000a;
    public static final int colorPrimary = 0x7f05000b;
    public static final int colorPrimaryDark = 0x7f05000c;
    public static final int color_activity_background = 0x7f05000d;
    public static final int color_bottom_text_normal = 0x7f05000e;
    public static final int color_title = 0x7f05000f;
    public static final int common_dialog_button_color = 0x7f050010;
    public static final int common_dialog_content_color = 0x7f050011;
    public static final int common_dialog_title_color = 0x7f050012;
    public static final int commonlibrary_circular_blue = 0x7f050013;
    public static final int commonlibrary_circular_green = 0x7f050014;
    public static final int commonlibrary_circular_red = 0x7f050015;
    public static final int commonlibrary_circular_yellow = 0x7f050016;
    public static final int divide_gray = 0x7f050017;
    public static final int enabled_color = 0x7f050018;
    public static final int gray_big = 0x7f050019;
    public static final int gray_mid = 0x7f05001a;
    public static final int gray_small = 0x7f05001b;
    public static final int indicator_bg_color = 0x7f05001c;
    public static final int indicator_color = 0x7f05001d;
    public static final int indicator_color_text_normal = 0x7f05001e;
    public static final int indicator_color_text_selected = 0x7f05001f;
    public static final int light_gray = 0x7f050020;
    public static final int line_color = 0x7f050021;
    public static final int live_line_color = 0x7f050022;
    public static final int main_blue = 0x7f050023;
    public static final int me_item_bg_color_pressed = 0x7f050024;
    public static final int my_line_color = 0x7f050025;
    public static final int navigationview_color = 0x7f050026;
    public static final int navigationview_dialog_color = 0x7f050027;
    public static final int notification_action_color_filter = 0x7f050028;
    public static final int notification_icon_bg_color = 0x7f050029;
    public static final int notification_material_background_media_default_color = 0x7f05002a;
    public static final int primary_text_default_material_dark = 0x7f05002b;
    public static final int primary_text_holo_light = 0x7f05002c;
    public static final int pub_sel = 0x7f05002d;
    public static final int red = 0x7f05002e;
    public static final int reload_text_color = 0x7f05002f;
    public static final int ripple_material_light = 0x7f050030;
    public static final int round_corner_progress_bar_background_default = 0x7f050031;
    public static final int round_corner_progress_bar_progress_default = 0x7f050032;
    public static final int round_corner_progress_bar_secondary_progress_default = 0x7f050033;
    public static final int secondary_text_default_material_dark = 0x7f050034;
    public static final int secondary_text_default_material_light = 0x7f050035;
    public static final int shadow = 0x7f050036;
    public static final int statusBarColor = 0x7f050037;
    public static final int table_view_head_color = 0x7f050038;
    public static final int titleBarCenterColor = 0x7f050039;
    public static final int titleBarColor = 0x7f05003a;
    public static final int titleBarColorPre = 0x7f05003b;
    public static final int titleBarRightColor = 0x7f05003c;
    public static final int transparent = 0x7f05003d;
    public static final int white = 0x7f05003e;

    private color() {}
    }
 public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f040000;

    private bool() {}
    }
    public static final class attr {

        public static final int angleAnimationDurationMillis = 0x7f030000;
 public static final int borderRadius = 0x7f030001;
 public static final int borderWidth = 0x7f030002;

        public static final int colorSequence = 0x7f030003;
 public static final int file = 0x7f030004;
 public static final int font = 0x7f030005;
        /** The authority of the Font Provider to be used for the query.  */
 public static final int fontProviderAuthority = 0x7f030006;
        /**  The sets of hashes for the Font Provider to use when checking the security of the
                  provider.   */
 public static final int fontProviderCerts = 0x7f030007;
        /**
                  The strategy to use when fetching the font.
                  */
 public static final int fontProviderFetchStrategy = 0x7f030008;
        /**
                  The amount of time to use to fetch the font.
                  */
 public static final int fontProviderFetchTimeout = 0x7f030009;
        /** The package for the Font Provider to be used for the query.   */
 public static final int fontProviderPackage = 0x7f03000a;
        /** The query to be sent over to the Font Provider */
 public static final int fontProviderQuery = 0x7f03000b;
  public static final int fontStyle = 0x7f03000c;
        /**  The weight of the specified font. */
 public static final int fontWeight = 0x7f03000d;
 public static final int minSweepAngle = 0x7f03000e;
 public static final int pf_view = 0x7f03000f;
  public static final int rcBackgroundColor = 0x7f030010;
        public static final int rcBackgroundPadding = 0x7f030011;
        public static final int rcMax = 0x7f030012;
        public static final int rcProgress = 0x7f030013;
        public static final int rcProgressColor = 0x7f030014;
        public static final int rcRadius = 0x7f030015;
        public static final int rcReverse = 0x7f030016;
        public static final int rcSecondaryProgress = 0x7f030017;
        public static final int rcSecondaryProgressColor = 0x7f030018;
  public static final int sweepAnimationDurationMillis = 0x7f030019;
 public static final int type = 0x7f03001a;

        private attr() {}
    }

    public static final class array {

        public static final int commonlibrary_circular_default_color_sequence = 0x7f020000;

        private array() {}
    }

    public static final class anim {
        public static final int anim_loading = 0x7f010000;
 public static final int left_start_activity = 0x7f010001;
        public static final int right_start_activity = 0x7f010002;

        private anim() {}
    }

    public static final class style {


  public static final int AppBaseTheme = 0x7f0e0000;
 public static final int AppTheme = 0x7f0e0001;
 public static final int HoloLightEditTextStyle = 0x7f0e0002;
 public static final int RightImage = 0x7f0e0003;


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
        public static final int app_btn_style = 0x7f0e0011;
        public static final int comDividerGrayLine = 0x7f0e0014;
        public static final int common_dialog_builder = 0x7f0e0015;
        public static final int font_big_blue_normal = 0x7f0e0016;
        public static final int font_big_gray_mid_normal = 0x7f0e0017;
        public static final int font_big_gray_normal = 0x7f0e0018;
        public static final int font_big_gray_small_normal = 0x7f0e0019;
        public static final int font_big_question_color_normal = 0x7f0e001a;
        public static final int font_big_white_normal = 0x7f0e001b;
        public static final int font_mid_blue_normal = 0x7f0e001c;
        public static final int font_mid_gray_mid_normal = 0x7f0e001d;
        public static final int font_mid_gray_normal = 0x7f0e001e;
        public static final int font_mid_gray_small_normal = 0x7f0e001f;
        public static final int font_mid_red_normal = 0x7f0e0020;
        public static final int font_mid_white_normal = 0x7f0e0021;
        public static final int font_small_blue_normal = 0x7f0e0022;
        public static final int font_small_gray_normal = 0x7f0e0023;
        public static final int font_small_gray_small_normal = 0x7f0e0024;
        public static final int font_small_white_normal = 0x7f0e0025;
        public static final int font_super_gray_normal = 0x7f0e0026;
        public static final int font_super_white_normal = 0x7f0e0027;
        public static final int loading_dialog = 0x7f0e0028;
        public static final int match_height_style = 0x7f0e0029;
        public static final int match_parent_style = 0x7f0e002a;
        public static final int match_width_style = 0x7f0e002b;
        public static final int model_dialog_style = 0x7f0e002c;
        public static final int paging_btn_style = 0x7f0e002d;
        public static final int paging_line_style = 0x7f0e002e;
        public static final int picture_dialog = 0x7f0e002f;
        public static final int roll_style = 0x7f0e0030;
        public static final int tab_style = 0x7f0e0031;
        public static final int wrap_parent_style = 0x7f0e0032;

        private style() {}
    }

    public static final class styleable {
        public static final int CommonlibraryCircularProgressView_angleAnimationDurationMillis = 0;
        public static final int CommonlibraryCircularProgressView_borderWidth = 1;
        public static final int CommonlibraryCircularProgressView_colorSequence = 2;
        public static final int CommonlibraryCircularProgressView_minSweepAngle = 3;
        public static final int CommonlibraryCircularProgressView_sweepAnimationDurationMillis = 4;
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int MyImageView_borderRadius = 0;
        public static final int MyImageView_type = 1;
        public static final int PullToRefreshLayout_pf_view = 0;
        public static final int RoundCornerProgress_rcBackgroundColor = 0;
        public static final int RoundCornerProgress_rcBackgroundPadding = 1;
        public static final int RoundCornerProgress_rcMax = 2;
        public static final int RoundCornerProgress_rcProgress = 3;
        public static final int RoundCornerProgress_rcProgressColor = 4;
        public static final int RoundCornerProgress_rcRadius = 5;
        public static final int RoundCornerProgress_rcReverse = 6;
        public static final int RoundCornerProgress_rcSecondaryProgress = 7;
        public static final int RoundCornerProgress_rcSecondaryProgressColor = 8;
        public static final int model_file = 0;
        public static final int[] CommonlibraryCircularProgressView = {
                0x7f030000, 0x7f030002, 0x7f030003, 0x7f03000e, 0x7f030019};
        public static final int[] FontFamily = {
                0x7f030006, 0x7f030007, 0x7f030008, 0x7f030009, 0x7f03000a, 0x7f03000b};
        public static final int[] FontFamilyFont = {0x7f030005, 0x7f03000c, 0x7f03000d};
        public static final int[] MyImageView = {0x7f030001, 0x7f03001a};
        public static final int[] PullToRefreshLayout = {0x7f03000f};
        public static final int[] RoundCornerProgress = {
                0x7f030010, 0x7f030011, 0x7f030012, 0x7f030013, 0x7f030014, 0x7f030015,
                0x7f030016, 0x7f030017, 0x7f030018};
        public static final int[] model = {0x7f030004};

        private styleable() {}
    }
}
