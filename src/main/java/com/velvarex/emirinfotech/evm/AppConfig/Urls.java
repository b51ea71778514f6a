/*
 * Collects the app's endpoint addresses as static string constants, built once when the class is
 * first initialised. Five roots come from system properties with fallbacks. Most other constants
 * join base_url to a path, while the asset constants use imageRoot and two kwikapi constants carry
 * their full query strings. Any property has to be set before Urls is first used, because later
 * changes are never read.
 */
package com.velvarex.emirinfotech.evm.AppConfig;

/**
 * The initialisers call System.getProperty, so these fields are not compile-time constants. Other
 * classes therefore read the values from this class at run time instead of inlining them.
 */
public class Urls {
    /** The backend's root: the setting evm.base_url (a system property) points a run at another server. */
    public static final String base_url = System.getProperty("evm.base_url", "https://shop-backend.example/api/");
    /** Outside services, each with a setting of its own. */
    public static final String rechapi = System.getProperty("evm.rechapi_url", "http://api.rechapi.com/");
    /**
     * postalpincode and seatseller, like rechapi, feed no other constant here, while kwikapi is
     * the root of MobileOperators and MobileRecharge.
     */
    public static final String kwikapi = System.getProperty("evm.kwikapi_url", "https://www.kwikapi.com/api/v2/");
    public static final String postalpincode = System.getProperty("evm.pincode_url", "http://postalpincode.in/api/");
    public static final String seatseller = System.getProperty("evm.bus_url", "http://api.seatseller.travel/");


    /**
     * All and purchaseItemsLoad resolve to the same products address, and editing one leaves the
     * other on the old path.
     */
    public static final String All = base_url + "products";

    /**
     * Each path is appended to base_url with no separator added, so base_url must end in a slash:
     * a setting ending in api with no slash turns login into apilogin.
     */
    public static final String login = base_url + "login";
    public static final String signupGoogle = base_url + "signupGoogle";
    public static final String loginpGoogle = base_url + "loginGoogle";
    public static final String apiVersion = base_url + "apiVersion";
    public static final String profile = base_url + "profile";
    public static final String getOtp = base_url + "getOtp";
    public static final String getOtpverify = base_url + "getOtpverify";
    public static final String brand = base_url + "brand";
    public static final String tree = base_url + "tree";
    public static final String order = base_url + "order";
    public static final String dpUpdate = base_url + "dpUpdate";
    public static final String stopApp = base_url + "stopApp";
    public static final String welcomeBonusDetails = base_url + "welcomeBonusDetails";
    public static final String festivalReward = base_url + "festivalReward";
    /**
     * The constant name and the path differ here: Yellowrewards requests permanentReward.
     */
    public static final String Yellowrewards = base_url + "permanentReward";
    public static final String activationBonusDetails = base_url + "activationBonusDetails";
    public static final String generationBonusDetails = base_url + "generationBonusDetails";
    public static final String rechargeIncomeDetails = base_url + "rechargeIncomeDetails";
    public static final String treedetails = base_url + "treeDetails";
    public static final String myOrder = base_url + "myOrder";
    /**
     * pendingBonus requests pendingBonusAmount, so search by path when tracing a server route.
     */
    public static final String pendingBonus = base_url + "pendingBonusAmount";
    public static final String walletTransferDetails = base_url + "walletTransferDetails";
    public static final String binaryBonusDetails = base_url + "binaryBonusDetails";
    public static final String ewallet = base_url + "ewallet";
    public static final String rechargenew = base_url + "rechargenew";
    public static final String kwikapiRecharge = base_url + "kwikapiRecharge";
    public static final String packageBonusDetails = base_url + "packageBonusDetails";
    public static final String accDetails = base_url + "accDetails";
    public static final String idStatus = base_url + "idStatus";
    public static final String inviteBonusDetails = base_url + "inviteBonusDetails";
    public static final String bonusHistory = base_url + "bonusHistory";
    /**
     * ewalletHistory requests walletHistory, while ewallet requests ewallet.
     */
    public static final String ewalletHistory = base_url + "walletHistory";
    public static final String walletwithdrawalDetails = base_url + "walletwithdrawalDetails";
    public static final String create_pin = base_url + "create_pin";
    public static final String evmPending_details = base_url + "evmPending_details";
    public static final String checkvalid_pin = base_url + "checkvalid_pin";
    public static final String load_money = base_url + "load_money";
    public static final String wallet2wallet = base_url + "wallet2wallet";
    public static final String exchange = base_url + "exchange";
    public static final String checkExchange = base_url + "checkExchange";
    /**
     * checkpackage requests bv_package, and the next constant requests bv_package_up.
     */
    public static final String checkpackage = base_url + "bv_package";
    public static final String bv_package_up = base_url + "bv_package_up";
    public static final String upgradeCheck = base_url + "upgradeCheck";
    public static final String upgrade = base_url + "upgrade";
    public static final String getNominee = base_url + "getNominee";
    public static final String updateNominee = base_url + "updateNominee";
    public static final String panStatus = base_url + "panStatus";
    public static final String updateKycPan = base_url + "updateKycPan";
    /**
     * get_personaldetails and fetchPersonalData are two names for one address, as are
     * post_personaldetails and personalDetails; a path change must be made to both.
     */
    public static final String get_personaldetails = base_url + "fetchPersonalData";
    public static final String fetchPersonalData = base_url + "fetchPersonalData";
    public static final String post_personaldetails = base_url + "personalDetails";
    public static final String personalDetails = base_url + "personalDetails";
    public static final String getAddress = base_url + "getAddress";
    public static final String updateAddress = base_url + "updateAddress";
    public static final String UpdateKycID = base_url + "UpdateKycID";
    public static final String diplayKYCData = base_url + "diplayKYCData";
    public static final String otpVerified = base_url + "otpVerified";
    /**
     * These two point at the outside kwikapi service and carry their full query string inside the
     * constant, so changing base_url does not affect them. MobileRecharge has number, amount, opid,
     * state_code and order_id fixed in the string.
     */
    public static final String MobileOperators = kwikapi + "operator_codes.php?api_key=YOUR_KWIKAPI_KEY";
    public static final String MobileRecharge = kwikapi + "recharge.php?api_key=YOUR_KWIKAPI_KEY&number=9000000000&amount=100&opid=1&state_code=14&order_id=12125";
    /**
     * otp_sms is built on base_url again, unlike the two kwikapi constants above it.
     */
    public static final String otp_sms = base_url + "otp_sms";

