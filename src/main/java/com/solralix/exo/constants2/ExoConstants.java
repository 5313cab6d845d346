/*
 * Holds the application's shared string constants as public static final fields, grouped by
 * purpose: prefixes and hosts, broadcast actions, preference keys, intent extras, API parameter
 * names and third-party settings. No field has a compile-time constant value, because each one is
 * the result of a StringHelper.wrap call on a literal. The values are therefore produced at run
 * time when the class is first initialized. The calls run in declaration order, and none of them
 * reads another field.
 */
package com.solralix.exo.constants2;

import com.solralix.exo.constants2.util.StringHelper;

/**
 * 常量定义
 */
public final class ExoConstants {

    /**
     * Static initializers run top to bottom on first use of the class. If any wrap call throws,
     * initialization fails with ExceptionInInitializerError, and every later access to any field
     * here fails with NoClassDefFoundError, not just access to the field that threw.
     */
    public static final String HTTP_PREFIX = StringHelper.wrap("");
    public static final String HTTPS_PREFIX = StringHelper.wrap("");

    /**
     * A method call initializes these fields, so the compiler cannot inline them into other
     * classes. Each use reads the field at run time. Changing a literal here takes effect without
     * recompiling callers, but the first read of any field runs every wrap call in this class.
     */
    public static final String UPLOAD_HOST = StringHelper.wrap("");
    public static final String UPLOAD_FILE_PATH = StringHelper.wrap("");
    public static final String UPLOAD_IMAGE_PATH = StringHelper.wrap("");

    /**
     * The values are not compile-time constants, so these action strings cannot be switch case
     * labels or annotation element values. Code that dispatches on them has to compare with equals
     * in an if chain.
     */
    public static final String ACTION_MAIN = StringHelper.wrap("");
    public static final String ACTION_PUSH_NOTIFICATION = StringHelper.wrap("");

    public static final String ACTION_REGISTER_MEMBER = StringHelper.wrap("");
    public static final String ACTION_USER_INFO_CHANGED_NOTIFY = StringHelper.wrap("");
    public static final String ACTION_USER_INFO_CHANGED = StringHelper.wrap("");
    public static final String ACTION_LOGIN = StringHelper.wrap("");
    public static final String ACTION_LOGOUT = StringHelper.wrap("");

    /**
     * Whether two fields hold the same String object depends on what wrap returns. Compare values
     * with equals, never with ==.
     */
    public static final String DOWNLOAD_TABLE_NAME = StringHelper.wrap("");
    public static final String DOWNLOAD_TABLE_CREATE_SQL = StringHelper.wrap("");

    /**
     * String is immutable and every field is final, so these values cannot be changed after class
     * initialization. That holds even though any class can read them.
     */
    public static final String TIME_FORMAT_DATE = StringHelper.wrap("");
    public static final String TIME_FORMAT_DATETIME = StringHelper.wrap("");
    public static final String TIME_FORMAT_HOUR_MINUTE = StringHelper.wrap("");
    public static final String TIME_FORMAT_MONTH_DAY = StringHelper.wrap("");

    /**
     * Each initializer takes only its own literal and reads no other field. Reordering or
     * regrouping declarations within this class does not change any value.
     */
    public static final String TENCENT_WEIBO_APP_KEY = StringHelper.wrap("");
    public static final String TENCENT_WEIBO_APP_SECRET = StringHelper.wrap("");
    public static final String TENCENT_WEIBO_REDIRECT_URL = StringHelper.wrap("");
    public static final String TENCENT_WEIBO_SCOPE = StringHelper.wrap("");
    public static final String TENCENT_WEIBO_TOKEN = StringHelper.wrap("");
    public static final String TENCENT_WEIBO_OPEN_ID = StringHelper.wrap("");
    public static final String TENCENT_WEIBO_EXPIRES_IN = StringHelper.wrap("");
    public static final String TENCENT_WEIBO_USER_NAME = StringHelper.wrap("");

