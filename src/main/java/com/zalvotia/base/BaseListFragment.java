/*
 * Runs a paged list screen. The fragment owns a FragmentItemAdapter that calls back into its
 * createItemView, and it registers itself as the list's scroll listener in onActivityCreated. The
 * fields page, loading and hasMore hold the paging state: onScroll sets loading and raises page
 * before calling loadPage, addItems clears hasMore on an empty page, and finishLoading allows the
 * next load.
 */
package com.zalvotia.base;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.List;

/**
 * A list loaded a page at a time: loadPage(0) fills it, and scrolling to its last row loads the
 * next page, until a page adds nothing. A subclass's loadPage adds its rows with addItems and
 * ends with finishLoading.
 */
public abstract class BaseListFragment extends ListFragment implements AbsListView.OnScrollListener {
    public BaseListAdapter listAdapter = new FragmentItemAdapter(this);
    int page = 0;
    /**
     * Set by onScroll and cleared only by finishLoading; until finishLoading runs, no further page
     * is requested.
     */
    boolean loading = false;
    boolean hasMore = true;

    public abstract View createItemView(LayoutInflater inflater, ViewGroup parent, int position);

    public abstract void onRefresh();

    public abstract void onItemClick(int position);

    public abstract void loadPage(int page);

    public BaseItem getListItem(int position) {
        return listAdapter.getItem(position);
    }

    public void addItems(List<? extends BaseItem> items) {
        // Any non-empty page keeps hasMore true, even one shorter than a full page, so one more
        // page is requested after the last page that has rows.
        hasMore = !items.isEmpty();
        listAdapter.addItems(items);
    }

    public void finishLoading() {
        loading = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new view starts over from page 0, which the subclass loads next.
        page = 0;
        hasMore = true;
        setListAdapter(listAdapter);
        getListView().setOnScrollListener(this);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        onItemClick(position);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires once the last row is visible: with 20 rows, 12 as the first visible row and 8
        // visible, 12 + 8 >= 20. totalItemCount > 0 keeps an empty list from asking for page 1
        // before page 0 has arrived.
        if (!loading && hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loading = true;
            page++;
            loadPage(page);
        }
    }
}
