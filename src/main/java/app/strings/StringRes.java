/*
 * Maps each string name to a fixed int value, with one public static final field per name, in a
 * final class with no methods and no instance state. Callers refer to a string only by field name.
 * Each field is a constant variable initialised from a literal, so javac copies the value into
 * every class that reads it. A changed value therefore reaches a caller only after that caller is
 * recompiled. All 300 values are distinct and lie between 0x7f110000 and 0x7f110135, but they are
 * not consecutive and the declaration order does not follow the numeric order, so look values up
 * by name rather than compute one from another.
 */
package app.strings;

/**
 * The class is final, so no subclass can add fields or hide these ones. Every member is static, so
 * a read such as StringRes.app_name needs no instance. Because the values are distinct
 * compile-time constants, they can serve as case labels in one switch. A new field that reused an
 * existing value would make any switch listing both fail to compile with a duplicate label.
 */
public final class StringRes {
    /**
     * about_message and about_title come first in the file but hold 0x7f11001c and 0x7f11001d.
     * Numerically they fall just after about_action (0x7f11001b) and just before accessory_view
     * (0x7f11001e), so a field's place in this file says nothing about its value.
     */
    public static final int about_message = 0x7f11001c;
    public static final int about_title = 0x7f11001d;
    /**
     * The run from here to abc_toolbar_collapse_description takes the lowest 27 values, 0x7f110000
     * through 0x7f11001a. Each line takes the next value in declaration order, with no gaps: 27
     * lines and 0x1a - 0x00 + 1 = 27.
     */
    public static final int abc_action_bar_home_description = 0x7f110000;
    public static final int abc_action_bar_up_description = 0x7f110001;
    public static final int abc_action_menu_overflow_description = 0x7f110002;
    public static final int abc_action_mode_done = 0x7f110003;
    public static final int abc_activity_chooser_view_see_all = 0x7f110004;
    public static final int abc_activitychooserview_choose_application = 0x7f110005;
    public static final int abc_capital_off = 0x7f110006;
    public static final int abc_capital_on = 0x7f110007;
    public static final int abc_menu_alt_shortcut_label = 0x7f110008;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f110009;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000a;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000b;
    public static final int abc_menu_function_shortcut_label = 0x7f11000c;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000d;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000e;
    public static final int abc_menu_space_shortcut_label = 0x7f11000f;
    public static final int abc_menu_sym_shortcut_label = 0x7f110010;
    public static final int abc_prepend_shortcut_label = 0x7f110011;
    public static final int abc_search_hint = 0x7f110012;
    public static final int abc_searchview_description_clear = 0x7f110013;
    public static final int abc_searchview_description_query = 0x7f110014;
    public static final int abc_searchview_description_search = 0x7f110015;
    public static final int abc_searchview_description_submit = 0x7f110016;
    public static final int abc_searchview_description_voice = 0x7f110017;
    public static final int abc_shareactionprovider_share_with = 0x7f110018;
    public static final int abc_shareactionprovider_share_with_application = 0x7f110019;
    public static final int abc_toolbar_collapse_description = 0x7f11001a;
    /**
     * This continues the previous run directly: 0x7f11001a + 1 = 0x7f11001b. The two about_ fields
     * declared at the top then take the next two values.
     */
    public static final int about_action = 0x7f11001b;
    /**
     * From here to codifica the values run one per line from 0x7f11001e to 0x7f110042. That makes
     * 37 fields, since 0x42 - 0x1e + 1 = 37.
     */
    public static final int accessory_view = 0x7f11001e;
    public static final int ad_banner_id_fb = 0x7f11001f;
    public static final int ad_interstitial_id_fb = 0x7f110020;
    public static final int advanced = 0x7f110021;
    public static final int aggiungi_account = 0x7f110022;
    public static final int app_name = 0x7f110023;
    public static final int app_version_new = 0x7f110024;
    public static final int appbar_scrolling_view_behavior = 0x7f110025;
    public static final int attiva = 0x7f110026;
    public static final int auto = 0x7f110027;
    public static final int auto_save = 0x7f110028;
    public static final int backup_accounts = 0x7f110029;
    public static final int backup_not_found = 0x7f11002a;
    public static final int bottom_sheet_behavior = 0x7f11002b;
    public static final int bottomsheet_action_expand_halfway = 0x7f11002c;
    public static final int bytes = 0x7f11002d;
    public static final int cancella = 0x7f11002e;
    public static final int cancellazione = 0x7f11002f;
    public static final int caricamento = 0x7f110030;
    public static final int cartella_locale_corrente = 0x7f110031;
    public static final int change_list_type = 0x7f110032;
    public static final int changelog = 0x7f110033;
    public static final int changelog_header_version = 0x7f110034;
    public static final int changelog_internal_error_internet_connection = 0x7f110035;
    public static final int changelog_internal_error_parsing = 0x7f110036;
    public static final int changelog_row_bulletpoint = 0x7f110037;
    public static final int changelog_row_prefix_bug = 0x7f110038;
    public static final int changelog_row_prefix_improvement = 0x7f110039;
    public static final int character_counter_content_description = 0x7f11003a;
    public static final int character_counter_overflowed_content_description = 0x7f11003b;
    public static final int character_counter_pattern = 0x7f11003c;
    public static final int chiaro = 0x7f11003d;
    public static final int chiave_privata = 0x7f11003e;
    public static final int chip_text = 0x7f11003f;
    public static final int clear_text_end_icon_content_description = 0x7f110040;
    public static final int close = 0x7f110041;
    public static final int codifica = 0x7f110042;
    /**
     * No field holds 0x7f110043: codifica holds 0x7f110042 and this field starts at 0x7f110044.
     * Stepping from one value to the next by adding 1 can therefore land on a value that no name
     * in this class stands for.
     */
    public static final int common_google_play_services_enable_button = 0x7f110044;
    public static final int common_google_play_services_enable_text = 0x7f110045;
    public static final int common_google_play_services_enable_title = 0x7f110046;
    public static final int common_google_play_services_install_button = 0x7f110047;
    public static final int common_google_play_services_install_text = 0x7f110048;
    public static final int common_google_play_services_install_title = 0x7f110049;
    /**
     * A second unassigned value sits here. The field above holds 0x7f110049 and this one holds
     * 0x7f11004b, so 0x7f11004a has no field. From here to default_local_folder the 22 values
     * 0x7f11004b to 0x7f110060 run without gaps.
     */
    public static final int common_google_play_services_notification_ticker = 0x7f11004b;
    public static final int common_google_play_services_unknown_issue = 0x7f11004c;
    public static final int common_google_play_services_unsupported_text = 0x7f11004d;
    public static final int common_google_play_services_update_button = 0x7f11004e;
    public static final int common_google_play_services_update_text = 0x7f11004f;
    public static final int common_google_play_services_update_title = 0x7f110050;
    public static final int common_google_play_services_updating_text = 0x7f110051;
    public static final int common_google_play_services_wear_update_text = 0x7f110052;
    public static final int common_open_on_phone = 0x7f110053;
    public static final int common_signin_button_text = 0x7f110054;
    public static final int common_signin_button_text_long = 0x7f110055;
    public static final int condividi = 0x7f110056;
    public static final int connection_name = 0x7f110057;
    public static final int copy_toast_msg = 0x7f110058;
    public static final int copy_url = 0x7f110059;
    public static final int crea_cartella_locale = 0x7f11005a;
    public static final int crea_cartella_remota = 0x7f11005b;
    public static final int crea_file_remoto = 0x7f11005c;
    public static final int create_new_account = 0x7f11005d;
    public static final int create_new_account_to_start = 0x7f11005e;
    public static final int cut = 0x7f11005f;
    public static final int default_local_folder = 0x7f110060;
    /**
     * The value 0x7f110061 is skipped between default_local_folder (0x7f110060) and this field
     * (0x7f110062). From here the run continues without gaps up to find at 0x7f110088.
     */
    public static final int delete_current_file = 0x7f110062;
    public static final int disconneti = 0x7f110063;
    /**
     * The digits in these six names do not set their numeric order. donation_10 is 0x7f110064 and
     * donation_2 is 0x7f110065, because the values follow the order in which the names sort as
     * text: 10, 2, 20, 4, 50, 99. Nothing should be derived from the suffix, neither an amount nor
     * a position.
     */
    public static final int donation_10 = 0x7f110064;
    public static final int donation_2 = 0x7f110065;
    public static final int donation_20 = 0x7f110066;
    public static final int donation_4 = 0x7f110067;
    public static final int donation_50 = 0x7f110068;
    public static final int donation_99 = 0x7f110069;
    public static final int donation_action = 0x7f11006a;
    public static final int donation_error_iab_setup = 0x7f11006b;
    public static final int donation_info = 0x7f11006c;
    public static final int donation_item_bought = 0x7f11006d;
    public static final int donation_item_label = 0x7f11006e;
    public static final int donation_no_responsibility = 0x7f11006f;
    public static final int donation_title = 0x7f110070;
    public static final int dove_scaricare = 0x7f110071;
    public static final int download = 0x7f110072;
    public static final int download_completato = 0x7f110073;
    public static final int duplicate = 0x7f110074;
    public static final int enable_autoencoding = 0x7f110075;
    public static final int err_cant_open_the_file = 0x7f110076;
    public static final int err_occured = 0x7f110077;
    public static final int err_temp_folder_doesnt_exist = 0x7f110078;
    public static final int error_icon_content_description = 0x7f110079;
    public static final int exporting_accounts = 0x7f11007a;
    public static final int exposed_dropdown_menu_content_description = 0x7f11007b;
    public static final int extra_options = 0x7f11007c;
    public static final int fab_transformation_scrim_behavior = 0x7f11007d;
    public static final int fab_transformation_sheet_behavior = 0x7f11007e;
    public static final int fallback_menu_item_copy_link = 0x7f11007f;
    public static final int fallback_menu_item_open_in_browser = 0x7f110080;
    public static final int fallback_menu_item_share_link = 0x7f110081;
    public static final int fatto = 0x7f110082;
    public static final int fb_init_helper = 0x7f110083;
    public static final int file = 0x7f110084;
    public static final int file_cannot_be_renamed = 0x7f110085;
    public static final int file_modified = 0x7f110086;
    public static final int file_saved_with_success = 0x7f110087;
    public static final int find = 0x7f110088;
    /**
     * These three fields are declared out of numeric order. folder, two lines below, holds
     * 0x7f11008a, which is lower than font_fontFamily_material_item (0x7f11008b) and font_size
     * (0x7f11008c). Meanwhile 0x7f110089, between find and folder, has no field.
     */
    public static final int font_fontFamily_material_item = 0x7f11008b;
    public static final int font_size = 0x7f11008c;
    /**
     * Sorting these three by value gives folder, font_fontFamily_material_item, font_size. Code
     * that relies on declaration order, for example through reflection over the fields, would see
     * a different order from code that sorts by value.
     */
    public static final int folder = 0x7f11008a;
    /**
     * After font_size at 0x7f11008c the values jump to 0x7f110092 here. That leaves five values,
     * 0x7f11008d to 0x7f110091, with no field. From here to previous, 104 values run without gaps:
     * 0xf9 - 0x92 + 1 = 104.
     */
    public static final int goto_line = 0x7f110092;
    public static final int goto_page = 0x7f110093;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f110094;
    public static final int home = 0x7f110095;
    /**
     * home_ and home are separate fields with adjacent values (0x7f110096 and 0x7f110095) and
     * differ only by the trailing underscore. A typo between them still compiles and silently
     * picks the other string. info_ and info below pair up the same way, with 0x7f11009c and
     * 0x7f11009b.
     */
    public static final int home_ = 0x7f110096;
    public static final int host = 0x7f110097;
    public static final int icon_content_description = 0x7f110098;
    public static final int ignore_back_button = 0x7f110099;
    public static final int importing_accounts = 0x7f11009a;
    public static final int info = 0x7f11009b;
    public static final int info_ = 0x7f11009c;
    public static final int is_the_working_folder = 0x7f11009d;
    public static final int item_view_role_description = 0x7f11009e;
    public static final int keyboard_suggestions_and_swipe = 0x7f11009f;
    public static final int light_theme = 0x7f1100a0;
    public static final int line_numbers = 0x7f1100a1;
    public static final int loading_ad = 0x7f1100a2;
    public static final int local_folder_to_sync = 0x7f1100a3;
    public static final int locale = 0x7f1100a4;
    public static final int log_in = 0x7f1100a5;
    public static final int long_click_for_more_options = 0x7f1100a6;
    public static final int match_case = 0x7f1100a7;
    /**
     * This run is consecutive: 0x7f1100a8 through 0x7f1100b6 for the fifteen fields up to
     * material_timepicker_text_input_mode_description.
     */
    public static final int material_clock_display_divider = 0x7f1100a8;
    public static final int material_clock_toggle_content_description = 0x7f1100a9;
    public static final int material_hour_selection = 0x7f1100aa;
    public static final int material_hour_suffix = 0x7f1100ab;
    public static final int material_minute_selection = 0x7f1100ac;
    public static final int material_minute_suffix = 0x7f1100ad;
    public static final int material_slider_range_end = 0x7f1100ae;
    public static final int material_slider_range_start = 0x7f1100af;
    public static final int material_timepicker_am = 0x7f1100b0;
    public static final int material_timepicker_clock_mode_description = 0x7f1100b1;
    public static final int material_timepicker_hour = 0x7f1100b2;
    public static final int material_timepicker_minute = 0x7f1100b3;
    public static final int material_timepicker_pm = 0x7f1100b4;
    public static final int material_timepicker_select_time = 0x7f1100b5;
    public static final int material_timepicker_text_input_mode_description = 0x7f1100b6;
    public static final int menu_syntax_highlight = 0x7f1100b7;
    public static final int modifica = 0x7f1100b8;
    public static final int modification_date = 0x7f1100b9;
    /**
     * The 35 consecutive values 0x7f1100ba to 0x7f1100dc cover this run through
     * mtrl_picker_toggle_to_year_selection. The next field, muovi, carries on at 0x7f1100dd.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1100ba;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1100bb;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1100bc;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1100bd;
    public static final int mtrl_picker_a11y_next_month = 0x7f1100be;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1100bf;
    public static final int mtrl_picker_announce_current_selection = 0x7f1100c0;
    public static final int mtrl_picker_cancel = 0x7f1100c1;
    public static final int mtrl_picker_confirm = 0x7f1100c2;
    public static final int mtrl_picker_date_header_selected = 0x7f1100c3;
    public static final int mtrl_picker_date_header_title = 0x7f1100c4;
    public static final int mtrl_picker_date_header_unselected = 0x7f1100c5;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1100c6;
    public static final int mtrl_picker_invalid_format = 0x7f1100c7;
    public static final int mtrl_picker_invalid_format_example = 0x7f1100c8;
    public static final int mtrl_picker_invalid_format_use = 0x7f1100c9;
    public static final int mtrl_picker_invalid_range = 0x7f1100ca;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1100cb;
    public static final int mtrl_picker_out_of_range = 0x7f1100cc;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1100cd;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1100ce;
    public static final int mtrl_picker_range_header_selected = 0x7f1100cf;
    public static final int mtrl_picker_range_header_title = 0x7f1100d0;
    public static final int mtrl_picker_range_header_unselected = 0x7f1100d1;
    public static final int mtrl_picker_save = 0x7f1100d2;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1100d3;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1100d4;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1100d5;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1100d6;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1100d7;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1100d8;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f1100d9;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f1100da;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f1100db;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f1100dc;
    public static final int muovi = 0x7f1100dd;
    public static final int name = 0x7f1100de;
    public static final int nascondi = 0x7f1100df;
    public static final int new_file = 0x7f1100e0;
    public static final int new_local_file = 0x7f1100e1;
    public static final int next = 0x7f1100e2;
    public static final int no = 0x7f1100e3;
    public static final int nome_app = 0x7f1100e4;
    public static final int nome_app_turbo_editor = 0x7f1100e5;
    public static final int nome_utente = 0x7f1100e6;
    public static final int occurrences_found = 0x7f1100e7;
    public static final int open = 0x7f1100e8;
    public static final int open_a_file = 0x7f1100e9;
    public static final int open_a_file_menu = 0x7f1100ea;
    public static final int passiva = 0x7f1100eb;
    public static final int passphrase = 0x7f1100ec;
    public static final int password = 0x7f1100ed;
    public static final int password_summary = 0x7f1100ee;
    public static final int password_toggle_content_description = 0x7f1100ef;
    public static final int paste = 0x7f1100f0;
    public static final int path_password_eye = 0x7f1100f1;
    public static final int path_password_eye_mask_strike_through = 0x7f1100f2;
    public static final int path_password_eye_mask_visible = 0x7f1100f3;
    public static final int path_password_strike_through = 0x7f1100f4;
    public static final int paypal = 0x7f1100f5;
    public static final int please_wait = 0x7f1100f6;
    public static final int porta = 0x7f1100f7;
    public static final int preferenze = 0x7f1100f8;
    public static final int previous = 0x7f1100f9;
    /**
     * previous holds 0x7f1100f9 and this field holds 0x7f1100fb, so 0x7f1100fa has no field. It is
     * the last unassigned value in the class. From here to the end every value is used exactly
     * once.
     */
    public static final int read_only = 0x7f1100fb;
    public static final int recent_files = 0x7f1100fc;
    public static final int regular_expression = 0x7f1100fd;
    public static final int remote_folder_to_sync = 0x7f1100fe;
    public static final int remoto = 0x7f1100ff;
    /**
     * The values cross from 0x7f1100ff (remoto) to 0x7f110100 here. As plain int arithmetic the
     * carry needs no special handling, and the run continues one value per line.
     */
    public static final int remove = 0x7f110100;
    public static final int replace = 0x7f110101;
    public static final int replace_all = 0x7f110102;
    public static final int restore_accounts = 0x7f110103;
    public static final int riavva_per_tema = 0x7f110104;
    public static final int rinomina = 0x7f110105;
    public static final int root = 0x7f110106;
    public static final int salva = 0x7f110107;
    public static final int save_as = 0x7f110108;
    public static final int save_changes = 0x7f110109;
    public static final int scuro = 0x7f11010a;
    public static final int search_menu_title = 0x7f11010b;
    public static final int seleziona = 0x7f11010c;
    public static final int seleziona_account = 0x7f11010d;
    public static final int send_error_reports = 0x7f11010e;
    public static final int set_as_working_folder = 0x7f11010f;
    public static final int share = 0x7f110110;
    public static final int share_accounts = 0x7f110111;
    public static final int sicuro = 0x7f110112;
    public static final int size = 0x7f110113;
    public static final int skip_same_file = 0x7f110114;
    public static final int something_failed = 0x7f110115;
    public static final int sort = 0x7f110116;
    public static final int speech_not_supported = 0x7f110117;
    public static final int speech_prompt = 0x7f110118;
    public static final int split_text_if_too_long = 0x7f110119;
    public static final int status_bar_notification_info_overflow = 0x7f11011a;
    public static final int storage_required = 0x7f11011b;
    public static final int sync = 0x7f11011c;
    public static final int tema_app = 0x7f11011d;
    public static final int testo_indietro = 0x7f11011e;
    public static final int testo_rifai = 0x7f11011f;
    public static final int text_to_find = 0x7f110120;
    public static final int text_to_replace = 0x7f110121;
    public static final int theme = 0x7f110122;
    public static final int theme_black = 0x7f110123;
    public static final int theme_dark = 0x7f110124;
    public static final int tipo_connessione = 0x7f110125;
    public static final int tipo_protocollo = 0x7f110126;
    public static final int translate_the_app = 0x7f110127;
    public static final int type = 0x7f110128;
    public static final int ui_ux = 0x7f110129;
    public static final int un_altra_cartella = 0x7f11012a;
    public static final int unit_measurement_for_file_size = 0x7f11012b;
    public static final int upload = 0x7f11012c;
    public static final int upload_completato = 0x7f11012d;
    public static final int use_monospace = 0x7f11012e;
    public static final int use_passphrase = 0x7f11012f;
    public static final int use_storage_access_framework = 0x7f110130;
    public static final int view_it_on_the_web = 0x7f110131;
    public static final int view_markdown_result = 0x7f110132;
    public static final int vota = 0x7f110133;
    public static final int what_to_do = 0x7f110134;
    /**
     * This is the highest value in the class. With ten unassigned values (one each at 0x43, 0x4a,
     * 0x61, 0x89 and 0xfa, plus the five from 0x8d to 0x91), the 300 fields fill 310 slots from
     * 0x7f110000 to 0x7f110135, since 0x135 + 1 = 310. A new field needs a value that no existing
     * field uses, so that every field stays distinct.
     */
    public static final int wrap_content = 0x7f110135;
}