    /**
     * A new constant should follow the same pattern, a final field initialized through wrap.
     * Mixing in plain literals would make that field a compile-time constant, which callers then
     * inline, unlike its neighbours.
     */
    public static final String STORAGE_PATH_SDCARD = StringHelper.wrap("");
    public static final String STORAGE_PATH_SDCARD0 = StringHelper.wrap("");
    public static final String STORAGE_PATH_SDCARD1 = StringHelper.wrap("");
    public static final String STORAGE_PATH_EXT_SD = StringHelper.wrap("");

    public static final String CACHE_DIR = StringHelper.wrap("");
    public static final String IMAGE_CACHE_DIR = StringHelper.wrap("");

    public static final String IMAGE_LOADER_NO_MEMORY_CACHE = StringHelper.wrap("");
    public static final String IMAGE_LOADER_DISK_CACHE = StringHelper.wrap("");

    public static final String PREF_IS_MOM_TO_BE = StringHelper.wrap("");

    /**
     * These fields are initialized in the same class-initialization pass as every other group.
     * Touching one preference key pulls in the whole set.
     */
    public static final String PREF_USER_ID = StringHelper.wrap("");
    public static final String PREF_USER_TOKEN = StringHelper.wrap("");
    public static final String PREF_APP_IN_BACKGROUND = StringHelper.wrap("");

    public static final String PREF_USER_NAME = StringHelper.wrap("");
    public static final String PREF_USER_NICKNAME = StringHelper.wrap("");
    public static final String PREF_USER_AVATAR = StringHelper.wrap("");
    public static final String PREF_USER_LOGIN_TYPE = StringHelper.wrap("");
    public static final String PREF_USER_PHONE = StringHelper.wrap("");

    public static final String PREF_USER_GENDER = StringHelper.wrap("");
    public static final String PREF_USER_BIRTHDAY = StringHelper.wrap("");
    public static final String PREF_USER_CITY = StringHelper.wrap("");
    public static final String PREF_USER_SIGNATURE = StringHelper.wrap("");
    public static final String PREF_USER_LEVEL = StringHelper.wrap("");
    public static final String PREF_USER_SCORE = StringHelper.wrap("");
    public static final String PREF_USER_COIN = StringHelper.wrap("");
    public static final String PREF_USER_FANS_COUNT = StringHelper.wrap("");
    public static final String PREF_USER_FOLLOW_COUNT = StringHelper.wrap("");
    public static final String PREF_USER_VIP = StringHelper.wrap("");
    public static final String PREF_USER_EMAIL = StringHelper.wrap("");
    public static final String PREF_USER_REGISTER_TIME = StringHelper.wrap("");
    public static final String PREF_USER_LAST_LOGIN = StringHelper.wrap("");

    public static final String PREF_MAINTENANCE_INFO = StringHelper.wrap("");

    public static final String PREF_SHOW_MAINTENANCE_DIALOG = StringHelper.wrap("");
    public static final String PREF_APP_START_TIME = StringHelper.wrap("");
    public static final String PREF_APP_END_TIME = StringHelper.wrap("");
    public static final String PROP_SHAKE_BLOG_ID = StringHelper.wrap("");
    /**
     * Code that reads or writes these through another API receives whatever wrap produced. Both
     * sides of an exchange must use the same field for their values to match.
     */
    public static final String EXTRA_ID = StringHelper.wrap("");
    public static final String EXTRA_TYPE = StringHelper.wrap("");
    public static final String EXTRA_TITLE = StringHelper.wrap("");
    public static final String EXTRA_URL = StringHelper.wrap("");
    public static final String EXTRA_CONTENT = StringHelper.wrap("");
    public static final String EXTRA_POSITION = StringHelper.wrap("");
    public static final String EXTRA_USER_ID = StringHelper.wrap("");
    public static final String EXTRA_USER_NAME = StringHelper.wrap("");
    public static final String EXTRA_CHANNEL_ID = StringHelper.wrap("");
    public static final String EXTRA_BRAND_ID = StringHelper.wrap("");
    public static final String EXTRA_CIRCLE_ID = StringHelper.wrap("");
    public static final String EXTRA_TOPIC_ID = StringHelper.wrap("");
    public static final String EXTRA_COMMENT_ID = StringHelper.wrap("");
    public static final String EXTRA_IMAGE_URL = StringHelper.wrap("");
    public static final String EXTRA_IMAGE_LIST = StringHelper.wrap("");
    public static final String EXTRA_VIDEO_URL = StringHelper.wrap("");
    public static final String EXTRA_FROM = StringHelper.wrap("");
    public static final String EXTRA_TAB_INDEX = StringHelper.wrap("");
    public static final String EXTRA_PAGE = StringHelper.wrap("");
    public static final String EXTRA_DATA = StringHelper.wrap("");
    public static final String EXTRA_RESULT = StringHelper.wrap("");
    public static final String EXTRA_ACTION = StringHelper.wrap("");
    public static final String EXTRA_FLAG = StringHelper.wrap("");

