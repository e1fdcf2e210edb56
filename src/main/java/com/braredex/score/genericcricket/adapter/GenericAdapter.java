/*
 * Base class for RecyclerView adapters with a single view type over a typed list. Subclasses
 * supply row creation and binding through onCreateView and onBindView, and the final framework
 * callbacks forward to them. This class owns the list and the count, and it provides the context
 * and inflater that subclasses use.
 */
package com.braredex.score.genericcricket.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class GenericAdapter<T>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;
    private List<T> itemList;

    public GenericAdapter(Context context) {
        this(context, null);
    }

    public GenericAdapter(Context context, List<T> itemList) {
        this.context = context;
        this.itemList = itemList;
        this.inflater = LayoutInflater.from(this.context);
    }

    public abstract RecyclerView.ViewHolder onCreateView(ViewGroup parent);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so all rows of a subclass come from one kind of holder.
        return onCreateView(parent);
    }

    public abstract void onBindView(RecyclerView.ViewHolder holder, int postion);

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindView(holder, position);
    }

    @Override
    public final int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }

    public final void setItemList(List<T> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    public final void addItemList(List<T> itemList) {
        // A list must be set before appending. Items are added into that same list object, so the
        // list the caller passed to setItemList grows as well.
        if (this.itemList == null)
            throw new NullPointerException("");
        this.itemList.addAll(itemList);
        notifyDataSetChanged();
    }

    public final T getItem(int position) {
        return itemList == null ? null : itemList.get(position);
    }
}
