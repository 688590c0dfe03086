package app.ui.base;

/** Keys and the flags the screens hand to one another while the app runs. */
public class AppConstants {
    /** The preference key of the signed-in user's profile picture URL (all spellings are one key). */
    public static final String PROFILE_PICTURE = "profile_picture";
    public static final String PROFILE_PICTURE_KEY = PROFILE_PICTURE;
    public static final String profilePictureKey = PROFILE_PICTURE;
    /** The picture of the profile being opened. */
    public static String profilePictureUrl = "";
    public static String profilePicChanged = "false";

    /** The new mobile number and its country code, set before the OTP screen of a number change opens. */
    public static String mobileNumber = "";
    public static String countryCode = "";

    public static String feedsReloadFlag = "false";
    public static String masterContentReloadFlag = "false";
    public static String singlePostUpdateFlag = "false";
    public static String singlePostRefresh = "false";
    public static int updatedPostPosition;
    public static int postPosition;
    public static String searchQuery = "";
    public static String refreshPending = "false";
    public static String refreshQuizState = "false";
    public static int quizPosition;
    public static String quizStartedFlag = "false";

    public static String coursePurchased = "false";
    /** "1" (locked) until the course home finds the open course purchased ("0"); the content lists read it. */
    public static String purchaseStatus = "1";
    public static int selectedPosition;
    public static int scrollPosition;
    public static String dataLoaded = "false";

    public static String vodEnabled = "false";
    public static String playerActive = "false";
    public static int playerState;
}