    /**
     * Each declaration adds its wrap call to the class initializer. The cost of first access grows
     * with the number of fields declared here.
     */
    public static final String PROP_SHAKE_PREHEAT_ID = StringHelper.wrap("");
    public static final String PROP_SHAKE_TYPE = StringHelper.wrap("");
    public static final String WEBVIEW_URL_ID = StringHelper.wrap("");
    public static final String FACE_FILE_VERSION = StringHelper.wrap("");
    public static final String CHAT_MAX_LIST_COUNT = StringHelper.wrap("");
    public static final String CHAT_MAX_COUNT = StringHelper.wrap("");
    public static final String CHAT_TIME_DIVIDER = StringHelper.wrap("");
    public static final String CHAT_ACCEPT = StringHelper.wrap("");
    public static final String CHAT_ACCEPT_ACTION = StringHelper.wrap("");
    public static final String FACE_ITEM_SIZE = StringHelper.wrap("");
    public static final String FACE_CACHE_DIR = StringHelper.wrap("");

    public static final String FACE_SDCARD_ROOT = StringHelper.wrap("");
    public static final String FACE_RECOMMEND_TAG = StringHelper.wrap("");
    public static final String FACE_RECOMMEND_VALUE = StringHelper.wrap("");
    public static final String ACTION_WECHAT_SHARE_SUCCESS = StringHelper.wrap("");
    public static final String ACTION_LOVE_CHANNEL_COMMENT_CLICK = StringHelper.wrap("");

    public static final String ACTION_LOVE_CHANNEL_MINE_CLICK = StringHelper.wrap("");
    public static final String ACTION_ANCHOR_DAILY_TASK_PROGRESS = StringHelper.wrap("");
    public static final String ACTION_ANCHOR_DAILY_TASK = StringHelper.wrap("");
    public static final String ACTION_PERSONAL_PAGE_NEW = StringHelper.wrap("");
    /**
     * Like every field here, these are public and readable from any class that can see this one.
     */
    public static final String WECHAT_PAY_PARTNER_ID = StringHelper.wrap("");
    public static final String WECHAT_PAY_PACKAGE = StringHelper.wrap("");
    public static final String WECHAT_PAY_APP_SECRET = StringHelper.wrap("");

    public static final String WECHAT_PAY_API_KEY = StringHelper.wrap("");
    public static final String WECHAT_LOGIN_STATE = StringHelper.wrap("");
    public static final String WECHAT_LOGIN_SCOPE = StringHelper.wrap("");
    public static final String WECHAT_LOGIN_CODE = StringHelper.wrap("");
    public static final String WECHAT_LOGIN_ACTION = StringHelper.wrap("");

    public static final String APP_ID = StringHelper.wrap("");
    public static final String HK_TW_FOLLOW_BRAND = StringHelper.wrap("");
    public static final String HK_TW_BRAND_NAME = StringHelper.wrap("");
    public static final String HK_TW_BRAND_ID = StringHelper.wrap("");
    public static final String HK_TW_BRAND_LOGO = StringHelper.wrap("");
    public static final String HK_TW_BRAND_LIST = StringHelper.wrap("");
    /**
     * The final modifier forbids reassignment, so tests or callers cannot swap these values at run
     * time. Different values require changing the literals passed to wrap.
     */
    public static final String IJK_API_KEY = StringHelper.wrap("");
    public static final String IJK_API_SECRET = StringHelper.wrap("");

