package a.b.a;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the permission helper (nothing served has it under this name), for the two special
 * accesses the app asks for, overlay and usage access: when every named one is granted it calls
 * back with true; otherwise it opens the system settings page that grants the first missing one.
 */
public class g0 {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private g0(Activity activity) {
        this.activity = activity;
    }

    public static g0 o(Activity activity) {
        return new g0(activity);
    }

    public g0 i(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void j(k callback) {
        for (String permission : permissions) {
            if (!granted(permission)) {
                activity.startActivity(Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                        ? new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()))
                        : new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                return;
            }
        }
        callback.b(permissions, true);
    }

    private boolean granted(String permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(activity);
        }
        AppOpsManager appOps = activity.getSystemService(AppOpsManager.class);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }
}
