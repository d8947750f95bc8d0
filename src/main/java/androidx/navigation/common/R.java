package androidx.navigation.common;

public final class R {

    public static final class attr {
        public static int action = 2130968578;
        public static int argType = 2130968640;
        public static int destination = 2130969004;
        public static int enterAnim = 2130969076;
        public static int exitAnim = 2130969092;
        public static int launchSingleTop = 2130969294;
        public static int mimeType = 2130969502;
        public static int nullable = 2130969578;
        public static int popEnterAnim = 2130969628;
        public static int popExitAnim = 2130969629;
        public static int popUpTo = 2130969630;
        public static int popUpToInclusive = 2130969631;
        public static int popUpToSaveState = 2130969632;
        public static int restoreState = 2130969668;
        public static int route = 2130969674;
        public static int startDestination = 2130969776;
        public static int uri = 2130970011;

        private attr() {
        }
    }

    public static final class styleable {
        public static int NavAction_android_id = 0;
        public static int NavAction_destination = 1;
        public static int NavAction_enterAnim = 2;
        public static int NavAction_exitAnim = 3;
        public static int NavAction_launchSingleTop = 4;
        public static int NavAction_popEnterAnim = 5;
        public static int NavAction_popExitAnim = 6;
        public static int NavAction_popUpTo = 7;
        public static int NavAction_popUpToInclusive = 8;
        public static int NavAction_popUpToSaveState = 9;
        public static int NavAction_restoreState = 10;
        public static int NavArgument_android_defaultValue = 1;
        public static int NavArgument_android_name = 0;
        public static int NavArgument_argType = 2;
        public static int NavArgument_nullable = 3;
        public static int NavDeepLink_action = 1;
        public static int NavDeepLink_android_autoVerify = 0;
        public static int NavDeepLink_mimeType = 2;
        public static int NavDeepLink_uri = 3;
        public static int NavGraphNavigator_startDestination = 0;
        public static int Navigator_android_id = 1;
        public static int Navigator_android_label = 0;
        public static int Navigator_route = 2;
        public static int[] NavAction = {16842960, 2130969004, 2130969076, 2130969092, 2130969294, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632, 2130969668};
        public static int[] NavArgument = {16842755, 16843245, 2130968640, 2130969578};
        public static int[] NavDeepLink = {16844014, 2130968578, 2130969502, 2130970011};
        public static int[] NavGraphNavigator = {2130969776};
        public static int[] Navigator = {16842753, 16842960, 2130969674};

        private styleable() {
        }
    }

    private R() {
    }
}