    public static final String IJK_APP_ID = StringHelper.wrap("");
    public static final String IJK_PLAYER_OPTION = StringHelper.wrap("");

    public static final String HTML_VALUE_TAG = StringHelper.wrap("");

    public static final String HTML_VALUE_ATTR = StringHelper.wrap("");

    public static final String PREF_APP_IN_FOREGROUND = StringHelper.wrap("");
    public static final String PREF_COMMENT_FACE_LOADED = StringHelper.wrap("");
    public static final String COMMENT_FACE_CACHE_FILE = StringHelper.wrap("");
    /**
     * Only the field's type is fixed here, and it is String. Any caller that needs a number must
     * parse the value itself and handle a parse failure.
     */
    public static final String SQLITE_PAGE_SIZE = StringHelper.wrap("");

    public static final String TIME_FORMAT_FULL = StringHelper.wrap("");
    public static final String TIME_FORMAT_CLOCK = StringHelper.wrap("");
    public static final String PREF_USER_DETAIL_STATE = StringHelper.wrap("");
    public static final String ALIYUN_LOCK = StringHelper.wrap("");
    public static final String PROP_SHOP_PARAM = StringHelper.wrap("");
    public static final String ACTION_COMMENT_IMAGE_LOADED = StringHelper.wrap("");
    public static final String PREF_FIRST_LAUNCH = StringHelper.wrap("");
    public static final String ARRIVED_PAGE_COUNT = StringHelper.wrap("");
    public static final String CALLBACK_FOLLOW_PAGE_TASK = StringHelper.wrap("");
    public static final String CALLBACK_FOLLOW_BRAND_PAGE = StringHelper.wrap("");
    public static final String ARRIVED_PAGE_COUNT_STRING = StringHelper.wrap("");
    public static final String ARRIVED_PAGE_TIME = StringHelper.wrap("");
    public static final String PREF_GUIDE_HOME = StringHelper.wrap("");
    public static final String PREF_GUIDE_CHANNEL = StringHelper.wrap("");
    public static final String PREF_GUIDE_BRAND = StringHelper.wrap("");
    public static final String PREF_GUIDE_CIRCLE = StringHelper.wrap("");
    public static final String PREF_GUIDE_CHAT = StringHelper.wrap("");
    public static final String PREF_GUIDE_PROFILE = StringHelper.wrap("");
    public static final String PREF_GUIDE_PUBLISH = StringHelper.wrap("");
    public static final String ACTION_COMMENT_SEND_CHECK = StringHelper.wrap("");
    public static final String COMMENT_SEND_FAIL_COUNT = StringHelper.wrap("");
    public static final String ACTION_ANCHOR_TASK_PROGRESS = StringHelper.wrap("");
    public static final String ACTION_CHANNEL_ANCHOR_CHECK = StringHelper.wrap("");
    public static final String LOGIN_REWARD_INFO = StringHelper.wrap("");
    public static final String GO_PAGE_TYPE = StringHelper.wrap("");
    public static final String UPDATE_CHECK_INTERVAL = StringHelper.wrap("");
    public static final String DOWNLOAD_PROGRESS = StringHelper.wrap("");
    public static final String DOWNLOAD_BUTTON = StringHelper.wrap("");
    public static final String NOTIFICATION_ID = StringHelper.wrap("");
    public static final String NOTIFICATION_TAG = StringHelper.wrap("");

