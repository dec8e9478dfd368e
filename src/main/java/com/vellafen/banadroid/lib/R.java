package com.vellafen.banadroid.lib;

public final class R {
    public static final class array {
        public static final int barscolors = 2131165185;
        public static final int ebucolors = 2131165186;
        public static final int smptecolors = 2131165184;
    }

    public static final class attr {
        public static final int icon = 2130771968;
    }

    public static final class drawable {
        public static final int errorbutton = 2130837504;
        public static final int errorbutton_click = 2130837505;
        public static final int errorbutton_click_e = 2130837506;
        public static final int errorbutton_e = 2130837507;
        public static final int icon = 2130837508;
        public static final int loadicon = 2130837509;
        public static final int preview = 2130837510;
        public static final int translucent_background = 2130837511;
        public static final int transparent_background = 2130837512;
    }

    public static final class id {
        public static final int LinearLayout = 2131230726;
        public static final int appdesc = 2131230730;
        public static final int apptitle = 2131230729;
        public static final int btncancel = 2131230723;
        public static final int btnok = 2131230722;
        public static final int compdesc = 2131230734;
        public static final int comptitle = 2131230733;
        public static final int descdesc = 2131230732;
        public static final int desctitle = 2131230731;
        public static final int edtid = 2131230720;
        public static final int edtpassword = 2131230721;
        public static final int progressBar = 2131230727;
        public static final int progressbar = 2131230724;
        public static final int textView1 = 2131230725;
        public static final int textView2 = 2131230728;
    }

    public static final class layout {
        public static final int banadroidlogin = 2130903040;
        public static final int loadinglayout = 2130903041;
        public static final int setting = 2130903042;
        public static final int settingdesc = 2130903043;
        public static final int settinglink = 2130903044;
    }

