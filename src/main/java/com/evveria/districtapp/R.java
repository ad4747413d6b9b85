package com.evveria.districtapp;

/** Application-specific resources. */
public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int slide_in_animation = 2130772013;

        public static int slide_out_animation = 2130772014;

        public static int left_to_right = 2130771997;
    }

    public static final class color {
        private color() {}

        public static int black = 2131034145;

        public static int blue = 2131034146;

        public static int bluee = 2131034147;

        public static int canceled_status = 2131034162;

        public static int confirmed_status = 2131034180;

        public static int dark_primary = 2131034181;

        public static int default_status = 2131034182;

        public static int delivered_status = 2131034183;

        public static int gray = 2131034242;

        public static int home_active = 2131034246;

        public static int home_inactive = 2131034247;

        public static int levender = 2131034248;

        public static int light_gray = 2131034250;

        public static int light_primary = 2131034251;

        public static int notifications_active = 2131034908;

        public static int notifications_inactive = 2131034909;

        public static int out_for_delivery_status = 2131034910;

        public static int packaging_status = 2131034911;

        public static int pending_status = 2131034912;

        public static int search_active = 2131034923;

        public static int search_inactive = 2131034924;

        public static int shimmer_bg = 2131034929;

        public static int white = 2131034965;
    }

    public static final class drawable {
        private drawable() {}

        public static int add_button = 2131165304;

        public static int aklogo = 2131165308;

        public static int back = 2131165311;

        public static int background = 2131165312;

        public static int banneremmerce1 = 2131165313;

        public static int banneremmerce2 = 2131165314;

        public static int banneremmerce3 = 2131165315;

        public static int banneremmerce4 = 2131165316;

        public static int baseline_delete = 2131165317;

        public static int baseline_edit = 2131165318;

        public static int baseline_logout_24 = 2131165319;

        public static int bkash = 2131165320;

        public static int bottom_nav_background = 2131165321;

        public static int box = 2131165322;

        public static int btn_background = 2131165323;

        public static int button_background_black = 2131165332;

        public static int button_background_blue = 2131165333;

        public static int button_background_grey = 2131165334;

        public static int button_background_white = 2131165335;

        public static int call = 2131165336;

        public static int card_background = 2131165337;

        public static int cart_black = 2131165338;

        public static int check = 2131165339;

        public static int check_circle = 2131165340;

        public static int checked = 2131165341;

        public static int circle_background = 2131165342;

        public static int circle_background2 = 2131165343;

        public static int circle_background3 = 2131165344;

        public static int circular_button = 2131165345;

        public static int cross = 2131165365;

        public static int custom_checked = 2131165366;

        public static int dashed_border = 2131165367;

        public static int delete = 2131165370;

        public static int dialog_background = 2131165376;

        public static int dot_line_blue = 2131165377;

        public static int dot_line_gray = 2131165378;

        public static int edit_text_background = 2131165379;

        public static int empty = 2131165380;

        public static int exit_dialog_box = 2131165382;

        public static int forget_background = 2131165383;

        public static int forget_background2 = 2131165384;

        public static int hamburger = 2131165390;

        public static int header_icon = 2131165391;

        public static int headerbkg = 2131165392;

        public static int ic_arraw_right = 2131165393;

        public static int ic_arrow_down = 2131165395;

        public static int ic_arrow_up = 2131165396;

        public static int ic_delivered = 2131165405;

        public static int ic_error = 2131165406;

        public static int ic_home = 2131165407;

        public static int ic_launcher_background = 2131165409;

        public static int ic_launcher_foreground = 2131165410;

        public static int ic_menu = 2131165414;

        public static int ic_money = 2131165415;

        public static int ic_notification = 2131165420;

        public static int ic_notifications = 2131165421;

        public static int ic_phone = 2131165422;

        public static int ic_product = 2131165425;

        public static int ic_profile = 2131165426;

        public static int ic_round_remove_24 = 2131165427;

        public static int ic_search = 2131165428;

        public static int ic_search2 = 2131165429;

        public static int ic_search_black = 2131165430;

        public static int ic_shopping = 2131165432;

        public static int ic_star = 2131165433;

        public static int ic_total_sale = 2131165434;

        public static int ic_wallet = 2131165435;

        public static int icon = 2131165436;

        public static int img = 2131165437;

        public static int input_background = 2131165439;

        public static int loading_slide = 2131165441;

        public static int location = 2131165442;

        public static int log_out = 2131165443;

        public static int map = 2131165455;

        public static int mark = 2131165456;

        public static int money_in = 2131165467;

        public static int money_out = 2131165468;

        public static int multiply = 2131165506;

        public static int nav_about = 2131165507;

        public static int nav_home = 2131165508;

        public static int nav_logout = 2131165509;

        public static int nav_settings = 2131165510;

        public static int nav_share = 2131165511;

        public static int on_the_way = 2131165528;

        public static int order_canceled = 2131165529;

        public static int order_card = 2131165530;

        public static int order_placed = 2131165531;

        public static int others_background = 2131165532;

        public static int pen = 2131165533;

        public static int pending = 2131165534;

        public static int product_count_background = 2131165536;

        public static int profile = 2131165537;

        public static int refer = 2131165538;

        public static int registration_background = 2131165539;

        public static int right_arrow = 2131165540;

        public static int round_button = 2131165541;

        public static int rounded_bottom_image_background = 2131165542;

        public static int rounded_image_shape = 2131165543;

        public static int safe = 2131165544;

        public static int sajek = 2131165545;

        public static int search_background = 2131165546;

        public static int shopping_bag = 2131165547;

        public static int status_background = 2131165548;

        public static int success = 2131165549;

        public static int tab_selector_running = 2131165550;

        public static int text_color_selector = 2131165552;

        public static int text_color_selector_running = 2131165553;

        public static int top_background = 2131165556;

        public static int transition_background_drawable_home = 2131165557;

        public static int uddokta_logo = 2131165577;

        public static int unchecked = 2131165578;

        public static int undo = 2131165579;

        public static int upload_photo = 2131165580;

        public static int upload_placeholder_background = 2131165581;

        public static int visibility = 2131165582;

        public static int visible_off = 2131165583;
    }

    public static final class font {
        private font() {}

        public static int alinurbanglabornounicode = 2131230720;

        public static int englishextrabold = 2131230721;

        public static int liniladrirongtuliunicode = 2131230722;

        public static int noto_sans_bengali = 2131230723;
    }

    public static final class id {
        private id() {}

        public static int Allproduct_text = 2131296257;

        public static int COD = 2131296260;

        public static int Delivery_Price = 2131296262;

        public static int Recommended_Recycler_View = 2131296266;

        public static int Recommended_text = 2131296267;

        public static int Recycler_View = 2131296268;

        public static int Total_Item_Price = 2131296276;

        public static int Total_Price = 2131296277;

        public static int Total_price_layout = 2131296278;

        public static int ad_app_icon = 2131296336;

        public static int ad_body = 2131296337;

        public static int ad_call_to_action = 2131296338;

        public static int ad_headline = 2131296339;

        public static int addNewProductButton = 2131296342;

        public static int add_product_button = 2131296343;

        public static int add_to_cart_button = 2131296344;

        public static int added = 2131296345;

        public static int addressEditText = 2131296346;

        public static int addressInfoTextView = 2131296347;

        public static int addressTextView = 2131296348;

        public static int amountInput = 2131296356;

        public static int amountTextView = 2131296357;

        public static int app_name = 2131296362;

        public static int arrows = 2131296364;

        public static int bKash = 2131296373;

        public static int backArrow = 2131296374;

        public static int back_button = 2131296375;

        public static int background_color = 2131296377;

        public static int balance_text = 2131296378;

        public static int banner_view = 2131296379;

        public static int bkash_logo = 2131296386;

        public static int bkash_pay_layout = 2131296387;

        public static int bottom_layout = 2131296391;

        public static int btnCanceled = 2131296402;

        public static int btnDelivered = 2131296403;

        public static int btnMore = 2131296404;

        public static int btnRunning = 2131296405;

        public static int btn_add_new_product = 2131296406;

        public static int btn_go_to_cart = 2131296407;

        public static int btn_no = 2131296408;

        public static int btn_yes = 2131296409;

        public static int button = 2131296410;

        public static int buttonBar = 2131296411;

        public static int button_decrease = 2131296413;

        public static int button_delete = 2131296414;

        public static int button_increase = 2131296415;

        public static int buy_now = 2131296416;

        public static int call_icon = 2131296419;

        public static int cancelButton = 2131296420;

        public static int cancelOrderButton = 2131296421;

        public static int canceledOrderRecyclerView = 2131296423;

        public static int canceledOrderTextView = 2131296424;

        public static int cardView = 2131296425;

        public static int category_image = 2131296427;

        public static int category_name = 2131296428;

        public static int category_selecter = 2131296429;

        public static int category_text = 2131296430;

        public static int chancelBTN = 2131296442;

        public static int check = 2131296443;

        public static int checkbox_Normal = 2131296445;

        public static int checkbox_Recommended = 2131296446;

        public static int checkbox_Top_Information = 2131296447;

        public static int checkoutButton = 2131296449;

        public static int code_container = 2131296458;

        public static int confirm_order_button = 2131296462;

        public static int confirm_password_frame = 2131296463;

        public static int confirm_password_input = 2131296464;

        public static int contact_number = 2131296466;

        public static int contact_us = 2131296467;

        public static int copy_button = 2131296476;

        public static int copy_instruction = 2131296477;

        public static int count_button = 2131296479;

        public static int count_code = 2131296480;

        public static int count_container = 2131296481;

        public static int cross = 2131296484;

        public static int cross2 = 2131296485;

        public static int custom_dialog = 2131296490;

        public static int customerAddressTextView = 2131296491;

        public static int customerEmailTextView = 2131296492;

        public static int customerNameTextView = 2131296493;

        public static int customerNumberTextView = 2131296494;

        public static int datetextview = 2131296498;

        public static int decrement_button = 2131296502;

        public static int delete_button = 2131296504;

        public static int deliveredOrderRecyclerView = 2131296505;

        public static int deliveredOrderTextView = 2131296506;

        public static int delivery_layout = 2131296507;

        public static int deposit_button = 2131296510;

        public static int description_text = 2131296511;

        public static int dialog_image_view = 2131296518;

        public static int disclaimer = 2131296526;

        public static int disclimerTextView = 2131296527;

        public static int drawer_layout = 2131296537;

        public static int editProfileImage = 2131296544;

        public static int edit_button = 2131296545;

        public static int email = 2131296549;

        public static int emailEditText = 2131296550;

        public static int emailErrorText = 2131296551;

        public static int email_input = 2131296552;

        public static int email_layout = 2131296553;

        public static int empty_cart_layout = 2131296555;

        public static int error_message = 2131296561;

        public static int facebook = 2131296566;

        public static int facebook_layout = 2131296567;

        public static int forgot_password = 2131296582;

        public static int forgot_password_text = 2131296583;

        public static int fragment_container = 2131296584;

        public static int get_otp_button = 2131296588;

        public static int header = 2131296598;

        public static int header_text = 2131296599;

        public static int header_title = 2131296600;

        public static int hello = 2131296602;

        public static int home = 2131296605;

        public static int iconImageView = 2131296611;

        public static int iconStep1 = 2131296612;

        public static int iconStep1Check = 2131296613;

        public static int iconStep2 = 2131296614;

        public static int iconStep2Check = 2131296615;

        public static int iconStep3 = 2131296616;

        public static int iconStep3Check = 2131296617;

        public static int iconStep4 = 2131296618;

        public static int iconStep4Check = 2131296619;

        public static int iconStep5 = 2131296620;

        public static int iconStep5Check = 2131296621;

        public static int imageView = 2131296628;

        public static int image_slider = 2131296629;

        public static int increment_button = 2131296638;

        public static int information_Recycler_View = 2131296641;

        public static int information_layout = 2131296642;

        public static int information_text = 2131296643;

        public static int inside_city = 2131296644;

        public static int instruction_text = 2131296645;

        public static int invite_text = 2131296647;

        public static int itemStatusTextView = 2131296651;

        public static int item_address = 2131296652;

        public static int item_description = 2131296653;

        public static int item_email = 2131296654;

        public static int item_image = 2131296655;

        public static int item_price = 2131296656;

        public static int item_size = 2131296657;

        public static int item_text = 2131296658;

        public static int item_title = 2131296659;

        public static int layout = 2131296664;

        public static int layoutDialog = 2131296665;

        public static int line = 2131296674;

        public static int lineBetweenSteps1 = 2131296677;

        public static int lineBetweenSteps2 = 2131296678;

        public static int lineBetweenSteps3 = 2131296679;

        public static int location = 2131296684;

        public static int location_address = 2131296685;

        public static int location_icon = 2131296686;

        public static int login_button = 2131296687;

        public static int login_here_button = 2131296688;

        public static int login_link = 2131296689;

        public static int logoCardView = 2131296690;

        public static int logoImageView = 2131296691;

        public static int logout = 2131296692;

        public static int longtext = 2131296693;

        public static int lottieAnimationView = 2131296694;

        public static int lottieFragmentLoading = 2131296695;

        public static int lottieLoading = 2131296696;

        public static int main = 2131296701;

        public static int mainLayout = 2131296702;

        public static int marqueeText = 2131296704;

        public static int methodInput = 2131296733;

        public static int middle_text = 2131296735;

        public static int mobileNumberTextView = 2131296737;

        public static int mobile_number = 2131296738;

        public static int mother_layout = 2131296745;

        public static int my_info = 2131296771;

        public static int my_orders = 2131296772;

        public static int my_template = 2131296773;

        public static int my_wallet = 2131296774;

        public static int name = 2131296775;

        public static int nameEditText = 2131296776;

        public static int native_ad_banner = 2131296777;

        public static int native_ad_description = 2131296778;

        public static int native_ad_icon = 2131296779;

        public static int native_ad_title = 2131296780;

        public static int native_ad_view = 2131296781;

        public static int nav_about = 2131296782;

        public static int nav_home = 2131296783;

        public static int nav_logout = 2131296784;

        public static int nav_settings = 2131296785;

        public static int nav_share = 2131296786;

        public static int navigation_bar = 2131296787;

        public static int nested_scroll_view = 2131296795;

        public static int new_password_input = 2131296799;

        public static int notifications = 2131296808;

        public static int numberEditText = 2131296809;

        public static int okBTN = 2131296814;

        public static int or_share_text = 2131296831;

        public static int orderAmountTextView = 2131296832;

        public static int orderCard = 2131296833;

        public static int orderDateTextView = 2131296834;

        public static int orderNumberTextView = 2131296835;

        public static int orderStatusTextView = 2131296836;

        public static int orderstatus_layout = 2131296837;

        public static int otp_input = 2131296838;

        public static int otp_instruction = 2131296839;

        public static int otp_section = 2131296840;

        public static int outside_city = 2131296842;

        public static int passwordEditText = 2131296852;

        public static int password_frame = 2131296853;

        public static int password_input = 2131296854;

        public static int paymentPlatform = 2131296858;

        public static int paymentPlatformTextView = 2131296859;

        public static int paymentStatus = 2131296860;

        public static int paymentStatusTextView = 2131296861;

        public static int payment_text = 2131296862;

        public static int personAddress = 2131296865;

        public static int person_address = 2131296866;

        public static int person_designation = 2131296867;

        public static int person_name = 2131296868;

        public static int person_phone = 2131296869;

        public static int personal_code = 2131296870;

        public static int personal_code_label = 2131296871;

        public static int phone_Cardview = 2131296872;

        public static int phone_image = 2131296873;

        public static int phone_input = 2131296874;

        public static int phone_number = 2131296875;

        public static int phone_title = 2131296876;

        public static int price_layout = 2131296882;

        public static int privacyPolicyTextView = 2131296884;

        public static int privacy_policy = 2131296885;

        public static int product = 2131296886;

        public static int productImageView = 2131296887;

        public static int productList = 2131296888;

        public static int productNameTextView = 2131296889;

        public static int productPriceTextView = 2131296890;

        public static int productQtyTextView = 2131296891;

        public static int productVariationTextView = 2131296892;

        public static int product_count = 2131296893;

        public static int product_image = 2131296894;

        public static int product_name = 2131296895;

        public static int product_price = 2131296896;

        public static int product_recycler_view = 2131296897;

        public static int product_title = 2131296898;

        public static int profile = 2131296899;

        public static int profileImage = 2131296900;

        public static int profile_frame = 2131296901;

        public static int profile_image = 2131296902;

        public static int profile_layout = 2131296903;

        public static int profile_setting = 2131296904;

        public static int quantity = 2131296907;

        public static int radioGroup = 2131296910;

        public static int radioGroup2 = 2131296911;

        public static int rate_us = 2131296912;

        public static int rating = 2131296913;

        public static int recyclerView = 2131296917;

        public static int recyclerView_for_cart_item = 2131296918;

        public static int recycler_view = 2131296919;

        public static int recycler_view_category = 2131296920;

        public static int recycler_view_product = 2131296921;

        public static int refer_button = 2131296922;

        public static int refer_earn = 2131296923;

        public static int refer_frame = 2131296924;

        public static int refer_input = 2131296925;

        public static int refer_text = 2131296926;

        public static int refer_text_frame = 2131296927;

        public static int register_button = 2131296928;

        public static int register_now = 2131296929;

        public static int resend = 2131296931;

        public static int resend_code = 2131296932;

        public static int reset_button = 2131296933;

        public static int resigter_now_button = 2131296934;

        public static int runningOrderTextView = 2131296947;

        public static int saveChangesButton = 2131296948;

        public static int scroll_view = 2131296959;

        public static int scroll_view_category = 2131296960;

        public static int searchButton = 2131296962;

        public static int searchProductName = 2131296963;

        public static int search_bar = 2131296965;

        public static int search_view = 2131296973;

        public static int share = 2131296979;

        public static int share_icon = 2131296980;

        public static int shimmer = 2131296983;

        public static int shimmer_layout = 2131296984;

        public static int shimmer_location = 2131296985;

        public static int shimmer_person = 2131296986;

        public static int shippingFeeAmountTextView = 2131296987;

        public static int shippingFeeTextView = 2131296988;

        public static int shipping_layout = 2131296989;

        public static int showBanner = 2131296991;

        public static int signup_button = 2131296995;

        public static int size_group = 2131296997;

        public static int spinner = 2131297009;

        public static int splash_app_name = 2131297010;

        public static int startAppBanner = 2131297022;

        public static int subTotalAmountTextView = 2131297033;

        public static int subTotalTextView = 2131297034;

        public static int submit_button = 2131297037;

        public static int success = 2131297038;

        public static int swipeview = 2131297040;

        public static int tabLayout = 2131297041;

        public static int tab_about = 2131297043;

        public static int tab_description = 2131297044;

        public static int tabs = 2131297045;

        public static int text = 2131297059;

        public static int textNoProduct = 2131297062;

        public static int text_input_section = 2131297069;

        public static int timer = 2131297082;

        public static int timer_count = 2131297083;

        public static int title = 2131297084;

        public static int titleTextView = 2131297086;

        public static int toggleConfirmPasswordVisibility = 2131297089;

        public static int togglePasswordVisibility = 2131297090;

        public static int togglePasswordVisibility1 = 2131297091;

        public static int topBar = 2131297095;

        public static int top_bar = 2131297097;

        public static int top_image = 2131297098;

        public static int topimage = 2131297100;

        public static int totalAmountTextView = 2131297101;

        public static int totalTextView = 2131297102;

        public static int total_price_layout = 2131297103;

        public static int trackOrderButton = 2131297105;

        public static int tvHeader = 2131297117;

        public static int tvOrderId = 2131297118;

        public static int tvStep1Time = 2131297119;

        public static int tvStep1Title = 2131297120;

        public static int tvStep2Title = 2131297121;

        public static int tvStep3Title = 2131297122;

        public static int tvStep4Title = 2131297123;

        public static int tvStep5Title = 2131297124;

        public static int tvdetails1 = 2131297125;

        public static int tvdetails2 = 2131297126;

        public static int tvdetails3 = 2131297127;

        public static int tvdetails4 = 2131297128;

        public static int tvdetails5 = 2131297129;

        public static int uddokta_logo = 2131297133;

        public static int uddokta_pay_layout = 2131297134;

        public static int uddoktapay = 2131297135;

        public static int upload_button = 2131297140;

        public static int upload_image = 2131297141;

        public static int userEmailTextView = 2131297143;

        public static int user_email = 2131297144;

        public static int user_name = 2131297145;

        public static int username_input = 2131297146;

        public static int version = 2131297147;

        public static int viewPager = 2131297150;

        public static int walletNumberInput = 2131297161;

        public static int webView = 2131297162;

        public static int welcome_text = 2131297163;

        public static int welcome_text2 = 2131297164;

        public static int whatsApp_layout = 2131297166;

        public static int withdrawButton = 2131297170;

        public static int withdrawInstructions = 2131297171;

        public static int withdrawTitle = 2131297172;

        public static int withdraw_button = 2131297173;
    }

    public static final class layout {
        private layout() {}

        public static int activity_card_item = 2131492892;

        public static int activity_checkout_page = 2131492893;

        public static int activity_contact_page = 2131492894;

        public static int activity_detail = 2131492895;

        public static int activity_disclimer_page = 2131492896;

        public static int activity_edit_profile = 2131492897;

        public static int activity_edit_user_information = 2131492898;

        public static int activity_forget_page = 2131492899;

        public static int activity_information_page = 2131492900;

        public static int activity_item_details_page = 2131492901;

        public static int activity_login_dashboard = 2131492902;

        public static int activity_login_page = 2131492903;

        public static int activity_main = 2131492904;

        public static int activity_order_details_page = 2131492905;

        public static int activity_order_list = 2131492906;

        public static int activity_order_tracking = 2131492907;

        public static int activity_oto_page = 2131492908;

        public static int activity_otpverification_page = 2131492909;

        public static int activity_pass_changed = 2131492910;

        public static int activity_payment_page = 2131492911;

        public static int activity_post_details_page = 2131492912;

        public static int activity_privacy_policy = 2131492913;

        public static int activity_product_page = 2131492914;

        public static int activity_registraton_page = 2131492915;

        public static int activity_reset_password = 2131492916;

        public static int activity_splash_screen = 2131492917;

        public static int activity_user_all_info = 2131492918;

        public static int call_dialog = 2131492922;

        public static int cart_custom_dialog = 2131492923;

        public static int cart_item_layout = 2131492924;

        public static int custom_dialog = 2131492928;

        public static int custom_search = 2131492929;

        public static int delete_dialog = 2131492930;

        public static int deposit_fund_dialog = 2131492931;

        public static int device_dialog = 2131492947;

        public static int dialog_imag = 2131492949;

        public static int ecommerce_card = 2131492950;

        public static int empty_cart_dialog = 2131492951;

        public static int exit_layout = 2131492952;

        public static int fragment_canceled__order = 2131492953;

        public static int fragment_delivered__order = 2131492954;

        public static int fragment_home = 2131492955;

        public static int fragment_menu = 2131492956;

        public static int fragment_notification = 2131492957;

        public static int fragment_product = 2131492958;

        public static int fragment_running__order = 2131492959;

        public static int info_item = 2131492965;

        public static int item_category = 2131492966;

        public static int item_for_adapter = 2131492967;

        public static int logout_dialog = 2131492968;

        public static int main_category = 2131492974;

        public static int map_dialog = 2131492975;

        public static int native_ad_layout = 2131493022;

        public static int native_ads_medium = 2131493023;

        public static int native_ads_small = 2131493024;

        public static int nav_header = 2131493025;

        public static int order_confirmed_dialog = 2131493033;

        public static int order_details_page = 2131493034;

        public static int order_item = 2131493035;

        public static int order_product_item = 2131493036;

        public static int product_item = 2131493038;

        public static int re_login_dialog = 2131493039;

        public static int recyclercard = 2131493040;

        public static int refer_page = 2131493041;

        public static int search_item_layout = 2131493042;

        public static int shimmer_layout_item_adapter = 2131493046;

        public static int shimmer_layout_location = 2131493047;

        public static int shimmer_layout_main_category = 2131493048;

        public static int shimmer_layout_order_item = 2131493049;

        public static int shimmer_layout_person = 2131493050;

        public static int uddokta_pay_page = 2131493059;

        public static int wallet_item = 2131493060;

        public static int wallet_page = 2131493061;

        public static int withdraw_funds_dialog = 2131493062;
    }

    public static final class menu {
        private menu() {}

        public static int bottom_navigation_menu = 2131623936;

        public static int nav_menu = 2131623937;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131689472;

        public static int ic_launcher_foreground = 2131689473;

        public static int ic_launcher_round = 2131689474;
    }

    public static final class raw {
        private raw() {}

        public static int call = 2131820544;

        public static int delete = 2131820545;

        public static int deletee = 2131820546;

        public static int edit = 2131820547;

        public static int hello = 2131820549;

        public static int loading_animation = 2131820550;

        public static int location = 2131820551;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131886109;

        public static int close_nav = 2131886128;

        public static int default_web_client_id = 2131886148;

        public static int gcm_defaultSenderId = 2131886164;

        public static int google_api_key = 2131886165;

        public static int google_app_id = 2131886166;

        public static int google_crash_reporting_api_key = 2131886167;

        public static int google_storage_bucket = 2131886168;

        public static int hello_blank_fragment = 2131886169;

        public static int home = 2131886171;

        public static int login = 2131886176;

        public static int notifications = 2131886280;

        public static int open_nav = 2131886292;

        public static int project_id = 2131886299;

        public static int search = 2131886307;

        public static int signup = 2131886314;

        public static int todo = 2131886319;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_DistrictApp = 2131951705;

        public static int DialogAnimation = 2131951907;

        public static int NavigationDrawerTextStyle = 2131951928;

        public static int Theme_DistrictApp = 2131952170;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132082688;

        public static int data_extraction_rules = 2132082689;

        public static int network_security_config = 2132082693;

        public static int provider_paths = 2132082694;
    }
}
