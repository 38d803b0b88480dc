package device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

/**
 * The device check of the launch: a rooted device (test-keys build or an su binary) and one with
 * USB debugging on are not safe.
 */
public final class DeviceState {

    private static final String[] SU_PATHS = {
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su"
    };

    public final boolean isRooted;
    public final boolean isUsbDebuggingEnabled;
    public final boolean isSafe;

    public DeviceState(boolean isRooted, boolean isUsbDebuggingEnabled) {
        this.isRooted = isRooted;
        this.isUsbDebuggingEnabled = isUsbDebuggingEnabled;
        this.isSafe = !isRooted && !isUsbDebuggingEnabled;
    }

    public static DeviceState check(Context context) {
        boolean rooted = Build.TAGS != null && Build.TAGS.contains("test-keys");
        for (String path : SU_PATHS) {
            rooted = rooted || new File(path).exists();
        }
        boolean usbDebugging = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
        return new DeviceState(rooted, usbDebugging);
    }
}
