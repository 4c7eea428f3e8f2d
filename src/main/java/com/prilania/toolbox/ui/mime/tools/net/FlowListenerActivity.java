/*
 * Shows how much mobile and Wi-Fi traffic each app has used, as a list the user can order by
 * either kind. initView builds the list and passes the activity to
 * FlowListenerViewModel.initAppFlows as an RxJava Observer. The loading dialog opens in
 * onSubscribe, and each emitted list is sorted and handed to the adapter in onNext until
 * onComplete or onError closes the dialog. Tapping the mobile or Wi-Fi tab sets showType, re-sorts
 * the data the adapter already holds and redraws it. onDestroy disposes the stored subscription.
 */
package com.prilania.toolbox.ui.mime.tools.net;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lhzgytd.lttgjx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.toolbox.entity.AppFlowInfo;
import com.prilania.toolbox.databinding.ActivityFlowListenerBinding;
import com.prilania.toolbox.ui.adapter.RecyclerModelAdapter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FlowListenerActivity extends BaseActivity<ActivityFlowListenerBinding, BasePresenter> implements Observer<List<AppFlowInfo>> {
    /**
     * The two modes are only ever compared with showType; their values matter only in that they
     * differ.
     */
    private static final int TYPE_FLOW_MOBILE = 111;//流量
    private static final int TYPE_FLOW_WIFI = 222;//wifi
    /**
     * Mobile mode is the order used for lists arriving in onNext until a tab is tapped.
     */
    private int showType = TYPE_FLOW_MOBILE;

    private ViewModelProvider viewModelProvider;
    private RecyclerModelAdapter<AppFlowInfo> myAppInfoRecyclerModelAdapter;
    private FlowListenerViewModel flowListenerViewModel;
    /**
     * Stored in onSubscribe; it stays null if no subscription ever started, which onDestroy checks
     * before disposing.
     */
    private Disposable flowDisposable;

    /**
     * Sorts the given list in place, biggest user first, by the traffic type in showType, with the
     * other type breaking ties; a null or empty list is left untouched.
     */
    private void sortAppInfo(List<AppFlowInfo> appFlowInfoList) {
        if (ObjectUtils.isEmpty(appFlowInfoList)) {
            return;
        }
        // In mobile mode an app with 500 mobile comes before one with 200, because compare returns
        // -1 for it. Two apps both at 100 mobile are then ordered by Wi-Fi, so 50 comes before 30.
        // Fully equal apps return 0 and keep their relative order, since Collections.sort is
        // stable.
        Collections.sort(appFlowInfoList, new Comparator<AppFlowInfo>() {
            @Override
            public int compare(AppFlowInfo o1, AppFlowInfo o2) {
                if (showType == TYPE_FLOW_MOBILE) {
                    if (o1.mobileFlow < o2.mobileFlow) {
                        return 1;
                    } else if (o1.mobileFlow > o2.mobileFlow) {
                        return -1;
                    } else {
                        if (o1.wifiFlow < o2.wifiFlow) {
                            return 1;
                        } else if (o1.wifiFlow > o2.wifiFlow) {
                            return -1;
                        }
                        return 0;
                    }
                } else if (showType == TYPE_FLOW_WIFI) {
                    if (o1.wifiFlow < o2.wifiFlow) {
                        return 1;
                    } else if (o1.wifiFlow > o2.wifiFlow) {
                        return -1;
                    } else {
                        if (o1.mobileFlow < o2.mobileFlow) {
                            return 1;
                        } else if (o1.mobileFlow > o2.mobileFlow) {
                            return -1;
                        }
                        return 0;
                    }
                }
                return 0;
            }
        });
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        //设置标题信息
        binding.includeTitle.setTitleStr(getString(R.string.network_title_zh_1));

        //初始化ViewModel
        if (ObjectUtils.isEmpty(viewModelProvider)) {
            viewModelProvider = new ViewModelProvider(this);
        }
        flowListenerViewModel = viewModelProvider.get(FlowListenerViewModel.class);
        binding.setFlowListenerViewModel(flowListenerViewModel);

        //初始化列表
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Adds 4dp above and below every row, so neighbouring rows sit 8dp apart.
        binding.recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = ConvertUtils.dp2px(4f);
                outRect.bottom = ConvertUtils.dp2px(4f);
            }
        });
        // The adapter has to exist before initAppFlows runs below, because onNext writes straight
        // into it.
        myAppInfoRecyclerModelAdapter = new RecyclerModelAdapter<>(mContext);
        binding.recyclerview.setAdapter(myAppInfoRecyclerModelAdapter);

        //初始化数据
        flowListenerViewModel.initAppFlows(this);

        CoreManager.getInstance().attach(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                onBackPressed();
                break;

            // Switching tabs re-orders the rows already loaded instead of fetching again; showType
            // must be set first because the comparator in sortAppInfo reads it.
            case R.id.layout_flow_mobile:
                showType = TYPE_FLOW_MOBILE;
                sortAppInfo(myAppInfoRecyclerModelAdapter.getAllDatas());
                myAppInfoRecyclerModelAdapter.setShowFlowByMobile(true);
                // A full refresh is needed because both the row order and the adapter's
                // show-by-mobile flag have changed.
                myAppInfoRecyclerModelAdapter.notifyDataSetChanged();
                break;

            case R.id.layout_flow_wifi:
                showType = TYPE_FLOW_WIFI;
                sortAppInfo(myAppInfoRecyclerModelAdapter.getAllDatas());
                myAppInfoRecyclerModelAdapter.setShowFlowByMobile(false);
                myAppInfoRecyclerModelAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDataBindingLayout(R.layout.activity_flow_listener);
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen stops the traffic stream, so it no longer updates this activity.
        if (flowDisposable != null) {
            flowDisposable.dispose();
        }
        hideLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
        // Keeps the Disposable so onDestroy can stop the stream, then opens the loading dialog
        // that onComplete, onError or onDestroy closes.
        flowDisposable = d;
        showLoadingDialog();
    }

    @Override
    public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<AppFlowInfo> appFlowInfos) {
        // Each emitted list is sorted by the current showType before it reaches the adapter, so
        // new data matches the selected tab; the dialog stays open across emissions.
        sortAppInfo(appFlowInfos);
        myAppInfoRecyclerModelAdapter.addAllAndClear(appFlowInfos);
    }

    @Override
    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
        // A failure closes the dialog and shows a short toast; the list keeps whatever it last
        // received.
        hideLoadingDialog();
        ToastUtils.showShort("流量数据加载失败");
    }

    @Override
    public void onComplete() {
        hideLoadingDialog();
    }
}
