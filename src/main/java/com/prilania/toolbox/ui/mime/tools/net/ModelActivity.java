/*
 * Form for starting a timed lock task: the lock time, xiuxiTime and count fields are checked,
 * parsed as integers and passed to App.startLockTask, with an optional language text stored in
 * preferences first. While the lock time is typed, a watcher shows the resulting unlock time in
 * editJiesuoTime.
 */
package com.prilania.toolbox.ui.mime.tools.net;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lhzgytd.lttgjx.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.toolbox.common.App;
import com.prilania.toolbox.databinding.ActivityModelBinding;
import com.prilania.toolbox.utils.SharedPreferencesFactory;

public class ModelActivity extends BaseActivity<ActivityModelBinding, BasePresenter> {

    /**
     * Stops at the first failed check with one toast; nothing is stored or started unless every
     * step passes.
     */
    private void startTimeTask() {
        Editable name = binding.editName.getText();
        Editable lockTime = binding.editLockTime.getText();
        Editable xiuxiTime = binding.editXiuxiTime.getText();
        Editable count = binding.editCount.getText();
        Editable language = binding.editLanguage.getText();
        if (ObjectUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入任务名称");
            return;
        }
        if (ObjectUtils.isEmpty(lockTime)) {
            ToastUtils.showShort("请输入锁机时常");
            return;
        }
        if (ObjectUtils.isEmpty(xiuxiTime)) {
            ToastUtils.showShort("请输入循环休息时间");
            return;
        }
        if (ObjectUtils.isEmpty(count)) {
            ToastUtils.showShort("请输入循环次数");
            return;
        }

        int lockTimeCount, xiuxiTimeCount, countInt;
        // All three are parsed in one try block, so a single bad value, such as 12a or a number
        // beyond int range, rejects the whole form. Negative values parse fine and are passed on
        // as they are.
        try {
            lockTimeCount = Integer.parseInt(lockTime.toString());
            xiuxiTimeCount = Integer.parseInt(xiuxiTime.toString());
            countInt = Integer.parseInt(count.toString());
        } catch (NumberFormatException e) {
            ToastUtils.showShort("请输入有效的数字");
            return;
        }

        // An empty language field leaves any earlier stored KEY_LANGUAGE value in place; the value
        // is written before the task starts.
        if (ObjectUtils.isNotEmpty(language)) {
            SharedPreferencesFactory.saveString(mContext, "KEY_LANGUAGE", language.toString());
        }

        // Arguments go in the order lock time, xiuxiTime, count.
        App.getInstance().startLockTask(lockTimeCount, xiuxiTimeCount, countInt);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this);

        binding.editLockTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Previews the unlock time as now plus the entered minutes, recomputed from the
                // current time on every edit. Entering 30 at 10:00:00 shows 10:30:00. Clearing the
                // field, or a number too large for an int, leaves the last preview in place.
                if (ObjectUtils.isNotEmpty(s)) {
                    int minutes;
                    try {
                        minutes = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // 60L makes the multiplication long, so a large entry such as 100,000 minutes
                    // gives 6,000,000,000 ms without int overflow.
                    currentTimeMillis += minutes * 60L * 1000L;
                    binding.editJiesuoTime.setText(TimeUtils.millis2String(currentTimeMillis));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView() {
        //设置标题信息
        binding.includeTitle.setTitleStr(getString(R.string.net_time_yange));
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_left_back) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_start) {
            startTimeTask();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_model);
    }
}
