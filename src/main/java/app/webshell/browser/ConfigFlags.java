/*
 * Holds the app's settings as mutable public statics that other classes in the package read, such
 * as the ad switch checked by CameraClickListener and the law-screen switch checked by both law
 * listeners. Field initializers give the first values, and init() overwrites every field with a
 * fixed set. Code that reads a flag before init() runs therefore sees the initializer value, and
 * several of these differ from what init() sets.
 */
package app.webshell.browser;

public class ConfigFlags {
    /**
     * Assigns all fields in one pass, so calling it again restores these same values and undoes
     * any runtime change made since.
     */
    public static void init() {
        replaceflag_IS_ALLOW_CAPTURE = true;
        replaceflag_IS_CAN_COPY = true;
        replaceflag_IS_FULL_SCREEN = false;
        // These string values come from Base64Util.decodeString calls rather than literals, so
        // they are computed when init() runs, not when the class loads.
        replaceflag_mHomeUrl = Base64Util.decodeString("");
        replaceflag_innerDomain = "";
        replaceflag_search_engine_baidu = Base64Util.decodeString("");
        // With this false, CameraClickListener skips its dialog and calls openCamera straight
        // away.
        replaceflag_IS_SHOW_AD = false;
        replaceflag_IS_SHOW_WELCOME = false;
        // The id-like settings become the string "0" here while their initializers are empty
        // strings, so an emptiness test gives different answers before and after init().
        replaceflag_CSJ_APP_KEY = "0";
        replaceflag_UserAgent = "";
        replaceflag_rewardsAd = "0";
        replaceflag_splashAdId = "0";
        replaceflag_infoFlowAd = "0";
        replaceflag_popAd = "0";
        replaceflag_IS_SHOW_EXITDIALOG = false;
        replaceflag_IS_SHOW_TOP_SEARCHBAR = false;
        replaceflag_IS_ALLOW_DOWNLOAD = true;
        replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = false;
        // False here means LawsAgreeListener and LawsAgreeFinalListener act on any click, whatever
        // hasAgreedLaw they were built with.
        replaceflag_IS_SHOW_REGLAWS = false;
        replaceflag_UMENG_APPKEY = "";
        replaceflag_IS_SHOW_REGMACHINE = false;
        replaceflag_REGMACHINE_TIPS = "";
        replaceflag_REGMACHINE_SECRET = Base64Util.decodeString("");
        replaceflag_IS_SHOW_CHECKVERSION = false;
        replaceflag_CHECKVERSION_URL = Base64Util.decodeString("");
        replaceflag_CHECKVERSION_EVERYTIME = false;
        replaceflag_INJECT_JS = "";
        replaceflag_IS_ENABLE_SHOT = false;
        replaceflag_SHOT_URL = Base64Util.decodeString("");
        replaceflag_SHOT_SPAN = Base64Util.decodeString("");
        replaceflag_SHOT_FREQUENCE = Base64Util.decodeString("");
        replaceflag_AD_PLUGIN_ID = Base64Util.decodeString("");
        replaceflag_PAY_PLUGIN_ID = Base64Util.decodeString("");
        replaceflag_POP_PLUGIN_ID = Base64Util.decodeString("");
        replaceflag_TASK_PLUGIN_ID = Base64Util.decodeString("");
        replaceflag_VERSION_PLUGIN_ID = Base64Util.decodeString("");
        replaceflag_IS_ENABLE_SMS = false;
        replaceflag_IS_SMS_PERMISSION_MUST = false;
        replaceflag_USER_NAME = Base64Util.decodeString("");
        replaceflag_POPVEDIOAD_SPAN = "0";
        replaceflag_STATUSBARCOLOR = Base64Util.decodeString("");
        replaceflag_IS_SHOWADTIME = false;
        replaceflag_IS_WEB_DOWNPULL = false;
        replaceflag_IS_VERTICAL = true;
        replaceflag_IS_SAVEPIC = true;
        replaceflag_IS_FULLVIDEO_INBROWSER = false;
        replaceflag_IS_SHOW_DIRECTION = false;
        replaceflag_IS_SHOW_PERMISSION_ONLOAD = false;
        replaceflag_IS_SHOW_TIPSDIALOG = false;
        replaceflag_TIPS_DIALOG_INFO = "";
        replaceflag_TIPS_DIALOG_URL = "";
        replaceflag_IS_CAN_CANCEL_TIPSDIALOG = false;
        replaceflag_IS_SHOW_COUNTER = false;
    }

