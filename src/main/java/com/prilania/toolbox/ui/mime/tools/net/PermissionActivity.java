/*
 * Two rows each pass one Android permission name, PACKAGE_USAGE_STATS or SYSTEM_ALERT_WINDOW, into
 * a g0 call chain with a k callback. The callback shows a long toast when allGranted is true, and
 * the back arrow closes the screen.
 */
package com.prilania.toolbox.ui.mime.tools.net;

import a.b.a.g0;
import a.b.a.k;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lhzgytd.lttgjx.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.toolbox.databinding.ActivityPermissionBinding;

import java.util.List;

public class PermissionActivity extends BaseActivity<ActivityPermissionBinding, BasePresenter> {
    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        //设置标题信息
        binding.includeTitle.setTitleStr(getString(R.string.net_time_permission));
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.constraintLayout2:
                String accessPermission = android.Manifest.permission.PACKAGE_USAGE_STATS;//获取使用统计权限
                // A new chain from g0.o(this) is built on every tap of this row.
                g0.o(this).i(accessPermission).j(new k() {
                    @Override
                    public void b(List<String> permissions, boolean allGranted) {
                        // Only the granted case gets feedback; when allGranted is false nothing is
                        // shown and permissions is not read.
                        if (allGranted) {
                            ToastUtils.showLong(getString(R.string.net_time_permission_open));
                        }
                    }
                });

                break;
            case R.id.constraintLayout3:
                // Same flow as the row above, with only the permission name changed.
                String windowPermission = android.Manifest.permission.SYSTEM_ALERT_WINDOW;//获取浮窗权限
                g0.o(this).i(windowPermission).j(new k() {
                    @Override
                    public void b(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            ToastUtils.showLong(getString(R.string.net_time_permission_open));
                        }
                    }
                });
                break;
            case R.id.iv_left_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_permission);
    }
}
