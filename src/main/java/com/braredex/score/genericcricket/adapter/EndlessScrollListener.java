/*
 * Keeps a page counter, the item count at the last load and a loading flag, and updates all three
 * on each scroll event. A request goes by the counts the layout manager reports, and onLoadMore
 * must add items for the flag to clear.
 */
package com.braredex.score.genericcricket.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page once the list is scrolled to within VISIBLE_THRESHOLD rows of its end.
 * It asks again only after more items came in, and starts over from page 1 when the list is
 * emptied, as a refresh does.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 2;

    private LinearLayoutManager layoutManager;
    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    /**
     * Starts true, so the first items, page 1, only clear it and never trigger a request before
     * they arrive.
     */
    private boolean loading = true;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        if (totalItemCount < previousTotalItemCount) {
            // The list was emptied or replaced: what comes next, or what it holds now, is page 1.
            currentPage = 1;
            previousTotalItemCount = totalItemCount;
            // An empty list waits for its first items; a shorter list that still has items counts
            // as already loaded.
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }
        if (!loading &&
                layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
