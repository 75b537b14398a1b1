package ai.beans.common;

public final class R {
  private R() {}

  public static final class anim {
    public static int backward_slide_in = 2130771980;

    public static int backward_slide_out = 2130771981;

    public static int forward_slide_in = 2130771998;

    public static int forward_slide_out = 2130771999;

    private anim() {}
  }

  public static final class attr {
    public static int button_down_background = 2130903164;

    public static int button_down_image = 2130903165;

    public static int button_up_background = 2130903166;

    public static int button_up_image = 2130903167;

    public static int center_image_drawable_id = 2130903183;

    public static int major_text = 2130903609;

    public static int minor_text = 2130903645;

    public static int selected_dot_color = 2130903770;

    public static int tutorial_major_string_color = 2130903953;

    public static int tutorial_minor_string_color = 2130903954;

    public static int unselected_dot_color = 2130903963;

    private attr() {}
  }

  public static final class color {
    public static int StatusInfoDarkGrey = 2131034112;

    public static int StatusInfoGrey = 2131034113;

    public static int StatusTitleBlue = 2131034114;

    public static int StatusTitleGreen = 2131034115;

    public static int StatusTitleGrey = 2131034116;

    public static int StatusTitleRed = 2131034117;

    public static int StatusTitleYellow = 2131034118;

    public static int beansDarkBlue = 2131034153;

    public static int btn_color = 2131034164;

    public static int camera_button_grey = 2131034167;

    public static int circle_polygon_fill = 2131034173;

    public static int circle_polygon_stroke = 2131034174;

    public static int colorBackground = 2131034176;

    public static int colorBlack = 2131034177;

    public static int colorBlue = 2131034178;

    public static int colorBottomBar = 2131034179;

    public static int colorDarkGray = 2131034181;

    public static int colorGray = 2131034182;

    public static int colorGreen = 2131034183;

    public static int colorPlaceholder = 2131034187;

    public static int colorPrimaryText = 2131034190;

    public static int colorTopBar = 2131034195;

    public static int colorWhite = 2131034196;

    public static int color_shadow_end = 2131034197;

    public static int color_shadow_start = 2131034198;

    public static int default_hint_text = 2131034231;

    public static int default_text = 2131034232;

    public static int filter_button_text_color = 2131034278;

    public static int filter_fragment_text_color = 2131034279;

    public static int infoRowBackground = 2131034296;

    public static int infoRowTextColor = 2131034297;

    public static int info_row_border_shadow = 2131034298;

    public static int loginBtnColor = 2131034299;

    public static int login_screen_text = 2131034300;

    public static int login_tutorial_blue = 2131034301;

    public static int login_tutorial_pink = 2131034302;

    public static int mapCardGrey = 2131034303;

    public static int mapCardStatusTextBlue = 2131034304;

    public static int mapCardStatusTextGrey = 2131034305;

    public static int permission_screen_background = 2131034392;

    public static int polygon_fill = 2131034416;

    public static int polygon_outline = 2131034417;

    public static int pull_to_refresh_text_color = 2131034426;

    public static int root_fragment_background = 2131034773;

    public static int route_stop_path = 2131034774;

    public static int supportFragmentBackground = 2131034779;

    public static int taskRowAddressTextBlack = 2131034786;

    public static int toolbarBackground = 2131034789;

    public static int transparent = 2131034792;

    public static int transparent_grey = 2131034793;

    public static int transparent_light = 2131034794;

    private color() {}
  }

  public static final class drawable {
    public static int arrow = 2131165272;

    public static int back_arrow = 2131165277;

    public static int bg_custom_marker = 2131165281;

    public static int bg_details_panel = 2131165283;

    public static int bg_map_round_button = 2131165288;

    public static int bg_map_round_button_selected = 2131165289;

    public static int border_with_drop_shadow = 2131165302;

    public static int close = 2131165313;

    public static int flash_off = 2131165379;

    public static int flash_on = 2131165380;

    public static int hamburger = 2131165404;

    public static int ic_checkmark = 2131165408;

    public static int ic_googlelogin = 2131165417;

    public static int indicator_circle = 2131165510;

    public static int info_row_background = 2131165511;

    public static int location_services = 2131165514;

    public static int marker_my_location = 2131165516;

    public static int marker_my_location_arrow = 2131165517;

    public static int marker_pointer = 2131165518;

    public static int my_location = 2131165547;

    public static int my_location_white = 2131165548;

    public static int picker_camera = 2131165569;

    public static int picker_gallery = 2131165570;

    public static int round_camera_button = 2131165587;

    public static int satellite = 2131165590;

    public static int satellite_white = 2131165591;

    public static int share = 2131165594;

    public static int walking = 2131165609;

    public static int walking_selected = 2131165610;

    private drawable() {}
  }

  public static final class id {
    public static int autocomplete_textView = 2131296362;

    public static int backButton = 2131296364;

    public static int back_button = 2131296366;

    public static int brl_main = 2131296376;

    public static int btn_search = 2131296386;

    public static int camera = 2131296405;

