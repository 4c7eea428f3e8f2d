/*
 * Hub screen for the lock feature: it shows the stored lock count and total lock time from shared
 * preferences, opens the lock-time dialog, and links to the task, permission and help screens.
 * Between onStart and onStop the activity is App's LockStateListener, so App's calls to
 * showLockView and updateLockCount reach it only while it is visible.
 */
package com.prilania.toolbox.ui.mime.tools.net;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.lhzgytd.lttgjx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.toolbox.widget.dialog.LockTimeDialog;
import com.prilania.toolbox.widget.dialog.PasswordSetDialog;
import com.prilania.toolbox.common.App;
import com.prilania.toolbox.databinding.ActivityLockBinding;
import com.prilania.toolbox.utils.SharedPreferencesFactory;

public class LockActivity extends BaseActivity<ActivityLockBinding, BasePresenter> implements LockTimeDialog.LockTimeListener, PasswordSetDialog.PasswordSetListener, LockStateListener {

    /**
     * Each dialog is built on first use and reused after that, with this activity as its listener.
     */
    private LockTimeDialog dialogLockLongTime;
    private PasswordSetDialog dialogPasswordSet;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        //设置标题信息
        binding.includeTitle.setTitleStr(getString(R.string.net_time_monitoring));

        // Shows the stored figures as soon as the screen opens, before any listener call.
        updateLockCount();
        CoreManager.getInstance().attachToContainer(this, binding.container);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_left_back) {
            onBackPressed();
        } else if (v.getId() == R.id.layout_lock) {
            if (ObjectUtils.isEmpty(dialogLockLongTime)) {
                dialogLockLongTime = new LockTimeDialog(mContext, this);
            }
            dialogLockLongTime.show();
        } else if (v.getId() == R.id.layout_model) {
            skipAct(ModelActivity.class);
        } else if (v.getId() == R.id.layout_jiandu) {
            skipAct(PermissionActivity.class);
        } else if (v.getId() == R.id.layout_help) {
            skipAct(NetKnowActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_lock);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered here and cleared in onStop, so a stopped activity is no longer App's
        // listener.
        App.getInstance().setLockStateListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        App.getInstance().setLockStateListener(null);
    }

    public void openSupervision() {
        if (ObjectUtils.isEmpty(dialogPasswordSet)) {
            dialogPasswordSet = new PasswordSetDialog(mContext, this);
        }
        dialogPasswordSet.show();
    }

    @Override
    public void showLockView() {
        App.getInstance().showLockView();
    }

    @Override
    public void updateLockCount() {
        // Both values default to 0 when nothing is stored yet. millis2FitTimeSpan keeps at most
        // four units, so 3,723,000 ms shows as 1 hour 2 minutes 3 seconds.
        int lockCount = SharedPreferencesFactory.getInteger(mContext, "KEY_LOCK_COUNT", 0);
        long lockTimeCount = SharedPreferencesFactory.getLong(mContext, "KEY_LOCK_TIME_COUNT", 0L);
        binding.setLockCount(lockCount);
        binding.setTimeCount(ConvertUtils.millis2FitTimeSpan(lockTimeCount, 4));
    }
}
