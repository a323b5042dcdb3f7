package com.renlenex;

public final class R {
    public static final class anim {
        public static final int activity_fade_in=0x7f040000;
        public static final int activity_fade_out=0x7f040001;
    }
    public static final class attr {
        public static final int cameraBearing=0x7f010001;
        public static final int cameraTargetLat=0x7f010002;
        public static final int cameraTargetLng=0x7f010003;
        public static final int cameraTilt=0x7f010004;
        public static final int cameraZoom=0x7f010005;
        public static final int mapType=0x7f010000;
        public static final int uiCompass=0x7f010006;
        public static final int uiRotateGestures=0x7f010007;
        public static final int uiScrollGestures=0x7f010008;
        public static final int uiTiltGestures=0x7f010009;
        public static final int uiZoomControls=0x7f01000a;
        public static final int uiZoomGestures=0x7f01000b;
        public static final int useViewLifecycle=0x7f01000c;
        public static final int zOrderOnTop=0x7f01000d;
    }
    public static final class color {
        public static final int colors=0x7f05000c;
        public static final int common_action_bar_splitter=0x7f050009;
        public static final int common_signin_btn_dark_text_default=0x7f050000;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050001;
        public static final int common_signin_btn_default_background=0x7f050008;
        public static final int common_signin_btn_light_text_default=0x7f050004;
        public static final int common_signin_btn_light_text_disabled=0x7f050006;
        public static final int common_signin_btn_light_text_focused=0x7f050007;
        public static final int common_signin_btn_light_text_pressed=0x7f050005;
        public static final int common_signin_btn_text_dark=0x7f05000d;
        public static final int common_signin_btn_text_light=0x7f05000e;
        public static final int walkthrough_background=0x7f05000a;
        public static final int walkthrough_button_color=0x7f05000b;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int btn_general=0x7f020002;
        public static final int btn_send=0x7f020003;
        public static final int common_signin_btn_icon_dark=0x7f020004;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020005;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020006;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020007;
        public static final int common_signin_btn_icon_disabled_light=0x7f020008;
        public static final int common_signin_btn_icon_focus_dark=0x7f020009;
        public static final int common_signin_btn_icon_focus_light=0x7f02000a;
        public static final int common_signin_btn_icon_light=0x7f02000b;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000c;
        public static final int common_signin_btn_icon_normal_light=0x7f02000d;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000e;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000f;
        public static final int common_signin_btn_text_dark=0x7f020010;
        public static final int common_signin_btn_text_disabled_dark=0x7f020011;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020012;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020013;
        public static final int common_signin_btn_text_disabled_light=0x7f020014;
        public static final int common_signin_btn_text_focus_dark=0x7f020015;
        public static final int common_signin_btn_text_focus_light=0x7f020016;
        public static final int common_signin_btn_text_light=0x7f020017;
        public static final int common_signin_btn_text_normal_dark=0x7f020018;
        public static final int common_signin_btn_text_normal_light=0x7f020019;
        public static final int common_signin_btn_text_pressed_dark=0x7f02001a;
        public static final int common_signin_btn_text_pressed_light=0x7f02001b;
        public static final int delete_email_txt=0x7f02001c;
        public static final int device=0x7f02001d;
        public static final int device2=0x7f02001e;
        public static final int e_less20percentl=0x7f02001f;
        public static final int e_original=0x7f020020;
        public static final int email_icon=0x7f020021;
        public static final int gesture_selector=0x7f020022;
        public static final int ic_launcher=0x7f020023;
        public static final int ic_plusone_medium_off_client=0x7f020024;
        public static final int ic_plusone_small_off_client=0x7f020025;
        public static final int ic_plusone_standard_off_client=0x7f020026;
        public static final int ic_plusone_tall_off_client=0x7f020027;
        public static final int icon_medium=0x7f020028;
        public static final int instruaction_first=0x7f020029;
        public static final int intro_01_correct=0x7f02002a;
        public static final int intro_01_wrong=0x7f02002b;
        public static final int intro_close_btn=0x7f02002c;
        public static final int itsme_icon=0x7f02002d;
        public static final int itsme_icon_small=0x7f02002e;
        public static final int logo=0x7f02002f;
        public static final int logo_big=0x7f020030;
        public static final int logo_notext=0x7f020031;
        public static final int logosmall_splash=0x7f020032;
        public static final int next_btn=0x7f020033;
        public static final int notification_big=0x7f020034;
        public static final int notification_small=0x7f020035;
        public static final int send=0x7f020036;
        public static final int send_selector=0x7f020037;
        public static final int settings=0x7f020038;
        public static final int splash_screen=0x7f020039;
        public static final int spread_the_word=0x7f02003a;
        public static final int toggle_off=0x7f02003b;
        public static final int toggle_on=0x7f02003c;
    }
    public static final class id {
        public static final int IMlogo=0x7f060029;
        public static final int IVGotIt=0x7f06001a;
        public static final int RlEmail=0x7f06000c;
        public static final int additionaltxt=0x7f060022;
        public static final int btnNext=0x7f060018;
        public static final int btnSettings=0x7f060007;
        public static final int button1=0x7f060028;
        public static final int changeEmailTxt=0x7f06000e;
        public static final int container=0x7f060005;
        public static final int deleteEmailTxtBtn=0x7f060017;
        public static final int deleteExtraTxt=0x7f060023;
        public static final int editText1=0x7f06001c;
        public static final int editText2=0x7f06001d;
        public static final int editText3=0x7f060027;
        public static final int editText5=0x7f06001e;
        public static final int emailAdressEt=0x7f060026;
        public static final int emailContainer=0x7f060008;
        public static final int emailEt=0x7f060016;
        public static final int emailMeNumber=0x7f06000a;
        public static final int emailMeNumberValue=0x7f06000b;
        public static final int emailMeText=0x7f060009;
        public static final int enterEmailTxt=0x7f060014;
        public static final int getStartedText=0x7f060013;
        public static final int hybrid=0x7f060004;
        public static final int imageView1=0x7f060010;
        public static final int logoImg=0x7f060011;
        public static final int lowerET=0x7f060020;
        public static final int moreText=0x7f060021;
        public static final int none=0x7f060000;
        public static final int normal=0x7f060001;
        public static final int rlSettingsSreen=0x7f060019;
        public static final int rlemailEt=0x7f060015;
        public static final int satellite=0x7f060002;
        public static final int sendButton=0x7f06000d;
        public static final int settingsUi=0x7f06001b;
        public static final int shareButton=0x7f060024;
        public static final int terrain=0x7f060003;
        public static final int textView1=0x7f060006;
        public static final int upperET=0x7f06001f;
        public static final int useTheApp=0x7f06000f;
        public static final int versionText=0x7f060025;
        public static final int welcomeText=0x7f060012;
    }
    public static final class layout {
        public static final int activity_email_me=0x7f030000;
        public static final int first_instrucation_screen=0x7f030001;
        public static final int fragment_email_me=0x7f030002;
        public static final int second_instrucation_screen=0x7f030003;
        public static final int settings_activity=0x7f030004;
        public static final int settings_class=0x7f030005;
        public static final int settings_fragment=0x7f030006;
        public static final int sms_view=0x7f030007;
        public static final int splash_screen=0x7f030008;
    }
    public static final class string {
        public static final int addMoreTxt=0x7f070028;
        public static final int app_name=0x7f070019;
        public static final int auth_client_needs_enabling_title=0x7f070014;
        public static final int auth_client_needs_installation_title=0x7f070015;
        public static final int auth_client_needs_update_title=0x7f070016;
        public static final int auth_client_play_services_err_notification_msg=0x7f070017;
        public static final int auth_client_requested_by_msg=0x7f070018;
        public static final int auth_client_using_bad_version_title=0x7f070013;
        public static final int common_google_play_services_enable_button=0x7f070006;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_title=0x7f070004;
        public static final int common_google_play_services_install_button=0x7f070003;
        public static final int common_google_play_services_install_text_phone=0x7f070001;
        public static final int common_google_play_services_install_text_tablet=0x7f070002;
        public static final int common_google_play_services_install_title=0x7f070000;
        public static final int common_google_play_services_invalid_account_text=0x7f07000c;
        public static final int common_google_play_services_invalid_account_title=0x7f07000b;
        public static final int common_google_play_services_network_error_text=0x7f07000a;
        public static final int common_google_play_services_network_error_title=0x7f070009;
        public static final int common_google_play_services_unknown_issue=0x7f07000d;
        public static final int common_google_play_services_unsupported_text=0x7f07000f;
        public static final int common_google_play_services_unsupported_title=0x7f07000e;
        public static final int common_google_play_services_update_button=0x7f070010;
        public static final int common_google_play_services_update_text=0x7f070008;
        public static final int common_google_play_services_update_title=0x7f070007;
        public static final int common_signin_button_text=0x7f070011;
        public static final int common_signin_button_text_long=0x7f070012;
        public static final int enterNewEmailText=0x7f070024;
        public static final int enter_email_txt=0x7f07001d;
        public static final int getStarted=0x7f070026;
        public static final int get_started_txt=0x7f07001f;
        public static final int insracution_text=0x7f070022;
        public static final int notification_text=0x7f07001b;
        public static final int send_email_title=0x7f07001a;
        public static final int settings=0x7f070020;
        public static final int share_e_foremail=0x7f070021;
        public static final int sms_text=0x7f07001c;
        public static final int useThisApp=0x7f070025;
        public static final int versionText=0x7f070027;
        public static final int welcomeText=0x7f070023;
        public static final int welcome_txt=0x7f07001e;
    }
    public static final class style {
        public static final int DialogTheme=0x7f090000;
        public static final int text_style=0x7f090001;
        public static final int text_style_blue=0x7f090002;
        public static final int text_style_blue_bold=0x7f090003;
    }
    public static final class styleable {
        public static final int[] MapAttrs={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d
        };
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_uiCompass = 6;
        public static final int MapAttrs_uiRotateGestures = 7;
        public static final int MapAttrs_uiScrollGestures = 8;
        public static final int MapAttrs_uiTiltGestures = 9;
        public static final int MapAttrs_uiZoomControls = 10;
        public static final int MapAttrs_uiZoomGestures = 11;
        public static final int MapAttrs_useViewLifecycle = 12;
        public static final int MapAttrs_zOrderOnTop = 13;
        public static final int MapAttrs_mapType = 0;
    }
}
