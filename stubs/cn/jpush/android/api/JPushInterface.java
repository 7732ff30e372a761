// Stand-in for JPush's JPushInterface (cn.jpush.android.api): there is no push service here, so push stays stopped and alias and tag requests get no answer.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void clearAllNotifications(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        // Always true here, whereas JPush reports whether push has actually been stopped.
        return true;
    }

    public static void resumePush(Context context) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void cleanTags(Context context, int sequence) {
    }
}
