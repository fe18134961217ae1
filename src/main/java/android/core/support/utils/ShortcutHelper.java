package android.core.support.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Log;

import com.telvatra.chat.StringDecoder;

public class ShortcutHelper {

    public static void createShortcut(Activity activity, int resId, int icResId) {

        try {
            Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), icResId, null);
            String shortcutName = activity.getResources().getString(resId);
            pinShortcut(activity, shortcutName, icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Create Shortcut To Your App IN Launcher
    private static void pinShortcut(Activity activity, String shortcutName, Bitmap icon) {

        Intent shortcutIntent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        shortcutIntent.addCategory(StringDecoder.decode(""));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent addIntent = new Intent(StringDecoder.decode(""));
            addIntent.putExtra(StringDecoder.decode(""), shortcutName);
            addIntent.putExtra(StringDecoder.decode(""), false);
            addIntent.putExtra(StringDecoder.decode(""), icon);
            addIntent.putExtra(StringDecoder.decode(""), shortcutIntent);
            activity.sendBroadcast(addIntent);
        } else {
            ShortcutManager mShortcutManager = (ShortcutManager) activity.getSystemService(StringDecoder.decode(""));
            if (mShortcutManager == null || !mShortcutManager.isRequestPinShortcutSupported()
                    || mShortcutManager.getPinnedShortcuts().size() > 0) {
                Log.e(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }

            shortcutIntent.setAction(StringDecoder.decode(""));

            ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(activity, shortcutName).setShortLabel(shortcutName).setIcon(Icon.createWithBitmap(icon)).setIntent(shortcutIntent).build();

            PendingIntent pinnedShortcutCallbackIntent = PendingIntent.getBroadcast(activity, 0, new Intent(activity, ShortcutReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);

            mShortcutManager.requestPinShortcut(pinShortcutInfo, pinnedShortcutCallbackIntent.getIntentSender());
        }
    }

    public class ShortcutReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        }

    }

}
