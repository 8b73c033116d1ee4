package com.briviza.bubbles;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int flash=0x7f040001;
        public static final int hold=0x7f040002;
        public static final int zoom_enter=0x7f040003;
        public static final int zoom_exit=0x7f040004;
    }
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int animation=0x7f01000f;
        public static final int backgroundColor=0x7f010009;
        public static final int bannerType=0x7f01000d;
        public static final int circleCrop=0x7f010005;
        public static final int deliverOnlyText=0x7f01000e;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
        public static final int isTestMode=0x7f01000c;
        public static final int secondsToRefresh=0x7f010008;
        public static final int speed=0x7f010006;
        public static final int targetHeight=0x7f010007;
        public static final int textColor=0x7f01000b;
        public static final int textSize=0x7f01000a;
    }
    public static final class color {
        public static final int class_zero_background=0x7f080000;
        public static final int common_action_bar_splitter=0x7f080001;
        public static final int common_signin_btn_dark_text_default=0x7f080002;
        public static final int common_signin_btn_dark_text_disabled=0x7f080003;
        public static final int common_signin_btn_dark_text_focused=0x7f080004;
        public static final int common_signin_btn_dark_text_pressed=0x7f080005;
        public static final int common_signin_btn_default_background=0x7f080006;
        public static final int common_signin_btn_light_text_default=0x7f080007;
        public static final int common_signin_btn_light_text_disabled=0x7f080008;
        public static final int common_signin_btn_light_text_focused=0x7f080009;
        public static final int common_signin_btn_light_text_pressed=0x7f08000a;
        public static final int common_signin_btn_text_dark=0x7f08000c;
        public static final int common_signin_btn_text_light=0x7f08000d;
        public static final int transparent=0x7f08000b;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int background_spring=0x7f020001;
        public static final int background_xmas=0x7f020002;
        public static final int btn_default_bg=0x7f020003;
        public static final int btn_default_info=0x7f020004;
        public static final int btn_default_main=0x7f020005;
        public static final int btn_default_pause=0x7f020006;
        public static final int btn_default_play=0x7f020007;
        public static final int btn_default_red=0x7f020008;
        public static final int btn_default_return=0x7f020009;
        public static final int btn_default_settings=0x7f02000a;
        public static final int btn_disabled_normal=0x7f02000b;
        public static final int btn_level_normal=0x7f02000c;
        public static final int btn_level_over=0x7f02000d;
        public static final int btn_level_pressed=0x7f02000e;
        public static final int btn_main_normal=0x7f02000f;
        public static final int btn_main_over=0x7f020010;
        public static final int btn_main_pressed=0x7f020011;
        public static final int btn_play_normal=0x7f020012;
        public static final int btn_play_pressed=0x7f020013;
        public static final int btn_red_normal=0x7f020014;
        public static final int btn_red_pressed=0x7f020015;
        public static final int bubble_blink=0x7f020016;
        public static final int bubble_default_1=0x7f020017;
        public static final int bubble_default_1_colorbind=0x7f020018;
        public static final int bubble_default_1_cracked=0x7f020019;
        public static final int bubble_default_1_option=0x7f02001a;
        public static final int bubble_default_2=0x7f02001b;
        public static final int bubble_default_2_colorbind=0x7f02001c;
        public static final int bubble_default_2_option=0x7f02001d;
        public static final int bubble_default_3=0x7f02001e;
        public static final int bubble_default_3_colorbind=0x7f02001f;
        public static final int bubble_default_4=0x7f020020;
        public static final int bubble_default_4_colorbind=0x7f020021;
        public static final int bubble_default_5=0x7f020022;
        public static final int bubble_default_5_colorbind=0x7f020023;
        public static final int bubble_default_5_option=0x7f020024;
        public static final int bubble_default_6=0x7f020025;
        public static final int bubble_default_6_colorbind=0x7f020026;
        public static final int bubble_default_7=0x7f020027;
        public static final int bubble_default_7_colorbind=0x7f020028;
        public static final int bubble_default_8=0x7f020029;
        public static final int bubble_default_8_colorbind=0x7f02002a;
        public static final int center=0x7f02002b;
        public static final int common_full_open_on_phone=0x7f02002c;
        public static final int common_ic_googleplayservices=0x7f02002d;
        public static final int compressor=0x7f02002e;
        public static final int compressor_body=0x7f02002f;
        public static final int compressorsnow=0x7f020030;
        public static final int compressorspring=0x7f020031;
        public static final int fixed_1=0x7f020032;
        public static final int fixed_2=0x7f020033;
        public static final int fixed_3=0x7f020034;
        public static final int fixed_4=0x7f020035;
        public static final int fixed_5=0x7f020036;
        public static final int fixed_6=0x7f020037;
        public static final int footer=0x7f020038;
        public static final int gradient=0x7f020039;
        public static final int header=0x7f02003a;
        public static final int hurry=0x7f02003b;
        public static final int icon=0x7f02003c;
        public static final int icon_help=0x7f02003d;
        public static final int icon_info=0x7f02003e;
        public static final int info_icon_small=0x7f02003f;
        public static final int launcher=0x7f020040;
        public static final int lock=0x7f020041;
        public static final int logo_bubbles=0x7f020042;
        public static final int logo_load=0x7f020043;
        public static final int lose_panel=0x7f020044;
        public static final int main_background=0x7f020045;
        public static final int pause=0x7f020046;
        public static final int penguins=0x7f020047;
        public static final int ranking=0x7f020048;
        public static final int ranking_pressed=0x7f020049;
        public static final int return_icon_small=0x7f02004a;
        public static final int title=0x7f02004b;
        public static final int trackball=0x7f02004c;
        public static final int win_panel=0x7f02004d;
    }
    public static final class id {
        public static final int ContinueButton=0x7f0c0027;
        public static final int GridOpciones=0x7f0c0041;
        public static final int Info_Image=0x7f0c0038;
        public static final int LblMensaje=0x7f0c0040;
        public static final int MenuButton=0x7f0c0028;
        public static final int NameLevel1=0x7f0c000e;
        public static final int NameLevel2=0x7f0c0012;
        public static final int NameLevel3=0x7f0c0015;
        public static final int NameLevel4=0x7f0c0018;
        public static final int NameLevel5=0x7f0c001b;
        public static final int Play_Button=0x7f0c0030;
        public static final int Return_Image=0x7f0c0039;
        public static final int ScoreName=0x7f0c0010;
        public static final int Settings_Button=0x7f0c0031;
        public static final int add_page=0x7f0c004c;
        public static final int adjust_height=0x7f0c0000;
        public static final int adjust_width=0x7f0c0001;
        public static final int adview=0x7f0c000d;
        public static final int adview0=0x7f0c001e;
        public static final int adview1=0x7f0c001f;
        public static final int adview2=0x7f0c0020;
        public static final int adview3=0x7f0c0021;
        public static final int adview4=0x7f0c0022;
        public static final int adview5=0x7f0c0023;
        public static final int adview6=0x7f0c0024;
        public static final int button_main_layout=0x7f0c002f;
        public static final int colorbind_mode=0x7f0c0047;
        public static final int console=0x7f0c0004;
        public static final int content=0x7f0c0008;
        public static final int content1=0x7f0c0026;
        public static final int copyright=0x7f0c0034;
        public static final int credits=0x7f0c0037;
        public static final int credits_title=0x7f0c0036;
        public static final int default_levels_button=0x7f0c002a;
        public static final int divider=0x7f0c0005;
        public static final int easy_levels_button=0x7f0c003b;
        public static final int extreme_levels_button=0x7f0c003e;
        public static final int facebook_levels_button=0x7f0c002c;
        public static final int game=0x7f0c000c;
        public static final int game_sound=0x7f0c0045;
        public static final int game_vibration=0x7f0c0046;
        public static final int hard_levels_button=0x7f0c003d;
        public static final int help_button=0x7f0c0032;
        public static final int homepage=0x7f0c0035;
        public static final int imageView1=0x7f0c0048;
        public static final int imageView2=0x7f0c003a;
        public static final int impossible_levels_button=0x7f0c003f;
        public static final int info_main_layout=0x7f0c0033;
        public static final int layout2=0x7f0c0029;
        public static final int level1=0x7f0c000f;
        public static final int level2=0x7f0c0013;
        public static final int level3=0x7f0c0016;
        public static final int level4=0x7f0c0019;
        public static final int level5=0x7f0c001c;
        public static final int medium_levels_button=0x7f0c003c;
        public static final int menu_sound=0x7f0c0043;
        public static final int menu_vibration=0x7f0c0044;
        public static final int message=0x7f0c0009;
        public static final int negativeButton=0x7f0c000b;
        public static final int none=0x7f0c0002;
        public static final int positiveButton=0x7f0c000a;
        public static final int random=0x7f0c004b;
        public static final int remove_page=0x7f0c004d;
        public static final int score1=0x7f0c0011;
        public static final int score2=0x7f0c0014;
        public static final int score3=0x7f0c0017;
        public static final int score4=0x7f0c001a;
        public static final int score5=0x7f0c001d;
        public static final int spring_levels_button=0x7f0c002d;
        public static final int start=0x7f0c0049;
        public static final int summer_levels_button=0x7f0c002b;
        public static final int text_loading=0x7f0c004a;
        public static final int title=0x7f0c0006;
        public static final int trackball=0x7f0c0025;
        public static final int version=0x7f0c0007;
        public static final int widget=0x7f0c0042;
        public static final int widget54=0x7f0c0003;
        public static final int winter_levels_button=0x7f0c002e;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f090000;
    }
    public static final class layout {
        public static final int console_dialog=0x7f030000;
        public static final int custom_dialog=0x7f030001;
        public static final int exit_dialog=0x7f030002;
        public static final int game_layout_1=0x7f030003;
        public static final int game_layout_2=0x7f030004;
        public static final int game_layout_3=0x7f030005;
        public static final int game_layout_4=0x7f030006;
        public static final int game_layout_5=0x7f030007;
        public static final int game_layout_6=0x7f030008;
        public static final int help_dialog=0x7f030009;
        public static final int ingame_menu=0x7f03000a;
        public static final int level_pass_dialog=0x7f03000b;
        public static final int levels_layout=0x7f03000c;
        public static final int main_layout=0x7f03000d;
        public static final int pack1_layout=0x7f03000e;
        public static final int pack1_scroll=0x7f03000f;
        public static final int settings_layout=0x7f030010;
        public static final int splash=0x7f030011;
        public static final int splash_intro=0x7f030012;
        public static final int splash_logo=0x7f030013;
    }
    public static final class menu {
        public static final int menu=0x7f0b0000;
    }
    public static final class raw {
        public static final int applause=0x7f060000;
        public static final int destroy_group=0x7f060001;
        public static final int hurry=0x7f060002;
        public static final int launch=0x7f060003;
        public static final int lose=0x7f060004;
        public static final int newroot_solo=0x7f060005;
        public static final int rebound=0x7f060006;
        public static final int stick=0x7f060007;
    }
    public static final class string {
        public static final int about=0x7f07001e;
        public static final int accept=0x7f070055;
        public static final int app_name=0x7f07001f;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f070056;
        public static final int auth_google_play_services_client_google_display_name=0x7f070057;
        public static final int colorblind_mode_off_settings=0x7f070020;
        public static final int colorblind_mode_on_settings=0x7f070021;
        public static final int coming_soon=0x7f070022;
        public static final int common_android_wear_notification_needs_update_text=0x7f070000;
        public static final int common_android_wear_update_text=0x7f070001;
        public static final int common_android_wear_update_title=0x7f070002;
        public static final int common_google_play_services_api_unavailable_text=0x7f070003;
        public static final int common_google_play_services_enable_button=0x7f070004;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_title=0x7f070006;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f070007;
        public static final int common_google_play_services_install_button=0x7f070008;
        public static final int common_google_play_services_install_text_phone=0x7f070009;
        public static final int common_google_play_services_install_text_tablet=0x7f07000a;
        public static final int common_google_play_services_install_title=0x7f07000b;
        public static final int common_google_play_services_invalid_account_text=0x7f07000c;
        public static final int common_google_play_services_invalid_account_title=0x7f07000d;
        public static final int common_google_play_services_needs_enabling_title=0x7f07000e;
        public static final int common_google_play_services_network_error_text=0x7f07000f;
        public static final int common_google_play_services_network_error_title=0x7f070010;
        public static final int common_google_play_services_notification_needs_update_title=0x7f070011;
        public static final int common_google_play_services_notification_ticker=0x7f070012;
        public static final int common_google_play_services_sign_in_failed_text=0x7f070013;
        public static final int common_google_play_services_sign_in_failed_title=0x7f070014;
        public static final int common_google_play_services_unknown_issue=0x7f070015;
        public static final int common_google_play_services_unsupported_text=0x7f070016;
        public static final int common_google_play_services_unsupported_title=0x7f070017;
        public static final int common_google_play_services_update_button=0x7f070018;
        public static final int common_google_play_services_update_text=0x7f070019;
        public static final int common_google_play_services_update_title=0x7f07001a;
        public static final int common_google_play_services_updating_text=0x7f07001b;
        public static final int common_google_play_services_updating_title=0x7f07001c;
        public static final int common_open_on_phone=0x7f07001d;
        public static final int control_mode=0x7f070023;
        public static final int control_mode_body=0x7f070024;
        public static final int copyright=0x7f070025;
        public static final int create_calendar_message=0x7f070058;
        public static final int create_calendar_title=0x7f070059;
        public static final int credits=0x7f070026;
        public static final int credits_title=0x7f070027;
        public static final int decline=0x7f07005a;
        public static final int exit=0x7f070028;
        public static final int first=0x7f07005b;
        public static final int fragment_pager_support=0x7f07005c;
        public static final int game_mode=0x7f070029;
        public static final int game_mode_body=0x7f07002a;
        public static final int game_options=0x7f07002b;
        public static final int game_options_body=0x7f07002c;
        public static final int game_sound_off_settings=0x7f07002d;
        public static final int game_sound_on_settings=0x7f07002e;
        public static final int game_vibration_off_settings=0x7f07002f;
        public static final int game_vibration_on_settings=0x7f070030;
        public static final int hello_world=0x7f07005d;
        public static final int help=0x7f070031;
        public static final int help_intro=0x7f070032;
        public static final int hiscore=0x7f07005e;
        public static final int homepage=0x7f07005f;
        public static final int how_to_play_title=0x7f070033;
        public static final int install_editor=0x7f070034;
        public static final int last=0x7f070060;
        public static final int level_name=0x7f070035;
        public static final int loading_splash=0x7f070054;
        public static final int market_missing=0x7f070036;
        public static final int menu_about=0x7f070037;
        public static final int menu_colorblind_mode_off=0x7f070038;
        public static final int menu_colorblind_mode_on=0x7f070039;
        public static final int menu_dont_rush_me=0x7f07003a;
        public static final int menu_editor=0x7f07003b;
        public static final int menu_fullscreen_off=0x7f07003c;
        public static final int menu_fullscreen_on=0x7f07003d;
        public static final int menu_new_game=0x7f07003e;
        public static final int menu_rush_me=0x7f07003f;
        public static final int menu_select_level=0x7f070040;
        public static final int menu_sound_off=0x7f070041;
        public static final int menu_sound_off_settings=0x7f070042;
        public static final int menu_sound_on=0x7f070043;
        public static final int menu_sound_on_settings=0x7f070044;
        public static final int menu_touchscreen_aim_then_shoot=0x7f070045;
        public static final int menu_touchscreen_point_to_shoot=0x7f070046;
        public static final int menu_vibration_off=0x7f070047;
        public static final int menu_vibration_off_settings=0x7f070048;
        public static final int menu_vibration_on=0x7f070049;
        public static final int menu_vibration_on_settings=0x7f07004a;
        public static final int no=0x7f07004b;
        public static final int play=0x7f07004c;
        public static final int rules=0x7f07004d;
        public static final int rules_body=0x7f07004e;
        public static final int score_name=0x7f070061;
        public static final int settings=0x7f07004f;
        public static final int settings_title=0x7f070050;
        public static final int store_picture_message=0x7f070062;
        public static final int store_picture_title=0x7f070063;
        public static final int title=0x7f070051;
        public static final int touch=0x7f070052;
        public static final int version=0x7f070064;
        public static final int yes=0x7f070053;
    }
    public static final class style {
        public static final int Dialog=0x7f0a0000;
        public static final int DialogText=0x7f0a0001;
        public static final int DialogText_Title=0x7f0a0002;
        public static final int Theme_DoNotDim=0x7f0a0003;
        public static final int Theme_IAPTheme=0x7f0a0004;
        public static final int Theme_Transparent=0x7f0a0005;
        public static final int default_button=0x7f0a0006;
        public static final int info_button=0x7f0a0007;
        public static final int main_button=0x7f0a0008;
        public static final int myBackgroundStyle=0x7f0a0009;
        public static final int pause_button=0x7f0a000a;
        public static final int play_button=0x7f0a000b;
        public static final int red_button=0x7f0a000c;
        public static final int return_button=0x7f0a000d;
        public static final int settings_button=0x7f0a000e;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.
          @attr name com.briviza.bubbles:adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.
          @attr name com.briviza.bubbles:adSizes
        */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.
          @attr name com.briviza.bubbles:adUnitId
        */
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.
          @attr name com.briviza.bubbles:circleCrop
        */
        public static final int LoadingImageView_circleCrop = 2;
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.
          @attr name com.briviza.bubbles:imageAspectRatio
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.
          @attr name com.briviza.bubbles:imageAspectRatioAdjust
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SlidingPanel = {
            0x7f010006, 0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#speed}
          attribute's value can be found in the {@link #SlidingPanel} array.
          @attr name com.briviza.bubbles:speed
        */
        public static final int SlidingPanel_speed = 0;
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#targetHeight}
          attribute's value can be found in the {@link #SlidingPanel} array.
          @attr name com.briviza.bubbles:targetHeight
        */
        public static final int SlidingPanel_targetHeight = 1;
        public static final int[] de_madvertise_android_sdk_MadView = {
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#animation}
          attribute's value can be found in the {@link #de_madvertise_android_sdk_MadView} array.
          @attr name com.briviza.bubbles:animation
        */
        public static final int de_madvertise_android_sdk_MadView_animation = 7;
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#backgroundColor}
          attribute's value can be found in the {@link #de_madvertise_android_sdk_MadView} array.
          @attr name com.briviza.bubbles:backgroundColor
        */
        public static final int de_madvertise_android_sdk_MadView_backgroundColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#bannerType}
          attribute's value can be found in the {@link #de_madvertise_android_sdk_MadView} array.
          @attr name com.briviza.bubbles:bannerType
        */
        public static final int de_madvertise_android_sdk_MadView_bannerType = 5;
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#deliverOnlyText}
          attribute's value can be found in the {@link #de_madvertise_android_sdk_MadView} array.
          @attr name com.briviza.bubbles:deliverOnlyText
        */
        public static final int de_madvertise_android_sdk_MadView_deliverOnlyText = 6;
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#isTestMode}
          attribute's value can be found in the {@link #de_madvertise_android_sdk_MadView} array.
          @attr name com.briviza.bubbles:isTestMode
        */
        public static final int de_madvertise_android_sdk_MadView_isTestMode = 4;
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#secondsToRefresh}
          attribute's value can be found in the {@link #de_madvertise_android_sdk_MadView} array.
          @attr name com.briviza.bubbles:secondsToRefresh
        */
        public static final int de_madvertise_android_sdk_MadView_secondsToRefresh = 0;
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#textColor}
          attribute's value can be found in the {@link #de_madvertise_android_sdk_MadView} array.
          @attr name com.briviza.bubbles:textColor
        */
        public static final int de_madvertise_android_sdk_MadView_textColor = 3;
        /**
          <p>This symbol is the offset where the {@link com.briviza.bubbles.R.attr#textSize}
          attribute's value can be found in the {@link #de_madvertise_android_sdk_MadView} array.
          @attr name com.briviza.bubbles:textSize
        */
        public static final int de_madvertise_android_sdk_MadView_textSize = 2;
    };
    public static final class xml {
        public static final int app_tracker=0x7f050000;
        public static final int gree_platform_configuration=0x7f050001;
    }
}