    public static final class string {
        public static final int BNDR_API_AUTH_APP = 2131034138;
        public static final int BNDR_API_AUTH_ITEM = 2131034140;
        public static final int BNDR_API_CLOSE_CONSUMABLE_ITEM = 2131034143;
        public static final int BNDR_API_CLOSE_DOWNLOAD = 2131034145;
        public static final int BNDR_API_COMMIT_CONSUMABLE_ITEM = 2131034142;
        public static final int BNDR_API_GET_MBID = 2131034137;
        public static final int BNDR_API_GET_NEWS_LIST = 2131034135;
        public static final int BNDR_API_GET_OWN_ITEMS = 2131034139;
        public static final int BNDR_API_GET_TOKEN = 2131034133;
        public static final int BNDR_API_GET_VERSION = 2131034134;
        public static final int BNDR_API_PREPARE_CONSUMABLE_ITEM = 2131034141;
        public static final int BNDR_API_PREPARE_DOWNLOAD = 2131034144;
        public static final int BNDR_API_STATS = 2131034136;
        public static final int BNDR_COOKIE_APP_INFO = 2131034129;
        public static final int BNDR_COOKIE_DEVICE_ID = 2131034130;
        public static final int BNDR_COOKIE_MODEL = 2131034131;
        public static final int BNDR_COOKIE_TOKEN = 2131034128;
        public static final int BNDR_COOKIE_VERSION_SDK_INT = 2131034132;
        public static final int BNDR_HEADER_APP_INFO = 2131034124;
        public static final int BNDR_HEADER_CONTENTTYPE_JSON = 2131034123;
        public static final int BNDR_HEADER_DEVICE_ID = 2131034125;
        public static final int BNDR_HEADER_MODEL = 2131034126;
        public static final int BNDR_HEADER_VERSION_SDK_INT = 2131034127;
        public static final int BNDR_MARKETAPP_PACKAGE = 2131034149;
        public static final int BNDR_PARAM_COUNT = 2131034119;
        public static final int BNDR_PARAM_DEFAULT_TEXT = 2131034121;
        public static final int BNDR_PARAM_EXIST_MKT_APP = 2131034114;
        public static final int BNDR_PARAM_FILTER = 2131034120;
        public static final int BNDR_PARAM_HIDDEN_TEXT = 2131034122;
        public static final int BNDR_PARAM_ITEM_ID = 2131034115;
        public static final int BNDR_PARAM_ITEM_TYPE = 2131034116;
        public static final int BNDR_PARAM_LOGINID = 2131034112;
        public static final int BNDR_PARAM_PACKAGE = 2131034117;
        public static final int BNDR_PARAM_PASSWORD = 2131034113;
        public static final int BNDR_PARAM_SESSION_ID = 2131034118;
        public static final int BNDR_WEB_FAQ = 2131034148;
        public static final int BNDR_WEB_INAPP_PURCHASE = 2131034146;
        public static final int BNDR_WEB_SUPPORT = 2131034147;
        public static final int app_modified = 2131034177;
        public static final int app_modified_text = 2131034178;
        public static final int app_name = 2131034191;
        public static final int authorization = 2131034152;
        public static final int banadroid_title = 2131034150;
        public static final int cancel = 2131034182;
        public static final int cannot_check = 2131034169;
        public static final int client_mismatch = 2131034170;
        public static final int client_mismatch_text = 2131034171;
        public static final int continue_butt = 2131034192;
        public static final int continue_text = 2131034193;
        public static final int description = 2131034194;
        public static final int error = 2131034168;
        public static final int fail = 2131034155;
        public static final int go = 2131034151;
        public static final int invalid_value = 2131034183;
        public static final int invalid_value_text = 2131034184;
        public static final int key_creation = 2131034185;
        public static final int key_creation_text = 2131034186;
        public static final int license_delete = 2131034179;
        public static final int license_deleted = 2131034189;
        public static final int license_deleted_re = 2131034180;
        public static final int license_mismatch = 2131034176;
        public static final int license_mismatch_text = 2131034190;
        public static final int livewallpaper_movement_summary = 2131034205;
        public static final int livewallpaper_movement_title = 2131034204;
        public static final int livewallpaper_settings = 2131034201;
        public static final int livewallpaper_settings_summary = 2131034203;
        public static final int livewallpaper_settings_title = 2131034202;
        public static final int negative = 2131034157;
        public static final int network_cp = 2131034164;
        public static final int network_cp_text = 2131034165;
        public static final int network_na = 2131034162;
        public static final int network_na_text = 2131034163;
        public static final int neutral = 2131034158;
        public static final int no = 2131034161;
        public static final int not_purchased = 2131034166;
        public static final int not_purchased_text = 2131034167;
        public static final int positive = 2131034156;
        public static final int retry = 2131034181;
        public static final int server_mismatch = 2131034174;
        public static final int server_mismatch_text = 2131034175;
        public static final int set_comp = 2131034199;
        public static final int set_exp = 2131034197;
        public static final int set_expC = 2131034198;
        public static final int set_title = 2131034195;
        public static final int set_titleC = 2131034196;
        public static final int set_url = 2131034200;
        public static final int settings = 2131034159;
        public static final int success = 2131034154;
        public static final int version_mismatch = 2131034172;
        public static final int version_mismatch_text = 2131034173;
        public static final int wait = 2131034153;
        public static final int warning = 2131034187;
        public static final int warning_text = 2131034188;
        public static final int yes = 2131034160;
    }

    public static final class style {
        public static final int Dialog = 2131099649;
        public static final int Theme_Transparent = 2131099648;
        public static final int settingdialog = 2131099650;
    }

    public static final class styleable {
        public static final int[] IconPreference = {R.attr.icon};
        public static final int IconPreference_icon = 0;
    }
    
    public static final class xml {
		public static final int livewallpaper_settings = 2130968576;
		public static final int pref = 2130968577;
		public static final int wallpaper = 2130968578;
	}
}
