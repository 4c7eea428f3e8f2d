/*
 * Application subclass that initialises the utility library, exposes itself through a static
 * accessor and owns the lock overlay. Both entry points, showLockView and startLockTask, go
 * through lock, which inflates view_lock, adds it to the WindowManager and drives a one-second
 * tick on a main-looper handler. When the tick finds the end time passed, it removes the overlay,
 * adds to two counters in shared preferences and notifies the registered LockStateListener.
 * startLockTask chains rounds by handing lock a callback that schedules the next round after the
 * rest period.
 */
package com.prilania.toolbox.common;

import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.lhzgytd.lttgjx.R;
import com.prilania.toolbox.ui.mime.tools.net.LockStateListener;
import com.prilania.toolbox.utils.SharedPreferencesFactory;

/**
 * The application. It also runs the phone locks: a full-screen overlay showing the time left,
 * which stays until the time is up or, while a supervision password is saved, until that
 * password is typed into it.
 */
public class App extends Application {
    /**
     * Set in onCreate; getInstance returns null until the platform has created the application.
     */
    private static App instance;
    /**
     * One main-looper handler shared by every lock's tick and by the rest delays of startLockTask,
     * so posted work touches the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only one listener is held, and a later call replaces the earlier one; null is allowed and is
     * skipped when a lock ends.
     */
    private LockStateListener lockStateListener;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    public static App getInstance() {
        return instance;
    }

    public void setLockStateListener(LockStateListener lockStateListener) {
        this.lockStateListener = lockStateListener;
    }

    /**
     * Locks for the minutes LockTimeDialog saved last (one minute while none is saved).
     */
    public void showLockView() {
        // A saved value of zero or less gives an end time not after the start, so the first tick
        // ends the lock at once.
        lock(SharedPreferencesFactory.getInteger(this, "KEY_LOCK_MINUTES", 1), null);
    }

    /**
     * Runs count rounds, each a lock of lockMinutes followed by restMinutes free.
     */
    public void startLockTask(int lockMinutes, int restMinutes, int count) {
        // count drops by one per round, and a value of zero or less ends the chain. Example: (20,
        // 5, 2) locks 20 minutes, waits 5, locks 20, waits 5, and the third call, with count 0,
        // does nothing.
        if (count > 0) {
            // The next round is posted from onEnd, so it starts only after this lock's overlay is
            // removed; restMinutes * 60_000L is computed as a long.
            lock(lockMinutes, () -> handler.postDelayed(() -> startLockTask(lockMinutes, restMinutes, count - 1), restMinutes * 60_000L));
        }
    }

    /**
     * Shows the overlay and ticks the time left each second. When the time is up (or the saved
     * password moves the end to now) it removes the overlay, adds the lock to the counters, tells
     * the listener and runs onEnd.
     */
    private void lock(int minutes, Runnable onEnd) {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        View view = LayoutInflater.from(this).inflate(R.layout.view_lock, null);
        TextView tvLeft = view.findViewById(R.id.tv_lock_left);
        EditText editPassword = view.findViewById(R.id.edit_lock_password);
        ((TextView) view.findViewById(R.id.tv_lock_language)).setText(SharedPreferencesFactory.getString(this, "KEY_LANGUAGE", ""));
        String password = SharedPreferencesFactory.getString(this, "KEY_PASSWORD", "");
        // The password row appears only while a non-empty password is saved.
        view.findViewById(R.id.layout_lock_password).setVisibility(password.isEmpty() ? View.GONE : View.VISIBLE);
        // elapsedRealtime does not follow wall-clock changes, so changing the clock neither
        // shortens nor stretches a lock.
        long start = SystemClock.elapsedRealtime();
        // A one-element array, so the tick and the unlock listener can share the end time and
        // change it.
        long[] end = {start + minutes * 60_000L};
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                long now = SystemClock.elapsedRealtime();
                if (now < end[0]) {
                    // Rounds the remaining milliseconds up to whole seconds, so 0:00 never shows
                    // while time is left. Example: 61 500 ms left gives (61 500 + 999) / 1000 =
                    // 62, shown as 1 minute and 2 seconds.
                    long seconds = (end[0] - now + 999) / 1000;
                    tvLeft.setText(getString(R.string.lock_time_left, seconds / 60, seconds % 60));
                    // Reschedules itself each second until the end. The unlock listener cancels
                    // the pending tick with removeCallbacks.
                    handler.postDelayed(this, 1000);
                    return;
                }
                // Reached by the first tick at or after the end. The unlock path removes the
                // queued tick before running this one, so the view is removed only once.
                windowManager.removeView(view);
                SharedPreferencesFactory.saveInteger(App.this, "KEY_LOCK_COUNT", SharedPreferencesFactory.getInteger(App.this, "KEY_LOCK_COUNT", 0) + 1);
                // The time counter grows by the milliseconds actually locked, end minus start. An
                // unlock after 3 minutes of a 10-minute lock adds 180 000, not 600 000.
                SharedPreferencesFactory.saveLong(App.this, "KEY_LOCK_TIME_COUNT", SharedPreferencesFactory.getLong(App.this, "KEY_LOCK_TIME_COUNT", 0L) + end[0] - start);
                // Called after both counters are saved.
                if (lockStateListener != null) {
                    lockStateListener.updateLockCount();
                }
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        };
        // The right password cancels the queued tick, moves the end to now and runs the tick at
        // once, which takes the removal path. A wrong entry leaves the lock running and only shows
        // a toast.
        view.findViewById(R.id.btn_lock_unlock).setOnClickListener(v -> {
            if (password.equals(editPassword.getText().toString())) {
                handler.removeCallbacks(tick);
                end[0] = SystemClock.elapsedRealtime();
                tick.run();
            } else {
                ToastUtils.showShort(R.string.lock_password_wrong);
            }
        });
        // TYPE_APPLICATION_OVERLAY needs the permission to draw over other apps, and without it
        // addView throws. The flags are 0, so the overlay window is focusable and the password
        // field can take typing.
        windowManager.addView(view, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT));
        // The first tick runs right away, so the time left shows as soon as the overlay is added.
        tick.run();
    }
}
