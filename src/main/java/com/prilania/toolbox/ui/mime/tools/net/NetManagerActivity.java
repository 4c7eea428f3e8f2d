/*
 * Keeps a user-made list of named URLs in the app database through the NetInfo DAO. initView
 * builds the list and loads every stored row. Saving a name and URL inserts a row and reloads the
 * whole list. Tapping a row either deletes it, when the tap hit its delete icon, or opens its URL
 * in whatever app handles ACTION_VIEW.
 */
package com.prilania.toolbox.ui.mime.tools.net;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lhzgytd.lttgjx.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.toolbox.entity.NetInfo;
import com.prilania.toolbox.dao.DatabaseManager;
import com.prilania.toolbox.databinding.ActivityNetManagerBinding;
import com.prilania.toolbox.ui.adapter.BaseRecyclerAdapter;
import com.prilania.toolbox.ui.adapter.RecyclerModelAdapter;

import java.util.List;

public class NetManagerActivity extends BaseActivity<ActivityNetManagerBinding, BasePresenter> implements BaseRecyclerAdapter.OnItemLongClickListener<NetInfo>, BaseRecyclerAdapter.OnItemClickListener<NetInfo> {
    private RecyclerModelAdapter<NetInfo> recyclerModelAdapter;

    /**
     * Reads every row on the calling thread and replaces the adapter's contents with them, so it
     * must run after recyclerModelAdapter is created.
     */
    private void initData() {
        List<NetInfo> netInfos = DatabaseManager.getInstance(mContext).getNetInfoDao().getAll();
        recyclerModelAdapter.addAllAndClear(netInfos);
    }

    private void saveNet() {
        Editable name = binding.editName.getText();
        Editable url = binding.editHttp.getText();
        // Both fields must be non-empty; the URL's format is not checked here, only when a row is
        // opened.
        if (!ObjectUtils.isEmpty(name) && !ObjectUtils.isEmpty(url)) {
            NetInfo netInfo = new NetInfo();
            netInfo.setUrl(url.toString());
            netInfo.setName(name.toString());
            DatabaseManager.getInstance(mContext).getNetInfoDao().insert(netInfo);

            ToastUtils.showShort(getString(R.string.net_save_success));
            // The list is reloaded from the database rather than appended to, so it shows the rows
            // as stored.
            initData();
        } else {
            ToastUtils.showShort(R.string.net_save_not_null);
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        binding.includeTitle.setTitleStr(getString(R.string.network_title_zh_3));

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        binding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                // Only the last row gets 60dp of bottom space; the check uses the adapter's item
                // count at layout time.
                if (childAdapterPosition == recyclerModelAdapter.getItemCount() - 1) {
                    outRect.bottom = SizeUtils.dp2px(60f);
                }
            }
        });

        // The adapter is created and wired before initData so the first load has somewhere to go.
        recyclerModelAdapter = new RecyclerModelAdapter<>(mContext);
        recyclerModelAdapter.setOnItemLongClickListener(this);
        recyclerModelAdapter.setOnItemClickListener(this);
        binding.recyclerview.setAdapter(recyclerModelAdapter);

        initData();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                onBackPressed();
                break;

            case R.id.btn_save:
                saveNet();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_net_manager);
    }

    @Override
    public void onItemLongClick(View view, int position, NetInfo model) {

    }

    @Override
    public void onItemClick(View view, int position, NetInfo model) {
        // The same listener handles both the delete icon and the row itself; the clicked view's id
        // decides which.
        if (view.getId() == R.id.iv_delete) {
            // The row is removed from the database and then from the adapter by position, without
            // reloading the list.
            DatabaseManager.getInstance(mContext).getNetInfoDao().delete(model);
            recyclerModelAdapter.removeItem(position);
            ToastUtils.showShort(getString(R.string.net_delete_success));
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Uri.parse does not check the string, so a malformed URL is only caught by the
            // resolveActivity test below.
            intent.setData(Uri.parse(model.getUrl()));
            if (intent.resolveActivity(getPackageManager()) != null) { //验证是否有响应Activity，避免程序奔溃
                startActivity(intent);
            } else {
                ToastUtils.showShort(getString(R.string.net_url_format_exception));
            }
        }
    }
}