    public static final String Contacts = base_url + "contacts";

    public static final String wallet_payoutRequest = base_url + "wallet_payoutRequest";
    public static final String binary_more = base_url + "binary_more";

    public static final String direct_referal_more = base_url + "direct_referal_more";
    public static final String rechargeLevel_income = base_url + "rechargeLevel_income";
    public static final String phoneOtp = base_url + "phoneOtp";
    public static final String verify_otp = base_url + "verify_otp";
    public static final String receiver_display_data = base_url + "receiver_display_data";
    public static final String wallet_request = base_url + "wallet_request";
    public static final String generation_more = base_url + "generation_more";
    public static final String validateRecharge = base_url + "validateRecharge";
    public static final String activation_more = base_url + "activation_more";

    public static final String verifyPIN = base_url + "verifyPIN";
    public static final String paymentReport = base_url + "paymentReport";
    public static final String rechargeHistory = base_url + "rechargeHistory";


    /**
     * Image and loader assets are served over http from a host of their own (the setting
     * evm.images_url), not under base_url.
     */
    public static final String imageRoot = System.getProperty("evm.images_url", "http://images-host.example/evmapp/");

    /**
     * These four assets join imageRoot, so imageRoot must stay declared above them; Java rejects a
     * simple-name reference to a static field in an initializer before that field is declared.
     */
    public static final String cut1_img = imageRoot + "cut1.png";
    public static final String cut2_img = imageRoot + "cut2.png";
    public static final String trophy_img = imageRoot + "trophy2.png";
    public static final String globalLoader = imageRoot + "evmloader.gif";
    /**
     * notification_list sits among the image constants but is built on base_url, so it follows the
     * backend setting and not evm.images_url.
     */
    public static final String notification_list = base_url + "notification_list";
    /**
     * This is the same address as All.
     */
    public static final String purchaseItemsLoad = base_url + "products";

    /*Notification*/
    public static final String notification_all = base_url + "notification_all";

    public static final String payment_request = base_url + "payment_request";
    /**
     * The name and the path differ in form: check_load_money requests check_loadMoney, which is
     * separate from load_money.
     */
    public static final String check_load_money = base_url + "check_loadMoney";


    public static final String get_contacts = base_url + "get_contacts";
    public static final String get_Kwikkapi_apiKey = base_url + "get_Kwikkapi_apiKey";
    /**
     * get_generation requests getGeneration, a path that shares no text with
     * generationBonusDetails or generation_more.
     */
    public static final String get_generation = base_url + "getGeneration";
    public static final String get_firstlevel = base_url + "get_firstlevel";
    public static final String addFavourite = base_url + "addFavourite";
    public static final String get_favourites = base_url + "get_favourites";
    public static final String purchaseBill = base_url + "purchaseBill";
    public static final String billList = base_url + "billList";
    /**
     * wallet repeats the address of ewallet, so both names reach one path.
     */
    public static final String wallet = base_url + "ewallet";
    public static final String removenotify_item = base_url + "removenotify_item";

    /**
     * request points at refund, while reguest_refund points at request_refund; these are two
     * distinct paths with near-identical names.
     */
    public static final String request = base_url + "refund"; //Refund
    public static final String reguest_refund = base_url + "request_refund";
    public static final String approve = base_url + "approve";

    /**
     * The bus constants are built on base_url, not on the seatseller root declared near the top.
     */
    public static final String bus_validate = base_url + "bus_validate";
    public static final String ticket_info = base_url + "ticket_info";
    public static final String bus_history = base_url + "bus_history";
    public static final String bus_cancellation = base_url + "bus_cancellation";
    public static final String busbonus_details = base_url + "busbonus_details";

    /**
     * productSlider is a path of its own, separate from the products address used by All and
     * purchaseItemsLoad.
     */
    public static final String productSlider = base_url + "productSlider";


}
