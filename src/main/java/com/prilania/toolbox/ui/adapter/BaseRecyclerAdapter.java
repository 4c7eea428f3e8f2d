/*
 * Base for the list adapters. It owns a private copy of the rows, the two item listener types and
 * the bulk and single-row updates, each paired with the matching notify call. getItemCount reads
 * that copy, so every change must go through these methods or be followed by a notify call.
 */
package com.prilania.toolbox.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared list adapter: keeps its own copy of the rows and the item listeners. Subclasses create and
 * bind the rows.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context mContext;
    /**
     * Filled from the constructor argument by copying, so later changes to the caller's list do
     * not show until addAllAndClear.
     */
    protected final List<T> mList = new ArrayList<>();
    /**
     * Subclasses call this directly: RecyclerModelAdapter invokes it on every tap of a link row,
     * so it must be set before such a row can be tapped.
     */
    protected OnItemClickListener<T> onItemClickListener;
    protected OnItemLongClickListener<T> onItemLongClickListener;

    public BaseRecyclerAdapter(Context context, List<T> list) {
        mContext = context;
        if (list != null) {
            mList.addAll(list);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T model);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, int position, T model);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Replaces every row and redraws the whole list; a null list simply empties the adapter.
     */
    public void addAllAndClear(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; changing it without a notify call leaves the view
     * out of step.
     */
    public List<T> getAllDatas() {
        return mList;
    }

    /**
     * position must be within range, or List.remove throws. notifyItemRemoved animates just that
     * row, and the rows after it move down one position.
     */
    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
