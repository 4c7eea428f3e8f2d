/*
 * Generic adapter that mixes two row kinds in one list. getItemViewType checks each element's
 * class, onCreateViewHolder inflates item_app_flow or item_net_info and wires clicks only for
 * links, and onBindViewHolder checks the class again and fills that row's views. Any element that
 * is not an AppFlowInfo is treated as a link and cast to NetInfo, so other element types fail with
 * a ClassCastException at bind time.
 */
package com.prilania.toolbox.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.lhzgytd.lttgjx.R;
import com.prilania.toolbox.entity.AppFlowInfo;
import com.prilania.toolbox.entity.NetInfo;

/**
 * Rows for saved links (NetInfo) and for app traffic (AppFlowInfo), chosen by the item's class. On a
 * link row a tap on iv_delete reports that icon, a tap elsewhere reports the row.
 */
public class RecyclerModelAdapter<T> extends BaseRecyclerAdapter<T> {
    private static final int TYPE_NET = 0;
    private static final int TYPE_FLOW = 1;
    /**
     * Picks which counter the traffic rows show, and the default true shows mobile bytes. It takes
     * effect at the next bind, so the caller must notify the adapter to redraw rows already on
     * screen.
     */
    private boolean showFlowByMobile = true;

    public RecyclerModelAdapter(Context context) {
        super(context, null);
    }

    public void setShowFlowByMobile(boolean showFlowByMobile) {
        this.showFlowByMobile = showFlowByMobile;
    }

    @Override
    public int getItemViewType(int position) {
        // Decided for each element, so one list can mix both kinds.
        return mList.get(position) instanceof AppFlowInfo ? TYPE_FLOW : TYPE_NET;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FLOW ? R.layout.item_app_flow : R.layout.item_net_info;
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {};
        // Traffic rows get no click listener, so taps on them are never reported.
        if (viewType == TYPE_NET) {
            // The position is read at tap time: rows shift after a delete.
            View.OnClickListener listener = v -> {
                int position = holder.getBindingAdapterPosition();
                onItemClickListener.onItemClick(v, position, mList.get(position));
            };
            view.setOnClickListener(listener);
            // The delete icon shares the row's listener, and the receiver tells the two apart by
            // v.getId().
            view.findViewById(R.id.iv_delete).setOnClickListener(listener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T model = mList.get(position);
        View view = holder.itemView;
        if (model instanceof AppFlowInfo) {
            AppFlowInfo info = (AppFlowInfo) model;
            ((ImageView) view.findViewById(R.id.iv_icon)).setImageDrawable(info.icon);
            ((TextView) view.findViewById(R.id.tv_name)).setText(info.name);
            // byte2FitMemorySize formats the count with a unit that fits its size.
            long flow = showFlowByMobile ? info.mobileFlow : info.wifiFlow;
            ((TextView) view.findViewById(R.id.tv_flow)).setText(ConvertUtils.byte2FitMemorySize(flow));
        } else {
            NetInfo info = (NetInfo) model;
            ((TextView) view.findViewById(R.id.tv_name)).setText(info.getName());
            ((TextView) view.findViewById(R.id.tv_url)).setText(info.getUrl());
        }
    }
}