    /**
     * The class is final, so these API parameter names cannot be extended or overridden by
     * subclassing. Additions belong in this file.
     */
    public static final String API_PARAM_UID = StringHelper.wrap("");
    public static final String API_PARAM_TOKEN = StringHelper.wrap("");
    public static final String API_PARAM_VERSION = StringHelper.wrap("");
    public static final String API_PARAM_CHANNEL = StringHelper.wrap("");
    public static final String API_PARAM_DEVICE = StringHelper.wrap("");
    public static final String API_PARAM_PLATFORM = StringHelper.wrap("");
    public static final String API_PARAM_LANGUAGE = StringHelper.wrap("");
    public static final String API_PARAM_TIMESTAMP = StringHelper.wrap("");
    public static final String API_PARAM_SIGN = StringHelper.wrap("");
    public static final String API_PARAM_START = StringHelper.wrap("");
    public static final String API_PARAM_SIZE = StringHelper.wrap("");
    public static final String API_PARAM_TYPE = StringHelper.wrap("");
    public static final String API_PARAM_ID = StringHelper.wrap("");
    public static final String API_PARAM_CONTENT = StringHelper.wrap("");
    public static final String API_PARAM_LATITUDE = StringHelper.wrap("");
    public static final String API_PARAM_LONGITUDE = StringHelper.wrap("");
    public static final String API_PARAM_CITY = StringHelper.wrap("");
    public static final String API_PARAM_EXTRA = StringHelper.wrap("");

    /**
     * Initialization of these later groups runs only after every field above has been assigned,
     * since the class initializer runs in declaration order.
     */
    public static final String ACTION_STATISTICS_POST = StringHelper.wrap("");

    public static final String ACTION_ADD_DYNAMIC = StringHelper.wrap("");
    public static final String ALLOW_MAKE_UP_SIGN = StringHelper.wrap("");
    public static final String MAX_DAILY_GIFT_PROPS = StringHelper.wrap("");


    /**
     * These category fields follow the same run-time initialization as the rest. They cannot serve
     * as constants in annotations or case labels either.
     */
    public static final String ORIGINAL_DYNAMIC_NEW = StringHelper.wrap("");
    public static final String FILTER_CATEGORY = StringHelper.wrap("");
    public static final String MY_CATEGORY = StringHelper.wrap("");
    public static final String CATEGORY_LIST = StringHelper.wrap("");
    public static final String CATEGORY_ADD = StringHelper.wrap("");
    public static final String CATEGORY_DELETE = StringHelper.wrap("");

    public static final String CALLBACK_PUBLISH_LOVE_COIN = StringHelper.wrap("");

    /**
     * The remind-time fields are Strings like every other field here. Any use as a time value
     * needs conversion by the caller.
     */
    public static final String LOVE_BIRTHDAY_REMIND_TIME = StringHelper.wrap("");
    public static final String SEVEN_DAY_REMIND_TIME = StringHelper.wrap("");

    public static final String REMIND_TYPE = StringHelper.wrap("");
    public static final String REMIND_CONTENT = StringHelper.wrap("");
    public static final String REMIND_ENABLED = StringHelper.wrap("");
    public static final String REMIND_COUNT = StringHelper.wrap("");
    public static final String SEVEN_DAYS = StringHelper.wrap("");

    /**
     * Each of the single-field groups below is initialized in order with the rest. Blank lines
     * between groups have no effect on initialization.
     */
    public static final String CIRCLE_BATCH_MANAGE_REMINDED = StringHelper.wrap("");

    public static final String ACTION_PRIZE_STATION = StringHelper.wrap("");

    public static final String ACTION_ACTIVITY_REFRESH = StringHelper.wrap("");

    public static final String ACTION_CITY_CIRCLE_REFRESH = StringHelper.wrap("");

    public static final String ACTION_USER_INFO_REFRESH = StringHelper.wrap("");


    public static final String ACTION_CIRCLE_DYNAMIC_REFRESH = StringHelper.wrap("");

    public static final String ACTION_GUIDE_SHOW = StringHelper.wrap("");
    /**
     * This is the last assignment in the class initializer. Once it completes, every field is set
     * and the class is fully initialized for all threads that use it.
     */
    public static final String DYNAMIC_SHADOW_ANIMATION = StringHelper.wrap("");

}
