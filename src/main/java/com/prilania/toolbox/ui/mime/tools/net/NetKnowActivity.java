/*
 * Help screen whose only handled click is the title bar's back arrow; its content comes from the
 * activity_net_know layout set in onCreate.
 */
package com.prilania.toolbox.ui.mime.tools.net;

import android.os.Bundle;
import android.view.View;

import com.lhzgytd.lttgjx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.toolbox.databinding.ActivityNetKnowBinding;

public class NetKnowActivity extends BaseActivity<ActivityNetKnowBinding, BasePresenter> {
    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        //设置标题信息
        binding.includeTitle.setTitleStr(getString(R.string.net_time_know));

        CoreManager.getInstance().attach(this);
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_left_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set after super.onCreate, the same order every screen here uses.
        setDataBindingLayout(R.layout.activity_net_know);
    }
}