    public static int camera_surface = 2131296406;

    public static int checkMark = 2131296415;

    public static int circularView = 2131296425;

    public static int clearBtn = 2131296426;

    public static int closeBtn = 2131296431;

    public static int commonToolbar = 2131296443;

    public static int common_toolbar = 2131296444;

    public static int container = 2131296454;

    public static int embedded_map_view_mapview_base = 2131296530;

    public static int firebase_login_btn = 2131296551;

    public static int flash_button = 2131296555;

    public static int flipper = 2131296557;

    public static int gallery = 2131296564;

    public static int google_login_btn = 2131296570;

    public static int hamburger = 2131296576;

    public static int hud_message = 2131296588;

    public static int info = 2131296607;

    public static int innerImageView = 2131296610;

    public static int label = 2131296629;

    public static int leftContainer = 2131296641;

    public static int leftImageButton = 2131296643;

    public static int leftToolbarButton = 2131296645;

    public static int ll_main = 2131296652;

    public static int logo = 2131296655;

    public static int majorText = 2131296657;

    public static int markerDataContainer = 2131296660;

    public static int markerIV = 2131296661;

    public static int markerIconView = 2131296662;

    public static int markerRV = 2131296665;

    public static int markerTypeTV = 2131296666;

    public static int minorText = 2131296677;

    public static int minor_text_action_bar = 2131296678;

    public static int normalMarkerView = 2131296718;

    public static int overlay = 2131296735;

    public static int permissionImage = 2131296753;

    public static int permissionInfo = 2131296754;

    public static int permissionInfo_minor_text = 2131296755;

    public static int permissionInfo_settings_text = 2131296756;

    public static int progress_circular = 2131296799;

    public static int regularModeContainer = 2131296809;

    public static int retryButton = 2131296814;

    public static int rightImageButton = 2131296818;

    public static int rightToolbarButton = 2131296820;

    public static int rootFragment = 2131296825;

    public static int searchBoxContainer = 2131296840;

    public static int selectedBgView = 2131296858;

    public static int selectedMarkerView = 2131296859;

    public static int share = 2131296864;

    public static int takePicture = 2131296938;

    public static int text_action_bar = 2131296957;

    public static int tutorialImage = 2131297010;

    public static int view_line2 = 2131297027;

    public static int webView = 2131297042;

    private id() {}
  }

  public static final class layout {
    public static int auto_complete_widget = 2131492905;

    public static int camera_view = 2131492912;

    public static int common_toolbar = 2131492918;

    public static int fragment_image_source_picker = 2131492938;

    public static int fragment_login = 2131492939;

    public static int fragment_web_view = 2131492946;

    public static int hud_layout = 2131492973;

    public static int info_row = 2131492974;

    public static int info_row_with_label = 2131492975;

    public static int location_permission_overlay = 2131492979;

    public static int map_here_base = 2131492980;

    public static int marker_panel = 2131492981;

    public static int root_fragment = 2131493050;

    public static int round_map_button = 2131493051;

    public static int row_marker_info = 2131493052;

    public static int tutorial_manager = 2131493076;

    public static int tutorial_page = 2131493077;

    public static int view_custom_marker = 2131493079;

    public static int wait_spinner_container = 2131493082;

    private layout() {}
  }

  public static final class raw {
    public static int google_map_skin = 2131755008;

    public static int google_map_skin_dark_mode = 2131755009;

    private raw() {}
  }

  public static final class string {
    public static int app_name = 2131820581;

    public static int camera_picker_text = 2131820584;

    public static int choose_marker_type = 2131820590;

    public static int common_tool_bar = 2131820636;

    public static int gallery_picker_text = 2131820755;

    public static int location_permission_btn_txt = 2131820773;

    public static int location_permission_major_text = 2131820774;

    public static int location_permission_minor_text = 2131820775;

    public static int location_permission_settings_text = 2131820776;

    public static int search_for_location = 2131820848;

    public static int submit = 2131820861;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2131886088;

    public static int Hud = 2131886358;

    public static int mySpinnerItemStyle = 2131886867;

    private style() {}
  }

  public static final class styleable {
    public static int PagePositionIndicator_selected_dot_color;

    public static int PagePositionIndicator_unselected_dot_color = 1;

    public static int RoundMapButton_button_down_background;

    public static int RoundMapButton_button_down_image = 1;

    public static int RoundMapButton_button_up_background = 2;

    public static int RoundMapButton_button_up_image = 3;

    public static int TutorialPage_center_image_drawable_id;

    public static int TutorialPage_major_text = 1;

    public static int TutorialPage_minor_text = 2;

    public static int TutorialPage_tutorial_major_string_color = 3;

    public static int TutorialPage_tutorial_minor_string_color = 4;

    public static int[] PagePositionIndicator = {2130903770, 2130903963};

    public static int[] RoundMapButton = {2130903164, 2130903165, 2130903166, 2130903167};

    public static int[] TutorialPage = {2130903183, 2130903609, 2130903645, 2130903953, 2130903954};

    private styleable() {}
  }
}
