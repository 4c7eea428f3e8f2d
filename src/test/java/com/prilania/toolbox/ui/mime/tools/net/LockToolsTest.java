/*
 * Exercises the lock tools end to end: a timed lock, a password lock, the strict mode's rounds,
 * the help page and the permission page. The lock overlay is found among the views of the window
 * manager by a view holding tv_lock_left. Time is advanced on the main looper instead of waited
 * for.
 */
package com.prilania.toolbox.ui.mime.tools.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.lhzgytd.lttgjx.R;
import com.prilania.toolbox.ToastText;
import com.prilania.toolbox.utils.SharedPreferencesFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockToolsTest {
    /** A minute and a bit: the lock's one-second ticks run a little late under Robolectric. */
    private static final Duration ONE_MINUTE = Duration.ofSeconds(61);

    @Test
    public void lockNowLocksForTheChosenMinutesThenCountsIt() {
        LockActivity activity = Robolectric.buildActivity(LockActivity.class).setup().get();
        activity.findViewById(R.id.layout_lock).performClick();
        // Fills the dialog opened by the lock row. Per LockTimeDialog, confirming saves the
        // minutes and then starts the lock.
        confirm("1");
        // One minute shows as 01:00 before any tick has run.
        assertEquals("剩余时间 01:00", text(overlay(), R.id.tv_lock_left));

        // After the countdown the overlay is gone and both counters have grown: one lock and one
        // minute.
        idle(ONE_MINUTE);
        assertNull(overlay());
        assertEquals("1", text(activity, R.id.tv_lock_count));
        assertEquals("1分钟", text(activity, R.id.tv_time_count));
    }

    @Test
    public void supervisionPasswordEndsTheLockEarly() {
        LockActivity activity = Robolectric.buildActivity(LockActivity.class).setup().get();
        // Opened by a direct call, not a click. The dialog that follows is the password one.
        activity.openSupervision();
        confirm("1234");
        View overlay = overlay();

        ((EditText) overlay.findViewById(R.id.edit_lock_password)).setText("0000");
        overlay.findViewById(R.id.btn_lock_unlock).performClick();
        // A wrong password shows a toast and leaves the overlay up.
        assertEquals("密码错误", ToastText.latest());
        assertNotNull(overlay());

        ((EditText) overlay.findViewById(R.id.edit_lock_password)).setText("1234");
        overlay.findViewById(R.id.btn_lock_unlock).performClick();
        // The right password removes the overlay before the minute is up, and the early end still
        // counts as one lock.
        assertNull(overlay());
        assertEquals("1", text(activity, R.id.tv_lock_count));
    }

    @Test
    public void strictModeChecksFieldsThenRunsTheRounds() {
        ModelActivity activity = Robolectric.buildActivity(ModelActivity.class).setup().get();
        // With every field empty, start stops at the first check, the task name.
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals("请输入任务名称", ToastText.latest());

        setText(activity, R.id.edit_name, "study");
        setText(activity, R.id.edit_lock_time, "1");
        // The unlock field follows the lock minutes at once: now plus 60,000 ms through the same
        // TimeUtils call. Both calls must fall within the same second for the text to match.
        assertEquals(TimeUtils.millis2String(System.currentTimeMillis() + 60_000L), text(activity, R.id.edit_jiesuo_time));
        setText(activity, R.id.edit_xiuxi_time, "1");
        setText(activity, R.id.edit_count, "2");
        setText(activity, R.id.edit_language, "keep going");
        activity.findViewById(R.id.btn_start).performClick();

        // The overlay shows the typed encouragement line.
        assertEquals("keep going", text(overlay(), R.id.tv_lock_language));
        // Round one locks for a minute, and the next minute is the rest with no overlay.
        idle(ONE_MINUTE);
        assertNull(overlay());
        idle(ONE_MINUTE);
        // The second round locks again after the rest.
        assertNotNull(overlay());
        // Three more minutes leave room for the second round to end with no third one.
        idle(ONE_MINUTE.multipliedBy(3));
        assertNull(overlay());
        // Each completed round adds one to the stored count, which is read straight from
        // preferences.
        assertEquals(2, SharedPreferencesFactory.getInteger(activity, "KEY_LOCK_COUNT", 0));
    }

    @Test
    public void helpShowsItsText() {
        NetKnowActivity activity = Robolectric.buildActivity(NetKnowActivity.class).setup().get();
        assertEquals(activity.getString(R.string.net_time_know), text(activity, R.id.tv_title));
        assertEquals(activity.getString(R.string.net_know_text), text(activity, R.id.tv_know));
    }

    @Test
    public void permissionRowsOpenSettingsUntilGranted() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        activity.findViewById(R.id.constraintLayout3).performClick();
        // Without overlay permission, this row opens the system page that grants it.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        // Granting usage access through the AppOpsManager shadow makes that row show a toast and
        // start nothing.
        shadowOf(activity.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        activity.findViewById(R.id.constraintLayout2).performClick();
        assertEquals("权限已开启", ToastText.latest());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void confirm(String value) {
        // Takes whichever dialog was shown last, so it must follow the click that opens the
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_dialog_value)).setText(value);
        dialog.findViewById(R.id.btn_dialog_confirm).performClick();
    }

    private static View overlay() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Returns the first added view containing tv_lock_left, or null when no overlay is shown.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            if (view.findViewById(R.id.tv_lock_left) != null) {
                return view;
            }
        }
        return null;
    }

    private static void idle(Duration duration) {
        // idleFor moves the looper clock forward and runs every task that falls due in that span,
        // so one-second ticks fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static void setText(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Overload for views outside an activity, such as the overlay.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
