package com.sysabex.tewhatsgroup;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f050021;
    public static final int gray = 0x7f05005c;
    public static final int green = 0x7f05005d;
    public static final int purple_200 = 0x7f050273;
    public static final int purple_500 = 0x7f050274;
    public static final int purple_5000 = 0x7f050275;
    public static final int purple_700 = 0x7f050276;
    public static final int red = 0x7f050277;
    public static final int teal_200 = 0x7f050284;
    public static final int teal_700 = 0x7f050285;
    public static final int white = 0x7f050288;

    private color() {}
  }

  public static final class drawable {
    public static final int add = 0x7f070078;
    public static final int add_image = 0x7f070079;
    public static final int bhalir = 0x7f07007c;
    public static final int bhalis = 0x7f07007d;
    public static final int borders = 0x7f07007e;
    public static final int bussiness = 0x7f070087;
    public static final int category = 0x7f070088;
    public static final int education = 0x7f07008e;
    public static final int entertainment = 0x7f07008f;
    public static final int food = 0x7f070090;
    public static final int friendship = 0x7f070091;
    public static final int funny = 0x7f070092;
    public static final int gaming = 0x7f070093;
    public static final int home = 0x7f070094;
    public static final int ic_launcher_background = 0x7f070099;
    public static final int ic_launcher_foreground = 0x7f07009a;
    public static final int ic_privacy = 0x7f0700a2;
    public static final int ic_search = 0x7f0700a3;
    public static final int loading = 0x7f0700a5;
    public static final int love = 0x7f0700a6;
    public static final int round_border = 0x7f0700ee;
    public static final int round_border_back = 0x7f0700ef;
    public static final int sports = 0x7f0700f0;
    public static final int textview_rounded = 0x7f0700f2;
    public static final int textview_roundedred = 0x7f0700f3;
    public static final int videos = 0x7f0700f6;

    private drawable() {}
  }

  public static final class id {
    public static final int ad_choices_container = 0x7f080044;
    public static final int ad_unit = 0x7f080045;
    public static final int app_bar_search = 0x7f08004d;
    public static final int banner_container = 0x7f080055;
    public static final int btnjoin = 0x7f08005d;
    public static final int btnstart = 0x7f08005e;
    public static final int btnupload = 0x7f08005f;
    public static final int checkboxage = 0x7f08006b;
    public static final int checkboxpolicy = 0x7f08006c;
    public static final int edtlink = 0x7f08009f;
    public static final int edtname = 0x7f0800a0;
    public static final int imggroup = 0x7f0800ce;
    public static final int imgupload = 0x7f0800cf;
    public static final int native_ad_body = 0x7f08011d;
    public static final int native_ad_call_to_action = 0x7f08011e;
    public static final int native_ad_containerdiscover = 0x7f08011f;
    public static final int native_ad_icon = 0x7f080120;
    public static final int native_ad_media = 0x7f080121;
    public static final int native_ad_social_context = 0x7f080122;
    public static final int native_ad_sponsored_label = 0x7f080123;
    public static final int native_ad_title = 0x7f080124;
    public static final int progressBar = 0x7f080146;
    public static final int recCategory = 0x7f08014b;
    public static final int recHome = 0x7f08014c;
    public static final int relbottom = 0x7f08014e;
    public static final int spinner = 0x7f080188;
    public static final int tele_bottom_navigation = 0x7f0801ab;
    public static final int tele_category = 0x7f0801ac;
    public static final int tele_home = 0x7f0801ad;
    public static final int tele_img = 0x7f0801ae;
    public static final int tele_main_fram = 0x7f0801af;
    public static final int tele_name = 0x7f0801b0;
    public static final int tele_policy = 0x7f0801b1;
    public static final int tele_upload = 0x7f0801b2;
    public static final int txt_cat = 0x7f0801d3;
    public static final int txt_name = 0x7f0801d4;
    public static final int txt_view = 0x7f0801d5;
    public static final int txtagree = 0x7f0801d6;
    public static final int txtpolicy = 0x7f0801d7;
    public static final int txtterms = 0x7f0801d8;

    private id() {}
  }

  public static final class layout {
    public static final int activity_policy = 0x7f0b001c;
    public static final int activity_tele_home = 0x7f0b001d;
    public static final int activity_tele_list = 0x7f0b001e;
    public static final int activity_terms = 0x7f0b001f;
    public static final int fb_ad_item = 0x7f0b0030;
    public static final int fragment_category_item = 0x7f0b0031;
    public static final int fragment_tele_category = 0x7f0b0032;
    public static final int fragment_tele_home = 0x7f0b0033;
    public static final int fragment_upload = 0x7f0b0034;
    public static final int tele_home_item = 0x7f0b007b;

    private layout() {}
  }

  public static final class menu {
    public static final int search_groups = 0x7f0d0000;
    public static final int tele_home_menu = 0x7f0d0001;

    private menu() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0e0000;
    public static final int ic_launcher_round = 0x7f0e0001;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 0x7f10001c;
    public static final int category = 0x7f100024;
    public static final int enter_link = 0x7f10002a;
    public static final int enter_name = 0x7f10002b;
    public static final int fbadd_banner1 = 0x7f100031;
    public static final int fbadd_banner2 = 0x7f100032;
    public static final int fbadd_inter1 = 0x7f100033;
    public static final int fbadd_inter2 = 0x7f100034;
    public static final int fbadd_native = 0x7f100035;
    public static final int first_fragment_label = 0x7f100036;
    public static final int hello_first_fragment = 0x7f100037;
    public static final int hello_second_fragment = 0x7f100038;
    public static final int home = 0x7f10003a;
    public static final int i_confirm_that_i_m_18_years_old_or_above = 0x7f10003b;
    public static final int join = 0x7f10003e;
    public static final int next = 0x7f10009e;
    public static final int previous = 0x7f1000a4;
    public static final int privacy_policy = 0x7f1000a5;
    public static final int search = 0x7f1000a6;
    public static final int second_fragment_label = 0x7f1000ab;
    public static final int select = 0x7f1000ac;
    public static final int terms_of_use_and_privacy_policy = 0x7f1000b0;
    public static final int termsuse = 0x7f1000b1;
    public static final int title_activity_terms = 0x7f1000b2;
    public static final int upload = 0x7f1000b3;

    private string() {}
  }

  public static final class style {
    public static final int Theme_Telgptelegramappgroups = 0x7f110267;
    public static final int Theme_Telgptelegramappgroups_AppBarOverlay = 0x7f110268;
    public static final int Theme_Telgptelegramappgroups_NoActionBar = 0x7f110269;
    public static final int Theme_Telgptelegramappgroups_PopupOverlay = 0x7f11026a;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f130000;
    public static final int data_extraction_rules = 0x7f130001;

    private xml() {}
  }
}
