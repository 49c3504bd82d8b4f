/*
 * Paged list of stored device data showing, for each record, its pressure, a reference pressure
 * and a computed floor. Each loaded page is filled in before display: the reference pressure is
 * looked up by the record's time and the floor is computed from both pressures, with the altitude
 * and status fields reused to carry these two values.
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
import com.zentera.findcar.item.DeviceDataItem;
import com.zentera.findcar.logic.BoardingDetector;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PressureFloorListFragment extends BaseListFragment {
    public static PressureFloorListFragment newInstance() {
        PressureFloorListFragment fragment = new PressureFloorListFragment();
        Bundle args = new Bundle();
        args.putString("title", "气压楼层");
        fragment.setArguments(args);
        return fragment;
    }

    private CharSequence formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(time));
    }

    @Override
    public View createItemView(LayoutInflater inflater, ViewGroup parent, int position) {
        DeviceDataItem deviceDataItem = (DeviceDataItem) getListItem(position);

        View convertView = inflater.inflate(R.layout.item_pressure_floor, parent, false);
        ViewFinder finder = new ViewFinder(convertView);
        finder.selectView(R.id.pressure).setText(deviceDataItem.pressure + "hPa");
        // The altitude field holds the reference pressure set in loadPage, hence the hPa unit.
        finder.selectView(R.id.pressure_point).setText(deviceDataItem.altitude + "hPa");
        // The status field holds the computed boarding state, shown as a basement floor number.
        finder.selectView(R.id.floor).setText("地下" + deviceDataItem.status + "层");
        finder.selectView(R.id.time).setText(formatTime(deviceDataItem.time));
        return convertView;
    }

    /**
     * Left empty, so refresh requests change nothing; the list only changes through loadPage.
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
        // Page 0 starts over, so the list is cleared; later pages append.
        if (page == 0) {
            listAdapter.clear();
        }
        List<DeviceDataItem> list = DBHelper.getInstance(getActivity()).queryDeviceDataPage(page);
        for (int i = 0; i < list.size(); i++) {
            // Overwrites the record's values in memory only; nothing here writes them back to the
            // database.
            list.get(i).altitude = BoardingDetector.getLatestPressure(getActivity(), list.get(i).time);
            list.get(i).status = BoardingDetector.computeBoardingState(list.get(i).pressure, list.get(i).altitude);
        }
        addItems(list);
        // finishLoading is called even when the page is empty.
        finishLoading();
    }
}
