/*
 * Paged list of recorded state changes read from the database, each row showing the change time,
 * the state and its data text. It loads page 0 once the activity is created, and loadPage clears
 * the list only for page 0, so later pages append.
 */
package com.zentera.findcar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvotia.base.BaseListFragment;
import com.zalvotia.util.ViewFinder;
import com.zentera.findcar.R;
import com.zentera.findcar.db.DBHelper;
import com.zentera.findcar.item.StateChangeItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StateChangeListFragment extends BaseListFragment {
    public static StateChangeListFragment newInstance() {
        StateChangeListFragment fragment = new StateChangeListFragment();
        Bundle args = new Bundle();
        args.putString("title", "状态变化");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Formats epoch milliseconds as hours, minutes and seconds in the default locale with no date,
     * e.g. a change at 14:05:09 local time shows as 14:05:09.
     */
    private CharSequence formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    @Override
    public View createItemView(LayoutInflater inflater, ViewGroup parent, int position) {
        View convertView = inflater.inflate(R.layout.item_state_change, parent, false);
        StateChangeItem stateChangeItem = (StateChangeItem) getListItem(position);
        ViewFinder finder = new ViewFinder(convertView);
        finder.selectView(R.id.time).setText(formatTime(stateChangeItem.time));
        finder.selectView(R.id.state).setText(stateChangeItem.state);
        finder.selectView(R.id.data).setText(stateChangeItem.data);
        return convertView;
    }

    /**
     * Refresh and item clicks are left empty, so neither changes the list.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadPage(0);
    }

    @Override
    public void loadPage(int page) {
        if (page == 0) {
            listAdapter.clear();
        }
        // finishLoading runs after every page, even an empty one.
        addItems(DBHelper.getInstance(getActivity()).queryStateChangePage(page));
        finishLoading();
    }
}