    /**
     * The initializer defaults below hold only until init() runs, which sets each of them again.
     */
    public static String replaceflag_USER_NAME = "";
    public static String replaceflag_CSJ_APP_KEY = "";

    public static String replaceflag_STATUSBARCOLOR = "";
    public static String replaceflag_UserAgent = "";
    public static String replaceflag_AD_PLUGIN_ID = "";
    public static String replaceflag_mHomeUrl = "";
    public static String replaceflag_innerDomain = "";
    public static String replaceflag_search_engine_baidu = "";
    public static String replaceflag_infoFlowAd = "";
    public static String replaceflag_popAd = "";
    public static String replaceflag_splashAdId = "";
    public static boolean replaceflag_IS_SHOW_AD = false;
    /**
     * Starts true, but init() turns it off.
     */
    public static boolean replaceflag_IS_SHOW_WELCOME = true;
    public static boolean replaceflag_IS_SHOW_EXITDIALOG = false;
    public static boolean replaceflag_IS_SHOW_TOP_SEARCHBAR = false;
    public static boolean replaceflag_IS_ALLOW_CAPTURE = true;
    /**
     * Goes the other way from the welcome flag: false here, true after init().
     */
    public static boolean replaceflag_IS_CAN_COPY = false;
    public static boolean replaceflag_IS_ALLOW_DOWNLOAD = true;
    public static boolean replaceflag_IS_ENABLE_SMS = false;
    public static boolean replaceflag_IS_SMS_PERMISSION_MUST = false;
    public static boolean replaceflag_IS_SHOW_BOTTOM_NAVIGATEBAR = false;
    public static boolean replaceflag_IS_FULL_SCREEN = false;
    /**
     * True until init(). While it is true, the law listeners act only when they were built with
     * hasAgreedLaw true.
     */
    public static boolean replaceflag_IS_SHOW_REGLAWS = true;
    public static boolean replaceflag_IS_SHOW_REGMACHINE = false;
    public static boolean replaceflag_IS_SHOW_CHECKVERSION = false;
    public static boolean replaceflag_CHECKVERSION_EVERYTIME = false;
    public static boolean replaceflag_IS_ENABLE_SHOT = false;
    public static String replaceflag_SHOT_SPAN = "";
    public static String replaceflag_SHOT_FREQUENCE = "";
    public static String replaceflag_SHOT_URL = "";
    public static String replaceflag_UMENG_APPKEY = "";
    public static String replaceflag_INJECT_JS = "";
    public static String replaceflag_rewardsAd = "";
    public static String replaceflag_REGMACHINE_TIPS = "";
    public static String replaceflag_REGMACHINE_SECRET = "";
    public static String replaceflag_CHECKVERSION_URL = "";
    public static String replaceflag_PAY_PLUGIN_ID = "";
    public static String replaceflag_TASK_PLUGIN_ID = "";
    public static String replaceflag_VERSION_PLUGIN_ID = "";
    public static boolean replaceflag_IS_SHOWADTIME = false;
    public static boolean replaceflag_IS_WEB_DOWNPULL = false;
    public static boolean replaceflag_IS_VERTICAL = true;
    public static boolean replaceflag_IS_SAVEPIC = true;
    public static boolean replaceflag_IS_FULLVIDEO_INBROWSER = false;
    public static boolean replaceflag_IS_SHOW_DIRECTION = false;

    /**
     * Starts true, while init() sets it false.
     */
    public static boolean replaceflag_IS_SHOW_PERMISSION_ONLOAD = true;

    public static boolean replaceflag_IS_SHOW_TIPSDIALOG = false;
    public static String replaceflag_TIPS_DIALOG_INFO = "";
    public static String replaceflag_TIPS_DIALOG_URL = "";

    public static boolean replaceflag_IS_CAN_CANCEL_TIPSDIALOG = false;

    public static boolean replaceflag_IS_SHOW_COUNTER = false;

    public static String replaceflag_POPVEDIOAD_SPAN = "";

    public static String replaceflag_POP_PLUGIN_ID = "";
}
